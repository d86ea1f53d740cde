package com.shopping.onlineshop.activity;

import com.b.a.b.b_2;

class RoomsListSocketListener implements b_2 {

	final RoomActivity activity;
	RoomsListSocketListener (RoomActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts the arguments to the UI thread, where RoomsListUpdateTask updates views.
	 */
	@Override
	public void a(Object... args) {
		activity.runOnUiThread(new RoomsListUpdateTask(this ,args));
	}

}
