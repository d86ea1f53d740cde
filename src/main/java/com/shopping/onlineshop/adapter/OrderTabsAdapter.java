/*
 * Supplies the three order tabs of a view pager (open, shipped and closed orders) with matching
 * titles. Every fragment created gets the same arguments Bundle and is set to retain its instance.
 * The page count is the tabCount given to the constructor.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.shopping.onlineshop.fragment.BaseFragment;
import com.shopping.onlineshop.fragment.ClosedOrdersFragment;
import com.shopping.onlineshop.fragment.OpenOrdersFragment;
import com.shopping.onlineshop.fragment.ShippedOrdersFragment;

public class OrderTabsAdapter extends FragmentPagerAdapter{
	
	private int tabCount;
	private Context context;
	private Bundle arguments;
	
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		
		switch(position) {
		    case 0:{
		    	fragment = new OpenOrdersFragment();
		    }
		    	break;
		    
		    case 1:{
		    	fragment = new ShippedOrdersFragment();
		    }
		    	break;
		    	    
		    case 2:{
		    	fragment = new ClosedOrdersFragment();
		    }
		    break;
		}
		
		
		// Positions other than 0 to 2 leave fragment null and this call throws, so tabCount must
		// be at most 3.
		fragment.setArguments(arguments);
		fragment.setRetainInstance(true);
        return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		switch (position) {
		case 0:{
			title = "OPEN";
		}
			break;

		case 1:{
			title = "SHIPPED";
		}
			break;

		case 2:{
			title = "CLOSED";
		}
			break;
		}
		// Positions outside 0 to 2 get a null title.
		return title;
	}

	@Override
	public int getCount() {
		return tabCount;
	}
	
	public OrderTabsAdapter(FragmentManager fm, Context context, Bundle arguments, int tabCount){
		super(fm);
		this.tabCount = tabCount;
		this.context = context;
		this.arguments = arguments;
	}
}
