/*
 * Builds the child-item map for an activities expandable list from string-array resources. Each
 * call to getData reloads the arrays through the stored Context and copies a fixed number of
 * entries from each array into a list. It then maps nine group titles, taken in order from the
 * activities array, to those lists. A LinkedHashMap keeps groups in the order they are put, so
 * group position i shows activities[i].
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ActivityExpandListData {

    /**
     * These array fields are public and hold whatever getData last loaded; they stay null until
     * getData has run.
     */
    public String[] activities;
    public String[] teacher_in_charge;
    public String[] event;
    public String[] sport;
    public String[] competitions;
    public String[] picnics;
    public String[] scoutss;
    public String[] news1;

    Context context;

    public ActivityExpandListData(Context context) {
        this.context = context;
    }

    public LinkedHashMap<String, List<String>> getData() {
       LinkedHashMap<String,List<String>> expandableListDetail = new LinkedHashMap<>();

        // Groups 1 and 8 get these two empty lists, so they expand to no children.
        List<String> daily = new ArrayList<>(); // create an empty list for sub activity items in nexted expandview
        List<String> activity5 = new ArrayList<>(); // create an empty list for sub activity items in nexted expandview

        activities = context.getResources().getStringArray(R.array.activities);
        teacher_in_charge = context.getResources().getStringArray(R.array.teacher_in_charge);
        List<String> teacher = new ArrayList<String>();
        // Only the first five entries are copied. A resource array with fewer entries throws
        // ArrayIndexOutOfBoundsException, and extra entries are ignored. Fixed counts also apply
        // below: 2 events, 4 sports, 5 competitions, 4 picnics, 7 scout items and 4 news items.
        teacher.add(teacher_in_charge[0]);
        teacher.add(teacher_in_charge[1]);
        teacher.add(teacher_in_charge[2]);
        teacher.add(teacher_in_charge[3]);
        teacher.add(teacher_in_charge[4]);


        event = context.getResources().getStringArray(R.array.events);
        List<String> event1 = new ArrayList<String>();
        event1.add(event[0]);
        event1.add(event[1]);


        sport = context.getResources().getStringArray(R.array.sports);
        List<String> sport1 = new ArrayList<String>();
        sport1.add(sport[0]);
        sport1.add(sport[1]);
        sport1.add(sport[2]);
        sport1.add(sport[3]);

        competitions = context.getResources().getStringArray(R.array.competition);
        List<String> competition = new ArrayList<String>();
        competition.add(competitions[0]);
        competition.add(competitions[1]);
        competition.add(competitions[2]);
        competition.add(competitions[3]);
        competition.add(competitions[4]);

        picnics = context.getResources().getStringArray(R.array.picnic);
        List<String> picnic = new ArrayList<String>();
        picnic.add(picnics[0]);
        picnic.add(picnics[1]);
        picnic.add(picnics[2]);
        picnic.add(picnics[3]);

        scoutss = context.getResources().getStringArray(R.array.scout);
        List<String> scout = new ArrayList<String>();
        scout.add(scoutss[0]);
        scout.add(scoutss[1]);
        scout.add(scoutss[2]);
        scout.add(scoutss[3]);
        scout.add(scoutss[4]);
        scout.add(scoutss[5]);
        scout.add(scoutss[6]);

        news1 = context.getResources().getStringArray(R.array.news);
        List<String> newsItems = new ArrayList<String>();
        newsItems.add(news1[0]);
        newsItems.add(news1[1]);
        newsItems.add(news1[2]);
        newsItems.add(news1[3]);

        // The activities array must have at least nine entries. If two titles are equal, the later
        // put replaces the earlier list but keeps the first position, so one group disappears from
        // the list.
        expandableListDetail.put(activities[0], teacher);
        expandableListDetail.put(activities[1], daily);
        expandableListDetail.put(activities[2], event1);
        expandableListDetail.put(activities[3], sport1);
        expandableListDetail.put(activities[4], competition);
        expandableListDetail.put(activities[5], picnic);
        expandableListDetail.put(activities[6], scout);
        expandableListDetail.put(activities[7], newsItems);
        expandableListDetail.put(activities[8], activity5);
        return expandableListDetail;
    }

}
