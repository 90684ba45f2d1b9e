/*
 * Holds one result record, whose fields cover academic marks, mock tests and activities, as plain
 * String values, including marks, percentage and grade, so any arithmetic needs the caller to
 * parse them first. Every field is public and also has a getter and setter, and the accessors only
 * read or assign the field. Fields the source does not fill stay null. When the object is filled
 * from JSON with Gson's default naming, each field name is the JSON key it reads, so renaming a
 * field, even changing its case, changes which key fills it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

//academic,mock test,activity
public class AcademicActPojo {
    /**
     * success sits beside the record fields, so a single object carries both the status text and
     * one record.
     */
    public String success, Act_Date, Act_Grp_Id, Act_Id, Sub_Id, Sub_Name, Tch_Id, Std_Id, Tch_FName, Tch_LName;
    /**
     * Percentage, grade and the active flag are kept as text; for example, a percentage arrives as
     * a string such as "85.5" and stays unparsed.
     */
    public String Std_Percentage, Std_Grade, Is_Active, Exam_Type, Mock_Test_Id, PaperTest ;
    /**
     * Obtained_Marks and Sub_Total_Marks are separate strings, so a ratio such as 42 out of 50 has
     * to be parsed and computed by the caller.
     */
    public String Obtained_Marks, Sub_Total_Marks,StudentName,ClassName,Year;

    /**
     * StudentName, ClassName and Year have accessors but no other logic; an unset value comes back
     * as null.
     */
    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * PaperTest is stored and returned as given, with no validation.
     */
    public String getPaperTest() {
        return PaperTest;
    }

    public void setPaperTest(String paperTest) {
        PaperTest = paperTest;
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

    /**
     * Sub_Name has no link to Sub_Id inside this class, so keeping the two consistent is up to
     * whoever fills them.
     */
    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String sub_Name) {
        Sub_Name = sub_Name;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getMock_Test_Id() {
        return Mock_Test_Id;
    }

    public void setMock_Test_Id(String mock_Test_Id) {
        Mock_Test_Id = mock_Test_Id;
    }

    public String getAct_Date() {
        return Act_Date;
    }

    public void setAct_Date(String act_Date) {
        Act_Date = act_Date;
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

    public String getSub_Id() {
        return Sub_Id;
    }

    public void setSub_Id(String sub_Id) {
        Sub_Id = sub_Id;
    }

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getObtained_Marks() {
        return Obtained_Marks;
    }

    public void setObtained_Marks(String obtained_Marks) {
        Obtained_Marks = obtained_Marks;
    }

    public String getSub_Total_Marks() {
        return Sub_Total_Marks;
    }

    public void setSub_Total_Marks(String sub_Total_Marks) {
        Sub_Total_Marks = sub_Total_Marks;
    }

    public String getStd_Percentage() {
        return Std_Percentage;
    }

    public void setStd_Percentage(String std_Percentage) {
        Std_Percentage = std_Percentage;
    }

    public String getStd_Grade() {
        return Std_Grade;
    }

    public void setStd_Grade(String std_Grade) {
        Std_Grade = std_Grade;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getExam_Type() {
        return Exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        Exam_Type = exam_Type;
    }
}
