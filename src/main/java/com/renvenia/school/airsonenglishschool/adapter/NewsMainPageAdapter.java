/*
 * Declares a RecyclerView adapter whose item count is 0, so RecyclerView never asks it to create
 * or bind a row. NewsInfoHolder only wraps the view it is given.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class NewsMainPageAdapter extends RecyclerView.Adapter<NewsMainPageAdapter.NewsInfoHolder> {
    @Override
    public NewsInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(NewsInfoHolder holder, int position) {
        
    }

    @Override
    public int getItemCount() {
        return 0;
    }



    public class NewsInfoHolder extends RecyclerView.ViewHolder{

        public NewsInfoHolder(View itemView) {
            super(itemView);
        }
    }
}
