/*
 * Handles the sign-up reply for MobileNumberFragment. For request code 1 it hides the progress
 * bar, and only a stored "200" status passes the response on to handleSignUpResponse. Other
 * statuses and onError show an error toast.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class SignUpCallback extends HttpResponseHandler {
    final int requestCode;
    final Object requestObject;
    /**
     * Toasts use this context instead of fragment.getActivity().
     */
    final Context activityContext;
    final MobileNumberFragment fragment;

    SignUpCallback(MobileNumberFragment fragment, Context context, String requestPage, String actionName, int requestCode, Object requestObject, Context activityContext) {
        super(context, requestPage, actionName);
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.requestObject = requestObject;
        this.activityContext = activityContext;
    }

    @Override
    public void onSuccess(JSONObject response) {

        String status = "";
        // getActivity() is only read while attached; otherwise status stays "" and the reply ends
        // in an error toast.
        if (fragment.isAdded()) {
            status = AppUtils.getPreferenceString(fragment.getActivity().getApplicationContext(), "SHARED_PREF_STATUS_CODE");
        }
        switch (requestCode) {
            case 1:
                if (fragment.getView() != null)
                    fragment.getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // A null status also leads to the error toast.
                if ((status != null && status.equals("200"))) {
                    fragment.handleSignUpResponse(response,requestObject);
                } else {
                    AppUtils.showErrorToast(activityContext);
                }
                break;

            // Other request codes do nothing, leaving the progress bar visible.
            default:

                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.getView() != null)
            fragment.getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
        AppUtils.showErrorToast(activityContext);
    }
}
