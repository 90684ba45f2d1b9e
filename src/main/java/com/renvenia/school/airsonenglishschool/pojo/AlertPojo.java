/*
 * Carries one alert or activity entry, with activity and alert descriptions, an on/off flag, log
 * date, division remark, class and division ids, and event or circular type, all as Strings. The
 * fields are package-private, so code outside this package uses the getters and setters, which
 * only read and assign. It has the same fields as AlertSqlitePojo plus Cls_Id and Div_Id.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AlertPojo {
    /**
     * Every value, including the ids and Log_Date, is kept as text with no parsing or checks.
     */
    String Act_Id,Act_Desc,Alert_On_Off,Alt_Desc,Log_Date,Div_Remark,Cls_Id,Div_Id,
            Event_Circular_Type_Id,Event_Circular_Type;

    public String getEvent_Circular_Type_Id() {
        return Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String event_Circular_Type_Id) {
        Event_Circular_Type_Id = event_Circular_Type_Id;
    }

    public String getEvent_Circular_Type() {
        return Event_Circular_Type;
    }

    public void setEvent_Circular_Type(String event_Circular_Type) {
        Event_Circular_Type = event_Circular_Type;
    }

    public String getAct_Id() {
        return Act_Id;
    }

    public void setAct_Id(String act_Id) {
        Act_Id = act_Id;
    }

    public String getAct_Desc() {
        return Act_Desc;
    }

    public void setAct_Desc(String act_Desc) {
        Act_Desc = act_Desc;
    }

    /**
     * Alert_On_Off is returned as stored; nothing here limits it to particular values.
     */
    public String getAlert_On_Off() {
        return Alert_On_Off;
    }

    public void setAlert_On_Off(String alert_On_Off) {
        Alert_On_Off = alert_On_Off;
    }

    public String getAlt_Desc() {
        return Alt_Desc;
    }

    public void setAlt_Desc(String alt_Desc) {
        Alt_Desc = alt_Desc;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }

    public String getDiv_Remark() {
        return Div_Remark;
    }

    public void setDiv_Remark(String div_Remark) {
        Div_Remark = div_Remark;
    }

    /**
     * Cls_Id and Div_Id have no counterpart in AlertSqlitePojo, so copying an entry from this
     * class into that one leaves the class and division behind.
     */
    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String cls_Id) {
        Cls_Id = cls_Id;
    }

    public String getDiv_Id() {
        return Div_Id;
    }

    public void setDiv_Id(String div_Id) {
        Div_Id = div_Id;
    }
}
