package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

//this activity class is used to get the month name of weekly test schedule
public class WeeklyHome extends AppCompatActivity {
    private static final String TAG = "WeeklyHome";
    //button
    Button btn_week_june, btn_week_july, btn_week_aug, btn_week_sept, btn_week_nov, btn_week_dec, btn_week_jan, btn_week_feb;
    //string for month name
    String monthname;
    //declare tracker object
    private Tracker mTracker;
    //screen name for which i have created
    private String name = "Weekly Test Schedule Months Screen";
    //student id, parent id, student type- student, parent type- Parent, class id,division id,class id1,Division id1 for fetch or store data on server
    String utype, usertype, User_Id = "", Std_Id, Std_Id1, Cls_Id = "", Cls_Div_Id = "", Cls_Id1 = "", Cls_Div_Id1 = "";
    //session class for parent
    ParentSession session;
    //session class for student
    StudentSession session1;
    StudentDetails session2;

    //this will get called first time when activity starts
    // it is used to create activity and ties up views and other components of the interfaces
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_home);
        //to get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //create tracker object
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        //use findviewById  to use the widget on xml
        btn_week_june = (Button) findViewById(R.id.btn_week_june);
        btn_week_july = (Button) findViewById(R.id.btn_week_july);
        btn_week_aug = (Button) findViewById(R.id.btn_week_aug);
        btn_week_sept = (Button) findViewById(R.id.btn_week_sept);
        btn_week_nov = (Button) findViewById(R.id.btn_week_nov);
        btn_week_dec = (Button) findViewById(R.id.btn_week_dec);
        btn_week_jan = (Button) findViewById(R.id.btn_week_jan);
        btn_week_feb = (Button) findViewById(R.id.btn_week_feb);
        //session class for parent
        session = new ParentSession(getApplicationContext());
        //to get the parent details stored earlier which is used to verify as 'Parent' or 'Student'.
        HashMap<String, String> user = session.getParentDetails();
        // get parent type
        usertype = user.get("pusertype");
        //get parent id which is stored in session
        User_Id = user.get("puserid");
        //session class for student
        session2 = new StudentDetails(getApplicationContext());
        //to get the student details  stored earlier
        HashMap<String, String> user22 = session2.getStudentDetails1();
        // The parent check below uses the class id from StudentDetails (sdcid), while the student
        // check uses the class id from StudentSession (scid).
        Cls_Id = user22.get("sdcid");
        Std_Id = user22.get("sduserid");
        Cls_Div_Id = user22.get("sddiv");
        //session class for student
        session1 = new StudentSession(getApplicationContext());
        //to get student login details
        HashMap<String, String> user2 = session1.getStudentDetails();
        // get student type which is like Student
        utype = user2.get("susertype");
        //get class id
        Cls_Id1 = user2.get("scid");
        //get division Id
        Cls_Div_Id1 = user2.get("sdiv");
        //get student id which is stored in session
        Std_Id1 = user2.get("suserid");
        //this code is used to check the class id and visibility of the month button
        if (!usertype.equals("")) {
            //check usertype for parent login
            if (usertype.equals("Parent")) {
                // For class id "23", only the July, August and September buttons are left as laid
                // out. For "22", every month except June is left. Any other class id keeps all
                // eight.
                if (Cls_Id.equals("23")) {
                    btn_week_june.setVisibility(View.GONE);
                    btn_week_nov.setVisibility(View.GONE);
                    btn_week_dec.setVisibility(View.GONE);
                    btn_week_jan.setVisibility(View.GONE);
                    btn_week_feb.setVisibility(View.GONE);
                } else if (Cls_Id.equals("22")) {
                    btn_week_june.setVisibility(View.GONE);
                }
            }
        }
        //check utype for student login
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                // This is the same month rule applied to the student's class id, so both login
                // types see the same months for the same class.
                if (Cls_Id1.equals("23")) {
                    btn_week_june.setVisibility(View.GONE);
                    btn_week_nov.setVisibility(View.GONE);
                    btn_week_dec.setVisibility(View.GONE);
                    btn_week_jan.setVisibility(View.GONE);
                    btn_week_feb.setVisibility(View.GONE);
                } else if (Cls_Id1.equals("22")) {
                    btn_week_june.setVisibility(View.GONE);
                }
            }
        }
        //set onclick listener to june month button
        btn_week_june.setOnClickListener(new View.OnClickListener() {
            // WeeklySchedule keeps only the first three characters of this label, so every month
            // label has to begin with its three-letter form, e.g. "June" is queried as "Jun".
            @Override
            public void onClick(View view) {
                // to get june month button text in string monthname
                monthname = btn_week_june.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass june month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to july month button
        btn_week_july.setOnClickListener(new View.OnClickListener() {
            // This listener is the same as June's; only the button whose label is read differs.
            // The remaining month listeners follow the same pattern.
            @Override
            public void onClick(View view) {
                // to get july month button text in string monthname
                monthname = btn_week_july.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass july month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to aug month button
        btn_week_aug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get aug month button text in string monthname
                monthname = btn_week_aug.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass aug month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to sept month button
        btn_week_sept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get sept month button text in string monthname
                monthname = btn_week_sept.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass sept month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to nov month button
        btn_week_nov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get nov month button text in string monthname
                monthname = btn_week_nov.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass nov month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to dec month button
        btn_week_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get dec month button text in string monthname
                monthname = btn_week_dec.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass dec month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to jan month button
        btn_week_jan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get jan month button text in string monthname
                monthname = btn_week_jan.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass jan month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
        //set onclick listener to feb month button
        btn_week_feb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get feb month button text in string monthname
                monthname = btn_week_feb.getText().toString();
                // declaring the intent to perform navigation from this screen to next screen
                Intent in = new Intent(WeeklyHome.this, WeeklySchedule.class);
                //to pass feb month button text to WeeklySchedule screen
                in.putExtra("monthname", monthname);
                //to start new intent
                startActivity(in);
            }
        });
    }

    //onResume will be called after call of onCreate() and onStart()
    //sends the screen view of the logged in parent or student to google analytics
    @Override
    protected void onResume() {
        super.onResume();
        // The parent and student checks are independent, so if both sessions hold a matching type,
        // two screen views are sent.
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins parent id, student id and screen name with spaces, e.g. "12
                // 34 Weekly Test Schedule Months Screen".
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                // The student client id is the student id and the screen name, e.g. "34 Weekly
                // Test Schedule Months Screen".
                mTracker.setClientId(Std_Id1 + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }
}
