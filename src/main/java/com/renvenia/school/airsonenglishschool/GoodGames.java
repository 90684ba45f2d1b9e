/*
 * Shows a screen with a Play Store image that opens a game's store listing when tapped, through an
 * ACTION_VIEW intent. onCreate reads parent and student identities from three session stores.
 * Those ids form the analytics client id set on the tap and sent with the screen view in onResume.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoodGames extends AppCompatActivity{

    private static final String TAG = GoodGames.class.getSimpleName();
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private Tracker mTracker;
    String fname, lname, usertype="",User_Id="",stype,Tch_Id="",Std_Id="",Std_Id1="";
    private String name = "GoodGames Screen";
    ImageView img_playstore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_games);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //analytics
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        setTitle(R.string.GoodGames);

        session =new ParentSession(getApplicationContext());
        HashMap<String, String> user=session.getParentDetails();
        usertype=user.get("pusertype");
        fname=user.get("pfname");
        lname=user.get("plname");
        User_Id=user.get("puserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        Std_Id=user1.get("suserid");
        stype=user1.get("susertype");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id1 = user2.get("sduserid");

        img_playstore=(ImageView)findViewById(R.id.img_playstore);

        img_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // If no installed app can open the link, ActivityNotFoundException is swallowed.
                // Because setClientId comes after startActivity inside the try, the client id is
                // then left unchanged.
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lumoslabs.lumosity&hl=en")));
                    mTracker.setClientId(User_Id+" "+Std_Id1+" "+name+"  Click event : Viewed game on playstore");
                }
                catch (ActivityNotFoundException e)
                {
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The parent and student checks are separate, so a device with both sessions set sends two
        // hits. With parent id 7, StudentDetails id 9 and student id 5, they carry "7 9 GoodGames
        // Screen" and "5 GoodGames Screen".
        if(!usertype.equals("") && usertype.equals("Parent")) {
            //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id+" "+Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student")) {
            //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
