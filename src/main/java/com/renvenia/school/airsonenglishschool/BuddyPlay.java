/*
 * Shows a screen whose single text view opens a fixed web address in whichever app handles an
 * ACTION_VIEW intent. onCreate reads the parent's type and id from ParentSession and the student's
 * id and type from StudentSession. onResume uses those values to send an Analytics screen view.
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
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class BuddyPlay extends AppCompatActivity {

    private static final String TAG = "BuddyPlay";
    ParentSession session;
    StudentSession session2;
    /**
     * usertype and Std_Id start as "" but are replaced by the session reads in onCreate. fname,
     * lname and Tch_Id are not read afterwards.
     */
    String usertype = "",Std_Id="", User_Id = "",Tch_Id = "",fname,lname,stype;
    TextView  tv_buddyplay;
    private Tracker mTracker;
    private String name = "BuddyPlay Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_play);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        fname = parent.get("pfname");
        lname = parent.get("plname");
        User_Id = parent.get("puserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session2.getStudentDetails();
        Std_Id = student.get("suserid");
        stype = student.get("susertype");

        tv_buddyplay = (TextView) findViewById(R.id.tv_buddyplay);

        tv_buddyplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opens outside the app, through the view intent.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://portal.example/"));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parent hits use the parent id. For example, id 12 gives "12 Viewed Buddy Play page". If
        // both checks pass, two screen views are sent.
        if(!usertype.equals("") && usertype.equals("Parent"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id+" Viewed Buddy Play page");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" Viewed Buddy Play page");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
