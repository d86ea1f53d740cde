/*
 * Requests a session id in the background and sends the stored record UID through RequestParams
 * case 32. SessionCheckHandler then applies the reply to the app-wide OrderSummary.
 */
package com.shopping.onlineshop.task;

import android.content.Context;
import android.os.AsyncTask;

import com.shopping.onlineshop.app.LimeShopApplication;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.OrderSummary;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.Map;

public class SessionCheckTask extends AsyncTask<String, Void, Boolean>
{
	Context context;
	/**
	 * The application's shared config object; the handler writes the returned session id into it
	 * through this package-private field.
	 */
	OrderSummary session;

	public SessionCheckTask(Context context)
	{
		this.context = context;
		session = LimeShopApplication.getInstance().getAppConfig();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		boolean sessionvalid;
		try {
			SessionCheckHandler handler = new SessionCheckHandler(this,context, null, null);
			Map<String, String> data = RequestParams.buildParams(32, AppUtils.getPreferenceString(context.getApplicationContext(),"SHARED_PREF_RUID"));
			OkHttpHandler.request(context, ApiUrls.sessionIdUrl, data, handler);
			// True means only that building and issuing the request threw nothing. It says nothing
			// about the reply, and onPostExecute ignores it anyway.
			sessionvalid = true;
		} catch (Exception e) {
			e.printStackTrace();
			sessionvalid = false;
		}
		return sessionvalid;
	}

	@Override
	protected void onProgressUpdate(Void... values) {}

	@Override
	protected void onPostExecute(Boolean sessionvalid) {}

}
