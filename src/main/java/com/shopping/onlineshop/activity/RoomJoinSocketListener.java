/*
 * Forwards the room-join socket reply to RoomJoinResultTask, run on the activity's UI thread so it
 * can update views.
 */
package com.shopping.onlineshop.activity;

import com.github.nkzawa.emitter.Emitter.Listener;

class RoomJoinSocketListener implements Listener {

	final RoomActivity activity;
	RoomJoinSocketListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object... args) {
		activity.runOnUiThread(new RoomJoinResultTask(this, args));
	}

}
