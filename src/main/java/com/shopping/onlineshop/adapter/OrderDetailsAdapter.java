/*
 * Shows one order's details as a single scrolling list. The header row holds the status steps and
 * shipping address, there is one row per ordered item, and the footer holds charges, carrier,
 * tracking number, order number and payment mode. Position 0 is the header, positions 1 to n are
 * items[0] to items[n-1], and n+1 is the footer. getItemViewType, onBindViewHolder and
 * getItemCount must all agree on that layout. The order and the item list are set once in the
 * constructor and read on every bind, and a null list still gives the header and footer rows.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.network.QueueProvider;
import com.shopping.onlineshop.modal.OrderItemModelNew;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Ordered items. Null is treated as zero items everywhere.
	 */
	private ArrayList<OrderItemModelNew> items = null;
	private Context context;
	private OrderModel order;
	private int itemCount;
	
	// Header row first, one row per ordered item, footer row last
	@Override
	public int getItemViewType(int position){
    	// Example: with 3 items, position 0 is the header, 1 to 3 are items and 4 is the footer.
    	// With a null list, position 1 is the footer.
    	return position == 0 ? OrderDetailsViewType.typeHeader : position == ((items == null ? 0 : items.size()) + 1) ? OrderDetailsViewType.typeFooter : OrderDetailsViewType.typeItem;
    }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder;
        // Only the header and footer holders get the context. Item rows use the adapter's own
        // context when bound.
        if(viewType == OrderDetailsViewType.typeItem){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_product_row, parent, false);
            holder = new OrderProductViewHolder(view);
        }else if(viewType == OrderDetailsViewType.typeFooter){
              View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_bottom_row, parent, false);
              holder = new OrderDetailsBottomViewHolder(view, context);
        }else{
    		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_top_row, parent, false);
      		holder = new OrderDetailsTopViewHolder(view, context);
        }
         
        return holder;
    }
	
	 /**
	  * Picks the bind by position using the same rule as getItemViewType. It then casts the holder
	  * to the type onCreateViewHolder made for that view type.
	  */
	 @Override
	 public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {  
		 // Header bind. Every field comes from the order, so with a null order the row stays as
		 // inflated or recycled.
		 if(position == 0){
			 if(order != null){
				 // The state id picks which step turns green: 1 the not-paid step, 2 or 3
				 // payment confirmed, 4 or 5 shipped; any other value highlights none.
				 if(order.getStateId() == 1){
						((OrderDetailsTopViewHolder) holder).notPaidText.setTextColor(context.getResources().getColor(R.color.final_green_1));
						AppUtils.setViewBackground(((OrderDetailsTopViewHolder) holder).notPaidCheck, context.getResources().getDrawable(R.drawable.circle_green_bg));			
					}else if(order.getStateId() == 2 || order.getStateId() == 3){
						((OrderDetailsTopViewHolder) holder).payConfText.setTextColor(context.getResources().getColor(R.color.final_green_1));
						AppUtils.setViewBackground(((OrderDetailsTopViewHolder) holder).payConfCheck, context.getResources().getDrawable(R.drawable.circle_green_bg));
					}else if(order.getStateId() == 4 || order.getStateId() == 5){
						((OrderDetailsTopViewHolder) holder).shippedText.setTextColor(context.getResources().getColor(R.color.final_green_1));
						AppUtils.setViewBackground(((OrderDetailsTopViewHolder) holder).shippedCheck, context.getResources().getDrawable(R.drawable.circle_green_bg));
					}
				 
		     		// Each date is written only when present, so a missing time leaves whatever
		     		// text the view already held.
		     		if(order.getCancelTime() != null){
		    			((OrderDetailsTopViewHolder) holder).notPaidDate.setText(order.getCancelTime());
		    		}
		    		
		    		if(order.getInvoicesPrintTime() != null){
		    			((OrderDetailsTopViewHolder) holder).shippedDate.setText(order.getInvoicesPrintTime());
		    		}
		    		
		    		if(order.getPaymentConfirmTime() != null){
		    			((OrderDetailsTopViewHolder) holder).payConfDate.setText(order.getPaymentConfirmTime());
		    		}
		    		
		    		// The address joins five fields with no null checks, so a null part is printed
		    		// as the text "null".
		    		if(order.getShippingAddress() != null){
		    			((OrderDetailsTopViewHolder) holder).custName.setText(order.getShippingAddress().getName());
		    			((OrderDetailsTopViewHolder) holder).custPhone.setText(order.getShippingAddress().getPhone());
		    			
		    			// Address parts are joined by commas, with the pin code appended straight
		    			// after address line 2, e.g. "A,B,C,D411001".
		    			String addressText = order.getShippingAddress().getAddressLine1()+","+order.getShippingAddress().getCity()
		    					+","+order.getShippingAddress().getState()+","+order.getShippingAddress().getAddressLine2()+order.getShippingAddress().getPinCode();
		    			((OrderDetailsTopViewHolder) holder).custAddress.setText(addressText);
		    		}
		    	}
		 }else if(position == ((items == null ? 0 : items.size()) + 1)){
			 // Footer bind, at the position just past the last item. It uses the same null-list
			 // rule as getItemViewType.
			 if(order != null){
			
					
					// A zero or negative shipping charge shows "Free" and hides the currency icon.
					if(order.getShippingCharge() > 0){
						((OrderDetailsBottomViewHolder) holder).shippingCost.setText(""+order.getShippingCharge());
					}else{
						((OrderDetailsBottomViewHolder) holder).shippingCostIcon.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).shippingCost.setText("Free");
					}
					

					// Without a transporter, its value, heading and divider are hidden together.
					if(AppUtils.isValidString(order.getTransporter())){
						((OrderDetailsBottomViewHolder) holder).shippingCarrier.setText(order.getTransporter());
					}else{
						((OrderDetailsBottomViewHolder) holder).divider2.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).shippingCarrier.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).shippingCarrierHeading.setVisibility(View.GONE);
					}
					

					// The Awb value follows the transporter rule: it is shown when valid, and
					// otherwise its value, heading and divider are hidden.
					if(AppUtils.isValidString(order.getAwb())){
						((OrderDetailsBottomViewHolder) holder).trackingNum.setText(order.getAwb());
					}else{
						((OrderDetailsBottomViewHolder) holder).divider3.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).trackingNumHeading.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).trackingNum.setVisibility(View.GONE);
					}
					
					((OrderDetailsBottomViewHolder) holder).totalPrice.setText(""+order.getNetAmount());
					((OrderDetailsBottomViewHolder) holder).orderNum.setText(order.getOrderNumber());
					

					// Visibility is set in both branches so a footer hidden by an earlier bind
					// shows again when a payment mode exists.
					if(AppUtils.isValidString(order.getPaymentMode())){
						((OrderDetailsBottomViewHolder) holder).paymentModeState.setVisibility(View.VISIBLE);
						((OrderDetailsBottomViewHolder) holder).paymentMode.setVisibility(View.VISIBLE);
						((OrderDetailsBottomViewHolder) holder).divider4.setVisibility(View.VISIBLE);
						((OrderDetailsBottomViewHolder) holder).paymentModeState.setText(order.getPaymentMode());
					}else{
						((OrderDetailsBottomViewHolder) holder).paymentModeState.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).paymentMode.setVisibility(View.GONE);
						((OrderDetailsBottomViewHolder) holder).divider4.setVisibility(View.GONE);
					}
			 }
		 }else{
			 // Item bind. The size check guards the items.get call below.
			 if(items != null && items.size() > 0){
				 // Subtract one for the header row: position 1 reads items[0] and position 3 reads
				 // items[2].
				 OrderItemModelNew item = items.get(position - 1);
				 ((OrderProductViewHolder) holder).productName.setText(item.getName());
				 ((OrderProductViewHolder) holder).priceText.setText(""+item.getSellingPrice());
				 ((OrderProductViewHolder) holder).sizeText.setText("Size: "+item.getSize());
				 ((OrderProductViewHolder) holder).priceIcon.setTypeface(AppUtils.getRupeeTypeface(context));
				 
				 // A unit count of zero or less leaves qtyValue empty, not at a recycled row's value.
				 if(item.getUnits() > 0){
					 ((OrderProductViewHolder) holder).qtyValue.setText(""+ item.getUnits());
				 } else {
					 ((OrderProductViewHolder) holder).qtyValue.setText("");
				 }
				 
					// Only the first image is shown; a null or invalid URL skips loading and leaves
					// the icon empty, not at a recycled row's picture.
					QueueProvider.getQueue(context).cancelRequest(((OrderProductViewHolder) holder).productIcon);
					((OrderProductViewHolder) holder).productIcon.setImageDrawable(null);
					if(item.getImageUrls() != null && item.getImageUrls().size() > 0){
						String imageUrl = item.getImageUrls().get(0);
						
						if(imageUrl != null && AppUtils.isValidString(imageUrl)){
							QueueProvider.getQueue(context).load(imageUrl).fit().into(((OrderProductViewHolder) holder).productIcon);
						}
					}
			 }
		 }
	 }
		 
	/**
	 * Always the item count plus two for the header and footer. The result is also stored in
	 * itemCount.
	 */
	@Override
	public int getItemCount(){
		if(items == null){
			itemCount = 2;
		}else{
			itemCount = items.size() + 2;
		}
		return itemCount;
	}
	
	/**
	 * The list is kept by reference, not copied, so later changes to it appear only after the
	 * adapter is told to refresh.
	 */
	public OrderDetailsAdapter(ArrayList<OrderItemModelNew> items, Context context, OrderModel order){
		this.order = order;
		this.items = items;
		this.context = context;
	}
}
