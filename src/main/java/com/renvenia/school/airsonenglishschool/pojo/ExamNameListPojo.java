/*
 * Carries one selectable exam entry: an id, a display name and a selection flag, all strings set
 * together by the only constructor.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamNameListPojo {
    /**
     * These fields are package-private, so code outside this package must go through the
     * accessors; IsSlected keeps the selection state as a String, not a boolean.
     */
    String Act_Id, Act_Name,IsSlected;

    public ExamNameListPojo(String act_Id, String act_Name, String IsSlected) {
        Act_Id = act_Id;
        Act_Name = act_Name;
        this.IsSlected = IsSlected;
    }

    public String getIsSlected() {
        return IsSlected;
    }

    public void setIsSlected(String isSlected) {
        IsSlected = isSlected;
    }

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
