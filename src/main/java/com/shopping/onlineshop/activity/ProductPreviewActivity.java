/*
 * Shows a preview of one product fetched from the server. onCreate finds the size layout, reads
 * the product id from the intent and, if a network is available, posts a request with code 14 that
 * carries the stored record id and that product id; otherwise it hides the loader and shows a
 * toast. bindProductDetails takes the reply JSON and copies the product fields into a
 * SaveProductModel. It then adds one size button per variant and fills the image pager, product
 * name, shop name and price views.
 */
package com.shopping.onlineshop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.layout.CirclePageIndicator;
import com.shopping.onlineshop.layout.FlowLayout;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.SaveProductModel;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductPreviewActivity extends BaseToolbarActivity {
    private FlowLayout sizeFlowLayout;
    /**
     * Stays "0" only when there is no intent; if the intent lacks the "product_id" extra,
     * getStringExtra returns null and null is sent as the product id.
     */
    private String prodId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_preview);

        if (getResources() != null) {
            setupToolbar(getResources().getString(R.string.preview_c), true);
        }

        if (getResources() != null) {
            TextView textView = (TextView) findViewById(R.id.ruppes_icon_tv);
            // The rupee font is loaded from the app assets on every creation and applied only to
            // the currency icon view.
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "rupee_foradian.ttf");
            textView.setTypeface(typeface);
        }

        if (getIntent() != null) {
            prodId = getIntent().getStringExtra("product_id");
        }

        // Order matters to the request builder: stored record uid first, product id second, passed
        // as one Object with request code 14.
        String params[] = {AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"), prodId};


        /**
         * Layout that receives the size buttons added dynamically
         */

        sizeFlowLayout = (FlowLayout) findViewById(R.id.add_size_flay);

        // sizeFlowLayout is looked up before the request is sent, because addSizeButton writes
        // into it when the reply is bound.
        if (AppUtils.isNetworkAvailable(this)) {
            requestProductDetails(this, ApiUrls.getProductUrl, 14, params);

        } else {
            // No request is made on this path, so the loader is hidden here or it would stay on
            // screen.
            findViewById(R.id.in_page_loader).setVisibility(View.GONE);
            AppUtils.showToast(this, "Network Connectivity Issue");
        }
    }

    /**
     * Inflating with a null root means the item layout gets no parent layout params at inflation;
     * the annotation silences that lint warning.
     */
    @SuppressLint("InflateParams")
    private void addSizeButton(String value, boolean isSelected) {
        Button button = (Button) LayoutInflater.from(ProductPreviewActivity.this).inflate(R.layout.custom_size_item, null);
        button.setText(value);

        // An OSS flag of true gives the gray background, false the green one.
        if (isSelected) {
            button.setBackgroundResource(R.drawable.rounded_with_shadow_gray_bg);
        } else {
            button.setBackgroundResource(R.drawable.rounded_with_shadow_green2_bg);
        }

        // Buttons are only appended; nothing here clears the layout, so binding the same reply
        // twice shows every size twice.
        sizeFlowLayout.addView(button);
    }

    /**
     * Returns with no view changes on a null reply. If the reply has no "product" object, the
     * model stays unfilled but the shop name is still set from preferences and the name view is
     * set from the empty model.
     */
    void bindProductDetails(JSONObject params) {

        if (params == null)
            return;

        JSONObject jsProduct = params.optJSONObject("product");

        SaveProductModel sProductModel = new SaveProductModel();

        if (jsProduct != null) {
            // JSON keys are stored under setters with other names: "brand_id" goes to size,
            // "category_id" to name, "product_name" to brand and "price" to status; later reads go
            // by these setter names.
            sProductModel.setSize(jsProduct.optString("brand_id"));
            sProductModel.setName(jsProduct.optString("category_id"));
            sProductModel.setBrand(jsProduct.optString("product_name"));
            // The price is read as a long, narrowed to int and turned into text: a price of 1299.5
            // gives 1299 and then "1299"; a missing price gives "0".
            sProductModel.setStatus((int) jsProduct.optLong("price") + "");

            ArrayList<String> images = new ArrayList<>();

            // getJSONArray throws when "img_URLs" is absent or not an array; the catch then skips
            // setImages, so no image list is stored from this reply.
            try {
                JSONArray jsImages = jsProduct.getJSONArray("img_URLs");
                for (int n = 0; n < jsImages.length(); n++) {
                    // Every space is removed from each URL, so "a b.jpg" becomes "ab.jpg".
                    images.add(jsImages.getString(n).replace(" ", ""));
                }
                sProductModel.setImages(images);
            } catch (Exception e) {

            }

            JSONArray jsArVariants = jsProduct.optJSONArray("variants");

            if (jsArVariants != null) {
                int count = jsArVariants.length();
                ArrayList<VariantModal> list = new ArrayList<>();
                for (int n = 0; n < count; n++) {
                    JSONObject jsvVariant = jsArVariants.optJSONObject(n);
                    VariantModal variant = new VariantModal();
                    // Variant keys map to other setter names: "price" to material, "size" to
                    // colour, "quantity" to size, "OSS" to featured and "size_value" to weight.
                    variant.setMaterial(jsvVariant.optString("price"));
                    variant.setColour(jsvVariant.optString("size"));
                    variant.setSize(jsvVariant.optString("quantity"));
                    variant.setFeatured(jsvVariant.optBoolean("OSS"));
                    variant.setWeight(jsvVariant.optString("size_value"));
                    list.add(variant);
                    // The button label is the variant's "size_value" and its style follows "OSS".
                    addSizeButton(variant.getWeight(), variant.isFeatured());
                }
                sProductModel.setVariants(list);
            }
        }

        TextView productName = (TextView) findViewById(R.id.product_name_tv);
        TextViewFonted shopName = (TextViewFonted) findViewById(R.id.product_shop_name_tv);
        shopName.setText(AppUtils.getPreferenceString(this, "SHARED_PREF_BRAND_NAME"));
        TextViewFonted price = (TextViewFonted) findViewById(R.id.product_price_tv);

        // The pager and its dot indicator are set up only when at least one image URL was parsed.
        if (sProductModel != null && sProductModel.getImages() != null && sProductModel.getImages().size() > 0) {

            ViewPager viewPager = (ViewPager) findViewById(R.id.prod_url_vp);
            ProductPreviewPagerAdapter adapter = new ProductPreviewPagerAdapter(this, this,
                    sProductModel.getImages());

            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);

            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            circlePageIndicator.setViewPager(viewPager);

        }

        // getBrand holds the "product_name" value.
        productName.setText(sProductModel.getBrand());
        if (sProductModel.getVariants() != null && sProductModel.getVariants().size() > 0) {
            // The price shown is the first variant's "price" (stored as material), not the
            // product-level price kept in status.
            price.setText(sProductModel.getVariants().get(0).getMaterial());
        }

    }


    /**
     * Builds the reply handler with the page tag "prod_preview_page" and action "load", then posts
     * the request built from the code and params through OkHttpHandler.
     */
    private void requestProductDetails(Context context, String url, int code, Object param) {
        ProductPreviewResponseHandler handler = new ProductPreviewResponseHandler(this, context,
                "prod_preview_page", "load", context);
        OkHttpHandler.request(context, url, RequestParams.buildParams(code, param), handler);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow runs onBackPressed and then still falls through to the superclass
        // handler, whose result is returned.
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

}
