package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Academic class timetable from StudyTTHome. The day-by-day timetable is AcademicFragment, the
 * same page ViewTimetable shows as its "Class Timetable" tab; it reads the sessions itself.
 */
public class StudyAcademicClassTT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_academic_class_tt);
        setTitle("Class Timetable");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_academic_classtt, new AcademicFragment())
                    .commit();
        }
    }
}
