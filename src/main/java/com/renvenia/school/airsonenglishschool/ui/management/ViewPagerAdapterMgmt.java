/*
 * Supplies numbOfTabs pages to a view pager, each a new CompactCalendarTabMgmt whatever its
 * position, with tab titles read from the given array by position.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapterMgmt extends FragmentStatePagerAdapter {

    CharSequence titles[];
    int numbOfTabs;
    public ViewPagerAdapterMgmt(FragmentManager fm,CharSequence titles[], int numbOfTabs) {
        super(fm);
        this.titles = titles;
        this.numbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int i) {
        return new CompactCalendarTabMgmt();
    }

    @Override
    public int getCount() {
        return numbOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least numbOfTabs entries, or this index goes out of bounds.
        return titles[position];
    }
}
