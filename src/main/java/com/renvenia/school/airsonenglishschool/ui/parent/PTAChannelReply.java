/*
 * Lets a parent write and send a reply to one PTA event, whose id arrives as the "Event_Id" intent
 * extra. onCreate loads the parent's and the student's details for analytics and wires the send
 * button. Each click reads the text box and calls insertreplyforpta, which posts the event id and
 * the text through Retrofit. The server's success field decides the outcome. "1" clears the box,
 * confirms the send and logs an analytics event. "0" shows "Error". Any other value, a missing
 * body or a network failure shows the user nothing.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.PTAReplyApi;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PTAChannelReply extends AppCompatActivity {

    private static final String TAG = "PTAChannelReply";

    ParentSession session;

    StudentSession session1;

    StudentDetails session2;

    Button btn_replypta;
    EditText edt_ptareply;

    String replymsg;

    private Tracker mTracker;
    private String name = "PTAChannelReply Screen";

    /**
     * Parent details loaded in onCreate; only User_Id, together with Std_Id, feeds the analytics
     * tags and event.
     */
    String usertype = "",fname,lname,User_Id="", Tch_Id = "",Event_Id;

    String Std_Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptachannel_reply);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session=new ParentSession(getApplicationContext());
        HashMap<String,String> Parent_details=session.getParentDetails();
        usertype=Parent_details.get("pusertype");
        fname=Parent_details.get("pfname");
        lname=Parent_details.get("plname");
        User_Id=Parent_details.get("puserid");


        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> UserTch_id = session2.getStudentDetails1();
        Std_Id = UserTch_id.get("sduserid");
        // Teacher id stored with the selected student; it is held but not sent with the reply.
        Tch_Id = UserTch_id.get("sdtch_id");




        edt_ptareply = (EditText)findViewById(R.id.edt_ptareply);
        btn_replypta = (Button)findViewById(R.id.btn_replypta);

        // Null when the extra is absent; it is passed to the request unchanged.
        Event_Id = getIntent().getStringExtra("Event_Id");

        btn_replypta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and sent as typed; no empty or length check
                // happens here, so a blank reply still makes a request.
                replymsg = edt_ptareply.getText().toString();
                insertreplyforpta(Event_Id,replymsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name);
        mTracker.setClientId(User_Id+" " + Std_Id+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void insertreplyforpta(String eventid,String replyformsg){


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PTAReplyApi api = retrofit.create(PTAReplyApi.class);

        Call<UserChatPojo> call = api.authenticate(eventid,replyformsg);
        call.enqueue(new Callback<UserChatPojo>() {
            @Override
            public void onResponse(Call<UserChatPojo> call, Response<UserChatPojo> response) {
                UserChatPojo jsonResponse = response.body();

                // resp is null when the body is missing or lacks a success field; in that case the
                // handler returns with no message.
                String resp = jsonResponse == null ? null : jsonResponse.success;
                if (resp == null) {
                    return;
                }
                // trim() lets a reply such as " 1\n" count as success.
                if(resp.trim().equals("1")){
                    Toast t = Toast.makeText(PTAChannelReply.this,"Message sent successfully", Toast.LENGTH_LONG);
                    t.show();

                    edt_ptareply.setText("");

                    // This local tracker shadows the field but comes from the same
                    // application-wide default tracker.
                    Tracker mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory(User_Id).setAction("PTA Reply sent").setLabel("PTAReply").build());
                    // The client id is changed only after the event is sent, so it tags later
                    // hits, not this one.
                    mTracker.setClientId(User_Id+" " + Std_Id+"  Click event : Sent reply to PTAMessage ");


                }
                // Values other than "1" or "0" fall through both checks silently.
                if(resp.trim().equals("0")){
                    Toast t = Toast.makeText(PTAChannelReply.this,"Error", Toast.LENGTH_LONG);
                    t.show();
                }


            }

            @Override
            public void onFailure(Call<UserChatPojo> call, Throwable t) {
                // Failures are only logged; the text box keeps its content, so the user can press
                // send again.
                Log.d("Error",String.valueOf(t.getMessage()));
            }
        });

    }
}
