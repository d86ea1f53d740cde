/*
 * Defines a one-method callback, onDismiss, with no arguments and no result.
 */
package com.shopping.onlineshop.callback;

public interface CancelListener {
    void onDismiss();
}
