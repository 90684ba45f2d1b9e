/*
 * Pairs an array of survey questions with an array of AttendancePojo records; neither has a
 * setter, so each is null until filled from outside.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class FillaSurveyresponse {
    private FillASurveyPojo[] fillservery;
    private AttendancePojo[] displayfees;

    public FillASurveyPojo[] getFillservery() {
        return fillservery;
    }

    public AttendancePojo[] getDisplayfees() {
        return displayfees;
    }
}
