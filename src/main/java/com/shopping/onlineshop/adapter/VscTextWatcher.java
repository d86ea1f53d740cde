package com.shopping.onlineshop.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the typed variant code of a variant row to the size listener as type 2.
 */
class VscTextWatcher implements TextWatcher {
    final VariantViewHolder holder;

    VscTextWatcher(VariantViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.sizeListener.onRangeSelected(s.toString(), holder.getAdapterPosition(), 2);
    }
}
