/*
 * Shows the feedback messages a parent has received, in a vertical RecyclerView. onCreate first
 * sets up the list, then reads the parent id and the selected student id from the sessions, and
 * then reads the launch extras. If the screen was launched from a notification, the student id
 * comes from the extras; if it was tagged "FeedbackHomePage" or "Feedbacksend", the session's
 * student id is used. loadJSON fetches the messages with PReceivedFeedbackApi and either attaches
 * a ReceivedFeedbackAdapter or shows "No data".
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.ReceivedFeedbackAdapter;
import com.renvenia.school.airsonenglishschool.api.PReceivedFeedbackApi;
import com.renvenia.school.airsonenglishschool.pojo.PreceivedMsg;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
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

public class PReceivedFeedback extends AppCompatActivity {
    private static final String TAG = PReceivedFeedback.class.getSimpleName();
    private Tracker mTracker;
    private String name = "PReceivedFeedback Screen";
    private String name1 = "Parent FeedbackInbox Screen";
    ParentSession session;
    String Parent_Id = "";
    StudentDetails session1;
    String Std_id;
    /**
     * The list is set up in initViews before any request starts, so it exists by the time a
     * response tries to attach an adapter.
     */
    private RecyclerView list_receivefeedback;
    private ReceivedFeedbackAdapter adapter;
    private ArrayList<UserChatPojo> data;
    /**
     * These are filled from the launch extras, and each one defaults to "" when its key is
     * missing.
     */
    String Pagename=null,Pagename1=null,Pagename2=null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null,Intent_ParentId= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preceived_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Change Background color of Toolbar
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        // Change Toolbar Text Color
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        setTitle(R.string.Feedback);

        // initViews must run before loadJSON so that list_receivefeedback is not null when the
        // callback uses it.
        initViews();
        session=new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        Parent_Id = user.get("puserid");


        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();

        Std_id=user1.get("sduserid");

        //Get data from Notification or the feedback pages
        Bundle noti = getIntent().getExtras();
        // Pagename2 and Pagename1 both read "key_todayhome", so they always hold the same value
        // and at most one of the two page checks below can match.
        Pagename2 = noti.getString("key_todayhome", "");
        Pagename1 = noti.getString("key_todayhome", "");
        Pagename = noti.getString("key_notification", "");
        Intent_ClsId = noti.getString("key_clsid", "");
        Intent_DivId = noti.getString("key_divid", "");
        Intent_StdId = noti.getString("key_stdid", "");
        Intent_ParentId = noti.getString("key_parentid", "");

        // A notification launch keeps the session's parent id but takes the student id from the
        // notification extras.
        if (!Pagename.equals("") && Pagename.equals("Notification")){
            loadJSON(Parent_Id,Intent_StdId);
        }

        // Both the home-page tag and the "Feedbacksend" tag load feedback with the session's own
        // student id.
        if (!Pagename1.equals("") && Pagename1.equals("FeedbackHomePage")) {

            loadJSON(Parent_Id, Std_id);
        }

        if (!Pagename2.equals("") && Pagename2.equals("Feedbacksend")) {

            loadJSON(Parent_Id, Std_id);
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // A screen-view hit is sent on every resume, with a client id made from the parent id, the
        // student id and the screen label.
        mTracker.setClientId(Parent_Id + " " + Std_id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
    /**
     * Requests the feedback for one parent and student, then shows the results or a "No data"
     * message.
     */
    private void loadJSON(String Puser_id,String Stdid){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PReceivedFeedbackApi pairsApi = retrofit.create(PReceivedFeedbackApi.class);
        Call<PreceivedMsg> call = pairsApi.authenticate(Puser_id,Stdid);

        call.enqueue(new Callback<PreceivedMsg>() {
            @Override
            public void onResponse(Call<PreceivedMsg> call, Response<PreceivedMsg> response) {
                final PreceivedMsg listdata = response.body();
                // A null body, which Retrofit returns for non-2xx responses, or a null feedback
                // array shows "No data" and leaves any existing adapter in place.
                if (listdata == null || listdata.getPfpinbox() == null) {
                    Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // For example, a response with three feedback entries gives an adapter with three
                // rows, while an empty array falls through to the "No data" toast.
                data = new ArrayList<>(Arrays.asList(listdata.getPfpinbox()));

                if (data.size() > 0) {
                    adapter = new ReceivedFeedbackAdapter(data);
                    list_receivefeedback.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PreceivedMsg> call, Throwable t) {
                // The throwable is passed to the log call, so the full stack trace is recorded,
                // and the user sees a short message.
                Log.d("Error", "Unable to load feedback", t);
                Toast.makeText(getApplicationContext(), "Unable to load feedback", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initViews() {

        list_receivefeedback = findViewById(R.id.list_receivefeedback);

        // This tells the RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself when its contents change.
        list_receivefeedback.setHasFixedSize(true);

        // A LinearLayoutManager with default settings lays the rows out in a vertical list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        list_receivefeedback.setLayoutManager(layoutManager);


    }
}
