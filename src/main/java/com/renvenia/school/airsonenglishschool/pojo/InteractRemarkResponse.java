/*
 * Bundles remark records, chat entries and AttendancePojo records. communion and mgmtclassw are
 * public and can be replaced without their getters, while remark can only be read through
 * getRemark.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class InteractRemarkResponse {

    private Teacher_StudentPojo[] remark;
    public UserChatPojo[] communion;
    public AttendancePojo[] mgmtclassw;

    public Teacher_StudentPojo[] getRemark() {
        return remark;
    }

    public UserChatPojo[] getCommunion() {
        return communion;
    }

    public AttendancePojo[] getMgmtclassw() {
        return mgmtclassw;
    }
}
