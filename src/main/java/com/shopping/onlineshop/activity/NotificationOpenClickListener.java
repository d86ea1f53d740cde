/*
 * Opens NotificationActivity after logging a notification_click event under dashboard_page. It
 * reads the activity's context field, which is null until BaseToolbarActivity.onCreate has run.
 */
package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.view.View;

import com.shopping.onlineshop.analytics.AnalyticsHelper;

class NotificationOpenClickListener implements View.OnClickListener {
final BaseToolbarActivity activity;

NotificationOpenClickListener(BaseToolbarActivity baseToolbarActivity) {
    this.activity = baseToolbarActivity;
}

@Override
public void onClick(View v) {
    AnalyticsHelper.trackEvent(this.activity.context, "dashboard_page", "notification_click", null, null);
    Intent intent = new Intent(this.activity.context, NotificationActivity.class);
    this.activity.startActivity(intent);
    }
}
