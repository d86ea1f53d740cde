package com.shopping.onlineshop.adapter;

/**
 * Reports the typed price of a variant row to the size listener as type 1.
 */
class PriceTextWatcher extends QuantityTextWatcher {

    PriceTextWatcher(VariantViewHolder holder) {
        super(holder, 1);
    }
}
