package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.OrderTabsAdapter;
import com.shopping.onlineshop.layout.SlidingTabLayout;

/**
 * Order screen whose pages sit in a view pager that is linked to a sliding tab strip.
 */
public class OrderManagementActivity extends BaseToolbarActivity {
	 
	/*
	 * variable declaration
	 */

	private ViewPager 			viewPager;
	private OrderTabsAdapter 	pagerAdapter;
	private SlidingTabLayout 	tabLayout;

	int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_management_layout);

		/*
		 * set the tool bar title and show the navigation arrow
		 */

		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.order_c), true);
		}
		initActionBar();
		viewPager = (ViewPager) findViewById(R.id.order_management_view_pager);
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(OrderManagementActivity.this));

		initPager();

		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

		// Linked after initPager, so the pager already has its adapter when the tab strip reads
		// it.
		tabLayout.setViewPager(viewPager);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		/*
		 * on pressed back arrow
		 */
		
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/** Purpose of this method is to initialize the view pager and adapters to used by it
	 * Initialize Pager and its adapter
	 */

	private void initPager() {
		setupViewPager();
	}

	private void setupViewPager() {
		// A missing extras bundle is replaced by an empty one, so the adapter never gets null.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		pagerAdapter = new OrderTabsAdapter(getSupportFragmentManager(), this, extras, 3);
		viewPager.setAdapter(pagerAdapter);

		// currentTab is 0 unless changed, so the first page opens.
		viewPager.setCurrentItem(currentTab); // set current tab position
	}

	@Override
	public void onBackPressed() {
		// Back goes to the dashboard without finishing this screen.
		startActivity(new Intent(OrderManagementActivity.this, DashBoardActivity.class));
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
