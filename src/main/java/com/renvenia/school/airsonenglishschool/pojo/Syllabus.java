/*
 * Carries one syllabus entry as ten private String fields, set and read through plain getters and
 * setters with no validation, parsing or defaults. Every field is null until its setter runs.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Syllabus {
    /**
     * All ten values are text, including the lesson and question numbers, so numeric ordering or
     * arithmetic needs parsing by the caller. For example, "10" sorts before "9" as a String.
     */
    private String Cls_Sylb_Id, Sub_Name, Tch_FName, Tch_LName, Syllabus_Term, Syllabus_Desc, Sub_Lession,
            Sub_Lession_No, Question_No, Attachment_Path;

    /**
     * Returned exactly as stored; nothing here checks the path's format.
     */
    public String getAttachment_Path() {
        return Attachment_Path;
    }

    public void setAttachment_Path(String attachment_Path) {
        Attachment_Path = attachment_Path;
    }

    public String getCls_Sylb_Id() {
        return Cls_Sylb_Id;
    }

    public void setCls_Sylb_Id(String cls_Sylb_Id) {
        Cls_Sylb_Id = cls_Sylb_Id;
    }

    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String sub_Name) {
        Sub_Name = sub_Name;
    }

    /**
     * The teacher's first and last names are kept apart, so any joining for display is left to the
     * caller.
     */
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

    public String getSyllabus_Term() {
        return Syllabus_Term;
    }

    public void setSyllabus_Term(String syllabus_Term) {
        Syllabus_Term = syllabus_Term;
    }

    public String getSyllabus_Desc() {
        return Syllabus_Desc;
    }

    public void setSyllabus_Desc(String syllabus_Desc) {
        Syllabus_Desc = syllabus_Desc;
    }

    public String getSub_Lession() {
        return Sub_Lession;
    }

    public void setSub_Lession(String sub_Lession) {
        Sub_Lession = sub_Lession;
    }

    public String getSub_Lession_No() {
        return Sub_Lession_No;
    }

    public void setSub_Lession_No(String sub_Lession_No) {
        Sub_Lession_No = sub_Lession_No;
    }

    public String getQuestion_No() {
        return Question_No;
    }

    public void setQuestion_No(String question_No) {
        Question_No = question_No;
    }
}
