package com.renvenia.school.airsonenglishschool.pojo;

/**
 * One autocomplete suggestion. Name, Lname and Tch_Id hold a teacher, a student or a subject
 * (first name, last name, id); Pname, Plname and P_Id hold a parent.
 */
public class SubjectTeacher {
    private String Name;
    private String Lname;
    private String Tch_Id;
    private String Pname;
    private String Plname;
    private String P_Id;

    public SubjectTeacher() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLname() {
        return Lname;
    }

    public void setLname(String lname) {
        Lname = lname;
    }

    public String getTch_Id() {
        return Tch_Id;
    }

    public void setTch_Id(String tch_Id) {
        Tch_Id = tch_Id;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String pname) {
        Pname = pname;
    }

    public String getPlname() {
        return Plname;
    }

    public void setPlname(String plname) {
        Plname = plname;
    }

    public String getP_Id() {
        return P_Id;
    }

    public void setP_Id(String p_Id) {
        P_Id = p_Id;
    }

    /**
     * The text an AutoCompleteTextView puts in its box when a suggestion is picked.
     */
    @Override
    public String toString() {
        return Name != null ? Name : Pname;
    }
}
