/*
 * Groups four arrays of different record types. Three are private with getters only and stay null
 * unless written reflectively, while managementclass is public and can be assigned directly.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class BirthdayImageResponse {

    private Birthday[] images;
    private AttendancePojo[] datewiseclassnotes;
    private InstructionsPojo[] worthywords;
    public ClassDetailsPojo[] managementclass;

    public Birthday[] getImages() {
        return images;
    }

    public AttendancePojo[] getDatewiseclassnotes() {
        return datewiseclassnotes;
    }

    public InstructionsPojo[] getWorthywords() {
        return worthywords;
    }

    public ClassDetailsPojo[] getManagementclass() {
        return managementclass;
    }

}
