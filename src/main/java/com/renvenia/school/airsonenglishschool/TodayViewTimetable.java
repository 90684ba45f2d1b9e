/*
 * Shows today's timetable as two swipeable tabs, one page for the class timetable and one for the
 * activity timetable. onCreate inflates the layout, installs and colours the toolbar, gets the
 * analytics tracker and copies values from the parent, student-details and student session stores
 * into fields. It then builds the pager. setupViewPager fills the inner adapter with the two
 * fragments and their titles, and the TabLayout is bound to the pager so each tab takes its label
 * from the adapter's page title.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.fragment.TodayAcademicFragment;
import com.renvenia.school.airsonenglishschool.fragment.TodayActivityFragment;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TodayViewTimetable extends AppCompatActivity {

    ViewPager tabsviewtt;
    ImageButton btn_previoustt, btn_nexttt;
    TextView tv_daynamett;

    ParentSession session;
    /**
     * Filled in onCreate from the session stores; a key absent from a store's HashMap leaves its
     * field null.
     */
    String uid = "", utype, sid, sid1, house, house1, pid;
    StudentSession session2;
    StudentDetails session1;
    String stype = "";
    String Cls_Id="", Cls_Id1="", Std_Id="", Div_Id1="";

    private String name = "Today ClassTimetable Screen";
    private Tracker mTracker;

    private TabLayout tabslayouttodaytt;
    private ViewPager viewpagertodaytt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_view_timetable);

        //setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewpagertodaytt = (ViewPager) findViewById(R.id.viewpagertodaytt);
        tabslayouttodaytt = (TabLayout) findViewById(R.id.tabslayouttodaytt);


        // Replaces the toolbar's themed look with a white background and a blue title.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));



        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        //shared preference for parent session
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        utype = user.get("pusertype");
        pid = user.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session1.getStudentDetails1();
        uid = user2.get("sduserid");
        house = user2.get("house");
        Cls_Id1= user2.get("sdcid");
        Std_Id= user2.get("sduserid");
        Div_Id1= user2.get("sddiv");


        //shared preference for student session
        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session2.getStudentDetails();
        stype = user1.get("susertype");
        sid1 = user1.get("suserid");
        house1 = user1.get("house");
        Cls_Id= user1.get("scid");



        // The adapter is set first so that setupWithViewPager finds both pages and their titles
        // when it builds the tabs.
        setupViewPager(viewpagertodaytt);
        tabslayouttodaytt.setupWithViewPager(viewpagertodaytt);

    }


    /**
     * The order of the addFragment calls fixes the page order: position 0 is the class timetable
     * and 1 the activity timetable, and setCurrentItem(0) opens on the first.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewTodayTTAdapter adapter = new ViewTodayTTAdapter(getSupportFragmentManager());
        adapter.addFragment(new TodayAcademicFragment(), "Class Timetable");
        adapter.addFragment(new TodayActivityFragment(), "Activity Timetable");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Pager adapter backed by two parallel lists, where index i of each list describes page i.
     * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
     * is asked only for pages the manager does not yet hold.
     */
    class ViewTodayTTAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewTodayTTAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so they stay the same length, because getCount reads one
         * list and getPageTitle the other. Pages must be added before the adapter is handed to the
         * pager.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title added together with the fragment at the same position; for
            // example, position 1 gives "Activity Timetable".
            return mFragmentTitleList.get(position);
        }
    }
}
