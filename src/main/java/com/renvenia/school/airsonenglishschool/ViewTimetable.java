package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//this is the android activity class which is used for view timetable screen

public class ViewTimetable extends AppCompatActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    ParentSession session;
    String utype,pid,house,sid,sid1,stype,house1;
    StudentDetails session1;
    StudentSession session2;
    /**
     * Cls_Id comes from the StudentSession store (scid) and Div_Id1 from the StudentDetails store
     * (sddiv), and both are handed to the class timetable tab together.
     */
    String uid = "",Cls_Id="",Cls_Id1 ="",Std_Id="",Div_Id1="";
    //define tracker object
    private Tracker mTracker;
    //name of the screen for which i have created
    private String name="Studies ClassTimetable Screen";
    /**
     * These are the keys under which the class and division ids are put into the class timetable
     * fragment's arguments.
     */
    public static final String KEY_CLS_ID = "CLSID";
    public static final String KEY_DIV_ID = "DIVID";
    String Intent_ClsId = null;
    String Intent_StdId = null;
    //bundle using this i will pass class id to fragments
    Bundle bundle;
    //this will get called first time when activity starts
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_timetable);
        //to get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_view_timetable);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //create tracker object
        mTracker=((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();

        //session class for parent
        session = new ParentSession(getApplicationContext());
        //to get the parent details stored earlier which is used to verify as 'Parent' or 'Student'.
        HashMap<String, String> user = session.getParentDetails();

        // get parent type
        utype = user.get("pusertype");
        //get parent id which is stored in session
        pid = user.get("puserid");
        //session class for student
        session1 = new StudentDetails(getApplicationContext());
        //to get the student details  stored earlier
        HashMap<String, String> user1 = session1.getStudentDetails1();
        // get student id
        uid = user1.get("sduserid");
        house = user1.get("house");
        //get class id
        Cls_Id1 = user1.get("sdcid");
        Std_Id = user1.get("sduserid");
        //get division Id
        Div_Id1 = user1.get("sddiv");


        session2 = new StudentSession(getApplicationContext());

        //to get the student details  stored earlier
        HashMap<String, String> user2 = session2.getStudentDetails();
        // get student type which is like Student
        stype = user2.get("susertype");
        //get student id which is stored in session
        sid1 = user2.get("suserid");
        house1 = user2.get("house");

        //get class id
        Cls_Id = user2.get("scid");

        // setupViewPager runs before the TabLayout is linked, so the tabs are built from the
        // adapter's page titles straight away.
        viewPager = (ViewPager) findViewById(R.id.tabsviewtttoday);
        ///this is the method which contains the code of get fragments
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabslayouttttoday);
        tabLayout.setupWithViewPager(viewPager);
    }

    //onResume will be called after call of onCreate() and onStart()
    //sends the screen view of the logged in parent or student to google analytics
    @Override
    protected void onResume() {
        super.onResume();
        // The parent and student checks are independent, so if both sessions hold a matching type,
        // two screen views are sent.
        if (!utype.equals("")) {
            if (utype.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins parent id, student id and screen name with spaces, e.g. "12
                // 34 Studies ClassTimetable Screen".
                mTracker.setClientId(pid + " " + Std_Id + " " + name );
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if ( stype.equals("Student")) {
                mTracker.setScreenName(name);
                // The student client id is the student id and the screen name, e.g. "34 Studies
                // ClassTimetable Screen".
                mTracker.setClientId(sid1 + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }
    /**
     * Builds the two tabs. The order of the addFragment calls is the tab order, so position 0,
     * selected below, is the class timetable.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewClassTTAdapter adapter = new ViewClassTTAdapter(getSupportFragmentManager());

                AcademicFragment frag1 = new AcademicFragment();
                bundle = new Bundle();
                bundle.putString(KEY_CLS_ID, Cls_Id);
                 bundle.putString(KEY_DIV_ID, Div_Id1);
                frag1.setArguments(bundle);

                adapter.addFragment(frag1, "Class Timetable");
            // Only the class timetable gets arguments; the activity timetable fragment is created
            // with none.
            ActivityFragment frag2 = new ActivityFragment();
            adapter.addFragment(frag2, "Activity Timetable");
        viewPager.setAdapter(adapter);
         //this method will make sure to switch to position zero tab
        viewPager.setCurrentItem(0);
    }
    //this class used to view classtimetable and viewacticitytimetable fragments using single tab layout
    class ViewClassTTAdapter extends FragmentPagerAdapter {
        /**
         * Pages and titles are kept in two parallel lists where index i matches in both.
         * addFragment keeps that true by appending to both at once.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewClassTTAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager. FragmentPagerAdapter asks for it only
            // when its FragmentManager holds no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout uses this text as the label of the tab at this position.
            return mFragmentTitleList.get(position);
        }
    }
}
