/*
 * Opens the image editor for the ImageModel, tile layout and ImageView captured at construction.
 * Unlike ImageTapClickListener, it ignores the clicked view.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;

class ImageRemoveClickListener implements View.OnClickListener {
final AddAndEditProductActivity activity;
final ImageView imageView;
final ImageModel imageModel;
final RelativeLayout layout;

ImageRemoveClickListener(AddAndEditProductActivity activity, ImageModel imageModel, RelativeLayout relativeLayout, ImageView imageView) {
    this.activity = activity;
    this.imageModel = imageModel;
    this.layout = relativeLayout;
    this.imageView = imageView;
    }

@Override
public void onClick(View v) {
    this.activity.openImageEditor(this.imageModel, this.layout, this.imageView);
    }
}
