/*
 * Colours the underline view below the set-password field green while that field has focus and
 * gray once it loses focus, looking the view up on the owning activity at each change.
 */
package com.shopping.onlineshop.activity;

import android.view.View;

import com.shopping.onlineshop.R;

class PasswordFieldFocusListener implements View.OnFocusChangeListener{
	final SetPasswordVerificationActivity activity;
	PasswordFieldFocusListener(SetPasswordVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.findViewById(R.id.view_below_set_pasword).
				setBackgroundColor(activity.getResources().getColor(R.color.final_green_1));
		}else{
			activity.findViewById(R.id.view_below_set_pasword).
				setBackgroundColor(activity.getResources().getColor(R.color.final_gray_8));
		}
	}
}
