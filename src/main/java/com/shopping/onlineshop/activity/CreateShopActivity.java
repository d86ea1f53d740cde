package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.CreateShopModel;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Creates the shop from its name and e-mail (request 7). On success the brand is saved and the
 * first product is added.
 */
public class CreateShopActivity extends BaseToolbarActivity implements View.OnClickListener {

    private EditText shopNameEt, emailIdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop);
        setupToolbar(getString(R.string.shop_create_title), false);

        shopNameEt = (EditText) findViewById(R.id.shop_name_et);
        emailIdEt = (EditText) findViewById(R.id.email_id_et);
        // The first account's e-mail is offered, as in the shop settings.
        ArrayList<String> emailList = AppUtils.getGoogleEmails(this);
        if (emailList != null && emailList.size() > 0)
            emailIdEt.setText(emailList.get(0));
        findViewById(R.id.done_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String shopName = shopNameEt.getText().toString().trim();
        String email = emailIdEt.getText().toString().trim();
        if (!AppUtils.isValidString(shopName)) {
            AppUtils.showToast(this, getString(R.string.shop_enter_name));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtils.showToast(this, getString(R.string.shop_enter_valid_email));
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, "Network Connectivity Issue");
            return;
        }
        AppUtils.hideKeyboard(this);
        CreateShopModel createShopModel = new CreateShopModel();
        createShopModel.setRecordUid(AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"));
        createShopModel.setShopName(shopName);
        createShopModel.setEmail(email);
        // CreateShopApiCallback makes the button clickable again.
        v.setClickable(false);
        CreateShopApiCallback callback = new CreateShopApiCallback(this, this, "create_shop_page", "create_shop", this, 7);
        OkHttpHandler.request(this, ApiUrls.createShopUrl, RequestParams.buildParams(7, createShopModel), callback);
    }

    /**
     * Saves the brand from the reply, as sign-in does, and opens the add product screen.
     */
    void saveBrandAndOpenProducts(JSONObject response) {
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_ID", response.optString("brand_id"));
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_URL", response.optString("brand_url"));
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_SHARE_URL", response.optString("share_url"));
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_IMG_URL", response.optString("banner_img_URL"));
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_NAME", response.optString("brand_name"));
        AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_LOGO_URL", response.optString("logo_img_URL"));
        AppUtils.savePreferenceString(this, "SHOW_DEFAULT_BANNER", response.optBoolean("show_default") ? "1" : "0");

        Intent intent = new Intent(this, AddAndEditProductActivity.class);
        ProductEdit productEdit = new ProductEdit();
        productEdit.setEditable(false);
        intent.putExtra("product_edit", productEdit);
        startActivity(intent);
        finish();
    }
}
