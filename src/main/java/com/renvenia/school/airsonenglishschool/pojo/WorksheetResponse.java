/*
 * Wraps an AttendancePojo array under the name worksheet and exposes it read-only through
 * getWorksheet; no code in this class ever assigns it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class WorksheetResponse {
    private AttendancePojo[] worksheet;

    public AttendancePojo[] getWorksheet() {
        return worksheet;
    }
}
