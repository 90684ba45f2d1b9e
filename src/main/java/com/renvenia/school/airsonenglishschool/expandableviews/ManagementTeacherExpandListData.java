/*
 * Builds a fixed, hard-coded map from management or teacher menu groups to their child labels,
 * creating a new map and new lists on each call so callers can change the result.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagementTeacherExpandListData {
    /**
     * Only Circulars and Timetables get children, two each. The other five groups map to empty
     * lists, and the LinkedHashMap insertion order is the order the groups appear in.
     */
    public static LinkedHashMap<String,List<String>> getData(){
        LinkedHashMap<String, List<String>> expandableListDetail=new LinkedHashMap<>();
        List<String> alerts=new ArrayList<String>();
        List<String> circulars=new ArrayList<String>();
        List<String> time_tables=new ArrayList<String>();
        List<String> update_sheet=new ArrayList<String>();
        List<String> bus=new ArrayList<String>();
        List<String> gallery=new ArrayList<String>();
        circulars.add("Board Circulars");
        circulars.add("School Circulars");
        time_tables.add("Class Timetable");
        time_tables.add("Test/Exam Timetable");
        expandableListDetail.put("Alerts", alerts);
        expandableListDetail.put("Circulars",circulars);
        expandableListDetail.put("Timetables",time_tables);
        expandableListDetail.put("Update Sheet",update_sheet);
        expandableListDetail.put("Bus",bus);
        expandableListDetail.put("Gallery",gallery);
        expandableListDetail.put("Digital Diary",new ArrayList<String>());
        return expandableListDetail;
    }
}
