/*
 * Bundles five response arrays: mock tests, attendance products, circulars, event calendar and fee
 * summary. Only products has a setter; the rest are private with getters and stay null unless
 * deserialization fills them.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AllAttendance {
    private MockTestPojo[] mtest;//mocktest
    private AttendancePojo[] products;
    private CircularPojo[] circulars;
    private CircularPojo[] eventcalender;
    private StudentFees[] summaryfees;

    public StudentFees[] getSummaryfees() {
        return summaryfees;
    }

    public MockTestPojo[] getMtest() {
        return mtest;
    }

    public CircularPojo[] getEventcalender() {
        return eventcalender;
    }

    public AttendancePojo[] getProducts() {
        return products;
    }

    /**
     * The only setter here, so products is the one array that can be replaced in code after the
     * object is built.
     */
    public void setProducts(AttendancePojo[] products) {
        this.products = products;
    }

    public CircularPojo[] getCirculars() {
        return circulars;
    }
}
