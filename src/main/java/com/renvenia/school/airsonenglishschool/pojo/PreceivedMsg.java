/*
 * Bundles three independent UserChatPojo arrays, peinbox, pfpinbox and pinbox, each private with
 * only a getter, so any not filled reflectively stays null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PreceivedMsg {

    public UserChatPojo[] getPeinbox() {
        return peinbox;
    }

    public UserChatPojo[] getPfpinbox() {
        return pfpinbox;
    }

    private UserChatPojo[] peinbox;

    public UserChatPojo[] getPinbox() {
        return pinbox;
    }

    private UserChatPojo[] pfpinbox;
    private UserChatPojo[] pinbox;

}
