/*
 * Supplies the two pages of the shop settings screen: page 0 is ShopBasicFragment and page 1
 * KycFragment, titled GENERAL SETTING and OTHER DETAILS. Each newly created page gets the current
 * shopSetting under the "shop_setting" key. setShopSetting only stores the model; existing pages
 * pick it up when the pager recreates them, which FragmentStatePagerAdapter does after
 * notifyDataSetChanged.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.shopping.onlineshop.fragment.BaseFragment;
import com.shopping.onlineshop.fragment.KycFragment;
import com.shopping.onlineshop.fragment.ShopBasicFragment;
import com.shopping.onlineshop.modal.ShopModel;

public class ShopSettingPagerAdapter extends FragmentStatePagerAdapter {


    private ShopModel shopSetting = null;
    private Context context;

    public ShopSettingPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    // fragment for the page at the index
    @Override
    public Fragment getItem(int index) {
        // getCount is 2, so only indexes 0 and 1 reach this switch.
        BaseFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new ShopBasicFragment();
                break;
            case 1:
                fragment = new KycFragment();
                break;
        }
        Bundle args = new Bundle();
        // The model is read when the fragment is created, so a later setShopSetting does not reach
        // fragments already built; a null model is stored as null.
        args.putParcelable("shop_setting", shopSetting);
        fragment.setArguments(args);
        // Keeps the fragment instance across configuration changes of the host activity.
        fragment.setRetainInstance(true);
        return fragment;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = "GENERAL SETTING";
                break;
            case 1:
                title = "OTHER DETAILS";
                break;
        }
        return title;
    }

    // page count
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returning -2 from getItemPosition treats every existing page as removed when the data changes, so
     * the pages are rebuilt with the new model.
     */
    public void setShopSetting(ShopModel shopSettings) {
        this.shopSetting = shopSettings;
    }

    // item position: always POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
