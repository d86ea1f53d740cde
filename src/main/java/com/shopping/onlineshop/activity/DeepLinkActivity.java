package com.shopping.onlineshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.shopping.onlineshop.adapter.DashboardMenuClickListener;
import com.shopping.onlineshop.adapter.NotificationAdapter;
import com.shopping.onlineshop.modal.NotificationData;
import com.shopping.onlineshop.util.PushNotification;

/**
 * Opened by a tap on a push notification: opens the screen of the push's landing page type through
 * the notification list's own row listener, so with the same extras as a tap on its row, and closes.
 */
public class DeepLinkActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationData data = getIntent().getParcelableExtra("deep link");
        int type;
        try {
            type = Integer.parseInt(data.getLandingPageType());
        } catch (NumberFormatException | NullPointerException e) {
            type = data != null ? 0 : -1;
        }
        if (type < 0 || type > 14 || (type == 9 && data.getWebPageUrl() == null)) {
            // A push of another type, or no push at all, opens the app from its start.
            startActivity(new Intent(this, LimeShopActivity.class));
        } else {
            PushNotification push = new PushNotification(type);
            push.setChecked(data.isChecked());
            push.setProductId(data.getTargetId());
            push.setWebPageUrl(data.getWebPageUrl());
            push.setShareDialogCheck(data.getShareDialogCheck());
            new DashboardMenuClickListener(new NotificationAdapter(this, null), push).onClick(null);
        }
        finish();
    }
}
