/*
 * Passes each message update event's arguments to MessageUpdateRunnable on the UI thread, where
 * the message list and adapter are changed.
 */
package com.shopping.onlineshop.activity;

class MessageUpdateSocketListener implements com.github.nkzawa.emitter.Emitter.Listener {
	final MessageActivity activity;

	MessageUpdateSocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object... args) {
		activity.runOnUiThread(new MessageUpdateRunnable(this, args));
	}

}
