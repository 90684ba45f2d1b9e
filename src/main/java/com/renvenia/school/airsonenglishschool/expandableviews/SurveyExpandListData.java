/*
 * getData builds and returns a new, empty LinkedHashMap on each call, so any list built from it
 * shows no groups.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import java.util.LinkedHashMap;
import java.util.List;

public class SurveyExpandListData
{
    public static LinkedHashMap<String, List<String>> getData()
    {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        return expandableListDetail;
    }
}
