/*
 * Shows the fees layout under a toolbar with a white background and a blue title, and fetches the
 * application's default analytics tracker. Unlike FeeReceipts, onCreate loads no data and sends no
 * analytics hit.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;

public class FeesActivity extends AppCompatActivity {
    private static final String TAG = "FeesActivity";
    LinearLayout linear_primary, linear_secondaryeight, linear_secondarynine, linear_juniorclg, linear_paradise;
    String uid, usertype, sid, utype;
    String Std_Id = "", Cls_Id, Cls_Div_Id, Cls_Id1, Cls_Div_Id1;
    ParentSession session;  //ParentSession is the class name
    StudentSession session1;
    StudentDetails session2;
    private Tracker mTracker;
    private String name = "FeesActivity Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getDrawable on a color resource yields a flat color drawable, which becomes the toolbar
        // background.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // The cast requires the running Application to be GoogleAnalyticsApplication; otherwise
        // onCreate throws a ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
    }
}
