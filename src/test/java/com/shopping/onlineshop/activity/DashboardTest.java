/*
 * Exercises the seller dashboard reached through the launcher, against the in-process test server
 * and Robolectric's shadowed system services. The launch helper creates a seller with a shop,
 * marks login done and builds the dashboard from the launcher's started intent. Each test uses its
 * own mobile number, so each gets a fresh seller. Tests check the brand name and link, the
 * clipboard copy, the upload of device e-mail and location, the banner on a later start, the exit
 * dialog, the analytics rows, the rating dialog and the share sheet targets. Network work finishes
 * asynchronously, so results are awaited with TestSupport.waitUntil.
 */
package com.shopping.onlineshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.dialog.RatingDialog;
import com.shopping.onlineshop.dialog.ShareOptionsDialog;
import com.shopping.onlineshop.util.AppUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer;

/** Dashboard, analytics, rating dialog and shop share sheet, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the login-complete flag is set here. The assertion fails the test if the launcher picks
     * any screen other than the dashboard for a seller whose shop already exists on the server.
     */
    private DashBoardActivity launch(String mobile) {
        String ruid = TestSupport.server().createSeller(mobile, "secret1", "Dash Board Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
        LimeShopActivity launcher = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
    }

    @Test
    public void showsBrandCopiesLinkSendsMailsAndLocationOnceAndAsksBeforeExit() throws IOException {
        ShopServer server = TestSupport.server();
        // A permission, a device account and a last-known network location are planted before
        // launch, so the dashboard has an e-mail and a location to send.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(AccountManager.get(app)).addAccount(new Account("owner@mail.example", "com.google"));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // These request counts are taken before launch; get(mails) and get(places) later read the
        // first request sent after this point.
        int mails = server.requests("user/emails").size(), places = server.requests("user/location").size();
        AppUtils.savePreferenceString(app, "SHOW_DEFAULT_BANNER", "1"); // as sign-in saves for a shop without a banner

        // The dashboard is launched only after planting, so it finds the account and location on
        // its first start.
        DashBoardActivity dashboard = launch("9100000501");
        String ruid = AppUtils.getPreferenceString(app, "SHARED_PREF_RUID");
        Map<String, Object> shop = server.shop(ruid);
        TextView name = (TextView) dashboard.findViewById(R.id.brand_name_tv);
        TextView link = (TextView) dashboard.findViewById(R.id.shop_link_tv);
        // The brand name arrives from the server asynchronously, so the test waits for it before
        // comparing the link with the stored brand URL.
        TestSupport.waitUntil("brand shown", () -> "Dash Board Shop".equals(name.getText().toString()));
        assertEquals(shop.get("brand_URL"), link.getText().toString());
        assertEquals(shop.get("brand_id"), AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_ID"));

        dashboard.findViewById(R.id.copy_link_btn).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shop.get("brand_URL"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The app sets both preference flags once sending is done, so polling them is how the test
        // knows the requests went out.
        TestSupport.waitUntil("e-mails and location sent", () -> AppUtils.getPreferenceBoolean(app, "mail id sended")
                && AppUtils.getPreferenceBoolean(app, "location sended"));
        assertEquals("owner@mail.example", server.requests("user/emails").get(mails).get("email"));
        assertEquals("18.52", server.requests("user/location").get(places).get("latitude"));

        // A later start asks for the brand again, shows the banner saved meanwhile, but sends e-mails and location no more.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "shop/edit").post(new FormEncodingBuilder()
                .add("ruid", ruid).add("banner_img_URL", server.url() + "images/banner.png").build()).build()).execute().body().close();
        // The shop was just edited on the server directly, outside the app, to carry a banner URL;
        // brand requests are counted now so the second start's fetch can be detected.
        int brands = server.requests("shop/brand").size();
        // A second dashboard built without an intent stands for a later start; it shares the
        // preferences the first one saved, including the sent flags.
        ImageView banner = (ImageView) Robolectric.buildActivity(DashBoardActivity.class).setup().get().findViewById(R.id.dashboard_banner_iv);
        TestSupport.waitUntil("brand asked again", () -> server.requests("shop/brand").size() == brands + 1);
        // This passes once the image is cleared or no longer comes from the default-banner
        // resource, that is, once the saved banner has replaced the default.
        TestSupport.waitUntil("banner shown", () -> banner.getDrawable() == null
                || shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.default_banner);
        // The count is still one request each since the baseline, which shows the second start did
        // not send e-mails or location again.
        assertEquals(mails + 1, server.requests("user/emails").size());
        assertEquals(places + 1, server.requests("user/location").size());

        dashboard.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.shop_exit_message), shadowOf(exit).getMessage().toString());
        // Confirming the exit moves the task to the back; this is polled in case it happens after
        // the click returns.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("moved to back", () -> shadowOf(dashboard).isTaskMovedToBack());
    }

    @Test
    public void analyticsListsOneRowPerDayOfOrders() {
        ShopServer server = TestSupport.server();
        DashBoardActivity dashboard = launch("9100000502");
        dashboard.findViewById(R.id.analytics_btn).performClick();
        AnalyticsActivity analytics = Robolectric.buildActivity(AnalyticsActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ListView list = (ListView) analytics.findViewById(R.id.data_order_listview);
        TestSupport.waitUntil("rows", () -> list.getAdapter() != null);

        // The expected total is the seller's server orders, excluding those whose state_id equals
        // 7; the row counts must add up to this.
        long orders = server.orders(AppUtils.getPreferenceString(app, "SHARED_PREF_RUID")).stream()
                .filter(o -> !Integer.valueOf(7).equals(o.get("state_id"))).count();
        int sum = 0;
        Set<String> days = new HashSet<>();
        // Each row is built through the adapter's getView with no recycled view, so every row is
        // read even if the list never laid it out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sum += Integer.parseInt(((TextView) row.findViewById(R.id.count_tv)).getText().toString());
            days.add(((TextView) row.findViewById(R.id.date_tv)).getText().toString());
        }
        // There must be at least two rows, and the set of dates must be as large as the row count,
        // so no date repeats and orders are grouped one row per day.
        assertTrue(list.getAdapter().getCount() > 1);
        assertEquals(list.getAdapter().getCount(), days.size());
        assertEquals(orders, sum);
    }

    @Test
    public void rateButtonShowsRatingDialogAndShareSheetSharesShopLink() {
        ShopServer server = TestSupport.server();
        DashBoardActivity dashboard = launch("9100000503");
        // The share URL is saved after the brand fetch; waiting for it ensures the share sheet has
        // a link to send.
        TestSupport.waitUntil("brand saved", () -> AppUtils.isValidString(
                AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_SHARE_URL")));
        String shareUrl = AppUtils.getPreferenceString(app, "SHARED_PREF_BRAND_SHARE_URL");

        dashboard.findViewById(R.id.rate_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rating dialog is dismissed so the next getLatestDialog returns the share sheet.
        ShadowDialog.getLatestDialog().dismiss();

        dashboard.findViewById(R.id.share_shop_btn).performClick();
        ShareOptionsDialog sheet = (ShareOptionsDialog) ShadowDialog.getLatestDialog();
        // The first target fires a send intent addressed to one package, carrying the saved share
        // URL as its text.
        sheet.findViewById(R.id.whatsapp_ib).performClick();
        Intent whatsapp = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(shareUrl, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // The share event is counted from here, so only the tap on "more" below is measured.
        int shares = server.requests("product/share_event").size();
        dashboard.findViewById(R.id.share_shop_btn).performClick();
        ((ShareOptionsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.more_ib).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // "More" wraps the send in a system chooser, and the share event reaches the server
        // asynchronously, hence the wait.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        TestSupport.waitUntil("share event", () -> server.requests("product/share_event").size() == shares + 1);

        dashboard.findViewById(R.id.share_shop_btn).performClick();
        ((ShareOptionsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.edit_shop_ib).performClick();
        assertEquals(ShopSettingEditActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
