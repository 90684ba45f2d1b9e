/*
 * Holds one question record as plain strings: ids for the test, question, class and subject,
 * lesson numbers, the question text, six option slots, two answer fields, exam and question type
 * labels, a subject name and a success flag. Each value sits in a field that a matching getter and
 * setter read or write directly, with no checks, so null or empty values pass through unchanged.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MockTestPojo {
    /**
     * Every field is a String, including ids and numbers, so comparisons are textual:
     * "10".compareTo("9") is negative, so "10" orders before "9" unless the values are parsed
     * first.
     */
    public String Mock_Test_Id;
    public String Qst_Id;
    public String Cls_Id;
    public String Sub_Id;
    public String Sub_Lession_No;
    public String Sub_Lession_Qst_No;
    public String Qst_Name;
    public String Qst_Opt_A;
    public String Qst_Opt_B;
    public String Qst_Opt_C;
    public String Qst_Opt_D;
    /**
     * Alongside options A to D there are two more option slots, T and Bl, each stored exactly as
     * given.
     */
    public String Qst_Opt_T;
    public String Qst_Opt_Bl;
    /**
     * Qst_Ans_S and Qst_Answer are separate fields, and nothing in this class keeps them
     * consistent with each other.
     */
    public String Qst_Ans_S;
    public String Qst_Answer;
    public String Exam_Type;
    public String Qst_Type;

    public String getMock_Test_Id() {
        return Mock_Test_Id;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment writes the
     * field; naming the parameter Mock_Test_Id would turn it into a self-assignment that leaves
     * the field unchanged.
     */
    public void setMock_Test_Id(String mock_Test_Id) {
        Mock_Test_Id = mock_Test_Id;
    }

    public String getQst_Id() {
        return Qst_Id;
    }

    public void setQst_Id(String qst_Id) {
        Qst_Id = qst_Id;
    }

    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String cls_Id) {
        Cls_Id = cls_Id;
    }

    public String getSub_Id() {
        return Sub_Id;
    }

    public void setSub_Id(String sub_Id) {
        Sub_Id = sub_Id;
    }

    public String getSub_Lession_No() {
        return Sub_Lession_No;
    }

    public void setSub_Lession_No(String sub_Lession_No) {
        Sub_Lession_No = sub_Lession_No;
    }

    public String getSub_Lession_Qst_No() {
        return Sub_Lession_Qst_No;
    }

    public void setSub_Lession_Qst_No(String sub_Lession_Qst_No) {
        Sub_Lession_Qst_No = sub_Lession_Qst_No;
    }

    public String getQst_Name() {
        return Qst_Name;
    }

    public void setQst_Name(String qst_Name) {
        Qst_Name = qst_Name;
    }

    public String getQst_Opt_A() {
        return Qst_Opt_A;
    }

    public void setQst_Opt_A(String qst_Opt_A) {
        Qst_Opt_A = qst_Opt_A;
    }

    public String getQst_Opt_B() {
        return Qst_Opt_B;
    }

    public void setQst_Opt_B(String qst_Opt_B) {
        Qst_Opt_B = qst_Opt_B;
    }

    public String getQst_Opt_C() {
        return Qst_Opt_C;
    }

    public void setQst_Opt_C(String qst_Opt_C) {
        Qst_Opt_C = qst_Opt_C;
    }

    public String getQst_Opt_D() {
        return Qst_Opt_D;
    }

    public void setQst_Opt_D(String qst_Opt_D) {
        Qst_Opt_D = qst_Opt_D;
    }

    public String getQst_Opt_T() {
        return Qst_Opt_T;
    }

    public void setQst_Opt_T(String qst_Opt_T) {
        Qst_Opt_T = qst_Opt_T;
    }

    public String getQst_Opt_Bl() {
        return Qst_Opt_Bl;
    }

    public void setQst_Opt_Bl(String qst_Opt_Bl) {
        Qst_Opt_Bl = qst_Opt_Bl;
    }

    public String getQst_Ans_S() {
        return Qst_Ans_S;
    }

    public void setQst_Ans_S(String qst_Ans_S) {
        Qst_Ans_S = qst_Ans_S;
    }

    public String getQst_Answer() {
        return Qst_Answer;
    }

    public void setQst_Answer(String qst_Answer) {
        Qst_Answer = qst_Answer;
    }

    public String getExam_Type() {
        return Exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        Exam_Type = exam_Type;
    }

    public String getQst_Type() {
        return Qst_Type;
    }

    public void setQst_Type(String qst_Type) {
        Qst_Type = qst_Type;
    }
    /**
     * Unlike the other fields, Sub_Name is package-private, so code outside this package must use
     * getSub_Name and setSub_Name.
     */
    String Sub_Name;
    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String sub_Name) {
        Sub_Name = sub_Name;
    }

    /**
     * success is public with no getter or setter, so it is only read and written as a field.
     */
    public String success;
}
