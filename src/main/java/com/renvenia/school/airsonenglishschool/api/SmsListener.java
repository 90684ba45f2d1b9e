/*
 * A single-method callback that passes the text of a received message to its implementer.
 */
package com.renvenia.school.airsonenglishschool.api;

public interface SmsListener {
    public void messageReceived(String messageText);

}
