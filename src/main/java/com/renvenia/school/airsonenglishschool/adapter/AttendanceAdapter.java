/*
 * Fills a ListView with one row per AttendancePojo, showing its schedule date and its remark.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import java.util.ArrayList;

public class AttendanceAdapter extends BaseAdapter {
    /**
     * Kept by reference; changes to the caller's list appear only after notifyDataSetChanged is
     * called.
     */
    private ArrayList<AttendancePojo> listData;

    private LayoutInflater layoutInflater;

    /**
     * This is the only constructor that sets layoutInflater; otherwise getView takes it from the
     * parent's context when a new row is inflated.
     */
    public AttendanceAdapter(Context context, ArrayList<AttendancePojo> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    public AttendanceAdapter(ArrayList<AttendancePojo> listData) {
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            // Inflating with a null root drops the layout parameters declared on the row layout's
            // root.
            convertView = layoutInflater.inflate(R.layout.attendance_list, null);
            holder = new ViewHolder();
            holder.textdate = (TextView) convertView.findViewById(R.id.textdate);
            holder.textViewstatus = (TextView) convertView.findViewById(R.id.textViewstatus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call, recycled or not, so a reused row never shows the
        // values of an earlier item.
        holder.textdate.setText(listData.get(position).getSchedule_Date_From());

        holder.textViewstatus.setText(listData.get(position).getAct_Remark());

        return convertView;
    }




    static class ViewHolder {
        TextView textdate,textViewstatus;

    }


}
