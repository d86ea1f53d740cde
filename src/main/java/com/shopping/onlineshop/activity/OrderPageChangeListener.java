/*
 * Listens to the order management pager, where only page selection has an effect; the scroll state
 * and scroll position callbacks are empty overrides.
 */
package com.shopping.onlineshop.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's currentTab in step with the pager.
 */
class OrderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final OrderManagementActivity activity;

	OrderPageChangeListener(final OrderManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {

	}

	@Override
	public void onPageScrolled(final int position, final float offset, final int offsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		// position is the zero-based index of the newly selected page.
		activity.currentTab = position;
	}

}
