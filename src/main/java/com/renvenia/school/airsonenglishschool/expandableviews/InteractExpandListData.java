/*
 * Supplies the group-to-children map for an interact expandable list. Group titles come from the
 * interact string array, and only the group at interact[4] gets children: the first two entries of
 * the whatsnew array. Every other group maps to an empty list. Calling getData also fills the
 * public interact and whatsnews arrays, so code that compares titles against those arrays must
 * call it first.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InteractExpandListData {
    public String[] interact;
    public String[] whatsnews;
Context context;
    public InteractExpandListData(Context context) {
        this.context = context;
    }
    /**
     * Groups are inserted by interact index 0 to 14, which is the display order, not the order the
     * lists are declared; for example, school_contact goes under interact[11]. The interact array
     * needs at least 15 entries and whatsnew at least 2, or an index exception is thrown. If a
     * title appears twice, the later put replaces the earlier list but keeps the first position.
     */
    public LinkedHashMap<String,List<String>> getData(){
        LinkedHashMap<String, List<String>> expandableListDetail=new LinkedHashMap<>();
        List<String> welcome=new ArrayList<String>();
        List<String> whatsnew=new ArrayList<String>();
        List<String> myschool=new ArrayList<String>();
        List<String> school_contact=new ArrayList<String>();
        List<String> about_us=new ArrayList<String>();
        List<String> partners=new ArrayList<String>();
        List<String> photo_gallary=new ArrayList<String>();
        List<String> video_gallary=new ArrayList<String>();
        List<String> activity_club=new ArrayList<String>();
        List<String> management=new ArrayList<String>();
        List<String> developer=new ArrayList<String>();
        List<String> termscond=new ArrayList<String>();
        List<String> careers=new ArrayList<String>();
        List<String> feedback=new ArrayList<String>();
        List<String> last_item=new ArrayList<String>();
        interact=context.getResources().getStringArray(R.array.interact);
        whatsnews=context.getResources().getStringArray(R.array.whatsnew);

        whatsnew.add(whatsnews[0]);
        whatsnew.add(whatsnews[1]);
        expandableListDetail.put(interact[0],welcome);
        expandableListDetail.put(interact[1],myschool);
        expandableListDetail.put(interact[2],about_us);
        expandableListDetail.put(interact[3],photo_gallary);

        expandableListDetail.put(interact[4],whatsnew);
        expandableListDetail.put(interact[5],video_gallary);
        expandableListDetail.put(interact[6],activity_club);
        expandableListDetail.put(interact[7],management);
        expandableListDetail.put(interact[8],partners);

        expandableListDetail.put(interact[9],developer);
        expandableListDetail.put(interact[10],careers);
        expandableListDetail.put(interact[11],school_contact);
        expandableListDetail.put(interact[12],termscond);
        expandableListDetail.put(interact[13],feedback);
        expandableListDetail.put(interact[14],last_item);
        return expandableListDetail;
    }
}
