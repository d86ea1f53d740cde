package com.shopping.onlineshop.activity;

/**
 * Passes socket event args to the UI thread, because the runnable changes views and the adapter.
 */
class MessageSocketListener implements com.b.a.b.b_2 {
	final MessageActivity activity;

	MessageSocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object... args) {
		activity.runOnUiThread(new IncomingMessageRunnable(this, args));
	}

}
