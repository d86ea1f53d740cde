/*
 * Passes each incoming message event's arguments to IncomingMessageRunnable on the UI thread,
 * where the message list and adapter are changed.
 */
package com.shopping.onlineshop.activity;

class MessageSocketListener implements com.github.nkzawa.emitter.Emitter.Listener {
	final MessageActivity activity;

	MessageSocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object... args) {
		activity.runOnUiThread(new IncomingMessageRunnable(this, args));
	}

}
