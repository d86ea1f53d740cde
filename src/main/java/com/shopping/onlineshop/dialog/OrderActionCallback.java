/*
 * Handles the server reply to one order action sent by OrderActionDialog, choosing the screen
 * update by the method code given at construction. When the reply counts as successful, it hides
 * the finished action's button and shows its done layout. It may also highlight the next step,
 * then passes the body to the dialog's parsing and dismisses the dialog. Otherwise it shows the
 * reply's status text and leaves the dialog open.
 */
package com.shopping.onlineshop.dialog;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderActionCallback extends HttpResponseHandler {
	final OrderActionDialog orderActionDialog;
	final Context context;
	final int METHOD_CODE;

	/**
	 * pageName and eventName go only to the superclass; context2 is the one kept here for
	 * preference reads and toasts.
	 */
	OrderActionCallback(OrderActionDialog orderActionDialog, Context context,
			String pageName, String eventName, Context context2, int METHOD_CODE) {
		super(context, pageName, eventName);
		this.orderActionDialog = orderActionDialog;
		this.context = context2;
		this.METHOD_CODE = METHOD_CODE;
	}

	@Override
	public void onSuccess(JSONObject response) {

		orderActionDialog.progressLayout.setVisibility(View.GONE);

		String statusCode = AppUtils.getPreferenceString(
				context.getApplicationContext(), "SHARED_PREF_STATUS_CODE");
		// Success is decided by the status code stored in preferences, not by the body: a missing
		// value or "200" counts as success.
		if (statusCode == null || statusCode.equals("200")) {

			// 24 confirm payment, 25 mark as shipped, 26 add shipment detail, 27 cancel order
			if (METHOD_CODE == 24) {
				orderActionDialog.confirmPayButton.setVisibility(View.GONE);
				orderActionDialog.confirmPayLayout
						.setVisibility(View.VISIBLE);
				// Highlighting follows the step order: after payment is confirmed, mark-as-shipped
				// turns green with white text only if the order allowed action "2".
				if (orderActionDialog.markShippedEnabled) {

					orderActionDialog.markShippedButton
							.setBackgroundColor(orderActionDialog.activity
									.getResources().getColor(
											R.color.final_green_1));
					orderActionDialog.markShippedButton
							.setTextColor(orderActionDialog.activity
									.getResources().getColor(R.color.white));
				}

				orderActionDialog.parseOrderResponse(response);

				orderActionDialog.dismiss();
			} else if (METHOD_CODE == 25) {

				orderActionDialog.markShippedButton.setVisibility(View.GONE);
				orderActionDialog.markShippedLayout
						.setVisibility(View.VISIBLE);

				if (orderActionDialog.addShipmentEnabled) {
					orderActionDialog.addShipmentButton
							.setBackgroundColor(orderActionDialog.activity
									.getResources().getColor(
											R.color.final_green_1));
					orderActionDialog.addShipmentButton
							.setTextColor(orderActionDialog.activity
									.getResources().getColor(R.color.white));
				}

				orderActionDialog.parseOrderResponse(response);
				orderActionDialog.dismiss();
			} else if (METHOD_CODE == 26) {

				orderActionDialog.addShipmentButton.setVisibility(View.GONE);
				orderActionDialog.addShipmentLayout
						.setVisibility(View.VISIBLE);
				orderActionDialog.parseOrderResponse(response);
				orderActionDialog.dismiss();
			} else if (METHOD_CODE == 27) {

				// Cancel leaves every button as it is and only passes the parsed order on before
				// closing.
				orderActionDialog.parseOrderResponse(response);

				orderActionDialog.dismiss();
			}

		} else {

			// If the reply has no "status" text, the JSONException is only printed and no toast
			// appears.
			try {
				AppUtils.showToast(context,
						response.getString("status"));
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void onError(Throwable t) {
		// Failure only hides the progress overlay; the panel stays open, so the user can press the
		// action again.
		orderActionDialog.progressLayout.setVisibility(View.GONE);
	}

}
