/*
 * Holds one event or circular record as package-private strings, with a getter and setter for
 * every field. isShownAs rebuilds the two accepted row texts from Event_Name, Details, Date_From
 * and Date_To and compares them exactly. Any list row that should match must therefore be built
 * with the same separators and wording. Flags such as Is_Seek_Response and Is_For_Board_School are
 * kept as strings, so any test on them is a string comparison.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class CircularPojo {

    /**
     * Nothing in this class interprets the flag values; they are returned exactly as stored.
     */
    String Is_Seek_Response;
    String Is_For_Board_School;
    String Event_Circular_Attachment;
    /**
     * Event_Circular_Descpt and the later Event_Circular_Desc are separate fields with separate
     * accessors; filling one does not fill the other.
     */
    String Event_Circular_Descpt;
    String Event_Circular_No;
    String Event_Circular_To_Date;
    String Event_Circular_From_Date;
    String Event_Circular_Type_Id;
    String Event_Circular_Id;
    String Status;
    /**
     * Event_Name and Details make up the start of every row text that isShownAs accepts. The
     * Date_To and Date_From fields just below supply its dated form.
     */
    String Event_Name;
    String Date_To;
    String Date_From;
    String Details;
    String Reply;
    String Event_Id;
    String Event_Color;
    String Remark;
    /**
     * Spelled Act_code with a lowercase c, and its accessors use the same spelling, so code
     * written against Act_Code in other classes will not find it here.
     */
    String Act_code;
    String Act_Desc;
    String Event_Circular_Name;
    String Authorized_Id;
    String Event_Log_Date;
    String Event_Circular_Desc;
    String Event_Circular_Reminder_Freq;
    String Tch_Id;
    String TeacherFullName;

    public String getAct_Desc() {
        return Act_Desc;
    }

    public void setAct_Desc(String act_Desc) {
        Act_Desc = act_Desc;
    }

    public String getAct_code() {
        return Act_code;
    }

    public void setAct_code(String act_code) {
        Act_code = act_code;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEvent_Color() {
        return Event_Color;
    }

    public void setEvent_Color(String event_Color) {
        Event_Color = event_Color;
    }

    public String getEvent_Id() {
        return Event_Id;
    }

    public void setEvent_Id(String event_Id) {
        Event_Id = event_Id;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        Date_To = date_To;
    }

    public String getEvent_Name() {
        return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
        Event_Name = event_Name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEvent_Circular_Id() {
        return Event_Circular_Id;
    }

    public void setEvent_Circular_Id(String event_Circular_Id) {
        Event_Circular_Id = event_Circular_Id;
    }

    public String getEvent_Circular_Type_Id() {
        return Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String event_Circular_Type_Id) {
        Event_Circular_Type_Id = event_Circular_Type_Id;
    }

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

    public String getTeacherFullName() {
        return TeacherFullName;
    }

    public void setTeacherFullName(String teacherFullName) {
        TeacherFullName = teacherFullName;
    }

    /**
     * Whether a calendar's day list shows this event as the row: its name and details, with the
     * From/To line or (birthdays, holidays) without it.
     */
    public boolean isShownAs(String row) {
        // Builds the undated form: the name, a colon, a newline, then the details. String
        // concatenation turns a null field into the text "null" instead of throwing, so a record
        // without Details matches only a row ending in "null".
        String shown = Event_Name + ":\n" + Details;
        // Accepts the undated form, or that form followed by a newline and "From " + Date_From + "
        // To " + Date_To. The comparison is exact and case-sensitive. For Event_Name "Sports",
        // Details "Ground", Date_From "a" and Date_To "b", both "Sports:\nGround" and
        // "Sports:\nGround\nFrom a To b" match, but "Sports:\nGround\n" does not. A null row
        // throws NullPointerException.
        return row.equals(shown) || row.equals(shown + "\nFrom " + Date_From + " To " + Date_To);
    }
}
