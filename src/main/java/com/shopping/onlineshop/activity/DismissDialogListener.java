/*
 * Closes the dialog whose button was pressed, whichever button it is, and takes no other action.
 */
package com.shopping.onlineshop.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final DashBoardActivity activity;

	DismissDialogListener(final DashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
