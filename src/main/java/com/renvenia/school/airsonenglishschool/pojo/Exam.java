/*
 * Wraps one private Syllabus_Term string, reachable only through its getter and setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class Exam {

    private String Syllabus_Term;

    public String getSyllabus_Term() {
        return Syllabus_Term;
    }

    public void setSyllabus_Term(String syllabus_Term) {
        Syllabus_Term = syllabus_Term;
    }
}
