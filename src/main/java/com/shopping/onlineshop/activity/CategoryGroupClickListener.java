/*
 * Records the last tapped category group in preferences unless the activity is in edit mode. It
 * returns false so the list still expands or collapses the group as usual.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.shopping.onlineshop.util.AppUtils;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
final CategorySelectionActivity activity;

CategoryGroupClickListener(CategorySelectionActivity categorySelectionActivity) {
    this.activity = categorySelectionActivity;
    }

@Override
public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
    if (!this.activity.isEdit) {
        // The position is stored one-based: tapping group 0 saves 1.
        AppUtils.savePreferenceLong(this.activity.getApplicationContext(), "last_click_category_group_position", groupPosition + 1L);
        try {
            // An index outside groupNames throws and is swallowed. The new position stays saved,
            // while the name keeps its earlier value.
            if (this.activity.groupNames != null) {
                AppUtils.savePreferenceString(this.activity.getApplicationContext(), "last_click_category_name", this.activity.groupNames.get(groupPosition));
            }
        } catch (Exception e) {
        }
    }
    return false;
    }
}
