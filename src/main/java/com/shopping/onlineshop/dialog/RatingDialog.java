/*
 * Shows a rating dialog with a green-tinted star bar and two buttons. The positive button goes to
 * RatingSubmitListener, and the negative one opens a feedback prompt through
 * RatingPositiveListener.
 */
package com.shopping.onlineshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.shopping.onlineshop.R;

public class RatingDialog extends Dialog {
	Activity activity;
	private Button positiveButton;
	private Button negativeButton;

	public RatingDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rating);
		// The window size is set after setContentView so the dialog spans the screen width and
		// wraps its content height.
		this.getWindow()
				.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);

		RatingBar ratingBar = (RatingBar) findViewById(R.id.dialog_ratingbar);
		// The progress drawable is wrapped and cast to LayerDrawable, so one SRC_ATOP color filter
		// tints every star layer green.
		LayerDrawable stars = (LayerDrawable) android.support.v4.graphics.drawable.DrawableCompat.wrap(ratingBar
				.getProgressDrawable());
		stars.setColorFilter(activity.getResources().getColor(
				R.color.final_green_1), PorterDuff.Mode.SRC_ATOP);
		positiveButton = (Button) findViewById(R.id.btn_positive);
		negativeButton = (Button) findViewById(R.id.btn_negative);
		positiveButton.setOnClickListener(new RatingSubmitListener(this));

		negativeButton.setOnClickListener(new RatingPositiveListener(this));

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

}
