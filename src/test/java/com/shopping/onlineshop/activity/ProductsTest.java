/*
 * Robolectric tests that drive the seller's product screens against a test shop server. Before
 * each test, signedInSeller creates a fresh seller and writes its id and brand into preferences.
 * Tests then build activities directly or through next, which takes the intent the previous screen
 * started. Helpers act as the user: picking a category, supplying a gallery photo, typing into
 * fields and tapping list rows. Other helpers call the server directly, seeding products over HTTP
 * and reading saved products and logged requests. Each step waits for background loads or uploads
 * before asserting.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.dialog.ShareOptionsDialog;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.parser.ProductParser;
import com.shopping.onlineshop.service.PushNotificationTest;
import com.shopping.onlineshop.util.AppUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** Category picker, add, edit, preview, product list and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Shared Robolectric application, used as the context for intents, preferences, the package
     * manager and the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Test shop server returned by TestSupport; tests use it to create the seller, read saved
     * products and images, and count logged requests.
     */
    private ShopServer server;
    /**
     * Id of the seller created for the current test; every seeded product and server lookup is
     * keyed by it.
     */
    private String ruid;
    /**
     * Shop record of that seller; its brand_id and brand_URL feed the preferences, and brand_URL
     * is checked in the share text.
     */
    private Map<String, Object> shop;

    @Before
    public void signedInSeller() {
        server = TestSupport.server();
        // nanoTime modulo 100000000 leaves at most eight digits after the "92" prefix, so each run
        // gets its own seller, e.g. 1234567890123 gives "9267890123".
        ruid = server.createSeller("92" + (System.nanoTime() % 100000000), "secret1", "Product Shop");
        shop = server.shop(ruid);
        // Written before any activity is built, so the screens under test start as this seller
        // with this brand.
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_BRAND_ID", (String) shop.get("brand_id"));
        AppUtils.savePreferenceString(app, "SHARED_PREF_BRAND_NAME", "Product Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_BRAND_URL", (String) shop.get("brand_URL"));
    }

    /**
     * Consumes the next started intent, checks that it targets the expected class, and builds and
     * sets up that activity with the same intent, so extras reach it unchanged.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private AddAndEditProductActivity openAddProduct() {
        // A ProductEdit marked not editable opens the form in add mode rather than edit mode.
        Intent intent = new Intent(app, AddAndEditProductActivity.class);
        ProductEdit productEdit = new ProductEdit();
        productEdit.setEditable(false);
        intent.putExtra("product_edit", productEdit);
        return Robolectric.buildActivity(AddAndEditProductActivity.class, intent).setup().get();
    }

    /** Picks group 0, child 1 in the category screen opened from the product form. */
    private Intent pickCategory(AddAndEditProductActivity add) {
        add.findViewById(R.id.product_category_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // 20 is the request code the form uses when it asks the category screen for a result.
        assertEquals(20, request.requestCode);
        shadowOf(add).getNextStartedActivity(); // the same request, also kept in the started list
        CategorySelectionActivity picker = Robolectric.buildActivity(CategorySelectionActivity.class, request.intent).setup().get();
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.category_elv);
        // The picker fills its adapter after it starts, so clicking before the adapter exists
        // would find no rows.
        TestSupport.waitUntil("categories", () -> list.getExpandableListAdapter() != null);
        // Expanding group 0 first gives its children flat positions; a collapsed group's child has
        // no row to click.
        list.expandGroup(0);
        // Packed position (group 0, child 1) is converted to the flat list row and clicked with id
        // 1; the tests expect this to be Women Clothing/Sarees with id "3".
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Hands the picker's result back to the form as if it had returned from the request, so
        // the form updates its category field.
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, result);
        return result;
    }

    /** Picks a photo from the gallery and waits until it is uploaded. */
    private void addPhoto(AddAndEditProductActivity add) throws Exception {
        // Counts photos before picking, so the wait below can tell that exactly one more was added
        // after the upload.
        int photos = add.imageModels.size();
        pickPhoto(add);
        TestSupport.waitUntil("photo uploaded", () -> !add.isImageUploading && add.imageModels.size() == photos + 1);
    }

    /** Picks a photo from the gallery, which answers only for images. */
    private void pickPhoto(AddAndEditProductActivity add) throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Gallery");
        IntentFilter images = IntentFilter.create(Intent.ACTION_PICK, "image/*");
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, images);
        add.findViewById(R.id.add_product_photo_dummy_ll).performClick();
        // The tap on the dummy photo area opens a chooser dialog, and its gallery option starts
        // the pick request.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_from_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // 1001 is the request code the form uses for a gallery pick.
        assertEquals(1001, pick.requestCode);
        // Drains the same request from the started list, as pickCategory does, so a later next or
        // peek does not see it.
        shadowOf(add).getNextStartedActivity();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 60x60 PNG into the cache, so the form can decode and upload an actual
            // file.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the picked image, which starts the form's upload.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Saves a product straight through the server's product/save endpoint, skipping the UI;
     * variants is a JSON array string and the category is fixed at id 2, Women Clothing/Kurtas.
     */
    private void seedProduct(String name, String variants) throws IOException {
        FormEncodingBuilder form = new FormEncodingBuilder().add("ruid", ruid).add("name", name)
                .add("category_id", "2").add("category_name", "Women Clothing/Kurtas")
                .add("img_urls", server.url() + "images/none.jpg").add("variants", variants);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "product/save").post(form.build()).build())
                .execute().body().close();
    }

    /** Opens the edit form of the newest product from the list's share sheet, once it is fetched. */
    private AddAndEditProductActivity openEdit(String name) {
        ProductListActivity list = openList();
        tapRow(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_ib).performClick();
        AddAndEditProductActivity edit = next(list, AddAndEditProductActivity.class);
        // The form fetches the product after it starts, so the test waits until the expected name
        // fills the name field.
        TestSupport.waitUntil("product fetched", () -> name.equals(
                ((EditText) edit.findViewById(R.id.product_name_mod_et)).getText().toString()));
        return edit;
    }

    private ProductListActivity openList() {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        // The list layout becomes visible only after products are loaded, which is the sign that
        // the first page is in.
        TestSupport.waitUntil("products listed", () -> list.findViewById(R.id.product_list_layout).getVisibility() == View.VISIBLE);
        return list;
    }

    private void tapRow(ProductListActivity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_listview);
        // A row has no view holder until the RecyclerView has laid out and bound that position, so
        // clicking earlier would hit null.
        TestSupport.waitUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Keeps the server's product order, so callers can compare both contents and order.
     */
    private List<String> names(List<Map<String, Object>> products) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> p : products)
            names.add((String) p.get("product_name"));
        return names;
    }

    @Test
    public void categoryPickerReturnsCategoryAndSizes() {
        // A remembered group past the end of the list is not expanded.
        AppUtils.savePreferenceLong(app, "last_click_category_group_position", 99);
        // The saved name "Gone" pairs with the out-of-range group 99; the picker must still open
        // and let group 0 be picked.
        AppUtils.savePreferenceString(app, "last_click_category_name", "Gone");
        AddAndEditProductActivity add = openAddProduct();
        Intent result = pickCategory(add);
        // Group 0, child 1 returns Women Clothing/Sarees with category id "3" and four size
        // variants, and the form shows that name.
        assertEquals("Women Clothing/Sarees", result.getStringExtra("selected category name"));
        ArrayList<VariantModal> sizes = result.getParcelableArrayListExtra("Variant size list");
        assertEquals(4, sizes.size());
        assertEquals("3", result.getStringExtra("category_id"));
        assertEquals("Women Clothing/Sarees", ((TextView) add.findViewById(R.id.product_category_tv)).getText().toString());

        // The size page of an edit without a variant list lists the category's sizes.
        Intent edit = new Intent(app, SizeVariationActivity.class).putExtra("is product edit", true).putExtra("category id", "3");
        // The page is opened for category id "3" with no variant list, so its four rows come from
        // the category, matching the four sizes returned above.
        SizeVariationActivity page = Robolectric.buildActivity(SizeVariationActivity.class, edit).setup().get();
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.variant_listview)).getAdapter().getItemCount());
    }

    @Test
    public void photosStayAfterRecreationAndAFailedUploadIsDropped() throws Exception {
        // Unlike openAddProduct, the ProductEdit here is left at its defaults.
        Intent intent = new Intent(app, AddAndEditProductActivity.class).putExtra("product_edit", new ProductEdit());
        ActivityController<AddAndEditProductActivity> controller = Robolectric.buildActivity(AddAndEditProductActivity.class, intent).setup();
        addPhoto(controller.get());
        // Recreating destroys and rebuilds the activity; one photo row afterwards shows the
        // uploaded photo survived the state restore.
        controller.recreate();
        AddAndEditProductActivity add = controller.get();
        assertEquals(1, add.photoContainer.getChildCount());

        // The original server URL is kept so the finally block can restore it, so later steps
        // still reach the test server even if this wait fails.
        String shopServer = System.getProperty("shop.server.url");
        System.setProperty("shop.server.url", "http://127.0.0.1:" + TestSupport.closedPort() + "/"); // where the upload goes
        try {
            pickPhoto(add);
            TestSupport.waitUntil("upload failed", () -> "Image upload failed, please retry".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("shop.server.url", shopServer);
        }
        // After the failed upload, the uploading flag is cleared and the row count and image list
        // stay at one, so the failed photo left no entry.
        assertTrue(!add.isImageUploading);
        assertEquals(1, add.photoContainer.getChildCount());
        assertEquals(1, add.imageModels.size());
    }

    @Test
    public void addedProductIsSavedAndListedWithShareMessage() throws Exception {
        AddAndEditProductActivity add = openAddProduct();
        pickCategory(add);
        addPhoto(add);
        addPhoto(add);
        // The second photo's delete is cancelled, so it stays; the first is deleted and must not be saved.
        add.photoContainer.getChildAt(1).findViewById(R.id.photo_delete_iv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        add.photoContainer.getChildAt(0).findViewById(R.id.photo_delete_iv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting is confirmed by the dialog, but the row goes away later, so the test waits for
        // a single row.
        TestSupport.waitUntil("photo removed", () -> add.photoContainer.getChildCount() == 1);
        type(add, R.id.product_name_mod_et, "Blue Saree");
        type(add, R.id.product_price_et, "799");
        type(add, R.id.product_qty_et, "4");
        add.findViewById(R.id.done_button).performClick();

        // Once saving finishes, the form starts the product list, so a pending started intent
        // means the save request has completed.
        TestSupport.waitUntil("saved", () -> shadowOf(add).peekNextStartedActivity() != null);
        Map<String, Object> saved = server.products(ruid).get(0);
        assertEquals("Blue Saree", saved.get("product_name"));
        assertEquals("Women Clothing/Sarees", saved.get("category_name"));
        // The saved URL list holds only the kept photo's thumbnail, read at index 1 of
        // imageModels, so the deleted first photo was not sent.
        assertEquals(List.of(add.imageModels.get(1).getThumbnailUrl()), saved.get("img_URLs"));
        String image = add.imageModels.get(1).getThumbnailUrl();
        // Removing the server's "images/" prefix leaves the stored image name, e.g.
        // "<server>/images/a.jpg" becomes "a.jpg", so the upload itself is checked.
        assertNotNull(server.image(image.substring((server.url() + "images/").length())));
        // Price and quantity come back as strings inside the first variant map of the saved
        // product.
        Map<?, ?> variant = (Map<?, ?>) ((List<?>) saved.get("variants")).get(0);
        assertEquals("799", variant.get("price"));
        assertEquals("4", variant.get("quantity"));

        ProductListActivity list = next(add, ProductListActivity.class);
        assertEquals("Blue Saree", list.products.get(0).getProductName());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_listview);
        // Row 1 is the share message, not a product, and it must be bound and visible after a
        // save.
        TestSupport.waitUntil("share message row", () -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_for_share).getVisibility());
    }

    @Test
    public void doneChecksImageCategoryNameAndPrice() throws Exception {
        // Done is pressed three times, each time with one more field filled, checking the order of
        // the form's checks: image first, then category, then name.
        AddAndEditProductActivity add = openAddProduct();
        add.findViewById(R.id.done_button).performClick();
        assertEquals("Please upload image...", ShadowToast.getTextOfLatestToast());

        addPhoto(add);
        type(add, R.id.product_name_mod_et, "Red Kurta");
        type(add, R.id.product_price_et, "499");
        type(add, R.id.product_qty_et, "2");
        add.findViewById(R.id.done_button).performClick();
        // Image, name, price and quantity are filled but no category is picked, which still gives
        // the all-fields message.
        assertEquals("Please Enter all fields", ShadowToast.getTextOfLatestToast());

        pickCategory(add);
        type(add, R.id.product_name_mod_et, "");
        add.findViewById(R.id.done_button).performClick();
        assertEquals("Please Enter all fields", ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts reached the server.
        assertTrue(server.products(ruid).isEmpty());
    }

    @Test
    public void editFetchesChangesAndSavesProduct() throws Exception {
        // The seeded product has one variant with price 500 and quantity 5, which the form must
        // show after fetching it.
        seedProduct("Old Name", "[{\"size\":\"0\",\"price\":\"500\",\"quantity\":\"5\",\"vsc\":\"K1\"}]");
        AddAndEditProductActivity edit = openEdit("Old Name");
        assertEquals("500", ((EditText) edit.findViewById(R.id.product_price_et)).getText().toString());
        assertEquals("5", ((EditText) edit.findViewById(R.id.product_qty_et)).getText().toString());
        // A product JSON without variants still parses to a non-empty-safe list: isEmpty is called
        // on it, so it is not null.
        assertTrue(ProductParser.parseProduct("{\"product\":{\"product_name\":\"No sizes\"}}").getVariants().isEmpty());

        type(edit, R.id.product_name_mod_et, "New Name");
        type(edit, R.id.prod_desc_et, "Cotton");
        type(edit, R.id.product_price_et, "550");
        type(edit, R.id.product_qty_et, "4");
        edit.findViewById(R.id.done_button).performClick();
        TestSupport.waitUntil("edit saved", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Map<String, Object> saved = server.products(ruid).get(0);
        assertEquals("New Name", saved.get("product_name"));
        assertEquals("Cotton", saved.get("product_description"));
        Map<?, ?> variant = (Map<?, ?>) ((List<?>) saved.get("variants")).get(0);
        assertEquals("550", variant.get("price"));
        assertEquals("4", variant.get("quantity"));
        // The list is started with the saved product's id; String.valueOf lets the server's value
        // match the string extra whatever its stored type.
        assertEquals(String.valueOf(saved.get("product_id")), shadowOf(edit).getNextStartedActivity().getStringExtra("product_id"));

        // A category picked while editing is saved with its id.
        AddAndEditProductActivity again = openEdit("New Name");
        // Picking a category in edit mode returns a new id, which must then be saved with the
        // product.
        String categoryId = pickCategory(again).getStringExtra("category_id");
        type(again, R.id.product_price_et, "550");
        type(again, R.id.product_qty_et, "4");
        again.findViewById(R.id.done_button).performClick();
        // This save is checked on the server by its category id rather than by a started screen.
        TestSupport.waitUntil("category saved", () -> categoryId.equals(String.valueOf(server.products(ruid).get(0).get("category_id"))));
    }

    @Test
    public void shareThisProductPushOpensTheProductsShareSheet() throws IOException {
        seedProduct("First", "[{\"size\":\"0\",\"price\":\"300\",\"quantity\":\"2\"}]");
        seedProduct("Second", "[{\"size\":\"0\",\"price\":\"300\",\"quantity\":\"2\"}]");
        // Server lists are newest first, so index 1 is "First"; share_dialog_check 1 with that
        // product's id asks the app to open the share sheet for it.
        PushNotificationTest.push("6", "{\"Title\":\"Share\",\"Text\":\"Share First\",\"share_dialog_check\":1,"
                + "\"product_id\":\"" + server.products(ruid).get(1).get("product_id") + "\"}", "p6");
        // Tapping the single posted notification gives the intent the app would start.
        Intent screen = PushNotificationTest.tap(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0));
        // Opening the list with the notification's intent must fetch products and then show the
        // share sheet on its own.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, screen).setup().get();
        TestSupport.waitUntil("share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareOptionsDialog);
        // The sheet's selected index points at the pushed product, not at the top row.
        assertEquals("First", list.products.get(list.selectedIndex).getProductName());
    }

    @Test
    public void previewShowsNamePriceAndSizes() throws IOException {
        // Two variants, the second with quantity 0, check that out-of-stock sizes are still shown.
        seedProduct("Silk Top", "[{\"size\":\"S\",\"size_value\":\"Small\",\"price\":\"650\",\"quantity\":\"3\"},"
                + "{\"size\":\"M\",\"size_value\":\"Medium\",\"price\":\"700\",\"quantity\":\"0\"}]");
        ProductListActivity list = openList();
        tapRow(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.preview_ib).performClick();
        ProductPreviewActivity preview = next(list, ProductPreviewActivity.class);
        TestSupport.waitUntil("preview", () -> preview.findViewById(R.id.preview_product_layout).getVisibility() == View.VISIBLE);
        assertEquals("Silk Top", ((TextView) preview.findViewById(R.id.product_name_tv)).getText().toString());
        // The preview shows the first variant's price, 650.
        assertEquals("650", ((TextView) preview.findViewById(R.id.product_price_tv)).getText().toString());
        ViewGroup sizes = (ViewGroup) preview.findViewById(R.id.add_size_flay);
        assertEquals(2, sizes.getChildCount());
        // Both sizes are listed, and the out-of-stock Medium is shown by its size_value text.
        assertEquals("Medium", ((TextView) sizes.getChildAt(1)).getText().toString());
    }

    @Test
    public void listPagesOnScrollAndRefreshes() throws IOException {
        for (int i = 1; i <= 12; i++)
            seedProduct("Item " + i, "[{\"size\":\"0\",\"price\":\"" + (100 + i) + "\",\"quantity\":\"1\"}]");
        ProductListActivity list = openList();
        // Twelve products exist but the first page holds ten, newest first, while the title shows
        // the full count of 12.
        assertEquals(10, list.products.size());
        assertEquals("Item 12", list.products.get(0).getProductName());
        assertEquals(list.getString(R.string.listed_product) + " (12)", list.titleText.getText().toString());

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_listview);
        // Scrolling to position 10 reaches the end of the first page and loads the next one,
        // bringing the list to 12.
        rows.scrollToPosition(10);
        TestSupport.waitUntil("second page", () -> list.products.size() == 12);
        assertEquals("Item 1", list.products.get(11).getProductName());
        // The last list request sent start "2", a page number rather than a row offset, which
        // would be 10.
        assertEquals("2", server.requests("product/list").get(server.requests("product/list").size() - 1).get("start"));

        seedProduct("Item 13", "[{\"size\":\"0\",\"price\":\"99\",\"quantity\":\"1\"}]");
        // A refresh reloads only the first page, so after a thirteenth product the list is back to
        // ten items with the new one on top and a count of 13.
        list.onRefresh();
        TestSupport.waitUntil("refreshed", () -> "Item 13".equals(list.products.get(0).getProductName()));
        assertEquals(10, list.products.size());
        assertEquals(list.getString(R.string.listed_product) + " (13)", list.titleText.getText().toString());
    }

    @Test
    public void shareSheetDeletesTheTappedProductAndReportsShares() throws IOException {
        for (String name : new String[]{"First", "Second", "Third"})
            seedProduct(name, "[{\"size\":\"0\",\"price\":\"300\",\"quantity\":\"2\"}]");
        ProductListActivity list = openList();
        // Tapping a row opens the share sheet for that row's product, here "Second".
        tapRow(list, 2); // the second product; row 1 is the share message
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ib).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The delete confirmation uses the product's name as its title.
        assertEquals("Second", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("deleted", () -> list.products.size() == 2);
        // Both the app's list and the server keep newest-first order without the deleted product,
        // and the title count drops to 2.
        assertEquals("Third", list.products.get(0).getProductName());
        assertEquals("First", list.products.get(1).getProductName());
        assertEquals(List.of("Third", "First"), names(server.products(ruid)));
        assertEquals(list.getString(R.string.listed_product) + " (2)", list.titleText.getText().toString());

        // Share events already logged are counted first, so the check below looks at exactly the
        // one this share adds.
        int shares = server.requests("product/share_event").size();
        tapRow(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_ib).performClick();
        // The more button starts a chooser wrapping the real share intent, whose text links into
        // the shop's product pages.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(shop.get("brand_URL") + "/product/"));
        // The share event is reported to the server after the chooser starts, so the test waits
        // for it and checks that it carries this seller's id.
        TestSupport.waitUntil("share event", () -> server.requests("product/share_event").size() == shares + 1);
        assertEquals(ruid, server.requests("product/share_event").get(shares).get("ruid"));
    }
}
