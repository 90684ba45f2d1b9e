/*
 * Holds one array of MockTestPojo records; the getter and setter hand over the same array
 * reference without copying it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class MockTestSEQ {
    private MockTestPojo[] mocktestg;

    public MockTestPojo[] getMocktestg() {
        return mocktestg;
    }

    public void setMocktestg(MockTestPojo[] mocktestg) {
        this.mocktestg = mocktestg;
    }
}
