/*
 * Parent info hub with two buttons: one opens the student profile screen and the other the parent
 * profile screen. onCreate reads parent details, the selected-student record and a separate
 * student session, and wires both buttons. onResume sends a screen-view hit tagged with the parent
 * id and the id from the student session.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ParentInfoHome extends AppCompatActivity {

    private static final String TAG = "ParentInfoHome";

    Button btn_parent_student,btn_parent_parent;

    ParentSession session;

    StudentSession session1;

    StudentDetails session2;

    private Tracker mTracker;
    private String name = "ParentInfoHome Screen";

    /**
     * sid comes from StudentSession's "suserid", a different store from the StudentDetails record
     * that fills Std_Id.
     */
    String usertype = "",fname,lname,User_Id="", Tch_Id = "",sid="";

    String Std_Id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_info_home);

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


        // Std_Id and Tch_Id are loaded here but not used by this screen's buttons or analytics.
        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> UserTch_id = session2.getStudentDetails1();
        Std_Id = UserTch_id.get("sduserid");
        Tch_Id = UserTch_id.get("sdtch_id");


        // The analytics tag in onResume uses this id, not Std_Id. The two ids can differ if the
        // two stores hold different students.
        session1=new StudentSession(getApplicationContext());
        HashMap<String,String> Parent_id=session1.getStudentDetails();
        sid = Parent_id.get("suserid");

        btn_parent_student=(Button)findViewById(R.id.btn_parent_student);
        btn_parent_parent=(Button)findViewById(R.id.btn_parent_parent);


        // Neither button passes extras, so each profile screen must find the ids it needs on its
        // own.
        btn_parent_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ParentInfoHome.this,PStudentProfile.class);
                startActivity(intent);
            }
        });

        btn_parent_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ParentInfoHome.this,PParentProfile.class);
                startActivity(intent);
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(this.name);
        // The client id joins the parent id, sid and the screen label, separated by spaces.
        mTracker.setClientId(User_Id+" " + sid+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
