/*
 * Sends a parent's typed reply on a circular to the school server and returns to the circular list
 * when the server accepts it. onCreate reads parent and student values from the session stores,
 * then overwrites User_Id and Std_Id with the launching intent's extras and also takes the event
 * fields, tch_id and circular type from that intent. A click hands these fields and the text to
 * sendCircularComment, which posts them through Retrofit. A "1" reply clears the box, logs an
 * analytics event and opens Circulars; a "0" reply shows an error toast. The tracker fetched in
 * onCreate is reused in onResume and inside the response callback.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.SendCircularcomment;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CircularComment extends AppCompatActivity {
    private static final String TAG="CircularComment";
    private Tracker mTracker;
    private String name="Circular Comment Screen";
    Button btn_replycircular;
    EditText edt_circularreply;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    String fname,lname,comment,circulartype;
    String Event_Id, Event_Type, Event_Subject, tch_id;
    /**
     * Empty defaults only hold until onCreate; User_Id and Std_Id are replaced first from the
     * sessions and then from the intent, so an intent without those extras leaves them null.
     */
    String usertype="",User_Id="",Tch_Id="",Std_Id="";
    Bundle bundle;
    /**
     * These keys, with Pagename2 and the launch circular type, are written into the bundle handed
     * to Circulars after a successful reply.
     */
    public static final String KEY_TODAYHOME="key_todayhome";
    public static final String Pagename2="Circularcomment";
    public static final String KEY_CIRCULARTYPE1="key_citculartype";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_comment);
        //---Toolbar part---
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        edt_circularreply=(EditText)findViewById(R.id.edt_circularreply);
        btn_replycircular=(Button)findViewById(R.id.btn_replycircular);
        //----------GA part-------
        GoogleAnalyticsApplication application=(GoogleAnalyticsApplication)getApplication();
        mTracker=application.getDefaultTracker();
        //--------Session part for Parent--------
        session=new ParentSession(getApplicationContext());
        HashMap<String, String>user=session.getParentDetails();
        usertype=user.get("pusertype");
        fname=user.get("pfname");
        lname=user.get("plname");
        User_Id=user.get("puserid");
        //---Session part for student----
        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String>student=session2.getStudentDetails1();
        Std_Id=student.get("sduserid");
        Tch_Id=student.get("sdtch_id");
        Intent intent=getIntent();
        // Intent extras are read after the sessions, so the intent values for User_Id and Std_Id
        // win, and the request uses tch_id from the intent rather than Tch_Id from the session.
        Event_Id=intent.getStringExtra("Event_Id");
        Event_Type=intent.getStringExtra("Event_Type");
        Event_Subject=intent.getStringExtra("Event_Subject");
        User_Id=intent.getStringExtra("User_Id");
        Std_Id=intent.getStringExtra("Std_Id");
        tch_id=intent.getStringExtra("tch_id");
        circulartype=intent.getStringExtra("circular_type");
        btn_replycircular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time and sent as is; an empty box goes out as an empty
                // string.
                comment =edt_circularreply.getText().toString();
                sendCircularComment(Event_Type, comment , Event_Subject , User_Id, Std_Id, tch_id, Event_Id);
            }
        });

    }
    //---------GA part Circular Comment Screen----------
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // The client id joins user id, student id and screen name with single spaces; a null id is
        // concatenated as the text "null".
        mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().
                build());

    }
    //-----API for sending circular comment-----------
    private void sendCircularComment(String Event_Type, String comment, String Event_Subject, String User_Id, String Std_Id, String tch_id, String Event_Id) {
        // A new Retrofit instance is built on every send. The base path ends in "/", which
        // Retrofit needs so that relative endpoint paths resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendCircularcomment api = retrofit.create(SendCircularcomment.class);

        Call<AttendancePojo> call = api.authenticate(Event_Type, comment, Event_Subject, User_Id, Std_Id, tch_id, Event_Id);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, retrofit2.Response<AttendancePojo> response) {
                AttendancePojo attendancePojo =response.body();
                // A missing body, for example after a non-2xx status, or a missing success field
                // ends the callback with no message to the user.
                if (attendancePojo == null || attendancePojo.success == null) {
                    return;
                }
                String result=attendancePojo.success;

                // The value is trimmed, so " 1\n" counts as success; any value other than "1" or
                // "0" leaves the screen unchanged with no toast.
                if (result.trim().equals("1")) {
                    Toast.makeText(CircularComment.this,"Success",Toast.LENGTH_LONG).show();
                    edt_circularreply.setText("");
                    //-----GA part for parent sending reply on circular----------
                    GoogleAnalyticsApplication application3=(GoogleAnalyticsApplication) getApplication();
                    Tracker mTracker3=application3.getDefaultTracker();
                    mTracker3.send(new HitBuilders.EventBuilder()
                            .setCategory(User_Id)
                            .setAction("Replied on circular")
                            .setLabel("Circular")
                            .build());
                    //---Sending the bundle-------
                    Intent tox=new Intent(getApplicationContext(),Circulars.class);
                    // The bundle carries "Circularcomment" under KEY_TODAYHOME and the circular
                    // type this screen was launched with.
                    bundle=new Bundle();
                    bundle.putString(CircularComment.KEY_TODAYHOME,Pagename2);
                    bundle.putString(CircularComment.KEY_CIRCULARTYPE1,circulartype);
                    tox.putExtras(bundle);
                    startActivity(tox);
                    // This runs after the event above is sent, so the new client id only applies
                    // to later hits through mTracker.
                    mTracker.setClientId(User_Id+" "+Std_Id+"  Click event : Sent Reply to circular ");
                }
                if(result.trim().equals("0")){
                    Toast.makeText(CircularComment.this,"Error",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // Failures are only logged, not shown; String.valueOf turns a null message into
                // "null" instead of throwing.
                Log.d("Error",String.valueOf(t.getMessage()));
            }
        });

    }
}
