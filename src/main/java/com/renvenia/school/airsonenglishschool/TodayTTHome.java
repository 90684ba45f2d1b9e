/*
 * Shows a small menu with two buttons, one opening today's class timetable screen and the other
 * today's activity timetable screen. It also reports each visit to the analytics tracker as a
 * screen view. onCreate styles the toolbar, takes the default tracker from the application object
 * and wires the two buttons. onResume sends the screen-view hit.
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

public class TodayTTHome extends AppCompatActivity {
    Button btn_academic_clstt_today, btn_activity_clstt_today;
    private Tracker mTracker;

    //you can change the name according to you
    private String name = "TodayTTHome Screen";
    private static final String TAG = "TodayTTHome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_tthome);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //background drawablecolor
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        //Toolbar Text color
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));


        // The cast needs the manifest's application class to be GoogleAnalyticsApplication,
        // otherwise it throws ClassCastException at start-up; the tracker it returns is used by
        // onResume, so it must be set here first.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        btn_academic_clstt_today = (Button) findViewById(R.id.btn_academic_clstt_today);
        btn_activity_clstt_today = (Button) findViewById(R.id.btn_activity_clstt_today);


        btn_academic_clstt_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each button only starts its target screen and leaves this one on the back stack,
                // so pressing back returns here and triggers onResume again.
                Intent i = new Intent(TodayTTHome.this, TodayClassTimetable.class);
                startActivity(i);

            }
        });


        btn_activity_clstt_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TodayTTHome.this, TodayActivityTT.class);
                startActivity(i);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is set before send so the hit carries it, and because this runs on every
        // resume, coming back from either timetable counts as a new view.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
