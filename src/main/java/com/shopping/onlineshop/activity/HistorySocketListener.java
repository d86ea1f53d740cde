package com.shopping.onlineshop.activity;

/**
 * Passes history event args to the UI thread, where the list and adapter are changed.
 */
class HistorySocketListener implements com.b.a.b.b_2 {
	final MessageActivity activity;

	HistorySocketListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object... args) {
		activity.runOnUiThread(new HistoryLoadRunnable(this, args));
	}

}
