package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;

/**
 * Opens the image editor with the ImageView given at construction, not with the clicked view.
 */
class ImageRemoveClickListener implements View.OnClickListener {
final AddAndEditProductActivity activity;
final ImageView imageView;
final ImageModel imageModel;
final RelativeLayout layout;

ImageRemoveClickListener(AddAndEditProductActivity activity2, ImageModel imageModel2, RelativeLayout relativeLayout, ImageView imageView2) {
    this.activity = activity2;
    this.imageModel = imageModel2;
    this.layout = relativeLayout;
    this.imageView = imageView2;
    }

@Override
public void onClick(View v) {
    this.activity.openImageEditor(this.imageModel, this.layout, this.imageView);
    }
}
