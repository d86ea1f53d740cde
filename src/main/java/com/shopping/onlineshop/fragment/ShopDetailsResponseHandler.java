package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.shopping.onlineshop.activity.DashBoardActivity;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

/**
 * Handles the reply to a shop-details save. Only request code 18 shows the confirmation toast and
 * opens the dashboard through the hosting fragment, while that is still attached.
 */
class ShopDetailsResponseHandler extends HttpResponseHandler {
    final KycFragment host;
    final Context activityContext;
    final int requestCode;

    ShopDetailsResponseHandler(KycFragment host, Context context, String category, String action, Context activityContext, int requestCode) {
        super(context, category, action);
        this.host = host;
        this.activityContext = activityContext;
        this.requestCode = requestCode;
    }

    @Override
    public void onError( Throwable error) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The base handler saves this code before it posts the callback, but only when the body
        // parsed as a JSON object. A missing value is treated like 200.
        String statusCode = AppUtils.getPreferenceString(this.activityContext, "SHARED_PREF_STATUS_CODE");
        if (response != null) {
            if (statusCode != null && !statusCode.equals("200")) {
                AppUtils.showErrorToast(this.activityContext);
            } else {
                if (this.requestCode == 18) {
                    if (this.activityContext != null && Toast.makeText(this.activityContext, "Shop Details Have Been Sucessfully Saved.", Toast.LENGTH_SHORT) != null) {
                        Toast.makeText(this.activityContext, "Shop Details Have Been Sucessfully Saved.", Toast.LENGTH_SHORT).show();
                        // A reply that comes after the user left the screen opens nothing.
                        if (this.host.isAdded()) {
                            Intent intent = new Intent(this.activityContext, DashBoardActivity.class);
                            this.host.startActivity(intent);
                        }
                    }

                }
            }
        }
    }
}
