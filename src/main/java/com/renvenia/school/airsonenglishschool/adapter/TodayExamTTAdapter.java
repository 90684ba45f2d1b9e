/*
 * RecyclerView adapter over a list of AttendancePojo that binds four text views in each exam row.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import java.util.ArrayList;

/**
 * Today's exams: one todayexamtt_item row per exam with subject, date, time from-to and remark.
 */
public class TodayExamTTAdapter extends RecyclerView.Adapter<TodayExamTTAdapter.ViewHolder> {

    /**
     * Held as passed in; getItemCount reads its current size, so any later change must be
     * announced with a notify call.
     */
    private ArrayList<AttendancePojo> items;

    public TodayExamTTAdapter(ArrayList<AttendancePojo> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.todayexamtt_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only Date_From is shown; the row has no end date, only an end time.
        AttendancePojo exam = items.get(position);
        holder.tv_examtt_sub.setText(exam.getSub_Name());
        holder.tv_examtt_date.setText(exam.getDate_From());
        // "09:00" and "11:00" give "09:00 - 11:00"; a null value is printed as "null" by string
        // concatenation.
        holder.tv_examtt_time.setText(exam.getTime_From() + " - " + exam.getTime_To());
        holder.tv_examtt_remark.setText(exam.getAct_Remark());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four views once per row, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_examtt_sub, tv_examtt_date, tv_examtt_time, tv_examtt_remark;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_examtt_sub = (TextView) itemView.findViewById(R.id.tv_examtt_sub);
            tv_examtt_date = (TextView) itemView.findViewById(R.id.tv_examtt_date);
            tv_examtt_time = (TextView) itemView.findViewById(R.id.tv_examtt_time);
            tv_examtt_remark = (TextView) itemView.findViewById(R.id.tv_examtt_remark);
        }
    }
}
