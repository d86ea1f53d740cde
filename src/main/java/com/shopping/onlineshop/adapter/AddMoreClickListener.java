/*
 * Click listener set on the add button of each expandable-menu child row; it keeps the adapter
 * that created it.
 */
package com.shopping.onlineshop.adapter;

import android.view.View;

class AddMoreClickListener implements View.OnClickListener{
    final ExpandableMenuAdapter adapter;

    AddMoreClickListener(ExpandableMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
