/*
 * Holds one record as twenty-six public String fields. They cover event details, the user, parent,
 * student and teacher ids, Tch_CC_Id, an attachment path, subject, remark, suggestion, log date,
 * response flags, and display names for class, parent, student and teacher. Every field except
 * success has a getter and setter that copy the reference unchanged. Because the fields are
 * public, code can also bypass the accessors, and both routes see the same value. No constructor
 * is declared, so all fields start null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class UserChatPojo {
    /**
     * success is the only field in this list without a getter or setter, so it can be read and set
     * only directly; every other field here has a matching pair below.
     */
    public String Tch_CC_Id, Event_Id, Event_Type, Event_Desc, Act_Grp_Id, Act_Id, Event_Date_From, Event_Date_To,
            User_Id, Parent_Id, Std_Id, Tch_Id, Attachment_Path, Event_Subject, Remark, Suggestion, Log_Date,
            Is_seek_Respond, Reminder_frequency, Is_Responded, success, Cls_Name, ParentName, StudentName;

    public String getTch_FName() {
        return Tch_FName;
    }

    public void setTch_FName(String tch_FName) {
        Tch_FName = tch_FName;
    }

    /**
     * Declared after its accessors, which has no effect on behaviour; like the fields above, it is
     * public.
     */
    public String Tch_FName;

    public String getTch_LName() {
        return Tch_LName;
    }

    public void setTch_LName(String tch_LName) {
        Tch_LName = tch_LName;
    }

    public String Tch_LName;

    /**
     * StudentName, ParentName and Cls_Name are separate display strings. Nothing here derives them
     * from Std_Id, Parent_Id or any other id field, so keeping them consistent with those ids is
     * up to the caller.
     */
    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getCls_Name() {
        return Cls_Name;
    }

    public void setCls_Name(String cls_Name) {
        Cls_Name = cls_Name;
    }

    public String getEvent_Id() {
        return Event_Id;
    }

    public void setEvent_Id(String event_Id) {
        Event_Id = event_Id;
    }

    public String getEvent_Type() {
        return Event_Type;
    }

    public void setEvent_Type(String event_Type) {
        Event_Type = event_Type;
    }

    public String getEvent_Desc() {
        return Event_Desc;
    }

    public void setEvent_Desc(String event_Desc) {
        Event_Desc = event_Desc;
    }

    public String getAct_Grp_Id() {
        return Act_Grp_Id;
    }

    public void setAct_Grp_Id(String act_Grp_Id) {
        Act_Grp_Id = act_Grp_Id;
    }

    public String getAct_Id() {
        return Act_Id;
    }

    public void setAct_Id(String act_Id) {
        Act_Id = act_Id;
    }

    /**
     * Event_Date_From, Event_Date_To and Log_Date are kept as text, so any date comparison needs
     * parsing by the caller. For example, "9/1" sorts after "10/1" as a String.
     */
    public String getEvent_Date_From() {
        return Event_Date_From;
    }

    public void setEvent_Date_From(String event_Date_From) {
        Event_Date_From = event_Date_From;
    }

    public String getEvent_Date_To() {
        return Event_Date_To;
    }

    public void setEvent_Date_To(String event_Date_To) {
        Event_Date_To = event_Date_To;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public String getParent_Id() {
        return Parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        Parent_Id = parent_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getTch_CC_Id() {
        return Tch_CC_Id;
    }

    public void setTch_CC_Id(String tch_CC_Id) {
        Tch_CC_Id = tch_CC_Id;
    }

    public String getAttachment_Path() {
        return Attachment_Path;
    }

    public void setAttachment_Path(String attachment_Path) {
        Attachment_Path = attachment_Path;
    }

    public String getEvent_Subject() {
        return Event_Subject;
    }

    public void setEvent_Subject(String event_Subject) {
        Event_Subject = event_Subject;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }

    /**
     * Is_seek_Respond and Is_Responded are Strings, not booleans, so a check must compare text,
     * and an unset flag is null rather than false.
     */
    public String getIs_seek_Respond() {
        return Is_seek_Respond;
    }

    public void setIs_seek_Respond(String is_seek_Respond) {
        Is_seek_Respond = is_seek_Respond;
    }

    /**
     * Reminder_frequency is also text, so any interval it holds must be parsed before use.
     */
    public String getReminder_frequency() {
        return Reminder_frequency;
    }

    public void setReminder_frequency(String reminder_frequency) {
        Reminder_frequency = reminder_frequency;
    }

    public String getIs_Responded() {
        return Is_Responded;
    }

    public void setIs_Responded(String is_Responded) {
        Is_Responded = is_Responded;
    }

}
