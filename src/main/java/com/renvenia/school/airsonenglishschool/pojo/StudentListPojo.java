/*
 * Holds a student's name, id and roll number as public Strings plus a private selected flag. The
 * no-argument constructor leaves all three Strings null, and the one-argument constructor sets
 * only the name.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class StudentListPojo {
    public StudentListPojo() {

    }
    public StudentListPojo(String std_Name) {
        this.Std_Name = std_Name;
    }
    public String Std_Name;
    public String Std_Id;
    public String Std_RollNo;

    /**
     * Starts false for every new instance, so an object counts as unselected until
     * setSelected(true) is called.
     */
    private boolean selected = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getStd_Name() {
        return Std_Name;
    }

    public void setStd_Name(String std_Name) {
        Std_Name = std_Name;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getStd_RollNo() {
        return Std_RollNo;
    }

    public void setStd_RollNo(String std_RollNo) {
        Std_RollNo = std_RollNo;
    }

    public boolean isSelected() {
        return selected;
    }
}
