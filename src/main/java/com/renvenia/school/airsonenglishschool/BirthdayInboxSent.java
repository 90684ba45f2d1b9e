/*
 * Birthday landing screen with two buttons. One opens BirthdayInbox with key_todayhome set to
 * "BirthdayInbox" so it loads the current user's received wishes; the other opens BirthdaySent.
 * onCreate reads the parent and student session values used in analytics client ids, and onResume
 * sends a screen view each time the screen returns to the foreground.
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

public class BirthdayInboxSent extends AppCompatActivity {
    private static final String TAG = BirthdayInboxSent.class.getSimpleName();
    Bundle bundle;
    Button inbox, sent;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private Tracker mTracker;
    /**
     * This key and Pagename1 form the extra that BirthdayInbox checks to choose its session-based
     * fetch.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    private String name = "Birthdays Sent Screen";
    private String name1 = "Birthday Messages Screen";
    public static final String Pagename1 = "BirthdayInbox";
    /**
     * Empty defaults are replaced by the session map values in onCreate.
     */
    String utype1 = "", User_Id = "", Std_Id1 = "", Std_Id = "", stype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_inbox_sent);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_birthday);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();
        utype1 = parentdetails.get("pusertype");
        User_Id = parentdetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails1 = session2.getStudentDetails1();
        Std_Id1 = studentdetails1.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails();
        Std_Id = studentdetails.get("suserid");
        stype = studentdetails.get("susertype");

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        inbox = (Button) findViewById(R.id.btn_inbox);
        sent = (Button) findViewById(R.id.btn_sent);
        inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inbox = new Intent(getApplication(), BirthdayInbox.class);
                // The bundle carries only key_todayhome, so BirthdayInbox reads key_notification
                // as "" and skips the notification branch.
                bundle = new Bundle();
                bundle.putString(KEY_TODAYHOME, Pagename1);
                inbox.putExtras(bundle);
                startActivity(inbox);
                // The client id is updated after the activity starts, and no hit is sent here, so
                // the label only affects later hits.
                mTracker.setClientId(User_Id + " " + Std_Id + "  " + "Click event : Viewed received birthday wishes ");
            }
        });


        sent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // BirthdaySent is started with no extras.
                Intent sent = new Intent(getApplication(), BirthdaySent.class);
                startActivity(sent);
                mTracker.setClientId(User_Id + " " + Std_Id + "  " + "Click event : Viewed sent birthday wishes ");
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The screen name comes from name1, while the client id ends with name, for example "U1 S9
        // Birthdays Sent Screen".
        mTracker.setScreenName(name1);
        mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
