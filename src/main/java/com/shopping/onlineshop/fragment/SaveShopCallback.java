/*
 * Handles the reply to the basic shop-settings save sent by ShopBasicFragment. onSuccess reads a
 * status code from shared preferences ("SHARED_PREF_STATUS_CODE"), not from the response. Any
 * stored value other than "200" shows an error toast. Otherwise, for action code 18, it stores the
 * shop name as the brand name, shows a success toast and asks ShopSettingEditActivity to show its
 * customer tab.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.widget.Toast;

import com.shopping.onlineshop.activity.ShopSettingEditActivity;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class SaveShopCallback extends HttpResponseHandler {
    /**
     * Read only for its package-private shop field, to get the name that was just saved.
     */
    final ShopBasicFragment fragment;
    final Context activityContext;
    final int actionCode;


    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess(final JSONObject response) {
        String statusCode = AppUtils.getPreferenceString(this.activityContext, "SHARED_PREF_STATUS_CODE");
        if (response != null) {
            // A missing (null) status code counts as success, so only a stored non-"200" value
            // stops the flow.
            if (statusCode != null && !statusCode.equals("200")) {
                AppUtils.showErrorToast(this.activityContext);
                return;
            }
            switch (actionCode) {
                case 18:
                    if (fragment.shop != null && activityContext != null) {
                        AppUtils.savePreferenceString(activityContext, "SHARED_PREF_BRAND_NAME",
                                fragment.shop.getShopName());
                    }
                    if (activityContext != null && Toast.makeText(activityContext, "Shop Details Have Been Sucessfully Saved.", Toast.LENGTH_SHORT) != null) {
                        Toast.makeText(activityContext, "Shop Details Have Been Sucessfully Saved.", Toast.LENGTH_SHORT).show();
                    }

                    // The context is cast to ShopSettingEditActivity, so the callback must be
                    // built with that activity as its context.
                    if (activityContext != null) {
                        ((ShopSettingEditActivity) activityContext).showCustomerTab();
                    }
                    break;

            }
        }
    }

    SaveShopCallback(ShopBasicFragment fragment, Context mContext,
                     String screenShopSetting, String statusLoad, Context context, int actionCode) {
        super(mContext, screenShopSetting, statusLoad);

        this.fragment = fragment;
        this.activityContext = context;
        this.actionCode = actionCode;

    }
}
