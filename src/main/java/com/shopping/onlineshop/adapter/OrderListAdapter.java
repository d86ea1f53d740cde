/*
 * Shows orders as a flat sequence of rows. Each OrderPointingModel in pointings says whether its
 * row is an order's date row or a product row, which order it belongs to, and for product rows
 * which item. Binding follows that pointing into orders and, for product rows, into that order's
 * item list. updateData swaps both lists together and refreshes the whole list. rowCount caches
 * the pointing count so getItemCount never reads the list itself.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.PageSelectListener;
import com.shopping.onlineshop.modal.OrderItemModelNew;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;
import com.shopping.onlineshop.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private ArrayList<OrderModel> orders = null;
	private ArrayList<OrderPointingModel> pointings = null;
	/**
	 * Row count taken from pointings.size(), or 0 when pointings is null. The constructor and
	 * updateData both set it before the list is used.
	 */
	private volatile int rowCount;
	private Context context;
	private PageSelectListener listener;
	private int mode;
	
	@Override
	public int getItemViewType(int position){
    	// Any pointing type other than typeOrder is shown as a product row.
    	return pointings.get(position).getType() == OrderListViewType.typeOrder ? OrderListViewType.typeOrder : OrderListViewType.typeProduct;
    }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder;
        if(viewType == OrderListViewType.typeProduct){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.om_row_item, parent, false);
            holder = new OrderItemViewHolder(view, listener, context);
        }else{
    		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.om_details_row, parent, false);
      		holder = new OrderDateViewHolder(view, listener, context);
        }
         
        return holder;
    }
	
	 @Override
	 public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {  
		 if(pointings.get(position).getType() == OrderListViewType.typeProduct){
			 // Example: a pointing with order position 2 and item index 1 binds the second item of
			 // orders[2].
			 int orderIndex = pointings.get(position).getOrderPosition();
			 int itemIndex = pointings.get(position).getItemIndex();
			 OrderModel model = null;
			 if(orders != null){
				 model = orders.get(orderIndex);
			 }
			 
			((OrderItemViewHolder) holder).priceIcon.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(),"rupee_foradian.ttf"));
			((OrderItemViewHolder) holder).productName.setTypeface(AppUtils.getSansSerifBoldTypeface(context));
			
			if(model != null){
				if(model.getShippingAddress() != null && AppUtils.isValidString(model.getShippingAddress().getName())){
					((OrderItemViewHolder) holder).customerName.setText(model.getShippingAddress().getName());
				}
				
				if(model.getItems() != null && model.getItems().size() > 0){
					// itemIndex must be below that order's item count, otherwise get throws.
					OrderItemModelNew item = model.getItems().get(itemIndex);
					
					if(item != null){
						if(item.getName() != null){
							((OrderItemViewHolder) holder).productName.setText(item.getName());
						}
						
						((OrderItemViewHolder) holder).priceText.setText(""+item.getAmount());
						((OrderItemViewHolder) holder).sizeText.setText("Size: "+item.getSize());
						
						if(item.getImageUrls() != null && item.getImageUrls().size() > 0){
							String imageUrl = item.getImageUrls().get(0);
							
							if(imageUrl != null){
								// Square brackets are stripped and spaces encoded before loading,
								// so "[a b.jpg]" becomes "a%20b.jpg".
								imageUrl = imageUrl.replace("[", "");
								imageUrl = imageUrl.replace("]", "");
								
								if(AppUtils.isValidString(imageUrl)){
									// Picasso shows the placeholder while the image loads and also
									// when the load fails.
									Picasso.with(context).load(imageUrl.replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
									.fit().into(((OrderItemViewHolder) holder).productImage);
								}
							}
						}
					}
				}
			}
		 }else{
			 int orderIndex = pointings.get(position).getOrderPosition();
			 // Date rows read orders without a null check, so orders must be set whenever
			 // pointings contains order rows.
			 OrderModel model = orders.get(orderIndex);
			 
			 if(model.getOrderCommitTime() != null){
				 ((OrderDateViewHolder) holder).dateText.setText(model.getOrderCommitTime());
			 }
			 
			 ((OrderDateViewHolder) holder).viewOrderText.setTypeface(AppUtils.getSansSerifBoldTypeface(context));
		 }
	 }
		 
	@Override
	public int getItemCount(){
		return getRowCount();
	}
	
	/**
	 * Replaces both lists and calls notifyDataSetChanged, so every visible row is rebound from the
	 * new data. The lists are kept by reference.
	 */
	public void updateData(ArrayList<OrderModel> orders, ArrayList<OrderPointingModel> pointings){
		this.orders = orders;
		
		if(pointings == null){
			rowCount = 0;
		}else{
			rowCount = pointings.size();
		}
		this.pointings = pointings;
		notifyDataSetChanged();
	}
	
	public int getRowCount() {
		return rowCount;
	}
	
	public OrderListAdapter(ArrayList<OrderModel> orders, Context context, int mode, PageSelectListener listener, ArrayList<OrderPointingModel> pointings){
		if(pointings == null){
			rowCount = 0;
		}else{
			rowCount = pointings.size();
		}
		
		this.pointings = pointings;
		this.orders = orders;
		this.context = context;
		this.mode = mode;
		this.listener = listener;
	}
}
