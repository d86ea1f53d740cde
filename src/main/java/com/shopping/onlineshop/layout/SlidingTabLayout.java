/*
 * Builds one clickable text tab per page of a ViewPager's adapter and keeps the highlight in sync
 * in both directions. Tapping a tab sets the pager's current item, and the pager's page-selected
 * callback recolours the tabs. setViewPager reads the adapter's count and titles only once, so the
 * pager must already have its adapter. Later changes to the adapter appear only after setViewPager
 * is called again.
 */
package com.shopping.onlineshop.layout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.onlineshop.R;

/**
 * A row of tabs titled from the pager adapter's page titles. A tap selects that page; the
 * selected tab is shown in green.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab strip to at least the width of the scroll view, so the
        // weighted tabs share the full width when they fit.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a page listener to the pager; the pager's other listeners stay.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removes the tabs from any earlier call, so calling this again rebuilds the strip instead
        // of adding to it.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of the loop index, because the anonymous click listener cannot capture
            // i itself.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with a weight of 1 gives every tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Calling onPageSelected here colours the tabs for the page already showing, which would
        // otherwise stay uncoloured until the pager reports a change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.final_green_1 : R.color.final_gray_3));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
