/*
 * Lazily builds one Picasso instance from the first Context given and returns that same instance
 * on every later call.
 */
package com.shopping.onlineshop.network;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class QueueProvider {
	
	private static Picasso queue;
	
	public static Picasso getQueue(Context context) {
	
		if(queue == null)
			queue = Picasso.with(context);
				
		return queue;
	
	}	
}
