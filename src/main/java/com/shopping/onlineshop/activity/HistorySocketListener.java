/*
 * Passes each history event's arguments to HistoryLoadRunnable on the UI thread, because that
 * runnable changes views and the message list.
 */
package com.shopping.onlineshop.activity;

class HistorySocketListener implements com.github.nkzawa.emitter.Emitter.Listener {
	final MessageActivity activity;

	HistorySocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object... args) {
		activity.runOnUiThread(new HistoryLoadRunnable(this, args));
	}

}
