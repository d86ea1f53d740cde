/*
 * Watches incoming SMS: each message in the pdus extra that comes from one of two fixed sender
 * addresses is searched for the first run of six uppercase letters or digits. A match starts
 * OtpSenderService with that code and the stored password_set flag.
 */
package com.shopping.onlineshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.shopping.onlineshop.service.OtpSenderService;
import com.shopping.onlineshop.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// ---get the SMS message passed in---
		Bundle bundle = intent.getExtras();
		SmsMessage[] msgs = null;

		if (bundle != null) {
			// ---retrieve the SMS message received---
			Object[] pdus = (Object[]) bundle.get("pdus");
			msgs = new SmsMessage[pdus.length];
			for (int i = 0; i < msgs.length; i++) {
				msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

				// Messages from any other sender are skipped; the loop goes on, so later PDUs in
				// the same broadcast are still checked.
				if (!msgs[i].getOriginatingAddress().equals("AD-OTPSND")
						&& !msgs[i].getOriginatingAddress().equals("AM-OTPSND"))
					continue;

				if (msgs[i].getMessageBody() != null) {
					// Matches six consecutive characters from A-Z or 0-9. In "Code 4F7K2Q" it
					// yields "4F7K2Q", a longer run such as "12345678" yields its first six
					// characters, and lowercase letters never match.
					Pattern p = Pattern.compile("([A-Z0-9]){6}");
					Matcher m = p.matcher(msgs[i].getMessageBody().toString());
					if (m.find()) {
						// Each matching message starts the service once, so a broadcast with two
						// matching PDUs sends two OTPs.
						Intent otpIntent = new Intent(context, OtpSenderService.class);
						otpIntent.putExtra("otp_string", m.group());
						otpIntent.putExtra("password_set", AppUtils
								.getPreferenceBoolean(context,"password_set"));
						context.startService(otpIntent);
					}
				}

			}

		}
	}

}
