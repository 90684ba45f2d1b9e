/*
 * Wraps one AttendancePojo array behind a getter; nothing in this class assigns it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TodayHomeworkResponse {
    private AttendancePojo[] thomework;

    public AttendancePojo[] getThomework() {
        return thomework;
    }
}
