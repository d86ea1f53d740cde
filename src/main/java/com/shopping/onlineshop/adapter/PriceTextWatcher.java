package com.shopping.onlineshop.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the typed price of a variant row to the size listener as type 1.
 */
class PriceTextWatcher implements TextWatcher {
    final VariantViewHolder holder;

    PriceTextWatcher(VariantViewHolder holder) {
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
        holder.sizeListener.onRangeSelected(s.toString(), holder.getAdapterPosition(), 1);
    }
}
