/*
 * Holds one exam event's details as plain strings, including its date, fees, syllabus and
 * eligibility, plus two nested arrays, activity and faq. The string fields are public and also
 * have accessors, so direct writes and setter calls change the same value.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ExamEventPojo {

    public String Event_Name, Eligibility, Syllabus, Exam_Date, Exam_Fees,
            Exam_Desc, Reference;

    /**
     * Success is public and has no accessor, so it can only be read or written as a field.
     */
    public String Success;

    /**
     * activity and faq have no setters and nothing in this class assigns them, so they stay null
     * unless written directly, for example by reflection; callers of either getter should allow
     * for null.
     */
    private ExamEventListPojo[] activity;
    private FaqPojo[] faq;


    public String getEvent_Name() {
        return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
        Event_Name = event_Name;
    }

    public String getEligibility() {
        return Eligibility;
    }

    public void setEligibility(String eligibility) {
        Eligibility = eligibility;
    }

    public String getSyllabus() {
        return Syllabus;
    }

    public void setSyllabus(String syllabus) {
        Syllabus = syllabus;
    }

    public String getExam_Date() {
        return Exam_Date;
    }

    public void setExam_Date(String exam_Date) {
        Exam_Date = exam_Date;
    }

    public String getExam_Fees() {
        return Exam_Fees;
    }

    public void setExam_Fees(String exam_Fees) {
        Exam_Fees = exam_Fees;
    }


    public String getExam_Desc() {
        return Exam_Desc;
    }

    public void setExam_Desc(String exam_Desc) {
        Exam_Desc = exam_Desc;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public ExamEventListPojo[] getActivity() {
        return activity;
    }

    public FaqPojo[] getFaq() {
        return faq;
    }
}
