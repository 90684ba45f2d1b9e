package com.renvenia.school.airsonenglishschool.expandableviews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fixed group titles of the admin menu. The admin screens open a screen when a group is expanded
 * and match the titles by exact text, so no group has children.
 */
public class AdminExpandListData {

    public static LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();
        expandableListDetail.put("Dummy Alert", new ArrayList<String>());
        expandableListDetail.put("Attendance", new ArrayList<String>());
        expandableListDetail.put("Remark", new ArrayList<String>());
        expandableListDetail.put("Update Sheet", new ArrayList<String>());
        expandableListDetail.put("Text Message", new ArrayList<String>());
        expandableListDetail.put("Status", new ArrayList<String>());
        expandableListDetail.put("Edit Roll No.", new ArrayList<String>());
        expandableListDetail.put("Circulars", new ArrayList<String>());
        return expandableListDetail;
    }
}
