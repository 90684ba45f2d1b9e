/*
 * Shows a single "Events" tab in a swipeable pager and reports each visit to this screen to Google
 * Analytics. onCreate builds the layout and reads the parent, selected-student and student session
 * stores into fields. It then hands ViewPagerAdapter1 to the pager and binds the pager to the
 * sliding tab strip. onResume, which Android calls after onCreate, uses those fields to send
 * screen-view hits tagged with the signed-in user's ids.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.SlidingTabLayout;
import com.renvenia.school.airsonenglishschool.ViewPagerAdapter1;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class CurrentEvent extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPagerAdapter1 adapter;
    private ViewPager pager;
    /**
     * Title and tab count go to ViewPagerAdapter1 together, and the one title here matches the
     * count of 1.
     */
    private CharSequence titles[] = {"Events"};
    private int numberOfTabs = 1;
    private SlidingTabLayout tabs;
    /**
     * Tracker shared through the application object; it is set in onCreate and used for every hit
     * in onResume.
     */
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    String User_Id, Std_Id, Std_Id1;
    String usertype;
    String Cls_Id = "", Cls_Div_Id = "";
    String Cls_Id1 = "", Cls_Div_Id1 = "";
    String utype;
    private static final String TAG = EventCalender.class.getSimpleName();
    /**
     * Sent as the analytics screen name and also appended to each client id.
     */
    private String name = "CurrentEvent Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_event);
        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        session = new ParentSession(getApplicationContext());
        // Parent login data: its type decides in onResume whether a parent hit is sent, and its
        // user id starts that hit's client id.
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        // Details of the selected student; its student id becomes the middle part of the parent
        // client id.
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Std_Id = user2.get("sduserid");
        Cls_Div_Id = user2.get("sddiv");


        session1 = new StudentSession(getApplicationContext());
        // Student login data: its type gates the student hit in onResume, and its user id forms
        // the student client id.
        HashMap<String, String> user1 = session1.getStudentDetails();
        utype = user1.get("susertype");
        Cls_Id1 = user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        Std_Id1 = user1.get("suserid");


        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter = new ViewPagerAdapter1(getSupportFragmentManager(), titles, numberOfTabs);


        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager1);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs1);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // The indicator is the same black for every tab position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.black);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A parent hit is sent only when the stored parent type is exactly "Parent"; for example,
        // ids "12" and "34" give the client id "12 34 CurrentEvent Screen".
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // This is checked separately from the parent case, so if both stored types match, one
        // visit sends two hits; for example, student id "56" gives "56 CurrentEvent Screen".
        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1 + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
