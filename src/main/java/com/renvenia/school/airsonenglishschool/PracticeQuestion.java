/*
 * Lists practice-question activities fetched from the school server for a class, division and
 * student, and opens the attachment of a chosen row. onCreate reads the parent, selected-student
 * and student sessions plus the intent extras, then picks the query ids: from the intent when the
 * page name is "Notification", otherwise from the session of the logged-in role.
 * getpracticequestions sends a Retrofit request in the background; its response fills
 * practicequestionlist and the list adapter, and the download button later reads that same list to
 * build a view intent. onResume sends one analytics screen hit per matching role.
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

import com.renvenia.school.airsonenglishschool.api.GetPracticeQuestionApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.QuestionDetailResponse;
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

public class PracticeQuestion extends AppCompatActivity {

    // Session
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;

    // Google Analytics
    private Tracker mTracker;
    /**
     * Ids passed in by the caller; they are used instead of the session values only when Pagename
     * is "Notification".
     */
    String Pagename = null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;
    private String name = "PracticeQuestion Screen";

    // Connection Detector
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    // LogCat
    private static final String TAG = "PracticeQuestion";

    // Json Array
    private ArrayList<AttendancePojo> practicequestionlist;
    private ListView lst_viewpracticeque;
    // Adapter
    private questionlistadapter adapter;

    String usertype, utype, User_Id, Std_Id, Cls_Id, Cls_Id1, Std_Id1 = "", Cls_Div_Id = "", Cls_Div_Id1 = "";

    // Buttons
    Button btn_downloadpractque;

    // File load
    String filepath;
    /**
     * filepath is written both by the adapter while rows are drawn and by the download click
     * handler, which recomputes it from the chosen row before using it.
     */
    File destinationFile;
    private int STORAGE_PERMISSION_CODE = 23;

    String actstatus,actcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_question);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        setTitle(R.string.title_activity_practice_question);

        // Google Analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        // Initialization
        lst_viewpracticeque = (ListView) findViewById(R.id.lst_viewpracticeque);
        btn_downloadpractque = (Button) findViewById(R.id.btn_downloadpractque);
        // Single-choice mode makes a tapped row stay checked, so getCheckedItemPosition in the
        // download handler can find it.
        lst_viewpracticeque.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Session
        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");                                                                //UserId

        // Initialization
        session2 = new StudentDetails(getApplicationContext());

        HashMap<String, String> user1 = session2.getStudentDetails1();
        Cls_Id = user1.get("sdcid");                                                                 // Class Id
        Std_Id1 = user1.get("sduserid");                                                             // Std Id
        Cls_Div_Id = user1.get("sddiv");

        session1 = new StudentSession(getApplicationContext());

        HashMap<String, String> user2 = session1.getStudentDetails();
        utype = user2.get("susertype");
        Cls_Id1 = user2.get("scid");                                                                // Class Id
        Std_Id = user2.get("suserid");                                                             // StD Id
        Cls_Div_Id1 = user2.get("sdiv");

        getIntent();
        Bundle gts1 = getIntent().getExtras();
        // A missing extra becomes "" through the default argument, so a missing page name falls
        // through to the session branch.
        Pagename = gts1.getString("key_pagename", "");
        Intent_ClsId = gts1.getString("key_clsid", "");
        Intent_DivId = gts1.getString("key_cls_div_id", "");
        Intent_StdId = gts1.getString("key_stdid", "");

        Intent in = getIntent();
        // The activity code and status always come from the intent, in both branches, and are
        // trimmed before they are sent to the server.
        actcode = in.getStringExtra("key_actcode").trim().toString();
        actstatus = in.getStringExtra("key_actstatus").trim().toString();

        if (Pagename.equals("Notification")) {
            // Parent
            // Notification alert
            if (!usertype.equals("")) {
                if (usertype.equals("Parent")) {
                    getpracticequestions(Intent_ClsId, actstatus, actcode, Intent_DivId, Intent_StdId);
                }
            }

            // Student
            if (!utype.equals("")) {
                if (utype.equals("Student")) {
                    getpracticequestions(Intent_ClsId, actstatus, actcode, Intent_DivId, Intent_StdId);
                }
            }
        } else {
            // Not-Notification alert
            if (!usertype.equals("")) {
                if (usertype.equals("Parent")) {
                    // A parent queries with the selected student's class, division and id from the
                    // StudentDetails store.
                    getpracticequestions(Cls_Id, actstatus, actcode, Cls_Div_Id, Std_Id1);
                }
            }

            // Student
            if (!utype.equals("")) {
                if (utype.equals("Student")) {
                    // A student queries with their own class, division and id from the
                    // StudentSession store.
                    getpracticequestions(Cls_Id1, actstatus, actcode, Cls_Div_Id1, Std_Id);
                }
            }
        }
        btn_downloadpractque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // filepath is the attachment of the row the user chose, or of the only row
                    // when just one is listed. It is null when no row is chosen.
                    int pos = lst_viewpracticeque.getCheckedItemPosition();
                    if (pos == ListView.INVALID_POSITION && practicequestionlist != null && practicequestionlist.size() == 1) {
                        pos = 0;
                    }
                    // The bounds check also yields null while the list has not been loaded yet, so
                    // an early tap shows "No Attachment" instead of reading past the list.
                    filepath = (pos >= 0 && practicequestionlist != null && pos < practicequestionlist.size())
                            ? practicequestionlist.get(pos).getAttachment_Path() : null;
                    if (filepath == null || filepath.equals("")) {
                        Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                    } else {
                        Log.i("Path ", "Filepath    " + filepath);
                        // Hands the attachment URI to whatever app can view it; if no app can,
                        // startActivity throws and the catch below shows "No Attachment".
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(filepath));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                // Set screen name.
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                // Sending Data to Google Analytics.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                // Set screen name.
                mTracker.setScreenName(name);
                // Sending Data to Google Analytics.
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    // Get Practice Question
    private void getpracticequestions(String clsid, String actStatus, String actCode, String divid, String stdid) {
        // The dialog cannot be cancelled by the user, so both callbacks below must dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        // The base URL ends with a slash, as Retrofit requires for the relative endpoint paths
        // declared in the interface; a new Retrofit instance is built on every call.
        String BASE_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetPracticeQuestionApi api = retrofit.create(GetPracticeQuestionApi.class);           // Interface name

        // The argument order (class, status, code, division, student) must match the parameter
        // order of GetPracticeQuestionApi.authenticate.
        Call<QuestionDetailResponse> call = api.authenticate(clsid, actStatus, actCode, divid, stdid);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<QuestionDetailResponse>() {
            @Override
            public void onResponse(Call<QuestionDetailResponse> call, Response<QuestionDetailResponse> response) {
                loading.dismiss();

                // body() is null for a non-2xx response, which lands in the "No data" branch just
                // like an empty payload.
                QuestionDetailResponse jsonResponse = response.body();

                if (jsonResponse != null && jsonResponse.getPracticeq() != null) {
                    // The response array is copied into a list that the adapter and the download
                    // handler share, so both see the same rows and positions.
                    practicequestionlist = new ArrayList<>(Arrays.asList(jsonResponse.getPracticeq()));
                    adapter = new questionlistadapter(practicequestionlist);
                    lst_viewpracticeque.setAdapter(adapter);
                    lst_viewpracticeque.setVisibility(View.VISIBLE);
                    btn_downloadpractque.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(PracticeQuestion.this, "No data", Toast.LENGTH_LONG).show();
                    // Only the button is hidden here; the list view keeps whatever adapter it
                    // already had.
                    btn_downloadpractque.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<QuestionDetailResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(PracticeQuestion.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    // Adapter
    private class questionlistadapter extends BaseAdapter {

        private LayoutInflater inflater;

        /**
         * Holds the same list object as the activity field of the same name, passed in by the
         * constructor.
         */
        private ArrayList<AttendancePojo> practicequestionlist;

        public questionlistadapter(ArrayList<AttendancePojo> practicequestionlist) {
            this.practicequestionlist = practicequestionlist;
        }

        @Override
        public int getCount() {
            return practicequestionlist.size();
        }

        @Override
        public Object getItem(int position) {
            return practicequestionlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched once, on the first row drawn, and then reused.
            if (inflater == null) {
                inflater = getLayoutInflater();
            }
            // A recycled row view is reused as is, so every text field is reset below to avoid
            // showing an earlier row's data.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_practicelist, null);
            }
            TextView tv_teachername = (TextView) convertView.findViewById(R.id.tv_practiceteachername);
            TextView tv_subname = (TextView) convertView.findViewById(R.id.tv_practicesubname);
            TextView tv_actstatus = (TextView) convertView.findViewById(R.id.tv_detailpracticeactstatus);
            TextView tv_Actdesc = (TextView) convertView.findViewById(R.id.tv_practicequestno);
            TextView tv_actremarks = (TextView) convertView.findViewById(R.id.tv_practicequestion);

            // getting question data for the row
            AttendancePojo m = practicequestionlist.get(position);

            // Shows first and last name joined by one space, e.g. "first" and "last" become "first
            // last".
            tv_teachername.setText(m.getTch_FName() + " " + m.getTch_LName());
            tv_subname.setText(m.getSub_Name());
            tv_actstatus.setText(m.getAct_Status());
            tv_Actdesc.setText(m.getAct_Desc());
            tv_actremarks.setText(m.getAct_Remark());

            // File path
            filepath = m.getAttachment_Path();

            return convertView;
        }
    }

}
