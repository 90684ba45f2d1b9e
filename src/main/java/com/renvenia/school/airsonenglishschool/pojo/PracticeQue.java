/*
 * Holds an activity code and status as private strings, with getters and setters that pass values
 * through unchecked.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PracticeQue {
    private String Act_Code;

    public String getAct_Code() {
        return Act_Code;
    }

    public void setAct_Code(String act_Code) {
        Act_Code = act_Code;
    }

    public String getAct_Status() {
        return Act_Status;
    }

    public void setAct_Status(String act_Status) {
        Act_Status = act_Status;
    }

    private String Act_Status;
}
