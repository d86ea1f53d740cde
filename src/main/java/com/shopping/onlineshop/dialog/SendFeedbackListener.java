package com.shopping.onlineshop.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Yes" in the feedback prompt. It opens a mail to write the feedback, then closes the prompt and
 * the rating dialog.
 */
class SendFeedbackListener implements DialogInterface.OnClickListener {

	final RatingPositiveListener clickListener;

	SendFeedbackListener(RatingPositiveListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
		try {
			clickListener.ratingDialog.activity.startActivity(intent);
		} catch (Exception e) {
			// no mail app
		}
		dialog.dismiss();
		clickListener.ratingDialog.dismiss();
	}
}
