/*
 * Handles the server reply for product requests made from AddAndEditProductActivity. Success and
 * error both clear isImageUploading and make the done button clickable again. A success whose
 * stored status code is neither null nor "200" then only shows an error toast. Otherwise the reply
 * is routed by action type. Types 9 and 10 set the first-add flag and, when the activity is
 * saving, open ProductListActivity. Type 12 fills the edit form from the returned JSON.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class ProductSaveCallback extends HttpResponseHandler {
    final Context ctx;
    final AddAndEditProductActivity activity;
    final int actionType;

    ProductSaveCallback(AddAndEditProductActivity addAndEditProductActivity, Context handlerContext, String pageName, String eventName, Context context, int actionType) {
        super(handlerContext, pageName, eventName);
        this.activity = addAndEditProductActivity;
        this.ctx = context;
        this.actionType = actionType;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        String statusCode = AppUtils.getPreferenceString(this.activity.context, "SHARED_PREF_STATUS_CODE");
        // The flag and button are reset before the status check, so a rejected save also leaves
        // the done button usable.
        this.activity.isImageUploading = false;
        this.activity.findViewById(R.id.done_button).setClickable(true);
        // A null status is treated as success, the same as "200".
        if (statusCode != null) {
            if (!statusCode.equals("200")) {
                AppUtils.showErrorToast(this.ctx);
                return;
            }
        }
        String firstTime = AppUtils.getPreferenceString(this.activity.context, "SHARED_PREF_ADD_PROD_FIRST_TIME");
        // Written on every success that passes the status check, whatever the action type,
        // including 12 and unknown types.
        AppUtils.savePreferenceString(this.ctx, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
        Intent intent;
        switch (this.actionType) {
            case 9:
                // Written only while no value is stored; an existing value is left as it is.
                if (firstTime == null) {
                    AppUtils.savePreferenceString(this.activity.context, "SHARED_PREF_ADD_PROD_FIRST_TIME", "1");
                }
                if (this.activity.isSaving) {
                    intent = new Intent(this.activity.context, ProductListActivity.class);
                    // Type 9 flags the list screen with isProductAdded. When isSaving is false,
                    // the success is silent.
                    intent.putExtra("isProductAdded", true);
                    this.activity.startActivity(intent);
                    return;
                }
                return;
            case 10:
                if (firstTime == null) {
                    AppUtils.savePreferenceString(this.activity.context, "SHARED_PREF_ADD_PROD_FIRST_TIME", "1");
                }
                if (this.activity.isSaving) {
                    Toast.makeText(this.ctx, "Product Has Been Sucessfully Saved.", Toast.LENGTH_SHORT).show();
                    intent = new Intent(this.activity.context, ProductListActivity.class);
                    // optString gives "" when the reply lacks product_id, so the extra is always a
                    // string.
                    intent.putExtra("product_id", obj.optString("product_id"));
                    this.activity.startActivity(intent);
                    return;
                }
                return;
            case 12:
                // Case 12 hides the loader and shows the form before filling it from the response.
                this.activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
                this.activity.findViewById(R.id.product_layout).setVisibility(View.VISIBLE);
                this.activity.fetchProductDetails(obj.toString());
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        this.activity.isImageUploading = false;
        this.activity.findViewById(R.id.done_button).setClickable(true);
    }
}
