/*
 * Application class that lazily creates one shared analytics tracker from the analytics_tracker
 * XML resource; every screen gets it by casting getApplication().
 */
package com.renvenia.school.airsonenglishschool;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsApplication extends MultiDexApplication {
    private Tracker mTracker;

    /**
     * Gets the default {@link Tracker} for this application.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Being synchronized, concurrent first calls still create only one tracker.
        if (mTracker == null) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker(R.xml.analytics_tracker);
        }
        return mTracker;
    }

}
