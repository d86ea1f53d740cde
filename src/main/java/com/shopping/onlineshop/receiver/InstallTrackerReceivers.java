/*
 * Handles the install referrer broadcast: after passing the intent to the analytics campaign
 * receiver, it splits the referrer extra into key=value pairs, stores the five UTM values as
 * preference strings and then asks AppUtils to report the referral.
 */
package com.shopping.onlineshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.shopping.onlineshop.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class InstallTrackerReceivers extends BroadcastReceiver{ 
	
	private Map<String, String> params;

	@Override
	public void onReceive(Context context, Intent intent){
		// The broadcast is handed to CampaignTrackingReceiver before the referrer is parsed.
		new CampaignTrackingReceiver().onReceive(context, intent);
		String referrer = intent.getStringExtra("referrer");
        Map<String, String> parts = new HashMap<String, String>();

		// A missing or empty referrer stores nothing and sends no referral report.
		if (referrer != null && referrer.length() != 0) {
			params = new HashMap<>();
			params.put("DEVICE_ID", AppUtils.getAndroidId(context));
			params = new HashMap<>();
			params.put("refferer", referrer);
			String[] pairs = referrer.split("&");
			for (String pair : pairs)
			{
				// A pair without a value, such as "utm_term" or "utm_term=", is skipped; for
				// "a=b=c" only "b" is kept as the value of "a".
				String[] part = pair.split("=");
				if(part.length > 1){
					parts.put(part[0],part[1]);
				}
			}
			saveReferrerParams(context, parts);
		}
	}
	  private static final String[] utmKeys = {
			  "utm_source",
			     "utm_medium",
			     "utm_term",
			     "utm_content",
			     "utm_campaign"
	  };
	  
	  /**
	   * Writes the UTM keys in array order, then triggers the referral report, so the stored
	   * values are in place before trackReferral runs.
	   */
	  public static void saveReferrerParams(Context context, Map<String, String> params){

		  for(String key:utmKeys){
			  // A key absent from the referrer yields null, and that null is passed on to be
			  // saved.
			  String val = params.get(key);
			  AppUtils.savePreferenceString(context, key, val);
		  }
		  AppUtils.trackReferral(context);
	  }
}
