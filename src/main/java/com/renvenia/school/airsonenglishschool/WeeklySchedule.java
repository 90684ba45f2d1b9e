package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetWeekScheduleApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//this is the activity class which is used to display weekly test schedule for selected month using listview
public class WeeklySchedule extends AppCompatActivity {
    private static final String TAG = "WeeklySchedule";
    ListView lst_weekschedule;
    //AttendancePojo is the model class for the parsed json response
    //weekmonthschedulelist is the array list of the weekly schedule entries from the server
    private ArrayList<AttendancePojo> weekmonthschedulelist;
    //Weekscheduleadapter Adapter class implementation to show as listview of each item
    private Weekscheduleadapter adapter;
    //button
    Button btn_week_june, btn_week_july, btn_week_aug, btn_week_sept, btn_week_nov, btn_week_dec, btn_week_jan, btn_week_feb;
    //string for month name
    String monthname;
    //declare tracker object
    private Tracker mTracker;
    //screen name for which i have created
    private String name = "Weekly Schedule Screen";
    //student id, parent id, student type- student, parent type- Parent, class id,division id,class id1,Division id1 for fetch or store data on server
    String utype, usertype, User_Id = "", Std_Id, Std_Id1, Cls_Id = "", Cls_Div_Id = "", Cls_Id1 = "", Cls_Div_Id1 = "";
    //session class for parent
    ParentSession session;
    //session class for student
    StudentSession session1;
    StudentDetails session2;

    //this will get called first time when activity starts
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_schedule);
        //to get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //create tracker object
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        //use findviewById  to use the widget on xml
        lst_weekschedule = (ListView) findViewById(R.id.lst_weekschedule);
        // to get month name passed from the previous screen, eg-June,July,August,etc
        monthname = getIntent().getStringExtra("monthname");
        //to get first three letter of month name
        monthname = monthname.substring(0, 3);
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
        // The parent's class id comes from StudentDetails (sdcid), and the student's comes from
        // StudentSession (scid) further down.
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
        //check user type is equals parent
        if (!usertype.equals("")) {
            // monthname has already been cut to its first three characters, e.g. "September"
            // becomes "Sep". That short form and the class id are what the server is queried with.
            if (usertype.equals("Parent")) {
                //called getweekschedule method to get weekly test schedule of selected month for selected class
                getweekschedule(monthname, Cls_Id);
            }
        }
        //check student type is equals Student
        if (!utype.equals("")) {
            // This is independent of the parent check. If both sessions hold a matching type, two
            // requests are made and whichever response arrives last sets the list.
            if (utype.equals("Student")) {
                //called getweekschedule method to get weekly test schedule of selected month for selected class
                getweekschedule(monthname, Cls_Id1);
            }
        }
    }

    //onResume will be called after call of onCreate() and onStart()
    //sends the screen view of the logged in parent or student to google analytics
    @Override
    protected void onResume() {
        super.onResume();
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                //send the screen view to google analytics
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Fetches the schedule for one month and class. The dialog is created not cancelable, so every
     * callback path has to dismiss it. A new Retrofit instance is built on each call.
     */
    private void getweekschedule(String monthname, String cls_id) {
        //for displaying progress bar
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        //Creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetWeekScheduleApi api = retrofit.create(GetWeekScheduleApi.class);

        //here we are passing 2 parameters monthname,classid
        //using authenticate method from GetWeekScheduleApi interface
        Call<Canteenresponse> call = api.authenticate(monthname, cls_id);
        //Create an anonymous class for callback
        call.enqueue(new Callback<Canteenresponse>() {
            // Retrofit on Android delivers this callback on the main thread, so the list view can
            // be updated directly here.
            @Override
            public void onResponse(Call<Canteenresponse> call, Response<Canteenresponse> response) {
                //if there is any response from server
                loading.dismiss();
                //getting the body from the response of server
                Canteenresponse benefit = response.body();
                if (benefit == null || benefit.getWeekschedule() == null) {
                    return;
                }
                // The entries arrive as an array and are copied into a new list, so each response
                // replaces the earlier rows instead of adding to them.
                weekmonthschedulelist = new ArrayList<AttendancePojo>(Arrays.asList(benefit.getWeekschedule()));
                ///display the weekly schedule data in the listview using weeklyschedule adapter
                adapter = new Weekscheduleadapter(weekmonthschedulelist);
                // A new adapter is created for each response, so the list shows exactly this
                // response's entries.
                lst_weekschedule.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<Canteenresponse> call, Throwable t) {
                // The dialog is dismissed on failure too; otherwise the non-cancelable dialog
                // would stay over the screen.
                loading.dismiss();
                call.cancel();
                Toast.makeText(WeeklySchedule.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * This is the row adapter for the schedule list. It holds the list it was constructed with,
     * not the activity's field.
     */
    private class Weekscheduleadapter extends BaseAdapter {
        //to inflate the views
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> weekmonthschedulelist;

        //constructor declaration
        public Weekscheduleadapter(ArrayList<AttendancePojo> weekmonthschedulelist) {
            this.weekmonthschedulelist = weekmonthschedulelist;
        }

        @Override
        public int getCount() {
            return weekmonthschedulelist.size();
        }

        @Override
        public Object getItem(int i) {
            return weekmonthschedulelist.get(i);
        }

        //getView(int position, View convertView, ViewGroup parent) is unique method for an Adapter
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // The inflater is fetched on the first row and reused for the rows after it.
            if (inflater == null)
                inflater = getLayoutInflater();
            // A recycled row is reused when the list offers one, and a new row is inflated only
            // when view is null.
            if (view == null)
                view = inflater.inflate(R.layout.weekschedule_list, null);
            TextView weeksch_date = (TextView) view.findViewById(R.id.tv_weeksch_date);
            TextView weeksch_day = (TextView) view.findViewById(R.id.tv_weeksch_day);
            TextView weeksch_subject = (TextView) view.findViewById(R.id.tv_weeksch_subject);
            //schedule entry for this row from weekmonthschedulelist.get(position)
            AttendancePojo schedule = weekmonthschedulelist.get(i);
            //objects to set on xml view
            weeksch_date.setText(schedule.getTimePeriod());
            // The shared AttendancePojo's fields are reused on this screen: the time period fills
            // the date column, the teacher name fills the day, and monday fills the subject.
            weeksch_day.setText(schedule.getTeacherName());
            weeksch_subject.setText(schedule.getMonday());
            return view;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, so ids are not stable from one response to the
            // next.
            return i;
        }
    }
}
