/*
 * Parent feedback hub with two buttons: one opens SendFeedback, the other opens PReceivedFeedback
 * with "key_todayhome" set to "FeedbackHomePage" so the target screen knows how it was launched.
 * onCreate reads the parent, student and detail session stores for the user and student ids, which
 * are folded into the analytics client id. Each tap sends an event hit, and onResume sends a
 * screen view every time the screen returns to the foreground.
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
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class FeedbackHome extends AppCompatActivity {
    /*Declare Variable*/
    Button pwritefeedback,preceivedfeedback;
    String fname, lname, usertype="",User_Id="",Tch_Id="",Std_Id="",sid="";
    /*Declaration for Session*/
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bundle bundle;

    /**
     * This is the same key that receiving screens such as MgmtUpdateSheet read through
     * getString("key_todayhome", "").
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Pagename1="FeedbackHomePage";
    /*Google analytics code*/
    private static final String TAG = FeedbackHome.class.getSimpleName();
    private String name = "FeedbackHome Screen";
    private String name1 = "FeedbackHome Screen";
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        pwritefeedback=(Button)findViewById(R.id.pwritefeedback);
        preceivedfeedback=(Button)findViewById(R.id.preceivedfeedback);
        setTitle(R.string.Feedback);

        // The tracker comes from the application object, so this screen shares it with every other
        // screen that uses getDefaultTracker.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.set("User_Id", User_Id);
        // Hits are queued on the device and sent in batches every 10 seconds.
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(10);

        /*Fetching data from StudentSession*/
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        sid = student.get("suserid");

        /*Fetching data from ParentSession*/
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        // User_Id and Std_Id go into the analytics client id strings built in the click handlers
        // and in onResume.
        User_Id = user.get("puserid");

        /*Fetching data from StudentDetails*/
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");
        Tch_Id = user2.get("sdtch_id");

        pwritefeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),SendFeedback.class);
                startActivity(i);
                /*Google analytics*/
                mTracker.send(new HitBuilders.EventBuilder().setCategory("To Write a new Feedback").setAction("Fill feedback").build());
                // The client id is set after the event is sent, so it applies to the hits that
                // follow, such as the next screen view, and not to this event.
                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Write a new Feedback");
            }
        });
        preceivedfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),PReceivedFeedback.class);
                 /* Bundle For Notification Part */
                bundle =new Bundle();
                bundle.putString(KEY_TODAYHOME, Pagename1);
                i.putExtras(bundle);
                startActivity(i);
                /*Google analytics*/
                mTracker.send(new HitBuilders.EventBuilder().setCategory("To View received Feedback").setAction("Received feedback").build());
                // Example: parent id "7" and student id "21" give the client id "7 21  Click event
                // : View received feedback", with two spaces before "Click".
                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : View received feedback");
            }
        });

    }//OnCreate
    @Override
    protected void onResume() {
        super.onResume();
        /*Google analytics*/
        mTracker.setScreenName(name1);
        // For the same ids this gives "7 ,21 ,FeedbackHome Screen", which replaces any client id a
        // button tap set earlier.
        mTracker.setClientId(User_Id + " ," + Std_Id + " ," + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
