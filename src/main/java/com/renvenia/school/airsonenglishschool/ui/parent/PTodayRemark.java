/*
 * Screen for a parent's remarks of the day. onCreate inflates the layout, finds the remark
 * ListView, loads parent and selected-student details from the session stores and gets the shared
 * analytics tracker. onResume then sends a screen-view hit tagged with those ids. The class holds
 * no other logic.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class PTodayRemark extends AppCompatActivity {

    private static final String TAG = "PTodayRemark";

    ListView  lst_parenttodayremark;


    ParentSession session;

    StudentSession session1;

    StudentDetails session2;

    private Tracker mTracker;
    private String name = "PTodayRemark Screen";
    private String name1 = "Parent TodayRemark Screen";


    String usertype = "",fname,lname,User_Id="", Tch_Id = "";

    String Std_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptoday_remark);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));




        // Only the reference is kept; this class sets no adapter on it.
        lst_parenttodayremark = (ListView)findViewById(R.id.lst_parenttodayremark);

        // The parent store supplies User_Id, the first part of the analytics client id.
        session=new ParentSession(getApplicationContext());
        HashMap<String,String> Parent_details=session.getParentDetails();
        usertype=Parent_details.get("pusertype");
        fname=Parent_details.get("pfname");
        lname=Parent_details.get("plname");
        User_Id=Parent_details.get("puserid");


        // Std_Id comes from the selected-student store; Tch_Id is read but used nowhere else in
        // this class.
        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> UserTch_id = session2.getStudentDetails1();
        Std_Id = UserTch_id.get("sduserid");
        Tch_Id = UserTch_id.get("sdtch_id");




        // The tracker is set in onCreate, which Android always runs before onResume, so onResume
        // can use it.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();



    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name);
        // The client id is built from the parent id, the student id and the name1 label, separated
        // by spaces.
        mTracker.setClientId(User_Id+" " + Std_Id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
