package com.shopping.onlineshop.dialog;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final ShareOptionsDialog dialog;

    ConfirmDeleteListener(ShareOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the share dialog, not the alert. Its productId is the product to delete.
        this.dialog.deleteProduct(this.dialog.productId);
    }
}
