/*
 * Holds a single package-private Act_Name string with a getter and setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamEventListPojo {

    String Act_Name;

    public String getAct_Name() {
        return Act_Name;
    }

    public void setAct_Name(String act_Name) {
        Act_Name = act_Name;
    }

}
