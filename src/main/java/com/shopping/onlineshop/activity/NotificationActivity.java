/*
 * Lists the notification strings kept as a JSON array in preferences, in the reverse of their
 * stored order, and resets the stored unread count to zero whenever the screen opens. Back, from
 * either the key or the toolbar arrow, starts the dashboard instead of finishing.
 */
package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.NotificationAdapter;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationActivity extends BaseToolbarActivity {

	private ListView listView= null;
	private NotificationAdapter adapter = null;
	private ArrayList<String> notifications = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		setChatButtonsVisible(false);


		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.notification), true);
		}

		JSONArray jsonArray = null;

		String jsonString = AppUtils.getPreferenceString(NotificationActivity.this, "notification string array");
		if (jsonString != null) {
			// A malformed string is ignored and leaves jsonArray null, so the empty-state text
			// stays visible.
			try {
				jsonArray = new JSONArray(jsonString);
			} catch (JSONException e) {
			}
		}
		if(jsonArray != null) {
			notifications = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Null entries are dropped, so the list can be shorter than the stored array.
				String notification = (String) jsonArray.opt(i);
				if (notification != null) {
					notifications.add(notification);
				}
			}

			// Reversing turns a stored [a, b, c] into [c, b, a], which puts the last stored entry
			// at the top.
			Collections.reverse(notifications);
		}

		// The list replaces the empty-state text whenever the array parsed, even if it held no
		// usable entries.
		if (notifications != null) {
			findViewById(R.id.notification_tv).setVisibility(View.GONE);
			findViewById(R.id.notification_list_view).setVisibility(View.VISIBLE);

			listView = (ListView) findViewById(R.id.notification_list_view);
			adapter = new NotificationAdapter(this, notifications);
			listView.setAdapter(adapter);
		}

		// The count is reset on every open, whether or not anything parsed.
		AppUtils.savePreferenceLong(getApplicationContext(), "unread_notifications_count", 0L);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this screen stays in the back stack beneath the newly started
		// dashboard.
		startActivity(new Intent(NotificationActivity.this, DashBoardActivity.class));
	}
}
