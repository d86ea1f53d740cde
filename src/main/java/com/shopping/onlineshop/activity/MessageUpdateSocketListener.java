package com.shopping.onlineshop.activity;

/**
 * Passes message update args to the UI thread for list and adapter changes.
 */
class MessageUpdateSocketListener implements com.b.a.b.b_2 {
	final MessageActivity activity;

	MessageUpdateSocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object... args) {
		activity.runOnUiThread(new MessageUpdateRunnable(this, args));
	}

}
