/*
 * Closes the dialog it was built with whenever the view it is attached to is clicked, whichever
 * view that is.
 */
package com.shopping.onlineshop.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	final AddAndEditProductActivity activity;
	final Dialog dialog;
	DismissDialogClickListener(AddAndEditProductActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
