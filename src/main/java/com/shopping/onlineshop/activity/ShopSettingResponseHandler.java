/*
 * Handles replies to shop-setting requests by the action code given at construction: a null
 * response does nothing, a non-200 stored status shows the error toast, and a failed request
 * clears the activity's uploading flag.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class ShopSettingResponseHandler extends HttpResponseHandler {

	final ShopSettingEditActivity activity;
	final Context context;
	final int action;
	ShopSettingResponseHandler(ShopSettingEditActivity activity, Context handlerContext, String pageName,
			String eventName, Context context, int action) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.context = context;
		this.action = action;

	}

	@Override
	public void onSuccess(JSONObject response) {
		String statusCode = AppUtils.getPreferenceString(context, "SHARED_PREF_STATUS_CODE");
		if(response != null){
			// A missing stored status is handled the same as "200" here, so only an explicit other
			// code counts as failure.
			if(statusCode==null  || statusCode.equals("200")){
				// Action 17 passes the reply to populateShop. Action 18 opens the
				// dashboard.
				switch(action){
				case 17:
					activity.populateShop(response);
					break;
				case 18:
					Intent intent = new Intent(context, DashBoardActivity.class);
					activity.startActivity(intent);
					break;
				}
			}else{
				AppUtils.showErrorToast(context);
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		activity.uploading = false;
	}
}
