/*
 * Handles the feedback prompt's No button by closing the prompt and then the rating dialog behind
 * it.
 */
package com.shopping.onlineshop.dialog;

import android.content.DialogInterface;

class RatingNegativeListener implements android.content.DialogInterface.OnClickListener
{

	final RatingPositiveListener clickListener;

	RatingNegativeListener(RatingPositiveListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
@Override
public void onClick(DialogInterface dialog, int which)
{
dialog.cancel();
clickListener.ratingDialog.dismiss();
}
}
