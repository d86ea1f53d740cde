/*
 * Broadcasts the Play Store install referrer with three utm parameters and checks that two of them
 * land in preferences, while the absent utm_term stays null. It then runs InstallReferralService
 * by hand and waits until it sets the missourcesent preference to "true". Last, it checks the
 * server's newest install/report request for the source and campaign.
 */
package com.shopping.onlineshop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** The install referrer broadcast is saved as utm prefs and reported to the server (request 40). */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void referrerIsSavedAndReported() {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        referrer.putExtra("referrer", "utm_source=partner&utm_medium=banner&utm_campaign=launch");
        app.sendBroadcast(referrer);
        // Idling the main looper delivers the broadcast to its receiver; without it the preference
        // checks would run before the receiver does.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("partner", AppUtils.getPreferenceString(app, "utm_source"));
        assertEquals("banner", AppUtils.getPreferenceString(app, "utm_medium"));
        assertNull(AppUtils.getPreferenceString(app, "utm_term"));
        Intent started;
        // Skips other started services. If none matches, started becomes null and the loop ends in
        // a NullPointerException.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(InstallReferralService.class.getName()));
        // onHandleIntent is called directly on the created service, so the handling runs on the
        // test thread instead of a worker.
        Robolectric.buildService(InstallReferralService.class, started).create().get().onHandleIntent(started);

        TestSupport.waitUntil("install reported", () -> "true".equals(AppUtils.getPreferenceString(app, "missourcesent")));
        List<Map<String, String>> reports = server.requests("install/report");
        // The newest install/report request is used, so reports the same server recorded earlier
        // don't affect the checks.
        Map<String, String> report = reports.get(reports.size() - 1);
        assertEquals("partner", report.get("utm_source"));
        assertEquals("launch", report.get("utm_campaign"));
    }
}
