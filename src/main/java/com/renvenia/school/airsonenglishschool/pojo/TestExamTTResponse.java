/*
 * Wraps one AttendancePojo array, exposed by a getter and assigned nowhere in this class.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TestExamTTResponse {
    private AttendancePojo[] etime;

    public AttendancePojo[] getEtime() {
        return etime;
    }
}
