/*
 * Handles the product-detail reply for the preview screen: on success or error it hides the
 * in-page loader and reveals the product layout, then binds the details only when the stored
 * status code is "200" and otherwise shows the generic error toast.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class ProductPreviewResponseHandler extends HttpResponseHandler{

	final ProductPreviewActivity activity;
	final Context context;
	ProductPreviewResponseHandler(ProductPreviewActivity activity ,Context handlerContext, String pageName,
			String eventName, Context context) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The status comes from the SHARED_PREF_STATUS_CODE preference, not from the response
		// object; a null or non-200 value counts as failure.
		String statusCode = AppUtils.getPreferenceString(context, "SHARED_PREF_STATUS_CODE");
		activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
		activity.findViewById(R.id.preview_product_layout).setVisibility(View.VISIBLE);
		if(statusCode!=null && statusCode.equals("200")){
			activity.bindProductDetails(response);
		}else{
			AppUtils.showErrorToast(context);
		}
	}
	
	@Override
	public void onError(Throwable error) {
		activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
		activity.findViewById(R.id.preview_product_layout).setVisibility(View.VISIBLE);
		AppUtils.showErrorToast(context);
	}
}
