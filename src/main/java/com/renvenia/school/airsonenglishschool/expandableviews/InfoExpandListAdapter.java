/*
 * Forwards the context, the ordered group titles and the title-to-children map unchanged to the
 * ActivityExpandListAdapter constructor; it adds no fields and overrides nothing.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Same group and child rows as ActivityExpandListAdapter.
 */
public class InfoExpandListAdapter extends ActivityExpandListAdapter {

    public InfoExpandListAdapter(Context context, List<String> expandableListTitle,
            LinkedHashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }
}
