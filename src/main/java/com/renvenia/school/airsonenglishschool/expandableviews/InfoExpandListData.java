/*
 * Builds an info list's group-to-children map from string-array resources. getData loads the
 * arrays through the stored Context and maps eleven group titles, info[0] to info[10] in that
 * order, to child lists. Only the circular, profile and fees groups get children; the other eight
 * titles map to separate empty lists.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InfoExpandListData {
    public String[] info;
    public String[] circular;
    public String[] profile;
    public String[] fees;

    public Context context;

    public InfoExpandListData(Context context) {
        this.context = context;
    }

    public LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String,List<String>> expandableListDetail = new LinkedHashMap<>();

        List<String> daily = new ArrayList<>(); // create an empty list for sub info items in nexted expandview
        List<String> info1 = new ArrayList<>();
        List<String> info2 = new ArrayList<>();
        List<String> info3 = new ArrayList<>();
        List<String> info4 = new ArrayList<>();
        List<String> info5 = new ArrayList<>();
        List<String> info6 = new ArrayList<>();
        List<String> info7 = new ArrayList<>();

        info = context.getResources().getStringArray(R.array.info);
        circular = context.getResources().getStringArray(R.array.circular);
        List<String> knwcircular = new ArrayList<String>();
        // Fixed counts are copied: three circular, two profile and four fees entries. Shorter
        // resource arrays throw ArrayIndexOutOfBoundsException, and longer ones are cut short.
        knwcircular.add(circular[0]);
        knwcircular.add(circular[1]);
        knwcircular.add(circular[2]);

        profile = context.getResources().getStringArray(R.array.profile);
        List<String> knwprofile = new ArrayList<String>();
        knwprofile.add(profile[0]);
        knwprofile.add(profile[1]);

        fees = context.getResources().getStringArray(R.array.fees);
        List<String> knwfees = new ArrayList<String>();
        knwfees.add(fees[0]);
        knwfees.add(fees[1]);
        knwfees.add(fees[2]);
        knwfees.add(fees[3]);

        // The info array needs at least eleven entries. Children are attached by position, with
        // profile at 2, circular at 5 and fees at 9, so reordering the info resource moves titles
        // onto other child lists. Equal titles collapse into one group, with the later list
        // replacing the earlier one.
        expandableListDetail.put(info[0], info6);
        expandableListDetail.put(info[1], info3);
        expandableListDetail.put(info[2], knwprofile);
        expandableListDetail.put(info[3], info2);
        expandableListDetail.put(info[4], info1);
        expandableListDetail.put(info[5], knwcircular);
        expandableListDetail.put(info[6], info4);
        expandableListDetail.put(info[7], info7);
        expandableListDetail.put(info[8], info5);
        expandableListDetail.put(info[9], knwfees);
        expandableListDetail.put(info[10], daily);
        return expandableListDetail;
    }

}
