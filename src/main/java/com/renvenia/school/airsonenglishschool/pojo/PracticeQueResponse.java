/*
 * Wraps one private PracticeQue array, term, with a getter and no setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PracticeQueResponse {
    public PracticeQue[] getTerm() {
        return term;
    }

    private PracticeQue[] term;
}
