/*
 * Shows a screen whose text view opens a fixed web page in the browser when tapped, and reports a
 * screen view to the analytics tracker on each resume. onCreate loads the parent, student and
 * student-detail sessions into fields that onResume uses to build the tracker client id.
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

public class ParentvsChild extends AppCompatActivity {
    private static final String TAG = ParentvsChild.class.getSimpleName();
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    String fname, lname, stype;
    private Tracker mTracker;
    private String name = "ParentvsChild Screen";
    String Std_Id1 = "";
    TextView tv_parentvschild;
    String usertype = "";
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentvs_child);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        myToolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        setTitle(R.string.title_activity_parentvs_child);

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();
        // The student-detail id is paired with the parent id in the Parent analytics client id.
        Std_Id1 = user1.get("sduserid");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        User_Id = user.get("puserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails();
        Std_Id = user2.get("suserid");
        stype = user2.get("susertype");

        tv_parentvschild = (TextView) findViewById(R.id.tv_parentvschild);

        tv_parentvschild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with a web address lets the system pick an installed app able to
                // show the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://backend.example/"));

                startActivity(i);

            }
        });
    }

    /**
     * A Parent session sends parent id, student-detail id and screen name as client id, and a
     * Student session sends student id and screen name. Both checks run independently, so two hits
     * are sent when both sessions match.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }


}
