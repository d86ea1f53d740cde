package com.shopping.onlineshop.activity;

import android.support.v4.view.dk;

/**
 * Keeps the activity's currentPosition in step with the pager.
 */
class OrderPageChangeListener extends dk {
	final OrderManagementActivity activity;

	OrderPageChangeListener(final OrderManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(final int state) {

	}

	@Override
	public void a(final int position, final float offset, final int offsetPixels) {

	}

	/**
	 * The only callback with a body: it stores the position.
	 */
	@Override
	public void a(final int position) {
		activity.currentPosition = position;
	}

}
