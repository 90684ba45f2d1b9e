/*
 * Shows two swipeable tabs, a class timetable and an activity timetable, for one class division
 * picked on an earlier screen. onCreate reads the division id, division grade and class id from
 * the intent, and setupViewPager puts them into one Bundle set as arguments on both fragments. The
 * TabLayout is linked to the pager only after the adapter is set, so the tab labels come from
 * MgmtTTAdapter.getPageTitle.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class ManagementClassTimetable extends AppCompatActivity{
    private TabLayout tabslayoutmgmt;
    private ViewPager viewpagermgmt;
    String selected_clsid;
    String selected_divid;
    String selected_divgrade;
    String type;
    /**
     * Same key string as in ManagementClassTTHome, so the type forwarded under that key is found
     * here.
     */
    public static final String KEY_TType = "dummykey";

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_class_timetable);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker =
                ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        selected_divid = intent.getStringExtra("selected_divid");
        selected_divgrade = intent.getStringExtra("selected_divgrade");
        selected_clsid = intent.getStringExtra("selected_clsid");
        // The intent must carry extras; getExtras returns null otherwise and this call would
        // throw.
        type = extras.getString(KEY_TType);

        viewpagermgmt= (ViewPager) findViewById(R.id.viewpagermgmt);
        setupViewPager(viewpagermgmt);
        tabslayoutmgmt = (TabLayout)findViewById(R.id.tabslayoutmgmt);
        tabslayoutmgmt.setupWithViewPager(viewpagermgmt);
    }
    private void setupViewPager(ViewPager viewPager) {
        MgmtTTAdapter adapter = new MgmtTTAdapter(getSupportFragmentManager());
        // Both fragments get the same arguments, so each sees the same division and class ids.
        Bundle bundle = new Bundle();
        bundle.putString("selected_divid",selected_divid);
        bundle.putString("selected_divgrade",selected_divgrade);
        bundle.putString("selected_clsid",selected_clsid);
        setTitle(R.string.title_activity_time_table);
        Fragment fragment1 = new MgmtAcademicTT();
        fragment1.setArguments(bundle);
        // The order of addFragment calls fixes tab order: index 0 is the class timetable and index
        // 1 the activity timetable, and setCurrentItem(0) opens the first.
        adapter.addFragment(fragment1,"Class Timetable");
        Fragment fragmentActivity = new MgmtActivityTT();
        fragmentActivity.setArguments(bundle);
        adapter.addFragment(fragmentActivity,"Activity Timetable");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each describes the same tab.
     */
    class MgmtTTAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MgmtTTAdapter(FragmentManager fm) {super(fm);  }

        @Override
        public Fragment getItem(int position) {

            // Fragments are all created up front in setupViewPager; this only returns the one at
            // that position.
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
