/*
 * Holds one student's birthday entry as strings: name parts, class and division, date of birth, id
 * and an attachment path, each with a getter and setter. The fields are package-private, so code
 * in the same package can also set them without the setters. Std_Dob is kept exactly as given;
 * nothing here parses it as a date.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Birthday {

    String Attachment_Path;
    String Std_FName;
    String Std_LName;
    String Div_Grade;
    String Cls_Name;
    String Std_Dob;
    String Std_Id;

    public String getAttachment_Path() {
        return Attachment_Path;
    }

    public void setAttachment_Path(String attachment_Path) {
        Attachment_Path = attachment_Path;
    }

    public String getStd_Dob() {
        return Std_Dob;
    }

    public void setStd_Dob(String std_Dob) {
        Std_Dob = std_Dob;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getStd_FName() {
        return Std_FName;
    }

    public void setStd_FName(String std_FName) {
        Std_FName = std_FName;
    }

    public String getStd_LName() {
        return Std_LName;
    }

    public void setStd_LName(String std_LName) {
        Std_LName = std_LName;
    }

    public String getDiv_Grade() {
        return Div_Grade;
    }

    public void setDiv_Grade(String div_Grade) {
        Div_Grade = div_Grade;
    }

    public String getCls_Name() {
        return Cls_Name;
    }

    public void setCls_Name(String cls_Name) {
        Cls_Name = cls_Name;
    }
}
