package com.shopping.onlineshop.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.ProductAdapter;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.CancelListener;
import com.shopping.onlineshop.callback.ImageLoadListener;
import com.shopping.onlineshop.callback.ImageResultListener;
import com.shopping.onlineshop.dialog.ShareOptionsDialog;
import com.shopping.onlineshop.layout.SwipeToRefreshLayout;
import com.shopping.onlineshop.modal.ProductItemModelNew;
import com.shopping.onlineshop.modal.ProductListRequestModel;
import com.shopping.onlineshop.parser.ProductListParser;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the shop's products, newest first, ten to a page. Pull down reloads the first page and
 * scrolling to the end loads the next. A tap on a product opens its share sheet, which also leads
 * to edit, preview and delete.
 */
public class ProductListActivity extends BaseToolbarActivity implements ImageLoadListener,
        ImageResultListener, CancelListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Share channel used when the first product is shared from the share sheet: 0 WhatsApp,
     * 1 Facebook, 2 Instagram, 3 other apps.
     */
    static long defaultShareMode = 0;
    SwipeToRefreshLayout swipeRefreshLayout;
    TextView titleText;
    /**
     * The one list shown; rows and the share sheet keep this same instance.
     */
    ArrayList<ProductItemModelNew> products = new ArrayList<>();
    private ArrayList<ProductItemModelNew> pageProducts;
    int currentPage = 0;
    int nextPage = 1;
    int selectedIndex;
    int listedCount;
    private ProductAdapter productAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private boolean showShareMessage;
    /**
     * Set by a "share this product" push (type 6): the product whose share sheet opens once listed.
     */
    private String shareProductId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        setupToolbar(getResources().getString(R.string.listed_product), true);
        titleText = (TextView) findViewById(R.id.toolbar_txt_view);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new ProductShareCallback(this));
        showShareMessage = getIntent().getBooleanExtra("isProductAdded", false);
        if (getIntent().getIntExtra("share_dialog_check", 0) == 1)
            shareProductId = getIntent().getStringExtra("product_id");
        swipeRefreshLayout = (SwipeToRefreshLayout) findViewById(R.id.refresh_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.product_listview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, products, 1);
        recyclerView.setAdapter(productAdapter);
        onRefresh();
    }

    /**
     * Asks for the first page again; its reply replaces the list.
     */
    @Override
    public void onRefresh() {
        nextPage = 1;
        ProductListRequestModel request = new ProductListRequestModel();
        request.setBrandId(AppUtils.getPreferenceString(context, "SHARED_PREF_BRAND_ID"));
        request.setPageSize(10);
        request.setSortOrder("upload_date desc");
        request.setPageNumber(nextPage);
        request.setRuid(AppUtils.getPreferenceString(context, "SHARED_PREF_RUID"));
        if (AppUtils.isNetworkAvailable(context)) {
            sendRequest(context, ApiUrls.listProductsUrl, 15, request, true, "success");
        } else {
            AppUtils.showToast(context, "Network Connectivity Issue");
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    void sendRequest(Context ctx, String url, int type, Object data, boolean isRefresh, String event) {
        ProductListApiCallback callback = new ProductListApiCallback(this, ctx, "product_list_page", event, isRefresh);
        OkHttpHandler.request(ctx, url, RequestParams.buildParams(type, data), callback);
    }

    /**
     * Keeps the page's products and the shop's total product count, shown in the title.
     */
    void handleProductListResponse(JSONObject response) {
        pageProducts = ProductListParser.parseProducts(response);
        JSONObject result = response.optJSONObject("result");
        listedCount = result == null ? 0 : result.optInt("count");
        titleText.setText(getResources().getString(R.string.listed_product) + " (" + listedCount + ")");
    }

    /**
     * A refresh replaces the list and starts paging anew; a later page is appended.
     */
    void notifyDataSetChanged(boolean isRefresh) {
        if (isRefresh) {
            products.clear();
            // The adapter has one row more than products: the share message.
            recyclerView.setOnScrollListener(new ProductListLoadMoreListener(this, layoutManager, listedCount + 1));
        }
        if (pageProducts != null) {
            products.addAll(pageProducts);
        }
        currentPage = nextPage;
        productAdapter.updateProducts(products, listedCount, 1, showShareMessage);
        for (int i = 0; shareProductId != null && i < products.size(); i++) {
            if (shareProductId.equals(products.get(i).getProductId())) {
                shareProductId = null;
                onImageFailed(null, i, null);
            }
        }
    }

    void shareProduct(boolean isShop, String productId, String name, ShareDialog dialog, String imageUrl, String productUrl, long shareMode) {
        new ProductShareClickListener(this, shareMode, productUrl, null).onClick(null);
    }

    void showAddProductHint() {
        AppUtils.showToast(context, getResources().getString(R.string.add_product_hint));
    }

    /**
     * A tap on a product row opens the share sheet for that product.
     */
    @Override
    public void onImageFailed(View view, int position, Bitmap bitmap) {
        selectedIndex = position;
        ProductItemModelNew item = products.get(position);
        new ShareOptionsDialog(this, false, item.getProductUrl(), shareDialog, item.getProductName(),
                item.getProductId(), bitmap, new ProductShareDialogListener(this, shareDialog), productAdapter,
                products, position, new ProductCountDecrementListener(this)).show();
    }

    @Override
    public void onImageLoaded(View view, int position, Bitmap bitmap) {
        onImageFailed(view, position, bitmap);
    }

    /**
     * The share button of the message row shares the newest product.
     */
    @Override
    public void onDismiss() {
        onImageFailed(null, 0, null);
    }

    @Override
    public void onCompletedWithImage(boolean isShop, String title, String text, Bitmap bitmap) {
        shareTo("com.whatsapp", title, text, bitmap);
    }

    @Override
    public void onCompleted(boolean isShop, String title, String text) {
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(text)).build());
    }

    @Override
    public void onImageLoaded(boolean isShop, String title, String text, Bitmap bitmap) {
        shareTo("com.instagram.android", title, text, bitmap);
    }

    @Override
    public void onImageSaved(boolean isShop, String title, String text, Bitmap bitmap) {
        shareTo(null, title, text, bitmap);
    }

    /**
     * Sends the text, with the image when there is one, to the given app, or to a chooser of all
     * apps when none is given.
     */
    private void shareTo(String app, String title, String text, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title == null ? text : title + " " + text);
        try {
            String image = bitmap == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);
            if (image != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
            }
        } catch (Exception e) {
            // the image could not be stored; the text alone is shared
        }
        if (app == null) {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
            return;
        }
        intent.setPackage(app);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(context, "App not installed");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
