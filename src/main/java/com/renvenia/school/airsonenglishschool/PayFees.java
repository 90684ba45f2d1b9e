/*
 * Shows the fee payment screen as two swipeable tabs, online and offline, each backed by a
 * fragment, and opens on the offline tab. onCreate reads the parent login, the selected student's
 * details and the student login from three session stores into string fields, then builds the
 * pager and ties the tab strip to it. onResume uses those fields to send a Google Analytics screen
 * view tagged with the parent or student id, relying on onCreate having run first in the activity
 * lifecycle.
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

import com.renvenia.school.airsonenglishschool.fragment.Payofflinefragment;
import com.renvenia.school.airsonenglishschool.fragment.Payonlinefragment;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayFees extends AppCompatActivity {

    String utype, pid;
    String stype = "", sid, sid1;
    String uid = "", house, Cls_Id = "", Std_Id = "";
    String Cls_Id1 = "", Div_Id1 = "", house1;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    // Google Analytics
    private Tracker mTracker;
    private String name = "Pay Fees Screen";

    // Session
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fees);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.title_activity_pay_fees);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Google Analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // Session
        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        utype = user.get("pusertype");
        pid = user.get("puserid");                                                                //UserId

        // Initialization
        session1 = new StudentDetails(getApplicationContext());

        HashMap<String, String> user1 = session1.getStudentDetails1();
        uid = user1.get("sduserid");                                                                 //StdNO
        house = user1.get("house");
        Cls_Id1 = user1.get("sdcid");                                                                    //Cls_Id
        // uid and Std_Id both come from "sduserid"; Std_Id is the one used in the parent's
        // analytics client id.
        Std_Id = user1.get("sduserid");                                                             //stdId
        Div_Id1 = user1.get("sddiv");                                                                    //Div

        session2 = new StudentSession(getApplicationContext());

        HashMap<String, String> user2 = session2.getStudentDetails();
        stype = user2.get("susertype");
        sid1 = user2.get("suserid");                                                                 //UserId
        house1 = user2.get("house");
        Cls_Id = user2.get("scid");                                                                    //Cls_Id

        viewPager = (ViewPager) findViewById(R.id.viewpagerfee);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabsfee);
        // Tabs are built from the adapter's page titles, so this must run after setupViewPager has
        // set the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The parent and student checks are independent, so if both sessions hold a matching user
        // type, two screen hits are sent, each with its own client id.
        if (!utype.equals("")) {
            if (utype.equals("Parent")) {
                // Set screen name.
                mTracker.setScreenName(name);
                // For example, parent "P1" viewing student "S7" gives the client id "P1 S7 Pay
                // Fees Screen".
                mTracker.setClientId(pid + " " + Std_Id + " " + name);
                // Sending Data to Google Analytics.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                // Set screen name.
                mTracker.setScreenName(name);
                mTracker.setClientId(sid1 + " " + name);
                // Sending Data to Google Analytics.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    // Set Viewpager.
    private void setupViewPager(ViewPager viewPager) {
        ViewFeePagerAdapter adapter = new ViewFeePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Payonlinefragment(), "Pay Online");
        adapter.addFragment(new Payofflinefragment(), "Pay Offline");
        viewPager.setAdapter(adapter);

        // Pages are indexed in the order they were added (0 online, 1 offline), so index 1 opens
        // the screen on "Pay Offline".
        viewPager.setCurrentItem(1);
    }

    /**
     * Keeps two parallel lists, where index i of each belongs to the same page; addFragment adds
     * to both at once so titles stay aligned with fragments, and getCount follows the fragment
     * list.
     */
    class ViewFeePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewFeePagerAdapter(FragmentManager manager) {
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

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
