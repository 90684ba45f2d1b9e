/*
 * Renders pocket-money entries in a RecyclerView, one studentpocketlist row per PocketMoney
 * record. Each row shows the entry's date, the start and end of its period, the expense and the
 * purpose. The ViewHolder caches the five text views, and onBindViewHolder copies the record at
 * each position into them.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.PocketMoney;

import java.util.ArrayList;

public class SPockeMoneyAdapter extends RecyclerView.Adapter<SPockeMoneyAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor and read on each bind. It must not be null, since
     * getItemCount calls size().
     */
    private ArrayList<PocketMoney> items;

    public SPockeMoneyAdapter(ArrayList<PocketMoney> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_student, tv_datefrom_student, tv_dateto_student, tv_expense_student, tv_purpose_student;

        public ViewHolder(View v) {
            super(v);
            tv_date_student = (TextView) v.findViewById(R.id.tv_date_student);
            tv_datefrom_student = (TextView) v.findViewById(R.id.tv_datefrom_student);
            tv_dateto_student = (TextView) v.findViewById(R.id.tv_dateto_student);
            tv_expense_student = (TextView) v.findViewById(R.id.tv_expense_student);
            tv_purpose_student = (TextView) v.findViewById(R.id.tv_purpose_student);
        }
    }

    @Override
    public SPockeMoneyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.studentpocketlist, parent, false);
        SPockeMoneyAdapter.ViewHolder vh = new SPockeMoneyAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SPockeMoneyAdapter.ViewHolder holder, int position) {
        // Each line reads items.get(position) again, so position must still be valid in items when
        // the row is bound.
        holder.tv_date_student.setText(items.get(position).getPM_Date());
        holder.tv_datefrom_student.setText(items.get(position).getPM_Date_From());
        holder.tv_dateto_student.setText(items.get(position).getPM_Date_To());
        holder.tv_expense_student.setText(items.get(position).getPM_Exp());
        holder.tv_purpose_student.setText(items.get(position).getPM_Purpose());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
