/*
 * Shows PTA inbox entries from UserChatPojo in a RecyclerView, one pta_inbox_item row each. The
 * ViewHolder finds five TextViews once, and onBindViewHolder fills them for each position from the
 * list given to the constructor.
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

public class PTAInboxNormalAdapter extends RecyclerView.Adapter<PTAInboxNormalAdapter.ViewHolder>{

    private ArrayList<UserChatPojo> items;

    public PTAInboxNormalAdapter(ArrayList<UserChatPojo> items){
        this.items=items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pta_inbox_item,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fields go to views as follows: log date into tv_inbox_usermsg, subject into
        // tv_inbox_sentdate, remark into tv_inbox_userreply, description into
        // tv_inbox_receiveddate, and suggestion into tv_inbox_status.
        holder.tv_inbox_usermsg.setText(items.get(position).getLog_Date());
        holder.tv_inbox_sentdate.setText(items.get(position).getEvent_Subject());
        holder.tv_inbox_userreply.setText(items.get(position).getRemark());
        holder.tv_inbox_receiveddate.setText(items.get(position).getEvent_Desc());
        holder.tv_inbox_status.setText(items.get(position).getSuggestion());


    }

    @Override
    public int getItemCount() {
        // The size of the held list, so an empty list shows no rows.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_inbox_usermsg,tv_inbox_sentdate,tv_inbox_userreply,tv_inbox_receiveddate,tv_inbox_status;

        /**
         * Looks up the five views once per holder, so recycled rows are only refilled, not
         * searched again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_inbox_usermsg=(TextView)itemView.findViewById(R.id.tv_inbox_usermsg);
            tv_inbox_sentdate=(TextView)itemView.findViewById(R.id.tv_inbox_sentdate);
            tv_inbox_userreply=(TextView)itemView.findViewById(R.id.tv_inbox_userreply);
            tv_inbox_receiveddate=(TextView)itemView.findViewById(R.id.tv_inbox_receiveddate);
            tv_inbox_status=(TextView)itemView.findViewById(R.id.tv_inbox_status);

        }

    }
}
