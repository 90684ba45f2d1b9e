/*
 * Bundles three arrays of different record types behind getters. With no setters or constructor,
 * each array stays null unless written reflectively.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class DateHomeworkResponse {

    private AttendancePojo[] homework;
    private WhatsNewPojo[] newpost;
    private StudentFees[] receipts;

    public StudentFees[] getReceipts() {
        return receipts;
    }

    public AttendancePojo[] getHomework() {
        return homework;
    }

    public WhatsNewPojo[] getNewpost() {
        return newpost;
    }
}
