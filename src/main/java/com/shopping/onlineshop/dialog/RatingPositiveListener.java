/*
 * Opens a Send feedback prompt over the rating dialog; Yes goes to SendFeedbackListener, and No
 * closes both dialogs.
 */
package com.shopping.onlineshop.dialog;

import android.app.AlertDialog;
import android.view.View;

class RatingPositiveListener implements android.view.View.OnClickListener
{
	final RatingDialog ratingDialog;

			RatingPositiveListener(RatingDialog ratingDialog)
			{
				this.ratingDialog = ratingDialog;
			}

@Override
public void onClick(View v) {
	final AlertDialog.Builder feedbackPrompt = new AlertDialog.Builder(
		    ratingDialog.activity);
		feedbackPrompt.setTitle("Send feedback");
		// The prompt is not cancelable, so back or outside taps cannot close it; the user has to
		// pick Yes or No.
		feedbackPrompt
		    .setMessage("Do you want to send feedback?")
		    .setCancelable(false)
		    .setPositiveButton("Yes",  new SendFeedbackListener(this))
		    .setNegativeButton("No",  new RatingNegativeListener(this));
		feedbackPrompt.create().show();
		
	}

}
