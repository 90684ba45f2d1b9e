/*
 * Wraps one private Birthday array with a getter and no setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class RetrieveBirthdayResponse {

    public Birthday[] getBirthday() {
        return birthday;
    }

    private Birthday[] birthday;



}
