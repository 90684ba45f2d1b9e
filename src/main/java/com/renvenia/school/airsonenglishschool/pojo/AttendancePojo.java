/*
 * Holds a flat record of string values, grouped by the section comments below, plus arrays of
 * other record types. Most values are public fields, so callers can read them directly or through
 * accessors. Some fields have only a getter, and a few, such as Current_Version and the student
 * and parent contact fields, have no accessor at all. The four private arrays have no setter, so
 * only a reflective field write can fill them; otherwise their getters return null. The only logic
 * is the static firstAttachment, which scans a list of these records for the first usable
 * attachment path.
 */
package com.renvenia.school.airsonenglishschool.pojo;

import java.util.List;

public class AttendancePojo {

    /* Current Version*/
    public String Current_Version;

    /**
     * Is_Active and Act_Status are strings, not booleans, so any check on them is a string
     * comparison.
     */
    public String Is_Active;

    public String Act_Status;

    /*  Act_Group */
    public String Act_Sch_Id;
    public String Act_Grp_Id;
    public String Act_Grp_Code;

    /*  Activity Master */
    public String Act_Id;
    public String Act_Code;
    public String Act_Desc;

    /* Schedule-View */
    public String Act_Day;
    public String Parent_Id;
    public String Cls_Id;
    public String Cls_Div_Id;
    public String Std_Id;
    public String Tch_Id;
    /**
     * These times and dates stay as raw strings; nothing in this class parses or orders them.
     */
    public String Time_From;
    public String Time_To;
    public String Date_From;
    public String Date_To;
    public String Act_Remark;
    public String Remark;
    /* Schedule-View*/
    public String Schedule_Date_From;

    public String Sub_Id;
    /**
     * firstAttachment reads this field directly and treats null and the empty string alike as no
     * attachment.
     */
    public String Attachment_Path;

    /* Subject Details */
    public String Sub_Name;

    /*Teacher Details*/
    public String Tch_FName;
    public String Tch_LName;

    public String Cls_Name;

    public String TeacherName;
    public String Div;
    public String PTAParentName;

    /**
     * message here and Message further down are two separate fields, because Java names are
     * case-sensitive; setting one leaves the other unchanged.
     */
    public String message;
    public String success;
    public String TimePeriod;
    /**
     * There is one string per weekday from Monday to Saturday and no Sunday field. These fields
     * have getters only, so writes go through the public fields.
     */
    public String Monday;
    public String Tuesday;
    public String Wednesday;
    public String Thursday;
    public String Friday;
    public String Saturday;

    /*For, Student Details*/
    public String Std_FName;
    public String Std_LName;
    /**
     * student_id has no accessor and is separate from Std_Id, so setStd_Id does not change it.
     */
    public String student_id;
    public String Message;
    public String fa_phone1;
    public String fa_fname;
    public String fa_lname;
    public String mo_phone1;
    public String mo_lname;
    public String mo_fname;

    public ClassDetailsPojo[] divisionclass;

    public StudentListPojo[] studentlist;

    /**
     * These private arrays have getters but no setters, so they stay null unless a field is
     * written reflectively.
     */
    private WhatsNewPojo[] newsimg;
    private WhatsNewPojo[] whatsnewimg;

    private FaqPojo[] successstory;
    private AlertPojo[] getNewAlertList;

    /**
     * RollDetails is public with a getter only, so callers assign it as a field.
     */
    public UpdateSheetStatusPojo[] RollDetails;

    public String FatherId;
    public String MotherId;

    public String OTP;
    public String Roll_No;
    /**
     * A field named Class compiles because only lowercase class is a keyword. It has no accessor,
     * so callers use the field.
     */
    public String Class;

    public String getMotherId() {
        return MotherId;
    }

    public void setMotherId(String motherId) {
        MotherId = motherId;
    }

    public String getFatherId() {
        return FatherId;
    }

    public void setFatherId(String fatherId) {
        FatherId = fatherId;
    }

    public UpdateSheetStatusPojo[] getRollDetails() {
        return RollDetails;
    }

    public FaqPojo[] getSuccessstory() {
        return successstory;
    }

    public StudentListPojo[] getStudentlist() {
        return studentlist;
    }

    public ClassDetailsPojo[] getDivisionclass() {
        return divisionclass;
    }

    public WhatsNewPojo[] getNewsimg() {
        return newsimg;
    }

    public AlertPojo[] getGetNewAlertList() {
        return getNewAlertList;
    }

    public WhatsNewPojo[] getWhatsnewimg() {
        return whatsnewimg;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSaturday() {
        return Saturday;
    }

    public String getThursday() {
        return Thursday;
    }

    public String getFriday() {
        return Friday;
    }

    public String getWednesday() {
        return Wednesday;
    }

    public String getTuesday() {
        return Tuesday;
    }

    public String getMonday() {
        return Monday;
    }

    public String getTimePeriod() {
        return TimePeriod;
    }

    public String getDiv() {
        return Div;
    }

    public String getParent_Id() {
        return Parent_Id;
    }

    public String getPTAParentName() {
        return PTAParentName;
    }

    public String getSuccess() {
        return success;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTch_FName() {
        return Tch_FName;
    }

    public void setTch_FName(String tch_FName) {
        Tch_FName = tch_FName;
    }

    public String getTch_LName() {
        return Tch_LName;
    }

    public void setTch_LName(String tch_LName) {
        Tch_LName = tch_LName;
    }

    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String sub_Name) {
        Sub_Name = sub_Name;
    }

    public String getAct_Sch_Id() {
        return Act_Sch_Id;
    }

    public void setAct_Sch_Id(String act_Sch_Id) {
        Act_Sch_Id = act_Sch_Id;
    }

    public String getAct_Grp_Id() {
        return Act_Grp_Id;
    }

    public void setAct_Grp_Id(String act_Grp_Id) {
        Act_Grp_Id = act_Grp_Id;
    }

    public String getAct_Grp_Code() {
        return Act_Grp_Code;
    }

    public void setAct_Grp_Code(String act_Grp_Code) {
        Act_Grp_Code = act_Grp_Code;
    }

    public String getAct_Id() {
        return Act_Id;
    }

    public void setAct_Id(String act_Id) {
        Act_Id = act_Id;
    }

    public String getAct_Code() {
        return Act_Code;
    }

    public void setAct_Code(String act_Code) {
        Act_Code = act_Code;
    }

    public String getAct_Desc() {
        return Act_Desc;
    }

    public void setAct_Desc(String act_Desc) {
        Act_Desc = act_Desc;
    }

    public String getDate_To() {
        return Date_To;
    }

    public void setDate_To(String date_To) {
        Date_To = date_To;
    }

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

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getSub_Id() {
        return Sub_Id;
    }

    public void setSub_Id(String sub_Id) {
        Sub_Id = sub_Id;
    }

    public String getAttachment_Path() {
        return Attachment_Path;
    }

    /**
     * The first attachment that the rows carry, or "" when none does: what a list's one download
     * button opens, whichever rows are drawn.
     */
    public static String firstAttachment(List<AttendancePojo> rows) {
        // Rows are checked in list order, so the earliest row with a path wins: for paths null,
        // "", "a.pdf", "b.pdf" the result is "a.pdf". A null list, or a null element reached
        // before a match, throws NullPointerException.
        for (AttendancePojo row : rows) {
            // Null is tested before equals, so a row with no path is skipped instead of throwing.
            // An empty path is skipped the same way.
            if (row.Attachment_Path != null && !row.Attachment_Path.equals("")) {
                return row.Attachment_Path;
            }
        }
        // Reached for an empty list or when every path is null or empty, so callers get "" and
        // never null.
        return "";
    }

    public String getCls_Name() {
        return Cls_Name;
    }

    public void setAttachment_Path(String attachment_Path) {
        Attachment_Path = attachment_Path;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        Date_From = date_From;
    }

    public String getAct_Status() {
        return Act_Status;
    }

    public void setAct_Status(String act_Status) {
        Act_Status = act_Status;
    }

    public String getSchedule_Date_From() {
        return Schedule_Date_From;
    }

    public void setSchedule_Date_From(String schedule_Date_From) {
        Schedule_Date_From = schedule_Date_From;
    }

    public String getAct_Remark() {
        return Act_Remark;
    }

    public void setAct_Remark(String act_Remark) {
        Act_Remark = act_Remark;
    }
}
