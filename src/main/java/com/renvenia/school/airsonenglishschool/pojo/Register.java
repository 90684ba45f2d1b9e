/*
 * Collects parent and student registration values as public string fields with no methods, plus
 * message, success and student_count strings.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Register {
    public String Parent_Id;
    public String Parent_Type;
    public String Parent_Fname;
    public String Parent_F_Id;
    public String Parent_M_Id;
    public String FM_ID;
    public String Parent_Lname;
    public String Parent_R;
    public String Std_Id;
    public String GR_No;
    public String Std_FName;
    public String Std_LName;
    public String Div_Id;
    public String House_Team;
    public String Roll_No;
    public String Cls_Id;
    public String Is_Student_CR;
    public String Tch_Id;
    public String message;
    public String success;
    /**
     * student_count is text, so it must be parsed before use; Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    public String student_count;
}
