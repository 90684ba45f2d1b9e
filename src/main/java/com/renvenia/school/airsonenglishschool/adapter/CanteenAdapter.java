/*
 * Shows a canteen menu in a RecyclerView, one row per Canteen entry with its day, description and
 * rate. Rows are inflated from canteen_list, the three text views are looked up once per
 * ViewHolder, and they are filled again on each bind.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.Canteen;

import java.util.ArrayList;

public class CanteenAdapter extends RecyclerView.Adapter<CanteenAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller must notify the adapter after changing the list.
     */
    private ArrayList<Canteen> canteenItems;

    public CanteenAdapter(ArrayList<Canteen> canteenItems) {
        this.canteenItems = canteenItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowcardb = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.canteen_list,parent,false);
        ViewHolder viewHolder = new ViewHolder(rowcardb);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_menuday.setText(canteenItems.get(position).getAct_Day());
        holder.tv_menudesc.setText(canteenItems.get(position).getAct_Desc());
        // The remark is shown as the rate with a "Rs. " prefix. For example, a remark of "40"
        // shows as "Rs. 40", and a null remark shows as "Rs. null".
        holder.tv_menurate.setText("Rs. " + canteenItems.get(position).getAct_Remark());
    }

    @Override
    public int getItemCount() {
        return canteenItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_menuday;
        private TextView tv_menudesc;
        private TextView tv_menurate;

        /**
         * Each view is looked up once when the row is created; binding only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_menuday = itemView.findViewById(R.id.tv_menuday);
            tv_menudesc = itemView.findViewById(R.id.tv_menudesc);
            tv_menurate = itemView.findViewById(R.id.tv_menurate);
        }
    }
}
