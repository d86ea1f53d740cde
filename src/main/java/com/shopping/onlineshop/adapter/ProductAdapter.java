/*
 * Feeds a RecyclerView with product rows plus one share-message row at position 1. Position 0
 * shows product 0, and each position n from 2 upward shows product n-1. The item count is
 * therefore the product count plus one, or zero when there are no products. The adapter's context
 * is passed to ProductViewHolder and ShareMessageViewHolder as their click listeners.
 * updateProducts swaps in a new list, recomputes the count by the same rule and redraws
 * everything.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.squareup.picasso.Picasso;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.CancelListener;
import com.shopping.onlineshop.callback.ImageLoadListener;
import com.shopping.onlineshop.callback.ImageResultListener;
import com.shopping.onlineshop.modal.ProductItemModelNew;
import com.shopping.onlineshop.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList < ProductItemModelNew > products = null;
    /**
     * Product count plus one for the share row. With 3 products it is 4: positions 0, 2 and 3 show
     * products 0, 1 and 2, and position 1 is the share row.
     */
    private volatile int itemCount;
    private int spanCount;
    private Context        context;
    /**
     * Whether the share row shows its message; false until updateProducts sets it.
     */
    private boolean showShareMessage = false;

    public ProductAdapter(Context context, ArrayList < ProductItemModelNew > products, int spanCount){
        this.products    = products;
        this.context    = context;
        this.spanCount = spanCount;

        this.showShareMessage = false;
        if(products!=null){
            itemCount = products.size();

            // An empty list gets no share row either, so the adapter shows nothing.
            if(itemCount>0){
                itemCount = itemCount+1;
            }

        } else {
            itemCount =0;
        }

    }

    // View type for a position: position 1 holds the share message
    @Override
    public int getItemViewType(int position) {
        return position == 1? ViewType.TYPE_HEADER : ViewType.TYPE_PRODUCT;
    }

    // Creates the view holder for a view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The context must implement ImageLoadListener and ImageResultListener for product rows
        // and CancelListener for the share row; otherwise these casts throw ClassCastException.
        if(viewType == ViewType.TYPE_PRODUCT) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_list_row_item, parent, false);

            viewHolder = new ProductViewHolder(view, (ImageLoadListener)context,(ImageResultListener)context, products, context);

        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.suceesful_add_product_message_layout, parent, false);

            viewHolder = new ShareMessageViewHolder(view,(CancelListener)context);
        }

        return viewHolder;
    }


    // Binds the data of a position to its view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(position == 1){

            // The share row always keeps its place at position 1; only its message view is shown
            // or hidden.
            if(showShareMessage){
                     ((ShareMessageViewHolder) holder).messageView.setVisibility(View.VISIBLE);
            } else {
                     ((ShareMessageViewHolder) holder).messageView.setVisibility(View.GONE);
            }

            String shareMessage = "";
            String brandUrl="";
            // When no brand URL is stored, the message ends with a bare space.
            if(AppUtils.getPreferenceString(context.getApplicationContext(), "SHARED_PREF_BRAND_URL")!=null) {
                brandUrl = AppUtils.getPreferenceString(context.getApplicationContext(), "SHARED_PREF_BRAND_URL");
            }
            // The first-time text is used only when the preference holds exactly "1". Any other
            // value, or none, uses the regular text.
            if(AppUtils.getPreferenceString(context, "SHARED_PREF_PROD_FIRST_TIME_SHARE")!=null && AppUtils.getPreferenceString(context, "SHARED_PREF_PROD_FIRST_TIME_SHARE").equals("1")) {

                shareMessage = context.getResources().getString(R.string.now_first_share_message_second_line) + " " + brandUrl;
            } else {
                shareMessage = context.getResources().getString(R.string.now_share_message_second_line) + " " + brandUrl;

            }

            ((ShareMessageViewHolder) holder).sharingMessageView.setText(shareMessage);

        } else {


            // Removes the share-row offset: position 0 stays product 0, and position 2 becomes
            // product 1.
            int productIndex = position;

            if (position >= 2) {
                productIndex = position -1;
            }

            ProductItemModelNew item = products.get(productIndex);

            if (item != null) {


                String images = item.getImageUrl();

                if (images != null) {

                    // Strips list brackets and escapes spaces. For example, "[shoe 1.jpg]" becomes
                    // "shoe 1.jpg" and is loaded as "shoe%201.jpg". A string that is not valid
                    // skips loading.
                    String url = images.replace("[", "").replace("]", "");


                    if (AppUtils.isValidString(url)) {
                        // The placeholder shows while the image loads and when loading fails, and
                        // fit scales the image to the ImageView.
                        Picasso.with(context)
                                .load(url.replaceAll(" ", "%20"))
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .fit()
                                .into(((ProductViewHolder) holder).productImage);

                    }

                }

                ((ProductViewHolder) holder).productName.setText(item.getProductName());
                ((ProductViewHolder) holder).productPrice.setText(item.getMinPrice());

                // Active products show the MRP from getThumbnailUrl, struck through, and the
                // discount from getVideoUrl.
                if(item.isActive()){

                    ((ProductViewHolder) holder).productMrp.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) holder).productDiscount.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) holder).productMrp.setText(item.getThumbnailUrl());
                    ((ProductViewHolder) holder).productDiscount.setText(item.getVideoUrl());
                    ((ProductViewHolder) holder).productPrice.setText(item.getMinPrice());
                    ((ProductViewHolder) holder).productMrp.setPaintFlags(((ProductViewHolder) holder).productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    // A recycled row must not keep another product's MRP and discount.
                    ((ProductViewHolder) holder).productMrp.setVisibility(View.GONE);
                    ((ProductViewHolder) holder).productDiscount.setVisibility(View.GONE);
                }

                ((ProductViewHolder) holder).productRupees.setTypeface(AppUtils.getRupeeTypeface(context));


                // The size line is set only when the sizes are a valid string.
                if(AppUtils.isValidString(item.getSizes())){

                    ((ProductViewHolder) holder).productSize.setText("Size: "+item.getSizes());

                }


                ImageButton shareButton = ((ProductViewHolder) holder).oneClickShareButton;
                long share_button_preference = AppUtils.getPreferenceLong(context, "one_click_share_button_preference");
                // Preference values 0 to 3 each pick one icon, and any other value leaves the
                // background unchanged. ProductViewHolder uses the same numbers to pick the share
                // callback.
                if(share_button_preference == 0 )
                {
                    shareButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whatsapp_icon));
                }
                if(share_button_preference == 1)
                {
                    shareButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.facebook_icon));
                }
                if(share_button_preference == 2)
                {
                    shareButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.instagram_icon));
                }
                if(share_button_preference == 3)
                {
                    shareButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.more_icon));
                }

                ((ProductViewHolder) holder).productStock.setText(item.getStockCount()+" In stock / 0 Sold");

                // getLastModified is taken as milliseconds since the epoch and shown in the device
                // time zone as hours:minutes followed by month/day/two-digit year.
                Date time = new Date(item.getLastModified());
                String formattedDate = "";
                SimpleDateFormat sdf  = new  SimpleDateFormat("HH:mm MM/dd/yy" );
                formattedDate = sdf .format(time);
                ((ProductViewHolder) holder).productDate.setText(formattedDate);

            }

        }

    }

    // Number of items shown, including the share message row
    @Override
    public int getItemCount() {
        return getStoredCount();
    }


    /**
     * isShowShareMessage is unboxed, so it must not be null. The count follows the constructor's
     * rule of products plus one.
     */
    public void updateProducts(ArrayList < ProductItemModelNew > data, int total, int spanCount, Boolean isShowShareMessage){

        this.spanCount = spanCount;
        this.products = data;

        if(products!=null){
            itemCount = products.size();

        } else {
            itemCount = 0;
        }
        this.showShareMessage = isShowShareMessage;

        if(itemCount>0){

            itemCount = itemCount+1;
        }


        // refresh the whole list
        notifyDataSetChanged();

    }


    /**
     * Backs getItemCount and reads the volatile count set by the constructor and updateProducts.
     */
    public int getStoredCount() {
        return itemCount;
    }



}
