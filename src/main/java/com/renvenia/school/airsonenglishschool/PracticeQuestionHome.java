/*
 * Shows the practice-question items for one student and opens the chosen one in PracticeQuestion.
 * onCreate reads the parent and student session stores and the launch extras. The extras
 * "key_todayhome" = "StudyHome" or "key_notification" = "Notification", together with the stored
 * user type, decide which class, division, student and syllabus values go to getcodeforquestions.
 * That method fetches the list asynchronously behind a progress dialog. On success it stores the
 * list in question and binds a questionadapter over the same list, so a clicked row's position
 * picks the matching item. onResume reports a screen view to the analytics tracker on every return
 * to the screen.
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

import com.renvenia.school.airsonenglishschool.api.PracticeQueApi;
import com.renvenia.school.airsonenglishschool.pojo.PracticeQue;
import com.renvenia.school.airsonenglishschool.pojo.PracticeQueResponse;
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

public class PracticeQuestionHome extends AppCompatActivity {
    /**
     * Assigned only in the success callback, and the same instance is handed to the adapter, so
     * click positions and row positions always refer to the same item.
     */
    private ArrayList<PracticeQue>question;
    /**
     * Parent-side child ids from StudentDetails land in Cls_Id, Std_Id1 and Cls_Div_Id, while
     * student-side ids from StudentSession land in Cls_Id1, Std_Id and Cls_Div_Id1, so a "1"
     * suffix does not mark the same source for every name.
     */
    String User_Id,Std_Id,Cls_Id="",Std_Id1="",Cls_Id1,syllabustype,usertype,utype,Cls_Div_Id1="",Cls_Div_Id="";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private questionadapter adapter;
    /**
     * Pagename holds the "key_notification" extra and Pagename1 the "key_todayhome" extra; these
     * two decide which ids are sent and what a click forwards.
     */
    String Pagename=null,Pagename1=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null,Syllabustype1=null;
    public static final String KEY_ACTCODE = "key_actcode";
    public static final String KEY_ACTSTATUS = "key_actstatus";
    /**
     * KEY_ClsId and KEY_StdId are read from this activity's own extras and written again to
     * PracticeQuestion's; the division arrives under "key_divid" but is passed on under
     * KEY_Cls_Div_Id.
     */
    public static final String KEY_ClsId = "key_clsid";
    public static final String KEY_Cls_Div_Id = "key_cls_div_id";
    public static final String KEY_StdId = "key_stdid";
    public static final String KEY_Pagename = "key_pagename";
    private static final String TAG = "PracticeQuestionHome";

    ListView lst_practiceexamlist;
    private Tracker mTracker;
    /**
     * Used both as the analytics screen name and as the last part of the client id built in
     * onResume.
     */
    private String name    = "PracticeQuestion Exams Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_question_home);

        Toolbar toolbar =(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_practice_question);

        // GOOGLE ANALYTICS
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Session details of the logged-in user
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> sd = session2.getStudentDetails1();
        Cls_Id = sd.get("sdcid");
        Std_Id1 = sd.get("sduserid");
        Cls_Div_Id = sd.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Std_Id = student.get("suserid");
        Cls_Div_Id1 = student.get("sdiv");

        getIntent();
        Bundle bundle = getIntent().getExtras();
        syllabustype = bundle.getString("key_syllabus");
        Syllabustype1 = bundle.getString("key_syllabustype");
        // The "" defaults let the equals checks below run when a launch carries only one of the
        // two page extras.
        Pagename1 = bundle.getString("key_todayhome", "");
        Pagename = bundle.getString("key_notification", "");
        Intent_ClsId = bundle.getString(KEY_ClsId, "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString(KEY_StdId, "");


        lst_practiceexamlist = (ListView) findViewById(R.id.lst_practiceexamlist);

        lst_practiceexamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A notification launch forwards the class, division, student and page name it
                // received, while a study-home launch passes only the item's code and status.
                if(!Pagename.equals("")&& Pagename.equals("Notification")) {
                    Intent intent = new Intent(PracticeQuestionHome.this, PracticeQuestion.class);
                    Bundle bundle = new Bundle();
                    PracticeQue item = question.get(position);
                    intent.putExtra(KEY_ACTCODE,item.getAct_Code());
                    intent.putExtra(KEY_ACTSTATUS,item.getAct_Status());
                    bundle.putString(KEY_ClsId,Intent_ClsId);
                    bundle.putString(KEY_Cls_Div_Id,Intent_DivId);
                    bundle.putString(KEY_StdId,Intent_StdId);
                    bundle.putString(KEY_Pagename,Pagename);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if(!Pagename1.equals("")&& Pagename1.equals("StudyHome")) {
                    Intent intent = new Intent(PracticeQuestionHome.this, PracticeQuestion.class);
                    Bundle bundle = new Bundle();
                    PracticeQue item = question.get(position);
                    intent.putExtra(KEY_ACTCODE,item.getAct_Code());
                    intent.putExtra(KEY_ACTSTATUS,item.getAct_Status());
                    startActivity(intent);
                }

            }
        });

        // Study-home launches take ids from the stored sessions with syllabustype; notification
        // launches take them from the intent with Syllabustype1.
        if(!Pagename1.equals("")&& Pagename1.equals("StudyHome")) {
            if (!usertype.equals("") && usertype.equals("Parent")) { //Parent
                getcodeforquestions(Cls_Id, syllabustype, Cls_Div_Id, Std_Id1);
            }
            if (!utype.equals("") && utype.equals("Student")) { //Student
                getcodeforquestions(Cls_Id1, syllabustype, Cls_Div_Id1, Std_Id);
            }
        }
        if(!Pagename.equals("")&& Pagename.equals("Notification")) {
            // Both user types send the same intent values here; the user type only decides whether
            // a request is made.
            if (!usertype.equals("") && usertype.equals("Parent")) { //Parent
                getcodeforquestions(Intent_ClsId, Syllabustype1, Intent_DivId, Intent_StdId);
            }
            if (!utype.equals("") && utype.equals("Student")) { //Student
                getcodeforquestions(Intent_ClsId, Syllabustype1, Intent_DivId, Intent_StdId);
            }
        }

    }

    //GoogleAnalytics
    @Override
    protected void onResume()
    {
        super.onResume();
        //Parent
        if (!usertype.equals("") && usertype.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // A parent's client id joins parent id, child id and screen name with spaces, e.g. "12
            // 34 PracticeQuestion Exams Screen"; a student's uses only their own id and the name.
            mTracker.setClientId(User_Id + " "+Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        //Student
        if (!utype.equals("") && utype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void getcodeforquestions(String Cls_Id, String syllabustype,String Cls_Div_Id,String Std_Id) {
        // The last argument makes the dialog non-cancelable, so it blocks the screen until one of
        // the two callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        // A fresh Retrofit client is built per call against the school server's "phpfiles/ver2/"
        // path, with Gson mapping the body to PracticeQueResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PracticeQueApi settingService = retrofit.create(PracticeQueApi.class);
        // The argument order must match PracticeQueApi.authenticate: class, syllabus, division,
        // student.
        Call<PracticeQueResponse> call = settingService.authenticate(Cls_Id,syllabustype,Cls_Div_Id,Std_Id);
        // Retrofit on Android delivers these callbacks on the main thread, so they can dismiss the
        // dialog and set the adapter directly.
        call.enqueue(new Callback<PracticeQueResponse>() {
            @Override
            public void onResponse(Call<PracticeQueResponse> call, Response<PracticeQueResponse> response) {
                loading.dismiss();
                PracticeQueResponse questionresponse = response.body();
                // A null body (Retrofit returns none for a non-success HTTP status) or a missing
                // term array only shows a toast and leaves any earlier list on screen.
                if (questionresponse == null || questionresponse.getTerm() == null) {
                    Toast.makeText(PracticeQuestionHome.this, "Unable to fetch data. Please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The response array is copied into an ArrayList, and a new adapter is attached on
                // each successful fetch.
                question = new ArrayList<PracticeQue>(Arrays.asList(questionresponse.getTerm()));
                adapter = new questionadapter(question);
                lst_practiceexamlist.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<PracticeQueResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(PracticeQuestionHome.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each row shows one item's act code and status from the list given at construction.
     */
    private class questionadapter extends BaseAdapter {
        private ArrayList<PracticeQue> question;
        private LayoutInflater inflater;

        public questionadapter(ArrayList<PracticeQue> question)
        {
            this.question = question;
        }

        @Override
        public int getCount() {
            return question.size();
        }

        @Override
        public Object getItem(int i) {
            return question.get(i);
        }


        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // The inflater is looked up once on first use and reused for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();
            // A recycled row view is reused as it is; only its two text fields are rebound below.
            if (view == null)
                view = inflater.inflate(R.layout.practquest_list, null);
            TextView ses_Code =(TextView)view.findViewById(R.id.tv_practiceactcode);
            TextView ses_Name =(TextView)view.findViewById(R.id.tv_practiceactstatus);

            PracticeQue practiceque = question.get(position);
            ses_Code.setText(practiceque.getAct_Code());
            ses_Name.setText(practiceque.getAct_Status());

            return view;
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position; the click handler indexes question by position rather
            // than by id.
            return i;
        }
    }
}
