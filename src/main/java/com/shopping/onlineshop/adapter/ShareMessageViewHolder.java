/*
 * Holds the views of ProductAdapter's share-message row at position 1; the adapter sets the
 * message's visibility and text. A tap on the share button layout calls onDismiss on the
 * CancelListener, which is the adapter's context.
 */
package com.shopping.onlineshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.CancelListener;

public class ShareMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView messageView;
    public ImageView upButton;
    public CancelListener shareListener;
    public LinearLayout shareButtonLayout;
    public TextView sharingMessageView;

    public ShareMessageViewHolder(View itemView, CancelListener listener) {

        super(itemView);

        messageView =(TextView)itemView.findViewById(R.id.message_for_share);
        upButton =(ImageView)itemView.findViewById(R.id.up_button);
        shareButtonLayout = (LinearLayout)itemView.findViewById(R.id.share_btn_layout);
        // Only this layout is registered for clicks, so onClick only ever sees this id.
        shareButtonLayout.setOnClickListener(this);
        sharingMessageView = (TextView)itemView.findViewById(R.id.text_sharing_message);
        shareListener = listener;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.share_btn_layout:{
                // With a null listener the tap does nothing.
                if(shareListener != null)
                    shareListener.onDismiss();
                break;
            }
        }
    }
}
