/*
 * Carries one activity entry, with the student name, status, person in charge, description, date
 * and time range, attachment path, remark, active flag and Ay1 and Ay2, all as Strings. The fields
 * are package-private, so code outside this package reaches them only through the getters and
 * setters, which do no conversion or checks.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ActivityMenuPojo {
    /**
     * Dates and times stay as the text they arrive in; nothing here parses them or checks that
     * Date_From is before Date_To.
     */
    String Student_Name, Act_Status, Incharge_Name, Act_Desc, Date_From, Date_To, Time_From, Time_To,
            Attachment_Path, Act_Remark, Is_Active, Ay1, Ay2;

    /**
     * The accessors are listed in reverse order of the field list.
     */
    public String getAy2() {
        return Ay2;
    }

    public void setAy2(String ay2) {
        Ay2 = ay2;
    }

    public String getAy1() {
        return Ay1;
    }

    public void setAy1(String ay1) {
        Ay1 = ay1;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getAct_Remark() {
        return Act_Remark;
    }

    public void setAct_Remark(String act_Remark) {
        Act_Remark = act_Remark;
    }

    /**
     * The attachment path is returned exactly as stored, and null means none was set.
     */
    public String getAttachment_Path() {
        return Attachment_Path;
    }

    public void setAttachment_Path(String attachment_Path) {
        Attachment_Path = attachment_Path;
    }

    public String getTime_To() {
        return Time_To;
    }

    public void setTime_To(String time_To) {
        Time_To = time_To;
    }

    /**
     * Time_From and Time_To are independent strings, so a range such as 10:00 to 11:00 is only as
     * valid as whatever set it.
     */
    public String getTime_From() {
        return Time_From;
    }

    public void setTime_From(String time_From) {
        Time_From = time_From;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        Date_To = date_To;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public String getAct_Desc() {
        return Act_Desc;
    }

    public void setAct_Desc(String act_Desc) {
        Act_Desc = act_Desc;
    }

    public String getIncharge_Name() {
        return Incharge_Name;
    }

    public void setIncharge_Name(String incharge_Name) {
        Incharge_Name = incharge_Name;
    }

    /**
     * Act_Status is free text here, and no set of allowed values is enforced.
     */
    public String getAct_Status() {
        return Act_Status;
    }

    public void setAct_Status(String act_Status) {
        Act_Status = act_Status;
    }

    public String getStudent_Name() {
        return Student_Name;
    }

    public void setStudent_Name(String student_Name) {
        Student_Name = student_Name;
    }
}
