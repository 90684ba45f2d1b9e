/*
 * Exposes a single AttendancePojo array through a getter, with no setter or constructor to fill
 * it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TodayExamTTResponse {
    private AttendancePojo[] tetime;

    public AttendancePojo[] getTetime() {
        return tetime;
    }
}
