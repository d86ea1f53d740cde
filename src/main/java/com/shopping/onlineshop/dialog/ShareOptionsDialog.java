/*
 * Shows a full-screen translucent panel of share and action buttons for either a shop or a single
 * product, chosen by the isShop flag. The constructor only stores its arguments. onCreate picks
 * the layout, sizes the window to the display, sets headings, wires the buttons to onClick and
 * slides the panel in. Share buttons hand the name, text and bitmap to the owning activity, which
 * must implement ImageResultListener. Edit and preview buttons start other activities. Delete goes
 * through a confirmation alert whose yes button calls deleteProduct, after which
 * DeleteProductCallback edits the shared product list and adapter.
 */
package com.shopping.onlineshop.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.ProductAdapter;
import com.shopping.onlineshop.activity.AddAndEditProductActivity;
import com.shopping.onlineshop.activity.ProductPreviewActivity;
import com.shopping.onlineshop.activity.ShopSettingEditActivity;
import com.shopping.onlineshop.callback.ImageResultListener;
import com.shopping.onlineshop.callback.RefreshListener;
import com.shopping.onlineshop.callback.StatusListener;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.modal.ProductItemModelNew;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;

/**
 * Acts as its own click listener for every wired button and for the background layout, so one
 * switch in onClick routes all taps.
 */
public class ShareOptionsDialog extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Public because DeleteProductCallback and StatusCheckCallback reach the activity through the
     * dialog for preferences and toasts. The share methods also cast it to ImageResultListener.
     */
    public Activity activity;
    private String shareText;
    private String productName;
    private boolean isShop;
    private ShareDialog shareDialog;
    private StatusListener actionListener;
    private LinearLayout sliderLayout;

    /**
     * Image handed to the activity by the WhatsApp, Instagram and more share paths. The Facebook
     * path sends only text.
     */
    private Bitmap bitmap;
    private boolean firstTimeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on isShop, so the flag must be set before the first show(). The
        // constructor sets it.
        if (isShop)
            setContentView(R.layout.shared_dailog_shop);
        else
            setContentView(R.layout.shared_dialog_product);

        loadFirstTimeFlag();

        // Copies the display's pixel size into the window attributes so the dialog covers the
        // whole screen, on top of the fullscreen theme passed to super.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        // A tap on the background layout falls to onClick's default branch and dismisses the
        // dialog.
        RelativeLayout lay=(RelativeLayout)findViewById(R.id.share_dialog_lay);
        lay.setOnClickListener(this);
        LinearLayout productTxtLay = (LinearLayout) findViewById(R.id.shop_setting_txt_lay);
        LinearLayout productIconLay = (LinearLayout) findViewById(R.id.shop_setting_icon_lay);
        TextView share_heading=(TextView)findViewById(R.id.share_heading);
        TextView share_heading_detail=(TextView)findViewById(R.id.share_heading_detail);
        if (isShop) {
            share_heading_detail.setText(activity.getResources().getString(R.string.share_shop_detail));
            share_heading.setText(activity.getResources().getString(R.string.share_shop_c));
            // Only the text row is checked for null, so the icon row must exist whenever the text
            // row does.
            if (productTxtLay != null) {
                productTxtLay.setVisibility(View.VISIBLE);
                productIconLay.setVisibility(View.VISIBLE);
            }
        } else {
            share_heading_detail.setText(activity.getResources().getString(R.string.share_shop_detail));
            share_heading.setText(activity.getResources().getString(R.string.share));
            if (productTxtLay != null) {
                productTxtLay.setVisibility(View.GONE);
                productIconLay.setVisibility(View.GONE);
            }
        }
        // Panel that animateSlider slides in here and slides out on cancel.
        sliderLayout = (LinearLayout) findViewById(R.id.show_catalog_product_slider_layout);

        ((ImageButton) findViewById(R.id.whatsapp_ib)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.facebook_ib)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.instragram_ib)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.more_ib)).setOnClickListener(this);
        // The button ids differ per layout. The shop layout has cancel, preview and edit, and the
        // product layout adds delete. An id missing from the inflated layout gives null and fails
        // on setOnClickListener.
        if (isShop) {
            ((ImageButton) findViewById(R.id.cancel_shop_ib)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.preview_shop_ib)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.edit_shop_ib)).setOnClickListener(this);
        } else {
            ((ImageButton) findViewById(R.id.edit_ib)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.preview_ib)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.cancel_ib)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.delete_ib)).setOnClickListener(this);
        }
        // sliderVisible starts true, so this first call slides the panel up.
        animateSlider();
    }

    /**
     * Inflates nothing. products, position, productAdapter and refreshListener are used only on
     * the delete path, where position must be a valid index into products.
     */
    public ShareOptionsDialog(Activity activity, boolean isShop, String shareText,
                              ShareDialog shareDialog, String productName, String productId, Bitmap bitmap,
                              StatusListener actionListener,ProductAdapter productAdapter,ArrayList<ProductItemModelNew> products,int position, RefreshListener refreshListener) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.isShop = isShop;
        this.shareText = shareText;
        this.productName = productName;
        this.productId = productId;
        this.shareDialog = shareDialog;
        this.bitmap = bitmap;
        this.actionListener = actionListener;
        this.products= products;
        this.position= position;
        this.refreshListener =refreshListener;
        this.productAdapter= productAdapter;
    }

    /**
     * These package-private fields, together with products and position at the end of the class,
     * are read by DeleteProductCallback after a successful delete.
     */
    RefreshListener refreshListener ;
    /**
     * Also sent as the product name of the ProductEdit for the edit screen, and as the
     * "product_id" extra for the preview.
     */
    String productId;
    ProductAdapter productAdapter;
    /**
     * Each share method casts the activity to ImageResultListener, so an activity that does not
     * implement it throws ClassCastException. The null check covers only a missing activity.
     */
    private void shareToWhatsapp() {
        if (activity != null)
            ((ImageResultListener) activity).onCompletedWithImage(isShop, productName,
                    shareText, bitmap);
    }

    /**
     * Uses onCompleted, which takes no bitmap.
     */
    private void shareToFacebook() {
        if (activity != null)
            ((ImageResultListener) activity).onCompleted(isShop, productName,
                    shareText);
    }

    private void shareToInstagram() {
        if (activity != null)
            ((ImageResultListener) activity).onImageLoaded(isShop, productName,
                    shareText, bitmap);
    }

    private void shareToMore() {
        if (activity != null)
            ((ImageResultListener) activity).onImageSaved(isShop, productName,
                    shareText, bitmap);
    }

    /**
     * True slides the panel in. The cancel branches set it false before calling animateSlider,
     * which then slides the panel out and closes the dialog.
     */
    boolean sliderVisible = true;

    private void animateSlider() {
        if (sliderVisible) {
            sliderLayout.setVisibility(View.VISIBLE);
            Animation slideUp = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_up);
            sliderLayout.startAnimation(slideUp);
        } else {
            // Hides the panel at once and plays the slide-down, then dismisses through a Handler
            // on the calling thread's looper after 100 ms.
            sliderLayout.setVisibility(View.GONE);
            Animation slideDown = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_down);
            sliderLayout.startAnimation(slideDown);
            new Handler().postDelayed(new DismissDialogRunnable(this), 100);
        }
    }

    /**
     * Called only from the more option. With a network it stores "-1" before the request, so
     * onClick then skips its "-2" write and the onClose call for that tap. Without a network
     * nothing is stored, and the "-2" path runs.
     */
    private void sendShareEvent() {
        if (AppUtils.isNetworkAvailable(activity)) {
            AppUtils.savePreferenceString(activity,
                    "SHARED_PREF_ADD_PROD_FIRST_TIME",
                    "-1");

            String userId = AppUtils.getPreferenceString(activity,
                    "SHARED_PREF_RUID");

            String requestName = "forgot_password_page";

            StatusCheckCallback responseHandler = new StatusCheckCallback(this,
                    activity, requestName, "success");

            // The response goes to StatusCheckCallback.
            OkHttpHandler.request(activity, ApiUrls.SHARE_EVENT_URL,
                    RequestParams.buildParams(31, userId), responseHandler);

        } else {
            AppUtils.showToast(activity, "Network Connectivity Issue");
        }

    }

    // the flag is set while the stored value is missing, "1" or "-2"
    private void loadFirstTimeFlag() {
        // Runs from onCreate, so the flag reflects the value stored when the dialog is first
        // shown.
        String value = AppUtils.getPreferenceString(activity,
                "SHARED_PREF_ADD_PROD_FIRST_TIME");
        // && binds tighter than ||, so this reads as null, or "1", or "-2". A stored "-1", for
        // example, leaves the flag false.
        if (value == null
                || value != null
                && (value.equals("1") || value
                .equals("-2"))) {
            firstTimeFlag = true;
        } else {
            firstTimeFlag = false;
        }
    }

    /**
     * ConfirmDeleteListener passes this dialog's productId. The outcome is handled by
     * DeleteProductCallback.
     */
    final void deleteProduct(final String productId) {
        // Without a network a toast is shown and the list is unchanged. This dialog was already
        // dismissed before the confirmation.
        if (AppUtils.isNetworkAvailable(activity)) {
            String requestName = "product_list_page";

            DeleteProductCallback responseHandler = new DeleteProductCallback(this,
                    activity, requestName, "success");

            // DeleteProductCallback receives the response and is the only place the list changes.
            OkHttpHandler.request(activity, ApiUrls.DELETE_PRODUCT_URL,
                    RequestParams.buildParams(11, productId), responseHandler);

        } else {
            AppUtils.showToast(activity, "Network Connectivity Issue");
        }

    }

    /**
     * Runs right after this dialog has been dismissed, so the alert appears on its own. Yes leads
     * to deleteProduct through ConfirmDeleteListener, and no closes only the alert.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(getContext())
                .setTitle(productName)
                .setMessage(
                        getContext().getResources().getString(
                                R.string.confirm_delete_product_text))
                .setPositiveButton(android.R.string.yes,
                        new ConfirmDeleteListener(this))
                .setNegativeButton(android.R.string.no, new CancelDeleteListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onClick(View v) {
        // Set only by the four share buttons, and drives the preference update after the switch.
        boolean isShopSharingClicked = false;

        switch (v.getId()) {
            case R.id.whatsapp_ib:
                shareToWhatsapp();
                isShopSharingClicked = true;
                break;
            case R.id.facebook_ib:
                shareToFacebook();
                isShopSharingClicked = true;
                break;
            case R.id.instragram_ib:
                shareToInstagram();
                isShopSharingClicked = true;
                break;
            case R.id.more_ib:
                shareToMore();
                // Only this share path also reports a share event to the server.
                sendShareEvent();
                isShopSharingClicked = true;
                break;

            case R.id.edit_shop_ib:
                // Dismisses before starting the settings screen, so the panel is gone when the
                // user returns.
                dismiss();
                Intent i = new Intent(activity, ShopSettingEditActivity.class);
                activity.startActivity(i);
                break;
            case R.id.preview_shop_ib:
                dismiss();
                String shop_website = AppUtils.getPreferenceString(activity,
                        "SHARED_PREF_BRAND_URL");
                if (AppUtils.isValidString(shop_website)) {
                    // A link that can't be opened, like a missing or invalid stored URL, shows a
                    // toast instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(shop_website));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showToast(activity,"NO SHOP");
                    }
                } else {
                    AppUtils.showToast(activity,"NO SHOP");
                }
                break;
            // Notifies the listener and slides the panel out. The delayed DismissDialogRunnable
            // closes the dialog, so this branch does not call dismiss itself.
            case R.id.cancel_shop_ib:
                actionListener.onOpen();
                sliderVisible = false;
                animateSlider();
                break;
            case R.id.edit_ib:
                dismiss();
                // The edit screen gets a ProductEdit marked editable, with productId stored in its
                // product name field.
                ProductEdit edit = new ProductEdit();
                edit.setEditable(true);
                edit.setProductName(productId);
                Intent intent = new Intent(activity, AddAndEditProductActivity.class);
                intent.putExtra("product_edit", edit);
                activity.startActivity(intent);
                break;
            case R.id.preview_ib:
                dismiss();
                Intent previewintent = new Intent(activity, ProductPreviewActivity.class);
                previewintent.putExtra("product_id", productId);
                activity.startActivity(previewintent);
                break;
            // Unlike the shop cancel, this branch also dismisses at once instead of waiting for
            // the delayed dismiss.
            case R.id.cancel_ib:
                actionListener.onOpen();
                sliderVisible = false;
                animateSlider();
                dismiss();
                break;
            // Closes this dialog first, then asks for confirmation in a separate alert.
            case R.id.delete_ib:
                dismiss();
                confirmDelete();
                break;
            // Reached by the background layout and any other wired view, and closes without the
            // slide animation.
            default:
                dismiss();
                break;
        }

        // after a share option, store "-2" unless the share event already stored "-1"
        if (isShopSharingClicked) {
            // The preference is read twice, and a null value counts as not "-1". A stored "1"
            // becomes "-2" and onClose runs. A stored "-1", as after a more share with a network,
            // leaves both untouched.
            if (AppUtils.getPreferenceString(activity,
                    "SHARED_PREF_ADD_PROD_FIRST_TIME") == null
                    || !AppUtils.getPreferenceString(activity,
                    "SHARED_PREF_ADD_PROD_FIRST_TIME").equals(
                    "-1")) {
                AppUtils.savePreferenceString(activity,
                        "SHARED_PREF_ADD_PROD_FIRST_TIME",
                        "-2");
                actionListener.onClose();
            }
        }
    }

    /**
     * The same list object that was passed to the constructor, so a removal by
     * DeleteProductCallback also changes the caller's list.
     */
    ArrayList<ProductItemModelNew> products;
    int position;
}
