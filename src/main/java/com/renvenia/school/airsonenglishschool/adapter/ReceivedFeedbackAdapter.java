/*
 * Lists feedback entries in a RecyclerView, one preceivedfeedback row per UserChatPojo. The
 * ViewHolder finds its six text views once, when a row is created. onBindViewHolder maps the
 * record's fields onto those views each time a row is bound.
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

public class ReceivedFeedbackAdapter extends RecyclerView.Adapter<ReceivedFeedbackAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied. It must be non-null since getItemCount calls size() on it.
     */
    private ArrayList<UserChatPojo> items;

    public ReceivedFeedbackAdapter(ArrayList<UserChatPojo> items) {
        this.items = items;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView  tv_feedbackdate  , tv_feedbackcategory , tv_feedbacksubject , tv_urfeedback ,  tv_princmsg , tv_princfeedstatus;

        public ViewHolder(View v) {
            super(v);
            tv_feedbackdate = (TextView) v.findViewById(R.id.tv_feedbackdate);
            tv_feedbackcategory=(TextView) v.findViewById(R.id.tv_feedbackcategory);
            tv_feedbacksubject=(TextView) v.findViewById(R.id.tv_feedbacksubject);
            tv_urfeedback=(TextView) v.findViewById(R.id.tv_urfeedback);
            tv_princmsg=(TextView) v.findViewById(R.id.tv_princmsg);
            tv_princfeedstatus=(TextView) v.findViewById(R.id.tv_princfeedstatus);

        }
    }

    @Override
    public ReceivedFeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preceivedfeedback, parent, false);
        ReceivedFeedbackAdapter.ViewHolder vh = new ReceivedFeedbackAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ReceivedFeedbackAdapter.ViewHolder holder, int position) {
        // Fields carry different meanings here: Event_Subject fills the category, Remark the
        // subject, Suggestion the principal's message and Attachment_Path the status. Whatever
        // builds these records must fill the fields in that sense.
        holder.tv_feedbackdate.setText(items.get(position).getLog_Date());
        holder.tv_feedbackcategory.setText(items.get(position).getEvent_Subject());
       holder.tv_feedbacksubject.setText(items.get(position).getRemark());
        holder.tv_urfeedback.setText(items.get(position).getEvent_Desc());
        holder.tv_princmsg.setText(items.get(position).getSuggestion());
        holder.tv_princfeedstatus.setText(items.get(position).getAttachment_Path());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so an empty list gives an empty view.
        return items.size();
    }


}
