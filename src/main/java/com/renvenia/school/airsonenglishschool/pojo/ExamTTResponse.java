/*
 * Wraps one array, examt, of AttendancePojo records; with no setter it is null until filled from
 * outside the class.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamTTResponse {
    private AttendancePojo[] examt;

    public AttendancePojo[] getExamt() {
        return examt;
    }
}
