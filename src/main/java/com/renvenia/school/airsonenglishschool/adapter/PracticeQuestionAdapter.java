/*
 * Binds a list of AttendancePojo records to a RecyclerView, one detail_practicelist row per
 * element. Each ViewHolder looks up its five text views once, when the row is created.
 * onBindViewHolder then copies the record at the given position into those views whenever a row is
 * shown.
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

public class PracticeQuestionAdapter extends RecyclerView.Adapter <PracticeQuestionAdapter.ViewHolder>{

    /**
     * Held by reference from the constructor, not copied. It must not be null because getItemCount
     * calls size(), and changes made to it appear only after the owner notifies the adapter.
     */
    private ArrayList<AttendancePojo> items;

    public PracticeQuestionAdapter(ArrayList<AttendancePojo> items) {
        this.items = items;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_practiceteachername,tv_practicesubname,tv_practiceactstatus,tv_practicequestno,tv_practicequestion;

        public ViewHolder(View v) {
            super(v);
            tv_practiceteachername = (TextView) v.findViewById(R.id.tv_practiceteachername);
            tv_practicesubname = (TextView) v.findViewById(R.id.tv_practicesubname);
            tv_practiceactstatus = (TextView) v.findViewById(R.id.tv_detailpracticeactstatus);
            tv_practicequestno = (TextView) v.findViewById(R.id.tv_practicequestno);
            tv_practicequestion = (TextView) v.findViewById(R.id.tv_practicequestion);
        }
    }

    @Override
    public PracticeQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_practicelist, parent, false);
        PracticeQuestionAdapter.ViewHolder vh = new PracticeQuestionAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(PracticeQuestionAdapter.ViewHolder holder, int position) {
        // The teacher's first and last names are joined by one space. The question number and
        // question text come from Act_Remark and Act_Desc respectively.
        holder.tv_practiceteachername.setText(items.get(position).getTch_FName()+" "+items.get(position).getTch_LName());
        holder.tv_practicesubname.setText(items.get(position).getSub_Name());
        holder.tv_practiceactstatus.setText(items.get(position).getAct_Status());
        holder.tv_practicequestno.setText(items.get(position).getAct_Remark());
        holder.tv_practicequestion.setText(items.get(position).getAct_Desc());
    }

    @Override
    public int getItemCount() {
        // Returns exactly the list's size, so the RecyclerView never asks onBindViewHolder for a
        // position outside items.
        return items.size();
    }

}
