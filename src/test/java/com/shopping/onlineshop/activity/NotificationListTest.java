/*
 * Checks the notification list under Robolectric for a seller created on the test server. Two
 * pushes are fed to the push listener service as receive intents. The dashboard's bell opens the
 * list, which resets the unread count. Rows appear newest first, and tapping the product row opens
 * the product editor in edit mode.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.service.MyGcmListenerService;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bell opens the stored pushes, newest first; opening resets the count; a row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /**
     * Delivers one push by building and starting the listener service with the extras a push
     * carries; notificationText is a JSON string holding the title, the text and the landing-page
     * data.
     */
    private static void push(String landingPageType, String notificationText) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class);
        intent.putExtra("landingPageType", landingPageType);
        intent.putExtra("notificationText", notificationText);
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void bellListsPushesNewestFirstAndRowOpensProductForEdit() {
        Application app = RuntimeEnvironment.getApplication();
        String ruid = TestSupport.server().createSeller("9100000271", "secret1", "Bell Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        // The pushes are sent in this order, so the product push is the newer one and must be the
        // first row.
        push("8", "{\"Title\":\"New order\",\"Text\":\"Order 77 placed\",\"orderId\":\"77\"}");
        push("0", "{\"Title\":\"Product\",\"Text\":\"Add photos to Blue Kurta\",\"product_id\":\"501\",\"is_edit\":true}");

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.notif_iv).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();

        // The count is already zero right after the list screen is built, before any row is read.
        assertEquals(0, AppUtils.getPreferenceLong(app, "unread_notifications_count"));
        ListView list = (ListView) screen.findViewById(R.id.notification_list_view);
        // Rows are read from laid-out children, so the test waits until both are attached.
        TestSupport.waitUntil("rows laid out", () -> list.getChildCount() == 2);
        TextView newest = (TextView) list.getChildAt(0).findViewById(R.id.notification_row_tv);
        assertEquals("Add photos to Blue Kurta", newest.getText().toString());
        assertEquals("Order 77 placed",
                ((TextView) list.getChildAt(1).findViewById(R.id.notification_row_tv)).getText().toString());

        newest.performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddAndEditProductActivity.class.getName(), product.getComponent().getClassName());
        ProductEdit edit = product.getParcelableExtra("product_edit");
        assertTrue(edit.isEditable());
        // The push's product_id, 501, is what the editor receives as the product name, and is_edit
        // true makes the product editable.
        assertEquals("501", edit.getProductName());
    }
}
