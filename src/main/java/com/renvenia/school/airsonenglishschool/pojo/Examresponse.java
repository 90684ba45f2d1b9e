/*
 * Bundles four independent arrays of different record types: WhatsNewPojo, Exam, AttendancePojo
 * and InstructionsPojo. There are no setters or constructor, so each array stays null until
 * written directly, and callers must null-check each one separately.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Examresponse {
    private WhatsNewPojo[] newsvideos;
    private Exam[] syllabusterm;
    private AttendancePojo[] mgmttimetable;
    private InstructionsPojo[] wordsworth;

    public WhatsNewPojo[] getNewsvideos() {
        return newsvideos;
    }

    public Exam[] getSyllabusterm() {
        return syllabusterm;
    }

    public AttendancePojo[] getMgmttimetable() {
        return mgmttimetable;
    }

    public InstructionsPojo[] getWordsworth() {
        return wordsworth;
    }
}
