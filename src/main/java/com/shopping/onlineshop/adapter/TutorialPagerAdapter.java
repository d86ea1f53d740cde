/*
 * Pages a tutorial: index 5 gives the phone number entry fragment, and every other index gives a
 * TutorialFragment told its index under "Position". The page count comes from the constructor, and
 * the context must be a TutorialAndPhoneNoEnterActivity, whose skip control is shown only when
 * page 5 is created.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.shopping.onlineshop.activity.TutorialAndPhoneNoEnterActivity;
import com.shopping.onlineshop.fragment.MobileNumberFragment;
import com.shopping.onlineshop.fragment.TutorialFragment;

public class TutorialPagerAdapter extends FragmentPagerAdapter {


	private Context context ;
	private int pageCount ;
	public TutorialPagerAdapter(Context context,FragmentManager fm,int count) {
		super(fm);
		this.pageCount = count ;
		this.context = context ;
	}

    // fragment for the page at the index; the last page asks for the phone number
    @Override
    public Fragment getItem(int index) {
    	Fragment fragment = null ;
    	switch (index) {
        // With a count of 6, pages 0 to 4 are tutorials and 5 is the last; a smaller count never
        // reaches this case. FragmentPagerAdapter calls getItem only when it creates a page, so
        // skip visibility follows page creation, not later swipes.
        case 5:
        	((TutorialAndPhoneNoEnterActivity)this.context).setSkipVisible(true);
            fragment = new MobileNumberFragment();
            break;
        default:
        	((TutorialAndPhoneNoEnterActivity)this.context).setSkipVisible(false);
        	fragment = new TutorialFragment();
	        Bundle args = new Bundle();
	        args.putInt("Position",index);
	        fragment.setArguments(args);    
            break;
        }
        return fragment ;   
    }
 
    // page count
    @Override
    public int getCount() {
    	return this.pageCount ;
    }


}
