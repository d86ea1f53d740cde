package com.shopping.onlineshop.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.BasicInfoListener;
import com.shopping.onlineshop.callback.ImageResultListener;
import com.shopping.onlineshop.callback.StatusListener;
import com.shopping.onlineshop.callback.StringListListener;
import com.shopping.onlineshop.dialog.RatingDialog;
import com.shopping.onlineshop.dialog.ShareOptionsDialog;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.BasicInformationSended;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.modal.SendMailId;
import com.shopping.onlineshop.task.EmailAccountsTask;
import com.shopping.onlineshop.task.LocationAddressTask;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home screen of a shop owner. It asks for the brand details (42) and shows the brand name, the
 * shop link with a copy button, the banner and the logo. The device e-mails (39) and location (41)
 * are sent once. Its buttons open the screens that have no other entry, and Back asks before
 * leaving.
 */
public class DashBoardActivity extends BaseToolbarActivity implements StringListListener,
        BasicInfoListener, ImageResultListener, StatusListener, View.OnClickListener {

    private TextViewFonted brandNameTv, shopLinkTv;
    private ImageView bannerIv, logoIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setupToolbar(getString(R.string.shop_dashboard), false);

        brandNameTv = (TextViewFonted) findViewById(R.id.brand_name_tv);
        shopLinkTv = (TextViewFonted) findViewById(R.id.shop_link_tv);
        bannerIv = (ImageView) findViewById(R.id.dashboard_banner_iv);
        logoIv = (ImageView) findViewById(R.id.dashboard_logo_iv);
        findViewById(R.id.copy_link_btn).setOnClickListener(new CopyTextClickListener(this, shopLinkTv));

        int[] buttons = {R.id.analytics_btn, R.id.orders_btn, R.id.products_btn, R.id.add_product_btn,
                R.id.shop_setting_btn, R.id.share_shop_btn, R.id.faq_btn, R.id.rate_btn};
        for (int id : buttons)
            findViewById(id).setOnClickListener(this);

        if (AppUtils.isNetworkAvailable(this)) {
            sendRequest(ApiUrls.brandDetailsUrl, AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"), 42);
            // E-mails and location are sent until the server has taken them once.
            if (!AppUtils.getPreferenceBoolean(this, "mail id sended"))
                new EmailAccountsTask(this, this).execute("");
            if (!AppUtils.getPreferenceBoolean(this, "location sended"))
                new LocationAddressTask(this, this).execute("");
        } else {
            AppUtils.showToast(this, "Network Connectivity Issue");
        }
    }

    /**
     * The dashboard is single-task, so a later start (a type 2 push) arrives here and asks for the
     * brand details again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("is refeshing request", false) && AppUtils.isNetworkAvailable(this))
            sendRequest(ApiUrls.brandDetailsUrl, AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"), 42);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens may have changed the brand meanwhile (shop settings).
        populateViews();
    }

    private void sendRequest(String url, Object data, int requestCode) {
        OkHttpHandler.request(this, url, RequestParams.buildParams(requestCode, data),
                new DashBoardApiCallback(this, this, this, requestCode));
    }

    /**
     * Shows the brand saved in the preferences. The default banner shows when the server asks for
     * it or no banner was uploaded.
     */
    void populateViews() {
        brandNameTv.setText(AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_NAME"));
        shopLinkTv.setText(AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_URL"));
        String banner = AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_IMG_URL");
        if ("1".equals(AppUtils.getPreferenceString(this, "SHOW_DEFAULT_BANNER")) || !AppUtils.isValidString(banner))
            bannerIv.setImageResource(R.drawable.default_banner);
        else
            Picasso.with(this).load(banner).into(bannerIv);
        String logo = AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_LOGO_URL");
        if (AppUtils.isValidString(logo))
            Picasso.with(this).load(logo).into(logoIv);
    }

    @Override
    public void onStringsLoaded(ArrayList<String> values) {
        if (values != null && values.size() > 0) {
            SendMailId sendMailId = new SendMailId();
            sendMailId.setRecordUid(AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"));
            sendMailId.setRecipientEmails(values);
            sendRequest(ApiUrls.sendEmailUrl, sendMailId, 39);
        }
    }

    @Override
    public void onInfoReceived(BasicInformationSended info) {
        // Without a network location the record is empty and is not sent.
        if (info != null && AppUtils.isValidString(info.getLatitude()))
            sendRequest(ApiUrls.sendLocationUrl, info, 41);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.analytics_btn:
                intent = new Intent(this, AnalyticsActivity.class);
                break;
            case R.id.orders_btn:
                intent = new Intent(this, OrderManagementActivity.class);
                break;
            case R.id.products_btn:
                intent = new Intent(this, ProductListActivity.class);
                break;
            case R.id.add_product_btn:
                intent = new Intent(this, AddAndEditProductActivity.class);
                ProductEdit productEdit = new ProductEdit();
                productEdit.setEditable(false);
                intent.putExtra("product_edit", productEdit);
                break;
            case R.id.shop_setting_btn:
                intent = new Intent(this, ShopSettingEditActivity.class);
                break;
            case R.id.share_shop_btn:
                new ShareOptionsDialog(this, true, AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_SHARE_URL"),
                        shareDialog, AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_NAME"), null, null,
                        this, null, null, 0, null).show();
                break;
            case R.id.faq_btn:
                intent = new Intent(this, FAQWebViewActivity.class);
                intent.putExtra("WEB_PAGE_URL", getString(R.string.shop_faq_url));
                break;
            case R.id.rate_btn:
                new RatingDialog(this).show();
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.shop_exit_message)
                .setPositiveButton(android.R.string.yes, new MoveTaskToBackListener(this))
                .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                .show();
    }

    // The shop share sheet: WhatsApp, Facebook, Instagram and the system chooser, each with the
    // shop's share link as text.
    @Override
    public void onCompletedWithImage(boolean success, String text, String extra, Bitmap bitmap) {
        shareShop("com.whatsapp", extra);
    }

    @Override
    public void onCompleted(boolean success, String text, String extra) {
        shareShop("com.facebook.katana", extra);
    }

    @Override
    public void onImageLoaded(boolean success, String text, String extra, Bitmap bitmap) {
        shareShop("com.instagram.android", extra);
    }

    @Override
    public void onImageSaved(boolean success, String text, String extra, Bitmap bitmap) {
        shareShop(null, extra);
    }

    private void shareShop(String appPackage, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        try {
            if (appPackage != null) {
                intent.setPackage(appPackage);
                startActivity(intent);
            } else {
                startActivity(Intent.createChooser(intent, getString(R.string.share_shop_c)));
            }
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this, "App not installed");
        }
    }

    // The shop sheet has nothing to start when it opens or closes.
    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }
}
