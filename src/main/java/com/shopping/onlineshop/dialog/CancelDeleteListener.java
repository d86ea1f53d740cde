/*
 * Handles the negative button of the delete confirmation by dismissing only that alert, so no
 * delete request is sent.
 */
package com.shopping.onlineshop.dialog;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final ShareOptionsDialog dialog;

    CancelDeleteListener(ShareOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
