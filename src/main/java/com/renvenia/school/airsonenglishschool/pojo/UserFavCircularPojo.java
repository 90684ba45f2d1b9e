/*
 * Holds one circular entry, together with My_Cir_Id and User_Id, as twenty-one public String
 * fields. Each field has a getter and setter that store the reference unchanged, and the fields
 * can also be read or written directly. Both routes see the same value. No constructor is
 * declared, so Java's default one leaves every field null until it is set.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class UserFavCircularPojo {

    public String My_Cir_Id, User_Id;

    /**
     * Event_Circular_Descpt and Event_Circular_Desc are two separate fields with their own
     * accessors. Setting one never changes the other, so a reader must use whichever one was
     * filled.
     */
    public String Event_Circular_Id, Event_Circular_No, Event_Circular_Name, Event_Circular_Descpt,
            Event_Circular_Attachment;

    /**
     * Is_For_Board_School and Is_Seek_Response are Strings rather than booleans, so an unset flag
     * is null, not false, and checks must compare text.
     */
    public String Is_For_Board_School, Is_Seek_Response, Event_Circular_Reminder_Freq, Authorized_Id;

    /**
     * Log_Date and Event_Log_Date are likewise independent; neither is derived from the other.
     */
    public String Log_Date, Event_Log_Date, Event_Circular_Desc, Circular_Subject, Tch_Id, Event_Circular_Type_Id,
            Event_Circular_From_Date, Event_Circular_To_Date;

    public String getEvent_Circular_Type_Id() {
        return Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String event_Circular_Type_Id) {
        Event_Circular_Type_Id = event_Circular_Type_Id;
    }

    /**
     * The from and to dates are plain text, so checking whether a date falls between them needs
     * parsing. For example, "9/1" sorts after "10/1" as a String.
     */
    public String getEvent_Circular_From_Date() {
        return Event_Circular_From_Date;
    }

    public void setEvent_Circular_From_Date(String event_Circular_From_Date) {
        Event_Circular_From_Date = event_Circular_From_Date;
    }

    public String getEvent_Circular_To_Date() {
        return Event_Circular_To_Date;
    }

    public void setEvent_Circular_To_Date(String event_Circular_To_Date) {
        Event_Circular_To_Date = event_Circular_To_Date;
    }

    /**
     * Stored as given; nothing here builds it from Tch_Id or any separate name parts.
     */
    public String getTeacherFullName() {
        return TeacherFullName;
    }

    public void setTeacherFullName(String teacherFullName) {
        TeacherFullName = teacherFullName;
    }


    public String TeacherFullName, Status;

    public String getEvent_Circular_No() {
        return Event_Circular_No;
    }

    public void setEvent_Circular_No(String event_Circular_No) {
        Event_Circular_No = event_Circular_No;
    }

    public String getEvent_Circular_Name() {
        return Event_Circular_Name;
    }

    public void setEvent_Circular_Name(String event_Circular_Name) {
        Event_Circular_Name = event_Circular_Name;
    }

    public String getEvent_Circular_Descpt() {
        return Event_Circular_Descpt;
    }

    public void setEvent_Circular_Descpt(String event_Circular_Descpt) {
        Event_Circular_Descpt = event_Circular_Descpt;
    }

    public String getEvent_Circular_Attachment() {
        return Event_Circular_Attachment;
    }

    public void setEvent_Circular_Attachment(String event_Circular_Attachment) {
        Event_Circular_Attachment = event_Circular_Attachment;
    }

    public String getIs_For_Board_School() {
        return Is_For_Board_School;
    }

    public void setIs_For_Board_School(String is_For_Board_School) {
        Is_For_Board_School = is_For_Board_School;
    }

    public String getIs_Seek_Response() {
        return Is_Seek_Response;
    }

    public void setIs_Seek_Response(String is_Seek_Response) {
        Is_Seek_Response = is_Seek_Response;
    }

    public String getEvent_Circular_Reminder_Freq() {
        return Event_Circular_Reminder_Freq;
    }

    public void setEvent_Circular_Reminder_Freq(String event_Circular_Reminder_Freq) {
        Event_Circular_Reminder_Freq = event_Circular_Reminder_Freq;
    }

    public String getAuthorized_Id() {
        return Authorized_Id;
    }

    public void setAuthorized_Id(String authorized_Id) {
        Authorized_Id = authorized_Id;
    }

    public String getEvent_Log_Date() {
        return Event_Log_Date;
    }

    public void setEvent_Log_Date(String event_Log_Date) {
        Event_Log_Date = event_Log_Date;
    }

    public String getEvent_Circular_Desc() {
        return Event_Circular_Desc;
    }

    public void setEvent_Circular_Desc(String event_Circular_Desc) {
        Event_Circular_Desc = event_Circular_Desc;
    }

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getMy_Cir_Id() {
        return My_Cir_Id;
    }

    public void setMy_Cir_Id(String my_Cir_Id) {
        My_Cir_Id = my_Cir_Id;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public String getEvent_Circular_Id() {
        return Event_Circular_Id;
    }

    public void setEvent_Circular_Id(String event_Circular_Id) {
        Event_Circular_Id = event_Circular_Id;
    }

    public String getCircular_Subject() {
        return Circular_Subject;
    }

    public void setCircular_Subject(String circular_Subject) {
        Circular_Subject = circular_Subject;
    }

    /**
     * Status is free text, and no fixed set of values is enforced here.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        Log_Date = log_Date;
    }


}
