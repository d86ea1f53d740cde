/*
 * Colors the line below the verification field green while the field has focus and gray once it
 * loses focus. Both colors come from app resources.
 */
package com.shopping.onlineshop.activity;

import android.view.View;

import com.shopping.onlineshop.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final PasswordVerificationActivity activity;

	PasswordFocusListener(final PasswordVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.findViewById(R.id.view_below_verification)
					.setBackgroundColor(
							activity.getResources().getColor(R.color.final_green_1));
		} else {
			activity.findViewById(R.id.view_below_verification)
					.setBackgroundColor(
							activity.getResources().getColor(R.color.final_gray_8));
		}
	}

}
