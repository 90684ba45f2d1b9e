/*
 * Wraps one array of StudentInstruction records, readable through its getter and null until
 * filled.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MannerHabitResponse {
    private StudentInstruction[] mannerhabit;

    public StudentInstruction[] getMannerhabit() {
        return mannerhabit;
    }
}
