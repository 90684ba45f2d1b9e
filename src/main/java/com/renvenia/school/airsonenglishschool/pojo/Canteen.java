/*
 * Holds six activity-group strings with getters only. Because the fields are package-private, they
 * can be set only from this package or reflectively, so other code can read an entry but not
 * change it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Canteen {
    String Act_Grp_Id;
    String Act_Grp_Code;
    String Act_Day;
    String Act_Desc;
    String Act_Remark;
    String Act_Status;

    public String getAct_Grp_Id() {
        return Act_Grp_Id;
    }

    public String getAct_Grp_Code() {
        return Act_Grp_Code;
    }

    public String getAct_Day() {
        return Act_Day;
    }

    public String getAct_Desc() {
        return Act_Desc;
    }

    public String getAct_Remark() {
        return Act_Remark;
    }

    public String getAct_Status() {
        return Act_Status;
    }
}
