/*
 * Supplies list rows that each show one banner image, loaded by Glide from an ImageForViewPager
 * URL. The count comes from the list passed in, and every getView call inflates a new
 * banner_fragment_layout row instead of reusing convertView.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvenia.school.airsonenglishschool.ImageForViewPager;
import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends ArrayAdapter{

    private Context mContext;
    /**
     * Kept by reference and also handed to ArrayAdapter, but getCount and getView read this field
     * directly.
     */
    private ArrayList<ImageForViewPager> imagesViewpager;

    public BannerPagerAdapter(Context mContext, ArrayList<ImageForViewPager> imagesViewpager) {
        super(mContext, R.layout.banner_fragment_layout,imagesViewpager);
        this.mContext = mContext;
        this.imagesViewpager = imagesViewpager;
    }

    @Override
    public int getCount() {
        return imagesViewpager.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageForViewPager imgmodel = imagesViewpager.get(position);
        // Replaces any recycled view with a fresh row; the null root drops the layout parameters
        // declared on the layout's root.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.banner_fragment_layout, null);
        View listViewItem = convertView;
        final ImageView imageView = listViewItem.findViewById(R.id.imageView);

        // Glide loads in the background, so the image appears some time after the row is returned.
        Glide.with(mContext).load(imgmodel.getUrl()).into(imageView);
        return listViewItem;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
