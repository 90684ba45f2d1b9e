/*
 * Carries a single bank name string, readable through the public field or its getter and setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class BankDetails {

    public String Bank_Name;

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name) {
        Bank_Name = bank_Name;
    }
}
