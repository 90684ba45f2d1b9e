/*
 * Holds one user login record as eight public String fields. Every field except success has a
 * getter and setter that store the reference unchanged. No constructor is declared, so all fields
 * start null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class UserLogin {
    /**
     * Usr_Password1 and Usr_Password2 are independent fields, and nothing here compares them or
     * checks either one. Is_Active is text, so an unset value is null rather than false. success
     * has no accessors and can be reached only by direct field access.
     */
    public String Usr_Login_Id, Usr_Name, Usr_Password1, Usr_Password2, Usr_Type, Is_Active,
            success,Usr_Mobile_No;

    public String getUsr_Login_Id() {
        return Usr_Login_Id;
    }

    public void setUsr_Login_Id(String usr_Login_Id) {
        Usr_Login_Id = usr_Login_Id;
    }

    public String getUsr_Name() {
        return Usr_Name;
    }

    public void setUsr_Name(String usr_Name) {
        Usr_Name = usr_Name;
    }

    public String getUsr_Password1() {
        return Usr_Password1;
    }

    public void setUsr_Password1(String usr_Password1) {
        Usr_Password1 = usr_Password1;
    }

    public String getUsr_Password2() {
        return Usr_Password2;
    }

    public void setUsr_Password2(String usr_Password2) {
        Usr_Password2 = usr_Password2;
    }

    public String getUsr_Type() {
        return Usr_Type;
    }

    public void setUsr_Type(String usr_Type) {
        Usr_Type = usr_Type;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getUsr_Mobile_No() {
        return Usr_Mobile_No;
    }

    public void setUsr_Mobile_No(String usr_Mobile_No) {
        Usr_Mobile_No = usr_Mobile_No;
    }
}
