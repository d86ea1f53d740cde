/*
 * Drives the shop settings screen end to end against a local shop server. A seller is created and
 * marked as logged in through saved preferences, then the launcher, the dashboard and the settings
 * screen are each built from the intent the previous one started. The test picks a banner through
 * the gallery result path and waits for the upload. It then saves the basic tab and the KYC tab,
 * checking the server's shop record and the shop/edit requests it received. The helpers look a tab
 * up by fragment type on every call, so a lookup returns whichever fragment of that type currently
 * has a view.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.fragment.KycFragment;
import com.shopping.onlineshop.fragment.ShopBasicFragment;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/**
 * Shop settings load (17), a banner picked from the gallery is uploaded, the edits of both
 * tabs are saved (18).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingTest {

    /**
     * Returns the root view of the first fragment of the given type that has a view, or null while
     * none does, so callers can poll until the tab is inflated.
     */
    private static View tab(ShopSettingEditActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment) && fragment.getView() != null)
                return fragment.getView();
        return null;
    }

    private static View basicTab(ShopSettingEditActivity activity) {
        return tab(activity, ShopBasicFragment.class);
    }

    @Test
    public void loadsShopUploadsGalleryBannerAndSavesEdits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopServer server = TestSupport.server();
        // The shop name given here is the value the basic tab's name field must show once the shop
        // has loaded.
        String ruid = server.createSeller("9100000521", "secret1", "Settings Shop");
        // Together with the session flag below, the stored ruid makes the launcher treat the app
        // as logged in as this seller, so it starts the dashboard.
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHOW_DEFAULT_BANNER", "1"); // as sign-in saves for a shop without a banner
        LimeShopActivity launcher = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        // Robolectric records started activities without running them, so each next screen is
        // built by hand from the intent the previous one started.
        ActivityController<DashBoardActivity> home = Robolectric.buildActivity(DashBoardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        DashBoardActivity dashboard = home.get();
        dashboard.findViewById(R.id.shop_setting_btn).performClick();
        ActivityController<ShopSettingEditActivity> screen = Robolectric.buildActivity(ShopSettingEditActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        ShopSettingEditActivity settings = screen.get();
        // Waits both for the basic tab to exist and for the load to fill its name field with the
        // seller's shop name.
        TestSupport.waitUntil("shop loaded", () -> basicTab(settings) != null && "Settings Shop".equals(
                ((EditText) basicTab(settings).findViewById(R.id.shop_name_et)).getText().toString()));

        basicTab(settings).findViewById(R.id.brand_img_cam_ib).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_from_gallery).performClick();
        // The gallery option starts a pick activity for a result; the captured intent is needed so
        // the result can be delivered against it below.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clearing the pending started activities means the later peek for the dashboard intent
        // only sees what the KYC Done starts.
        shadowOf(settings).clearNextStartedActivities();
        File picked = new File(app.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 300 by 120 PNG is written to the cache so the file URI points at decodable
            // image bytes for the upload.
            Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the picked file's URI back as a successful pick result, which is what starts the
        // upload.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String images = server.url() + "images/brandshop/";
        // Passes only when no upload is running and the saved banner URL lies under the server's
        // brandshop image path; String.valueOf turns a null preference into the text null instead
        // of throwing.
        TestSupport.waitUntil("banner uploaded", () -> !settings.isUploading() && String.valueOf(
                AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_IMG_URL")).startsWith(images));
        String banner = AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_IMG_URL");
        // Strips the server base URL and the images/ prefix, so a URL ending in
        // images/brandshop/x.png gives the key brandshop/x.png, and checks that the server stored
        // an image under it.
        assertNotNull(server.image(banner.substring(server.url().length() + "images/".length())));

        View basic = basicTab(settings);
        ((EditText) basic.findViewById(R.id.mob_num_et)).setText("9123456789");
        ((EditText) basic.findViewById(R.id.prod_desc_et)).setText("Handmade brass lamps");
        ((EditText) basic.findViewById(R.id.city_et)).setText("Pune");
        // Counts earlier shop/edit requests so the checks after saving can find exactly the one
        // this Done sends, at index edits.
        int edits = server.requests("shop/edit").size();
        basic.findViewById(R.id.done_button).performClick();
        // The toast text must match the app's message character for character.
        TestSupport.waitUntil("saved", () -> "Shop Details Have Been Sucessfully Saved.".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> shop = server.shop(ruid);
        assertEquals("9123456789", shop.get("shop_contact_number"));
        assertEquals("Handmade brass lamps", shop.get("shop_description"));
        assertEquals("Pune", shop.get("shop_city"));
        // The basic save carries the uploaded banner URL along with the edited fields.
        assertEquals(banner, shop.get("banner_img_URL"));
        List<Map<String, String>> sent = server.requests("shop/edit");
        assertEquals(edits + 1, sent.size());
        // The new request names the shop by the shop_id the server holds for this seller.
        assertEquals(shop.get("shop_id"), sent.get(edits).get("shop_id"));

        // The save moved the pager to the other details tab; its Done goes back to the dashboard.
        View kyc = tab(settings, KycFragment.class);
        ((EditText) kyc.findViewById(R.id.vat_et)).setText("27AAAPL1234C1ZV");
        ((EditText) kyc.findViewById(R.id.ifsc_code_et)).setText("HDFC0001234");
        kyc.findViewById(R.id.done_button).performClick();
        // Polls with peek so the intent stays queued for the next line to take.
        TestSupport.waitUntil("dashboard opened", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), back.getComponent().getClassName());
        // The running dashboard comes back (single task) showing the uploaded banner, not the default one.
        home.pause().newIntent(back).resume();
        ImageView bannerView = (ImageView) dashboard.findViewById(R.id.dashboard_banner_iv);
        // Passes when the banner view has no drawable or has one not created from the default
        // banner resource.
        assertTrue(bannerView.getDrawable() == null
                || shadowOf(bannerView.getDrawable()).getCreatedFromResId() != R.drawable.default_banner);
        // Read again from the server: the KYC save must add the VAT and IFSC values while keeping
        // the contact number from the basic save.
        shop = server.shop(ruid);
        assertEquals("27AAAPL1234C1ZV", shop.get("vat"));
        assertEquals("HDFC0001234", shop.get("ifsc_code"));
        assertEquals("9123456789", shop.get("shop_contact_number"));

        // A save whose reply comes after the screen is closed still confirms it.
        int toasts = ShadowToast.shownToastCount();
        kyc.findViewById(R.id.done_button).performClick();
        // The screen is destroyed right after the click, before the reply can arrive, so the
        // confirming toast has to come from a callback that outlives the activity.
        screen.pause().stop().destroy();
        // Comparing toast counts, not the latest text, tells this toast apart from the identical
        // one the earlier save showed.
        TestSupport.waitUntil("saved after close", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Shop Details Have Been Sucessfully Saved.", ShadowToast.getTextOfLatestToast());
    }
}
