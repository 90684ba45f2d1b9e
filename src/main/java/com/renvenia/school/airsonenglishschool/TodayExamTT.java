/*
 * Shows today's exam timetable for one student in a RecyclerView. onCreate reads the parent
 * session, the selected-student details and the student session. It prepares the RecyclerView
 * through initViews, then requests the timetable with the class id and student id that match the
 * user type. gettodayexamtt fetches through Retrofit and installs a TodayExamTTAdapter over the
 * returned array. onResume sends a screen-view hit for the current user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.TodayExamTTAdapter;
import com.renvenia.school.airsonenglishschool.api.GetTodayExamTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.TodayExamTTResponse;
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

public class TodayExamTT extends AppCompatActivity {
    private static final String TAG = TodayExamTT.class.getSimpleName();
    private ArrayList<AttendancePojo> todayexam;
    private RecyclerView lst_today_examtt;
    private TodayExamTTAdapter adapter;
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;
    /**
     * Cls_Id comes from the selected-student details for parents and Cls_Id1 from the student
     * session for students; unlike the classwork and homework screens, no division id is read.
     */
    String Cls_Id,Cls_Id1;
    String utype, usertype, uid="", sid="" , Std_Id="";

    private Tracker mTracker;
    private String name = "Today ExamTT Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_tt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //----------------Google--Analytics-------------------------------------------------------------
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails = session2.getStudentDetails1();
        Cls_Id = studentdetails.get("sdcid");
        Std_Id = studentdetails.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        sid = student.get("suserid");

        // Must run before the request, because the response callback sets the adapter on
        // lst_today_examtt and would find the field null otherwise.
        initViews();

        // No intent extras are read here: the request depends only on the stored user types, and
        // each matching type issues its own request.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            gettodayexamtt(Cls_Id, Std_Id);
        }
        if (!utype.equals("") && utype.equals("Student")) {
            gettodayexamtt(Cls_Id1, sid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parents are tracked under parent id, student id and screen name, students under their
        // own id and the screen name.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            //-----------------Exam--TimeTable--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!utype.equals("") && utype.equals("Student")) {
            //-----------------Exam--TimeTable--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void gettodayexamtt(String clsid, String stdid){
        // The dialog cannot be cancelled and is dismissed in both callbacks, so any outcome of the
        // request clears it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        // The base URL ends in "/", as Retrofit requires for relative endpoint paths.
        final String acturl = ApiUtils.schoolServer() + "phpfiles/ver2/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(acturl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetTodayExamTTApi service = retrofit.create(GetTodayExamTTApi.class);
        Call<TodayExamTTResponse> call = service.authenticate(clsid, stdid);

        // Retrofit runs these callbacks on the Android main thread, so they update the dialog,
        // toast and RecyclerView directly.
        call.enqueue(new Callback<TodayExamTTResponse>() {
            @Override
            public void onResponse(Call<TodayExamTTResponse> call, Response<TodayExamTTResponse> response) {
                loading.dismiss();
                TodayExamTTResponse loginResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx status, is reported as "Error" and
                // leaves the current list unchanged.
                if (loginResponse == null) {
                    Toast.makeText(TodayExamTT.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the timetable array into a new list; each response replaces the adapter,
                // so the last response to arrive is what shows.
                todayexam = new ArrayList<AttendancePojo>(Arrays.asList(loginResponse.getTetime()));
                adapter = new TodayExamTTAdapter(todayexam);
                lst_today_examtt.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<TodayExamTTResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayExamTT.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initViews(){
        lst_today_examtt = (RecyclerView) findViewById(R.id.lst_today_examtt);
        // Fixed size tells RecyclerView that changes to its items do not alter its own dimensions,
        // so it can skip relaying out the view itself.
        lst_today_examtt.setHasFixedSize(true);
        // A vertical linear list; the application context is enough for the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lst_today_examtt.setLayoutManager(layoutManager);

    }
}
