/*
 * Bundles student results, health history, AttendancePojo records and circulars. getHealthhistory
 * returns the field named health. mgmtcirculars is public, so it can be read or replaced without
 * its getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class HealthHistoryresponse {


    private SStudent[] result;

    public SStudent[] getResult() {
        return result;
    }

    private HealthHistory[] health;

    public HealthHistory[] getHealthhistory() {
        return health;
    }

    private AttendancePojo[] weekmonths;

    public AttendancePojo[] getWeekmonths() {
        return weekmonths;
    }
    public CircularPojo[] mgmtcirculars;

    public CircularPojo[] getMgmtcirculars() {
        return mgmtcirculars;
    }
}
