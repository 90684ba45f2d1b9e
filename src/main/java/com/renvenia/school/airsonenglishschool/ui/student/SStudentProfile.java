/*
 * Shows the logged-in student's own record, the class teacher's contact details and the school's
 * contact details on one screen. onCreate reads the teacher id and the user id from
 * StudentSession, binds the views, and enqueues three independent Retrofit calls. The student and
 * school lookups use the user id, and the teacher lookup uses the teacher id. Each callback fills
 * its own views when success is "1" and shows an "Error" toast when it is "0". onResume sends a
 * Google Analytics screen view whose client id joins the user id and a fixed label.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.SchoolDetailsApi;
import com.renvenia.school.airsonenglishschool.api.ShowSStudentProfile;
import com.renvenia.school.airsonenglishschool.api.TeacherDetailsApi;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SStudentProfile extends AppCompatActivity {

    private static final String TAG = SStudentProfile.class.getSimpleName();
    /**
     * Base URL for all three calls; its trailing slash is what Retrofit's baseUrl requires.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

    TextView tv_studentheading, tv_schoolheading, tv_std_view_clsteacher,
                tv_stv_view_stuname, tv_stv_view_stustd, tv_stv_view_studiv, tv_stv_view_stugrno,
                tv_stv_view_sturollno, tv_stv_view_studob, tv_stv_view_stugender, tv_stv_view_stuhouse,
                tv_stv_view_stuschbusmobile, tv_stv_view_stuhobbies,
                tv_std_view_clsteachercont, tv_std_view_clsteachermail, tv_std_view_clsteachertimimg,
                tv_std_view_schooltime, tv_std_view_schoolcont, tv_std_view_schoolmail;


    ParentSession parentSession;
    StudentDetails studentDetails;
    StudentSession studentSession;

    String studentHeading, schoolHeading;

    String Tch_Id ="", User_Id ="";
    String house, house1, studentId, teacher;

    String uid="",stype="";

    private String name = "SStudentProfile Screen";
    private String name1 = "Studentside StudentProfile Screen";
    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sstudent_profile);

       /***********Change Toolbar*************/

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));


        parentSession = new ParentSession(getApplicationContext());
        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> student = studentSession.getStudentDetails();
        // The session keys stch_id and suserid supply the two ids. A missing key yields null,
        // which is sent as is.
        Tch_Id = student.get("stch_id");
        User_Id = student.get("suserid");

        // Views are bound before any request is enqueued, because the callbacks write to these
        // fields.
        tv_studentheading = (TextView)findViewById(R.id.tv_studentheading);
        tv_schoolheading = (TextView)findViewById(R.id.tv_schoolheading);
        tv_std_view_clsteacher = (TextView)findViewById(R.id.tv_std_view_clsteacher);

        tv_stv_view_stuname = (TextView)findViewById(R.id.tv_stv_view_stuname);
        tv_stv_view_stustd = (TextView)findViewById(R.id.tv_stv_view_stustd);
        tv_stv_view_studiv = (TextView)findViewById(R.id.tv_stv_view_studiv);
        tv_stv_view_stugrno = (TextView)findViewById(R.id.tv_stv_view_stugrno);
        tv_stv_view_sturollno = (TextView)findViewById(R.id.tv_stv_view_sturollno);
        tv_stv_view_studob = (TextView)findViewById(R.id.tv_stv_view_studob);
        tv_stv_view_stugender = (TextView)findViewById(R.id.tv_stv_view_stugender);
        tv_stv_view_stuhouse = (TextView)findViewById(R.id.tv_stv_view_stuhouse);
        tv_stv_view_stuschbusmobile = (TextView)findViewById(R.id.tv_stv_view_stuschbusmobile);
        tv_stv_view_stuhobbies = (TextView)findViewById(R.id.tv_stv_view_stuhobbies);

        tv_std_view_clsteachercont = (TextView)findViewById(R.id.tv_std_view_clsteachercont);
        tv_std_view_clsteachermail = (TextView)findViewById(R.id.tv_std_view_clsteachermail);
        tv_std_view_clsteachertimimg = (TextView)findViewById(R.id.tv_std_view_clsteachertimimg);

        tv_std_view_schooltime = (TextView)findViewById(R.id.tv_std_view_schooltime);
        tv_std_view_schoolcont = (TextView)findViewById(R.id.tv_std_view_schoolcont);
        tv_std_view_schoolmail = (TextView)findViewById(R.id.tv_std_view_schoolmail);


        // Captures the headings' initial layout text, which only works once the views above have
        // been bound.
        studentHeading = tv_studentheading.getText().toString();
        schoolHeading = tv_schoolheading.getText().toString();

        // The three requests are independent and may complete in any order, since each one touches
        // a disjoint set of views.
        getdetails(User_Id);
        getschooldetails(User_Id);
        getteacherdetails(Tch_Id);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*************** Google Analytics code******************/

        mTracker.setScreenName(name);
        // For example, User_Id "42" gives the client id "42 Studentside StudentProfile Screen".
        mTracker.setClientId(User_Id + " " +name1);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        /*******END**********/
    }

    /**
     * Receives Tch_Id from onCreate. On success it fills the class teacher's full name, phone and
     * email; the teacher timing view is not set by this method.
     */
    private void getteacherdetails(String user_id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final TeacherDetailsApi service = retrofit.create(TeacherDetailsApi.class);
        Call<SStudent> call = service.authenticate(user_id);
        call.enqueue(new retrofit2.Callback<SStudent>() {

            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent result = response.body();

                // A null body or a null success flag returns silently, leaving the views
                // unchanged.
                if (result == null || result.success == null) {
                    return;
                }
                String RESULT_S = result.success;
                String tch_fname = result.Tch_FName;
                String tch_lname = result.Tch_LName;
                String tch_phone = result.Tch_Phone1;
                String tch_email = result.Tch_Email;


                // "1" fills the views, "0" shows a long "Error" toast, and any other value does
                // nothing.
                if (RESULT_S.trim().equals("1")) {

                    tv_std_view_clsteachercont.setText(tch_phone);
                    tv_std_view_clsteachermail.setText(tch_email);
                    // The name is the first and last name joined by one space; a null part prints
                    // as the text null.
                    tv_std_view_clsteacher.setText(tch_fname+ " " +tch_lname);

                }
                if (RESULT_S.trim().equals("0")) {
                    Toast.makeText(SStudentProfile.this,"Error",Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<SStudent> call,Throwable e) {
                // String.valueOf keeps a null exception message from reaching the log call as
                // null.
                Log.d("Error",String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Receives User_Id and fills only the school email and phone; the school-time view is not set
     * here.
     */
    private void getschooldetails(String user_id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final SchoolDetailsApi service = retrofit.create(SchoolDetailsApi.class);
        Call<SStudent> call = service.authenticate(user_id);
        call.enqueue(new retrofit2.Callback<SStudent>() {

            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent result = response.body();

                if (result == null || result.success == null) {
                    return;
                }
                String RESULT_S = result.success;
                String school_email = result.Sch_Email;
                String school_phone = result.Sch_Phone1;



                if (RESULT_S.trim().equals("1")) {

                    tv_std_view_schoolmail.setText(school_email);
                    tv_std_view_schoolcont.setText(school_phone);

                }
                if (RESULT_S.trim().equals("0")) {
                    Toast.makeText(SStudentProfile.this,"Error",Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<SStudent> call,Throwable e) {
                Log.d("Error",String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Fetches the student record through getInterfaceService and fills nine student views. On
     * success the name, date of birth, gender, hobbies, GR number, division, class, roll number
     * and house are each copied straight from the response.
     */
    private void getdetails(String user_id) {

        getInterfaceService().authenticate(user_id).enqueue(new retrofit2.Callback<SStudent>() {

            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent result = response.body();


                // An empty or non-2xx reply ends here with no change to the screen.
                if (result == null) {
                    return;
                }
                String RESULT_S = result.success;

                String  Std_FName = result.Std_FName;
                String  Std_LName = result.Std_LName;
                String  Std_Dob = result.Std_Dob;
                String  Student_Gender = result.Gender;
                String  hobbies = result.Hobbies;
                String  grno = result.GR_No;
                String  div = result.Div_Grade;
                String  cls = result.Cls_Name;
                String  rollno = result.Roll_No;
                // This local house shadows the field of the same name, so the field is not updated
                // by this response.
                String  house = result.House_Team;


                // After trimming, " 1 " counts as success. "0" shows the "Error" toast instead.
                if (RESULT_S.trim().equals("1")) {

                    tv_stv_view_stuname.setText(Std_FName+" "+Std_LName);
                    tv_stv_view_studob.setText(Std_Dob);
                    tv_stv_view_stugender.setText(Student_Gender);
                    tv_stv_view_stuhobbies.setText(hobbies);
                    tv_stv_view_stugrno.setText(grno);
                    tv_stv_view_studiv.setText(div);
                    tv_stv_view_stustd.setText(cls);
                    tv_stv_view_sturollno.setText(rollno);
                    tv_stv_view_stuhouse.setText(house);

                }
                if (RESULT_S.trim().equals("0")) {


                    Toast.makeText(SStudentProfile.this,"Error",Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<SStudent> call,Throwable e) {
                // This is the only failure handler of the three that tells the user; cancel marks
                // the call as canceled before the toast is shown.
                call.cancel();             // cancel the call
                Toast.makeText(SStudentProfile.this,"Please check your network connection and internet permission",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Returns a new ShowSStudentProfile service on each call, built on the same base URL and Gson
     * converter.
     */
    private ShowSStudentProfile getInterfaceService() {

        final Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ShowSStudentProfile.class);
    }


}
