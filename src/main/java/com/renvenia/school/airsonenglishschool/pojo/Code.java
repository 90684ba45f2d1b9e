/*
 * Holds an activity code with its status as two private strings, set and read only through the
 * accessors.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Code {
    private String Act_Code;
    private String Act_Status;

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
}
