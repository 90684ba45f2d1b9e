package com.renvenia.school.airsonenglishschool.pojo;

/**
 * One survey type: its name (shown as a group) and its code (sent when the survey is opened).
 */
public class SurveyListPojo {
    private String sname;
    private String scode;

    public SurveyListPojo() {
    }

    public SurveyListPojo(String sname, String scode) {
        this.sname = sname;
        this.scode = scode;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getScode() {
        return scode;
    }
}
