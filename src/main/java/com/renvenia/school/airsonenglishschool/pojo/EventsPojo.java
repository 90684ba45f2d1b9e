/*
 * Pairs an event id with a name. Both must be given to the only constructor and can be replaced
 * later through the setters; there is no no-argument constructor.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class EventsPojo {

    /* Events Details */
    String StrEventId;
    String StrEventName;

    public EventsPojo(String strEventId, String strEventName) {
        this.StrEventId = strEventId;
        this.StrEventName = strEventName;
    }

    public String getStrEventId() {
        return StrEventId;
    }

    public void setStrEventId(String strEventId) {
        StrEventId = strEventId;
    }

    public String getStrEventName() {
        return StrEventName;
    }

    public void setStrEventName(String strEventName) {
        StrEventName = strEventName;
    }
}
