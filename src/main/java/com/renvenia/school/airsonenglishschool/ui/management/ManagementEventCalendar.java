/*
 * Hosts a single "Events" tab in a ViewPager with a SlidingTabLayout strip, and reports a screen
 * view to Google Analytics for management users. onCreate loads the session's user type, name and
 * id before onResume runs, and onResume needs musertype to be set. The pager adapter
 * ViewPagerAdapterMgmt receives the title array and the tab count.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.SlidingTabLayout;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ManagementEventCalendar extends AppCompatActivity {

    private static final String TAG = "ManagementEventCalendar";

    private Toolbar toolbar;
    private ViewPager pager;
    private ViewPagerAdapterMgmt adapter;
    private SlidingTabLayout tabs;
    /**
     * The number of titles must match numberOfTabs, since both are passed to the pager adapter.
     */
    private CharSequence titles[] = {"Events"};
    private int numberOfTabs = 1;
    private Tracker mTracker;
    private String name = "ManagementEventCalendar Screen";

    String musertype = "";
    String musername = "";
    String muserid = "";
    ManagementSession session4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_event_calendar);

        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker =
                ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> mdetails = session4.getManagementDetails();
        // The session map must contain this key; a null user type would make the equals check in
        // onResume throw.
        musertype = mdetails.get("manageusertype");
        musername = mdetails.get("managefname");
        muserid = mdetails.get("manageuserid");

        // The pager adapter must be set before tabs.setViewPager, because the tab strip builds its
        // tabs from the pager's adapter.
        adapter = new ViewPagerAdapterMgmt(getSupportFragmentManager(), titles, numberOfTabs);
        pager = (ViewPager) findViewById(R.id.pager_events);
        pager.setAdapter(adapter);

        tabs = (SlidingTabLayout) findViewById(R.id.tabs_event);
        // Spreads the tabs to equal widths across the strip.
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator is black for every position.
                return getResources().getColor(R.color.black);
            }
        });
        tabs.setViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Report the screen view for management users only
        if (!musertype.equals("") && musertype.equals("Management")) {
            mTracker.setScreenName(name);
            // The client id joins user id, first name and screen name with spaces, e.g. "<id>
            // <name> ManagementEventCalendar Screen".
            mTracker.setClientId(muserid + " " + musername + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
