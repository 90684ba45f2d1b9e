/*
 * Shows the fee summary as two swipeable tabs, Paid Fees and Pending Fees, each backed by a
 * fragment. setupViewPager fills a list-based pager adapter and attaches it, and then the
 * TabLayout is bound to the pager so that its tabs take their titles from the adapter. The parent
 * and selected-student ids read in onCreate are used only for the analytics screen view sent in
 * onResume.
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

import com.renvenia.school.airsonenglishschool.fragment.PaidFeesfragment;
import com.renvenia.school.airsonenglishschool.fragment.Pendingfeesfragment;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainSummaryFee extends AppCompatActivity {
    /**
     * User_Id comes from the parent session and Std_Id from the selected-student details; both
     * make up the analytics client id.
     */
    String User_Id = "",Std_Id = "";
    private ViewPager viewPagersummary;
    private TabLayout tabLayoutsummary;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private Tracker mTracker;
    private String name = "Summary Fees";
    /**
     * Read from the parent session and compared with equals in onResume, so the session must
     * return a non-null value.
     */
    String usertype;
    String Std_Id1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_summary_fee);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(this.getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_summary_fees);
        mTracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String,String> parentKey = session.getParentDetails();
        usertype = parentKey.get("pusertype");
        User_Id = parentKey.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String,String> studentKey1 = session2.getStudentDetails1();
        Std_Id = studentKey1.get("sduserid");
        viewPagersummary = (ViewPager) findViewById(R.id.viewPagersummary);
        // The adapter is attached before setupWithViewPager runs, so the tabs are created from the
        // adapter's page titles.
        setupViewPager(viewPagersummary);
        tabLayoutsummary = (TabLayout) findViewById(R.id.tabLayoutsummary);
        tabLayoutsummary.setupWithViewPager(viewPagersummary);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a parent session sends a screen-view hit; other roles send nothing from this
        // screen.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        SummaryFeePagerAdapter adapter = new SummaryFeePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PaidFeesfragment(), "Paid Fees");
        adapter.addFragment(new Pendingfeesfragment(), "Pending Fees");
        viewPager.setAdapter(adapter);
        // Index 1 is the second fragment added, Pending Fees, so the screen opens on the pending
        // tab.
        viewPager.setCurrentItem( 1 );

    }
    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so position n
     * in one list always matches position n in the other.
     */
    class SummaryFeePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public SummaryFeePagerAdapter(FragmentManager manager){
            super(manager);
        }
        @Override
        public int getCount() {
            // The page count comes from the fragment list. Both fragments are added before the
            // adapter is attached, so no notifyDataSetChanged call is needed.
            return mFragmentList.size();
        }
        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so indexing the list directly
            // stays within range.
            return mFragmentList.get(position);
        }
        public void addFragment(Fragment fragment,String title){
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position){
            // Read by the TabLayout to label each tab; it relies on the title list staying the
            // same length as the fragment list.
            return mFragmentTitleList.get(position);
        }
    }

}
