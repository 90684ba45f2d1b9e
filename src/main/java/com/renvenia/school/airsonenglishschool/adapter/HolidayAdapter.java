/*
 * Shows holidays in a RecyclerView, one holiday_list row per HolidayPojo, with its date, day and
 * description. The ViewHolder finds its views once, and onBindViewHolder refills them as rows are
 * recycled. The item count is the size of the list kept from the constructor.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.HolidayPojo;

import java.util.ArrayList;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {

    private ArrayList<HolidayPojo> items;

    public HolidayAdapter(ArrayList<HolidayPojo> items){
        this.items=items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, which leaves placement to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_list,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_date.setText(items.get(position).getHld_Date());
        holder.tv_day.setText(items.get(position).getHld_Day());
        holder.tv_description.setText(items.get(position).getDay_Description());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_date,tv_day,tv_description;



        public ViewHolder(View itemView) {
            super(itemView);
            // The date field maps to the view id tv_date1 in this layout, not tv_date.
            tv_date=(TextView)itemView.findViewById(R.id.tv_date1);
            tv_day=(TextView)itemView.findViewById(R.id.tv_day);
            tv_description=(TextView)itemView.findViewById(R.id.tv_description);


        }

    }
}
