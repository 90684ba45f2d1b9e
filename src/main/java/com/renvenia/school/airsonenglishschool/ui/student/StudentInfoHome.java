/*
 * Entry screen of the student info section, where two buttons open the student profile screen and
 * the parent profile screen. onCreate reads the student's user id from StudentSession for
 * analytics and wires both buttons. onResume sends a Google Analytics screen view with that id as
 * the client id.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class StudentInfoHome extends AppCompatActivity {

    private static final String TAG = StudentInfoHome.class.getSimpleName();
    StudentSession studentSession;
    ParentSession parentSession;
    StudentDetails studentDetails;
    String fname, lname;
    Button btn_sstudentprofile, btn_sparentprofile;

    String usertype = "";
    String User_Id = "", Tch_Id = "", Std_Id ="";

    private Tracker mTracker;
    private String name = "StudentInfoHome Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        /*************** Google Analytics code******************/

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        /**************** End Googleanalytics code********/

        studentSession = new StudentSession(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = studentSession.getStudentDetails();
        // The suserid key is the same key both profile screens read. Here it is used only as the
        // analytics client id.
        Std_Id = user.get("suserid");

        btn_sstudentprofile = (Button)findViewById(R.id.btn_sstudentprofile);
        btn_sparentprofile = (Button)findViewById(R.id.btn_sparentprofile);

        btn_sstudentprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No extras are attached, because SStudentProfile reads its ids from the session
                // itself.
                Intent intent = new Intent(StudentInfoHome.this, SStudentProfile.class);
                startActivity(intent);

            }
        });
        btn_sparentprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SParentProfile also loads its ids from StudentSession, so a plain Intent is
                // enough.
                Intent intent = new Intent(StudentInfoHome.this, SParentProfile.class);
                startActivity(intent);

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

        /*************** Google Analytics code******************/

        mTracker.setScreenName(name);
        // Unlike the two profile screens, the client id here is the bare user id, with no label
        // appended.
        mTracker.setClientId(Std_Id);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        /*******END**********/

    }
 }
