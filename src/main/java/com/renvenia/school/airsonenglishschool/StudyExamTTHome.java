/*
 * Shows a list of exam timetable entries fetched for one class and opens the detailed timetable
 * screen for the entry tapped. onCreate reads the signed-in identity from the parent,
 * student-details, student and management session stores and from the launching intent's extras.
 * It then picks which class and user ids to request, based on the user type and on which extras
 * were set. getexamfortt sends those ids through Retrofit and, on success, replaces the shared
 * clsexamtt list and the adapter. The item click listener later reads that same list by position,
 * and onResume reports a screen view for parent and student users.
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

import com.renvenia.school.airsonenglishschool.api.GetClsForExam;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ExamTTResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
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

public class StudyExamTTHome extends AppCompatActivity {
    private static final String TAG = "StudyExamTTHome";
    private Tracker mTracker;
    String musertype = "", musermobile = "", musername = "", muserid = "";
    String usertype, utype;
    StudentDetails session2;
    StudentSession session1;
    ParentSession session;
    ManagementSession session4;
    ListView lst_examfortt;
    /**
     * Most recently loaded entries; null until the first successful response, and indexed by list
     * position in the click handler.
     */
    private ArrayList<AttendancePojo> clsexamtt;
    private examforttadapter adapter;
    String Cls_Id = "";
    String Cls_Id1;
    String selected_clsid;
    String Pagename = null, Pagename1 = null, Pagename2 = null;
    String Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;
    /**
     * Bundle key strings; the same values are also written out as literals where extras are read
     * and passed below.
     */
    public static final String KEY_ClsId = "key_clsid";
    public static final String KEY_StdId = "key_stdid";
    public static final String KEY_Cls_Div_Id = "key_cls_div_id";
    public static final String KEY_Pagename = "key_pagename";
    public static final String KEY_ACTSTAUS = "key_actstatus";
    private String name = "StudyExamTTHome Screen";
    String UserId = "", Std_Id = "", StdId1 = "";
    String Cls_Div_Id = "", Cls_Div_Id1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_exam_tthome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_view_timetable);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentuser = session.getParentDetails();
        usertype = parentuser.get("pusertype");
        UserId = parentuser.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentuser1 = session2.getStudentDetails1();
        Cls_Id = studentuser1.get("sdcid");
        StdId1 = studentuser1.get("sduserid");
        Cls_Div_Id = studentuser1.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentuser = session1.getStudentDetails();
        utype = studentuser.get("susertype");
        Cls_Id1 = studentuser.get("scid");
        Std_Id = studentuser.get("suserid");
        Cls_Div_Id1 = studentuser.get("sdiv");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> manageuser = session4.getManagementDetails();
        musertype = manageuser.get("manageusertype");
        musermobile = manageuser.get("managemobile");
        musername = manageuser.get("managefname");
        muserid = manageuser.get("manageuserid");

        final Intent intent = getIntent();
        final Bundle b = getIntent().getExtras();
        // Pagename1 and Pagename2 read the same key, so they always hold the same value, never
        // null thanks to the "" default; the branches below split on whether it is "StudyHome",
        // "NavHomePage" or empty.
        Pagename1 = b.getString("key_todayhome", "");
        Pagename2 = b.getString("key_todayhome", "");
        Pagename = b.getString("key_notification", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_DivId = b.getString("key_divid", "");
        Intent_StdId = b.getString("key_stdid", "");
        // Read as a plain extra rather than through the bundle lookups above, so it is null when
        // the caller did not set it; only the Management and Teacher paths use it.
        selected_clsid = intent.getStringExtra("selected_clsid");

        lst_examfortt = (ListView) findViewById(R.id.lst_examfortt);
        lst_examfortt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A Notification launch forwards the class, student and division ids it was opened
                // with, plus its page name and the tapped entry's Act_Status.
                if (!Pagename.equals("")) {
                    if (Pagename.equals("Notification")) {
                        final Intent i = new Intent(StudyExamTTHome.this, StudyExamTT.class);
                        final Bundle b = new Bundle();
                        i.putExtra("key_actstatus", clsexamtt.get(position).getAct_Status());
                        b.putString("key_clsid", Intent_ClsId);
                        b.putString("key_stdid", Intent_StdId);
                        b.putString("key_cls_div_id", Intent_DivId);
                        b.putString("key_pagename", Pagename);
                        i.putExtras(b);
                        startActivity(i);
                    }
                }

                // Home-screen launches pass only the tapped entry's Act_Status, with no ids.
                if (!Pagename1.equals("")) {
                    if (Pagename1.equals("StudyHome")) {
                        final Intent i = new Intent(StudyExamTTHome.this, StudyExamTT.class);
                        final Bundle b = new Bundle();
                        i.putExtra("key_actstatus", clsexamtt.get(position).getAct_Status());
                        startActivity(i);
                    }
                }

                if (!Pagename2.equals("")) {
                    if (Pagename2.equals("NavHomePage")) {
                        final Intent i = new Intent(StudyExamTTHome.this, StudyExamTT.class);
                        final Bundle b = new Bundle();
                        i.putExtra("key_actstatus", clsexamtt.get(position).getAct_Status());
                        startActivity(i);
                    }
                } else {
                    // Reached when key_todayhome is empty; Management and Teacher users also pass
                    // the class id they were opened with as key_clsid.
                    if (musertype.equals("Management") || musertype.equals("Teacher")) {
                        final Intent i = new Intent(StudyExamTTHome.this, StudyExamTT.class);
                        final Bundle b = new Bundle();
                        i.putExtra("key_actstatus", clsexamtt.get(position).getAct_Status());
                        i.putExtra("key_clsid", selected_clsid);
                        startActivity(i);
                    }
                }
            }
        });

        // With key_todayhome set to "StudyHome", a parent loads with the class and student ids
        // from the student-details store, and a student loads with the ids from their own session.
        if (!Pagename1.equals("")) {
            if (Pagename1.equals("StudyHome")) {
                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        getexamfortt(Cls_Id, StdId1);
                    }
                }

                     /* For Student User Type */
                if (!utype.equals("")) {
                    if (utype.equals("Student")) {
                        getexamfortt(Cls_Id1, Std_Id);
                    }
                }
            }
        }
        // "NavHomePage" makes the same parent and student choice; when key_todayhome is empty, the
        // else branch loads for Management and Teacher users using selected_clsid.
        if (!Pagename2.equals("")) {
            if (Pagename2.equals("NavHomePage")) {

                     /* For Parent User Type */
                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        getexamfortt(Cls_Id, StdId1);
                    }
                }

                     /* For Student User Type */
                if (!utype.equals("")) {
                    if (utype.equals("Student")) {
                        getexamfortt(Cls_Id1, Std_Id);
                    }
                }
            }
        } else {
            if (!musertype.equals("")) {
                if (musertype.equals("Management") || musertype.equals("Teacher")) {
                    // Management and Teacher requests send "0" as the user id; this also
                    // overwrites the Std_Id field that onResume reads.
                    Std_Id = "0";
                    getexamfortt(selected_clsid, Std_Id);
                }
            }
        }


        // Notification launches take both the class and the student id from the extras instead of
        // the sessions, for parents and students alike.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        getexamfortt(Intent_ClsId, Intent_StdId);
                    }
                }
                if (!utype.equals("")) {
                    if (utype.equals("Student")) {
                        getexamfortt(Intent_ClsId, Intent_StdId);
                    }
                }
            }
        } else {
            // Runs whenever key_notification is empty, independently of the key_todayhome branch
            // above.
            if (!musertype.equals("")) {
                if (musertype.equals("Management") || musertype.equals("Teacher")) {
                    Std_Id = "0";
                    getexamfortt(selected_clsid, Std_Id);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only parent and student users are tracked; the client id joins ids and the screen name
        // with spaces, e.g. "12 34 StudyExamTTHome Screen" for parent 12 viewing student 34.
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(UserId + " " + StdId1 + " " + name);
                // Send a screen view.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name);
                // Send a screen view.
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Holds its own reference to the list it is given, so each response builds a new adapter
     * rather than refreshing this one.
     */
    private class examforttadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> clsexamtt;

        public examforttadapter(ArrayList<AttendancePojo> clsexamtt) {
            this.clsexamtt = clsexamtt;
        }

        @Override
        public int getCount() {
            return clsexamtt.size();
        }

        @Override
        public Object getItem(int position) {
            return clsexamtt.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; rows carry no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once, and recycled rows are reused, so only the text is
            // reset for each row.
            if (inflater == null)
                inflater = getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.syllabus_item, null);

            TextView tv_syllabusterm = convertView.findViewById(R.id.tv_syllabusterm);
            // Each row shows only the entry's Act_Status, the same value the click handler
            // forwards.
            tv_syllabusterm.setText(clsexamtt.get(position).getAct_Status());
            return convertView;
        }
    }

    private void getexamfortt(final String cls_id, final String userid) {
        // The dialog is not cancelable, so it blocks the screen until one of the callbacks
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(StudyExamTTHome.this, "Fetching Data", "Please wait...", false, false);

        // A new Retrofit client is built for each call against the school server's ver2 path, with
        // Gson mapping the JSON body to ExamTTResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetClsForExam logstudylist = retrofit.create(GetClsForExam.class);

        Call<ExamTTResponse> call = logstudylist.authenticate(cls_id, userid);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks back on the main thread, so views can be updated directly.
        call.enqueue(new retrofit2.Callback<ExamTTResponse>() {
            @Override
            public void onResponse(Call<ExamTTResponse> call, Response<ExamTTResponse> response) {
                loading.dismiss();
                ExamTTResponse res = response.body();
                // A null body, as from an unsuccessful HTTP status, or a missing examt array
                // leaves the current list and adapter unchanged, with no message shown.
                if (res == null || res.getExamt() == null) {
                    return;
                }
                // The array is copied into a mutable list stored in the field, so positions in the
                // click handler refer to the rows now shown.
                clsexamtt = new ArrayList<>(Arrays.asList(res.getExamt()));
                adapter = new examforttadapter(clsexamtt);
                lst_examfortt.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<ExamTTResponse> call, Throwable t) {
                loading.dismiss();
                // Network and JSON conversion errors arrive here; a generic toast is shown without
                // the error details.
                call.cancel();
                Toast.makeText(StudyExamTTHome.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }
}
