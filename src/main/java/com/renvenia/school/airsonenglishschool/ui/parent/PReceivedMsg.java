/*
 * Shows the parent's received messages in a vertical list. onCreate reads the parent id and the
 * selected student's id from two session stores, then reads extras naming the screen that opened
 * this one. Depending on that name, it calls loadJSON, which sends a parent id and a student id to
 * the server through Retrofit. When the reply holds a non-empty inbox array, the callback fills
 * the RecyclerView with it. initViews runs before any load, so the list already exists when the
 * asynchronous callback sets its adapter. onResume sends a screen-view hit tagged with both ids.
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
import com.renvenia.school.airsonenglishschool.adapter.ReceivedAdapter;
import com.renvenia.school.airsonenglishschool.api.PReceivedMsgApi;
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

public class PReceivedMsg extends AppCompatActivity {

    private static final String TAG = "PReceivedMsg";

    /**
     * Parent store; its "puserid" entry becomes Parent_Id, the sender side of every load and the
     * first part of the analytics client id.
     */
    ParentSession session;

    /**
     * Store for the selected student; its "sduserid" entry is used for loads opened from the
     * messaging home or the write screen.
     */
    StudentDetails session1;

    String Parent_Id="";
    String Std_id;

    String Pagename = null;
    String Pagename1 = null;
    String Pagename2 = null;

    String Intent_ClsId = null;
    String Intent_DivId = null;
    /**
     * Student id taken from the extras; only the "Notification" path uses it, instead of the
     * session student.
     */
    String Intent_StdId = null;
    String Intent_ParentId = null;

    private RecyclerView list_receivemsg ;

    private ArrayList<UserChatPojo> data;

    private ReceivedAdapter adapter;

    private Tracker mTracker;
    private String name = "PReceivedMsg Screen";
    private String name1 = "Parent Your Messages Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preceived_msg);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.messaging);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

       session=new ParentSession(getApplicationContext());
       HashMap<String,String> Parentid=session.getParentDetails();
        Parent_Id = Parentid.get("puserid");

        session1=new StudentDetails(getApplicationContext());
        HashMap<String,String> Studentid=session1.getStudentDetails1();
        Std_id = Studentid.get("sduserid");


        // Every string read below defaults to "" when its key is missing. Callers are expected to
        // pass extras, for example ParentMessaging's bundle, because getExtras() returns null when
        // none were put.
        Bundle bundle = getIntent().getExtras();

        // Pagename2 and Pagename1 read the same key, so one value is tested against two names. For
        // example, ParentMessaging passes "MessageHomePage", which matches only the Pagename1
        // test, so exactly one load runs.
        Pagename2 = bundle.getString("key_todayhome", "");

        Pagename1 = bundle.getString("key_todayhome", "");

        // If no key matches a known name, none of the branches below loads anything and the list
        // stays empty.
        Pagename = bundle.getString("key_notification", "");

        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");
        Intent_ParentId = bundle.getString("key_parentid", "");

        initViews();

        // The opening screen decides which student's messages are loaded
       if(!Pagename.equals("")){
            if(Pagename.equals("Notification")){
                loadJSON(Parent_Id,Intent_StdId);
            }
        }

        if(!Pagename1.equals("")){
            if(Pagename1.equals("MessageHomePage")){
                loadJSON(Parent_Id,Std_id);
            }
        }

        if(!Pagename2.equals("")){
            if(Pagename2.equals("InteractMessaging")){
                loadJSON(Parent_Id,Std_id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name);
        // The client id joins the parent id, the session student id and the screen label with
        // spaces.
        mTracker.setClientId(Parent_Id+" " + Std_id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds a fresh Retrofit client on each call, rooted at the school server's ver2 PHP folder
     * with Gson parsing. The request runs asynchronously, and Retrofit delivers the callback on
     * the main thread, so it can touch views.
     */
    private void loadJSON(String Parent_id,String Std_id){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PReceivedMsgApi api = retrofit.create(PReceivedMsgApi.class);

        Call<PreceivedMsg> call = api.authenticate(Parent_id,Std_id);
        call.enqueue(new Callback<PreceivedMsg>() {
            @Override
            public void onResponse(Call<PreceivedMsg> call, Response<PreceivedMsg> response) {
                PreceivedMsg jsonResponse = response.body();
                // A body is null on a non-success HTTP reply or when it can't be parsed, and an
                // inbox can be absent from a parsed reply. Both cases only show "No data".
                if (jsonResponse == null || jsonResponse.getPinbox() == null) {
                    Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                    return;
                }

                // The inbox array is copied into a new ArrayList, which replaces any earlier list.
                data = new ArrayList<>(Arrays.asList(jsonResponse.getPinbox()));

                // An empty inbox keeps the previous adapter, if any, and shows the same "No data"
                // message.
                if(data.size()>0){

                    adapter = new ReceivedAdapter(data);
                    list_receivemsg.setAdapter(adapter);
                }else{
                    Toast t = Toast.makeText(getApplicationContext(),"No data", Toast.LENGTH_LONG);
                    t.show();
                }
            }

            @Override
            public void onFailure(Call<PreceivedMsg> call, Throwable t) {
                // Network and parse failures are logged and reported, and the list stays as it was.
                Log.d("Error", String.valueOf(t.getMessage()), t);
                Toast.makeText(getApplicationContext(), "Unable to load messages", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initViews(){
        list_receivemsg = (RecyclerView)findViewById(R.id.list_receivemsg);
        // setHasFixedSize tells the RecyclerView that item changes never alter its own size, so it
        // can skip a relayout on adapter updates.
        list_receivemsg.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        list_receivemsg.setLayoutManager(layoutManager);

    }

}
