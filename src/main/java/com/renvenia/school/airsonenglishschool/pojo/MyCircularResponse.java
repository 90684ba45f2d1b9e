/*
 * Carries two private arrays, circular inbox entries and AttendancePojo records, with getters
 * only, so both stay null unless filled reflectively.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MyCircularResponse {
    private UserFavCircularPojo[] mycircularinbox;
    private AttendancePojo[] papersub;

    public UserFavCircularPojo[] getMycircularinbox() {
        return mycircularinbox;
    }

    public AttendancePojo[] getPapersub() {
        return papersub;
    }
}
