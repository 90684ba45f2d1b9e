/*
 * Lists birthday items in a RecyclerView; each row shows an attachment path as text and the image
 * at that path, loaded by Picasso. Items come only from the list constructor, while the context
 * constructor leaves the list empty, so that adapter shows no rows.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.pojo.Birthday;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BirthdayImageAdapter extends RecyclerView.Adapter<BirthdayImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 when the context constructor is used.
     */
    private ArrayList<Birthday> birthdays = new ArrayList<>();

    public BirthdayImageAdapter(Context context) {
        this.context=context;
    }

    public BirthdayImageAdapter(ArrayList<Birthday> birthdays) {
        // Keeps the caller's list by reference; context stays null here, and binding uses the row
        // view's context instead.
        this.birthdays = birthdays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowcard = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.birthdayimage_list,parent,false);
        ViewHolder viewHolder = new ViewHolder(rowcard);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_imagelink.setText(birthdays.get(position).getAttachment_Path());
        // The same path is shown as text and given to Picasso as the image location; Picasso loads
        // it off the UI thread and fills img_bdaytemp when it arrives.
        Picasso.with(holder.itemView.getContext()).load(birthdays.get(position).getAttachment_Path()).into(holder.img_bdaytemp);
    }

    @Override
    public int getItemCount() {
        return birthdays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_bdaytemp;
        private TextView tv_imagelink;
        public ViewHolder(View itemView) {
            super(itemView);
            img_bdaytemp = itemView.findViewById(R.id.img_bdaytemp);
            tv_imagelink = itemView.findViewById(R.id.tv_imagelink);
        }
    }
}
