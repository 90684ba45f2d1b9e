/*
 * Shows the fun-scores screen, whose single text view opens a fixed web address in an outside app
 * when tapped, and reports a screen view to Google Analytics on each resume. onCreate copies user
 * ids and user types from three session stores into fields. onResume reads those fields to decide
 * which hit to send, so it sees the values stored when the screen was created.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class FunScores extends AppCompatActivity {

    private static final String TAG = "FunScores";
    ParentSession session;
    StudentSession studentSession;
    StudentDetails studentDetailsSession;
    private Tracker mTracker;
    private String name = "FunScores Screen";
    String fname, lname, stype;
    String usertype = "";
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "";
    String Std_Id1 = "";
    TextView tv_funscores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_scores);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_fun_scores);


        //Instantiate the Tracker property.Call this in onCreate()
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Parent session values: usertype picks the parent branch in onResume, and User_Id leads
        // the parent client id.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> study = session.getParentDetails();
        usertype = study.get("pusertype");
        fname = study.get("pfname");
        lname = study.get("plname");
        User_Id = study.get("puserid");

        // Std_Id1 is the student id kept in the student-details store and is used only in the
        // parent client id.
        studentDetailsSession = new StudentDetails(getApplicationContext());
        final HashMap<String, String> student = studentDetailsSession.getStudentDetails1();
        Std_Id1 = student.get("sduserid");

        // Student session values: stype picks the student branch in onResume, and Std_Id labels
        // it.
        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> parent = studentSession.getStudentDetails();
        Std_Id = parent.get("suserid");
        stype = parent.get("susertype");


        tv_funscores=(TextView) findViewById(R.id.tv_funscores);

        tv_funscores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https URI lets the system choose an app, usually a browser,
                // to open the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://school.example/"));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The parent and student checks are independent, so two screen views are sent when both
        // sessions hold a type. For User_Id "12" and Std_Id1 "34" the parent client id becomes "12
        // 34 FunScores Screen".
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }

        if (!stype.equals("")) {
            if (stype.equals("Student")) {

                // The client id is set before send, so this hit carries it, e.g. "56 FunScores
                // Screen" for Std_Id "56".
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }
    }

}
