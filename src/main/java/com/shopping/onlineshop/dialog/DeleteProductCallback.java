/*
 * Receives the response of the delete-product request sent by ShareOptionsDialog. Success is
 * judged from the status string read from preferences, not from the JSON body. On "200" the entry
 * at the dialog's position is removed from the shared list, the adapter is updated and the refresh
 * listener is notified. Any other value, or an error, shows a failure toast and leaves the list as
 * it was.
 */
package com.shopping.onlineshop.dialog;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class DeleteProductCallback extends HttpResponseHandler {

    final ShareOptionsDialog dialog;

    DeleteProductCallback(ShareOptionsDialog dialog, Context context, String requestPage,
                          String responseType) {
        super(context, requestPage, responseType);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        String value = AppUtils.getPreferenceString(dialog.activity,
                "SHARED_PREF_STATUS_CODE");
        if (value != null && value.equals("200")) {
            AppUtils.showToast(dialog.activity, "Deleted Successfully");
            // The position is the product's index in the list, and must be within the list's size.
            dialog.products.remove(dialog.position);
            // The new size is passed as both count arguments. notifyDataSetChanged then redraws
            // the list, and onRefresh lets the owner reload.
            dialog.productAdapter.updateProducts(dialog.products, dialog.products.size(), dialog.products.size(), false);
            dialog.productAdapter.notifyDataSetChanged();
            dialog.refreshListener.onRefresh();
        } else {
            AppUtils.showToast(dialog.activity, "Delete Failed, please retry");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        AppUtils.showToast(dialog.activity, "Delete Failed, please retry");
    }
}
