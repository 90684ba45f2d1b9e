/*
 * Bundles an AttendancePojo array and a WhatsNewPojo array, each with a getter only. Neither is
 * assigned in this class, so both start null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class VacationResponse {
    private AttendancePojo[] vacation;

    public AttendancePojo[] getVacation() {
        return vacation;
    }

    private WhatsNewPojo[] countposts;

    public WhatsNewPojo[] getCountposts() {
        return countposts;
    }
}
