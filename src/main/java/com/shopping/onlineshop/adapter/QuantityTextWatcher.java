package com.shopping.onlineshop.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the typed quantity of a variant row to the size listener as type 0; its subclasses
 * report the price (1) and the code (2).
 */
class QuantityTextWatcher implements TextWatcher {
    final VariantViewHolder holder;
    private final int type;

    QuantityTextWatcher(VariantViewHolder holder) {
        this(holder, 0);
    }

    QuantityTextWatcher(VariantViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.sizeListener.onRangeSelected(s.toString(), holder.getAdapterPosition(), type);
    }
}
