/*
 * Launches the first screen with a fresh test server and takes the SyncRedShiftService intent that
 * the launch started. It runs that intent through a service controller and reads the first event
 * the server recorded after the launch. It then checks that event's JSON: the ev array, its
 * category, the device type and a non-empty name. The same controller then gets two more intents,
 * an 8000-character event name and then a normal one. The test waits until the normal one is the
 * newest event at the beacon.
 */
package com.shopping.onlineshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.LimeShopActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import shopserver.ShopServer;

/** The first launch queues a "first_launch" event that SyncRedShiftService sends to the beacon. */
@RunWith(RobolectricTestRunner.class)
public class EventBeaconTest {

    /**
     * Drains Robolectric's queue of started-service intents until one targets the given class.
     * Intents for other services are used up along the way and can't be read again. The method
     * gives null when none matched.
     */
    static Intent startedService(Application app, Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName()))
                return intent;
        }
        return null;
    }

    @Test
    public void firstLaunchEventReachesBeacon() throws Exception {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Events are read from index before onward, so anything the server recorded earlier is
        // skipped.
        int before = server.events().size();

        // setup() runs the activity through create, start, resume and visible, so the service must
        // be started somewhere in that sequence.
        Robolectric.buildActivity(LimeShopActivity.class).setup();

        Intent intent = startedService(app, SyncRedShiftService.class);
        assertNotNull(intent);
        ServiceController<SyncRedShiftService> service =
                Robolectric.buildService(SyncRedShiftService.class, intent).create().startCommand(0, 1);
        // Any new event ends the wait, and the next line reads the first one recorded after
        // before.
        TestSupport.waitUntil("event at the beacon", () -> server.events().size() > before);

        JSONObject event = new JSONObject(server.events().get(before));
        JSONObject item = event.getJSONArray("ev").getJSONObject(0);
        assertEquals("first_launch", item.getString("name"));
        assertEquals("events", item.getString("cat"));
        assertEquals("android", event.getString("device_type"));
        // The event's top-level name must be present and non-empty, but its value isn't fixed.
        assertTrue(event.getString("name").length() > 0);

        // An event too long for one request is dropped, and the next one still goes out. As in the
        // app, the one service handles its intents one after the other.
        service.withIntent(event(app, "x".repeat(8000))).startCommand(0, 2);
        service.withIntent(event(app, "after_long_event")).startCommand(0, 3);
        // Only the newest recorded event is checked, so the wait ends once it carries the second
        // event's name.
        TestSupport.waitUntil("next event at the beacon", () -> server.events().get(server.events().size() - 1).contains("after_long_event"));
    }

    /**
     * Builds a service intent with the given event name, a fixed Label and sendNow set to true.
     */
    private static Intent event(Application app, String eventName) {
        return new Intent(app, SyncRedShiftService.class).putExtra("eventName", eventName)
                .putExtra("Label", "limeshop").putExtra("sendNow", true);
    }
}
