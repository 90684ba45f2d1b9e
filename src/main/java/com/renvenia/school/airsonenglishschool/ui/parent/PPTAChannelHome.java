/*
 * Builds the parent's entry screen for the PTA channel, with one button to write a new message and
 * one to open the inbox. onCreate reads the parent's user id from ParentSession and the student id
 * from StudentDetails, then wires the two buttons. The inbox button tags its intent with
 * KEY_TODAYHOME set to Pagename1, which PPTANormalChannelInbox checks to decide which ids to load.
 * Each click and each return to the foreground sends an analytics hit whose client id is built
 * from User_Id and Std_Id.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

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

public class PPTAChannelHome extends AppCompatActivity {
    private static final String TAG = PPTAChannelHome.class.getSimpleName();
    private Tracker mTracker;
    private String name = "PPTAChannelHome Screen";
    private String name1 = "Parent PTAChannelHome Screen";
    /**
     * Value sent to the inbox under KEY_TODAYHOME; the inbox compares it with "PTAHomePage" to
     * load messages using the session's own parent, student and class ids.
     */
    public static final String Pagename1="PTAHomePage";
    /**
     * This literal must match the "key_todayhome" key that PPTANormalChannelInbox reads from its
     * extras.
     */
    public static final String   KEY_TODAYHOME="key_todayhome";
    String usertype = "",User_Id = "", Tch_Id = "",Std_Id = "";
    String fname,lname;
    Button btn_pta_inbox, btn_pta_writeamsg;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptachannel_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Change Background color of Toolbar
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        // Change Toolbar Text Color
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // The tracker is set here, before any click or onResume can use it.
        mTracker = application.getDefaultTracker();


        setTitle(R.string.ptachannel);

        session = new ParentSession(getApplicationContext());

        // Values come from the parent's stored login details under the "p"-prefixed keys; User_Id
        // feeds every analytics client id on this screen.
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());

        // Std_Id is read from the currently selected student and is combined with User_Id in the
        // analytics client id.
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");
        Tch_Id = user2.get("sdtch_id");


        btn_pta_writeamsg=findViewById(R.id.btn_pta_writeamsg);
        btn_pta_inbox=findViewById(R.id.btn_pta_inbox);

        btn_pta_writeamsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The compose screen is opened with no extras, so it has to get its own ids.
                Intent intent1 = new Intent(PPTAChannelHome.this, PPTAChanel.class);
                startActivity(intent1);

                // This sets the client id on the tracker and sends the click as an event hit.
                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Write a new PTAMessage ");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Click event").setAction("Write a new PTAMessage").build());
            }
        });

        btn_pta_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(PPTAChannelHome.this, PPTANormalChannelInbox.class);
                // A new Bundle is made on each click, and it carries only the page tag that tells
                // the inbox where it was opened from.
                bundle =new Bundle();
                bundle.putString(KEY_TODAYHOME,Pagename1);
                intent2.putExtras(bundle);
                startActivity(intent2);
                // The client id is built by concatenation, for example user "P1" and student "S1"
                // give "P1 S1  Click event : To view PTA Inbox".
                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : To view PTA Inbox ");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Click event").setAction("To view PTA Inbox").build());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back to the foreground, so a screen-view hit
        // is sent each time and not only when the screen is first created.
        mTracker.setScreenName(name);
        mTracker.setClientId(User_Id + " " + Std_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
}
