/*
 * Binds a list of spelling-bee entries to rows of the mannerhabit_item layout, showing each
 * entry's short text and its long description. The list is kept by reference and read on every
 * bind and count, so later changes to it show up only once the adapter is notified.
 */
package com.renvenia.school.airsonenglishschool;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.pojo.SpellBeePojo;

import java.util.ArrayList;

public class SpellBeeAdapter extends RecyclerView.Adapter<SpellBeeAdapter.ViewHolder> {
    private ArrayList<SpellBeePojo> items;

    public SpellBeeAdapter(ArrayList<SpellBeePojo> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_short;
        private TextView tv_long;

        public ViewHolder(View v) {
            super(v);

            // The views are looked up once per holder, so each bind only sets text on rows that
            // RecyclerView reuses.
            tv_short = (TextView) v.findViewById(R.id.tv_habitmannershort);
            tv_long = (TextView) v.findViewById(R.id.tv_habitmannerlong);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mannerhabit_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_short.setText(items.get(position).getStd_Inst_Short());
        holder.tv_long.setText(items.get(position).getStd_Inst_Desc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
