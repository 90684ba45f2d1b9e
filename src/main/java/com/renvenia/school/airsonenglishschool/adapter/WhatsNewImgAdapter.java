/*
 * RecyclerView adapter that binds a list of WhatsNewPojo to rows holding an image and a caption.
 * Picasso fetches each image asynchronously into the row's image view.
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
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * "What's new" images: one whatsnew_img_item row per item, the picture loaded from
 * Std_Inst_Img_Path and its description from Std_Inst_Desc.
 */
public class WhatsNewImgAdapter extends RecyclerView.Adapter<WhatsNewImgAdapter.ViewHolder> {

    /**
     * Used only for Picasso.with, which needs a context.
     */
    private Context context;
    private ArrayList<WhatsNewPojo> items;

    public WhatsNewImgAdapter(Context context, ArrayList<WhatsNewPojo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_img_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WhatsNewPojo item = items.get(position);
        holder.tv_whatsnew_desc.setText(item.getStd_Inst_Desc());
        // Picasso cancels an earlier request for the same target, so a rebound row ends up with
        // its current item's image. No placeholder is set, so the previous picture can show until
        // the new one loads.
        Picasso.with(context).load(item.getStd_Inst_Img_Path()).into(holder.img_whatsnew);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the image and caption views once per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_whatsnew;
        private TextView tv_whatsnew_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            img_whatsnew = (ImageView) itemView.findViewById(R.id.img_whatsnew);
            tv_whatsnew_desc = (TextView) itemView.findViewById(R.id.tv_whatsnew_desc);
        }
    }
}
