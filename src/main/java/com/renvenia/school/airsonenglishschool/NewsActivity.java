/*
 * Builds a two-tab screen in which each tab hosts a whole activity, NewsImages under "Images" and
 * NewsVideos under "Videos". The tab tags double as indicator labels, and both tabs use the same
 * icon.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class NewsActivity extends TabActivity {
    private static final String IMAGES_TAB = "Images";
    private static final String VIDEOS_TAB = "Videos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        TabHost tabhost = getTabHost();
        TabHost.TabSpec imagesTab = tabhost.newTabSpec(IMAGES_TAB);
        imagesTab.setIndicator(IMAGES_TAB, getResources().getDrawable(R.drawable.ic_event_black_24dp));
        Intent imagesIntent = new Intent(this, NewsImages.class);
        // NewsImages receives this extra; the videos intent carries none.
        imagesIntent.putExtra("key_todayhome", "InfoHome");
        imagesTab.setContent(imagesIntent);
        TabHost.TabSpec videosTab = tabhost.newTabSpec(VIDEOS_TAB);
        videosTab.setIndicator(VIDEOS_TAB, getResources().getDrawable(R.drawable.ic_event_black_24dp));
        Intent videosIntent = new Intent(this, NewsVideos.class);
        videosTab.setContent(videosIntent);
        // Tabs are added in this order, so Images is the first tab and the one shown at start.
        tabhost.addTab(imagesTab);
        tabhost.addTab(videosTab);
    }
}
