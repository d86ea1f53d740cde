/*
 * Holds the card and name views of a room row; a click on the card is passed to the
 * ItemClickListener along with the row's adapter position.
 */
package com.shopping.onlineshop.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.ItemClickListener;

public class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CardView roomCard;
    public TextView roomName;
    public ItemClickListener listener = null;

    public RoomViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        roomCard = (CardView) itemView.findViewById(R.id.room_row);
        roomCard.setOnClickListener(this);
        roomName = (TextView) itemView.findViewById(R.id.room_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_row:
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data
                // has changed and layout has not yet run, so the listener may receive -1.
                if (this.listener != null)
                    this.listener.onItemClick(v, getAdapterPosition());
                break;
            default:

                break;
        }

    }
}
