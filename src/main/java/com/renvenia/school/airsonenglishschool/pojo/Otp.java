/*
 * Holds only a public success string, with no accessors or checks.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Otp {
    public String success;
}
