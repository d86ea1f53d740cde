/*
 * Acts both as the click listener on an image container and as the listener for the delete dialog
 * that click opens, passing itself to AppUtils.showDeleteDialog.
 */
package com.shopping.onlineshop.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;
import com.shopping.onlineshop.util.AppUtils;

/**
 * Opens the delete dialog for its container. A confirmed delete marks the image with this
 * thumbnail as selected.
 */
class SelectImageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final RelativeLayout layout;
	final String thumbnailUrl;
	final AddAndEditProductActivity activity;

	SelectImageClickListener(
			final AddAndEditProductActivity activity,
			final String thumbnailUrl,
			final RelativeLayout imgContainer) {
		this.activity = activity;
		this.thumbnailUrl = thumbnailUrl;
		this.layout = imgContainer;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showDeleteDialog(activity.context, layout,activity.photoContainer, this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every model with the same thumbnail URL is marked, so duplicates of one image are all
		// marked. Models already selected stay selected.
		for(ImageModel model : activity.imageModels){
			if(model.getThumbnailUrl().equals(thumbnailUrl))
				model.setSelected(true);
		}
	}
}
