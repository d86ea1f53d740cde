/*
 * Holds the views of one product row and turns taps on them into listener calls. The constructor
 * finds the views and registers this holder for clicks on the card, the image and the share
 * button; ProductAdapter fills the views when it binds a row. onClick maps the adapter position
 * back to a product index by removing the share-row offset. It takes the shown image's bitmap when
 * there is one, then calls either the product listener or the share callback chosen by the stored
 * share preference.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.ImageLoadListener;
import com.shopping.onlineshop.callback.ImageResultListener;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.ProductItemModelNew;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageLoadListener   productClickListener;
    public ImageResultListener oneClickShareListener;
    public CardView    productCard;
    public ImageView   productImage;
    public TextViewFonted productName;
    public TextViewFonted productPrice;
    public TextViewFonted productMrp;
    public TextViewFonted productDiscount;
    public TextViewFonted productSize;
    public TextView    productRupees;
    public TextView    productStock;
    public TextView    productDate;
    public ImageButton oneClickShareButton;
    /**
     * The list the adapter held when this holder was created; the share branch reads the product
     * at the mapped index from it.
     */
    public ArrayList<ProductItemModelNew> products;
    public Context context;


    public ProductViewHolder(View itemView, final ImageLoadListener productClickListener, final ImageResultListener oneClickShareListener, ArrayList<ProductItemModelNew> products, Context context) {

        super(itemView);

        this.productClickListener = productClickListener;
        this.oneClickShareListener = oneClickShareListener;
        this.products = products;
        this.context = context;

        productCard  = (CardView)itemView.findViewById(R.id.product_row);
        productCard.setOnClickListener(this);

        productImage = (ImageView)itemView.findViewById(R.id.product_img_iv);
        productImage.setOnClickListener(this);

        productName = (TextViewFonted) itemView.findViewById(R.id.product_name_tv);
        productPrice = (TextViewFonted) itemView.findViewById(R.id.product_price_tv);
        productMrp = (TextViewFonted) itemView.findViewById(R.id.product_mrp_tv);
        productDiscount = (TextViewFonted) itemView.findViewById(R.id.product_discount_tv);
        productSize = (TextViewFonted)itemView.findViewById(R.id.product_size_tv);
        productStock =(TextView)itemView.findViewById(R.id.product_qty_stock_tv);
        productRupees =(TextView)itemView.findViewById(R.id.product_rupees_tv);
        productDate = (TextView)itemView.findViewById(R.id.product_date_tv);
        oneClickShareButton = (ImageButton)itemView.findViewById(R.id.one_click_share_ib);
        oneClickShareButton.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.product_row:
           case R.id.product_img_iv: {
               if (productClickListener != null) {
                   // The bitmap stays null until an image is drawn, so listeners receive null in
                   // that case.
                   Bitmap productImageBitmap = null;
                   if (productImage != null && productImage.getDrawable() != null){
                       productImageBitmap = ((BitmapDrawable)productImage.getDrawable()).getBitmap();
                   }
                   int position = getAdapterPosition();

                   // Removes the share row at position 1: adapter position 3 becomes product 2,
                   // while position 0 stays product 0.
                   if(getAdapterPosition()>1){
                       position = position-1;
                   }

                   // A card tap goes to onImageFailed, and an image tap goes to onImageLoaded.
                   if (view.getId() == R.id.product_row) {
                       productClickListener.onImageFailed(view, position, productImageBitmap);
                   } else {
                       productClickListener.onImageLoaded(view, position, productImageBitmap);
                   }
               }
               break;
           }
           case R.id.one_click_share_ib : {
                   Bitmap bitmap=null;
                if (productImage != null && productImage.getDrawable() != null) {
                    bitmap = ((BitmapDrawable) productImage.getDrawable()).getBitmap();
                }

               int position = getAdapterPosition();

               if(getAdapterPosition()>1){
                   position = position-1;
               }

               // Uses the same preference numbers as the share icon drawn in ProductAdapter.
               long preference = AppUtils.getPreferenceLong(context, "one_click_share_button_preference");
                   String content_brand = products.get(position).getProductUrl();
                   String content_title = products.get(position).getProductName();



               // Preferences 0, 2 and 3 pass the bitmap, while 1 sends only the title and product
               // URL. The first argument is false in every call here, and other preference values
               // do nothing.
               if(oneClickShareListener != null){
                    if(preference == 0 )
                           {
                            oneClickShareListener.onCompletedWithImage(false,content_title,content_brand,bitmap);
                           }
                   if(preference == 1)
                           {
                            oneClickShareListener.onCompleted(false,content_title,content_brand);
                           }
                   if(preference == 2)
                           {
                            oneClickShareListener.onImageLoaded(false,content_title,content_brand,bitmap);
                           }
                   if(preference == 3)
                           {
                            oneClickShareListener.onImageSaved(false,content_title,content_brand,bitmap);
                           }
               }
           }
           break;
       }


    }
}
