/*
 * Holds a division id and grade as package-private strings, with a getter and setter for each.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class DivDetailsPojo {

    String Div_Id;
    String Div_Grade;

    public String getDiv_Grade() {
        return Div_Grade;
    }

    public void setDiv_Grade(String div_Grade) {
        Div_Grade = div_Grade;
    }

    public String getDiv_Id() {
        return Div_Id;
    }

    public void setDiv_Id(String div_Id) {
        Div_Id = div_Id;
    }
}
