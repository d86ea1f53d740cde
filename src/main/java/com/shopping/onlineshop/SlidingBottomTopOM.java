/*
 * Same rounded background as SlidingBottomTop, but the fill paint is fully opaque (alpha 255) and
 * a darker gray, while the 2-pixel black outline is unchanged. Both paints are built in init from
 * each constructor, can be replaced through the setters and are read in dispatchDraw on every
 * draw.
 */
package com.shopping.onlineshop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingBottomTopOM extends LinearLayout {

	private Paint innerPaint, borderPaint ;
	

	public SlidingBottomTopOM(Context context, AttributeSet attrs) {
		super(context, attrs);
		init() ;
	}

	public SlidingBottomTopOM (final Context context) {
		super (context) ;
		init() ;
	}

	private void init () {
		innerPaint = new Paint() ;
		innerPaint.setARGB(255, 51,51,51 );
		innerPaint.setAntiAlias(true);

		borderPaint = new Paint();
		borderPaint.setARGB(220, 0, 0, 0);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * 1);
	}

	/**
	 * Only stores the paint; the new one is used from the next draw on.
	 */
	public void setInnerPaint(final Paint innerPaint) {
		this.innerPaint = innerPaint;
	}

	public void setBorderPaint(final Paint borderPaint) {
		this.borderPaint = borderPaint;
	}

	
	@Override
	protected void dispatchDraw(final Canvas canvas) {

		RectF rect = new RectF();
		rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

		// Corner radii of 5 pixels in both directions.
		int rx = 5;
		int ry = 5;
		canvas.drawRoundRect(rect, rx, ry, this.innerPaint);
		canvas.drawRoundRect(rect, rx, ry, this.borderPaint);

		super.dispatchDraw(canvas);
	}

}
