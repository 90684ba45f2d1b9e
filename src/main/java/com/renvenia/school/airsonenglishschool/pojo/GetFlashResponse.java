/*
 * Holds a success string and two GetFlashPojo arrays; getFlash returns msgArray and getAlertCount
 * returns alertcount, so the getter names do not match the field names.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class GetFlashResponse {
    public String success;

    private GetFlashPojo[] msgArray;
    private GetFlashPojo[] alertcount;

    public GetFlashPojo[] getFlash() {
        return msgArray;
    }

    public GetFlashPojo[] getAlertCount() {
        return alertcount;
    }
}
