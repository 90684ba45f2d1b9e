/*
 * Groups an array of exam terms with an array of AttendancePojo records; each has only a getter
 * and is null until filled.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamTermResponse {
    private ExamTerm[] examterm;
    private AttendancePojo[] mgmthomework;

    public ExamTerm[] getExamterm() {
        return examterm;
    }

    public AttendancePojo[] getMgmthomework() {
        return mgmthomework;
    }
}
