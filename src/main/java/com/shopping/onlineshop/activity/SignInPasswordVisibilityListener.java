/*
 * Shows the sign-in password as plain text while the toggle is checked and masks it when
 * unchecked, keeping the cursor at the end of the text after each switch.
 */
package com.shopping.onlineshop.activity;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.CompoundButton;

class SignInPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{
	
	final SignInActivity activity;
	SignInPasswordVisibilityListener(SignInActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
			activity.passwordField.setSelection(activity.passwordField.getText().length());
		}else{
			activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.passwordField.setSelection(activity.passwordField.getText().length());
			// The typeface is reset to normal because the password variation otherwise shows the
			// masked text in a monospace font.
			activity.passwordField.setTypeface(null, Typeface.NORMAL);
		}

	}
}
