/*
 * Drives the shop-creation screen under Robolectric against the in-process test server. A seller
 * who has logged in but has no shop follows the launcher to the create-shop screen. A missing name
 * and then a malformed e-mail are each refused with a toast and send no create request. A valid
 * pair creates the shop and opens the add-product screen. The closing checks compare the shop the
 * server stored with the preferences the app saved.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

/** A signed-up seller without a shop creates it (7) and goes on to add a product. */
@RunWith(RobolectricTestRunner.class)
public class CreateShopTest {

    @Test
    public void createsShopAfterNameAndEmailChecksThenOpensAddProduct() {
        Application app = RuntimeEnvironment.getApplication();
        ShopServer server = TestSupport.server();
        // A null shop name leaves the seller without a shop; the flags below mark login done and
        // shop creation not done, and the launcher's next started intent is used to build the
        // create-shop screen.
        String ruid = server.createSeller("9100000511", "secret1", null);
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "0");
        LimeShopActivity launcher = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        CreateShopActivity screen = Robolectric.buildActivity(CreateShopActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.shop_name_et);
        EditText email = (EditText) screen.findViewById(R.id.email_id_et);
        // This is the baseline count, so the later equality shows that neither refused tap reached
        // shop/create.
        int creates = server.requests("shop/create").size();

        email.setText("owner@mail.example");
        screen.findViewById(R.id.done_button).performClick();
        assertEquals(screen.getString(R.string.shop_enter_name), ShadowToast.getTextOfLatestToast());
        name.setText("Kala Crafts");
        email.setText("owner@mail");
        screen.findViewById(R.id.done_button).performClick();
        assertEquals(screen.getString(R.string.shop_enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(creates, server.requests("shop/create").size());

        email.setText("owner@mail.example");
        screen.findViewById(R.id.done_button).performClick();
        // Creation goes through the server asynchronously, so the test polls for the next started
        // activity instead of reading it at once.
        TestSupport.waitUntil("add product opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddAndEditProductActivity.class.getName(), next.getComponent().getClassName());
        // The product is not editable because the add-product screen opens for a new product, not
        // an existing one.
        assertFalse(((ProductEdit) next.getParcelableExtra("product_edit")).isEditable());

        Map<String, Object> shop = server.shop(ruid);
        assertEquals("Kala Crafts", shop.get("shop_name"));
        assertEquals("owner@mail.example", shop.get("shop_email"));
        // The brand id is read from the server's stored shop, so this checks that the app saved
        // what the server returned, not a fixed value.
        assertEquals(shop.get("brand_id"), AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_ID"));
        assertEquals("Kala Crafts", AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_NAME"));
        assertEquals("1", AppUtils.getPreferenceString(app, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION"));
    }
}
