/*
 * Wraps one private AttendancePojo array, practiceq, exposed only through a getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class QuestionDetailResponse {


    public AttendancePojo[] getPracticeq() {
        return practiceq;
    }

    private AttendancePojo[] practiceq;

}
