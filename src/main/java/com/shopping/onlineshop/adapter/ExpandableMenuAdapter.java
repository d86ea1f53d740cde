/*
 * Backs an expandable list menu: group rows come from groupNames in list order, child rows from
 * childMap keyed by the same group name, and group icons from groupIcons keyed by the lower-cased
 * name. Group views are reused through convertView, while child views are inflated afresh on each
 * call and each gets its own AddMoreClickListener on the add button. Group and child ids are their
 * positions.
 */
package com.shopping.onlineshop.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.BaseCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This is ExpandableMenuAdapter class , this is adapter class for expandable
 * menu
 */
@SuppressLint("InflateParams")
public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * Keys must match the groupNames entries exactly; a group with no key counts as having no
     * children.
     */
    private Map<String, List<String>> childMap;
    private List<String> groupNames;
    /**
     * Keyed by lower-cased group name; values are drawable resource ids.
     */
    private ConcurrentHashMap<String, Integer> groupIcons;
    private BaseCallback listener = null;

    public ExpandableMenuAdapter(Activity activity, List<String> groupNames,
                                 Map<String, List<String>> childMap,
                                 ConcurrentHashMap<String, Integer> groupIcons, BaseCallback listener) {
        this.activity = activity;
        this.childMap = childMap;
        this.groupNames = groupNames;
        this.groupIcons = groupIcons;
        this.listener = listener;
    }

    public Object getChild(int groupPosition, int childPosition) {
        String group = (String) getGroup(groupPosition);
        Object data = null;
        
        // The "others" test is case-sensitive on the raw name, so that group always yields null;
        // other groups return the list entry, or null where the list is missing or holds null.
        if (!group.equals("others")) {
        	if(this.childMap.get(this.groupNames.get(groupPosition)) != null && this.childMap.get(this.groupNames.get(groupPosition)).get(childPosition) != null){
                data = this.childMap.get(this.groupNames.get(groupPosition)).get(childPosition);
        	}
        }

        return data;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        String groupName = (String) this.getGroup(groupPosition);



        // Inflated with a null parent and without reusing convertView, so each call builds a new
        // row.
        View view = layoutInflater.inflate(R.layout.child_item, null);
        TextView text = (TextView) view.findViewById(R.id.name);
        ImageButton addBtn = (ImageButton) view.findViewById(R.id.add_more);
        addBtn.setOnClickListener(new AddMoreClickListener(this));
        text.setText((String) getChild(groupPosition, childPosition));

        return view;
    }

    /**
     * The "others" group is counted like any other even though getChild returns null for it, so
     * its rows show empty text.
     */
    public int getChildrenCount(int groupPosition) {
        if (this.childMap.get(this.groupNames.get(groupPosition)) != null)
            return this.childMap.get(this.groupNames.get(groupPosition)).size();
        else
            return 0;
    }

    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groupNames.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String groupName = (String) this.getGroup(groupPosition);
        // Example: "SHOES" becomes "shoes" here and "Shoes" on screen; the lower-case form is also
        // the icon key. An empty name throws at charAt(0).
        groupName = groupName.toLowerCase();
        View view = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_item, null);
        } else
            view = convertView;
        TextView groupNameTv = (TextView) view
                .findViewById(R.id.group_name_tv);
        groupNameTv.setText(Character.toUpperCase(groupName.charAt(0)) + groupName.substring(1));
        ImageView iv = (ImageView) view.findViewById(R.id.group_iv);


        // The icon is set only when one is mapped; otherwise a reused group view keeps whatever
        // icon it had.
        if (groupIcons.get(groupName) != null) {
            iv.setBackgroundResource(groupIcons.get(groupName));
        }


        return view;
    }

    /**
     * Ids are positions, so they stay stable only while the group and child lists keep their
     * order.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
