/*
 * Shows one student's health profile assembled from three independent server calls. onCreate reads
 * the student id from StudentSession, binds the text views, then fires gethealthinfo,
 * studentprofile and getcurrenthealth one after another without waiting. Each call builds its own
 * Retrofit client on SERVER_URL and fills a separate set of views, so the replies may arrive in
 * any order. Every callback follows the same pattern: a null body shows an "Error" toast, a
 * success flag of "1" copies non-empty fields into their views, and "0" shows the toast. Tapping
 * the history label opens SHealthHistory for the full record list.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.HealthHistoryAdapter;
import com.renvenia.school.airsonenglishschool.api.CurrentHealthHistoryapi;
import com.renvenia.school.airsonenglishschool.api.HealthHistoryApi;
import com.renvenia.school.airsonenglishschool.api.ShowPStudentProfile;
import com.renvenia.school.airsonenglishschool.api.ShowSHealthInfo;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistory;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.pojo.SStudentHealthresponse;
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

public class SHealthInfo extends AppCompatActivity {
    /**
     * Built once when the class loads, from ApiUtils.schoolServer() plus the versioned folder that
     * all four Retrofit builders in this class use.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";
    private static final String TAG = "SHealthInfo";

    TextView tv_disability,tv_disabilityoption,tv_allergyoption,tv_spclneedsoption,tv_dependency,tv_tendency,tv_fearsoption;
    TextView tv_allergy,tv_fears,tv_spclneeds;
    TextView tv_std_weight,tv_std_height,tv_std_bloodgrp,tv_cur_special_dr,tv_cur_special_dr_cont,tv_health_emergency,tv_familydr,tv_familydr_cont,tv_cur_treatment_details,tv_cur_treatment_date,tv_cur_treatment_medicines,tv_cur_treatment_dosage;
    TextView tv_cur_treatment_for,tv_history_treatment_for,tv_history_special_dr,tv_history_special_dr_cont,tv_std_dob;
    TextView tv_hist_startdate,tv_hist_enddate;
    TextView tv_medicine1_history,tv_medicine1,tv_dosage1,tv_dosage1_history,tv_medicine2_history,tv_medicine2,tv_dosage2,tv_dosage2_history,tv_medicine3_history,tv_medicine3,tv_dosage3,tv_dosage3_history,tv_medicine4_history,tv_medicine4,tv_dosage4,tv_dosage4_history;
    TextView tv_emergency_cont_name,tv_emergency_cont_no;
    TextView tv_health_stuname,tv_health_gender, tv_shealthhistory;
    String stype;
    String std_id="";
    private RecyclerView tv_his_data;
    private HealthHistoryAdapter adapter;
    ParentSession session;
    StudentSession studentSession;
    private ArrayList<HealthHistory> data;
    /**
     * Analytics tracker from the application object; set in onCreate before onResume first reads
     * it.
     */
    private Tracker mTracker;
    private String name = "SHealthInfo Screen";
    private String name1 = "Studentside HealthInfo Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shealth_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_shealth_info);
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        studentSession=new StudentSession(getApplicationContext());

        // The student id under "suserid" feeds all three requests and the tracker's client id in
        // onResume.
        HashMap<String, String> User_Detail = studentSession.getStudentDetails();
        stype = User_Detail.get("susertype");
        std_id = User_Detail.get("suserid");
        initViews();
        // The three requests run in parallel and write to disjoint views, so their order here does
        // not matter: gethealthinfo fills the general health fields, studentprofile the name,
        // birth date and gender, getcurrenthealth the current treatment.
        gethealthinfo(std_id);
        studentprofile(std_id);
        getcurrenthealth(std_id);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // Same client id scheme as SHealthHistory: student id, a space, then the screen label.
        mTracker.setClientId(std_id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * Requests the same history endpoint as SHealthHistory and binds a copy of the returned array
     * to tv_his_data through a new HealthHistoryAdapter.
     */
    private void gethealthhistory(String userid){
        HealthHistoryApi service= new Retrofit.Builder()
                .baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(HealthHistoryApi.class);
        Call<HealthHistoryresponse> healthinfo=service.authenticate(userid);
        healthinfo.enqueue(new Callback<HealthHistoryresponse>() {

            @Override
            public void onResponse(Call<HealthHistoryresponse> call, Response<HealthHistoryresponse> response) {
                HealthHistoryresponse healthresponse = response.body();
                // Arrays.asList wraps the array, and the ArrayList copy gives the adapter a
                // resizable list of the same records.
                data = new ArrayList<>(Arrays.asList(healthresponse.getHealthhistory()));
                adapter = new HealthHistoryAdapter(data);
                tv_his_data.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<HealthHistoryresponse> call, Throwable t) {
            }
        });
    }
    /**
     * Binds the views the three callbacks write to; onCreate calls it before starting the requests
     * so these fields are set when a reply lands.
     */
    private void initViews() {
        tv_cur_treatment_details=(TextView)findViewById(R.id.tv_cur_treatment_details);
        tv_cur_treatment_date = (TextView) findViewById(R.id.tv_cur_treatment_date);
        tv_cur_treatment_medicines = (TextView) findViewById(R.id.tv_cur_treatment_medicines);
        tv_cur_treatment_dosage = (TextView) findViewById(R.id.tv_cur_treatment_dosage);

        tv_shealthhistory=(TextView) findViewById(R.id.tv_shealthhistory);
        // No extras are passed because SHealthHistory reads the student id from StudentSession
        // itself.
        tv_shealthhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SHealthInfo.this, SHealthHistory.class);
                startActivity(i);
            }
        });
        tv_allergy = (TextView) findViewById(R.id.tv_allergy);
        tv_disability = (TextView) findViewById(R.id.tv_disability);

        tv_spclneeds = (TextView) findViewById(R.id.tv_spclneeds);
        tv_fears = (TextView) findViewById(R.id.tv_fears);
        tv_cur_special_dr = (TextView) findViewById(R.id.tv_cur_special_dr);
        tv_cur_special_dr_cont = (TextView) findViewById(R.id.tv_cur_special_dr_cont);
        tv_familydr_cont = (TextView) findViewById(R.id.tv_familydr_cont);
        tv_familydr = (TextView) findViewById(R.id.tv_familydr);
        tv_std_weight = (TextView) findViewById(R.id.tv_std_weight);
        tv_std_height = (TextView) findViewById(R.id.tv_std_height);
        tv_std_dob = (TextView) findViewById(R.id.tv_std_dob);
        tv_emergency_cont_name = (TextView) findViewById(R.id.tv_emergency_cont_name);
        tv_emergency_cont_no = (TextView) findViewById(R.id.tv_emergency_cont_no);
        tv_std_bloodgrp = (TextView) findViewById(R.id.tv_std_bloodgrp);
        tv_health_stuname = (TextView) findViewById(R.id.tv_health_stuname);
        tv_health_gender = (TextView) findViewById(R.id.tv_health_gender);
    }
    /**
     * Reads the current ailment and treating physician from CurrentHealthHistoryapi; its reply
     * uses the same SStudentHealthresponse type as gethealthinfo, but only the Ailment_* and
     * Physician_* fields are used here.
     */
    private void getcurrenthealth(String userid){
        CurrentHealthHistoryapi service= new Retrofit.Builder()
                .baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(CurrentHealthHistoryapi.class);
        Call<SStudentHealthresponse> healthinfo=service.authenticate(userid);
        healthinfo.enqueue(new Callback<SStudentHealthresponse>() {
            @Override
            public void onResponse(Call<SStudentHealthresponse> call, Response<SStudentHealthresponse> response) {
                SStudentHealthresponse healthresponse = response.body();
                // A null body, as Retrofit returns for a non-success HTTP code, shows the toast
                // and leaves every view as laid out.
                if (healthresponse == null) {
                    Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // All values arrive as strings, including the flag, which is compared as text
                // rather than parsed as a number.
                String success = healthresponse.success;
                String Ailment_Date = healthresponse.Ailment_Date;
                String Ailment_Details = healthresponse.Ailment_Details;
                String Ailment_Medicine = healthresponse.Ailment_Medicine;
                String Ailment_Prescription = healthresponse.Ailment_Prescription;
                String Physician_Name = healthresponse.Physician_Name;
                String Physician_Contact_No = healthresponse.Physician_Contact_No;
                String Ailment_Doc_Path = healthresponse.Ailment_Doc_Path;

                // The flag is trimmed first, so " 1" or "1\n" still counts as success; any value
                // other than "1" or "0" fills nothing and shows no toast.
                if (success.trim().equals("1")){
                    // If a field is Java null, equals throws NullPointerException; the catch
                    // prints it, the fields checked after it in this block stay unset, and earlier
                    // ones keep their new text.
                    try {
                        // A field equal to the text "null" or to an empty string is skipped, so
                        // the view keeps whatever text the layout gave it.
                        if (!Physician_Name.equals("null") && !Physician_Name.equals("")) {
                            tv_cur_special_dr.setText(Physician_Name);
                        }
                        if (!Physician_Contact_No.equals("null") && !Physician_Contact_No.equals("")) {
                            tv_cur_special_dr_cont.setText(Physician_Contact_No);

                        }
                        if (!Ailment_Date.equals("null") && !Ailment_Date.equals("")) {
                            tv_cur_treatment_date.setText( Ailment_Date);
                        }
                        if (!Ailment_Medicine.equals("null") && !Ailment_Medicine.equals("")) {
                            tv_cur_treatment_medicines.setText( Ailment_Medicine);
                        }
                        if (!Ailment_Prescription.equals("null") && !Ailment_Prescription.equals("")) {
                            tv_cur_treatment_dosage.setText( Ailment_Prescription);
                        }
                        if (!Ailment_Details.equals("null") && !Ailment_Details.equals("")) {
                            tv_cur_treatment_details.setText(Ailment_Details);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A separate check rather than an else: a trimmed flag of "0" shows the toast, and
                // "1" never reaches it.
                if (success.trim().equals("0")){
                    Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SStudentHealthresponse> call, Throwable t) {
            }
        });
    }
    /**
     * Loads the student's first name, birth date and gender through ShowPStudentProfile and
     * applies the same null-body, "1"/"0" and per-field "null"/empty rules as getcurrenthealth.
     */
    private void studentprofile(String userid){
        ShowPStudentProfile service= new Retrofit.Builder()
                .baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(ShowPStudentProfile.class);
        Call<SStudent> healthinfo=service.authenticate(userid);
        healthinfo.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent healthresponse = response.body();
                if (healthresponse == null) {
                    Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = healthresponse.success;
                String Std_FName = healthresponse.Std_FName;
                String Std_Dob = healthresponse.Std_Dob;
                String Gender = healthresponse.Gender;

                // A trimmed "1" fills the name, birth date and gender where each is neither "null"
                // nor empty, all inside one try, so a Java null stops the assignments after it.
                if (success.trim().equals("1")){
                    try {
                        if (!Std_FName.equals("null") && !Std_FName.equals("")) {
                            tv_health_stuname.setText(Std_FName);
                        }
                        if (!Std_Dob.equals("null") && !Std_Dob.equals("")) {
                            tv_std_dob.setText(Std_Dob);
                        }
                        if (!Gender.equals("null") && !Gender.equals("")) {
                            tv_health_gender.setText(Gender);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (success.trim().equals("0")){
                    Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
            }
        });
    }
    /**
     * Loads the general health record through getInterfaceService; unlike the other two calls, a
     * transport failure here shows a network toast.
     */
    private void gethealthinfo(String userId){
            getInterfaceService().authenticate(userId).enqueue(new Callback<SStudentHealthresponse>() {
                @Override
                public void onResponse(Call<SStudentHealthresponse> call, Response<SStudentHealthresponse> response) {
                    SStudentHealthresponse healthresponse = response.body();
                    if (healthresponse == null) {
                        Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String success = healthresponse.success;
                    String Has_Ailment_History = healthresponse.Has_Ailment_History;
                    String Disorder_Details = healthresponse.Disorder_Details;
                    String Allergy_Details = healthresponse.Allergy_Details;
                    String Phobia_Details = healthresponse.Phobia_Details;
                    String Special_Attention = healthresponse.Special_Attention;
                    String Emergency_Contact_Name = healthresponse.Emergency_Contact_Name;
                    String Emergency_Contact_No = healthresponse.Emergency_Contact_No;
                    String Family_Doctor_Name = healthresponse.Family_Doctor_Name;
                    String Family_Doctor_Number = healthresponse.Family_Doctor_Number;
                    String Std_Blood_Grp = healthresponse.Std_Blood_Grp;
                    String Std_Height = healthresponse.Std_Height;
                    String Std_Weight = healthresponse.Std_Weight;

                    // Eight of the fields go through the "null"/empty skip; the family doctor
                    // number and both emergency contact fields are written directly below.
                    if (success.trim().equals("1")){
                        try {
                            if (!Disorder_Details.equals("null") && !Disorder_Details.equals("")) {
                                tv_disability.setText(Disorder_Details);
                            }
                            if (!Allergy_Details.equals("null") && !Allergy_Details.equals("")) {
                                tv_allergy.setText(Allergy_Details);

                            }
                            if (!Phobia_Details.equals("null") && !Phobia_Details.equals("")) {
                                tv_fears.setText(Phobia_Details);

                            }
                            if (!Special_Attention.equals("null") && !Special_Attention.equals("")) {
                                tv_spclneeds.setText(Special_Attention);

                            }
                            if (!Std_Blood_Grp.equals("null") && !Std_Blood_Grp.equals("")) {
                                tv_std_bloodgrp.setText(Std_Blood_Grp);

                            }
                            if (!Std_Height.equals("null") && !Std_Height.equals("")) {
                                tv_std_height.setText(Std_Height);

                            }
                            if (!Std_Weight.equals("null") && !Std_Weight.equals("")) {
                                tv_std_weight.setText(Std_Weight);

                            }
                            if (!Family_Doctor_Name.equals("null") && !Family_Doctor_Name.equals("")) {
                                tv_familydr.setText(Family_Doctor_Name);

                            }
                            // These three are set without the check, so whatever string arrives,
                            // including the text "null" or an empty one, replaces the layout text.
                            tv_familydr_cont.setText(Family_Doctor_Number);
                            tv_emergency_cont_name.setText(Emergency_Contact_Name);
                            tv_emergency_cont_no.setText(Emergency_Contact_No);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A trimmed "0" shows the generic "Error" toast; it cannot coincide with the
                    // fill branch because the flag holds one value.
                    if (success.trim().equals("0")){
                        Toast.makeText(SHealthInfo.this,"Error", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SStudentHealthresponse> call, Throwable t) {
                    // Only this request reports onFailure to the user; the other requests in this
                    // class leave the views untouched when the transport fails.
                    Toast.makeText(SHealthInfo.this,"Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            });
    }
    /**
     * Each call builds a fresh Retrofit instance with a Gson converter on SERVER_URL; nothing is
     * cached between requests.
     */
    private ShowSHealthInfo getInterfaceService() {
        return  new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ShowSHealthInfo.class);
    }
}
