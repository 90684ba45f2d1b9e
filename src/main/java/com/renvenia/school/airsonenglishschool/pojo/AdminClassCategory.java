/*
 * Pairs an event or circular type id with its display text as two private Strings, set together by
 * the constructor and changeable one at a time through the setters.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AdminClassCategory {
    private String Event_Circular_Type,Event_Circular_Type_Id;

    /**
     * The constructor takes the id first and the type text second, the reverse of the field
     * declaration order, so swapping the arguments at a call site compiles without complaint.
     */
    public AdminClassCategory(String Event_Circular_Type_Id, String Event_Circular_Type) {
        this.Event_Circular_Type_Id = Event_Circular_Type_Id;
        this.Event_Circular_Type = Event_Circular_Type;
    }
    public String getEvent_Circular_Type_Id() {
        return Event_Circular_Type_Id;
    }

    public void setEvent_Circular_Type_Id(String event_Circular_Type_Id) {
        Event_Circular_Type_Id = event_Circular_Type_Id;
    }

    public String getEvent_Circular_Type() {
        return Event_Circular_Type;
    }

    public void setEvent_Circular_Type(String event_Circular_Type) {
        Event_Circular_Type = event_Circular_Type;
    }

}
