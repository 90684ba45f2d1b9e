/*
 * Shows a canteen screen with six day tabs, Monday to Saturday, each backed by a CanteenFragment1
 * page. onCreate sets up the toolbar, fetches the analytics tracker, fills the pager through
 * setupViewPager and binds the tab strip to it. The pager opens on today's tab. The nested adapter
 * keeps fragments and titles in two index-aligned lists. Its getItem usually builds a fresh
 * fragment carrying the tab title as the "dayname" argument. onResume reports a screen view each
 * time the screen comes to the front.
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodayCanteen extends AppCompatActivity{
    private static final String TAG = "TodayCanteen";
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    String day;
    /**
     * Assigned in onCreate; onResume uses it and runs after onCreate, so it is set by then.
     */
    private Tracker mTracker;
    /**
     * Screen name sent with every screen-view hit from onResume.
     */
    private String name = "TodayCanteen Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_today_canteen);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached here before the tab strip is bound, so the tabs are built from
        // its six titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so each return counts as one
        // more screen view.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setupViewPager(ViewPager viewPager) {
        Calendar calendar = Calendar.getInstance();
        // Local day shadows the field of the same name. Worked example: on Wednesday DAY_OF_WEEK
        // is 4, and (4 + 5) % 7 = 2 selects the Wednesday tab. On Sunday it is 1, which gives 6,
        // one past the last tab index 5.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            // The order of addFrag calls fixes both tab position and title, since the two lists
            // share indices.
            adapter.addFrag(new CanteenFragment1(), "Monday");
            adapter.addFrag(new CanteenFragment1(), "Tuesday");
            adapter.addFrag(new CanteenFragment1(), "Wednesday");
            adapter.addFrag(new CanteenFragment1(), "Thursday");
            adapter.addFrag(new CanteenFragment1(), "Friday");
            adapter.addFrag(new CanteenFragment1(), "Saturday");
            // setCurrentItem below picks from this adapter's pages, so the adapter must be set
            // first.
            viewPager.setAdapter(adapter);
            // DAY_OF_WEEK runs from Sunday (1) to Saturday (7); tabs start at Monday (0)
            viewPager.setCurrentItem((day + 5) % 7);
    }

    /**
     * Pages come from mFragmentList and tab labels from mFragmentTitleList. addFrag keeps the two
     * lists the same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // With the titles added in setupViewPager, positions 0 to 5 each match their case, so
            // each call returns a new fragment with "dayname" set.
            String title = mFragmentTitleList.get(position);
            // The cases have no breaks. A title that does not match its case falls into the next
            // case's test, and can then build a page under a later day's name.
            switch (position) {
                case 0:
                    if(title.equals("Monday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }

                case 1:
                    if(title.equals("Tuesday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }
                case 2:
                    if(title.equals("Wednesday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }
                case 3:
                    if(title.equals("Thursday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }
                case 4:
                    if(title.equals("Friday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }
                case 5:
                    if(title.equals("Saturday"))
                    {
                        Fragment fragment = new CanteenFragment1();
                        Bundle args = new Bundle();
                        args.putString("dayname", String.valueOf(title));
                        fragment.setArguments(args);
                        return fragment;
                    }


            }
            // Reached only when no case returned, so the fragment stored by addFrag is used only
            // then.
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            // The page count follows the number of addFrag calls, six here.
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // TabLayout reads these strings as the tab labels.
            return mFragmentTitleList.get(position);
        }
    }
}
