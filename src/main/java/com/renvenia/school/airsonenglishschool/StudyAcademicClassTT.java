package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.school.airsonenglishschool.session.StudentDetails;

/**
 * Academic class timetable from StudyTTHome. The day-by-day timetable is AcademicFragment, the
 * same page ViewTimetable shows as its "Class Timetable" tab, with the same division argument.
 */
public class StudyAcademicClassTT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_academic_class_tt);
        setTitle("Class Timetable");
        if (savedInstanceState == null) {
            // The division that ViewTimetable hands its class timetable tab, read on day changes.
            AcademicFragment academic = new AcademicFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ViewTimetable.KEY_DIV_ID, new StudentDetails(this).getStudentDetails1().get("sddiv"));
            academic.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_academic_classtt, academic)
                    .commit();
        }
    }
}
