/*
 * Wraps four arrays, one of AttendancePojo and three of EventCircularTypePojo, behind getters
 * only. No constructor or setter fills them, so each stays null unless assigned by means other
 * than ordinary method calls, such as reflection.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SubInteractMessagingResponse {
    private  AttendancePojo[] allclstchname;
    private EventCircularTypePojo[] fssubject;
    private  EventCircularTypePojo[] fsubject;
    private EventCircularTypePojo[] msubject;

    public AttendancePojo[] getAllclstchname() {
        return allclstchname;
    }

    public EventCircularTypePojo[] getFssubject() {
        return fssubject;
    }

    public EventCircularTypePojo[] getFsubject() {
        return fsubject;
    }

    public EventCircularTypePojo[] getMsubject() {
        return msubject;
    }
}
