/*
 * Opens SignInActivity with the phone number of a seller who has an account but no shop, and
 * checks that the first service it starts is RegistrationIntentService. It runs that service's
 * onHandleIntent directly and waits for the "gcm reg completed" preference. It then checks that
 * the newest notification/register request carried this device's push token and the seller's ruid.
 */
package com.shopping.onlineshop.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.SignInActivity;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** The sign-in screen registers the push token with the server (request 33) and marks it done. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void signInScreenRegistersThePushToken() throws Exception {
        ShopServer server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // A null shop name makes ShopServer.createSeller create the account with a password but no
        // shop.
        String ruid = server.createSeller("9100000291", "secret1", null);
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(app, SignInActivity.class).putExtra("phone no", "9100000291")).setup().get();
        // getNextStartedService returns the earliest started service and skips none, so
        // RegistrationIntentService must be the first service the screen starts.
        Intent started = shadowOf(signIn).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);

        TestSupport.waitUntil("registration done", () -> AppUtils.getPreferenceBoolean(app, "gcm reg completed"));
        List<Map<String, String>> registrations = server.requests("notification/register");
        Map<String, String> registration = registrations.get(registrations.size() - 1);
        // InstanceID keeps one token per sender and scope in its own preferences, so this call
        // returns the token the service already fetched instead of making a new one.
        assertEquals(InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null),
                registration.get("notification_id"));
        assertEquals(ruid, registration.get("ruid"));
    }
}
