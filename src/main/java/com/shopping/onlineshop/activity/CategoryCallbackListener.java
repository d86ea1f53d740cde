/*
 * Implements BaseCallback while holding only the CategorySelectionActivity it was created for.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.callback.BaseCallback;

class CategoryCallbackListener implements BaseCallback {
final CategorySelectionActivity activity;

CategoryCallbackListener(CategorySelectionActivity categorySelectionActivity) {
    this.activity = categorySelectionActivity;
    }
}
