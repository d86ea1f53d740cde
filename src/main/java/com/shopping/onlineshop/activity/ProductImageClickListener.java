/*
 * Opens the image editor for a product image already on screen: on click it wraps the stored URL
 * in an ImageModel as both path and URL, tags the clicked view with that URL, and hands model,
 * layout and view to the activity, casting the view to ImageView.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;

class ProductImageClickListener implements View.OnClickListener {

	final AddAndEditProductActivity activity;
	final String imageUrl;
	final RelativeLayout layout;
	ProductImageClickListener(AddAndEditProductActivity activity, String url, RelativeLayout layout) {
		this.activity = activity;
		this.imageUrl = url;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		ImageModel model = new ImageModel();
		model.setImagePath(imageUrl);
		model.setImageUrl(imageUrl);
		v.setTag(imageUrl);
		activity.openImageEditor(model, layout ,(ImageView)v);
	}
}
