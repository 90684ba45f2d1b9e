/*
 * Pager adapter whose page count is numbOfTabs and whose titles come from the titles array. Every
 * position gets a new HolidayCalendarTab with no arguments, so all pages are built the same way.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvenia.school.airsonenglishschool.HolidayCalendarTab;

/**
 * Pages of the holiday screen: every page is a holiday calendar, titled from titles.
 */
public class ViewPagerAdapterHoliday extends FragmentStatePagerAdapter {

    CharSequence titles[];
    int numbOfTabs;

    public ViewPagerAdapterHoliday(FragmentManager fm, CharSequence titles[], int numbOfTabs) {
        super(fm);
        this.titles = titles;
        this.numbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this when a page has no saved fragment, so a page that
        // was destroyed comes back as a new instance.
        return new HolidayCalendarTab();
    }

    @Override
    public int getCount() {
        return numbOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least numbOfTabs entries, since position runs from 0 to numbOfTabs -
        // 1.
        return titles[position];
    }
}
