/*
 * Lists the exam terms fetched from the school server and opens the marks screen for the term the
 * user taps. onCreate reads the parent and student session maps and the launching intent's extras,
 * and it calls getexamterm only when one of three known source tags is present. The asynchronous
 * callback stores the result in the exam field and binds an examtermadapter over that same list.
 * The item click listener reads exam by position, so taps only do anything once a response has
 * arrived. onResume sends an analytics screen view for parent or student users.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetExamTermApi;
import com.renvenia.school.airsonenglishschool.pojo.ExamTerm;
import com.renvenia.school.airsonenglishschool.pojo.ExamTermResponse;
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

public class ResultsMyMarksHome extends AppCompatActivity {

    /**
     * Pagename1 and Pagename2 are both read from the same "key_todayhome" extra, so they always
     * hold the same value and at most one of the "StudyHome" and "NavHomePage" checks can match.
     */
    String Pagename = null, Pagename1 = null,Pagename2 = null,Intent_ClsId = null,Intent_DivId = null,Intent_StdId = null;
    private examtermadapter adapter;
    ListView lst_viewexamterm;
    /**
     * Stays null until getexamterm gets a response; the same list object is then shared by the
     * adapter and the click listener.
     */
    private ArrayList<ExamTerm> exam;
    private static final String TAG = ResultsMyMarksHome.class.getSimpleName();

    /**
     * These key values match the literal keys used in the putExtra calls below, which is what lets
     * ResultsMyMarks read them back.
     */
    public static final String KEY_ACTCODE = "key_actcode";
    public static final String KEY_ACTSTATUS = "key_actstatus";
    public static final String KEY_Pagename = "key_pagename";
    public static final String  Key_StdId = "key_stdid";
    /**
     * Sent as the screen name and also appended to the client id in onResume.
     */
    private String name = "My Marks Exams Screen";

    private Tracker mTracker;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;

    String usertype = "", fname, lname,User_Id = "",Tch_Id = "",stype,Std_Id = "",Std_Id1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_my_marks_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_results_my_marks);


        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> User = session.getParentDetails();
        usertype = User.get("pusertype");
        fname = User.get("pfname");
        lname = User.get("plname");
        User_Id = User.get("puserid");
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String,String> student1 = session1.getStudentDetails1();
        Std_Id1 = student1.get("sduserid");
        session2 = new StudentSession(getApplicationContext());
        HashMap<String,String> student = session2.getStudentDetails();
        Std_Id = student.get("suserid");
        stype = student.get("susertype");

        Intent i1 = getIntent();
        // getString with a "" default returns "" when a key is missing, so the equals checks below
        // compare against "" and not null.
        Bundle bn = i1.getExtras();
        Pagename1 = bn.getString("key_todayhome","");
        Pagename2 = bn.getString("key_todayhome","");
        Pagename = bn.getString("key_notification","");
        Intent_ClsId = bn.getString("key_clsid","");
        Intent_DivId = bn.getString("key_divid","");
        Intent_StdId = bn.getString("key_stdid","");

        lst_viewexamterm = findViewById(R.id.lst_viewexamterm);
        lst_viewexamterm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The notification path also forwards the student id and page name in a bundle, so
                // ResultsMyMarks gets two more extras than on the other two paths.
                if(!Pagename.equals("")){

                    if(Pagename.equals("Notification")){
                        Intent myintent = new Intent(ResultsMyMarksHome.this, ResultsMyMarks.class);
                        // The click position indexes the exam list the adapter was built from, so
                        // row N opens term N.
                        ExamTerm contacts = exam.get(position);
                        Bundle bundle = new Bundle();
                        myintent.putExtra("key_actcode",contacts.getAct_Id());
                        myintent.putExtra("key_actstatus",contacts.getAct_Name());
                        bundle.putString(Key_StdId,Intent_StdId);
                        bundle.putString(KEY_Pagename,Pagename);
                        myintent.putExtras(bundle);
                        startActivity(myintent);
                    }

                }
                // The StudyHome and NavHomePage paths send only the act code and act name.
                if(!Pagename1.equals("")){
                    if(Pagename1.equals("StudyHome")){
                        Intent myintent = new Intent(ResultsMyMarksHome.this, ResultsMyMarks.class);
                        ExamTerm contacts = exam.get(position);
                        Bundle bundle = new Bundle();
                        myintent.putExtra("key_actcode",contacts.getAct_Id());
                        myintent.putExtra("key_actstatus",contacts.getAct_Name());
                        startActivity(myintent);
                    }
                }
                if(!Pagename2.equals("")){
                    if(Pagename2.equals("NavHomePage")){
                        Intent myintent = new Intent(ResultsMyMarksHome.this, ResultsMyMarks.class);
                        ExamTerm contacts = exam.get(position);
                        Bundle bundle = new Bundle();
                        myintent.putExtra("key_actcode",contacts.getAct_Id());
                        myintent.putExtra("key_actstatus",contacts.getAct_Name());
                        startActivity(myintent);
                    }
                }

            }
        });

        // No fetch happens unless one of the three source tags matched, so the list stays empty
        // for any other caller.
        if(!Pagename2.equals("")) {

            if (Pagename2.equals("NavHomePage")) {
                getexamterm();
            }
        }
        if(!Pagename1.equals("")) {

            if (Pagename1.equals("StudyHome")) {
                getexamterm();
            }
        }
        if(!Pagename.equals("")) {

            if (Pagename.equals("Notification")) {
                getexamterm();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // For a parent the client id is user id, student id and screen name joined by spaces, e.g.
        // "12 34 My Marks Exams Screen"; for a student it is "34 My Marks Exams Screen".
        if(!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " +  name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }
    private void getexamterm(){
        // The two false arguments make the dialog determinate and not cancelable, so the user
        // waits until one of the callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        // A new Retrofit instance is built on every call, pointed at the "phpfiles/ver2/" path of
        // the school server and using Gson to parse the JSON reply into ExamTermResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetExamTermApi request = retrofit.create(GetExamTermApi.class);
        Call<ExamTermResponse> call = request.getJSON();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<ExamTermResponse>() {
            @Override
            public void onResponse(Call<ExamTermResponse> call, Response<ExamTermResponse> response) {
                loading.dismiss();
                // The body is null for a non-success status or an empty reply; the toast is shown
                // and any list already bound is left as it was.
                ExamTermResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(ResultsMyMarksHome.this, "Unable to load exam terms, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the response array into a new ArrayList; replacing exam here also changes
                // what the click listener reads.
                exam = new ArrayList<>(Arrays.asList(jsonResponse.getExamterm()));
                adapter = new examtermadapter(exam);
                lst_viewexamterm.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<ExamTermResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ResultsMyMarksHome.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Adapter over the exam-term list; each row shows the term's act id and act name in the
     * paperpattern_list layout.
     */
    private class examtermadapter extends BaseAdapter {

        // Declare Variables
        private ArrayList<ExamTerm> exam;
        private LayoutInflater inflater;

        public examtermadapter(ArrayList<ExamTerm> arraylist) {
            this.exam = arraylist;
        }

        public int getCount() {
            return exam.size();
        }

        public Object getItem(int position) {
            return exam.get(position);
        }

        /**
         * The position doubles as the row id, because the terms carry no separate numeric key.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // The inflater is taken from the activity on the first call and reused for later rows.
            if (inflater == null)
                inflater = getLayoutInflater();

            // A recycled row view is reused as is, and a new one is inflated only when the list
            // has none to offer.
            if (view == null)
                view = inflater.inflate(R.layout.paperpattern_list, null);

            // Locate the TextViews
            TextView tv_pattactcode = view.findViewById(R.id.tv_pattternactcode);
            TextView tv_pattactstatus = view.findViewById(R.id.tv_patternactstatus);
            // Capture position and set to the TextViews
            ExamTerm contacts = exam.get(position);
            tv_pattactcode.setText((contacts.getAct_Id()));
            tv_pattactstatus.setText((contacts.getAct_Name()));
            return view;
        }
    }
}
