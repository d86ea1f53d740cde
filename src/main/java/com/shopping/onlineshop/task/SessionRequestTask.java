/*
 * Works like SessionCheckTask but carries a caller-supplied ResultData. SessionResponseHandler
 * fills in that object's date and headers and passes it to the ResultListener once a dated reply
 * with a session id arrives.
 */
package com.shopping.onlineshop.task;

import android.content.Context;
import android.os.AsyncTask;

import com.imageupload.model.ResultData;
import com.shopping.onlineshop.app.LimeShopApplication;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.ResultListener;
import com.shopping.onlineshop.modal.OrderSummary;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.Map;

public class SessionRequestTask extends AsyncTask<String, Void, ResultData>
{
	Context context;
	OrderSummary session;
	/**
	 * Returned as is from doInBackground. The handler changes it in place through this
	 * package-private field.
	 */
	ResultData response;
	ResultListener listener;

	public SessionRequestTask(Context context, ResultData response, ResultListener listener)
	{
		this.context = context;
		session = LimeShopApplication.getInstance().getAppConfig();
		this.response = response;
		this.listener = listener;
	}

	@Override
	protected ResultData doInBackground(String... params)
	{
		try {
			SessionResponseHandler handler = new SessionResponseHandler(this,context, null, null);
			Map<String, String> data = RequestParams.buildParams(32, AppUtils.getPreferenceString(context.getApplicationContext(),"SHARED_PREF_RUID"));
			OkHttpHandler.request(context, ApiUrls.sessionIdUrl, data, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same object comes back whether or not the request threw, and onPostExecute does
		// nothing with it. The handler's listener call is therefore the only way the result
		// reaches the caller.
		return response;
	}

	@Override
	protected void onProgressUpdate(Void... values) {}

	@Override
	protected void onPostExecute(ResultData response) {}

}
