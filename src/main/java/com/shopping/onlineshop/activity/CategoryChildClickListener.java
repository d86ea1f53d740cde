/*
 * Handles a tap on a category child row. If the activity reports the child as checked, a
 * ChildSelectionEvent goes straight to onItemAdded. Otherwise a CommonDialog carrying the same
 * event is shown instead.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.shopping.onlineshop.adapter.ExpandableMenuAdapter;
import com.shopping.onlineshop.callback.ModelActionListener;
import com.shopping.onlineshop.dialog.CommonDialog;
import com.shopping.onlineshop.modal.ChildSelectionEvent;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
final ExpandableMenuAdapter adapter;
final CategorySelectionActivity activity;

CategoryChildClickListener(CategorySelectionActivity categorySelectionActivity, ExpandableMenuAdapter expandableMenuAdapter) {
    this.activity = categorySelectionActivity;
    this.adapter = expandableMenuAdapter;
    }

@Override
public boolean onChildClick(ExpandableListView expandableListView, View view, int group, int childposition, long id) {
    if (activity.isChildChecked(group, childposition)) {
        this.activity.onItemAdded(new ChildSelectionEvent(group, childposition, this.adapter));
    } else {
        // activityContext must implement ModelActionListener, or this cast throws
        // ClassCastException.
        new CommonDialog(this.activity.activityContext, (ModelActionListener) this.activity.activityContext, "Oops!", "This category is currently not on ShopCentral. Your product will be visible on your site only .", null, new ChildSelectionEvent(group, childposition, this.adapter)).show();
    }
    // Returning true tells the ExpandableListView the click is handled, so it does no default
    // child-click processing.
    return true;
}
}
