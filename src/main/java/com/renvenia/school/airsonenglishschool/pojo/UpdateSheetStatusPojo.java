/*
 * Holds a student's id, first and last name and roll number, alongside a status string, the clsdiv
 * string and two boolean flags. The only constructor sets status and clsdiv, leaving the four
 * student fields null until their setters run.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class UpdateSheetStatusPojo {
    public String status, Std_Id, Std_FName, Std_LName, Roll_No;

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

    public String getRoll_No() {
        return Roll_No;
    }

    public void setRoll_No(String roll_No) {
        Roll_No = roll_No;
    }

    /**
     * New instances start with isClicked true and isWrong false. Both flags change only through
     * their setters or through direct access from within the package.
     */
    boolean isClicked = true;
    boolean isWrong = false;

    public boolean isWrong() {
        return isWrong;
    }

    public void setWrong(boolean wrong) {
        isWrong = wrong;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * There is no no-argument constructor, so every instance takes status and clsdiv from these
     * arguments, either of which may be null.
     */
    public UpdateSheetStatusPojo(String status, String clsdiv) {
        this.status = status;
        this.clsdiv = clsdiv;
    }

    public String getClsdiv() {
        return clsdiv;
    }

    public void setClsdiv(String clsdiv) {
        this.clsdiv = clsdiv;
    }

    public String clsdiv;
}
