package com.shopping.onlineshop.modal;

import com.shopping.onlineshop.adapter.ExpandableMenuAdapter;

/**
 * A tapped child row of the category menu: its group and child positions and the menu adapter.
 */
public class ChildSelectionEvent {
    private int groupPosition;
    private int childPosition;
    private ExpandableMenuAdapter adapter;

    public ChildSelectionEvent(int groupPosition, int childPosition, ExpandableMenuAdapter adapter) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.adapter = adapter;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public ExpandableMenuAdapter getAdapter() {
        return adapter;
    }
}
