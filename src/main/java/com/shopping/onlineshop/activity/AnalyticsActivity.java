/*
 * Shows order statistics in a list. onCreate sets the layout and toolbar. When the network is up,
 * it posts a stats request through OkHttpHandler with an AnalyticsResponseCallback that holds this
 * activity. The response JSON comes back into loadOrders, parseOrders turns it into DataModel
 * rows, and bindAdapter puts them into the ListView. Without network the activity only shows a
 * toast and hides the loader, so the list stays empty.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.DataAdapter;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.DataModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsActivity extends BaseToolbarActivity {
	/**
	 * Rows for the list, null until the first parse. Each parse builds a new list, so a later
	 * response replaces the rows rather than adding to them.
	 */
	private ArrayList <DataModel> orders = null;
	private ListView listView;
	private DataAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analytics);


		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.analytic), true);
		}

		if(AppUtils.isNetworkAvailable(AnalyticsActivity.this)) {
			// The stored RUID goes to RequestParams.buildParams as the tag, together with request
			// type 28.
			fetchOrders(AnalyticsActivity.this, ApiUrls.BASE_URL + "orders/get_stats", AppUtils.getPreferenceString(this,"SHARED_PREF_RUID"),28 );
		} else {
			AppUtils.showToast(AnalyticsActivity.this, "Network Connectivity Issue");
			// No request is sent on this path, so no response will arrive to end the loading
			// state; the in-page loader is hidden here instead.
			findViewById(R.id.in_page_loader).setVisibility(View.GONE);

		}
		// bindAdapter sets its adapter on this view, so the field has to be assigned before a
		// response is parsed.
		listView = (ListView) findViewById(R.id.data_order_listview);
	}

	// Sends the stats request; the callback handles the response
	private void fetchOrders(Context context, String apiurl, Object tag, int requestType) {
		AnalyticsResponseCallback callback = new AnalyticsResponseCallback(this, context,
				"data_orders_open_page", "load", context, requestType);
		OkHttpHandler.request(context, apiurl, RequestParams.buildParams(
				requestType, tag), callback);

	}

	// Entry point for the response callback
	public void loadOrders(JSONObject data) {
		parseOrders(data);
	}


	/**
	 * Each row takes its values and its day from its element of "orders". When that array is
	 * missing or empty, a single row takes the top-level fields of data, named with today's date
	 * as dd/MM/yyyy. So bindAdapter always receives at least one row.
	 */
	private void parseOrders(JSONObject data){

		orders = new ArrayList<DataModel>();
		JSONArray dataorders = data.optJSONArray("orders");

		if (dataorders != null && dataorders.length() > 0) {

			for (int i = 0, size = dataorders.length(); i < size; i++) {
				JSONObject obj = dataorders.optJSONObject(i);

				String date = obj.optString("date");
				DataModel dataModel = new DataModel();

				// Field mapping for each row: date to name, Order_count to value, items to code
				// and amount to label. optString yields an empty string for a missing key, so an
				// incomplete element still gives a row.
				dataModel.setName(date);
				dataModel.setValue(obj.optString("Order_count"));
				dataModel.setCode(obj.optString("items"));
				dataModel.setLabel(obj.optString("amount"));

				orders.add(dataModel);

			}
		} else {
			DataModel dataModel = new DataModel();
			// Uses the default locale and time zone, so the fallback row is named for the device's
			// current day.
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

			String date = formatter.format(new Date());
			dataModel.setName(date);
			dataModel.setValue(data.optString("Order_count"));
			dataModel.setCode(data.optString("items"));
			dataModel.setLabel(data.optString("amount"));

			orders.add(dataModel);
		}
		bindAdapter();

	}
	private void bindAdapter(){

		if (orders != null && orders.size()>0) {
			// A new DataAdapter is made for every parsed response rather than updating the
			// existing one.
			adapter = new DataAdapter(AnalyticsActivity.this, orders);
			listView.setAdapter(adapter);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's home arrow acts as the back button, and the call still falls
				// through to the superclass.
				onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
