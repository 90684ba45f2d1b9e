/*
 * Wraps several arrays of one response behind getters only; with no setters, the private arrays
 * are set only by reflection-based deserialization and are otherwise null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AcademicTTResponse {

    /**
     * success is public and has no getter.
     */
    public String success;
    private AlertPojo[] getAlertList;
    private CircularPojo[] mgmteventcalender;
    private AttendancePojo[] ctime;
    private Teacher_StudentPojo[] remarks;

    public Teacher_StudentPojo[] getRemarks() {
        return remarks;
    }


    public AlertPojo[] getGetAlertList() {
        return getAlertList;
    }


    public AttendancePojo[] getCtime() {
        return ctime;
    }


    public CircularPojo[] getMgmteventcalender() {
        return mgmteventcalender;
    }

}
