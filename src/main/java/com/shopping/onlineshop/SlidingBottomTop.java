/*
 * A LinearLayout that paints its own background: a rounded rectangle filled with a translucent
 * dark color (alpha 220 of 255) and outlined by a 2-pixel black stroke, drawn before the children
 * so they appear on top. Both paints are built in init, which each constructor calls, and either
 * can be swapped through its setter; dispatchDraw reads them on every draw.
 */
package com.shopping.onlineshop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SlidingBottomTop extends LinearLayout {

	private Paint innerPaint, borderPaint ;
	

	public SlidingBottomTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		init() ;
	}

	public SlidingBottomTop (final Context context) {
		super (context) ;
		init() ;
	}

	private void init () {
		innerPaint = new Paint() ;
		innerPaint.setARGB(220, 74, 81, 80 );
		innerPaint.setAntiAlias(true);

		borderPaint = new Paint();
		borderPaint.setARGB(220, 0, 0, 0);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * 1);
	}

	/**
	 * Only stores the paint; it takes effect at the next draw, since nothing here requests a
	 * redraw.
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

		// Corner radii of 5 pixels on both axes.
		int rx = 5;
		int ry = 5;
		canvas.drawRoundRect(rect, rx, ry, this.innerPaint);
		canvas.drawRoundRect(rect, rx, ry, this.borderPaint);

		// Children are drawn last, over the background.
		super.dispatchDraw(canvas);
	}

}
