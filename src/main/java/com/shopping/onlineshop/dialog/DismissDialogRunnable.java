/*
 * Closes the share dialog when run. animateSlider posts it 100 ms after the slide-down starts.
 */
package com.shopping.onlineshop.dialog;

class DismissDialogRunnable implements Runnable {

    final ShareOptionsDialog dialog;

    DismissDialogRunnable(ShareOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
