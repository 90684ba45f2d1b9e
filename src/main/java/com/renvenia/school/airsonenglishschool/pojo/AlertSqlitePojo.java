/*
 * Holds the same alert fields as AlertPojo except Cls_Id and Div_Id, all as public Strings that
 * can be read directly or through accessors that only read and assign. Unset fields stay null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AlertSqlitePojo {
    /**
     * Because the fields are public, a direct write and a setter call have exactly the same
     * effect.
     */
    public String Act_Id,Act_Desc,Alert_On_Off,Alt_Desc,Log_Date,Div_Remark,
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

    /**
     * Log_Date is stored as text, so any date ordering or comparison has to parse it first.
     */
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
}
