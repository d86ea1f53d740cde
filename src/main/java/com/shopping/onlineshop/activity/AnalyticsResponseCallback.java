/*
 * Handles the HTTP result of a request made from AnalyticsActivity. Success and error both swap
 * the in-page loader for the analytics layout. On success, the JSON is routed by request type.
 * Success is judged by a status code kept in shared preferences, not by anything in the JSON body.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class AnalyticsResponseCallback extends HttpResponseHandler {
    final Context ctx;
    final AnalyticsActivity activity;
    final int requestType;

    AnalyticsResponseCallback(AnalyticsActivity analyticsActivity, Context handlerContext, String pageName, String eventName, Context context, int requestType) {
        super(handlerContext, pageName, eventName);
        this.activity = analyticsActivity;
        this.ctx = context;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.activity.findViewById(R.id.analytic_layout).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        String statusCode = AppUtils.getPreferenceString(this.ctx, "SHARED_PREF_STATUS_CODE");
        // A missing stored status counts as success, the same as "200". Any other value, such as
        // "500", skips the switch and shows the error toast.
        if (statusCode == null || statusCode.equals("200")) {
            switch (this.requestType) {
                // Only request type 28 is handled: it passes the whole response to loadOrders.
                // Every other type does nothing.
                case 28:
                    this.activity.loadOrders(result);
                    break;
                default:
                    break;
            }
            return;
        }
        AppUtils.showErrorToast(this.ctx);
    }

    @Override
    public void onError(Throwable error) {
        this.activity.findViewById(R.id.analytic_layout).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
    }
}
