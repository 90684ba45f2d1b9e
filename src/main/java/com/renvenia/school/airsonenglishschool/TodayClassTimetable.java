/*
 * Shows today's class timetable for the logged-in parent's child or for a logged-in student.
 * onCreate reads three session stores and formats today's day name in English. It shows that name,
 * then calls gettodayclasstt once for each user type that matches. gettodayclasstt makes an
 * asynchronous Retrofit request. When the status is "1" it fills the list through ClassTTadapter;
 * when it is "0" it shows a no-timetable message. The adapter uses the same dayOfTheWeek field to
 * pick which day's subject each row shows. onResume sends an analytics screen view whose client id
 * depends on the user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetAcademicTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayClassTimetable extends AppCompatActivity {
    private static final String TAG = "TodayClassTimetable";
    /**
     * Class, division and user id of the child chosen in StudentDetails, used on the parent path.
     */
    String Cls_Id="",Cls_Div_Id="",Std_Id;
    /**
     * The same ids from StudentSession, used on the student path.
     */
    String Cls_Id1="",Cls_Div_Id1="",Std_Id1;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    String usertype;
    String utype;
    ListView lst_todayclasstt;
    private ArrayList<AttendancePojo> todayttlist;
    private ClassTTadapter adapter;
    /**
     * Request type sent as the first API argument.
     */
    String Type="ClassTimeTable";
    TextView tv_ttstatus;
    /**
     * The day name is English whatever the device's locale, as getView compares it with English
     * names and the server expects them.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    /**
     * Captured when the activity instance is created, so the day name stays fixed while this
     * instance lives.
     */
    Date d = new Date();
    String dayOfTheWeek;
    TextView tv_todaydayname;
    private Tracker mTracker;
    private String name = "Today ClassTimetable Screen";
    String User_Id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_class_timetable);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        lst_todayclasstt=(ListView) findViewById(R.id.lst_todayclasstt);
        // The list and the status text both start hidden. The response decides which one appears.
        lst_todayclasstt.setVisibility(View.GONE);
        tv_todaydayname=(TextView) findViewById(R.id.tv_todaydayname);
        tv_ttstatus=(TextView) findViewById(R.id.tv_ttstatus);
        tv_ttstatus.setVisibility(View.GONE);
        session =new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 =new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Cls_Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");

        session1 =new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        utype = user1.get("susertype");
        Cls_Id1 = user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        Std_Id1 = user1.get("suserid");
        // This field is shown in the header, sent to the server, and read later by
        // ClassTTadapter.getView, so all three agree on the day.
        dayOfTheWeek = sdf.format(d);
        tv_todaydayname.setText(dayOfTheWeek);

        // Parent path: sends the child's ids taken from StudentDetails.
        if(!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                gettodayclasstt(Type, Cls_Id, Cls_Div_Id, Std_Id, dayOfTheWeek);
            }
        }
        // Checked independently of the parent test, so if both sessions hold their types, two
        // requests are sent and the later response sets the list.
        if(!utype.equals("")) {
            if (utype.equals("Student")) {

                gettodayclasstt(Type, Cls_Id1, Cls_Div_Id1, Std_Id1, dayOfTheWeek);
            }
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins the parent id, the child id and the screen name, separated
                // by spaces.
                mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if(!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                // The student path uses the student id and the screen name only.
                mTracker.setClientId(Std_Id1+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    private void gettodayclasstt(String type, String cls_Id, String cls_Div_Id, String std_Id, final String dayOfTheWeek) {
        // A new Retrofit instance is built on every call, with the base URL from
        // ApiUtils.schoolServer plus the versioned path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //Creating an object of our api interface
        GetAcademicTTApi api = retrofit.create(GetAcademicTTApi.class);
        Call<AcademicTTResponse> call = api.authenticate(type,cls_Id,cls_Div_Id,std_Id,dayOfTheWeek);
        // enqueue runs the request off the main thread. Retrofit on Android delivers the callbacks
        // on the main thread, which lets them update views directly.
        call.enqueue(new Callback<AcademicTTResponse>() {
            @Override
            public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {
                AcademicTTResponse s = response.body();
                // A response without a parsed body, such as an HTTP error, gets the generic toast
                // and leaves the views unchanged.
                if (s == null) {
                    Toast.makeText(TodayClassTimetable.this, "Something went wrong!",Toast.LENGTH_LONG).show();
                    return;
                }
                String status=s.success;
                // A status of "1" shows the list. Leading or trailing spaces in success are
                // ignored because of trim.
                if(status.trim().equals("1")) {
                    tv_ttstatus.setVisibility(View.GONE);
                    lst_todayclasstt.setVisibility(View.VISIBLE);
                    AttendancePojo[] mPreviewImgRespon = s.getCtime();
                    // The array is copied into a new ArrayList, and a new adapter replaces any
                    // earlier one.
                    todayttlist = new ArrayList<AttendancePojo>(Arrays.asList(mPreviewImgRespon));

                    adapter = new ClassTTadapter(todayttlist);
                    lst_todayclasstt.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                // "0" shows the message instead. Any other status changes no view, so both stay as
                // they were.
                if (status.trim().equals("0")) {
                    tv_ttstatus.setVisibility(View.VISIBLE);
                    lst_todayclasstt.setVisibility(View.GONE);
                    tv_ttstatus.setText("No timetable for today");
                }
            }
            @Override
            public void onFailure(Call<AcademicTTResponse> call, Throwable throwable) {
                // The failure is shown as the same toast used for an empty body.
                call.cancel();
                Toast.makeText(TodayClassTimetable.this, "Something went wrong!",Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Adapts the list of AttendancePojo rows from the response; each row shows one subject in
     * tt_item.
     */
    private class ClassTTadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> todayttlist;
        private LayoutInflater inflater; //inflates the tt_item layout

        public ClassTTadapter(ArrayList<AttendancePojo> todayttlist) {
            this.todayttlist = todayttlist;
        }
        @Override
        public int getCount() {
            return todayttlist.size();
        }
        @Override
        public Object getItem(int position) {
            return todayttlist.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once, on the first getView, and reused after that.
            if (inflater == null) inflater = getLayoutInflater();
            // A recycled row view is reused and only inflated when the list offers none.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.tt_item, null);
            TextView tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);

            // dayOfTheWeek here is the activity's field, which onCreate set before any request was
            // made.
            AttendancePojo bean = todayttlist.get(position);
            // Monday to Saturday have a branch. On any other day name, tv_sub is not set and
            // keeps its inflated or recycled text.
            if(dayOfTheWeek.equals("Monday"))
            {
                tv_sub.setText(bean.getMonday());
            }
            if(dayOfTheWeek.equals("Tuesday"))
            {
                tv_sub.setText(bean.getTuesday());
            }
            if(dayOfTheWeek.equals("Wednesday"))
            {
                tv_sub.setText(bean.getWednesday());
            }
            if(dayOfTheWeek.equals("Thursday"))
            {
                tv_sub.setText(bean.getThursday());
            }
            if(dayOfTheWeek.equals("Friday"))
            {
                tv_sub.setText(bean.getFriday());
            }
            if(dayOfTheWeek.equals("Saturday"))
            {
                tv_sub.setText(bean.getSaturday());
            }
            return convertView;
        }
    }
}
