/*
 * Binds one image tile to the delete flow. The view click opens the delete dialog, and this same
 * object serves as that dialog's button listener.
 */
package com.shopping.onlineshop.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.modal.ImageModel;
import com.shopping.onlineshop.util.AppUtils;

/**
 * Shows the delete dialog for this layout. A confirmed delete marks every model with a matching
 * thumbnail URL as selected.
 */
class ImageCheckClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
final AddAndEditProductActivity activity;
final ImageModel imageModel;
final RelativeLayout layout;

ImageCheckClickListener(AddAndEditProductActivity activity, ImageModel imageModel, RelativeLayout relativeLayout) {
    this.activity = activity;
    this.imageModel = imageModel;
    this.layout = relativeLayout;
    }

@Override
public void onClick(View v) {
    AppUtils.showDeleteDialog(this.activity.context, this.layout, this.activity.photoContainer, this);
    }

@Override
public void onClick(DialogInterface dialog, int which) {
    // The which argument is not read, so the marking runs for any dialog button routed here.
    // Matching is by thumbnail URL, so every model sharing that URL gets selected, not only this
    // one.
    for (ImageModel imageModel : this.activity.imageModels) {
        if (imageModel.getThumbnailUrl().equals(this.imageModel.getThumbnailUrl())) {
            imageModel.setSelected(true);
        }
    }
    }
}
