/*
 * Holds one event or circular type as public strings: id, code, type, description, remark and the
 * Is_Event_Circular flag, each with a getter and setter. Is_Set_Alert and success have no
 * accessors and are reached only as fields. Because the flags are strings, any test on them is a
 * string comparison.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class EventCircularTypePojo {

    public String Event_Circular_Remark;
    public String Is_Event_Circular;
    public String Event_Circular_Desc;
    public String Event_Circular_Type;
    public String Event_Circular_Code;
    public String Event_Circular_Type_Id;
    public String Is_Set_Alert;
    public String success;

    public String getEvent_Circular_Type_Id() {
        return Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String event_Circular_Type_Id) {
        Event_Circular_Type_Id = event_Circular_Type_Id;
    }

    public String getEvent_Circular_Code() {
        return Event_Circular_Code;
    }

    public void setEvent_Circular_Code(String event_Circular_Code) {
        Event_Circular_Code = event_Circular_Code;
    }

    public String getEvent_Circular_Type() {
        return Event_Circular_Type;
    }

    public void setEvent_Circular_Type(String event_Circular_Type) {
        Event_Circular_Type = event_Circular_Type;
    }

    public String getEvent_Circular_Desc() {
        return Event_Circular_Desc;
    }

    public void setEvent_Circular_Desc(String event_Circular_Desc) {
        Event_Circular_Desc = event_Circular_Desc;
    }

    public String getIs_Event_Circular() {
        return Is_Event_Circular;
    }

    public void setIs_Event_Circular(String is_Event_Circular) {
        Is_Event_Circular = is_Event_Circular;
    }

    public String getEvent_Circular_Remark() {
        return Event_Circular_Remark;
    }

    public void setEvent_Circular_Remark(String event_Circular_Remark) {
        Event_Circular_Remark = event_Circular_Remark;
    }

}
