/*
 * Wraps one AttendancePojo array behind a getter; this class never assigns it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TodayClassworkResponse {
    private AttendancePojo[] tclasswork;

    public AttendancePojo[] getTclasswork() {
        return tclasswork;
    }
}
