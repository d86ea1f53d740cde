/*
 * Click handler that opens the camera through AddAndEditProductActivity, then dismisses the dialog
 * it was built with.
 */
package com.shopping.onlineshop.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
final AddAndEditProductActivity activity;
final Dialog dialog;

DialogCancelClickListener(AddAndEditProductActivity addAndEditProductActivity, Dialog dialog) {
    this.activity = addAndEditProductActivity;
    this.dialog = dialog;
    }

@Override
public void onClick(View v) {
    this.activity.openCamera();
    this.dialog.dismiss();
    }
}
