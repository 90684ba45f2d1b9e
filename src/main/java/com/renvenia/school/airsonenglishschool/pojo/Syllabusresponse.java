/*
 * Wraps an array of Syllabus entries behind a getter; nothing in this class assigns it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Syllabusresponse {
    private Syllabus[] syllabus;

    public Syllabus[] getSyllabus() {
        return syllabus;
    }
}
