package com.shopping.onlineshop.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Rate" in RatingDialog: opens the app's store page, where the rating is given, and closes the
 * dialog.
 */
class RatingSubmitListener implements View.OnClickListener {
	final RatingDialog ratingDialog;

	RatingSubmitListener(RatingDialog ratingDialog) {
		this.ratingDialog = ratingDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			ratingDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/details?id=" + ratingDialog.activity.getPackageName())));
		} catch (Exception e) {
			// no app can open the store page
		}
		ratingDialog.dismiss();
	}
}
