/*
 * Hosts the holiday screen: a toolbar plus a ViewPager with one Holidays tab, driven by
 * ViewPagerAdapterHoliday and shown through a SlidingTabLayout. onCreate reads parent,
 * selected-student and logged-in-student ids from three session stores. onResume uses those ids to
 * send an analytics screen view for whichever user type is set.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.adapter.ViewPagerAdapterHoliday;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class HolidayList extends AppCompatActivity {

    private static final String TAG = "HolidayList";

    private ViewPager pager;
    private Toolbar toolbar;
    private ViewPagerAdapterHoliday adapter;
    private SlidingTabLayout tabs;
    /**
     * The titles and numberOfTabs are passed together to the adapter and must agree: one title for
     * one tab.
     */
    private CharSequence[] titles = {"Holidays"};
    private int numberOfTabs = 1;
    /**
     * Analytics tracker taken from the application in onCreate and used on every resume.
     */
    private Tracker mTracker;
    private String name = "Holiday List Screen";

    ParentSession parentSession;
    StudentSession studentSession;

    String usertype, User_Id;

    StudentDetails studentDetailsSession;
    String Cls_Id = "";
    String Cls_Div_Id = "";
    String Std_Id;
    String utype;
    String stdIdStudent;
    String clsIdStudent = "";
    String clsDivIdStudent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_list);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(R.string.title_activity_holiday_list);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        parentSession = new ParentSession(getApplicationContext());
        // Parent login: the user type and user id, used by onResume's parent branch.
        HashMap<String, String> parentDetails = parentSession.getParentDetails();
        usertype = parentDetails.get("pusertype");
        User_Id = parentDetails.get("puserid");

        studentDetailsSession = new StudentDetails(getApplicationContext());
        // Selected student's details; of these, only Std_Id is read again, inside the parent's
        // client id.
        HashMap<String, String> studentProfileDetails = studentDetailsSession.getStudentDetails1();
        Cls_Id = studentProfileDetails.get("sdcid");
        Std_Id = studentProfileDetails.get("sduserid");
        Cls_Div_Id = studentProfileDetails.get("sddiv");

        studentSession = new StudentSession(getApplicationContext());
        // Student login: the user type and student id, used by onResume's student branch.
        HashMap<String, String> studentDetails = studentSession.getStudentDetails();
        utype = studentDetails.get("susertype");
        clsIdStudent = studentDetails.get("scid");
        clsDivIdStudent = studentDetails.get("sdiv");
        stdIdStudent = studentDetails.get("suserid");


        adapter = new ViewPagerAdapterHoliday(getSupportFragmentManager(), titles, numberOfTabs);

        pager = (ViewPager) findViewById(R.id.pagerholiday);
        pager.setAdapter(adapter);

        tabs = (SlidingTabLayout) findViewById(R.id.tabsholiday);
        // Splits the tab strip's width equally among the tabs.
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Returns the same indicator color for every tab position.
                return getResources().getColor(R.color.black);
            }
        });

        // Called after the pager's adapter is set, because the tab strip is built from that pager.
        tabs.setViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A parent session sends a hit whose client id joins the parent id, the student id and the
        // screen name, separated by single spaces.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }


        // A student session sends its own hit with the student id and screen name; if both
        // sessions hold a matching type, two hits are sent.
        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(stdIdStudent + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
