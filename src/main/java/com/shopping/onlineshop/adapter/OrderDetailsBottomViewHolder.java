/*
 * Holds the views of the order-details footer row, which OrderDetailsAdapter fills and hides field
 * by field. The constructor looks up every view once and sets the rupee typeface on the total and
 * shipping-cost icon views. Binding then only writes text and visibility.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.util.AppUtils;

public class OrderDetailsBottomViewHolder extends RecyclerView.ViewHolder {
	
	private Context context;
	private TextView totalPriceIcon;
	/**
	 * Package-private so the adapter in the same package writes to them directly.
	 */
	TextViewFonted totalPrice, shippingCost, orderNum, shippingCarrier, trackingNum, shippingCarrierHeading, trackingNumHeading;
	TextView shippingCostIcon;
	/**
	 * Each divider is hidden together with the heading and value it separates, when the adapter
	 * has no value to show.
	 */
	ImageView divider2, divider3, divider4;
	TextViewFonted paymentMode, paymentModeState;
	
	public OrderDetailsBottomViewHolder(View view, Context context) {
		super(view);
		
		this.context = context;
		
		totalPriceIcon = (TextView) view.findViewById(R.id.order_total_price_icon_tv);
		shippingCostIcon = (TextView) view.findViewById(R.id.shipping_cost_price_icon_tv);
		// totalPriceIcon is private and not touched again, so this is the only place its typeface
		// is set.
		totalPriceIcon.setTypeface(AppUtils.getRupeeTypeface(context));
		shippingCostIcon.setTypeface(AppUtils.getRupeeTypeface(context));
		
		totalPrice = (TextViewFonted) view.findViewById(R.id.order_total_tv);
		shippingCost = (TextViewFonted) view.findViewById(R.id.shipping_cost_tv);
		orderNum = (TextViewFonted) view.findViewById(R.id.order_num_tv);
		
		shippingCarrier = (TextViewFonted) view.findViewById(R.id.shipping_carrier_tv);
		trackingNum = (TextViewFonted) view.findViewById(R.id.tracking_num_tv);
		shippingCarrierHeading = (TextViewFonted) view.findViewById(R.id.shipping_carrier_heading_tv);
		trackingNumHeading = (TextViewFonted) view.findViewById(R.id.tracking_num_heading_tv);
		divider2 = (ImageView) view.findViewById(R.id.divider2_iv);
		divider3 = (ImageView) view.findViewById(R.id.divider3_iv);
		
		divider4 = (ImageView) view.findViewById(R.id.divider4_iv);
		paymentMode = (TextViewFonted) view.findViewById(R.id.payment_mode_tv);
		paymentModeState = (TextViewFonted) view.findViewById(R.id.payment_mode_state);
	}
}
