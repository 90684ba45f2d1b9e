/*
 * Exposes two independent UserChatPojo arrays, ptainbox and inbox, through getters; nothing here
 * assigns either, so both start null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class PTAInboxNormalResponse {
    private UserChatPojo[] ptainbox;

    public UserChatPojo[] getPtainbox() {
        return ptainbox;
    }

    public UserChatPojo[] getInbox() {
        return inbox;
    }

    private UserChatPojo[] inbox;
}
