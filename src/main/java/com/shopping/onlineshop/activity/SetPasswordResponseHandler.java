/*
 * Finishes the set-password request: both outcomes re-enable the create-password button, and on a
 * stored "200" status it marks login complete and opens the next screen by flow code. Flow 20 also
 * marks the shop-creation and add-product steps done and goes to the dashboard; any other flow
 * goes to shop creation.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class SetPasswordResponseHandler extends HttpResponseHandler {

	final SetPasswordVerificationActivity activity;
	final int flow;
	SetPasswordResponseHandler(SetPasswordVerificationActivity activity ,Context handlerContext, String pageName, String eventName, int flow) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.flow = flow;
	}

	@Override
	public void onError(Throwable error) {
		activity.findViewById(R.id.create_password).setEnabled(true);
	}
	@Override
	public void onSuccess(JSONObject response) {
		activity.findViewById(R.id.create_password).setEnabled(true);
		String statusCode = AppUtils.getPreferenceString(activity.context, "SHARED_PREF_STATUS_CODE");
		// A null or non-200 status shows the generic error toast and opens no new screen, so the
		// user can retry here.
		if(statusCode != null && statusCode.equals("200")){
			AppUtils.savePreferenceString(activity.context, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
			if(flow == 20){
				AppUtils.savePreferenceString(activity.context, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "1");
				AppUtils.savePreferenceString(activity.context, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
				Intent intent = new Intent(activity.context, DashBoardActivity.class);
				activity.startActivity(intent);
			}else{
				Intent intent = new Intent(activity.context, CreateShopActivity.class);
				activity.startActivity(intent);
			}
		}else{
			AppUtils.showErrorToast(activity.context);
		}
	}

}
