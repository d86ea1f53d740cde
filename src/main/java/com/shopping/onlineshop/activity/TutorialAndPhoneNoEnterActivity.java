/*
 * Runs the first launch tutorial in a six-page pager with a circle indicator. On creation it calls
 * AppUtils.clearPreferences and marks the app as first time. It then resets three login session
 * flags to 0. Finally it opens either the first page or, when the intent asks for fragment 5, the
 * last one.
 */
package com.shopping.onlineshop.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.TutorialPagerAdapter;
import com.shopping.onlineshop.layout.CirclePageIndicator;
import com.shopping.onlineshop.util.AppUtils;

public class TutorialAndPhoneNoEnterActivity extends BaseToolbarActivity implements View.OnClickListener{

	private ViewPager viewPager = null;
	private CirclePageIndicator indicator = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_enter_phone_no_activity_layout);
		// setFirstTimeFlag runs before the session flags below are written, so its clear comes
		// before those writes.
		setFirstTimeFlag();
		hideToolbar();
		AppUtils.savePreferenceString(this, "SHARED_PREF_LOGIN_COMPLT_SESSION","0");
		AppUtils.savePreferenceString(this, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION","0");
		AppUtils.savePreferenceString(this, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD","0");
		viewPager = (ViewPager)findViewById(R.id.tutorial_vp);
		indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(this, getSupportFragmentManager(), 6);
		viewPager.setAdapter(tutorialPagerAdapter);
		// getIntExtra returns 0 when the extra is missing, so only an explicit 5 opens the last
		// page.
		if(getIntent() != null && getIntent().getIntExtra("fragment no", 0) == 5){
			viewPager.setCurrentItem(5);
		}
		else{
			viewPager.setCurrentItem(0);
		}
		indicator.setViewPager(viewPager);
		findViewById(R.id.skip_text).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.skip_text:
			// Skip jumps to index 5, the last of the six pages, and tells the adapter its data
			// changed.
			viewPager.setCurrentItem(5);
			viewPager.getAdapter().notifyDataSetChanged();
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}
	public void setFirstTimeFlag() {
		AppUtils.clearPreferences(this);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("m_is_first_time", true);
		// commit writes synchronously, so the flag is stored before onCreate goes on.
		editor.commit();
	}
	public void setSkipVisible(boolean isVisible){
		if(isVisible){
			findViewById(R.id.skip_text).setVisibility(View.GONE);
		}
		else{
			findViewById(R.id.skip_text).setVisibility(View.VISIBLE);
		}
	}
}
