/*
 * Pairs a term id with its name, both strings, each with a getter and setter; both start null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamTerm {

    private String Act_Id, Act_Name;

    public String getAct_Id() {
        return Act_Id;
    }

    public void setAct_Id(String act_Id) {
        Act_Id = act_Id;
    }

    public String getAct_Name() {
        return Act_Name;
    }

    public void setAct_Name(String act_Name) {
        Act_Name = act_Name;
    }
}
