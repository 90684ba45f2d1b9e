/*
 * Groups six arrays of six different record types, among them alerts, news, upcoming birthdays and
 * exam results, behind getters only. None has a setter, so each stays null unless written
 * reflectively, and a caller should check for null before reading its length.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class DetailMarksResponse {

    private AttendancePojo[] mgmt;
    private AlertPojo[] mgmtalertlist;
    private InstructionsPojo[] newsgrid;
    private WhatsNewPojo[] newsdata;
    private Birthday[] upcomingbdays;
    private AcademicActPojo[] examresult;

    public AcademicActPojo[] getExamresult() {
        return examresult;
    }

    public Birthday[] getUpcomingbdays() {
        return upcomingbdays;
    }

    public WhatsNewPojo[] getNewsdata() {
        return newsdata;
    }

    public InstructionsPojo[] getNewsgrid() {
        return newsgrid;
    }

    public AlertPojo[] getMgmtalertlist() {
        return mgmtalertlist;
    }

    public AttendancePojo[] getMgmt() {
        return mgmt;
    }
}
