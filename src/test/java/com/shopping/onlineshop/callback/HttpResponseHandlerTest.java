/*
 * Exercises OkHttpHandler.request with an HttpResponseHandler subclass against a local shop
 * server, one HTTP outcome per test: a 200, a 400, an unknown path, a 403, a JSON array body and a
 * refused connection. Recorder appends the name of each callback it receives, in order, to a
 * CopyOnWriteArrayList that the polling test thread can read while callbacks append to it. It also
 * keeps the last value each callback received, so tests can assert both which callbacks ran and
 * that no others did. Side effects in shared preferences are checked as well, such as the saved
 * status code and the logout on 403.
 */
package com.shopping.onlineshop.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.LimeShopActivity;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import shopserver.ShopServer;

/** The shared HTTP layer (OkHttpHandler + HttpResponseHandler) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpResponseHandlerTest {

    /**
     * Each override appends exactly one name, which is what lets tests compare calls against an
     * exact list.
     */
    static class Recorder extends HttpResponseHandler {
        final List<String> calls = new CopyOnWriteArrayList<>();
        JSONObject json;
        JSONArray array;
        String date;
        Throwable error;

        Recorder(Application app) {
            super(app);
        }

        @Override
        public void onSuccess(JSONObject response) {
            json = response;
            calls.add("success");
        }

        @Override
        public void onSuccessWithDate(JSONObject response, String responseDate) {
            date = responseDate;
            calls.add("date");
        }

        @Override
        public void onSuccessArray(JSONArray response) {
            array = response;
            calls.add("array");
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            calls.add("error");
        }
    }

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ok200GivesSuccessAndDate() throws Exception {
        String ruid = server.createSeller("9100000001", "secret1", "Http Shop");
        Recorder r = new Recorder(app);
        OkHttpHandler.request(app, ApiUrls.sessionIdUrl, RequestParams.buildParams(32, ruid), r);
        TestSupport.waitUntil("success with date", () -> r.calls.contains("success") && r.calls.contains("date"));
        // The JSON body must carry a non-empty session_id.
        assertTrue(r.json.getString("session_id").length() > 0);
        assertNotNull(r.date);
        // The status code of the response is expected in shared preferences as a string.
        assertEquals("200", AppUtils.getPreferenceString(app, "SHARED_PREF_STATUS_CODE"));
        // The last user/session request the server saw must carry this seller's ruid as a
        // parameter.
        assertEquals(ruid, server.requests("user/session").get(server.requests("user/session").size() - 1).get("ruid"));
    }

    @Test
    public void bad400StillGivesSuccessWithStatusSaved() throws Exception {
        Recorder r = new Recorder(app);
        // An unknown user makes this endpoint answer 400, and the JSON body must still reach
        // onSuccess rather than onError.
        OkHttpHandler.request(app, ApiUrls.resendOtpUrl, RequestParams.buildParams(3, "no-such-user"), r);
        TestSupport.waitUntil("onSuccess", () -> r.calls.contains("success"));
        assertEquals("400", AppUtils.getPreferenceString(app, "SHARED_PREF_STATUS_CODE"));
        assertTrue(r.json.has("status"));
        // Exactly one callback ran: for this 400 there is neither a date callback nor an error.
        assertEquals(List.of("success"), r.calls);
    }

    @Test
    public void unknownCodeGivesOneError() throws Exception {
        Recorder r = new Recorder(app);
        // An empty parameter map is sent to a path the server does not serve.
        OkHttpHandler.request(app, server.url() + "no/such/path", new HashMap<String, String>(), r);
        TestSupport.waitUntil("onError", () -> r.calls.contains("error"));
        // The pause and the second wait give any late duplicate callback time to arrive before the
        // list is checked to hold a single error.
        Thread.sleep(300);
        TestSupport.waitUntil("no more calls", () -> true);
        assertEquals(List.of("error"), r.calls);
    }

    @Test
    public void forbidden403LogsOutAndOpensLauncher() {
        // The stored ruid is one the server does not know, which gives the 403 this test expects.
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", "expired-ruid");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        Recorder r = new Recorder(app);
        OkHttpHandler.request(app, ApiUrls.getShopUrl, RequestParams.buildParams(17, "expired-ruid"), r);
        // The launcher is started from the application, not an activity, which is why the new-task
        // flag is required below.
        TestSupport.waitUntil("launcher started", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LimeShopActivity.class.getName(), intent.getComponent().getClassName());
        // Masks the flags so only the two required bits are compared; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY));
        // Logging out empties the stored ruid and sets the login session flag to 0.
        assertEquals("", AppUtils.getPreferenceString(app, "SHARED_PREF_RUID"));
        assertEquals("0", AppUtils.getPreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION"));
        assertTrue(!r.calls.contains("success"));
    }

    @Test
    public void arrayBodyGivesSuccessArray() throws Exception {
        // This endpoint answers with a JSON array, which must go to onSuccessArray; its first
        // element echoes the registered notification id.
        Map<String, String> params = new HashMap<>();
        params.put("notification_id", "token-http-test");
        params.put("ruid", "array-ruid");
        Recorder r = new Recorder(app);
        OkHttpHandler.request(app, ApiUrls.notificationUrl, params, r);
        TestSupport.waitUntil("onSuccessArray", () -> r.calls.contains("array"));
        assertEquals("token-http-test", r.array.getJSONObject(0).getString("notification_id"));
    }

    @Test
    public void refusedConnectionGivesError() throws Exception {
        Recorder r = new Recorder(app);
        // closedPort gives a port with no listener, so the connection is refused before any HTTP
        // status exists.
        OkHttpHandler.request(app, "http://127.0.0.1:" + TestSupport.closedPort() + "/user/check", new HashMap<String, String>(), r);
        TestSupport.waitUntil("onError", () -> r.calls.contains("error"));
        assertTrue(r.error instanceof java.io.IOException);
        // The refusal must reach onError once, as an IOException, with no success callback.
        assertEquals(1, r.calls.size());
    }
}
