/*
 * Saves a seller's ruid and login flag, launches LimeShopActivity, and waits until the
 * m_session_time_stamp preference is no longer 0. It then checks that the app config holds an
 * order date and that the newest user/session request named this seller's ruid.
 */
package com.shopping.onlineshop.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.LimeShopActivity;
import com.shopping.onlineshop.app.LimeShopApplication;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** A signed-in seller opening the app gets a fresh session id (request 32) in the app config. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    @Test
    public void resumeStoresSessionId() {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        String ruid = server.createSeller("9100000101", "secret9", "Session Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");

        Robolectric.buildActivity(LimeShopActivity.class).setup();

        // A timestamp of 0 means no session has been stored yet, so the wait ends at the first
        // non-zero value.
        TestSupport.waitUntil("session stored", () -> AppUtils.getPreferenceLong(app, "m_session_time_stamp") != 0);
        assertNotNull(LimeShopApplication.getInstance().getAppConfig().getOrderDate());
        List<Map<String, String>> requests = server.requests("user/session");
        assertEquals(ruid, requests.get(requests.size() - 1).get("ruid"));
    }
}
