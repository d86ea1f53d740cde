/*
 * Opens the image editor for an image known only by its URL.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;

class ImageUrlClickListener implements View.OnClickListener {
final AddAndEditProductActivity activity;
final String imageUrl;
final RelativeLayout layout;
final ImageView imageView;

ImageUrlClickListener(AddAndEditProductActivity activity, String imageUrl, RelativeLayout relativeLayout, ImageView imageView) {
    this.activity = activity;
    this.imageUrl = imageUrl;
    this.layout = relativeLayout;
    this.imageView = imageView;
}

@Override
public void onClick(View v) {
    // A new ImageModel is built on each click, with the one URL used as both the thumbnail and the
    // full image.
    ImageModel imageModel = new ImageModel();
    imageModel.setThumbnailUrl(imageUrl);
    imageModel.setImageUrl(imageUrl);
    // The clicked view is tagged with the URL. The editor, however, receives the ImageView
    // captured at construction, not v.
    v.setTag(imageUrl);
    activity.openImageEditor(imageModel, layout, imageView);
    }
}
