/*
 * Lists an exam timetable fetched from the school server and lets the user open its attachment in
 * another app. onCreate reads the parent, student-details, student and management sessions plus
 * the launching intent's extras, then picks one set of class, student and division ids. When
 * opened from a notification it uses the intent's ids; otherwise it uses the ids of whichever
 * session matches the user type. gettestexamtt sends those ids with key_actstatus, fills
 * examttlist and downloadpath from the reply, and binds testexamadapter to the ListView, so the
 * download button only has a path once a reply has arrived.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetTextExamTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.TestExamTTResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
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

public class StudyExamTT extends AppCompatActivity {

    /**
     * Taken from the key_actstatus extra and sent as the first parameter of every timetable
     * request.
     */
    String actstatus;
    ListView lst_examtt;
    private testexamadapter adapter;
    private ArrayList<AttendancePojo> examttlist;
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;
    String usertype, utype;
    /**
     * downloadpath stays null until the first successful reply sets it.
     */
    String muserid = "", musername = "", musermobile = "", musertype = "", downloadpath;
    ManagementSession session4;
    /**
     * Cls_Id, Std_Id1 and Cls_Div_Id come from StudentDetails and serve the Parent case, while
     * Cls_Id1, Std_Id and Cls_Div_Id1 come from StudentSession and serve the Student case.
     */
    String Cls_Id = "";
    String Cls_Id1;
    String Std_Id = "";
    String Cls_Div_Id1 = "", Std_Id1 = "";
    String Cls_Div_Id = "";
    private Tracker mTracker;
    private static final String TAG = "StudyExamTT";
    private String name = "StudyExamTT Screen";
    String UserId = "";
    /**
     * Filled from the launching intent; getString with a default of "" turns absent keys into
     * empty strings.
     */
    String Intent_StdId = null, Intent_DivId = null, Pagename = null, Intent_ClsId = null;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String filepath;
    File destinationFile;
    private int STORAGE_PERMISSION_CODE = 23;
    Button imgbtn_examttdownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_exam_tt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_view_timetable);
        // The cast requires the app's Application object to be a GoogleAnalyticsApplication.
        mTracker = ((GoogleAnalyticsApplication) StudyExamTT.this.getApplication()).getDefaultTracker();
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user1 = session.getParentDetails();
        usertype = user1.get("pusertype");
        UserId = user1.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Std_Id1 = user2.get("sduserid");
        Cls_Div_Id = user2.get("sddiv");


        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user = session1.getStudentDetails();
        utype = user.get("susertype");
        Cls_Id1 = user.get("scid");
        Std_Id = user.get("suserid");
        Cls_Div_Id1 = user.get("sdiv");

        // The management session is read only for its user type, which selects the
        // Management/Teacher branch below.
        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> user4 = session4.getManagementDetails();
        musertype = user4.get("manageusertype");
        musermobile = user4.get("managemobile");
        musername = user4.get("managefname");
        muserid = user4.get("manageuserid");


        lst_examtt = (ListView) findViewById(R.id.lst_examtt);
        imgbtn_examttdownload = (Button) findViewById(R.id.imgbtn_examttdownload);

        getIntent();
        // Every launch must carry extras, because b is used without a null check.
        Bundle b = this.getIntent().getExtras();
        Pagename = b.getString("key_pagename", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_StdId = b.getString("key_stdid", "");
        Intent_DivId = b.getString("key_cls_div_id", "");

        Intent intent4 = getIntent();
        // Read from the intent directly and null when the extra is absent; it is passed on to the
        // request unchanged.
        String val = intent4.getStringExtra("key_actstatus");
        actstatus = val;

        imgbtn_examttdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try

                {
                    // A path containing http passes both tests, since https contains http. A null
                    // path throws here, and the catch below shows the same No Attachment text.
                    if (downloadpath.contains("https") || downloadpath.contains("http")) {
                        // ACTION_VIEW hands the link to an installed app that can view it.
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(downloadpath));
                        startActivity(i);
                    } else {
                        Toast.makeText(
                                StudyExamTT.this.getApplicationContext(),
                                "No Attachment",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (
                        Exception e)

                {
                    // Also catches failures from startActivity, such as no app being able to open
                    // the link.
                    Toast.makeText(
                            StudyExamTT.this.getApplicationContext(),
                            "No Attachment",
                            Toast.LENGTH_LONG).show();
                }
            }
        });


        // A non-empty page name other than Notification loads nothing at all.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {

                // From a notification, parents and students both use the intent's ids, so the two
                // calls are identical, and the request is sent twice if both types match.
                if (!usertype.equals("")&& usertype.equals("Parent")) {
                    gettestexamtt(actstatus, Intent_ClsId, Intent_StdId, Intent_DivId);
                }

                if (!utype.equals("") && utype.equals("Student")) {
                    gettestexamtt(actstatus, Intent_ClsId, Intent_StdId, Intent_DivId);
                }
            }

        } else {
            if (!usertype.equals("")&& usertype.equals("Parent")) {
                // Parents use the StudentDetails ids, so here Std_Id1 and not Std_Id is the
                // student id.
                gettestexamtt(actstatus, Cls_Id, Std_Id1, Cls_Div_Id);
            }

            if (!utype.equals("") && utype.equals("Student")) {
                gettestexamtt(actstatus, Cls_Id1, Std_Id, Cls_Div_Id1);
            }

            // Management and teachers have no student or division, so both go to "" and the class
            // comes from the intent extra. They are only handled outside the notification branch.
            if (musertype.equals("Management") || musertype.equals("Teacher")) {
                // These lines overwrite the fields themselves, so anything reading Std_Id or
                // Cls_Div_Id1 afterwards, such as the student branch of onResume, sees empty
                // strings.
                Std_Id = "";
                Cls_Div_Id1 = "";
                gettestexamtt(actstatus, Intent_ClsId, Std_Id, Cls_Div_Id1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The parent branch logs the parent id together with the StudentDetails student id, while
        // the student branch logs only the student session id.
        if (!usertype.equals("")&& usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(UserId + " " + Std_Id1 + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!utype.equals("")&& utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Fetches the timetable for one activity status, class, student and division; the argument
     * order here differs from the callers' field names, so callers must pass class, then student,
     * then division.
     */
    private void gettestexamtt(String actstatus, String cls_id, String std_id, String cls_div_id) {

        // The dialog is not cancelable, so the user waits until a callback dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetTextExamTTApi apiService = retrofit.create(GetTextExamTTApi.class);

        Call<TestExamTTResponse> call = apiService.authenticate(actstatus, cls_id, std_id, cls_div_id);
        call.enqueue(new Callback<TestExamTTResponse>() {

            @Override
            public void onResponse(Call<TestExamTTResponse> call, Response<TestExamTTResponse> response) {

                loading.dismiss();

                TestExamTTResponse response1 = response.body();

                // An empty array gives size 0, which takes the else branch. A null body or null
                // array leaves the list empty and takes the same branch.
                examttlist = new ArrayList<AttendancePojo>();
                if (response1 != null && response1.getEtime() != null) {
                    examttlist.addAll(Arrays.asList(response1.getEtime()));
                }
                // Replaced on each successful reply from the new list; a failed request leaves the
                // previous path in place.
                downloadpath = AttendancePojo.firstAttachment(examttlist);

                Log.i("hello", examttlist + "  -hi - " + examttlist.size());
                if (examttlist != null && examttlist.size() > 0) {
                    // The adapter receives the same list object as the examttlist field.
                    adapter = new testexamadapter(examttlist);
                    lst_examtt.setAdapter(adapter);
                }else {
                    Toast.makeText(StudyExamTT.this, "No timetable available", Toast.LENGTH_LONG).show();
                    // With no rows there is no attachment, so the download button is hidden.
                    imgbtn_examttdownload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TestExamTTResponse> call, Throwable t) {

                //Dismissing the loading progressbar
                loading.dismiss();

                call.cancel();

                // Failure shows a network message, unlike the empty-reply toast, so the two cases
                // stay distinguishable.
                Toast.makeText(StudyExamTT.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Binds timetable rows into the shared classtt_list row layout and keeps its own reference to
     * the list it was given.
     */
    private class testexamadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> examttlist;

        public testexamadapter(ArrayList<AttendancePojo> examttlist) {
            this.examttlist = examttlist;
        }

        @Override
        public int getCount() {
            return examttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return examttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first bind and reused; recycled rows skip inflation
            // but are refilled below.
            if (inflater == null)
                inflater = getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.classtt_list, null);

            TextView tv_clsttday = (TextView) convertView.findViewById(R.id.tv_clsttday);
            TextView tv_clsttteachname = (TextView) convertView.findViewById(R.id.tv_clsttteachname);
            TextView tv_clsttlectno = (TextView) convertView.findViewById(R.id.tv_clsttlectno);
            TextView tv_clsttsub = (TextView) convertView.findViewById(R.id.tv_clsttsub);
            TextView tv_clstttimefrom = (TextView) convertView.findViewById(R.id.tv_clstttimefrom);
            TextView tv_clstttimeto = (TextView) convertView.findViewById(R.id.tv_clstttimeto);
            AttendancePojo user = examttlist.get(position);

            // Fields land in views by position rather than by id name: Sub_Name fills tv_clsttday,
            // Date_From fills tv_clsttteachname, Time_From and Time_To fill tv_clsttlectno and
            // tv_clsttsub, and Act_Day and Act_Remark fill the two time views.
            tv_clsttday.setText(user.getSub_Name());
            tv_clsttteachname.setText(user.getDate_From());
            tv_clsttlectno.setText(user.getTime_From());
            tv_clsttsub.setText(user.getTime_To());
            tv_clstttimefrom.setText(user.getAct_Day());
            tv_clstttimeto.setText(user.getAct_Remark());
            return convertView;
        }


    }
}
