/*
 * Shows a student's mock test scores in a list. onCreate reads the parent and student sessions to
 * choose a student id, then getmocktestresult posts that id to the school server with Retrofit
 * while a progress dialog is shown. When the reply carries a score array, the array is copied into
 * mockresultlist and handed to the inner mockresultadapter. The adapter fills one row per score
 * with the test id, subject, marks obtained, total marks and activity date. onResume reports a
 * screen view to the analytics tracker under the parent user id.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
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

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetMockResultApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicActPojo;
import com.renvenia.school.airsonenglishschool.pojo.MockTestResultResponse;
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

public class MockTestResult extends AppCompatActivity {
    /**
     * Gets an adapter only after the server answers; until then the list stays empty.
     */
    ListView lst_mocktestresult;

    private ArrayList<AcademicActPojo> mockresultlist;
    private mockresultadapter adapter;


    /**
     * Taken from the application in onCreate, so onResume, which always follows onCreate, can use
     * it without a null check.
     */
    private Tracker mTracker;
    private String name = "MockTestResult Screen";

    private static final String TAG = "MockTestResult";

    ParentSession session;
    String usertype = "";
    String fname;
    String lname;
    /**
     * Parent user id from the parent session; here it is used only as the analytics client id in
     * onResume.
     */
    String User_Id = "";
    String Tch_Id = "";

    StudentSession session1;
    StudentDetails session2;
    /**
     * Student whose results are fetched: first the id from the student details session, then the
     * logged-in student's own id when the student session's user type is "Student".
     */
    String Std_Id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //Set ToolBar
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();

        usertype = user.get("pusertype");
        //Fullname
        fname = user.get("pfname");
        lname = user.get("plname");
        //UserID
        User_Id = user.get("puserid");

        //Student Session
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();

        //StdId
        Std_Id = user2.get("sduserid");
        Tch_Id = user2.get("sdtch_id");
        // A student logged in sees their own scores.
        HashMap<String, String> student = new StudentSession(getApplicationContext()).getStudentDetails();
        // The constant-first equals gives false rather than throwing when the session has no
        // susertype entry, so a parent login keeps the id taken from the student details above.
        if ("Student".equals(student.get("susertype"))) Std_Id = student.get("suserid");

        lst_mocktestresult = (ListView) findViewById(R.id.lst_mocktestresult);

        // Runs after the list view is found, so the callback can set its adapter.
        getmocktestresult(Std_Id);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen name and client id are set on the shared tracker before the hit is built, so
        // the hit carries both; this repeats on every return to the screen.
        mTracker.setScreenName(name);
        mTracker.setClientId(User_Id);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void getmocktestresult(String std_id) {

        // The last argument makes the dialog non-cancelable, so it closes only through the dismiss
        // calls in the two callbacks.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // Each load builds a new Retrofit client against the ver2 folder of the school server,
        // with Gson turning the JSON body into MockTestResultResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetMockResultApi service = retrofit.create(GetMockResultApi.class);

        Call<MockTestResultResponse> callto = service.authenticate(std_id);

        // On Android, enqueue runs the request off the main thread and delivers the callbacks on
        // the main thread, so they can touch the dialog and the list directly.
        callto.enqueue(new Callback<MockTestResultResponse>() {
            @Override
            public void onResponse(Call<MockTestResultResponse> call, Response<MockTestResultResponse> response) {
                loading.dismiss();
                MockTestResultResponse examresponse = response.body();
                // body() is null for non-2xx replies; a missing score array is handled the same
                // way, and the list keeps whatever it showed before.
                if (examresponse == null || examresponse.getMockscore() == null) {
                    Toast.makeText(MockTestResult.this, "Unable to load mock test results", Toast.LENGTH_LONG).show();
                    return;
                }


                // getMockscore returns an array that is copied into a new list each time, so a
                // repeated load replaces the adapter's data instead of appending to it.
                mockresultlist = new ArrayList<AcademicActPojo>(Arrays.asList(examresponse.getMockscore()));
                adapter = new mockresultadapter(mockresultlist);
                lst_mocktestresult.setAdapter(adapter);


            }

            @Override
            public void onFailure(Call<MockTestResultResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(MockTestResult.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over a fixed list: row ids are positions, and no rows are added or removed after
     * construction.
     */
    private class mockresultadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AcademicActPojo> mockresultlist;

        public mockresultadapter(ArrayList<AcademicActPojo> list) {
            mockresultlist = list;
        }

        @Override
        public int getCount() {
            return mockresultlist.size();
        }

        @Override
        public Object getItem(int i) {
            return mockresultlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                inflater = getLayoutInflater();
            }
            if (convertView == null) {
                // A row layout is inflated only when the ListView passes no recycled view; a
                // recycled row is reused, so all five text views are set again below to drop the
                // previous row's values.
                convertView = inflater.inflate(R.layout.mockresult_item, null);
            }
            TextView  tv_mocktestidresult = (TextView) convertView.findViewById(R.id.tv_mocktestidresult);
            TextView tv_mockresultsubname = (TextView) convertView.findViewById(R.id.tv_mockresult_subname);
            TextView tv_mockresultmarksobt = (TextView) convertView.findViewById(R.id.tv_mockresult_marksobt);
            TextView tv_mockresulttotmarks = (TextView) convertView.findViewById(R.id.tv_mockresult_totmarks);
            TextView tv_mockresultactdate = (TextView) convertView.findViewById(R.id.tv_mockresult_actdate);


            final AcademicActPojo model = mockresultlist.get(position);

            // Mock_Test_Id is read as a field while the other four values come from getters; each
            // goes straight into setText.
            tv_mocktestidresult.setText(model.Mock_Test_Id);
            tv_mockresultsubname.setText(model.getSub_Name());
            tv_mockresultmarksobt.setText(model.getObtained_Marks());
            tv_mockresulttotmarks.setText(model.getSub_Total_Marks());
            tv_mockresultactdate.setText(model.getAct_Date());


            return convertView;
        }
    }
}
