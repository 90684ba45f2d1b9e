/*
 * Wraps two arrays from one reply, AttendancePojo class-note records and AcademicActPojo mock
 * scores; neither has a setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MockTestResultResponse {

    public AttendancePojo[] getTodayclassnotes() {
        return todayclassnotes;
    }

    public AttendancePojo[] todayclassnotes;

    public AcademicActPojo[] getMockscore() {
        return mockscore;
    }

    private AcademicActPojo[] mockscore;
}
