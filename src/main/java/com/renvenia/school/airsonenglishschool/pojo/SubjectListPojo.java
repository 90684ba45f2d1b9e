/*
 * Pairs a subject name with its id. The only constructor takes both in name-then-id order, and
 * because both are Strings, swapped arguments compile without error.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SubjectListPojo {
    String Sub_Name;

    public SubjectListPojo(String sub_Name, String sub_Id) {
        Sub_Name = sub_Name;
        Sub_Id = sub_Id;
    }

    String Sub_Id;

    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String sub_Name) {
        Sub_Name = sub_Name;
    }

    public String getSub_Id() {
        return Sub_Id;
    }

    public void setSub_Id(String sub_Id) {
        Sub_Id = sub_Id;
    }
}
