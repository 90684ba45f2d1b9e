/*
 * Lists the syllabus exam terms for a class, division and student, and opens SyllabusPortion for
 * the term the user taps. Which ids are used depends on extras from the launching intent.
 * "NavHomePage" or "StudyHome" under key_todayhome takes the ids from the parent's student-details
 * session or the student session. "Notification" under key_notification takes them from the intent
 * extras. getexamnames loads the terms asynchronously into the shared exam list, which the click
 * listener reads by position. onResume sends an analytics screen view for a parent or student user
 * type.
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

import com.renvenia.school.airsonenglishschool.api.GetExamApi;
import com.renvenia.school.airsonenglishschool.pojo.Exam;
import com.renvenia.school.airsonenglishschool.pojo.Examresponse;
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

public class SyllabusHome extends AppCompatActivity {

    private static final String TAG = "SyllabusHome";
    private ArrayList<Exam> exam;
    private examadapter adapter;
    private Tracker mTracker;
    /**
     * Session values copied in onCreate; the "1" suffixes do not follow one pattern, since Cls_Id
     * comes from student details but Std_Id from the student session.
     */
    String usertype,Cls_Id="",Cls_Id1,utype,User_Id="",Std_Id="",Std_Id1="",Cls_Div_Id="",Cls_Div_Id1="";
    /**
     * Start as null but are always set in onCreate, with "" as the fallback, so the later equals
     * calls need not check for null.
     */
    String Pagename = null,Pagename1=null,Pagename2=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null;
    public static final String KEY_Pagename="key_pagename";
    public static final String KEY_ClsId="key_clsid";
    /**
     * Written on the outgoing intent to SyllabusPortion, while the incoming division id is read
     * under "key_divid".
     */
    public static final String KEY_DivId="key_cls_div_id";
    public static final String KEY_StdId="key_stdid";
    /**
     * Carries the tapped term's getSyllabus_Term value to SyllabusPortion.
     */
    public static final String KEY_SYLL_TERM="key_syll_term";

    ListView lst_examlist;


    private String name="Syllabus Exams Screen";

    ParentSession session;
    StudentDetails session2;
    StudentSession session1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Overrides the toolbar with a white background, blue title and the syllabus title string.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_syllabus_home);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        //parent session
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session2.getStudentDetails1();
        Cls_Id = user1.get("sdcid");
        Std_Id1 = user1.get("sduserid");
        Cls_Div_Id = user1.get("sddiv");

        //student session
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user2 = session1.getStudentDetails();
        utype = user2.get("susertype");
        Cls_Id1 = user2.get("scid");
        Std_Id = user2.get("suserid");
        Cls_Div_Id1 = user2.get("sdiv");

        //get data
        getIntent();
        // Assumes the launching intent carries extras; each page name below is matched by exact
        // string.
        Bundle id = getIntent().getExtras();
        // Both fields read the same key, so "StudyHome" matches only Pagename1's test and
        // "NavHomePage" only Pagename2's; at most one of those two branches runs.
        Pagename1 = id.getString("key_todayhome","");
        Pagename2 = id.getString("key_todayhome","");
        Pagename = id.getString("key_notification","");
        Intent_ClsId = id.getString(KEY_ClsId,"");
        Intent_DivId = id.getString("key_divid","");
        Intent_StdId = id.getString(KEY_StdId,"");
         lst_examlist = (ListView)findViewById(R.id.lst_examlist);

        // Items can only be tapped after an adapter is set, and that happens only after exam has
        // been filled, so exam.get(i) reads the row that was tapped.
        lst_examlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // From a notification the class, division and student ids and the page name are
                // forwarded along with the term, so SyllabusPortion can load data for that
                // student.
                if(!Pagename.equals("") && Pagename.equals("Notification"))
                {
                    Intent intent =new Intent(SyllabusHome.this,SyllabusPortion.class);
                    Bundle data=new Bundle();
                    intent.putExtra(KEY_SYLL_TERM,exam.get(i).getSyllabus_Term());
                    data.putString(KEY_ClsId, Intent_ClsId);
                    data.putString(KEY_DivId,Intent_DivId);
                    data.putString(KEY_StdId, Intent_StdId);
                    data.putString(KEY_Pagename,Pagename);
                    intent.putExtras(data);
                    startActivity(intent);
                }

                // From the study or home pages only the term is passed, and the bundle created
                // here is not attached to the intent.
                if(!Pagename1.equals("") && Pagename1.equals("StudyHome"))
                {
                    Intent intent =new Intent(SyllabusHome.this,SyllabusPortion.class);
                    Bundle data=new Bundle();
                    intent.putExtra(KEY_SYLL_TERM,exam.get(i).getSyllabus_Term());
                    startActivity(intent);
                }

                if(!Pagename2.equals("") && Pagename2.equals("NavHomePage"))
                {
                    Intent intent =new Intent(SyllabusHome.this,SyllabusPortion.class);
                    Bundle data=new Bundle();
                    intent.putExtra(KEY_SYLL_TERM,exam.get(i).getSyllabus_Term());
                    startActivity(intent);
                }
            }
        });

        // If the parent session says "Parent" and the student session says "Student", both
        // requests run, and whichever response arrives last sets the list.
        if(!Pagename2.equals(""))
        {
            if(Pagename2.equals("NavHomePage"))
            {
                if(!usertype.equals("") && usertype.equals("Parent"))
                {
                    getexamnames(Cls_Id,Cls_Div_Id,Std_Id1);
                }
                if(!utype.equals("") && utype.equals("Student")) {
                    getexamnames(Cls_Id1,Cls_Div_Id1,Std_Id);
                }
            }
        }
        if(!Pagename1.equals(""))
        {
            if(Pagename1.equals("StudyHome"))
            {
                if(!usertype.equals("") && usertype.equals("Parent"))
                {
                    getexamnames(Cls_Id,Cls_Div_Id,Std_Id1);
                }
                if(!utype.equals("") && utype.equals("Student")) {
                    getexamnames(Cls_Id1,Cls_Div_Id1,Std_Id);
                }
            }
        }

        if(!Pagename.equals("")) {

            if (Pagename.equals("Notification")) {
                if (!usertype.equals("") && usertype.equals("Parent")) {

                    // Both user types use the ids from the intent extras, so a notification loads
                    // the student it names rather than the one in the session.
                    getexamnames(Intent_ClsId, Intent_DivId, Intent_StdId);
                }
                if (!utype.equals("") && utype.equals("Student")) {

                    getexamnames(Intent_ClsId, Intent_DivId, Intent_StdId);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each matching user type sends its own hit, so a device holding both sessions reports two
        // views per resume.
        if(!usertype.equals("") && usertype.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // Example: User_Id "5" and Std_Id1 "9" give "5 9 Syllabus Exams Screen"; the student
            // branch sends only the student id and name.
            mTracker.setClientId(User_Id+" "+Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if(!utype.equals("") && utype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id +" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }
    /**
     * The first parameter hides the Cls_Id field, so the request uses the caller's value, not the
     * field.
     */
    private void getexamnames(final String Cls_Id, final String div, final String std)
    {
        // Non-cancelable, so both callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        //creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();

        //creating the interface
        GetExamApi api = retrofit.create(GetExamApi.class);

        //creating a call object from the api
        Call<Examresponse> call = api.authenticate(Cls_Id,div, std);

        //finally performing the call
        call.enqueue(new Callback<Examresponse>() {
            @Override
            public void onResponse(Call<Examresponse> call, Response<Examresponse> response) {

                loading.dismiss();
                Examresponse e = response.body();
                // A null body or a missing term array leaves the list as it was and shows no
                // message.
                if (e != null && e.getSyllabusterm() != null) {
                    // Replaces the activity's exam list and adapter, which keeps the click
                    // listener's exam.get(i) in step with what is displayed.
                    exam = new ArrayList<>(Arrays.asList(e.getSyllabusterm()));
                    adapter = new SyllabusHome.examadapter(exam);
                    lst_examlist.setAdapter(adapter);
                }

            }
            @Override
            public void onFailure(Call<Examresponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
            }
        });

    }

    /**
     * Private inner class that borrows the activity's inflater and shows one term per row from the
     * list passed to its constructor.
     */
    private class  examadapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<Exam> exam;

        public examadapter(ArrayList<Exam> exam) {
            this.exam = exam;
        }

        @Override
        public int getCount() {
            return exam.size();
        }

        @Override
        public Object getItem(int location) {
            return exam.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.syllabus_item, null);
            TextView term = (TextView) convertView.findViewById(R.id.tv_syllabusterm);
            Exam e = exam.get(position);
            term.setText(e.getSyllabus_Term());

            return convertView;
        }
    }

}
