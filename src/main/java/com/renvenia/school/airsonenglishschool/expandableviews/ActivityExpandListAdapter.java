/*
 * Expandable list adapter built on a list of titles and a map from each title to its children.
 * Group positions index the title list, and children are found by looking up the title in the map,
 * so a title must match a map key exactly. Group and child rows both use platform layouts and go
 * through row(), which reuses recycled views.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Menu list of a home page: one group row per title, and under it the title's child list from
 * detail. The other *ExpandListAdapter classes of this package extend it unchanged.
 */
public class ActivityExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    /**
     * Insertion order is kept, but the displayed group order comes from expandableListTitle, not
     * from this map.
     */
    private LinkedHashMap<String, List<String>> expandableListDetail;

    public ActivityExpandListAdapter(Context context, List<String> expandableListTitle,
                                     LinkedHashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no map entry reports no children instead of failing.
        List<String> children = expandableListDetail.get(expandableListTitle.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list asks only for children below getChildrenCount, and that count is 0 for a title
        // with no map entry.
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        // hasStableIds returning false tells the list not to rely on these ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    /**
     * A view is inflated only when no recycled one is passed in; both platform layouts contain
     * android.R.id.text1, so one helper serves groups and children.
     */
    private View row(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
