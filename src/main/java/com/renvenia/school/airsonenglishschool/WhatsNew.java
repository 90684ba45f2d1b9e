/*
 * Shows a tabbed pager whose single page is an ImageWhatsNew fragment titled "Image". It also
 * sends a Google Analytics screen view on resume when the stored session marks the user as a
 * parent or a student. onCreate styles the toolbar, copies the parent, student-details and student
 * session values into fields, then builds the pager adapter and links the tab strip to it.
 * onResume reads those fields, so it depends on onCreate having filled them. The adapter keeps
 * fragments and titles in two parallel lists indexed by page position.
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

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhatsNew extends AppCompatActivity {

    String fname, lname;
    StudentDetails session1;
    StudentSession session2;
    ParentSession session;
    /**
     * Overwritten in onCreate with the session's "pusertype" value; onResume calls equals on it,
     * so the session must supply a non-null value.
     */
    String usertype = "";
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "", Std_Id1 = "";
    String stype;
    //Tabs
    private Toolbar toolbar;
    private static final String TAG = WhatsNew.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //Analytics
    private Tracker mTracker;
    /**
     * Used both as the Analytics screen name and as the last part of the client id string.
     */
    private String name = "WhatsNew Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.Images);

        /** Google Analytics */
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> pu = session.getParentDetails();
        usertype = pu.get("pusertype");
        fname = pu.get("pfname");
        lname = pu.get("plname");
        User_Id = pu.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> spu = session1.getStudentDetails1();
        Std_Id1 = spu.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> ssu = session2.getStudentDetails();
        Std_Id = ssu.get("suserid");
        stype = ssu.get("susertype");


        viewPager = (ViewPager) findViewById(R.id.viewpagerwhtnew);
        // The adapter must be set before setupWithViewPager runs, because the tab strip builds its
        // tabs from the adapter's page titles at that moment.
        setupViewPager(viewPager);
        //Tabs
        tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    protected void onResume() {
        super.onResume();
        /** Parent */
        if (!usertype.equals("")) {
            if(usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins the parent id, the selected student's id and the screen name
                // with spaces, e.g. "P7 S3 WhatsNew Screen".
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        /** Student */
        if (!stype.equals("")) {
            if(stype.equals("Student")) {
                mTracker.setScreenName(name);
                // Students are identified by their own id plus the screen name, e.g. "S3 WhatsNew
                // Screen".
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new ImageWhatsNew(), "Image");


        viewPager.setAdapter(adapter);
        // With one page, position 0 is the only valid item.
        viewPager.setCurrentItem(0);
    }

    /**
     * Pages are served from in-memory lists, so page count and titles depend only on what addFrag
     * received before setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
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
         * Adding to both lists together keeps them the same length, so getPageTitle(n) names the
         * fragment getItem(n) returns.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
