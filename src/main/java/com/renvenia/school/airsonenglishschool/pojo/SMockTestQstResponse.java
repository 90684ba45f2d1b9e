/*
 * Exposes a public MockTestPojo array, examq, both as a field and through a getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SMockTestQstResponse {

    public MockTestPojo[] getExamq() {
        return examq;
    }

    public MockTestPojo[] examq;
}
