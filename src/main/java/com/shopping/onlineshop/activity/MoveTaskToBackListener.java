/*
 * Sends the whole task to the background when the dialog button is pressed, leaving the dashboard
 * activity alive instead of finishing it.
 */
package com.shopping.onlineshop.activity;

import android.content.DialogInterface;

class MoveTaskToBackListener implements DialogInterface.OnClickListener {
	final DashBoardActivity activity;
	MoveTaskToBackListener(final DashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.moveTaskToBack(true);
	}
	
}
