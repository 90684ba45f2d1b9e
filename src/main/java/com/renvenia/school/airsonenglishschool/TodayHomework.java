/*
 * Shows today's homework for one student as a list, each row giving teacher, subject, description,
 * remark and a from/to date range. onCreate takes a one-time connectivity reading and reads the
 * parent session, the selected-student details and the student session. It then reads the intent
 * extras to choose the class, division and student ids. gettodayhomework fetches the homework
 * through Retrofit and installs a new datewisehomeadapter over the returned array. Each row's
 * download button stores that row's attachment path in the shared FilePath field, and onResume
 * sends a screen-view hit for whichever user type is set.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetTodayHomeworkApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.TodayHomeworkResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayHomework extends AppCompatActivity {
private static final String TAG = TodayHomework.class.getSimpleName();
    private ArrayList<AttendancePojo> todayhomework;
    private datewisehomeadapter adapter;
    private ListView lst_today_homework;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    File destinationFile;
    ConnectionDetector cd;

    /**
     * Cls_Id, Cls_Div_Id and Std_Id come from StudentDetails and serve parents, while the ...1 ids
     * and sid come from StudentSession and serve students; usertype and utype decide which set is
     * used.
     */
    String Cls_Id="",Cls_Div_Id="", Cls_Id1="", Cls_Div_Id1="", Std_Id="", utype, usertype, uid, sid ;
    /**
     * The Intent_ ids are used only when the screen is opened from a notification, and FilePath is
     * overwritten on each download click.
     */
    String Pagename=null, Pagename1=null, Intent_ClsId=null, Intent_DivId=null, Intent_StdId=null, FilePath;
    private Tracker mTracker;
    private String name = "Today Homework Screen";
    private int STORAGE_PERMISSION_CODE=23;
    Boolean isInternetPresent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_homework);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //----------------Google--Analytics-------------------------------------------------------------
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled once at creation and is not refreshed later.
        isInternetPresent = cd.isConnectingToInternet();

        lst_today_homework = (ListView) findViewById(R.id.lst_today_homework);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails = session2.getStudentDetails1();
        Cls_Id = studentdetails.get("sdcid");
        Cls_Div_Id = studentdetails.get("sddiv");
        Std_Id = studentdetails.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        sid = student.get("suserid");

        getIntent();
        // Missing extras default to "", which matches no branch below, so no request is made.
        Bundle bundle = getIntent().getExtras();
        Pagename1 = bundle.getString("key_todayhome","");
        Pagename = bundle.getString("key_notification","");
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");

        // A notification launch requests with the ids carried in the intent rather than the stored
        // session ids.
        if(!Pagename.equals("") && Pagename.equals("Notification")){
            gettodayhomework(Intent_ClsId, Intent_DivId, Intent_StdId);
        }
        // Each matching branch starts its own request; every response replaces the adapter, so
        // when several branches match, the last response to arrive is what shows.
        if(!Pagename1.equals("") && Pagename1.equals("TodayHome")){
            if (!usertype.equals("") && usertype.equals("Parent")) {
                gettodayhomework(Cls_Id, Cls_Div_Id, Std_Id);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                gettodayhomework(Cls_Id1, Cls_Div_Id1, sid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parent hits use a client id of parent id, student id and screen name, e.g. "12 40 Today
        // Homework Screen" for uid 12 and Std_Id 40.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            //-----------------Homework--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Students are tracked under their own id and the screen name.
        if (!utype.equals("") && utype.equals("Student")) {
            //-----------------Homework--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Builds a new Retrofit client for each call, against a base URL ending in "/" as Retrofit
     * requires; the call is asynchronous, so the callback fills the list later.
     */
    private void gettodayhomework(String clsid, String divid, String stdid){
        // The dialog cannot be cancelled and is dismissed in both callbacks, so every outcome of
        // the request clears it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        final String acturl = ApiUtils.schoolServer() + "phpfiles/ver2/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(acturl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetTodayHomeworkApi service = retrofit.create(GetTodayHomeworkApi.class);
        Call<TodayHomeworkResponse> call = service.authenticate(clsid, divid, stdid);

        // Retrofit runs these callbacks on the Android main thread, so they update the dialog,
        // toast and ListView directly.
        call.enqueue(new Callback<TodayHomeworkResponse>() {
            @Override
            public void onResponse(Call<TodayHomeworkResponse> call, Response<TodayHomeworkResponse> response) {
                loading.dismiss();
                TodayHomeworkResponse loginResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx status, shows "No data" and keeps
                // the current list.
                if (loginResponse == null) {
                    Toast.makeText(TodayHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // A zero-length array yields an empty list and an empty ListView.
                todayhomework = new ArrayList<AttendancePojo>(Arrays.asList(loginResponse.getThomework()));
                adapter = new datewisehomeadapter(todayhomework);
                lst_today_homework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<TodayHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Adapter over a fixed snapshot of one response list; item ids are just positions.
     */
    private class datewisehomeadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> todayhomework;

        public datewisehomeadapter(ArrayList<AttendancePojo> homework) {
            super();
            this.todayhomework = homework;
        }

        @Override
        public int getCount() {
            return todayhomework.size();
        }

        @Override
        public Object getItem(int position) {
            return todayhomework.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched from the activity on the first bind and reused afterwards.
            if (inflater == null) {
                inflater = (LayoutInflater) getLayoutInflater();
            }
            // Only new rows are inflated and recycled views keep their old content, so every field
            // below is set again on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.homework_list, null);
            }
            TextView tv_homewrk_tchname = (TextView) convertView.findViewById(R.id.tv_homewrk_tchname);
            TextView tv_homewrk_subname = (TextView) convertView.findViewById(R.id.tv_homewrk_subname);
            TextView tv_homewrk_desc = (TextView) convertView.findViewById(R.id.tv_homewrk_desc);
            TextView tv_homewrk_lessonno = (TextView) convertView.findViewById(R.id.tv_homewrk_lessonno);
            TextView tv_homewrk_datefrom = (TextView) convertView.findViewById(R.id.tv_homewrk_datefrom);
            TextView tv_homewrk_dateto = (TextView) convertView.findViewById(R.id.tv_homewrk_dateto);
            ImageButton imgbtn_HomeworkDownload = (ImageButton) convertView.findViewById(R.id.imgbtn_homeworkdownload);

            // The listener is reattached on each bind so its captured position matches the row
            // currently shown; a click only records that row's attachment path in FilePath.
            imgbtn_HomeworkDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilePath = todayhomework.get(position).getAttachment_Path();
                }
            });

            AttendancePojo homework = todayhomework.get(position);
            // The full teacher name is first and last name joined by one space.
            tv_homewrk_tchname.setText(homework.getTch_FName() + " " + homework.getTch_LName());
            tv_homewrk_subname.setText(homework.getSub_Name());
            tv_homewrk_desc.setText(homework.getAct_Desc());
            // The lesson-number field shows the activity remark.
            tv_homewrk_lessonno.setText(homework.getAct_Remark());
            // The homework period is shown as two separate fields, the from date and the to date.
            tv_homewrk_datefrom.setText(homework.getDate_From());
            tv_homewrk_dateto.setText(homework.getDate_To());
            return convertView;
        }

    }

}
