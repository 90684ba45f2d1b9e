package com.renvenia.school.airsonenglishschool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvenia.school.airsonenglishschool.ui.management.CompactCalendarTab;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence titles[];
    int numbOfTabs;
    public ViewPagerAdapter(FragmentManager fm, CharSequence[] titles, int numbOfTabs1) {
        super(fm);
        this.titles = titles;
        numbOfTabs = numbOfTabs1;
    }

    /**
     * Every position gets a new CompactCalendarTab, so all tabs show the same fragment class.
     */
    @Override
    public Fragment getItem(int position) {
        CompactCalendarTab compactCalendarTab = new CompactCalendarTab();

        return compactCalendarTab;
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
