package com.shopping.onlineshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the cancel icon of the mobile number field only while the field holds text.
 */
class MobileNumberTextWatcher implements TextWatcher {
    final MobileNumberFragment fragment;

    MobileNumberTextWatcher(MobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.cancelIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
