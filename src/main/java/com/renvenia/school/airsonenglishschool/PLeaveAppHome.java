/*
 * Leave-application menu for a logged-in parent or student, offering two buttons. One opens
 * PLeaveApplication to write a new application; the other opens ViewLeaveApplication, passing
 * PLeaveApplication.Pagename1 under PLeaveApplication.KEY_TODAYHOME. onCreate reads user type and
 * id from the parent and student sessions, and onResume uses them to send an analytics screen
 * view.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.ui.parent.PLeaveApplication;
import com.renvenia.school.airsonenglishschool.ui.parent.ViewLeaveApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class PLeaveAppHome extends AppCompatActivity {
    String fname,lname;
    ParentSession session;
    /**
     * Starts empty but is replaced by the session's "pusertype" value in onCreate.
     */
    String usertype = "";
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "";
    Button pwriteleaveapp,preceiveleaveapp;
    private static final String TAG = "PLeaveAppHome";
    StudentSession studentSession;
    String stype;
    private Tracker mTracker;
    private String name = "PLeaveAppHome Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pleave_app_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname=user.get("pfname");
        lname=user.get("plname");
        // Parent id used as the analytics client id in onResume.
        User_Id = user.get("puserid");

        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> userDetails = studentSession.getStudentDetails();
        // Student id and type from the student session drive the student analytics branch.
        Std_Id = userDetails.get("suserid");
        stype = userDetails.get("susertype");


        pwriteleaveapp=(Button)findViewById(R.id.pwriteleaveapp);
        preceiveleaveapp=(Button)findViewById(R.id.preceiveleaveapp);


        pwriteleaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(PLeaveAppHome.this.getApplicationContext(), PLeaveApplication.class);
                startActivity(i);
            }
        });
        preceiveleaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the application context, so the new screen joins this activity's
                // task.
                Intent i=new Intent(PLeaveAppHome.this.getApplicationContext(),ViewLeaveApplication.class);
                // The extra's key and value are constants owned by PLeaveApplication, so the
                // receiving screen can read it back with the same key.
                i.putExtra(PLeaveApplication.KEY_TODAYHOME, PLeaveApplication.Pagename1);
                startActivity(i);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Parent hits use the bare parent id as client id, unlike the payment screen, which
        // appends the student id and screen name.
        if (!usertype.equals("")&&usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Evaluated independently of the parent check, so a stored student type adds a second
        // screen view.
        if (!stype.equals("")&&stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id );
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }
}
