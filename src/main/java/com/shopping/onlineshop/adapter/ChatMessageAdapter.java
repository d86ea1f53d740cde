package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.modal.ChatMessage;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

/**
 * Chat list that shows a row as sent when its sender id equals userId, and as received otherwise.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<ChatMessage> messages;
	private Context context;
	private String userId ;
	private int userType ;
	private int messageCount ;
	public ChatMessageAdapter(ArrayList<ChatMessage> messages,Context context,int userType,String user){
		this.messages = messages ;
		this.context =context ;
		this.userType = userType ;
		this.userId = user ;
		if (messages != null)
		  messageCount = messages.size() ;
		else
		 messageCount = 0 ;
	}

	// view type of the row: messages from the user are shown as sent
	@Override
	public int getItemViewType(int position) {
		// Every message must have a non-null sender id, because equals is called on it.
		if(messages != null && messages.get(position).getSenderId().equals(userId))
			return ChatViewType.SENT_TYPE ;
		else
			return ChatViewType.RECEIVED_TYPE ;
	}

	// creates the holder for the given view type
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder ;
		View view = null ;
	    if(viewType == ChatViewType.RECEIVED_TYPE){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.receive_message_row,parent,false);
	    	holder = new ReceivedMessageViewHolder(view,context) ;
	    }else{
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sender_message_row,parent,false);
	    	holder = new SentMessageViewHolder(view,context) ;
	    }

		return  holder;
	}

	// binds the message text to the holder
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The branch test matches the view type test in getItemViewType, so each cast lands on the holder
		// type created for that row. Rows are skipped only when the list is null or empty.
		if(messages != null && messages.size() > 0 ){
			if(messages.get(position).getSenderId().equals(userId)){
				String message = messages.get(position).getMessage() ;
				AppUtils.linkifyText(context,((SentMessageViewHolder)holder).messageText,message);
			}
			else{
				String message = messages.get(position).getMessage() ;
				AppUtils.linkifyText(context,((ReceivedMessageViewHolder)holder).messageText,message);
			}
		}
	}

	// number of rows
	@Override
	public int getItemCount() {
		if(messages == null)
			return  0 ;
		else
		 return messages.size();
	}
	/**
	 * All fields are replaced before this.notifyDataSetChanged() is called, so it sees the new list
	 * and user.
	 */
	public void updateMessages(ArrayList<ChatMessage> messages,int userType,String user){
		this.userType = userType ;
		this.messages = messages ;
		this.userId = user ;
		if (messages != null)
			messageCount = messages.size() ;
		else
			messageCount = 0 ;
		this.notifyDataSetChanged() ;
	}
	
}
