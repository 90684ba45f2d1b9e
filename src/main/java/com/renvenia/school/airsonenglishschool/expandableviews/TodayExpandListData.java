/*
 * Builds the fixed set of six alumni menu groups from the string array R.array.alumni, each with
 * an empty child list. getData also stores that array in the public alumni field, which
 * TodayHomePage compares titles against, so getData must run before alumni is read.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TodayExpandListData
{
    Context context;
    /**
     * Stays null until getData runs; indexes 0 to 5 match the groups in insertion order.
     */
    public String alumni[];

    public TodayExpandListData(Context context)
    {
        this.context = context;
    }

    public LinkedHashMap<String, List<String>> getData() {

        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        List<String> Alerts = new ArrayList<String>();
        List<String> Invitations = new ArrayList<String>();
        List<String> SuccessStory = new ArrayList<String>();
        List<String> CarrierGuide = new ArrayList<String>();
        List<String> AlumniHallofFame = new ArrayList<String>();
        List<String> AlumniGallary = new ArrayList<String>();

        // The array needs at least six entries, or the lookups below throw
        // ArrayIndexOutOfBoundsException.
        alumni = context.getResources().getStringArray(R.array.alumni);

        // The LinkedHashMap keeps these puts in order, so the groups appear as alerts,
        // invitations, success story, career guide, hall of fame and gallery.
        expandableListDetail.put(alumni[0], Alerts);
        expandableListDetail.put(alumni[1], Invitations);
        expandableListDetail.put(alumni[2], SuccessStory);
        expandableListDetail.put(alumni[3], CarrierGuide);
        expandableListDetail.put(alumni[4], AlumniHallofFame);
        expandableListDetail.put(alumni[5], AlumniGallary);


        return expandableListDetail;
    }

}
