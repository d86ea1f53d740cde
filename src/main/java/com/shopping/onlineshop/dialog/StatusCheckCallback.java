/*
 * Response handler for the share-event request that ShareOptionsDialog sends on the more option.
 * It keeps the dialog so the dialog's activity can be used for the preference lookup.
 */
package com.shopping.onlineshop.dialog;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class StatusCheckCallback extends HttpResponseHandler {

    final ShareOptionsDialog dialog;

    StatusCheckCallback(ShareOptionsDialog dialog, Context context, String requestName,
                        String responseType) {
        super(context, requestName, responseType);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Success is judged from the status string stored in preferences, not from the JSON body.
        String value = AppUtils.getPreferenceString(dialog.activity,
                "SHARED_PREF_STATUS_CODE");
        if (value != null && value.equals("200")) {
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
