/*
 * Shows received messages in a RecyclerView, one preceivedmsg row per UserChatPojo. Each row pairs
 * the user's message (subject, text and start date) with the teacher's answer (suggestion, end
 * date and remark). The ViewHolder caches the row's views once, and onBindViewHolder fills them
 * from the item at each position.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;

import java.util.ArrayList;

public class ReceivedAdapter extends RecyclerView.Adapter<ReceivedAdapter.ViewHolder> {

    /**
     * Stored by reference and read on every bind. It must be non-null because getItemCount calls
     * size() on it.
     */
    private ArrayList<UserChatPojo> items;

    public ReceivedAdapter(ArrayList<UserChatPojo> items) {
        this.items = items;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_urmsgsub,tv_urmsg,tv_msgdate,tv_tchmsg,tv_tchmsgdate,tv_tchmsgstatus,tv_tchmsgstatusreply;
        private EditText edit_tchmsgstatusreply;

        public ViewHolder(View v) {
            super(v);
            tv_urmsgsub=(TextView)v.findViewById(R.id.tv_urmsgsub);
            tv_urmsg=(TextView)v.findViewById(R.id.tv_urmsg);
            tv_msgdate=(TextView)v.findViewById(R.id.tv_msgdate);
            tv_tchmsg=(TextView)v.findViewById(R.id.tv_tchmsg);
            tv_tchmsgdate=(TextView)v.findViewById(R.id.tv_tchmsgdate);
            tv_tchmsgstatus=(TextView)v.findViewById(R.id.tv_tchmsgstatus);
            tv_tchmsgstatusreply=(TextView)v.findViewById(R.id.tv_tchmsgstatusreply);
            edit_tchmsgstatusreply=(EditText)v.findViewById(R.id.edit_tchmsgstatusreply);
            tv_tchmsgstatusreply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public ReceivedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preceivedmsg, parent, false);
        ReceivedAdapter.ViewHolder vh = new ReceivedAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ReceivedAdapter.ViewHolder holder, int position) {
        // Event_Date_From is shown as the message date and Event_Date_To as the teacher's reply
        // date. Both fields are displayed exactly as the getters return them.
        holder.tv_urmsgsub.setText(items.get(position).getEvent_Subject());
        holder.tv_urmsg.setText(items.get(position).getEvent_Desc());
        holder.tv_msgdate.setText(items.get(position).getEvent_Date_From());
        holder.tv_tchmsg.setText(items.get(position).getSuggestion());
        holder.tv_tchmsgdate.setText(items.get(position).getEvent_Date_To());
        holder.tv_tchmsgstatus.setText(items.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        // One row per list element, so an empty list shows no rows.
        return items.size();
    }
}
