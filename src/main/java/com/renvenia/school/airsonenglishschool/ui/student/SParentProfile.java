/*
 * Shows the logged-in student's father, mother and guardian details on one screen. onCreate reads
 * the parent ids and the student's user id from StudentSession, binds every TextView, and then
 * enqueues three independent Retrofit requests against the same base URL. Each response callback
 * fills only its own group of views, so the three replies may arrive in any order without
 * interfering. Each request passes one id twice to its service's authenticate method, and only a
 * success value of "1" is shown. onResume reports a screen view to the Google Analytics tracker,
 * using the student id that onCreate read.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.ShowSFatherProfile;
import com.renvenia.school.airsonenglishschool.api.ShowSGuardianProfile;
import com.renvenia.school.airsonenglishschool.api.ShowSMotherProfile;
import com.renvenia.school.airsonenglishschool.pojo.SParent;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SParentProfile extends AppCompatActivity {

    private static final String TAG = SParentProfile.class.getSimpleName();
    /**
     * Base URL shared by all three requests. Retrofit rejects a base URL that does not end in a
     * slash, and the fixed suffix supplies that slash.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";
    private ListView listView;

    private ArrayList<SParent> data;

    StudentSession studentSession;


    TextView tv_std_view_mother,
            tv_std_view_mother_occu, tv_std_view_mother_offadd,
            tv_std_view_mother_mobile1, tv_std_view_mother_mobile2, tv_std_view_mother_off_ext,
            tv_std_view_mother_email,

    tv_std_view_father, tv_std_view_father_occu, tv_std_view_father_offadd,
            tv_std_view_father_mobile1, tv_std_view_father_mobile2, tv_std_view_father_off_ext,
            tv_std_view_father_email,

    tv_std_view_guardian, tv_std_view_guardian_occu, tv_std_view_guardian_off_addr,
            tv_std_view_guardian_mobile1, tv_std_view_guardian_homeno, tv_std_view_guardian_off_no;


    TextView finfo, minfo, ginfo;


    /**
     * m_id and f_id start empty and are overwritten from the session in onCreate. g_id keeps "0"
     * because nothing in this class assigns it again, so the guardian request is sent with ("0",
     * "0").
     */
    String m_id = "";
    String f_id = "";
    String g_id = "0";
    String s_id;

    /**
     * name is the analytics screen name; name1 is appended to the student id to build the client
     * id in onResume.
     */
    private String name = "SParentProfile Screen";
    private String name1 = "Studentside ParentProfile Screen";
    /**
     * Set in onCreate and used in onResume; the activity lifecycle runs onCreate before onResume,
     * so it is assigned by the time it is used.
     */
    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparent_profile);

       /***********Change Toolbar*************/

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

      /*******END*********/

        /*************** Google Analytics code******************/

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        /**************** End Googleanalytics code********/

        studentSession = new StudentSession(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = studentSession.getStudentDetails();

        // Values come from a HashMap, so a key missing from the session gives null, and that null
        // is passed to the request unchanged.
        m_id = user.get("smid");
        f_id = user.get("sfid");

        s_id = user.get("suserid");

        // The views must be bound before the requests below are enqueued, because the response
        // callbacks write straight into these fields.
        tv_std_view_mother = (TextView) findViewById(R.id.tv_std_view_mother);
        tv_std_view_mother_occu = (TextView) findViewById(R.id.tv_std_view_mother_occu);
        tv_std_view_mother_offadd  = (TextView) findViewById(R.id.tv_std_view_mother_offadd);
        tv_std_view_mother_mobile1  = (TextView) findViewById(R.id.tv_std_view_mother_mobile1);
        tv_std_view_mother_mobile2  = (TextView) findViewById(R.id.tv_std_view_mother_mobile2);
        tv_std_view_mother_off_ext  = (TextView) findViewById(R.id.tv_std_view_mother_off_ext);
        tv_std_view_mother_email  = (TextView) findViewById(R.id.tv_std_view_mother_email);


        tv_std_view_father = (TextView) findViewById(R.id.tv_std_view_father);
        tv_std_view_father_occu = (TextView) findViewById(R.id.tv_std_view_father_occu);
        tv_std_view_father_offadd  = (TextView) findViewById(R.id.tv_std_view_father_offadd);
        tv_std_view_father_mobile1  = (TextView) findViewById(R.id.tv_std_view_father_mobile1);
        tv_std_view_father_mobile2  = (TextView) findViewById(R.id.tv_std_view_father_mobile2);
        tv_std_view_father_off_ext  = (TextView) findViewById(R.id.tv_std_view_father_off_ext);
        tv_std_view_father_email  = (TextView) findViewById(R.id.tv_std_view_father_email);


        tv_std_view_guardian = (TextView) findViewById(R.id.tv_std_view_guardian);  //name
        tv_std_view_guardian_occu = (TextView) findViewById(R.id.tv_std_view_guardian_occu);
        tv_std_view_guardian_off_addr  = (TextView) findViewById(R.id.tv_std_view_guardian_off_addr);
        tv_std_view_guardian_mobile1  = (TextView) findViewById(R.id.tv_std_view_guardian_mobile1);
        tv_std_view_guardian_homeno  = (TextView) findViewById(R.id.tv_std_view_guardian_homeno);
        tv_std_view_guardian_off_no  = (TextView) findViewById(R.id.tv_std_view_guardian_off_no);



        // The three calls run concurrently. Each one sends its id as both arguments; for example,
        // an f_id of "17" sends ("17", "17").
        getfatherdetails (f_id,f_id);
        getmotherdetails (m_id,m_id);
        getguardiandetails (g_id,g_id);
    }
    @Override
    protected void onResume() {
        super.onResume();

        /*************** Google Analytics code******************/

        mTracker.setScreenName(name);
        // The client id joins the student id and the fixed label with a space; for example, s_id
        // "42" gives "42 Studentside ParentProfile Screen".
        mTracker.setClientId(s_id + " " +name1);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        /*******END**********/

    }
    /**
     * Builds its own Retrofit instance with a Gson converter and enqueues the guardian lookup. The
     * callback runs on the Android main thread, so it sets the views directly. On success it
     * writes the name, occupation, office address, Phone1 into the mobile view and Phone2 into the
     * office-number view; the home-number view is left untouched.
     */
    private void getguardiandetails(String id, String id2) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ShowSGuardianProfile service = retrofit.create(ShowSGuardianProfile.class);
        Call<SParent> call = service.authenticate(id, id2);
        call.enqueue(new retrofit2.Callback<SParent>() {

            @Override
            public void onResponse(Call<SParent> call, Response<SParent> response) {
                SParent result = response.body();
                // A non-2xx reply or an empty body leaves body() null. Either null case returns
                // without changing the screen, and checking success here lets the trim below run
                // without throwing.
                if (result == null || result.success == null) return;


                String RESULT_S = result.success;
                String Parent_Id = result.Parent_Id;
                String Parent_Type = result.Parent_Type;
                String Parent_Fname = result.Parent_Fname;
                String Parent_Lname = result.Parent_Lname;
                String Parent_Occupation = result.Parent_Occupation;
                String Parent_Office_Address1 = result.Parent_Office_Address1;
                String Parent_Phone1 = result.Parent_Phone1;
                String Parent_Phone2 = result.Parent_Phone2;
                String Parent_Email = result.Parent_Email;
                String Parent_POC = result.Parent_POC;
                String Parent_R = result.Parent_R;

                // trim lets padded replies such as " 1\n" count as success. Any value other than
                // "1" leaves the views as laid out.
                if (RESULT_S.trim().equals("1")) {

                    // First and last name are joined with a space between them.
                    tv_std_view_guardian.setText(Parent_Fname+" "+Parent_Lname);
                    tv_std_view_guardian_occu.setText(Parent_Occupation);
                    tv_std_view_guardian_off_addr.setText(Parent_Office_Address1);
                    tv_std_view_guardian_mobile1.setText(Parent_Phone1);
                    tv_std_view_guardian_off_no.setText(Parent_Phone2);

                }
                if (RESULT_S.trim().equals("0")) {
                }
            }


            @Override
            public void onFailure(Call<SParent> call,Throwable e) {
                // String.valueOf turns a null exception message into the text "null", so the log
                // call always receives a string.
                Log.d("Error",String.valueOf(e.getMessage()));
            }
        });
    }
    /**
     * Same flow as the guardian lookup but against the mother service. On success it fills the
     * name, occupation, office address, both phone numbers and email; the office-extension view is
     * never set.
     */
    private void getmotherdetails(String id, String id2) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ShowSMotherProfile service = retrofit.create(ShowSMotherProfile.class);
        Call<SParent> call = service.authenticate(id, id2);
        call.enqueue(new retrofit2.Callback<SParent>() {

            @Override
            public void onResponse(Call<SParent> call, Response<SParent> response) {
                SParent result = response.body();
                // Returns on a missing body or a missing success flag, so the trim below never
                // sees null.
                if (result == null || result.success == null) return;


                String RESULT_S = result.success;
                String Parent_Id = result.Parent_Id;
                String Parent_Type = result.Parent_Type;
                String Parent_Fname = result.Parent_Fname;
                String Parent_Lname = result.Parent_Lname;
                String Parent_Occupation = result.Parent_Occupation;
                String Parent_Office_Address1 = result.Parent_Office_Address1;
                String Parent_Phone1 = result.Parent_Phone1;
                String Parent_Phone2 = result.Parent_Phone2;
                String Parent_Email = result.Parent_Email;
                String Parent_POC = result.Parent_POC;
                String Parent_R = result.Parent_R;


                if (RESULT_S.trim().equals("1")) {

                    // The full name is the first and last name joined by one space.
                    tv_std_view_mother.setText(Parent_Fname+" "+Parent_Lname);
                    tv_std_view_mother_occu.setText(Parent_Occupation);
                    tv_std_view_mother_offadd.setText(Parent_Office_Address1);
                    tv_std_view_mother_mobile1.setText(Parent_Phone1);
                    tv_std_view_mother_mobile2.setText(Parent_Phone2);
                    tv_std_view_mother_email.setText(Parent_Email);
                }
                if (RESULT_S.trim().equals("0")) {
                }
            }


            @Override
            public void onFailure(Call<SParent> call,Throwable e) {
                Log.d("Error",String.valueOf(e.getMessage()));
            }
        });
    }
    /**
     * Same flow as the mother lookup, except that the service comes from getInterfaceService and
     * the matching father views are filled.
     */
    private void getfatherdetails(String id, String id2) {

        getInterfaceService().authenticate(id,id2).enqueue(new retrofit2.Callback<SParent>() {

            @Override
            public void onResponse(Call<SParent> call, Response<SParent> response) {
                SParent result = response.body();
                if (result == null || result.success == null) return;


                String RESULT_S = result.success;
                String Parent_Id = result.Parent_Id;
                String Parent_Type = result.Parent_Type;
                String Parent_Fname = result.Parent_Fname;
                String Parent_Lname = result.Parent_Lname;
                String Parent_Occupation = result.Parent_Occupation;
                String Parent_Office_Address1 = result.Parent_Office_Address1;
                String Parent_Phone1 = result.Parent_Phone1;
                String Parent_Phone2 = result.Parent_Phone2;
                String Parent_Email = result.Parent_Email;
                String Parent_POC = result.Parent_POC;
                String Parent_R = result.Parent_R;


              // Only "1" fills the views; "0" or any other value leaves the screen as it was.
              if (RESULT_S.trim().equals("1")) {

                    tv_std_view_father.setText(Parent_Fname+" "+Parent_Lname);
                    tv_std_view_father_occu.setText(Parent_Occupation);
                    tv_std_view_father_offadd.setText(Parent_Office_Address1);
                    tv_std_view_father_mobile1.setText(Parent_Phone1);
                    tv_std_view_father_mobile2.setText(Parent_Phone2);
                    tv_std_view_father_email.setText(Parent_Email);

               }
                if (RESULT_S.trim().equals("0")) {
                }
            }


            @Override
            public void onFailure(Call<SParent> call,Throwable e) {
                Log.d("Error",String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Builds a fresh Retrofit instance on every call, with the same base URL and Gson converter as
     * the other two lookups.
     */
    private ShowSFatherProfile getInterfaceService() {

        final Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ShowSFatherProfile.class);
    }

}
