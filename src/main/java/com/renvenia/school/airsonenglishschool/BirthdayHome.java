/*
 * Birthday menu screen whose three buttons open today's birthdays, the birthday inbox and upcoming
 * birthdays, recording each click in a Google Analytics tracker by putting the event text into the
 * client id. onCreate reads the parent and student sessions from their session classes into fields
 * that later build those client ids. onResume sends a screen view only when the stored type is
 * Parent or Student. The date seven days ahead is only printed to standard output and is not used
 * anywhere else.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class BirthdayHome extends AppCompatActivity {

    Button btn_wishb, btn_inboxb, btn_upcomingbday;

    ParentSession session;
    String fname, lname;
    String usertype = "";
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "";
    StudentSession session2;
    String stype;
    private static final String TAG ="BirthdayHome";
    private Tracker mTracker;
    private String name = "BirthdayHome Screen";
    private String name1 = "Birthday Main Page Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        setTitle(R.string.title_birthday);

        //analytics
        GoogleAnalyticsApplication app = (GoogleAnalyticsApplication) getApplication();
        // The tracker comes from the application object, so every screen using getDefaultTracker
        // shares it.
        mTracker = app.getDefaultTracker();


        //Using getTime and date add methods add seven days to the date

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        // Adding to DAY_OF_YEAR rolls over months and years, e.g. 28 December becomes 4 January.
        cal.add(Calendar.DAY_OF_YEAR, 7);
        Date date1 = cal.getTime();

        System.out.println(date1);


        //parent shared pref
        session = new ParentSession(getApplicationContext());
        // Parent details are stored under "p"-prefixed keys; usertype decides the Parent branch in
        // onResume.
        HashMap<String, String> usersp = session.getParentDetails();
        usertype = usersp.get("pusertype");
        fname = usersp.get("pfname");
        lname = usersp.get("plname");
        User_Id = usersp.get("puserid");


        //student shared pref
        session2 = new StudentSession(getApplicationContext());
        final HashMap<String, String> usersd = session2.getStudentDetails();
        // Student details use "s"-prefixed keys; stype decides the Student branch in onResume.
        Std_Id = usersd.get("suserid");
        stype = usersd.get("susertype");

        //initialisation
        btn_wishb = (Button) findViewById(R.id.btn_wishb);
        btn_inboxb = (Button) findViewById(R.id.btn_inboxb);
        btn_upcomingbday = (Button) findViewById(R.id.btn_upcomingbday);


        //onclicks

        btn_wishb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RetrieveBirthdays.class);
                startActivity(intent);
                // The client id is set after the new screen is launched and is only carried by
                // hits sent later.
                mTracker.setClientId(User_Id+ " " +Std_Id+ "  Click event : Viewed today's birthdays ");

            }
        });


        btn_inboxb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BirthdayInboxSent.class);
                startActivity(intent);
                mTracker.setClientId(User_Id+ " " +Std_Id+ "  Click event : Viewed birthday inbox ");
            }
        });


        btn_upcomingbday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UpcomingBirthdays.class);
                startActivity(intent);
                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Viewed upcoming birthdays ");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A parent's client id combines the parent user id with the student id.
        if (!usertype.equals(""))
        {if(usertype.equals("Parent")){
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " +  name1);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }}
        // A student's client id carries only the student id, since there is no parent user id for
        // that branch.
        if (!stype.equals("")) {
            if (stype.equals("Student"))
            {mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id+ " " +  name1);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }}

    }
}
