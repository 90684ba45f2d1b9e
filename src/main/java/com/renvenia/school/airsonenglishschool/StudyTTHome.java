/*
 * Shows a menu screen with two buttons that open the academic class timetable and the activity
 * timetable screens. It reports a screen view to Google Analytics each time it resumes, using the
 * tracker taken from the application object in onCreate.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class StudyTTHome extends AppCompatActivity {
    private static final String TAG = "StudyTTHome";
    private Tracker mTracker;
    Button btn_academic_clstt, btn_activity_clstt;
    private String name = "StudyTTHome Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_tthome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        // The cast requires the app's Application class to be GoogleAnalyticsApplication;
        // otherwise onCreate throws a ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();


        btn_academic_clstt = (Button) findViewById(R.id.btn_academic_clstt);
        btn_activity_clstt = (Button) findViewById(R.id.btn_activity_clstt);

        // Neither button passes extras; each target screen is started with a bare intent.
        btn_academic_clstt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudyTTHome.this, StudyAcademicClassTT.class);
                startActivity(intent);
            }
        });

        btn_activity_clstt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudyTTHome.this, StudyActivityTT.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Every visit is tracked here regardless of user type, and no client id is set.
        super.onResume();
         //     Send screen name to google analytics
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
