/*
 * Forwards each rooms-list socket reply to RoomsListUpdateTask, run on the activity's UI thread so
 * it can update views.
 */
package com.shopping.onlineshop.activity;

import com.github.nkzawa.emitter.Emitter.Listener;

class RoomsListSocketListener implements Listener {

	final RoomActivity activity;
	RoomsListSocketListener (RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object... args) {
		activity.runOnUiThread(new RoomsListUpdateTask(this ,args));
	}

}
