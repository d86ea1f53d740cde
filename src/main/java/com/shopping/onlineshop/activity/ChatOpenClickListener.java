/*
 * Opens RoomActivity after logging a chat_click event under dashboard_page. It reads the
 * activity's context field, which BaseToolbarActivity sets in onCreate.
 */
package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.view.View;

import com.shopping.onlineshop.analytics.AnalyticsHelper;

class ChatOpenClickListener implements View.OnClickListener {
final BaseToolbarActivity activity;

ChatOpenClickListener(BaseToolbarActivity baseToolbarActivity) {
    this.activity = baseToolbarActivity;
}

@Override
public void onClick(View v) {
    AnalyticsHelper.trackEvent(this.activity.context, "dashboard_page", "chat_click", null, null);
    Intent intent = new Intent(this.activity.context, RoomActivity.class);
    this.activity.startActivity(intent);
    }
}
