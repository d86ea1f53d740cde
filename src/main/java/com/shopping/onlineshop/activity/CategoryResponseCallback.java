/*
 * Handles the HTTP result of a category request from CategorySelectionActivity. Success and error
 * both hide the in-page loader and show the category layout. A successful type-8 response is
 * cached and then rendered. Success is judged by the status code kept in shared preferences, not
 * by the JSON body.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class CategoryResponseCallback extends HttpResponseHandler {
    final Context ctx;
    final CategorySelectionActivity activity;
    final int requestType;

    CategoryResponseCallback(CategorySelectionActivity categorySelectionActivity, Context handlerContext, String pageName, String eventName, Context context, int requestType) {
        super(handlerContext, pageName, eventName);
        this.activity = categorySelectionActivity;
        this.ctx = context;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        this.activity.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
        String statusCode = AppUtils.getPreferenceString(this.ctx, "SHARED_PREF_STATUS_CODE");
        // A null status counts as success, like "200". Any other value skips to the error toast.
        if (statusCode == null || statusCode.equals("200")) {
            switch (this.requestType) {
                case 8:
                    // The raw JSON text is cached under this key before loadCategories parses the
                    // same string. The cache is therefore written even if rendering then throws.
                    AppUtils.savePreferenceString(this.ctx, "category and size variation", result.toString());
                    this.activity.loadCategories(result.toString());
                    return;
                default:
                    return;
            }
        }
        AppUtils.showErrorToast(this.ctx);
    }

    @Override
    public void onError(Throwable error) {
        this.activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        this.activity.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
    }
}
