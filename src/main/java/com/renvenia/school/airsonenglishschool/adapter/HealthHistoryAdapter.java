/*
 * Binds a list of HealthHistory records to a RecyclerView, one detailhealth_list row per record.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the seven TextViews once.
 * onBindViewHolder then copies each record's student id, ailment date, details, medicine,
 * prescription, physician name and physician contact number into those views. The list given to
 * the constructor is kept by reference, so later changes to it appear only after the adapter is
 * notified.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistory;

import java.util.ArrayList;

public class HealthHistoryAdapter extends RecyclerView.Adapter<HealthHistoryAdapter.ViewHolder> {

    /**
     * Read on every count and bind, so it must be non-null from construction onward.
     */
    private ArrayList<HealthHistory> items;

    public HealthHistoryAdapter(ArrayList<HealthHistory> items){
        this.items=items;
    }

    @Override
    public HealthHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailhealth_list,parent, false);
        return new HealthHistoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HealthHistoryAdapter.ViewHolder holder, int position) {
        // position comes from RecyclerView and lies between 0 and getItemCount()-1, so
        // get(position) stays within the list.
        holder.tv_histstd_id.setText(items.get(position).getStd_Id());
        holder.tv_histailmentdt.setText(items.get(position).getAilment_Date());
        holder.tv_histailmentdetails.setText(items.get(position).getAilment_Details());
        holder.tv_histailmentmedicine.setText(items.get(position).getAilment_Medicine());
        holder.tv_histailmentpresc.setText(items.get(position).getAilment_Prescription());
        holder.tv_histailmentphysician.setText(items.get(position).getPhysician_Name());
        holder.tv_histailmentphysicianno.setText(items.get(position).getPhysician_Contact_No());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_histstd_id,tv_histailmentdt,tv_histailmentdetails,tv_histailmentmedicine
                ,tv_histailmentpresc,tv_histailmentphysician,tv_histailmentphysicianno;


        /**
         * Finds the row's views once per holder, so rebinding a recycled row does not search the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_histstd_id=(TextView)itemView.findViewById(R.id.tv_histstd_id);
            tv_histailmentdt=(TextView)itemView.findViewById(R.id.tv_histailmentdt);
            tv_histailmentdetails=(TextView)itemView.findViewById(R.id.tv_histailmentdetails);
            tv_histailmentmedicine=(TextView)itemView.findViewById(R.id.tv_histailmentmedicine);
            tv_histailmentpresc=(TextView)itemView.findViewById(R.id.tv_histailmentpresc);
            tv_histailmentphysician=(TextView)itemView.findViewById(R.id.tv_histailmentphysician);
            tv_histailmentphysicianno=(TextView)itemView.findViewById(R.id.tv_histailmentphysicianno);

        }

    }
}
