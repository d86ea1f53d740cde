/*
 * Holds the text view of a sent-message row, looked up once from sended_message;
 * ChatMessageAdapter writes the linkified message into it.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shopping.onlineshop.R;

public class SentMessageViewHolder extends RecyclerView.ViewHolder {
	TextView messageText ;
	private Context context ;
	public SentMessageViewHolder(View itemView,Context context) {
		super(itemView);
		this.context = context ;
		messageText = (TextView) itemView.findViewById(R.id.sended_message);
	}

}
