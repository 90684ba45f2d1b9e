/*
 * Wraps one private UserChatPojo array, pleavedetail, exposed only by a getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ParentLeaveResponse {

    public UserChatPojo[] getPleavedetail() {
        return pleavedetail;
    }

    private UserChatPojo[] pleavedetail;
}
