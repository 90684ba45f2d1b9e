/*
 * Shows the escalation messages the parent has received. onCreate reads the parent id and student
 * id from their sessions, sets up the RecyclerView and requests the messages for the parent id.
 * The reply's array is copied into a list and bound to a new ExacalationAdapter. A null body or a
 * failed call shows a short toast and leaves the list empty. onResume sends a screen view whose
 * client id combines both ids.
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
import com.renvenia.school.airsonenglishschool.adapter.ExacalationAdapter;
import com.renvenia.school.airsonenglishschool.api.PReceivedExcalationMsgApi;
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

public class PExcalation extends AppCompatActivity {
    ParentSession session;
    StudentDetails session2;
    /**
     * Parent_Id keys the message request and the analytics client id; Std_Id is used only in the
     * client id.
     */
    String Parent_Id = "", User_Id = "";
    String Std_Id = "";
    private static final String TAG = PExcalation.class.getSimpleName();
    private RecyclerView list_excalationreceivemsg;
    private ArrayList<UserChatPojo> data;
    private ExacalationAdapter adapter;
    private Tracker mTracker;
    private String name = "PExcalation Screen";
    /**
     * Screen name reported on each resume.
     */
    private String name1 = "Escalation Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pexcalation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_pexcalation);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> hash = session.getParentDetails();
        String puserid = hash.get("puserid");
        Parent_Id = puserid;

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> hash2 = session2.getStudentDetails1();
        String stdid = hash2.get("sduserid");
        Std_Id = stdid;

        // initViews runs first so the list field is assigned and has a layout manager before the
        // callback sets an adapter.
        initViews();
        loadJSON(Parent_Id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name1);
        mTracker.setClientId(Parent_Id + " " + Std_Id + " " + this.name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }



    /**
     * Builds a Retrofit client against the school server's "phpfiles/ver2/" path and asks for the
     * messages received by the given parent id.
     */
    private void loadJSON(String uid) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        PReceivedExcalationMsgApi api = retrofit.create(PReceivedExcalationMsgApi.class);

        Call<PreceivedMsg> user = api.authenticate(uid);

        user.enqueue(new Callback<PreceivedMsg>() {
            @Override
            public void onResponse(Call<PreceivedMsg> call, Response<PreceivedMsg> response) {

                PreceivedMsg preceivedMsg = response.body();
                // A null body, for example from an error status or an unparsable reply, leaves the
                // list empty and tells the user.
                if (preceivedMsg == null) {
                    Toast.makeText(PExcalation.this, "Unable to load messages", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copies the returned array into a new list; each response replaces the adapter
                // instead of updating the existing one.
                data = new ArrayList<>(Arrays.asList(preceivedMsg.getPeinbox()));

                adapter = new ExacalationAdapter(data);
                list_excalationreceivemsg.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<PreceivedMsg> call, Throwable t) {

                // String.valueOf turns a null message into the text "null" before logging.
                Log.d("Error", String.valueOf(t.getMessage()));
                Toast.makeText(PExcalation.this, "Unable to load messages", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void initViews() {
        list_excalationreceivemsg = findViewById(R.id.list_excalationreceivemsg);
        // Tells RecyclerView that item changes do not resize the list itself.
        list_excalationreceivemsg.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        list_excalationreceivemsg.setLayoutManager(layoutManager);
    }
}
