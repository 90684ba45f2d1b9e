/*
 * Carries an array of lost-and-found items and an array of AttendancePojo records, each exposed
 * only by a getter and null until filled.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class FoundDataResponse {
    private AttendancePojo[] mgmthomework;
    private ItemLostFoundPojo[] lfdata;

    public ItemLostFoundPojo[] getLfdata() {
        return lfdata;
    }

    public AttendancePojo[] getMgmthomework() {
        return mgmthomework;
    }
}
