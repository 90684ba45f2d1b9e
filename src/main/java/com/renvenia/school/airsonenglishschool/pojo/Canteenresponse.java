/*
 * Groups six arrays, including two PocketMoney arrays held under separate fields, spocket and
 * ppocket. All six are private with getters only, so each stays null unless written reflectively,
 * and a caller must check for null before iterating.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Canteenresponse {

    private Canteen[] canteenmenu;
    private PocketMoney[] spocket;
    private PocketMoney[] ppocket;
    private SStudent[] result;
    private WhatsNewPojo[] newsarticles;
    private AttendancePojo[] weekschedule;

    public WhatsNewPojo[] getNewsarticles() {
        return newsarticles;
    }

    public PocketMoney[] getSpocket() {
        return spocket;
    }

    public PocketMoney[] getPpocket() {
        return ppocket;
    }

    public Canteen[] getCanteenmenu() {
        return canteenmenu;
    }

    public SStudent[] getResult() {
        return result;
    }

    public AttendancePojo[] getWeekschedule() {
        return weekschedule;
    }

}
