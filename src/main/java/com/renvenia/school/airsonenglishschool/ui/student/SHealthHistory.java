/*
 * Shows the logged-in student's past health records as a scrolling list. onCreate reads the
 * student id from StudentSession, sets up the RecyclerView and then starts one asynchronous
 * Retrofit request. The reply's array is copied into an ArrayList and handed to a new
 * HealthHistoryAdapter. The pending call is kept in a field so onDestroy can cancel it, and both
 * callbacks return early for a cancelled call so a closed screen is not touched. onResume reports
 * a screen view keyed by the same student id.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.HealthHistoryAdapter;
import com.renvenia.school.airsonenglishschool.api.HealthHistoryApi;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistory;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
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

public class SHealthHistory extends AppCompatActivity {
    private static final String TAG = "SHealthHistory";
    private HealthHistoryAdapter adapter;
    private RecyclerView lst_studenthistoryhealth;
    private ArrayList<HealthHistory> data;
    ParentSession session;
    StudentSession studentSession;
    String User_Id = "";
    String std_id = "";
    private Tracker mTracker;
    private String name = "SHealthHistory Screen";
    private String name1 = "Studentside HealthHistory Screen";
    /**
     * Held so onDestroy can cancel a request still in flight; null until gethealthhistory runs.
     */
    private Call<HealthHistoryresponse> healthinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shealth_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The tracker comes from the application object and is reused by onResume every time the
        // screen returns to the foreground.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        studentSession=new StudentSession(getApplicationContext());

        HashMap<String, String> User_Detail = studentSession.getStudentDetails();
        std_id = User_Detail.get("suserid");
        // initViews runs before the request so the list field is already set when a reply is bound
        // to it.
        initViews();
        gethealthhistory(std_id);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // The client id joins the student id and the screen label with a space, e.g. "42
        // Studentside HealthHistory Screen" for student 42.
        mTracker.setClientId(std_id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report the call to onFailure as cancelled, and that callback
        // then returns without using the activity.
        if (healthinfo != null) {
            healthinfo.cancel();
        }
        super.onDestroy();
    }
    private void gethealthhistory(String userid){
        // The dialog is shown as not cancelable, so the user cannot dismiss it; only the two
        // callbacks close it.
        final ProgressDialog loading = ProgressDialog.show(SHealthHistory.this, "", "", false, false);
        HealthHistoryApi service= new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create())
                .build().create(HealthHistoryApi.class);
        healthinfo=service.authenticate(userid);
        healthinfo.enqueue(new Callback<HealthHistoryresponse>() {
            @Override
            public void onResponse(Call<HealthHistoryresponse> call, Response<HealthHistoryresponse> response) {
                // A cancelled call comes from onDestroy, so the activity is finishing and neither
                // the dialog nor the list should be used.
                if (call.isCanceled()) {
                    return;
                }
                loading.dismiss();
                HealthHistoryresponse healthresponse = response.body();
                // A null body, as Retrofit gives for a non-success HTTP code, or a missing array
                // leaves the list empty; the dialog is already closed at this point.
                if (healthresponse == null || healthresponse.getHealthhistory() == null) {
                    return;
                }
                // Arrays.asList gives a fixed-size view of the array, and copying it into an
                // ArrayList gives the adapter its own resizable list; a reply of three records
                // yields three rows.
                data = new ArrayList<>(Arrays.asList(healthresponse.getHealthhistory()));
                adapter = new HealthHistoryAdapter(data);
                lst_studenthistoryhealth.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<HealthHistoryresponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                loading.dismiss();
                // String.valueOf turns a null message into "null" for the log.
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(SHealthHistory.this, "Unable to load health history", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initViews() {
        lst_studenthistoryhealth = (RecyclerView)findViewById(R.id.lst_studenthistoryhealth);
        // Rows can change, but the RecyclerView's own size does not depend on the adapter
        // contents.
        lst_studenthistoryhealth.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lst_studenthistoryhealth.setLayoutManager(layoutManager);
    }
}
