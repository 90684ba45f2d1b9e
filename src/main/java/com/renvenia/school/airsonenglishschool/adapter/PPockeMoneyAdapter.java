/*
 * Shows pocket money entries in a RecyclerView using the parentpocketlist row layout. For each
 * position, onBindViewHolder copies the entry's date, period start and end, amount and purpose
 * into the five TextViews that the ViewHolder found once when the row was created. The list given
 * to the constructor is read directly for the count and for each bind.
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

public class PPockeMoneyAdapter  extends RecyclerView.Adapter<PPockeMoneyAdapter.ViewHolder> {

    private ArrayList<PocketMoney> items;

    /**
     * Keeps the caller's list by reference. Later additions appear only after the adapter is
     * notified of them.
     */
    public PPockeMoneyAdapter(ArrayList<PocketMoney> items){
        this.items=items;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parentpocketlist,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_date.setText(items.get(position).getPM_Date());
        holder.tv_datefrom.setText(items.get(position).getPM_Date_From());
        holder.tv_dateto.setText(items.get(position).getPM_Date_To());
        // The amount is shown exactly as the getter returns it, with no formatting added here.
        holder.tv_amount.setText(items.get(position).getPM_Amount());
        holder.tv_purpose.setText(items.get(position).getPM_Purpose());

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_date,tv_datefrom,tv_dateto,tv_amount,tv_purpose;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_date=(TextView)itemView.findViewById(R.id.tv_date);
            tv_datefrom=(TextView)itemView.findViewById(R.id.tv_datefrom);
            tv_dateto=(TextView)itemView.findViewById(R.id.tv_dateto);
            tv_amount=(TextView)itemView.findViewById(R.id.tv_amount);
            tv_purpose=(TextView)itemView.findViewById(R.id.tv_purpose);

        }

    }
}
