/*
 * Entry screen that decides from stored login flags which screen to open next. On the first run it
 * also sends a one-time "first_launch" event to SyncRedShiftService. It keeps a static reference
 * to the live instance, which onDestroy clears. An analytics session is started in onStart and
 * stopped in onStop.
 */
package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.service.SyncRedShiftService;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ConcurrentModificationException;

public class LimeShopActivity extends BaseToolbarActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this object, so the
	 * destruction of an older instance leaves a newer instance's reference in place.
	 */
	private static LimeShopActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vendor_scaling);

		instance = this;

		String flag_login_completed = AppUtils.getPreferenceString(LimeShopActivity.this, "SHARED_PREF_LOGIN_COMPLT_SESSION");
		String flag_login_create_shop = AppUtils.getPreferenceString(LimeShopActivity.this, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION");
		String flag_login_create_shop_add_prod = AppUtils.getPreferenceString(LimeShopActivity.this, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD");
		// The flag reads false until this block saves true, so the event is queued only on the
		// first launch that finds no stored value.
		if (!AppUtils.getPreferenceBoolean(LimeShopActivity.this, "m_is_first_time")){
			Intent intent = new Intent(getApplicationContext(), SyncRedShiftService.class);
			intent.putExtra("eventName", "first_launch");
			intent.putExtra("Label", "limeshop");
			intent.putExtra("sendNow", true);
			intent.putExtra("Cat", "events");
			startService(intent);
			AppUtils.savePreferenceBoolean(LimeShopActivity.this, "m_is_first_time", true);
		}

		// Checked in order. A completed login with the shop not yet created goes to shop creation.
		// A completed login with the first product not yet added goes to product entry. Any other
		// completed login goes to the dashboard, and anything else, including missing flags, goes
		// to the tutorial and phone entry. A flag counts only when it equals "1" or "0" exactly,
		// so completed "1", shop "1" and product "0" reach the second branch.
		if (flag_login_completed != null && flag_login_completed.equals("1") && flag_login_create_shop != null && flag_login_create_shop.equals("0")) {
			startActivity(new Intent(LimeShopActivity.this, CreateShopActivity.class));
		} else if (flag_login_completed != null && flag_login_completed.equals("1") && flag_login_create_shop_add_prod != null && flag_login_create_shop_add_prod.equals("0")) {
			Intent intent = new Intent(LimeShopActivity.this, AddAndEditProductActivity.class);
			ProductEdit productEdit = new ProductEdit();
			productEdit.setEditable(false);
			intent.putExtra("product_edit", productEdit);
			startActivity(intent);
		} else if (flag_login_completed != null && flag_login_completed.equals("1")) {
			startActivity(new Intent(LimeShopActivity.this, DashBoardActivity.class));
		} else {
			startActivity(new Intent(LimeShopActivity.this, TutorialAndPhoneNoEnterActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference must not keep a destroyed screen alive.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onStop() {
		// A ConcurrentModificationException is swallowed; if it comes from super.onStop,
		// stopSession is skipped.
		try {
			super.onStop();
			AnalyticsHelper.stopSession(this);
		} catch (ConcurrentModificationException cme) {}
	}


	@Override
	public void onStart() {
		// As in onStop, if super.onStart throws this exception, startSession is skipped.
		try {
			super.onStart();
			AnalyticsHelper.startSession(this);
		} catch (ConcurrentModificationException cme) {}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
