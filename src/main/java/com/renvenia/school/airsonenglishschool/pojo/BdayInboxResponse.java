/*
 * Bundles three arrays of different record types. The arrays are private with getters only, so
 * they stay null unless written reflectively.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class BdayInboxResponse {

    private UserChatPojo[] binbox;
    private StudentFees[] pendingfees;
    private AttendancePojo[] classwork;

    public UserChatPojo[] getBinbox() {
        return binbox;
    }

    public AttendancePojo[] getClasswork() {
        return classwork;
    }

    public StudentFees[] getPendingfees() {
        return pendingfees;
    }

}
