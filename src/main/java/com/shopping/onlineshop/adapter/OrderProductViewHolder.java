/*
 * Holds the views of one product row in the order-details list. OrderDetailsAdapter writes the
 * name, price, quantity, size and image into these package-private fields.
 */
package com.shopping.onlineshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.layout.TextViewFonted;

public class OrderProductViewHolder extends RecyclerView.ViewHolder {
	
	ImageView productIcon;
	TextView productName;
	TextViewFonted  priceText, qtyValue, sizeText;
	TextView priceIcon;
	
	public OrderProductViewHolder(View view) {
		super(view);
		
		productName = (TextView) view.findViewById(R.id.prod_name_tv);
		qtyValue = (TextViewFonted) view.findViewById(R.id.prod_qty_value);
		
		productIcon = (ImageView) view.findViewById(R.id.prod_icon_iv);
		
		priceText= (TextViewFonted) view.findViewById(R.id.prod_price_tv);
		sizeText = (TextViewFonted) view.findViewById(R.id.prod_size_tv);
		// The price icon's rupee typeface is set by the adapter on each bind, not here.
		priceIcon = (TextView) view.findViewById(R.id.prod_price_icon_tv);
	}

}
