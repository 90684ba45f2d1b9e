/*
 * Messaging home for a parent. Its buttons open the write, received and escalated message screens.
 * onCreate loads parent and selected-student ids for analytics tags and wires the listeners. Only
 * the received-messages button passes extras: key_todayhome set to "MessageHomePage", the value
 * PReceivedMsg tests before loading the session student's inbox. Each click also changes the
 * tracker's client id, which affects later hits only.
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

public class ParentMessaging extends AppCompatActivity {

   private static final String TAG = "ParentMessaging";

    Button pwritemsg,preceivemsg,psentmsg,pexcalationmsg;

   ParentSession session;

    StudentSession session1;

    StudentDetails session2;

    private Tracker mTracker;
    private String name = "ParentMessaging Screen";
    private String name1 = "Messaging Screen";


    /**
     * The key and value must match what PReceivedMsg reads. If this value changed, PReceivedMsg's
     * "MessageHomePage" test would fail and its list would stay empty.
     */
    public static final String KEY_TODAYHOME ="key_todayhome" ;
    public static final String Pagename1 = "MessageHomePage";


    /**
     * Replaced with a new Bundle on every received-messages click, so no extras carry over between
     * clicks.
     */
    Bundle bundle;


    String usertype = "",fname,lname,User_Id="", Tch_Id = "";

    String Std_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_parent_messaging);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.messaging);



        pwritemsg=(Button)findViewById(R.id.pwritemsg);
        preceivemsg=(Button)findViewById(R.id.preceivemsg);

        psentmsg=(Button)findViewById(R.id.psentmsg);
        pexcalationmsg=(Button)findViewById(R.id.pexcalationmsg);


        session=new ParentSession(getApplicationContext());
        HashMap<String,String> Parent_details=session.getParentDetails();
        usertype=Parent_details.get("pusertype");
        fname=Parent_details.get("pfname");
        lname=Parent_details.get("plname");
        User_Id=Parent_details.get("puserid");


        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> UserTch_id = session2.getStudentDetails1();
        Std_Id = UserTch_id.get("sduserid");
        Tch_Id = UserTch_id.get("sdtch_id");

        // The tracker is assigned before the listeners are attached, so any click handler finds it
        // set.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        pwritemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed here.
                Intent intent=new Intent(getApplicationContext(),InteractMessaging.class);
                startActivity(intent);


                // setClientId sends no hit by itself; it only relabels hits sent later, such as
                // the next screen view.
                mTracker.setClientId(User_Id+" " + Std_Id+"  Click event : To write a new message ");
            }
        });

        preceivemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),PReceivedMsg.class);

                bundle = new Bundle();
                // A missing key would make PReceivedMsg read "" and load nothing.
                bundle.putString(KEY_TODAYHOME, Pagename1);

                intent.putExtras(bundle);

                startActivity(intent);

               mTracker.setClientId(User_Id+" " + Std_Id+"  Click event : To view a received messages ");
            }
        });

        pexcalationmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed to the escalation screen.
                Intent intent=new Intent(getApplicationContext(),PExcalation.class);
                startActivity(intent);


               mTracker.setClientId(User_Id+" " + Std_Id+"  Click event : To view escalated messages ");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name);
        // This tag separates the parent and student ids with two spaces, unlike the single space
        // used in the click tags.
        mTracker.setClientId(User_Id+"  " + Std_Id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
