/*
 * Fills a spinner with fee types, one row per StudentFees showing its Fees_Type text. The inflater
 * is fetched once in the constructor, and getView recycles rows by keeping the TextView in a
 * ViewHolderSpinner tag. The drop-down list uses the same row, because BaseAdapter's
 * getDropDownView falls back to getView.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import java.util.List;

public class FeeTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<StudentFees> feelistData;

    public FeeTypeAdapter(Context context, List<StudentFees> feelistData) {
        this.context = context;
        // Getting the inflater as a system service needs a non-null context when the adapter is
        // built.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.feelistData = feelistData;
    }

    @Override
    public int getCount() {
        return feelistData.size();
    }

    @Override
    public Object getItem(int position) {
        return feelistData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderSpinner viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolderSpinner();
            // Passing parent with attachToRoot false keeps the root layout parameters of
            // spinner_list without adding the row to the parent.
            convertView = layoutInflater.inflate(R.layout.spinner_list, parent, false);
            viewHolder.spinnerItemList = (TextView) convertView.findViewById(R.id.spn_quarter_type);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderSpinner) convertView.getTag();
        }
        // Set on every call, so a recycled row always shows the fee type at its current position.
        viewHolder.spinnerItemList.setText(feelistData.get(position).getFees_Type());
        return convertView;
    }

    class ViewHolderSpinner {
        TextView spinnerItemList;
    }
}
