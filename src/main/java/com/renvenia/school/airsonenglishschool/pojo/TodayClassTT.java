/*
 * Holds one timetable slot as ten package-private String fields. Most fields have a getter and
 * setter, but the teacher names and subject name have getters only. Outside this package they can
 * therefore be read but not changed through methods.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class TodayClassTT {

    public String getTch_LName() {
        return Tch_LName;
    }

    public String getTch_FName() {
        return Tch_FName;
    }

    public String getSub_Name() {
        return Sub_Name;
    }

    /**
     * Time_From and Time_To are text, so comparing or sorting slots by time needs parsing. For
     * example, "9:00" sorts after "10:00" as a String.
     */
    String Cls_Id,Cls_Div_Id,Std_Id,Tch_FName,Tch_LName,Time_From,Time_To,Act_Day,Act_Remark,Sub_Name;

    public String getTime_From() {
        return Time_From;
    }

    public void setTime_From(String time_From) {
        Time_From = time_From;
    }

    public String getTime_To() {
        return Time_To;
    }

    public void setTime_To(String time_To) {
        Time_To = time_To;
    }

    public String getAct_Day() {
        return Act_Day;
    }

    public void setAct_Day(String act_Day) {
        Act_Day = act_Day;
    }

    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String cls_Id) {
        Cls_Id = cls_Id;
    }

    public String getCls_Div_Id() {
        return Cls_Div_Id;
    }

    public void setCls_Div_Id(String cls_Div_Id) {
        Cls_Div_Id = cls_Div_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getAct_Remark() {
        return Act_Remark;
    }

    public void setAct_Remark(String act_Remark) {
        Act_Remark = act_Remark;
    }


}
