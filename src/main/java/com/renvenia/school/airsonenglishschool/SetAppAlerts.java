/*
 * Shows four alert buttons; three open ListOfAlert with a one-letter "alettype" extra and the
 * fourth opens ListOfDailyAlert, while the circular button starts hidden. onCreate reads ids and
 * user types from three session stores before wiring the listeners, so those fields are filled
 * before any click or resume uses them. The click listeners and onResume both build the analytics
 * client id from these fields, and onResume sends a screen-view hit for whichever of the parent
 * and student types is stored.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class SetAppAlerts extends AppCompatActivity {
    private static final String TAG = "SetAppAlerts";
    private Tracker mTracker;
    private String name="Set App Alerts Screen";
    Button circularalert,eventalert,activityalert,dailyalert;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * Filled from the session maps in onCreate; onResume compares usertype and stype to pick which
     * analytics hit to send, relying on onCreate always running before onResume.
     */
    String usertype = "",User_Id= "",Tch_Id= "",Std_Id= "";
    String stype="",Std_Id1= "";
    String  fname,lname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_app_alerts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // The parent session supplies the user type and the id that leads every parent-side client
        // id.
        session  = new ParentSession(getApplicationContext());
        HashMap<String,String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        User_Id = parent.get("puserid");

        // The student session supplies the student id and type used on the student branch of
        // onResume.
        session1  = new StudentSession(getApplicationContext());
        HashMap<String,String> teacher = session1.getStudentDetails();
        Std_Id = teacher.get("suserid");
        stype = teacher.get("susertype");


        // Std_Id1 comes from this store and is placed second in every parent-side client id, both
        // on clicks and in onResume.
        session2  = new StudentDetails(getApplicationContext());
        HashMap<String,String> StudentDetails = session2.getStudentDetails1();
        Std_Id1 = StudentDetails.get("sduserid");
        circularalert = (Button) findViewById(R.id.circularalert);
        // The circular button is hidden at start, so its listener below runs only if the button is
        // made visible later.
        circularalert.setVisibility(View.GONE);
        eventalert = (Button) findViewById(R.id.eventalert);
        activityalert = (Button) findViewById(R.id.activityalert);
        dailyalert = (Button) findViewById(R.id.dailyalert);
       // Each listener starts the next screen and then sets the tracker's client id with a click
       // label; no hit is sent here, so the new id applies to the next hit this tracker sends.
       circularalert.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(SetAppAlerts.this,ListOfAlert.class);
               intent.putExtra("alettype", "C");
               startActivity(intent);

               mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Going to Circulars alert page");
           }
       });
        eventalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetAppAlerts.this,ListOfAlert.class);
                intent.putExtra("alettype", "E");
                startActivity(intent);

                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Going to Events alert page");
            }
        });
        activityalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetAppAlerts.this,ListOfAlert.class);
                intent.putExtra("alettype", "A");
                startActivity(intent);

                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Going to Activity alert page");
            }
        });
        dailyalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Daily alerts go to their own activity and pass no alert type extra.
                Intent intent = new Intent(SetAppAlerts.this,ListOfDailyAlert.class);
                startActivity(intent);

                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Going to Daily alert page");
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

        // The two checks are independent: if both parent and student types are stored, two hits
        // are sent and the tracker is left with the student client id.
        if (!usertype.equals("")){
            if (usertype.equals("Parent")){
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name );
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if (!stype.equals("")){
            if (stype.equals("Student")){
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name );
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


    }
}
