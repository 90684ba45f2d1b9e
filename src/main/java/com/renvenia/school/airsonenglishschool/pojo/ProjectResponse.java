/*
 * Wraps one private AttendancePojo array, project, readable only through its getter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class ProjectResponse {
    private AttendancePojo[] project;

    public AttendancePojo[] getProject() {
        return project;
    }


}
