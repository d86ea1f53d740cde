/*
 * Colors the line under the phone field green on focus and gray on blur.
 */
package com.shopping.onlineshop.fragment;

import android.view.View;

import com.shopping.onlineshop.R;

class MobileFocusChangeListener implements View.OnFocusChangeListener {
    final MobileNumberFragment fragment;

    MobileFocusChangeListener(MobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Skipped while the error message is visible, so the red error color set by the go button
        // stays until the cancel icon hides the message.
        if (fragment.getView()!=null && fragment.getView().findViewById(R.id.mobile_no_error_message).getVisibility()==View.GONE){
            if (hasFocus){

                if (fragment.getView()!=null)
                    fragment.getView().findViewById(R.id.view_below_mobile_no).setBackgroundColor(fragment.getResources().getColor(R.color.final_green_1));
            }else{
                if (fragment.getView()!=null)
                    fragment.getView().findViewById(R.id.view_below_mobile_no).setBackgroundColor(fragment.getResources().getColor(R.color.final_gray_8));
            }
        }

    }
}
