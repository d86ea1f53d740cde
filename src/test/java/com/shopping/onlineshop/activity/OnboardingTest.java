/*
 * Walks the sign-up and sign-in screens under Robolectric against the in-process test server. It
 * covers launcher routing by saved login flags, the six-page tutorial ending in the phone-number
 * page, and OTP verification either typed or read from an SMS. It also covers setting and
 * resetting a password, signing in, and the terms, privacy and FAQ web pages. Helpers chain the
 * screens: tutorial builds the launcher's first screen, submitNumber skips to the phone page and
 * confirms a number, next builds whatever activity a screen started, and verify types the server's
 * latest OTP. Server replies are awaited by polling, and the main looper is idled after pager
 * moves so the page fragments exist.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.fragment.MobileNumberFragment;
import com.shopping.onlineshop.fragment.TutorialFragment;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.service.SyncRedShiftService;
import com.shopping.onlineshop.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** Launch routing, tutorial, mobile number, OTP, set/reset password, sign in, web pages. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity the given one started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The start often follows an asynchronous server reply, so the test waits for it.
        // getNextStartedActivity then consumes the intent, so a later call sees the following one.
        TestSupport.waitUntil(cls.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Idling the main looper lets the view pager attach its fragments, which page() looks up.
     */
    private TutorialAndPhoneNoEnterActivity tutorial() {
        LimeShopActivity launcher = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        TutorialAndPhoneNoEnterActivity tutorial = next(launcher, TutorialAndPhoneNoEnterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return tutorial;
    }

    /**
     * Finds an attached fragment's view by class. Tutorial pages must also match the Position
     * argument, while any other class matches on class alone, so the position is not checked for
     * the phone page. It throws when nothing matches, for example before the looper has been
     * idled.
     */
    private View page(TutorialAndPhoneNoEnterActivity tutorial, Class<?> cls, int position) {
        for (Fragment f : tutorial.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && (!(f instanceof TutorialFragment) || ((TutorialFragment) f).getArguments().getInt("Position") == position))
                return f.getView();
        throw new AssertionError("no page " + position);
    }

    /** From the launcher to the phone page (skip), number typed, Go, confirmed: the screen opened. */
    private Activity submitNumber(String mobile) {
        TutorialAndPhoneNoEnterActivity tutorial = tutorial();
        tutorial.findViewById(R.id.skip_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View phone = page(tutorial, MobileNumberFragment.class, 5);
        ((EditText) phone.findViewById(R.id.mob_num_et)).setText(mobile);
        phone.findViewById(R.id.go_button).performClick();
        // The confirm dialog echoes the typed number; Yes sends the sign-up check and shows the
        // progress bar.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(mobile, ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.yes_btn).performClick();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.progress_bar).getVisibility());
        // This peeks rather than gets: the caller hands this activity to next(), which consumes
        // the intent and checks its class, because the screen that opens depends on whether the
        // server knows the number.
        TestSupport.waitUntil("sign-up check answered", () -> shadowOf(tutorial).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tutorial).peekNextStartedActivity();
        assertEquals(mobile, intent.getStringExtra("phone no"));
        return tutorial;
    }

    /** Types the OTP the server sent and verifies it; returns the set-password screen. */
    private SetPasswordVerificationActivity verify(PasswordVerificationActivity otpScreen, String mobile) {
        ((EditText) otpScreen.findViewById(R.id.verification_otp_et)).setText(TestSupport.server().lastOtp(mobile));
        // The code typed is the server's latest one, so after a resend the new code is used, not
        // the first.
        otpScreen.findViewById(R.id.verify).performClick();
        return next(otpScreen, SetPasswordVerificationActivity.class);
    }

    /** Taps with no network: the toast tells so, and the button stays usable. */
    private void offline(Activity screen, int button) {
        // The active network is saved and restored right after the click, so the outage covers
        // only this tap. The toast is read without waiting, so the connectivity check must run
        // inside the click handler.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        screen.findViewById(button).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals("Network Connectivity Issue", ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so the failed tap does not lock the screen and the user can
        // retry.
        assertTrue(screen.findViewById(button).isEnabled());
    }

    private void setPassword(SetPasswordVerificationActivity screen, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.set_password_et)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password_et)).setText(confirm);
        // Callers read the validation toast right after this returns, so those checks run
        // synchronously in the click.
        screen.findViewById(R.id.create_password).performClick();
    }

    @Test
    public void launchRoutesByLoginFlagsAndSendsFirstLaunchEventOnce() {
        // Fresh preferences send the launcher to the tutorial and queue a SyncRedShiftService
        // start carrying a first_launch event.
        LimeShopActivity first = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        assertEquals(TutorialAndPhoneNoEnterActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(SyncRedShiftService.class.getName(), event.getComponent().getClassName());
        assertEquals("first_launch", event.getStringExtra("eventName"));

        // With all three flags set, the launcher routes to the dashboard.
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
        LimeShopActivity again = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // This drains every queued service start and checks that none is the sync service, so the
        // first-launch event is not sent on this later launch.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            assertNotEquals(SyncRedShiftService.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void tutorialHasSixPagesNextMovesOnAndSkipGoesToPhonePage() {
        // There are six pages: the tutorial pages, then the phone page at index 5.
        TutorialAndPhoneNoEnterActivity tutorial = tutorial();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_vp);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.skip_text).getVisibility());
        View first = page(tutorial, TutorialFragment.class, 0);
        assertEquals(tutorial.getString(R.string.tut_01),
                ((TextView) first.findViewById(R.id.tutorial_heading_tv)).getText().toString());

        // Next on a page moves the pager by one. Skip jumps straight to index 5 and then hides
        // itself.
        first.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        tutorial.findViewById(R.id.skip_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, pager.getCurrentItem());
        assertNotNull(page(tutorial, MobileNumberFragment.class, 5).findViewById(R.id.mob_num_et));
        assertEquals(View.GONE, tutorial.findViewById(R.id.skip_text).getVisibility());
    }

    @Test
    public void newNumberVerifiesOtpSetsPasswordAndOpensCreateShop() {
        ShopServer server = TestSupport.server();
        // An invalid number shows the error line and asks nothing.
        TutorialAndPhoneNoEnterActivity tutorial = tutorial();
        tutorial.findViewById(R.id.skip_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View phone = page(tutorial, MobileNumberFragment.class, 5);
        // This is the baseline count; the malformed number below must not reach user/check.
        int checks = server.requests("user/check").size();
        ((EditText) phone.findViewById(R.id.mob_num_et)).setText("0920000101");
        phone.findViewById(R.id.go_button).performClick();
        // The number is refused locally: the error line is shown, no confirm dialog opens, and no
        // request is sent.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.mobile_no_error_message).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(checks, server.requests("user/check").size());

        // The server can't be reached: the spinner stops and the user is told.
        ((EditText) phone.findViewById(R.id.mob_num_et)).setText("9200000101");
        // serverDown runs the block while the server cannot be reached. The failure toast is
        // awaited inside the block so the reply fails before the server is back.
        TestSupport.serverDown(() -> {
            phone.findViewById(R.id.go_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
            TestSupport.waitUntil("sign-up check failed", () -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The progress bar is hidden again after the failure, so the page is usable for the
        // successful retry below.
        assertEquals(View.GONE, phone.findViewById(R.id.progress_bar).getVisibility());

        String mobile = "9200000101";
        // For an unknown number the app opens the OTP screen and saves the ruid the server created
        // for it.
        PasswordVerificationActivity otpScreen = next(submitNumber(mobile), PasswordVerificationActivity.class);
        assertEquals(server.ruid(mobile), AppUtils.getPreferenceString(app, "SHARED_PREF_RUID"));
        // An empty code is refused with a toast straight away.
        otpScreen.findViewById(R.id.verify).performClick();
        assertEquals(otpScreen.getString(R.string.verification_code_not_valid), ShadowToast.getTextOfLatestToast());
        String firstOtp = server.lastOtp(mobile);
        int resends = server.requests("user/resend_otp").size();
        // Resend makes the server issue a different code, and the test waits for the request
        // before reading it.
        otpScreen.findViewById(R.id.sms_verification_resend_tv).performClick();
        TestSupport.waitUntil("code re-sent", () -> server.requests("user/resend_otp").size() == resends + 1);
        assertNotEquals(firstOtp, server.lastOtp(mobile));
        ((EditText) otpScreen.findViewById(R.id.verification_otp_et)).setText(server.lastOtp(mobile));
        // This tap is offline with the correct code typed; the same screen then verifies that code
        // once the network is back.
        offline(otpScreen, R.id.verify);

        SetPasswordVerificationActivity setPassword = verify(otpScreen, mobile);
        // This is the baseline; the too-short pair and the mismatched pair below must send no
        // set_password request.
        int sets = server.requests("user/set_password").size();
        setPassword(setPassword, "short", "short");
        assertEquals(setPassword.getString(R.string.password_not_valid), ShadowToast.getTextOfLatestToast());
        setPassword(setPassword, "longenough1", "longenough2");
        assertEquals(setPassword.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(sets, server.requests("user/set_password").size());
        // The nonce is saved during verification, and the final set_password request must carry
        // this same value.
        String nonce = AppUtils.getPreferenceString(app, "SHARED_PREF_NONCE");
        ((EditText) setPassword.findViewById(R.id.set_password_et)).setText("longenough1");
        ((EditText) setPassword.findViewById(R.id.confirm_password_et)).setText("longenough1");
        offline(setPassword, R.id.create_password);
        setPassword(setPassword, "longenough1", "longenough1");
        // The valid pair opens shop creation. The last request carries the password and the nonce,
        // and login is marked complete.
        next(setPassword, CreateShopActivity.class);
        List<Map<String, String>> sent = server.requests("user/set_password");
        assertEquals("longenough1", sent.get(sent.size() - 1).get("password"));
        assertEquals(nonce, sent.get(sent.size() - 1).get("nonce"));
        assertEquals("1", AppUtils.getPreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION"));
    }

    @Test
    public void smsFromOtpSenderIsVerifiedByTheServiceAndOpensSetPassword() {
        String mobile = "9200000102";
        next(submitNumber(mobile), PasswordVerificationActivity.class);
        // Builds the broadcast the platform sends for an incoming SMS. The pdus extra holds one
        // raw PDU whose text contains the server's current code.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {smsPdu("AD-OTPSND",
                "Your verification code is " + TestSupport.server().lastOtp(mobile))});
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the service start made by the receiver is searched for among the queued
        // starts, skipping the others.
        Intent work = shadowOf(app).getNextStartedService();
        while (work != null && !work.getComponent().getClassName().endsWith("OtpSenderService"))
            work = shadowOf(app).getNextStartedService();
        assertNotNull("OTPReceiver started no OtpSenderService", work);
        // The receiver sets password_set to true, and the same extra comes back on the
        // set-password intent.
        assertTrue(work.getBooleanExtra("password_set", false));
        // Robolectric only records service starts, so the service is built and started here with
        // the receiver's intent.
        Robolectric.buildService(com.shopping.onlineshop.service.OtpSenderService.class, work).create().startCommand(0, 1);
        TestSupport.waitUntil("set password opened", () -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(SetPasswordVerificationActivity.class.getName());
        });
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("password_set", false));
        // A nonce is saved, as after a typed verification.
        assertTrue(AppUtils.isValidString(AppUtils.getPreferenceString(app, "SHARED_PREF_NONCE")));
    }

    @Test
    public void knownNumberSignsInAndForgotPasswordResetsIt() {
        ShopServer server = TestSupport.server();
        String mobile = "9200000103";
        // For a known number with a shop, the sign-up check opens sign in with the number already
        // filled in.
        String ruid = server.createSeller(mobile, "oldpassword", "Sign In Shop");
        SignInActivity signIn = next(submitNumber(mobile), SignInActivity.class);
        assertEquals(mobile, ((EditText) signIn.findViewById(R.id.mob_num_et)).getText().toString());

        offline(signIn, R.id.go_button);

        ((EditText) signIn.findViewById(R.id.password)).setText("wrongpassword");
        signIn.findViewById(R.id.go_button).performClick();
        // The server's refusal arrives asynchronously, so the toast is polled; the button is then
        // usable again.
        TestSupport.waitUntil("wrong password toast",
                () -> signIn.getString(R.string.wrong_user_password).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signIn.findViewById(R.id.go_button).isEnabled());

        // Forgot password on a sign-in screen opened with no number (as from a type-12 row): the typed one is sent.
        SignInActivity noNumber = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) noNumber.findViewById(R.id.mob_num_et)).setText(mobile);
        // With the ruid cleared, the reset must find the seller by the typed number, and the later
        // check shows the server's ruid is saved again.
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", "");
        noNumber.findViewById(R.id.forgot_password_tv).performClick();
        PasswordVerificationActivity otpScreen = next(noNumber, PasswordVerificationActivity.class);
        // The reset flag becomes "1" once the code is sent, and the set-password screen then sends
        // user/reset_password instead of set_password.
        TestSupport.waitUntil("reset code sent", () -> "1".equals(AppUtils.getPreferenceString(app, "SHARED_PREF_RESET_PASSWORD")));
        assertEquals(ruid, AppUtils.getPreferenceString(app, "SHARED_PREF_RUID"));
        SetPasswordVerificationActivity reset = verify(otpScreen, mobile);
        setPassword(reset, "newpassword1", "newpassword1");
        // After a reset the app goes straight to the dashboard, and a new launcher run now routes
        // there too.
        next(reset, DashBoardActivity.class);
        List<Map<String, String>> sent = server.requests("user/reset_password");
        assertEquals("newpassword1", sent.get(sent.size() - 1).get("password"));
        next(Robolectric.buildActivity(LimeShopActivity.class).setup().get(), DashBoardActivity.class);

        ((EditText) signIn.findViewById(R.id.password)).setText("newpassword1");
        // The first sign-in screen is still live and succeeds with the new password. It opens add
        // product for a new item and saves the ruid, brand id and mobile.
        signIn.findViewById(R.id.go_button).performClick();
        Intent intent = nextIntent(signIn);
        assertEquals(AddAndEditProductActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(((ProductEdit) intent.getParcelableExtra("product_edit")).isEditable());
        assertEquals(ruid, AppUtils.getPreferenceString(app, "SHARED_PREF_RUID"));
        assertEquals(server.shop(ruid).get("brand_id"), AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_ID"));
        assertEquals(mobile, AppUtils.getPreferenceString(app, "SHARED_PREF_MOBILE"));
    }

    @Test
    public void termsPrivacyAndFaqPagesLoadTheirUrlAndSwitchViews() {
        TutorialAndPhoneNoEnterActivity tutorial = tutorial();
        tutorial.findViewById(R.id.skip_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View phone = page(tutorial, MobileNumberFragment.class, 5);
        phone.findViewById(R.id.term_privacy_policy_tv).performClick();
        TermAndConditionAcivity policy = next(tutorial, TermAndConditionAcivity.class);
        assertEquals(policy.getString(R.string.policy),
                ((TextView) policy.findViewById(R.id.toolbar_txt_view)).getText().toString());
        WebView policyView = (WebView) policy.findViewById(R.id.terms_condition_wv);
        assertEquals("http://www.storefront.example/privacy_policy_app", shadowOf(policyView).getLastLoadedUrl());
        // onPageStarted is called on the captured client to simulate the page loading, after which
        // the progress bar must be hidden.
        shadowOf(policyView).getWebViewClient().onPageStarted(policyView, "http://www.storefront.example/privacy_policy_app", null);
        assertEquals(View.GONE, policy.findViewById(R.id.progress_bar).getVisibility());
        phone.findViewById(R.id.term_service_tv).performClick();
        TermAndConditionAcivity terms = next(tutorial, TermAndConditionAcivity.class);
        assertEquals("http://www.storefront.example/terms_of_use_app",
                shadowOf((WebView) terms.findViewById(R.id.terms_condition_wv)).getLastLoadedUrl());

        // A seller with every login flag set reaches the dashboard, whose FAQ button opens the web
        // view screen.
        String ruid = TestSupport.server().createSeller("9200000104", "faqpassword", "Faq Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "1");
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
        DashBoardActivity dashboard = next(Robolectric.buildActivity(LimeShopActivity.class).setup().get(), DashBoardActivity.class);
        dashboard.findViewById(R.id.faq_btn).performClick();
        FAQWebViewActivity faq = next(dashboard, FAQWebViewActivity.class);
        WebView faqView = (WebView) faq.findViewById(R.id.web_view);
        String url = faq.getString(R.string.shop_faq_url);
        assertEquals(url, shadowOf(faqView).getLastLoadedUrl());
        // A load error hides the web view and shows the not-loaded view; the next page start swaps
        // them back.
        shadowOf(faqView).getWebViewClient().onReceivedError(faqView, -2, "offline", url);
        assertEquals(View.VISIBLE, faq.findViewById(R.id.web_page_not_loaded).getVisibility());
        assertEquals(View.GONE, faqView.getVisibility());
        shadowOf(faqView).getWebViewClient().onPageStarted(faqView, url, null);
        assertEquals(View.GONE, faq.findViewById(R.id.web_page_not_loaded).getVisibility());
        assertEquals(View.VISIBLE, faqView.getVisibility());
    }

    /**
     * Works like next() but returns the intent without checking it, for callers that assert its
     * class and extras themselves.
     */
    private static Intent nextIntent(Activity from) {
        TestSupport.waitUntil("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, text in the 7-bit default alphabet. */
    static byte[] smsPdu(String sender, String text) {
        // Fields are written in SMS-DELIVER order: service centre, first octet, originating
        // address, protocol id and coding scheme, then seven bytes written as given, then the user
        // data length and the packed text.
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        // The alphanumeric sender is packed 7 bits per character like the text; the length byte
        // below counts its semi-octets.
        byte[] address = pack(sender);
        pdu.write(0x00);                          // no SMSC
        pdu.write(0x04);                          // SMS-DELIVER
        pdu.write(address.length * 2);            // address length in semi-octets
        pdu.write(0xD0);                          // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00);                          // protocol id
        pdu.write(0x00);                          // 7-bit default alphabet
        pdu.write(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] body = pack(text);
        // With 7-bit coding the length counts characters (septets), not packed bytes; for example,
        // 30 characters take 27 bytes but write 30. Only the low 8 bits are written, so text is
        // assumed short.
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    /** Packs ASCII letters, digits, space, '-' and ':' (same codes in the GSM alphabet) 7 bits each. */
    private static byte[] pack(String text) {
        // The size is ceil(7n/8); for example, 3 characters need 21 bits, and (21 + 7) / 8 gives 3
        // bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit 7i. Its low bits go into byte bit/8, shifted up by the
            // offset, and the byte cast drops whatever overflows.
            int bit = i * 7;
            int c = text.charAt(i) & 0x7F;
            out[bit / 8] |= (byte) (c << (bit % 8));
            // From offset 2 upward seven bits no longer fit, so the high part spills into the next
            // byte. For "AB", 'A' fills byte 0, and 'B' at bit 7 puts its lowest bit (0) at the
            // top of byte 0 and 0x42 >> 1 = 0x21 into byte 1, giving 0x41 0x21.
            if (bit % 8 > 1)
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return out;
    }
}
