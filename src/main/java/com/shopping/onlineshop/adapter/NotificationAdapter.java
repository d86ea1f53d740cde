/*
 * Lists notifications held as JSON strings: each getView parses the string at its position into a
 * PushNotification and shows its text in a single label. Rows are reused through a LabelHolder
 * kept as the view tag, and each label gets a DashboardMenuClickListener built with this adapter
 * and the parsed notification.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.util.PushNotification;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    Context context;
    private ArrayList<String> notifications;

    public NotificationAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.notifications = list;
    }

    @Override
    public int getCount() {
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so notifications cannot be read through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        LabelHolder holder;
        PushNotification pushNotification = null;
        // Parsing runs on every bind, before the row is chosen; when it yields null the row still
        // gets a click listener, but the label text is left as it was.
        pushNotification = PushNotification.fromJson(notifications.get(position));
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflater.inflate(R.layout.notification_row_layout, parent, false);
            holder = new LabelHolder();
            holder.label = (TextViewFonted) row.findViewById(R.id.notification_row_tv);
            row.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
            row = convertView;
        }
        // set on every bind so a recycled row opens its own notification
        holder.label.setOnClickListener(new DashboardMenuClickListener(this, pushNotification));
        if (notifications != null) {
            if (null != pushNotification) {
                holder.label.setText(pushNotification.getNotificationString());
            }
        }
        return row;
    }
}
