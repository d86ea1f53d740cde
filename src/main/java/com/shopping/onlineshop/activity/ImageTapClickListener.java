/*
 * Opens the image editor for its ImageModel and tile layout, passing the clicked view as the
 * ImageView to edit.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;

class ImageTapClickListener implements View.OnClickListener {
final AddAndEditProductActivity activity;
final RelativeLayout layout;
final ImageModel imageModel;

ImageTapClickListener(AddAndEditProductActivity activity, ImageModel imageModel, RelativeLayout relativeLayout) {
    this.activity = activity;
    this.imageModel = imageModel;
    this.layout = relativeLayout;
    }

@Override
public void onClick(View v) {
    // This listener must be set on an ImageView; on any other view, the cast throws
    // ClassCastException.
    this.activity.openImageEditor(this.imageModel, this.layout, (ImageView) v);
    }
}
