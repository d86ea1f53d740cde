/*
 * Forwards a share option click to activity.context, which must implement ImageResultListener or
 * the cast fails. optionType 0 to 3 picks onCompletedWithImage, onCompleted, onImageLoaded or
 * onImageSaved. Each gets true, null and the text, plus the bitmap for every option except 1. Any
 * other value does nothing.
 */
package com.shopping.onlineshop.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.shopping.onlineshop.callback.ImageResultListener;

class ProductShareClickListener implements View.OnClickListener {
	final long optionType;
	final Bitmap bitmap;
	final String text;
	final ProductListActivity activity;

	ProductShareClickListener(final ProductListActivity activity,
			final long optionType, final String text, final Bitmap bitmap) {
		this.activity = activity;
		this.optionType = optionType;
		this.text = text;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		if (optionType == 0L)
			((ImageResultListener) activity.context).onCompletedWithImage(true,
					null, text, bitmap);
		if (optionType == 1L)
			((ImageResultListener) activity.context).onCompleted(true, null,
					text);
		if (optionType == 2L)
			((ImageResultListener) activity.context).onImageLoaded(true, null,
					text, bitmap);
		if (optionType == 3L)
			((ImageResultListener) activity.context).onImageSaved(true, null,
					text, bitmap);
	}

}
