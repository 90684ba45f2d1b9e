package com.renvenia.school.airsonenglishschool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter1 extends FragmentStatePagerAdapter {

    CharSequence titles[];
    int numbOfTabs;
    public ViewPagerAdapter1(FragmentManager fm, CharSequence[] titles, int numbOfTabs) {
        super(fm);
        this.titles = titles;
        this.numbOfTabs = numbOfTabs;
    }

    /**
     * Every position gets a new CompactCalendarTab1, so all tabs show the same fragment class.
     */
    @Override
    public Fragment getItem(int position) {
        CompactCalendarTab1 compactCalendarTab1 = new CompactCalendarTab1();

        return compactCalendarTab1;
    }
    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least numbOfTabs entries, or this index goes out of range.
        return titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return numbOfTabs;
    }
}
