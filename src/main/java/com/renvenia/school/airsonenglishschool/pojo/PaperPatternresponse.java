/*
 * Wraps one private AttendancePojo array, paperp, readable only through its getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PaperPatternresponse {

    public AttendancePojo[] getPaperp() {
        return paperp;
    }

    private AttendancePojo[] paperp;
}
