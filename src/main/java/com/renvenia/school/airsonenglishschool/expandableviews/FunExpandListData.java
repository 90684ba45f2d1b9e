/*
 * Supplies a group-to-children map for a list; getData returns a new, empty LinkedHashMap on every
 * call, so it has no groups.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import java.util.LinkedHashMap;
import java.util.List;

public class FunExpandListData {
    public static LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String,List<String>>();

        return expandableListDetail;
    }
}
