/*
 * Shows a parent the health history records of the currently selected student in a scrolling list.
 * onCreate reads the student's user ID and the parent's ID from their session stores and sets up
 * the RecyclerView. It then starts one asynchronous Retrofit request keyed by the student ID. The
 * callback fills the list with a fresh adapter, or shows a toast when the network call fails. The
 * pending request is kept in a field so onDestroy can cancel it, and both callbacks return early
 * on cancellation so they never touch a finished activity.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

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
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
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

public class PHealthHistory extends AppCompatActivity {


    private RecyclerView lst_historyhealth;
    private HealthHistoryAdapter adapter;
    private ArrayList<HealthHistory> data;
    private static final String TAG = "PHealthHistory";

    ParentSession session;
    StudentDetails session1;

    String User_Id = "";
    String Pid;
    private Tracker mTracker;
    private String name = "PHealthHistory Screen";
    private String name1 = "Parentside Health History Screen";
    /**
     * Holds the request in flight so onDestroy can cancel it; each call to gethealthhistory
     * replaces it.
     */
    private Call<HealthHistoryresponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phealth_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_phealth_history);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails1();
        // The student ID drives the request; the parent ID is used only in the analytics client
        // ID.
        User_Id = student.get("sduserid");
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        Pid = user.get("puserid");

        initViews();
        // initViews must run first so that the callback has a RecyclerView to attach the adapter
        // to.
        gethealthhistory(User_Id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // The client ID joins the parent ID, student ID and screen label with spaces, and is set
        // before each screen-view hit so the hit carries it.
        mTracker.setClientId(Pid + " " + User_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        lst_historyhealth = (RecyclerView) findViewById(R.id.lst_historyhealth);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so it
        // can skip relayout when items change.
        lst_historyhealth.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lst_historyhealth.setLayoutManager(layoutManager);
    }

    private void gethealthhistory(String UId) {
        // The dialog is not cancelable and has an empty title and message; each non-cancelled
        // callback path dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // A new Retrofit instance is built for every request, rooted at the school server plus the
        // ver2 script folder.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        HealthHistoryApi api = retrofit.create(HealthHistoryApi.class);

        call = api.authenticate(UId);
        call.enqueue(new Callback<HealthHistoryresponse>() {
            @Override
            public void onResponse(Call<HealthHistoryresponse> call, Response<HealthHistoryresponse> response) {
                // A call cancelled in onDestroy can still reach a callback; returning here keeps
                // it away from the dialog and views of a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }
                loading.dismiss();
                // Retrofit gives a null body for non-2xx replies, and Gson leaves the array null
                // when the JSON lacks it.
                HealthHistoryresponse HealthHistoryresponse = response.body();
                // A missing body or list leaves the list empty and shows no message. The dialog
                // has already been dismissed above.
                if (HealthHistoryresponse == null || HealthHistoryresponse.getHealthhistory() == null) {
                    return;
                }
                // The array is copied into an ArrayList, and a new adapter replaces any earlier
                // one rather than updating it.
                data = new ArrayList<>(Arrays.asList(HealthHistoryresponse.getHealthhistory()));
                adapter = new HealthHistoryAdapter(data);
                lst_historyhealth.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<HealthHistoryresponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // String.valueOf turns a null message into the text "null" before logging.
                Log.d("Error", String.valueOf(t.getMessage()));
                loading.dismiss();
                Toast.makeText(PHealthHistory.this, "Unable to load health history", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
