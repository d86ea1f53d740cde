/*
 * Checks that the background ping fires only when the app really leaves the foreground. A
 * logged-in launcher first finishes its session check. A pause followed by another screen's resume
 * must start nothing, while stopping that screen must start AppBackgroundService. Running the
 * service from the recorded intent then has to send a user/session request carrying the stored
 * ruid.
 */
package com.shopping.onlineshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.FAQWebViewActivity;
import com.shopping.onlineshop.activity.LimeShopActivity;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** When the app goes to the background, AppBackgroundService pings the session URL (34). */
@RunWith(RobolectricTestRunner.class)
public class AppBackgroundServiceTest {

    @Test
    public void leavingTheAppPingsTheServer() {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        String ruid = server.createSeller("9100000201", "secret3", "Background Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        ActivityController<LimeShopActivity> controller = Robolectric.buildActivity(LimeShopActivity.class).setup();
        // A nonzero session timestamp marks the launcher's own session check as finished, so any
        // later session request must come from the service.
        TestSupport.waitUntil("session check done", () -> AppUtils.getPreferenceLong(app, "m_session_time_stamp") != 0);

        // Moving between screens (a pause, then the FAQ page's resume) is not leaving the app.
        controller.pause();
        ActivityController<FAQWebViewActivity> faq = Robolectric.buildActivity(FAQWebViewActivity.class).setup();
        // Three seconds of main looper time let any delayed start run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(EventBeaconTest.startedService(app, AppBackgroundService.class));

        // Stopping the only visible screen is what counts as leaving the app, so after the same
        // wait the service must have been started.
        faq.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = EventBeaconTest.startedService(app, AppBackgroundService.class);
        assertNotNull(intent);

        // Counts the requests first so the wait only passes on a new one.
        int before = server.requests("user/session").size();
        // The service is run by hand from the captured intent, since started services are recorded
        // rather than run.
        Robolectric.buildService(AppBackgroundService.class, intent).create().startCommand(0, 1);
        TestSupport.waitUntil("ping received", () -> server.requests("user/session").size() > before);
        List<Map<String, String>> requests = server.requests("user/session");
        assertEquals(ruid, requests.get(requests.size() - 1).get("ruid"));
    }
}
