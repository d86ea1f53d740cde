/*
 * Holds a date row of the order list: the date text, plus a "view order" text that reports this
 * row's adapter position to the page-select listener when tapped. The card view is looked up but
 * gets no click handling.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.PageSelectListener;
import com.shopping.onlineshop.layout.TextViewFonted;

public class OrderDateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	private Context context;
	public PageSelectListener listener = null;
	private CardView productDetailsCard;
	TextViewFonted dateText;
	TextViewFonted viewOrderText;

	public OrderDateViewHolder(View view, PageSelectListener listener, Context context) {
		super(view);
		
		this.listener = listener;
		this.context = context;
		
		dateText = (TextViewFonted) view.findViewById(R.id.date_tv);
		viewOrderText = (TextViewFonted) view.findViewById(R.id.view_od_tv);
		viewOrderText.setOnClickListener(this);
		
		productDetailsCard = (CardView) view.findViewById(R.id.product_details_row);
	}	

	@Override
	public void onClick(View v) {
		int position = -1;
		switch(v.getId()){
		
		case R.id.view_od_tv:
			if(listener != null){
				// getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or
				// the data is changing, and that value is passed on unchanged.
				position = getAdapterPosition();
				listener.onPageSelected(position);
			}
			break;
		}
	}
}
