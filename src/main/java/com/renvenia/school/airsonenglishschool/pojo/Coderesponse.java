/*
 * Pairs a Code array with an AttendancePojo array. Both are getter-only and null unless written
 * reflectively.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Coderesponse {


    private Code[] term;
    private AttendancePojo[] atime;

    public Code[] getTerm() {
        return term;
    }

    public AttendancePojo[] getAtime() {
        return atime;
    }
}
