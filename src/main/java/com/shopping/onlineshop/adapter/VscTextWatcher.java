package com.shopping.onlineshop.adapter;

/**
 * Reports the typed variant code of a variant row to the size listener as type 2.
 */
class VscTextWatcher extends QuantityTextWatcher {

    VscTextWatcher(VariantViewHolder holder) {
        super(holder, 2);
    }
}
