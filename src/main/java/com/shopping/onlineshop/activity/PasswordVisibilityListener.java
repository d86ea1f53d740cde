/*
 * Shows or masks both password fields of the set-password screen together when the toggle changes,
 * so the two fields always share one visibility state.
 */
package com.shopping.onlineshop.activity;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final SetPasswordVerificationActivity activity;
	
	PasswordVisibilityListener(SetPasswordVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// The selection is set to the text length so the cursor stays after the last character
			// once the input type changes.
			activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
			activity.passwordField.setSelection(activity.passwordField.getText().length());
			activity.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT);
			activity.confirmPasswordField.setSelection(activity.confirmPasswordField.getText().length());
		}else{
			activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.passwordField.setSelection(activity.passwordField.getText().length());
			// The typeface is reset to normal after the password variation is applied, because
			// that variation otherwise shows the masked text in a monospace font.
			activity.passwordField.setTypeface(null, Typeface.NORMAL);
			activity.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.confirmPasswordField.setSelection(activity.confirmPasswordField.getText().length());
			activity.confirmPasswordField.setTypeface(null, Typeface.NORMAL);
		}
				
	}
}
