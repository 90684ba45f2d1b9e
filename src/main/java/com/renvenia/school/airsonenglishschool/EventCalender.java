/*
 * Shows event content in a ViewPager with a single "Events" tab bound to a SlidingTabLayout, and
 * sends a Google Analytics screen view each time the screen resumes. onCreate reads the parent
 * session, the selected child's details and the student session before building the pager;
 * onResume then picks parent or student ids by the stored user types.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class EventCalender extends AppCompatActivity {
    private Toolbar toolbar;
    private static final String TAG = "EventCalender";
    private ViewPager pager;
    private ViewPagerAdapter adapter;
    private SlidingTabLayout tabs;
    /**
     * titles has one entry, matching numberOfTabs; both are handed to ViewPagerAdapter together,
     * so adding a tab means changing both.
     */
    private CharSequence titles[] = {"Events"};
    private int numberOfTabs = 1;
    String Cls_Id = "", Cls_Div_Id = "";
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * usertype comes from the parent session and utype from the student session; onResume tests
     * each one separately.
     */
    String usertype, utype;
    /**
     * Here Std_Id is the child id from StudentDetails, paired with the parent's User_Id, and
     * Std_Id1 is the logged-in student's id; Downloadfiles uses these two names the other way
     * round.
     */
    String Std_Id = "", User_Id = "",Std_Id1 = "";
    String Cls_Id1 = "", Cls_Div_Id1 = "";
    private String name = "EventCalender Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calender);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_event_calender);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));


        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user3 = session.getParentDetails();
        usertype = user3.get("pusertype");
        User_Id = user3.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user = session2.getStudentDetails1();

        Cls_Id = user.get("sdcid");
        Std_Id = user.get("sduserid");
        Cls_Div_Id = user.get("sddiv");


        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> users = session1.getStudentDetails();
        utype = users.get("susertype");
        Cls_Id1 = users.get("scid");
        Cls_Div_Id1 = users.get("sdiv");
        Std_Id1 = users.get("suserid");


        // Assiging the ViewPager View and setting the adapter
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, numberOfTabs);

        pager = (ViewPager) findViewById(R.id.pager1);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs1);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The position is ignored, so every tab gets the same black indicator.
                return getResources().getColor(R.color.black);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The two checks are independent, so if both sessions hold a type, two screen views are
        // sent on one resume; for example User_Id "P7" and Std_Id "S3" give the client id "P7 S3
        // EventCalender Screen".
        if (!usertype.isEmpty()) {
            if (usertype.equals("Parent")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }
        if (!utype.isEmpty()) {
            if (utype.equals("Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }

    }

}
