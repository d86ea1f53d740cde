package com.shopping.onlineshop.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.app.LimeShopApplication;
import com.shopping.onlineshop.modal.Address2;
import com.shopping.onlineshop.modal.KeyValue;
import com.shopping.onlineshop.modal.OrderItem;
import com.shopping.onlineshop.modal.OrderSummary;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.HttpMethod;
import com.shopping.onlineshop.util.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batches analytics events in the OrderSummary held by the application and sends them as
 * URL-encoded JSON in a GET query. Each intent adds one OrderItem carrying the event name, label,
 * optional category and id, and a timestamp. Once the batch passes maxBatchSize with a session
 * set, or sendNow is true, the summary gets user and network data and sendEvents runs. sendEvents
 * shrinks the batch recursively until the encoded query fits, moving overflow into
 * carryForwardItems, which afterwards becomes the pending list.
 */
public class SyncRedShiftService extends IntentService { 
	/**
	 * A batch is sent when it holds more than this many items; it is also the largest number of
	 * items kept in a pass when the query is too long.
	 */
	private int maxBatchSize = 2;
	
	public SyncRedShiftService() {
		super("SyncRedShiftService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			getApplicationContext()
					.getSharedPreferences("SharedPrefBaseTag",
							Context.MODE_PRIVATE);
			// The application's shared OrderSummary collects events across intents; items stay
			// there between calls until a send replaces the list.
			OrderSummary orderEvent = LimeShopApplication.getInstance().getAppConfig();

			Bundle extras = intent.getExtras();
			String eventType = extras.getString("Label");
			String eventName = extras.getString("eventName");
			boolean sendNow = extras.getBoolean("sendNow", false);

			OrderItem item = new OrderItem();
			item.setProductName(eventName);
			item.setSku("dw");
			item.setImageUrl("events");

			if (extras.getString("Cat") != null) {
				item.setImageUrl(extras.getString("Cat"));
			}
			// priceCents holds the event time in milliseconds, sent later as the item's ts.
			item.setPriceCents(System.currentTimeMillis());

			KeyValue option = new KeyValue();
			// The Label extra becomes the option key, and eventId, when present, becomes its
			// value.
			option.setKey(eventType);

			if (extras.getString("eventId") != null) {
				option.setValue(extras.getString("eventId"));
			}
			item.setOption(option);
			orderEvent.getItems().add(item);

			// && binds tighter than ||, so sendNow alone triggers a send even without a session
			// id; otherwise a session date and more than 2 items, so 3 or more, are needed.
			if (orderEvent.getOrderDate() != null && orderEvent.getItems().size() > maxBatchSize || sendNow) {
				// Starts empty; sendEvents fills it with items that did not fit and then installs
				// it as the summary's item list.
				List<OrderItem> carryForwardItems = new ArrayList<OrderItem>();

				Address2 userAddress = new Address2();
				userAddress.setCity(AppUtils.getPreferenceString(getApplicationContext(),"SHARED_PREF_RUID"));
				userAddress.setStreet("user");
				userAddress.setPostalCode("uuid");

				orderEvent.setOrderTimestamp(System.currentTimeMillis());
				orderEvent.setAddress(userAddress);
				orderEvent.setOrderSource(AppUtils
						.getNetworkType(getApplicationContext()));
				sendEvents(orderEvent, carryForwardItems);
			}
		}
	}

	private void sendEvents(OrderSummary orderEvent,
			final List<OrderItem> carryForwardItems) {
		// Without a session id the literal "noSessionId" is sent as sess.
		if (orderEvent.getOrderDate() == null) {
			orderEvent.setOrderDate("noSessionId");
		}

		// Summary getters map to short keys; for example, orderId goes out as name and the address
		// city, set to the RUID above, as db.id.
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("name", orderEvent.getOrderId());
			jsonBody.put("sc", orderEvent.getOrderNumber());
			jsonBody.put("md", orderEvent.getOrderStatus());
			jsonBody.put("sess", orderEvent.getOrderDate());

			jsonBody.put("app_v", orderEvent.getOrderTotal());
			jsonBody.put("os_v", orderEvent.getOrderCurrency());
			jsonBody.put("device_type", orderEvent.getOrderNote());
			jsonBody.put("network_type", orderEvent.getOrderSource());
			jsonBody.put("ts", orderEvent.getOrderTimestamp());

			Address2 userAddress = orderEvent.getAddress();
			JSONObject userAddObj = null;

			if (userAddress != null) {
				userAddObj = new JSONObject();
				userAddObj.put("type", userAddress.getStreet());
				userAddObj.put("id", userAddress.getCity());
				userAddObj.put("user_type", userAddress.getPostalCode());
			}
			jsonBody.put("db", userAddObj);

			JSONArray itemArray = new JSONArray();
			// Each item maps its option to do, its sku to dest, its image URL to cat, its quantity
			// to val_int and its priceCents timestamp to ts.
			for (OrderItem item : orderEvent.getItems()) {

				JSONObject product = new JSONObject();
				product.put("name", item.getProductName());

				JSONObject productAdd = null;
				Address2 itemAddress = item.getShippingAddress();
				if (itemAddress != null) {
					productAdd = new JSONObject();
					productAdd.put("type", itemAddress.getStreet());
					productAdd.put("id", itemAddress.getCity());
					productAdd.put("user_type", itemAddress.getPostalCode());
				}
				product.put("db", productAdd);

				KeyValue option = item.getOption();
				JSONObject pOpt = null;

				if (option != null) {
					pOpt = new JSONObject();
					pOpt.put("type", option.getKey());
					pOpt.put("id", option.getValue());
				}
				product.put("do", pOpt);

				product.put("dest", item.getSku());
				product.put("cat", item.getImageUrl());
				product.put("val_int", item.getQuantity());
				product.put("ts", item.getPriceCents());
				itemArray.put(product);
			}
			jsonBody.put("ev", itemArray);
		} catch (JSONException e) {
		}
		try {
			String urlEncodedParamsStr = URLEncoder.encode(
					jsonBody.toString(), "UTF-8");
			// The limit is checked on the encoded JSON alone; the base URL is prepended only after
			// the check.
			if (urlEncodedParamsStr.length() < 7800) {
				HttpRequest httpRequest = new HttpRequest(
						ApiUrls.EVENTS_URL + urlEncodedParamsStr);
				httpRequest.execute(HttpMethod.GET);
				// After execute returns, the pending list becomes the carried-forward items, empty
				// when nothing overflowed.
				orderEvent.setItems(carryForwardItems);
			} else if (orderEvent.getItems().size() > 1) {
				// Too long: items past maxBatchSize, or past the first when there are no more,
				// move to carryForwardItems and the rest is retried. With 5 items, items 3 to 5
				// wait and items 1 and 2 are resent; with 2, item 2 waits.
				List<OrderItem> currentOrderItems = orderEvent.getItems();
				// Because at least one item is always moved out, each recursive pass is shorter
				// and the recursion ends.
				int batchSize = Math.min(maxBatchSize, currentOrderItems.size() - 1);
				// Later overflow is appended after earlier overflow: with 5 items, the first pass
				// carries items 3 to 5, and if items 1 and 2 still do not fit, item 2 follows,
				// giving 3, 4, 5, 2.
				carryForwardItems.addAll(currentOrderItems.subList(batchSize,
						currentOrderItems.size()));
				// Clearing the subList view removes those items from the summary's own list, which
				// the recursive call then encodes again.
				currentOrderItems.subList(batchSize,
						currentOrderItems.size()).clear();
				sendEvents(orderEvent, carryForwardItems);

			} else {
				// A single event too long for one GET can never be sent: it is dropped, and the
				// carried-forward items wait for the next batch.
				orderEvent.setItems(carryForwardItems);
			}
		} catch (Exception e) {
			// On an encoding or request failure the trace is printed and the item list stays as it
			// was at that moment.
			e.printStackTrace();
		}

	}

}
