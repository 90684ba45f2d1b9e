/*
 * Provides a fixed six-page pager adapter whose pages are CanteenFragment1 instances built on
 * demand. The constructor stores a caller-supplied array of tab names. getItem tests the entry at
 * each position against a literal and passes the matching entry as the "dayname" argument.
 * getCount always reports six, whatever the array length.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TodayCanteenAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least six entries, since getItem reads indices up to 5. It keeps the caller's
     * array reference, so later changes to that array show up in new pages.
     */
    String tabname[];
    public TodayCanteenAdapter(FragmentManager fm, String tabname[]) {
        super(fm);
        this.tabname=tabname;
    }

    /**
     * Each case returns a new CanteenFragment1 with the entry as "dayname" only when the entry
     * equals that case's literal. A mismatch falls through to the next case's test, so a page can
     * receive a later entry's name. A mismatch in case 5 ends in null.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                if(tabname[0].equals("Monday"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[0]));
                    fragment.setArguments(args);
                    return fragment;
                }

            case 1:
                if(tabname[1].equals("Tuesday"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[1]));
                    fragment.setArguments(args);
                    return fragment;
                }
            case 2:
                if(tabname[2].equals("Wednsday"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[2]));
                    fragment.setArguments(args);
                    return fragment;
                }
            case 3:
                if(tabname[3].equals("Thusday"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[3]));
                    fragment.setArguments(args);
                    return fragment;
                }
            case 4:
                if(tabname[4].equals("Friday"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[4]));
                    fragment.setArguments(args);
                    return fragment;
                }
            case 5:
                if(tabname[5].equals("Saturdy"))
                {
                    Fragment fragment = new CanteenFragment1();
                    Bundle args = new Bundle();
                    args.putString("dayname", String.valueOf(tabname[5]));
                    fragment.setArguments(args);
                    return fragment;
                }

        }
        // Returned for a position outside 0 to 5, or when the test in case 5 does not match.
        return null;

    }

    @Override
    public int getCount() {
        // Fixed at six, independent of tabname.length.
        return 6;
    }
}
