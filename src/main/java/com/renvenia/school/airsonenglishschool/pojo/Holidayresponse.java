/*
 * Gathers seven unrelated arrays in one object, including student results, holidays, alerts and
 * current events. Each field is private and has only a getter, so each array is null until filled
 * from outside and must be checked separately. getGetdailyAlertList repeats "get" because the
 * field itself is named getdailyAlertList.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Holidayresponse {

    private SStudent[] result;
    private HolidayPojo[] holiday;
    private WhatsNewPojo[] whatsnewvideo;
    private AcademicActPojo[] hof;
    private AlertPojo[] getdailyAlertList;
    private CircularPojo[] currentevent;
    private AttendancePojo[] leaveclassnotes;

    public AttendancePojo[] getLeaveclassnotes() {
        return leaveclassnotes;
    }

    public CircularPojo[] getCurrentevent() {
        return currentevent;
    }

    public WhatsNewPojo[] getWhatsnewvideo() {
        return whatsnewvideo;
    }

    public AcademicActPojo[] getHof() {
        return hof;
    }

    public AlertPojo[] getGetdailyAlertList() {
        return getdailyAlertList;
    }

    public HolidayPojo[] getHoliday() {
        return holiday;
    }

    public SStudent[] getResult() {
        return result;
    }
}
