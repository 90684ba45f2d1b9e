/*
 * Shows a message thread in a RecyclerView using the preceivedmsg layout, one row per
 * UserChatPojo. Each row shows the record's subject, description and start date together with its
 * Suggestion, Event_Date_To and Remark values. The ViewHolder fields end in "exc", but they are
 * bound to the layout's plain ids such as tv_urmsg.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;

import java.util.ArrayList;

public class ExacalationAdapter extends RecyclerView.Adapter<ExacalationAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller must notify the adapter after changing the list.
     */
    private ArrayList<UserChatPojo> chatList;

    public ExacalationAdapter(ArrayList<UserChatPojo> chatList) {
        this.chatList = chatList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View caqitem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preceivedmsg,parent,false);
        ViewHolder viewHolder = new ViewHolder(caqitem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each getter fills exactly one view. For example, getEvent_Date_From goes to tv_msgdate
        // and getEvent_Date_To goes to tv_tchmsgdate.
        holder.tv_urmsgsubexc.setText(chatList.get(position).getEvent_Subject());
        holder.tv_urmsgexc.setText(chatList.get(position).getEvent_Desc());
        holder.tv_msgdateexc.setText(chatList.get(position).getEvent_Date_From());
        holder.tv_tchmsgexc.setText(chatList.get(position).getSuggestion());
        holder.tv_tchmsgdateexc.setText(chatList.get(position).getEvent_Date_To());
        holder.tv_tchmsgstatusexc.setText(chatList.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_urmsgsubexc;
        private TextView tv_urmsgexc;
        private TextView tv_msgdateexc;
        private TextView tv_tchmsgexc;
        private TextView tv_tchmsgdateexc;
        private TextView tv_tchmsgstatusexc;

        /**
         * Each lookup runs once when a row is created, and binding only sets the six texts.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_urmsgsubexc = itemView.findViewById(R.id.tv_urmsgsub);
            tv_urmsgexc = itemView.findViewById(R.id.tv_urmsg);
            tv_msgdateexc = itemView.findViewById(R.id.tv_msgdate);
            tv_tchmsgexc = itemView.findViewById(R.id.tv_tchmsg);
            tv_tchmsgdateexc = itemView.findViewById(R.id.tv_tchmsgdate);
            tv_tchmsgstatusexc = itemView.findViewById(R.id.tv_tchmsgstatus);
        }
    }
}
