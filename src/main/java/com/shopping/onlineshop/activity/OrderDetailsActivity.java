/*
 * Shows the line items of one order in a RecyclerView. The order can arrive ready-made as a
 * parcelable extra, which displayOrderItems shows at once. An "order details id" extra, when
 * present, also starts a network request of API type 35 whose OrderDetailsApiCallback is built
 * with this activity. onCreate first attaches an adapter over the still-null items and order, and
 * displayOrderItems replaces it once an order with items is known.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.OrderDetailsAdapter;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.OrderDetailsIdRequest;
import com.shopping.onlineshop.modal.OrderItemModelNew;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;

public class OrderDetailsActivity extends BaseToolbarActivity{

	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	private OrderDetailsIdRequest request = null;
	OrderModel order = null;
	private ArrayList<OrderItemModelNew> items ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);

		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.order_detail), true);
		}

		recyclerView = (RecyclerView) findViewById(R.id.product_details_recyclerview);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new OrderDetailsAdapter(items, this, order);
		recyclerView.setAdapter(adapter);

		if (getIntent() != null && getIntent().getStringExtra("order details id") != null) {
			String orderDetailsId = getIntent().getStringExtra("order details id");
			OrderDetailsIdRequest request = new OrderDetailsIdRequest();
			request.setOrderDetailsId(orderDetailsId);
			request.setRuid(AppUtils.getPreferenceString(OrderDetailsActivity.this, "SHARED_PREF_RUID"));

			if (AppUtils.isNetworkAvailable(this)) {
				// The URL is the details base URL with "/" and the id appended, so id 42 gives
				// getOrderDetailsUrl + "/42". The same id also goes in the request body, together
				// with the stored RUID.
				requestOrderDetails(this, ApiUrls.getOrderDetailsUrl + "/" + orderDetailsId, request, 35);
			} else {
				AppUtils.showToast(this, "Network Connectivity Issue");
			}

		}

		// A parcelable order, if present, is shown without waiting for the request.
		if(getIntent() != null && getIntent().getParcelableExtra("order details") != null)
		{
			order = getIntent().getParcelableExtra("order details");
		}

		displayOrderItems();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * RequestParams.buildParams shapes the body according to apiType; the callback receives the
	 * same apiType and the two string labels.
	 */
	private void requestOrderDetails(Context context, String url, Object requestObject, int apiType) {

		//Success callBack of the Api
		OrderDetailsApiCallback callback = new OrderDetailsApiCallback(this, context, "data_orders_open_page", "load", context, apiType);
		// Api Request
		OkHttpHandler.request(context, url, RequestParams.buildParams(apiType, requestObject), callback);
	}

	public void displayOrderItems() {
		// Does nothing unless the order has at least one item, so a missing order or an empty or
		// null item list leaves the current adapter in place.
		if (order != null && order.getItems() != null && order.getItems().size() > 0) {

			items = order.getItems();


			// Builds a new layout manager and adapter instead of updating the old adapter, so each
			// call shows the current order from scratch.
			recyclerView = (RecyclerView) findViewById(R.id.product_details_recyclerview);
			layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);

			adapter = new OrderDetailsAdapter(items, this, order);
			recyclerView.setAdapter(adapter);

		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back opens order management and leaves this screen in the stack.
		startActivity(new Intent(OrderDetailsActivity.this, OrderManagementActivity.class));
	}
}
