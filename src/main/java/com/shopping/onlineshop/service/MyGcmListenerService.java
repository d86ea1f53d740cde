package com.shopping.onlineshop.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.activity.DeepLinkActivity;
import com.shopping.onlineshop.modal.NotificationData;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.PushNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each incoming push message into a local notification. landingPageType gives a page number,
 * and the notificationText JSON supplies the title, the text and page-specific fields, which fill
 * both a NotificationData deep link and a PushNotification record. The record is appended to a
 * JSON array kept in preferences and an unread counter is updated. A custom notification then
 * opens DeepLinkActivity with the deep link data. The static notificationId gives each
 * notification its own id and PendingIntent request code.
 */
public class MyGcmListenerService extends GcmListenerService {
	/**
	 * Starts at 1 and grows by one per notification; as a static it starts again at 1 in a new
	 * process, so ids from an earlier process can repeat.
	 */
	private static int notificationId = 1;
    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     */
	
	@Override
    public void onMessageReceived(String from, Bundle bundle) {
    	
        handleNotification(bundle);
    }
	private void handleNotification(Bundle bundle) {
		
		NotificationData deepLinkData = new NotificationData();
		deepLinkData.setLandingPageType(bundle.getString("landingPageType"));
		
		// A missing or non-numeric landingPageType leaves pageInt at 0, so the message is handled
		// as page 0; only -1 suppresses the notification.
		int pageInt = 0;
		try {
			pageInt = Integer.parseInt(deepLinkData.getLandingPageType());
		}catch(NumberFormatException e) {}
		
		if(pageInt == -1) {
			return;
		}

		String notificationText = bundle.getString("notificationText");
		// A missing text becomes the empty string, which JSONObject rejects with a JSONException,
		// so a message without notificationText is dropped.
		notificationText = notificationText==null? "":notificationText;
		
		JSONObject payload;
		try {
			
		    payload = new JSONObject(notificationText);
			if(payload==null)
				return;
		} catch (JSONException e) {
			return;
		}
		PushNotification pushNotification = new PushNotification(pageInt);
		pushNotification.setType(pageInt);
		
		deepLinkData.setText(payload.optString("Text"));
		deepLinkData.setTitle(payload.optString("Title"));
		pushNotification.setNotificationString(deepLinkData.getText());

		// Each page reads its own payload keys. For example, page 6 with
		// {"product_id":"p1","share_dialog_check":1} sets the target id "p1" and share check 1.
		// Pages 8 and 10 put orderId and room_id into the product id field. Page 14 always uses
		// "5", and unlisted pages carry only the title and text.
		switch (pageInt) {
		case 0:
			deepLinkData.setTargetId(payload.optString("product_id"));
			deepLinkData.setChecked(payload.optBoolean("is_edit"));
			pushNotification.setProductId(deepLinkData.getTargetId());
			pushNotification.setChecked(deepLinkData.isChecked());
			break;
		case 2:
			deepLinkData.setChecked(payload.optBoolean("isRefreshing"));
			pushNotification.setChecked(deepLinkData.isChecked());
			break;
		case 5:
			deepLinkData.setTargetId(payload.optString("product_id"));
			pushNotification.setProductId(deepLinkData.getTargetId());
			break;
		case 6:
			deepLinkData.setTargetId(payload.optString("product_id"));
			deepLinkData.setShareDialogCheck(payload.optInt("share_dialog_check"));
			pushNotification.setProductId(deepLinkData.getTargetId());
			pushNotification.setShareDialogCheck(deepLinkData.getShareDialogCheck());
			break;
		case 8:
			deepLinkData.setTargetId(payload.optString("orderId"));
			pushNotification.setProductId(deepLinkData.getTargetId());
			break;
		case 9:
			deepLinkData.setWebPageUrl(payload.optString("web_page_url"));
			pushNotification.setWebPageUrl(deepLinkData.getWebPageUrl());
			break;
		case 10:
			deepLinkData.setTargetId(payload.optString("room_id"));
			pushNotification.setProductId(deepLinkData.getTargetId());
			break;
		case 14:
			deepLinkData.setTargetId("5");
			pushNotification.setProductId("5");
			break;

		default:
			break;
		}
		// Each notification's toString is appended to the JSON array stored under "notification
		// string array"; when nothing is stored yet, a one-element array is started.
		if (AppUtils.getPreferenceString(getApplicationContext(),
				"notification string array") == null) {
			JSONArray notificationArray = new JSONArray();
			notificationArray.put(pushNotification.toString());
			AppUtils.savePreferenceString(getApplicationContext(),
					"notification string array", notificationArray.toString());
		} else {
			// If the stored text fails to parse, notificationArray stays null and the stored list
			// is left unchanged, so this notification is not recorded.
			JSONArray notificationArray = null; 
			try {
				notificationArray = new JSONArray(
						AppUtils.getPreferenceString(getApplicationContext(),
								"notification string array"));
				notificationArray.put(pushNotification.toString());

			} catch (Exception e) {

			}
			if (notificationArray != null)
				AppUtils.savePreferenceString(getApplicationContext(),
						"notification string array", notificationArray.toString());
		}

		// Chat notifications replace the stored chat unread count with the payload's
		// unread_room_msg value; every other notification adds one to unread_notifications_count,
		// e.g. 4 becomes 5.
		if (payload.optBoolean("is_chat_notif")) {
			deepLinkData.setRoomId(payload.optString("room_id"));
			AppUtils.savePreferenceString(getApplicationContext(),
					"unread_chat_msg_count",
					payload.optString("unread_room_msg"));
		} else {
			long currentCount = AppUtils.getPreferenceLong(
					getApplicationContext(), "unread_notifications_count");
			AppUtils.savePreferenceLong(getApplicationContext(),
					"unread_notifications_count", (currentCount + 1));

		}
		deepLinkData.setMessageId(bundle.getString("_id"));


		// The custom_notification layout shows the launcher image with the payload's title and
		// text, and auto-cancel removes the notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.custom_notification);
        
		mBuilder.setSmallIcon(getNotificationIcon());
		mBuilder.setContent(remoteViews);
		remoteViews.setImageViewResource(R.id.image_iv,R.drawable.launcher_icon);
		remoteViews.setTextViewText(R.id.title,deepLinkData.getTitle());
		remoteViews.setTextViewText(R.id.text,deepLinkData.getText());

		
		mBuilder.setAutoCancel(true);

		Intent intent = new Intent(this,DeepLinkActivity.class);
		intent.putExtra("deep link", deepLinkData);

		// NEW_TASK is required to start an activity from a service context; CLEAR_TASK clears any
		// existing task so DeepLinkActivity starts at the root.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// One request code per notification so each keeps its own deep link extras
		PendingIntent resultIntent = PendingIntent.getActivity(this, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultIntent);

		NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Posts with the same value used as the request code above, then advances it for the next
		// message.
		mNotifyMgr.notify(notificationId++, mBuilder.build());
	}
	private int getNotificationIcon() {
        // From Lollipop on, the notification_icon drawable is used as the small icon; earlier
        // versions use the launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification_icon : R.drawable.launcher_icon;
    }

}
