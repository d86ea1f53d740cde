package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;
import com.shopping.onlineshop.util.AppUtils;

/**
 * Marks the image with this thumbnail as selected, then opens the delete dialog for its container.
 */
class SelectImageClickListener implements View.OnClickListener {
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
		// Matches on thumbnail URL, so every model sharing the URL is marked. Nothing is
		// unselected here.
		for(ImageModel model : activity.imageModels){
			if(model.getThumbnailUrl().equals(thumbnailUrl))
				model.setSelected(true);
		}
		AppUtils.showDeleteDialog(activity.context, layout,activity.photoContainer);
	}
}
