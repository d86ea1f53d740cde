package com.shopping.onlineshop.activity;

import com.b.a.b.b_2;

class RoomJoinSocketListener implements b_2 {

	final RoomActivity activity;
	RoomJoinSocketListener(RoomActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts the join result to the UI thread via RoomJoinResultTask.
	 */
	@Override
	public void a(Object... args) {
		activity.runOnUiThread(new RoomJoinResultTask(this, args));
	}

}
