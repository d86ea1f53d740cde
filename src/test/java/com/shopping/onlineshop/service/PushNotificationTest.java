/*
 * Delivers push intents straight to MyGcmListenerService and checks three things: the notification
 * list stored in preferences, the unread counts on the dashboard's chat and notification icons,
 * and the system notifications posted. Each notification is tapped by launching the
 * DeepLinkActivity intent inside its PendingIntent. That activity must finish and start the target
 * screen, and each screen is checked for the id it carries. The second test checks that a
 * landingPageType of -1 and a text that is not JSON leave no stored list, an unread count of 0 and
 * no notifications.
 */
package com.shopping.onlineshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.DashBoardActivity;
import com.shopping.onlineshop.activity.DeepLinkActivity;
import com.shopping.onlineshop.activity.MessageActivity;
import com.shopping.onlineshop.activity.OrderDetailsActivity;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push is stored, counted on the toolbar badges, and its system notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Delivers a push to the app's listener service as GCM would. */
    public static void push(String landingPageType, String notificationText, String id) {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit class sends the intent to the listener service itself, not to a broadcast
        // receiver.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class);
        intent.putExtra("from", "YOUR_GCM_SENDER_ID");
        intent.putExtra("landingPageType", landingPageType);
        intent.putExtra("notificationText", notificationText);
        intent.putExtra("_id", id);
        // startCommand reaches GcmListenerService.onStartCommand, which takes "from" out of the
        // extras, passes the rest to onMessageReceived and then stops the service.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    /** Taps the system notification and returns the screen DeepLinkActivity opens. */
    public static Intent tap(Notification notification) {
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which must
        // name DeepLinkActivity.
        Intent deepLink = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), deepLink.getComponent().getClassName());
        // DeepLinkActivity must finish during setup; the screen it started is read from its
        // shadow, and is null if it started none.
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, deepLink).setup().get();
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void pushIsStoredCountedAndOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String ruid = TestSupport.server().createSeller("9100000281", "secret1", "Push Shop");
        // The ruid and login-complete preferences are saved before the pushes, so the seller is
        // set up as signed in first.
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");

        // Type 10 is the chat push. Its room_id and its unread_room_msg of 3 are what the
        // MessageActivity extra and the chat badge are checked against below.
        push("10", "{\"Title\":\"New message\",\"Text\":\"Asha: is it in stock?\",\"room_id\":\"Asha\","
                + "\"is_chat_notif\":true,\"unread_room_msg\":\"3\"}", "p1");
        // Type 8 is the order push, and its orderId 1001 must reach OrderDetailsActivity.
        push("8", "{\"Title\":\"New order\",\"Text\":\"Order 1001 placed\",\"orderId\":\"1001\"}", "p2");

        // Both pushes are stored in arrival order as one JSON array under a single preference, so
        // index 1 is the order push.
        JSONArray stored = new JSONArray(AppUtils.getPreferenceString(app, "notification string array"));
        assertEquals(2, stored.length());
        assertTrue(stored.getString(1).contains("Order 1001 placed"));
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // With two pushes stored, the chat badge must read 3 (the chat push's unread_room_msg) and
        // the notification badge must read 1.
        assertEquals("3", ((TextView) dashboard.findViewById(R.id.chat_iv).findViewById(R.id.count_tv)).getText().toString());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.notif_iv).findViewById(R.id.count_tv)).getText().toString());

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, shown.size());
        Intent chat = null;
        Intent order = null;
        // The test doesn't rely on the order of the notifications: each screen is sorted by its
        // class, and any screen that isn't MessageActivity is treated as the order screen.
        for (Notification notification : shown) {
            Intent screen = tap(notification);
            if (screen.getComponent().getClassName().equals(MessageActivity.class.getName()))
                chat = screen;
            else
                order = screen;
        }
        assertEquals("Asha", chat.getStringExtra("room id"));
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("order details id"));
    }

    @Test
    public void typeMinusOneAndNonJsonPushesAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        // The -1 type must be dropped even though its text is valid JSON.
        push("-1", "{\"Title\":\"Hidden\",\"Text\":\"Not for the seller\"}", "p3");
        // A plain-text body with an ordinary type must also be dropped.
        push("3", "Order shipped", "p4");

        assertNull(AppUtils.getPreferenceString(app, "notification string array"));
        assertEquals(0, AppUtils.getPreferenceLong(app, "unread_notifications_count"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
