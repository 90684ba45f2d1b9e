/*
 * Spinner adapter over a list of subjects that shows each subject's Sub_Name in the platform's
 * simple spinner row. The item and the id are both the position, not the subject object.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.pojo.SubjectListPojo;

import java.util.ArrayList;

/**
 * Subject spinner of the report screens: each row shows Sub_Name. getItem returns the position,
 * because the screens parse getSelectedItem().toString() as an index into their subject list.
 */
public class SubjectListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's list is held by reference, not copied.
     */
    private ArrayList<SubjectListPojo> subjects;

    public SubjectListAdapter(Activity activity, ArrayList<SubjectListPojo> subjects) {
        this.activity = activity;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a boxed Integer, so toString() gives the decimal position; for the third subject
        // that is "2", which maps back to subjects.get(2).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter's default getDropDownView calls this method, so the open dropdown uses the same
     * rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is passed in; the text is set on every
            // call, so a reused row never keeps an old name.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(subjects.get(position).getSub_Name());
        return convertView;
    }
}
