/*
 * Holds one record as fifteen public String fields: TeacherName plus the fourteen declared
 * together below. Each field can be read and written either directly or through its getter and
 * setter, which copy the reference with no checks. Both routes see the same value. No constructor
 * is declared, so Java's default one leaves every field null. Flags such as Is_seek_Respond and
 * Is_Responded are text rather than booleans, so callers compare their String values, and an unset
 * flag is null, not false.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Teacher_StudentPojo {
    public String TeacherName;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * success is the only field here with no getter or setter, so it can be reached only by direct
     * field access. Tch_Std_DateTime and Reminder_frequency are also plain text, so any date or
     * number they hold must be parsed by the caller. For example, "10" sorts before "9" as a
     * String.
     */
    public String Tch_Std_Id, Tch_Id, Std_Id, Tch_Std_DateTime, Title, Remark, Parent_Id, Parent_Message, Is_seek_Respond,
            Respond, Reminder_frequency, Is_Responded, Attachment, success;

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public String getTch_Std_Id() {
        return Tch_Std_Id;
    }

    public void setTch_Std_Id(String tch_Std_Id) {
        Tch_Std_Id = tch_Std_Id;
    }

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getTch_Std_DateTime() {
        return Tch_Std_DateTime;
    }

    public void setTch_Std_DateTime(String tch_Std_DateTime) {
        Tch_Std_DateTime = tch_Std_DateTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getParent_Id() {
        return Parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        Parent_Id = parent_Id;
    }

    public String getParent_Message() {
        return Parent_Message;
    }

    public void setParent_Message(String parent_Message) {
        Parent_Message = parent_Message;
    }

    public String getIs_seek_Respond() {
        return Is_seek_Respond;
    }

    public void setIs_seek_Respond(String is_seek_Respond) {
        Is_seek_Respond = is_seek_Respond;
    }

    public String getRespond() {
        return Respond;
    }

    public void setRespond(String respond) {
        Respond = respond;
    }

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
