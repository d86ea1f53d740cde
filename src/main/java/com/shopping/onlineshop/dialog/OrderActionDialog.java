/*
 * Shows a slide-up panel of order actions, lets the user confirm one in a second dialog, and sends
 * it to the server. onCreate turns the order's action codes into enabled flags and colors the
 * buttons. A click on an enabled button opens a confirm dialog through showConfirmDialog, which
 * records selectedAction; the confirm click reads it and calls sendOrderRequest with a code from
 * 24 to 27. OrderActionCallback then updates the shared buttons and layouts, has
 * parseOrderResponse build an OrderModel for orderListener, and dismisses the panel. The cross
 * button slides the panel out and dismisses it after 100 ms.
 */
package com.shopping.onlineshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.OrderAddressModel;
import com.shopping.onlineshop.modal.OrderItemModelNew;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom panel of order actions for one order. Which buttons respond comes from the order's
 * action codes "1" to "4". A confirmed action is sent to the server, and the parsed result
 * goes to orderListener with the position given at construction.
 */
public class OrderActionDialog extends Dialog implements View.OnClickListener {


	/**
	 * Used for resources, typefaces, toasts and as the confirm dialog's context;
	 * OrderActionCallback also reads it for colors.
	 */
	Activity activity;
	Button confirmPayButton;
	Button markShippedButton;
	Button addShipmentButton;

	private Button cancelOrderButton;
	/**
	 * These action ids are kept in selectedAction and match the action codes "1".."4" read in
	 * onCreate, so renumbering one side breaks the mapping.
	 */
	private final int confirmPayAction = 1;
	private final int markShippedAction = 2;
	private final int addShipmentAction = 3;
	private final int cancelOrderAction = 4;
	/**
	 * Set only in onCreate from the order's action codes. The click handlers check these flags
	 * before opening a confirm dialog, and OrderActionCallback reads the two package-visible ones
	 * to highlight the next step.
	 */
	private boolean confirmPayEnabled = false;
	boolean markShippedEnabled = false;
	boolean addShipmentEnabled = false;
	private boolean cancelOrderEnabled = false;
	/**
	 * trackingNumberEdit and courierSpinner are assigned only when the add-shipment confirm dialog
	 * is built, and only its confirm button reads them.
	 */
	private EditText trackingNumberEdit;
	private Spinner courierSpinner;
	/**
	 * Handed back unchanged to orderListener with the parsed order, so the caller can tell which
	 * entry changed.
	 */
	private int orderPosition;
	private OrderListener orderListener;
	/**
	 * Stays -1 until showConfirmDialog runs; after that it holds the last action shown, which the
	 * shared yes button uses to pick the request.
	 */
	private int selectedAction = -1;
	private OrderModel order;

	private String pendingNoteOne = null;
	private String pendingNoteTwo = null;

	/**
	 * Holds the newest confirm dialog; every confirm or cancel click dismisses it through this
	 * reference.
	 */
	private Dialog confirmDialog = null;
	/**
	 * Shown by sendOrderRequest and hidden by OrderActionCallback on both success and error.
	 */
	RelativeLayout progressLayout;
	/**
	 * True while the panel should slide in; the cross click sets it false before animateSlider,
	 * which then slides the panel out and dismisses it.
	 */
	boolean slideUp = true;
	private LinearLayout sliderLayout;
	/**
	 * OrderActionCallback shows these done layouts in place of the matching button once the server
	 * accepts that step.
	 */
	RelativeLayout markShippedLayout;
	RelativeLayout addShipmentLayout;
	RelativeLayout confirmPayLayout;
	private RelativeLayout cancelOrderLayout;

	/**
	 * order may be null: onCreate then enables no action, so no click reaches
	 * order.getOrderNumber().
	 */
	public OrderActionDialog(Activity activity, OrderModel order,
			int position, OrderListener orderListener) {
		super(activity, android.R.style.Theme_Translucent);

		this.order = order;
		this.activity = activity;
		this.orderPosition = position;
		this.orderListener = orderListener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sliding_bottom_lay);

		progressLayout = (RelativeLayout) findViewById(R.id.progress_lay);
		cancelOrderLayout = (RelativeLayout) findViewById(R.id.cancel_order_lay);
		addShipmentLayout = (RelativeLayout) findViewById(R.id.add_shipment_detail_lay);
		markShippedLayout = (RelativeLayout) findViewById(R.id.mark_as_shipped_lay);
		confirmPayLayout = (RelativeLayout) findViewById(R.id.confirm_pay_lay);
		sliderLayout = (LinearLayout) findViewById(R.id.show_catalog_product_slider_layout);

		// The views are looked up first because animateSlider needs sliderLayout; slideUp is still
		// true here, so the panel slides in.
		animateSlider();

		RelativeLayout crossLay = (RelativeLayout) findViewById(R.id.cross_lay);
		crossLay.setOnClickListener(this);

		confirmPayButton = (Button) findViewById(R.id.confirm_pay_btn);
		confirmPayButton.setTypeface(AppUtils
				.getSansSerifBoldTypeface(activity));
		confirmPayButton.setOnClickListener(this);

		markShippedButton = (Button) findViewById(R.id.mark_as_shipped_btn);
		markShippedButton.setOnClickListener(this);
		markShippedButton.setTypeface(AppUtils
				.getSansSerifBoldTypeface(activity));
		addShipmentButton = (Button) findViewById(R.id.add_shipment_detail_btn);
		addShipmentButton.setOnClickListener(this);
		addShipmentButton
				.setTypeface(AppUtils.getSansSerifBoldTypeface(activity));

		cancelOrderButton = (Button) findViewById(R.id.cancel_order_btn);
		cancelOrderButton.setOnClickListener(this);
		cancelOrderButton.setTypeface(AppUtils
				.getSansSerifBoldTypeface(activity));

		// The flags stay false when the order or its action list is null or empty, and every
		// action button then ignores clicks. Unknown codes are skipped, and a duplicate code just
		// sets the same flag again.
		if (order != null && order.getActions() != null
				&& order.getActions().size() > 0) {
			for (String action : order.getActions()) {
				if (action.equals("1")) {
					confirmPayEnabled = true;
				} else if (action.equals("2")) {

					markShippedEnabled = true;
				} else if (action.equals("3")) {
					addShipmentEnabled = true;
				} else if (action.equals("4")) {
					cancelOrderEnabled = true;
				}
			}
		}

		// Coloring runs after the loop because it depends on all four flags.
		applyButtonColors();

	}

	/**
	 * Colors only the earliest enabled step among pay, ship and add shipment green with white
	 * text; cancel gets gray text on its own. For actions ["2","3","4"], mark-as-shipped turns
	 * green, add-shipment keeps the layout's style, and cancel turns gray. Buttons that are not
	 * enabled keep their layout colors.
	 */
	private void applyButtonColors() {
		if (confirmPayEnabled) {
			confirmPayButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.final_green_1));
			confirmPayButton.setTextColor(activity.getResources().getColor(
					R.color.white));
		}

		if (!confirmPayEnabled && markShippedEnabled) {
			markShippedButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.final_green_1));
			markShippedButton.setTextColor(activity.getResources().getColor(
					R.color.white));
		}

		if (!confirmPayEnabled && !markShippedEnabled && addShipmentEnabled) {
			addShipmentButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.final_green_1));
			addShipmentButton.setTextColor(activity.getResources().getColor(
					R.color.white));
		}

		if (cancelOrderEnabled) {

			cancelOrderButton.setTextColor(activity.getResources().getColor(
					R.color.final_gray_6));
		}

	}

	/**
	 * One listener serves the panel and both confirm layouts, told apart by view id. Action
	 * buttons only open a confirm dialog when their flag is set; the confirm buttons send the
	 * request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cross_lay:
			slideUp = false;
			animateSlider();
			break;

		case R.id.confirm_pay_btn:
			if (confirmPayEnabled) {
				showConfirmDialog(confirmPayAction);
			}
			break;
		case R.id.mark_as_shipped_btn:
			if (markShippedEnabled) {
				showConfirmDialog(markShippedAction);
			}
			break;

		case R.id.add_shipment_detail_btn:
			if (addShipmentEnabled) {
				showConfirmDialog(addShipmentAction);
			}
			break;
		case R.id.cancel_order_btn:
			if (cancelOrderEnabled) {
				showConfirmDialog(cancelOrderAction);
			}
			break;

		// Serves pay, ship and cancel; add shipment has its own confirm button in another layout,
		// so it never arrives here.
		case R.id.yes_btn:

			// The confirm dialog closes before the network check, so with no network the user sees
			// the toast and has to start again from the action button.
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			if (selectedAction == confirmPayAction) {

				// Pay and ship send two values, the stored SHARED_PREF_RUID value and the order
				// number; cancel adds a fixed reason as a third.
				String[] data = new String[2];
				data[0] = AppUtils.getPreferenceString(
						activity.getApplicationContext(), "SHARED_PREF_RUID");
				data[1] = order.getOrderNumber();

				if (AppUtils.isNetworkAvailable(activity)) {
					sendOrderRequest(activity, ApiUrls.confirmPaymentUrl, data,
							24);
				} else {
					AppUtils.showToast(activity,
							"Network Connectivity Issue");
				}

			} else if (selectedAction == markShippedAction) {

				String[] data = new String[2];
				data[0] = AppUtils.getPreferenceString(
						activity.getApplicationContext(), "SHARED_PREF_RUID");
				data[1] = order.getOrderNumber();

				if (AppUtils.isNetworkAvailable(activity)) {
					sendOrderRequest(activity, ApiUrls.openToShipUrl, data,
							25);
				} else {
					AppUtils.showToast(activity,
							"Network Connectivity Issue");
				}

			} else if (selectedAction == cancelOrderAction) {

				String[] data = new String[3];
				data[0] = AppUtils.getPreferenceString(
						activity.getApplicationContext(), "SHARED_PREF_RUID");
				data[1] = order.getOrderNumber();
				// The reason is a fixed string; nothing in this dialog asks the user for one.
				data[2] = "Reason for cancel";

				if (AppUtils.isNetworkAvailable(activity)) {
					sendOrderRequest(activity, ApiUrls.cancelOrderUrl, data,
							27);
				} else {
					AppUtils.showToast(activity,
							"Network Connectivity Issue");
				}

			}

			break;
		case R.id.cancel_btn:
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			break;

		// Checks the input before closing: an empty tracking number or no selected courier shows a
		// toast and leaves the form open for correction.
		case R.id.shipmnt_yes_btn:

			// add shipping details
			if (trackingNumberEdit.getText() == null
					|| !AppUtils.isValidString(trackingNumberEdit.getText()
							.toString())) {
				AppUtils.showToast(activity, "Please enter all the fields ");
			} else if (courierSpinner.getSelectedItem() == null) {
				AppUtils.showToast(activity, "Please enter all the fields ");

			} else {
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				// Sends four values: the SHARED_PREF_RUID value, the order number, the tracking
				// number and the courier item's toString text.
				String[] data = new String[4];
				data[0] = AppUtils.getPreferenceString(
						activity.getApplicationContext(), "SHARED_PREF_RUID");
				data[1] = order.getOrderNumber();
				data[2] = trackingNumberEdit.getText().toString();
				data[3] = courierSpinner.getSelectedItem().toString();
				if (AppUtils.isNetworkAvailable(activity)) {
					sendOrderRequest(activity, ApiUrls.addShipDetailsUrl, data,
							26);
				} else {
					AppUtils.showToast(activity,
							"Network Connectivity Issue");
				}
			}

			break;
		case R.id.shipmnt_cancel_btn:
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			break;

		}
	}

	/**
	 * Builds a new dialog on each call and overwrites confirmDialog, so the handlers can only
	 * dismiss the latest one. Pay, ship and cancel share one layout and differ only in the prompt
	 * text; pay keeps the layout's own text. Add shipment uses a form layout whose input views are
	 * kept in fields for the confirm click.
	 */
	private void showConfirmDialog(int action) {
		selectedAction = action;
		confirmDialog = null;
		confirmDialog = new Dialog(activity);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (action != addShipmentAction) {
			confirmDialog.setContentView(R.layout.dialog_payment_confirm);

			Button yesButton;
			Button cancelButton;
			yesButton = (Button) confirmDialog.findViewById(R.id.yes_btn);
			yesButton.setOnClickListener(this);
			cancelButton = (Button) confirmDialog.findViewById(R.id.cancel_btn);
			cancelButton.setOnClickListener(this);
			TextViewFonted confirmText = (TextViewFonted) confirmDialog
					.findViewById(R.id.confirm_pay_tv);
			if (action == markShippedAction) {
				confirmText.setText("Marked as Shipped?");
			} else if (action == cancelOrderAction) {
				confirmText.setText("Cancel Order?");
			}
		} else {
			confirmDialog.setContentView(R.layout.om_add_shipment_detail_lay);
			trackingNumberEdit = (EditText) confirmDialog
					.findViewById(R.id.tracking_num_et);

			courierSpinner = (Spinner) confirmDialog
					.findViewById(R.id.courier_spinner);

			Button yesButton = (Button) confirmDialog
					.findViewById(R.id.shipmnt_yes_btn);
			yesButton.setOnClickListener(this);
			Button cancelButton = (Button) confirmDialog
					.findViewById(R.id.shipmnt_cancel_btn);
			cancelButton.setOnClickListener(this);
		}
		confirmDialog.show();

	}

	/**
	 * With slideUp true, the panel is shown and slides in. With false, it is hidden and plays the
	 * slide-down animation, and DismissRunnable is posted 100 ms later on a Handler for the
	 * current thread's looper to close the whole dialog.
	 */
	private void animateSlider() {
		if (slideUp) {
			sliderLayout.setVisibility(View.VISIBLE);
			Animation slideUpAnimation = AnimationUtils.loadAnimation(activity,
					R.anim.slide_up);
			sliderLayout.startAnimation(slideUpAnimation);

		} else {

			sliderLayout.setVisibility(View.GONE);
			Animation slideDownAnimation = AnimationUtils.loadAnimation(
					activity, R.anim.slide_down);
			sliderLayout.startAnimation(slideDownAnimation);
			new Handler().postDelayed(new DismissRunnable(this), 100);
		}

	}

	// METHOD_CODE: 24 confirm payment, 25 mark as shipped, 26 add shipment detail, 27 cancel order
	private void sendOrderRequest(Context context, String url, Object data,
			final int METHOD_CODE) {

		// The overlay stays up until OrderActionCallback hides it.
		progressLayout.setVisibility(View.VISIBLE);

		String pageName = "order_open_page";
		String eventName = "";

		if (METHOD_CODE == 24) {

			eventName = "order_open_confirm_payment_click";

		} else if (METHOD_CODE == 25) {

			eventName = "order_open_mark_shipped_click";

		} else if (METHOD_CODE == 26) {

			eventName = "order_open_add_shipment_detail_click";

		} else {
			// Any code other than 24, 25 or 26 is logged with the cancel event name.
			eventName = "order_open_cancel_click";
		}
		// The same context is passed twice: once to the superclass with the page and event names,
		// and once for the callback's own preference reads and toasts.
		OrderActionCallback handler = new OrderActionCallback(this, context,
				pageName, eventName, context, METHOD_CODE);

		// The method code picks both the event name above and, through RequestParams.buildParams,
		// the request body built from data.
		OkHttpHandler.request(context, url,
				RequestParams.buildParams(METHOD_CODE, data), handler);

	}

	/**
	 * Turns the "order" object of a reply into an OrderModel and reports through the listener.
	 * onOrderSelected gets null when "order" is missing or JSON null, and gets the new model when
	 * parsing succeeds. onStatusMessage gets the exception text when a required field fails.
	 */
	void parseOrderResponse(JSONObject response) {
		try {

			String jsonName = "order";

			if (response.isNull(jsonName)) {
				orderListener.onOrderSelected(null, orderPosition);
			} else {
				JSONObject orderObject = response.getJSONObject(jsonName);
				OrderModel orderModel = new OrderModel();
				// Optional fields use the opt getters, so a missing string becomes "" and a
				// missing number 0 instead of failing.
				orderModel.setOrderNumber(orderObject.optString("_id"));
				orderModel.setPaymentMode(orderObject
						.optString("payment_mode"));
				orderModel.setAmount(orderObject.optInt("amount"));
				orderModel.setNetAmount(orderObject.optInt("net_amount"));
				orderModel.setEmailId(orderObject.optString("email_id"));
				orderModel.setReceiverName(orderObject.optString("receiver_name"));
				orderModel.setState(orderObject.optString("state"));
				orderModel.setStateId(orderObject.optInt("state_id"));
				orderModel.setTransporter(orderObject.optString("transporter"));
				orderModel.setAwb(orderObject.optString("awb"));
				// shipping_charge is read with getInt, so a missing or non-numeric value throws
				// and the whole parse ends in onStatusMessage.
				orderModel.setShippingCharge(orderObject.getInt("shipping_charge"));

				// The four time fields hold epoch milliseconds as text and are formatted in the
				// device's default time zone; "86400000" becomes 02/01/1970 00:00 in UTC. A field
				// that fails AppUtils.isValidString is left unset.
				String cancelTime = orderObject.optString("cancel_time");
				if (AppUtils.isValidString(cancelTime)) {

					Date dt = new Date(Long.parseLong(cancelTime));
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					orderModel.setCancelTime(sdf.format(dt));
				}

				String invoicesTime = orderObject.optString("invoices_print_time");
				if (AppUtils.isValidString(invoicesTime)) {

					Date dt = new Date(Long.parseLong(invoicesTime));
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					orderModel.setInvoicesPrintTime(sdf.format(dt));
				}

				String paymentConfirmTime = orderObject
						.optString("payment_confirm_time");
				if (AppUtils.isValidString(paymentConfirmTime)) {

					Date dt = new Date(Long.parseLong(paymentConfirmTime));
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					orderModel.setPaymentConfirmTime(sdf.format(dt));
				}

				String orderCommitTime = orderObject
						.optString("order_commit_time");
				if (AppUtils.isValidString(orderCommitTime)) {

					Date dt = new Date(Long.parseLong(orderCommitTime));
					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm");
					orderModel.setOrderCommitTime(sdf.format(dt));
				}

				// address is required: getJSONObject throws when it is missing or not an object,
				// which sends the parse to onStatusMessage.
				JSONObject shippingAddressObject = orderObject
						.getJSONObject("address");
				if (shippingAddressObject != null) {
					OrderAddressModel address = new OrderAddressModel();
					address.setFirstName(shippingAddressObject
							.optString("first_name"));
					address.setPincode(shippingAddressObject.optString("pincode"));
					address.setAddressLine1(shippingAddressObject
							.optString("address_line_1"));
					address.setAddressLine2(shippingAddressObject
							.optString("address_line_2"));
					address.setCity(shippingAddressObject.optString("city"));
					address.setMobile(shippingAddressObject.optString("mobile"));
					address.setState(shippingAddressObject.optString("state"));
					address.setMobileSms(shippingAddressObject
							.optString("mobile_sms"));

					orderModel.setShippingAddress(address);
				}

				// "actions" is optional. If it is missing or empty, actions stay unset, and
				// every button is disabled the next time this dialog is built for the order.
				try {
					JSONArray actionsArray = orderObject
							.getJSONArray("actions");
					if (actionsArray != null && actionsArray.length() > 0) {
						ArrayList<String> actions = new ArrayList<String>();
						for (int k = 0; k < actionsArray.length(); k++) {
							actions.add(actionsArray.optString(k));
						}

						orderModel.setActions(actions);
					}
				} catch (Exception e) {

				}
				// items is optional, and an empty array leaves the item list unset. A value that
				// is not an array, or an entry that is not an object, throws and ends in
				// onStatusMessage.
				if (!orderObject.isNull("items")) {

					JSONArray orderItemsArray = orderObject
							.getJSONArray("items");

					if (orderItemsArray != null && orderItemsArray.length() > 0) {
						int size = orderItemsArray.length();
						ArrayList<OrderItemModelNew> orderItems = new ArrayList<OrderItemModelNew>();
						for (int j = 0; j < size; j++) {
							JSONObject orderItemObject = orderItemsArray
									.getJSONObject(j);
							OrderItemModelNew orderItem = new OrderItemModelNew();
							orderItem.setVariantId(orderItemObject
									.optString("variant_id"));
							orderItem.setUiProductId(orderItemObject
									.optString("uiproduct_id"));
							orderItem.setAmount(orderItemObject
									.optInt("amount"));
							orderItem.setMrp(orderItemObject
									.optInt("mrp"));
							orderItem.setBrandId(orderItemObject
									.optString("brand_id"));
							orderItem.setCategory(orderItemObject
									.optString("category"));
							orderItem.setUnits(orderItemObject
									.optInt("units"));
							orderItem.setSellingPrice(orderItemObject
									.optInt("selling_price"));
							orderItem.setName(orderItemObject
									.optString("name"));
							orderItem.setBrandName(orderItemObject
									.optString("brand_name"));
							orderItem
									.setVendorStyleCode(orderItemObject
											.optString("vendor_style_code"));
							orderItem.setVendorName(orderItemObject
									.optString("vendor_name"));
							orderItem.setVendorId(orderItemObject
									.optString("vendor_id"));
							orderItem.setSize(orderItemObject
									.optString("size"));

							// Spaces are removed from each image URL, so "a b.jpg" becomes
							// "ab.jpg". If img_URLs is missing or any entry fails, the item gets
							// no image list but is still added.
							ArrayList<String> imageLinks = new ArrayList<String>();

							try {

								JSONArray imageLinksArray = orderItemObject
										.getJSONArray("img_URLs");
								for (int i = 0; i < imageLinksArray.length(); i++) {
									String link = imageLinksArray
											.getString(i);
									link = link.replace(" ", "");

									imageLinks.add(link);
								}
								orderItem.setImageUrls(imageLinks);
							} catch (Exception e) {

							}
							orderItems.add(orderItem);
						}

						orderModel.setItems(orderItems);
					}
				}
				// Reached only after every required field parsed; the listener gets a newly built
				// model, not the order given at construction.
				orderListener.onOrderSelected(orderModel, orderPosition);
			}
		} catch (JSONException e) {
			// On a JSON failure the listener gets only the message and onOrderSelected is not
			// called; OrderActionCallback still dismisses the panel afterwards.
			orderListener.onStatusMessage(e.toString());
		}
	}
}
