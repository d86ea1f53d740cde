/*
 * Keeps the activity's currentTab equal to the selected pager page; scroll progress and
 * scroll-state changes are received but do nothing.
 */
package com.shopping.onlineshop.activity;

import android.support.v4.view.ViewPager;

class ShopSettingPageChangeListener extends ViewPager.SimpleOnPageChangeListener{

	final ShopSettingEditActivity activity;
	ShopSettingPageChangeListener(ShopSettingEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Example: swiping to the third page sets currentTab to 2.
		activity.currentTab = position;
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

}
