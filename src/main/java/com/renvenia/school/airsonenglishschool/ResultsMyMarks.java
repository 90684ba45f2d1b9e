/*
 * Shows the marks of one activity for a student as a list. onCreate reads the parent and student
 * identities from the sessions, then reads from the intent a page name, a student id and an
 * activity code, and uses them to pick the student id for getmymarks. getmymarks fetches a
 * DetailMarksResponse through Retrofit, copies its exam result array into a list and hands it to
 * the inner marksadapter. The adapter binds each entry to a row of six text fields. onResume sends
 * a screen view with the tracker created in onCreate.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.renvenia.school.airsonenglishschool.api.DetailMarksApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicActPojo;
import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResultsMyMarks extends AppCompatActivity {

    private ListView lst_viewmymarks;
    /**
     * Holds the rows from the latest response; the adapter is given this same list instance.
     */
    private ArrayList<AcademicActPojo> markslist;
    private ResultsMyMarks.marksadapter adapter;
    /**
     * usertype is the parent type and utype the student type; actid is the activity code sent to
     * the server.
     */
    String usertype,utype, actid, actname;
    ParentSession session;
    StudentSession session1;
    /**
     * Std_Id is the selected student from StudentDetails and is used for parent requests; Std_Id1
     * is the logged-in student id from StudentSession. Std_Id starts as "" but is overwritten in
     * onCreate.
     */
    String Std_Id = "",User_Id,User_Id1,Std_Id1;
    Intent intent;
    private static final String TAG = "ResultsMyMarks";
    /**
     * Pagename and Intent_StdId are filled from the "key_pagename" and "key_stdid" extras, with ""
     * when the key is absent.
     */
    String Pagename = null, Intent_StdId = null;
    StudentDetails session2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_my_marks);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();

        setTitle(R.string.title_activity_results_my_marks);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();

        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();

        Std_Id = user2.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();

        utype = user1.get("susertype");
        Std_Id1 = user1.get("suserid");

        Intent intent1 = getIntent();
        Bundle extras = intent1.getExtras();
        // getString with a default returns "" instead of null for a missing key, so the equals
        // calls below work when the screen is not opened from a notification.
        Pagename = extras.getString("key_pagename", "");
        Intent_StdId = extras.getString("key_stdid", "");

        lst_viewmymarks = (ListView) findViewById(R.id.lst_viewmymarks);
        intent = getIntent();
        actid = intent.getStringExtra("key_actcode");
        actname = intent.getStringExtra("key_actstatus");


        // Student id choice: with page name "Notification", both parents and students use the id
        // carried in the intent. With no page name, a parent uses Std_Id and a student uses
        // Std_Id1. Any other page name starts no request.
        if (!Pagename.equals("")) {

            if (Pagename.equals("Notification")) {

                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {

                        // For example, a notification with key_stdid "55" and key_actcode "3"
                        // fetches marks for student "55" and activity "3", whichever session is
                        // active.
                        getmymarks(Intent_StdId, actid);

                    }
                }

                if (!utype.equals("")) {
                    if (utype.equals("Student")) {

                        getmymarks(Intent_StdId, actid);

                    }
                }
            }
        } else {

            // The parent and student branches are independent ifs, so a request is made for each
            // type that matches.
            if (!usertype.equals("")) {
                if (usertype.equals("Parent")) {

                    getmymarks(Std_Id, actid);

                }
            }

            if (!utype.equals("")) {
                if (utype.equals("Student")) {

                    getmymarks(Std_Id1, actid);

                }
            }
        }

    }


    private Tracker mTracker; // Google Analytics
    private String name = "My Marks Screen";

    protected void onResume() {
        super.onResume();


        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {

                mTracker.setScreenName(name);
                // For a parent, the client id joins the parent id, the selected student id and the
                // screen name with spaces; a student's client id holds only the student id and the
                // screen name.
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


        if (!utype.equals("")) {
            if (utype.equals("Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }


    /**
     * The Std_Id parameter shadows the field of the same name, so the request uses the id chosen
     * by the caller.
     */
    private void getmymarks(String Std_Id, String actcode) {
        // Modal, non-cancelable dialog; both callbacks dismiss it before doing anything else.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        // A new Retrofit client is built on each call, with the school server plus
        // "phpfiles/ver2/" as its base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        DetailMarksApi api = retrofit.create(DetailMarksApi.class);
        retrofit2.Call<DetailMarksResponse> call = api.authenticate(Std_Id, actcode);

        call.enqueue(new retrofit2.Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {

                loading.dismiss();

                DetailMarksResponse jsonResponse = response.body();
                // A null body means a non-2xx reply or an empty payload; the list is then left as
                // it was and a retry message is shown.
                if (jsonResponse == null) {
                    Toast.makeText(ResultsMyMarks.this, "Unable to load marks, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // Arrays.asList wraps the array and new ArrayList copies it, so the adapter gets a
                // list it can grow independently. A new adapter replaces any previous one.
                markslist = new ArrayList<AcademicActPojo>(Arrays.asList(jsonResponse.getExamresult()));
                adapter = new marksadapter(markslist);
                lst_viewmymarks.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<DetailMarksResponse> call, Throwable t) {
                loading.dismiss();
                // Cancelling marks this call as cancelled; the user is then told to check the
                // connection.
                call.cancel();
                Toast.makeText(ResultsMyMarks.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * ListView adapter over the marks list; item ids are simply row positions.
     */
    private class marksadapter extends BaseAdapter {
        ArrayList<AcademicActPojo> markslist;
        /**
         * The inflater is taken from the activity on first use and kept for later rows.
         */
        private LayoutInflater inflater = null;

        public marksadapter(ArrayList<AcademicActPojo> list) {
            markslist = list;
        }

        @Override
        public int getCount() {
            return markslist.size();
        }

        @Override
        public Object getItem(int position) {
            return markslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (inflater == null)
                inflater = getLayoutInflater();

            // A recycled row is reused as it is; a new row is inflated only when the ListView
            // supplies none. Inflating with a null parent means the root's layout params are not
            // applied.
            if (view == null) {
                view = inflater.inflate(R.layout.mymarks_list, null);
            }

            // The row's views are looked up on every bind, because no holder is kept with the row.
            TextView tch_name = (TextView) view.findViewById(R.id.tv_mymarkstchname);
            TextView sub_name = (TextView) view.findViewById(R.id.tv_mymarkssubname);
            TextView obtained_marks = (TextView) view.findViewById(R.id.tv_mymarksobtained);
            TextView total_marks = (TextView) view.findViewById(R.id.tv_mymarkstotalmarks);
            TextView stdper = (TextView) view.findViewById(R.id.tv_mymarksstdper);
            TextView stdgrade = (TextView) view.findViewById(R.id.tv_mymarksgrade);

            AcademicActPojo list = markslist.get(position);

            // The teacher name joins first and last name with one space, for example "Anita" and
            // "Rao" give "Anita Rao".
            tch_name.setText(list.getTch_FName() + " " + list.getTch_LName());
            sub_name.setText(list.getSub_Name());
            // Marks, percentage and grade are shown exactly as the server returns them, without
            // any formatting or calculation.
            obtained_marks.setText(list.getObtained_Marks());
            total_marks.setText(list.getSub_Total_Marks());
            stdper.setText(list.getStd_Percentage());
            stdgrade.setText(list.getStd_Grade());

            return view;
        }
    }
}
