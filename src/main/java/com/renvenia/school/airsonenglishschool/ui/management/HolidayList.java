/*
 * Hosts the holiday screen: a styled toolbar, a ViewPager with a single "Holidays" tab from
 * ViewPagerAdapterHoliday, and a SlidingTabLayout bound to that pager. onCreate reads the parent,
 * student-details and student sessions into fields. onResume uses those fields to send a Google
 * Analytics screen view for parent or student users.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.SlidingTabLayout;
import com.renvenia.school.airsonenglishschool.adapter.ViewPagerAdapterHoliday;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class HolidayList extends AppCompatActivity{
    private static final String TAG = "HolidayList";
    private Toolbar toolbar;
    private ViewPagerAdapterHoliday adapter;
    private SlidingTabLayout tabs;
    private ViewPager pager;
    /**
     * The tab titles and numberOfTabs are passed to the adapter together, so the count should
     * match the number of titles.
     */
    private CharSequence[] titles = {"Holidays"};
    private int numberOfTabs = 1;
    private Tracker mTracker;
    private String name = "Holiday List Screen";
    ParentSession session;
    StudentDetails session2;
    /**
     * Filled from the parent session and the student-details session in onCreate; onResume uses
     * them for the parent screen view.
     */
    String Cls_Id="", Cls_Div_Id="", Std_Id, usertype, User_Id;
    StudentSession session1;
    /**
     * Filled from the student session; onResume uses them for the student screen view.
     */
    String Cls_Id1="", Cls_Div_Id1="", Std_Id1, utype;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_list);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_activity_holiday_list);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        // get user data from session
        HashMap<String, String> user1 = session2.getStudentDetails1();
        Cls_Id = user1.get("sdcid");
        Std_Id = user1.get("sduserid");
        Cls_Div_Id = user1.get("sddiv");

        session1 = new StudentSession(getApplicationContext());

        // get user data from session
        HashMap<String, String> user3 = session1.getStudentDetails();
        utype = user3.get("susertype");
        Cls_Id1 = user3.get("scid");
        Cls_Div_Id1 = user3.get("sdiv");
        Std_Id1 = user3.get("suserid");

        // The adapter gets the fragment manager, the titles and the tab count that drive the
        // pager.
        adapter = new ViewPagerAdapterHoliday(getSupportFragmentManager(),titles,numberOfTabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pagerholiday);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabsholiday);
        // Spreads the tabs evenly across the available width.
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Setting Custom Color for the Scroll bar indicator of the Tab View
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

        // The parent and student checks are independent, so if both sessions hold their user type,
        // two screen views are sent on each resume.
        if (!usertype.equals("") && usertype.equals("Parent")) {

            mTracker.setScreenName(name);
            // For a parent with id "12" viewing student "34", the client id becomes "12 34 Holiday
            // List Screen".
            mTracker.setClientId(User_Id+" "+Std_Id+ " " +name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // The student screen view uses only the student id, e.g. "34 Holiday List Screen".
        if (!utype.equals("") && utype.equals("Student")) {

            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

}
