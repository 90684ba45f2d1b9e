/*
 * Groups three arrays with different element types: TodayClassTT, SStudent and AttendancePojo.
 * Each has a getter only and nothing here assigns it, so each may be null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TodayClassTTresponse {
    private TodayClassTT[] tctime;

    public TodayClassTT[] getTctime() {
        return tctime;
    }

    private SStudent[] result;

    public SStudent[] getResult() {
        return result;
    }

    private AttendancePojo[] updatesheet;

    public AttendancePojo[] getUpdatesheet() {
        return updatesheet;
    }

}
