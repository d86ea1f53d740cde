/*
 * Holds an order-list product row (image, name, price, size and customer name), which
 * OrderListAdapter fills. A tap on the row card goes to the page-select listener's onImageFailed.
 * It passes the clicked view, this row's adapter position and the bitmap currently in the image
 * view. Taps are ignored when no listener is set.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.PageSelectListener;
import com.shopping.onlineshop.layout.TextViewFonted;

public class OrderItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	private Context context;
	public PageSelectListener listener = null;
	private CardView productRowCard;
	ImageView productImage;
	TextViewFonted productName;
	TextView customerName;
	TextView priceIcon;
	TextViewFonted priceText, sizeText;
	private TextView customerLabel;

	public OrderItemViewHolder(View view, PageSelectListener listener, Context context) {
		super(view);
		
		this.listener = listener;
		this.context = context;
		
		productRowCard = (CardView) view.findViewById(R.id.product_row);
		productRowCard.setOnClickListener(this);
		
		productImage = (ImageView) view.findViewById(R.id.product_img_iv);
		productName = (TextViewFonted) view.findViewById(R.id.product_name_tv);
		
		priceIcon = (TextView) view.findViewById(R.id.price_icon_tv);
		priceText = (TextViewFonted) view.findViewById(R.id.price_tv);
		sizeText = (TextViewFonted) view.findViewById(R.id.size_tv);
		customerLabel = (TextViewFonted) view.findViewById(R.id.customer_tv);
		customerName = (TextViewFonted) view.findViewById(R.id.customer_name);
	}

	@Override
	public void onClick(View v) {
		int position = -1;
        // Stays null when the image view holds no drawable, and the listener then receives null.
        Bitmap bitmap = null;
		switch(v.getId()){
		
		case R.id.product_row:
			if(listener != null){
				if((productImage != null) && (productImage.getDrawable() != null)){
					// The cast requires the drawable to be a BitmapDrawable; any other drawable
					// type throws ClassCastException.
					bitmap = ((BitmapDrawable)productImage.getDrawable()).getBitmap();
				}
				// May be -1 (NO_POSITION) if the row is being removed while the tap is handled.
				position = getAdapterPosition();
				listener.onImageFailed(v, position, bitmap);
			}
			break;	
			
		case R.id.product_img_iv:
			if(listener != null){
				if((productImage != null) && (productImage.getDrawable() != null)){
					bitmap = ((BitmapDrawable)productImage.getDrawable()).getBitmap();
				}
				position = getAdapterPosition();
				listener.onImageLoaded(v, position, bitmap);
			}
			break;
		}
	}
}
