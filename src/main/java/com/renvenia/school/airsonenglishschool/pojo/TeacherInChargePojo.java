/*
 * Pairs a public Success string with an ActivityMenuPojo array that has only a getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TeacherInChargePojo {
    public String Success;

    private ActivityMenuPojo[] activity;

    public ActivityMenuPojo[] getActivity() {
        return activity;
    }
}
