/*
 * Lists student instructions in a RecyclerView, one mannerhabit_item row each, showing the short
 * text and the full description. The ViewHolder caches the two TextViews, and onBindViewHolder
 * fills them for each position from the list given to the constructor.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.StudentInstruction;

import java.util.ArrayList;

public class MannerHabitAdapter extends RecyclerView.Adapter<MannerHabitAdapter.ViewHolder> {

    private ArrayList<StudentInstruction> items;

    public MannerHabitAdapter(ArrayList<StudentInstruction> items){
        this.items=items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mannerhabit_item,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_short.setText(items.get(position).getStd_Inst_Short());
        holder.tv_long.setText(items.get(position).getStd_Inst_Desc());

    }

    @Override
    public int getItemCount() {
        // The count follows the held list, so an empty list shows no rows.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_short,tv_long;



        public ViewHolder(View itemView) {
            super(itemView);
            // tv_short and tv_long map to the layout ids tv_habitmannershort and
            // tv_habitmannerlong.
            tv_short=(TextView)itemView.findViewById(R.id.tv_habitmannershort);
            tv_long=(TextView)itemView.findViewById(R.id.tv_habitmannerlong);

        }

    }
}
