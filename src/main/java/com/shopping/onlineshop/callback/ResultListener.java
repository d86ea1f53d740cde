package com.shopping.onlineshop.callback;

import com.c.b.c_2;

/**
 * Single-method callback that passes one result object.
 */
public interface ResultListener {
    void onResult(c_2 result);
}
