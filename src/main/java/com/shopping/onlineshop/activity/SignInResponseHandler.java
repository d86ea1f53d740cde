/*
 * Processes the sign-in reply by the handler's action code, and only action 6 is handled. On a
 * stored "200" status the reply's account and brand fields are saved to preferences and the next
 * screen is chosen from "nextwindow"; "400" shows the wrong-credentials message, anything else the
 * generic error toast. A network error re-enables the go button and hides the progress bar; a
 * reply with another action code only re-enables the button.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class SignInResponseHandler extends HttpResponseHandler {

	final SignInActivity activity;
	final Context context;
	final int action;
	final Object loginModel;

	SignInResponseHandler(SignInActivity activity,
			Context handlerContext, String pageName, String eventName, Context context, int action, Object loginModel) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.context = context;
		this.action = action;
		this.loginModel = loginModel;
	}
	@Override
	public void onSuccess(JSONObject response) {
		// Re-enabled before any branch, so the user can try again after any reply.
		activity.findViewById(R.id.go_button).setEnabled(true);
		String statusCode = AppUtils.getPreferenceString(context, "SHARED_PREF_STATUS_CODE");
		switch(action){
		case 6:
			activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
			if(statusCode!=null && statusCode.equals("200")){
				AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "1");
				AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
				AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
				String ruid = response.optString("ruid");
				// ruid is only overwritten when the reply carries a valid string, so an earlier
				// saved value survives a reply without one; the brand fields below are written
				// unconditionally.
				if(AppUtils.isValidString(ruid)){
					AppUtils.savePreferenceString(context, "SHARED_PREF_RUID", ruid);
				}
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_ID", response.optString("brand_id"));
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_URL", response.optString("brand_url"));
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_SHARE_URL", response.optString("share_url"));
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_IMG_URL", response.optString("banner_img_URL"));
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_NAME", response.optString("brand_name"));
				AppUtils.savePreferenceString(context, "SHARED_PREF_BRAND_LOGO_URL", response.optString("logo_img_URL"));
				// show_default is stored as "1" or "0"; a missing key reads as false and saves
				// "0".
				if(response.optBoolean("show_default")){
					AppUtils.savePreferenceString(context, "SHOW_DEFAULT_BANNER", "1");
				}else{
					AppUtils.savePreferenceString(context, "SHOW_DEFAULT_BANNER", "0");
				}
				// loginModel must be a LoginModel, since it is cast here; its record UID is kept
				// as the mobile preference.
				AppUtils.savePreferenceString(context, "SHARED_PREF_MOBILE", ((LoginModel)loginModel).getRecordUid());
				String nextContext = response.optString("nextwindow");
				// Example: "shop" opens shop creation, "prod" opens an empty non-editable product
				// form, and any other value opens the dashboard.
				if(nextContext.equals("shop")){
					Intent intent = new Intent(context, CreateShopActivity.class);
					activity.startActivity(intent);
				}else if(nextContext.equals("prod")){
					AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "1");
					ProductEdit pEdit = new ProductEdit();
					pEdit.setEditable(false);
					Intent intent = new Intent(context, AddAndEditProductActivity.class);
					intent.putExtra("product_edit", pEdit);
					activity.startActivity(intent);
				}else{
					AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
					Intent intent = new Intent(context, DashBoardActivity.class);
					activity.startActivity(intent);
				}
			}else if(statusCode!=null  && statusCode.equals("400")){
				AppUtils.showToast(context ,activity.getResources().getString(R.string.wrong_user_password));
			}else{
				AppUtils.showErrorToast(context);}
			break;
		}
	}

	@Override
	public void onError(Throwable error) {
		// A network failure resets the same controls as a processed reply and shows the generic
		// error toast, whatever the action code.
		activity.findViewById(R.id.go_button).setEnabled(true);
		activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		AppUtils.showErrorToast(context);
	}
}
