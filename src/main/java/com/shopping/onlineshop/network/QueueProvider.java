package com.shopping.onlineshop.network;

import android.content.Context;

import com.d.b.ak;

public class QueueProvider {
	
	private static ak queue;
	
	/**
	 * Created on the first call only. Later calls return that same instance and ignore the context
	 * they pass.
	 */
	public static ak getQueue(Context context) {
	
		if(queue == null)
			queue = ak.a(context);
				
		return queue;
	
	}	
}
