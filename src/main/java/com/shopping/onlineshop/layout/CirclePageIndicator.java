/*
 * Draws one dot per page of a ViewPager and redraws when the pager reports a new selected page.
 * setViewPager stores the pager, registers this view as a page listener and records the current
 * page. onDraw reads the adapter's page count on every draw, so the dot count follows the adapter.
 * Nothing is drawn until a pager with an adapter is set.
 */
package com.shopping.onlineshop.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.shopping.onlineshop.R;

/**
 * One dot per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentPage;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(getResources().getColor(R.color.final_green_1));
        strokePaint.setColor(getResources().getColor(R.color.final_gray_1));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp wide, converted to pixels by the display density.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds a page listener to the pager; the pager's other listeners stay.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The radius is 4dp and the dot centres are three radii apart. At a density of 2 that
        // gives a radius of 8px and a gap of 24px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        // Centres the row of dots. Example: 3 dots with a gap of 24 span 48px, so on a view 200px
        // wide startX is 76 and the centres fall at 76, 100 and 124. With 0 pages the loop draws
        // nothing.
        float startX = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
