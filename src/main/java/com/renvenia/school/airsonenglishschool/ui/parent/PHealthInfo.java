/*
 * Shows and edits a student's health record for a parent. onCreate first fills the form from
 * values cached in the HealthSession and HealthInfo stores, then asks the server for the stored
 * health record and the student profile; their answers overwrite those fields and lock any field
 * that already holds a value. Two buttons send separate updates: one posts blood group, height,
 * weight, family doctor and emergency contact, and the other posts the four yes/no questions with
 * their details. On a success code of "1", each update writes the values it sent back into the
 * matching session store, so the next visit starts from them. The radio groups keep the Y/N flag
 * fields in step with the visible detail boxes, and those flags are what the detail update sends.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.ShowPStudentProfile;
import com.renvenia.school.airsonenglishschool.api.ShowSHealthInfo;
import com.renvenia.school.airsonenglishschool.api.UpdateHealthDetails;
import com.renvenia.school.airsonenglishschool.api.UpdateHealthInfo;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.pojo.SStudentHealthresponse;
import com.renvenia.school.airsonenglishschool.session.HealthInfo;
import com.renvenia.school.airsonenglishschool.session.HealthSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the form views, the values read from the sessions and the latest user choices as fields,
 * so the listeners and network callbacks created in onCreate all read and write one shared set of
 * state.
 */
public class PHealthInfo extends AppCompatActivity {

    EditText edt_health_stugender, edt_bloodgrp, edt_std_height, edt_std_weight, edt_familydr, edt_familydr_cont,  edt_allergy, edt_disability, edt_fears, edt_spclneeds, edt_health_stuname,edt_emergency_cont_name,edt_emergency_cont_no,edthist_startdate,edthist_enddate;
    RadioButton rdbtnallergy_y, rdbtnallergy_n, rdbtndisorder_y, rdbtndisorder_n, rdbtnfear_y, rdbtnfear_n, rdbtnspclsattn_y, rdbtnspclsattn_n;
    Spinner spn_std_bloodgrp;
    TextView tv_heading, tv_heading1,tv_cur_reportpath;
    RadioGroup rdgrpallergy, rdgrpdisorder, rdgrpfear, rdgrpspclsattn;

    /**
     * The selected* fields hold checked radio button ids; each is rewritten by its group's
     * listener whenever that choice changes.
     */
    int bloodpos, selectedallergy, selecteddisorder, selectedfear, selectedspclattn;

    EditText edt_std_dob;
    /**
     * The is*text fields hold the Y or N flags for the four questions and are sent as they are by
     * the detail update. They start from the session and change whenever a radio choice changes,
     * including when gethealthinfo checks a button in code.
     */
    String allergy, isallergytext, disability, isdisabilitytext, spclneeds, isspclneedstext, fears, isfearstext, height, weight, familydr, familydrcont, bloodgrp, dob, Pid, isallergy, isdisorder, isfear, isspclattn,emergcont,emergcontname,emergcontno;
    private DatePickerDialog DobDatePickerDialog,StartDatePickerDialog,EndDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    String stdname, stdgender;
    Button btn_submithealthinfo, btn_healthstdupdate;
    TextView tv_detailhistory;
    ParentSession session;
    HealthSession session2;
    HealthInfo session3;
    StudentDetails session1;
    /**
     * Replaced in onCreate by the student id from the StudentDetails session; every request on
     * this screen is keyed by it.
     */
    String Std_Id = "";
    RelativeLayout relative_healthinfo;

    private Tracker mTracker;
    /**
     * Sent as the analytics screen name in onResume, while name1 forms the end of the client id.
     */
    private String name = "PHealthInfo Screen";
    private String name1 = "Parent sHealthInfo Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phealth_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_phealth_info);

        // The cast requires the app's Application class to be GoogleAnalyticsApplication.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        relative_healthinfo = (RelativeLayout) findViewById(R.id.relative_healthinfo);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        // The parent's user id is used here only for analytics, as the event category and as the
        // start of the client id.
        Pid = parent.get("puserid");

        // These are the cached answers from the last successful detail update. A key the session
        // does not hold gives null, which setText shows as an empty box.
        session2 = new HealthSession(getApplicationContext());
        HashMap<String, String> user = session2.getHealthDetails();
        allergy = user.get("allergy");
        disability = user.get("disability");
        spclneeds = user.get("spclneeds");
        fears = user.get("fears");
        isallergytext = user.get("isallergytext");
        isdisabilitytext = user.get("isdisabilitytext");
        isspclneedstext = user.get("isspclneedstext");
        isfearstext = user.get("isfearstext");

        // These values were saved by the last successful inserthealthinfo call; they prefill the
        // text boxes until the server answer arrives and possibly replaces them.
        session3 = new HealthInfo(getApplicationContext());
        HashMap<String, String> user12 = session3.getHealthInfoDetails();
        bloodgrp = user12.get("bloodgrp");
        height = user12.get("height");
        weight = user12.get("weight");

        familydr = user12.get("familydr");
        familydrcont = user12.get("familydrcont");

        emergcontname=user12.get("emergcontname");
        emergcontno=user12.get("emergcontno");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> c = session1.getStudentDetails1();
        // Student id stored under the key "sduserid"; if that key is absent, Std_Id becomes null
        // and is passed as-is to the requests below.
        Std_Id = c.get("sduserid");

        rdgrpallergy = (RadioGroup) findViewById(R.id.radiogrpallergy);
        rdgrpdisorder = (RadioGroup) findViewById(R.id.radiogrpdisorder);
        rdgrpfear = (RadioGroup) findViewById(R.id.radiogrpfears);
        rdgrpspclsattn = (RadioGroup) findViewById(R.id.radiogrpspclattn);
        rdbtnallergy_y = (RadioButton) findViewById(R.id.allergyyes);
        rdbtnallergy_n = (RadioButton) findViewById(R.id.allergyno);
        rdbtndisorder_y = (RadioButton) findViewById(R.id.disorderyes);
        rdbtndisorder_n = (RadioButton) findViewById(R.id.no);
        rdbtnfear_y = (RadioButton) findViewById(R.id.fearsyes);
        rdbtnfear_n = (RadioButton) findViewById(R.id.fearsno);
        rdbtnspclsattn_y = (RadioButton) findViewById(R.id.spclattnyes);
        rdbtnspclsattn_n = (RadioButton) findViewById(R.id.spclattnno);
        tv_detailhistory = (TextView) findViewById(R.id.tv_detailhistory);

        // Gender is shown in an EditText that studentprofile fills and locks when the server has a
        // value.
        edt_health_stugender = (EditText) findViewById(R.id.spn_health_gender1);
        edt_health_stuname = (EditText) findViewById(R.id.edt_health_stuname);

        edt_emergency_cont_name = (EditText) findViewById(R.id.edt_emergency_cont_name);
        edt_emergency_cont_name.setText(emergcontname);

        edt_emergency_cont_no = (EditText) findViewById(R.id.edt_emergency_cont_no);
        edt_emergency_cont_no.setText(emergcontno);

        edt_std_dob = (EditText) findViewById(R.id.edt_std_dob);

        edt_std_height = (EditText) findViewById(R.id.edt_std_height);
        edt_std_height.setText(height);

        edt_std_weight = (EditText) findViewById(R.id.edt_std_weight);
        edt_std_weight.setText(weight);

        edt_familydr = (EditText) findViewById(R.id.edt_familydr);
        edt_familydr.setText(familydr);

        edt_familydr_cont = (EditText) findViewById(R.id.edt_familydr_cont);
        edt_familydr_cont.setText(familydrcont);


        spn_std_bloodgrp = (Spinner) findViewById(R.id.spn_std_bloodgrp);
        edt_bloodgrp = (EditText) findViewById(R.id.edt_bloodgrp);
        // This box shows the stored blood group as text, while the value sent on update comes from
        // the spinner through bloodgrp.
        edt_bloodgrp.setText(bloodgrp);

        edt_allergy = (EditText) findViewById(R.id.edt_allergy);
        edt_allergy.setText(allergy);

        edt_disability = (EditText) findViewById(R.id.edt_disability);
        edt_disability.setText(disability);

        edt_spclneeds = (EditText) findViewById(R.id.edt_spclneeds);
        edt_spclneeds.setText(spclneeds);

        edt_fears = (EditText) findViewById(R.id.edt_fears);
        edt_fears.setText(fears);

        btn_healthstdupdate = (Button) findViewById(R.id.btn_healthstdupdate);

        // Both requests are asynchronous, and Retrofit delivers their callbacks on the main thread
        // after onCreate returns. As a result, the radio listeners registered below are already in
        // place when gethealthinfo checks buttons, and those checks fire them.
        gethealthinfo(Std_Id);
        studentprofile(Std_Id);

        // SimpleDateFormat prints "M" as the month number without padding and "dd" as a two-digit
        // day. For example, the 5th day of the third month is written as 05/3 followed by the
        // four-digit year.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        // Each picker opens on today's date. monthOfYear is zero-based like Calendar.MONTH, so
        // passing it straight to Calendar.set gives the right month before formatting.
        DobDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_std_dob.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        StartDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edthist_startdate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        EndDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edthist_enddate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        // A Spinner also reports its initial selection once it is laid out, so the blood group
        // loaded from the session is replaced by the spinner's current item even if the user never
        // touches it.
        spn_std_bloodgrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // The selected item's text is stored as it is, so the placeholder entry reaches
                // bloodgrp too and is filtered by the check on the update click.
                bloodgrp = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_healthstdupdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exact, case-sensitive comparison with the placeholder text: any other item,
                // including an empty one, passes on to the request.
                if (bloodgrp.equals("--Select blood group--")) {
                    Toast.makeText(PHealthInfo.this, "Please select blood group", Toast.LENGTH_LONG).show();
                } else {
                    // Text is read at click time, so boxes locked by gethealthinfo still supply
                    // their server values, and edited boxes supply the user's input.
                    emergcontname = edt_emergency_cont_name.getText().toString();
                    emergcontno = edt_emergency_cont_no.getText().toString();
                    height = edt_std_height.getText().toString();
                    weight = edt_std_weight.getText().toString();
                    familydr = edt_familydr.getText().toString();
                    familydrcont = edt_familydr_cont.getText().toString();
                    inserthealthinfo(Std_Id, bloodgrp, height, weight, familydr, familydrcont,emergcontname,emergcontno);
                }
            }


            // A new Retrofit instance is built on each call. The base path ends in a slash, which
            // Retrofit needs in order to resolve the interface's relative endpoint beneath it.
            private void inserthealthinfo(final String stdid, final String bldgrp, final String ht, final String wt, final String famdr, final String famdrcnt, final String emergcontname, final String emergcontno) {
                Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();

                UpdateHealthInfo apiservice = retrofit.create(UpdateHealthInfo.class);

                retrofit2.Call<SStudent> call1;
                // Arguments are positional and must follow the order of UpdateHealthInfo's method:
                // student id, blood group, height, weight, doctor name, doctor contact, emergency
                // name, emergency number.
                call1 = apiservice.authenticate(stdid, bldgrp, ht, wt, famdr, famdrcnt, emergcontname,emergcontno);
                call1.enqueue(new Callback<SStudent>() {


                    @Override
                    public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                        // Retrofit gives a null body for a non-2xx reply or an empty or
                        // unparseable body; all of these show the same generic error.
                        SStudent sStudent = response.body();
                        if (sStudent == null) {
                            Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The success code is trimmed before comparison. A code other than "1" or
                        // "0" produces no message at all.
                        String success = sStudent.success;
                        if (success.trim().equals("1")) {
                            // The session is only overwritten after the server confirms, so the
                            // cached prefill values match what was saved.
                            session3.createHealthInfoSession(bldgrp, ht, wt, famdr, famdrcnt,emergcontname,emergcontno);
                            Toast.makeText(PHealthInfo.this, "Submitted Successfully", Toast.LENGTH_LONG).show();

                            Tracker t = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                            // Build and send an Event.
                            t.send(new HitBuilders.EventBuilder().setCategory(Pid).setAction("Inserted Student HealthInfo").setLabel("Student HealthInfo").build());
                            // The client id is changed after the event is sent, so it applies to
                            // later hits from this tracker, not to this one.
                            t.setClientId(Pid + " " + Std_Id + "  Click event : Updated Student HealthInfo ");
                            // Hiding the keyboard is best effort; any exception is swallowed so
                            // that it cannot undo the success message already shown.
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(relative_healthinfo.getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                        }
                        if (success.trim().equals("0")) {
                            Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<SStudent> call, Throwable t) {
                        // A network failure is logged and reported to the user.
                        Log.d("Error", String.valueOf(t.getMessage()));
                        Toast.makeText(PHealthInfo.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                    }
                });
            }

        });

        btn_submithealthinfo = (Button) findViewById(R.id.btn_submithealthinfo1);
        // The date-of-birth picker opens on tap. Once studentprofile disables this box for a
        // stored date, taps no longer reach this listener.
        edt_std_dob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DobDatePickerDialog.show();
            }
        });
        tv_detailhistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the detailed health history screen without extras.
                Intent i = new Intent(PHealthInfo.this, PDetailedHealthInfo.class);
                startActivity(i);

            }
        });

        rdgrpallergy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id is read from the group rather than taken from checkedId; both
                // name the same button in a normal change.
                selectedallergy = rdgrpallergy.getCheckedRadioButtonId();
                // The yes-button field is reused to hold whichever button is now checked, so after
                // a No choice it refers to the No button.
                rdbtnallergy_y = (RadioButton) findViewById(selectedallergy);
                isallergy = rdbtnallergy_y.getText().toString();

                // The branch depends on the button's label text, so the labels in the layout must
                // read exactly "Yes" and "No"; any other label leaves the flag and box unchanged.
                if (isallergy.equals("Yes")) {

                    isallergytext = "Y";
                    edt_allergy.setVisibility(View.VISIBLE);
                    edt_allergy.setFocusable(true);

                } else if (isallergy.equals("No")) {
                    isallergytext = "N";
                    edt_allergy.setVisibility(View.GONE);
                    // Setting "-" here is for local state only; the submit click works out the
                    // detail again from the flag.
                    allergy = "-";
                }

            }
        });
        // Same pattern as the allergy group, driving isdisabilitytext and the disability box.
        rdgrpdisorder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selecteddisorder = rdgrpdisorder.getCheckedRadioButtonId();
                rdbtndisorder_y = (RadioButton) findViewById(selecteddisorder);
                isdisorder = rdbtndisorder_y.getText().toString();

                if (isdisorder.equals("Yes")) {
                    isdisabilitytext = "Y";
                    edt_disability.setVisibility(View.VISIBLE);
                    edt_disability.setFocusable(true);
                } else if (isdisorder.equals("No")) {
                    isdisabilitytext = "N";
                    edt_disability.setVisibility(View.GONE);
                    disability = "-";

                }
            }
        });
        // Same pattern for fears, driving isfearstext and the fears box.
        rdgrpfear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectedfear = rdgrpfear.getCheckedRadioButtonId();
                rdbtnfear_y = (RadioButton) findViewById(selectedfear);
                isfear = rdbtnfear_y.getText().toString();
                if (isfear.equals("Yes")) {
                    isfearstext = "Y";
                    edt_fears.setVisibility(View.VISIBLE);
                    edt_fears.setFocusable(true);
                } else if (isfear.equals("No")) {
                    isfearstext = "N";
                    edt_fears.setVisibility(View.GONE);
                    fears = "-";
                }

            }
        });
        // Same pattern for special attention, driving isspclneedstext and the special-needs box.
        rdgrpspclsattn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectedspclattn = rdgrpspclsattn.getCheckedRadioButtonId();
                rdbtnspclsattn_y = (RadioButton) findViewById(selectedspclattn);
                isspclattn = rdbtnspclsattn_y.getText().toString();

                if (isspclattn.equals("Yes")) {
                    isspclneedstext = "Y";
                    edt_spclneeds.setVisibility(View.VISIBLE);
                    edt_spclneeds.setFocusable(true);

                } else if (isspclattn.equals("No")) {
                    isspclneedstext = "N";
                    edt_spclneeds.setVisibility(View.GONE);
                    spclneeds = "-";
                }
            }
        });


        btn_submithealthinfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The detail texts are read from the fields at click time; a question answered
                // No sends "-".
                allergy = "N".equals(isallergytext) ? "-" : edt_allergy.getText().toString();
                disability = "N".equals(isdisabilitytext) ? "-" : edt_disability.getText().toString();
                fears = "N".equals(isfearstext) ? "-" : edt_fears.getText().toString();
                spclneeds = "N".equals(isspclneedstext) ? "-" : edt_spclneeds.getText().toString();
                // Arguments go in the order disorder pair, allergy pair, fears pair, then
                // special-needs pair, matching updatehealthdetail's parameters rather than the
                // order of the radio groups on screen. A flag that is still null sends the box
                // text with a null flag.
                updatehealthdetail(Std_Id, isdisabilitytext, disability, isallergytext, allergy, isfearstext, fears, isspclneedstext, spclneeds);

            }


            // Parameter names follow the server's fields: phobia carries the fears flag, and
            // spclneeds and spclattn carry the special-attention flag and its text.
            private void updatehealthdetail(final String stdid, final String disorder, final String disordetails, final String allergy, final String allergydetails, final String phobia, final String phobiadetails, final String spclneeds, final String spclattn) {
                Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();

                UpdateHealthDetails apiservice = retrofit.create(UpdateHealthDetails.class);

                retrofit2.Call<SStudent> call1;
                // Positional arguments must match the order declared on UpdateHealthDetails.
                call1 = apiservice.authenticate(stdid, disorder, disordetails, allergy, allergydetails, phobia, phobiadetails, spclneeds, spclattn);
                call1.enqueue(new Callback<SStudent>() {


                    @Override
                    public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                        SStudent sStudent = response.body();
                        if (sStudent == null) {
                            Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String success = sStudent.success;
                        if (success.trim().equals("1")) {
                            // The Y/N flags and the detail texts both come from the values that
                            // were sent.
                            session2.createHealthSession(disorder, disordetails, allergy, allergydetails, phobia, phobiadetails, spclneeds, spclattn);
                            // The message appears only after the session has been updated with the
                            // values that were sent.
                            Toast.makeText(PHealthInfo.this, "Success", Toast.LENGTH_LONG).show();

                            Tracker t = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();


                            // In this path only the client id is changed; no event hit is built.
                            t.setClientId(Pid + " " + Std_Id + "  Click event : Updated Student HealthInfo ");

                        }
                        if (success.trim().equals("0")) {
                            Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<SStudent> call, Throwable t) {
                        Log.d("Error", String.valueOf(t.getMessage()));
                        Toast.makeText(PHealthInfo.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                    }
                });
            }

        });
    }

    /**
     * Runs each time the screen comes to the foreground, sending a screen-view hit. Pid and Std_Id
     * are already set by onCreate at that point.
     */
    @Override
    protected void onResume() {

        super.onResume();
        mTracker.setScreenName(name);
        mTracker.setClientId(Pid + " " + Std_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Loads the stored health record for the given student id and copies it into the form. Fields
     * the server already holds are locked, and the four questions are answered by checking radio
     * buttons.
     */
    private void gethealthinfo(String id) {

        getInterfaceService().authenticate(id).enqueue(new Callback<SStudentHealthresponse>() {
            @Override
            public void onResponse(Call<SStudentHealthresponse> call, Response<SStudentHealthresponse> response) {

                SStudentHealthresponse studenthealth = response.body();
                if (studenthealth == null) {
                    Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only the success code is trimmed; the other fields are compared exactly as
                // received.
                String varSuccess = studenthealth.success.trim();
                String varHasDisorder = studenthealth.Has_Disorder;
                String varisDisorder = studenthealth.Disorder_Details;
                String varHasAllergy = studenthealth.Has_Allergy;
                String varisAllergy = studenthealth.Allergy_Details;
                String varHasFear = studenthealth.Has_Phobia;
                String varisFear = studenthealth.Phobia_Details;
                String val_attention_required = studenthealth.Is_Attention_Required;
                String varisSplAttention = studenthealth.Special_Attention;


                String varEmergencyName = studenthealth.Emergency_Contact_Name;
                String varEmergencyNumber = studenthealth.Emergency_Contact_No;
                String varFmlyDrName = studenthealth.Family_Doctor_Name;
                String varFmlyDrNumber = studenthealth.Family_Doctor_Number;
                String varBlodGrp = studenthealth.Std_Blood_Grp;
                String varSHeight = studenthealth.Std_Height;
                String varSWeight = studenthealth.Std_Weight;


                if (varSuccess.equals("1")) {
                    // Every field is read inside this try. A field absent from the JSON arrives as
                    // null and makes equals throw; the catch prints it, and the fields after that
                    // point keep their earlier values.
                    try {
                        // Values already stored on the server are shown read-only
                        if (!(varEmergencyNumber.equals("null")) && !(varEmergencyNumber.equals(""))) {
                            edt_emergency_cont_no.setText(varEmergencyNumber);
                            edt_emergency_cont_no.setEnabled(false);

                        }
                        if (!(varEmergencyName.equals("null")) && !(varEmergencyName.equals(""))) {
                            edt_emergency_cont_name.setText(varEmergencyName);
                            edt_emergency_cont_name.setEnabled(false);

                        }
                        if (!(varFmlyDrNumber.equals("null")) && !(varFmlyDrNumber.equals(""))) {
                            edt_familydr_cont.setText(varFmlyDrNumber);
                            edt_familydr_cont.setEnabled(false);
                        }

                        if (!(varFmlyDrName.equals("null")) && !(varFmlyDrName.equals(""))) {
                            edt_familydr.setText(varFmlyDrName);
                            edt_familydr.setEnabled(false);
                        }
                        else{
                            // An absent doctor name becomes "-". The unconditional setText below
                            // then shows that dash in the still-editable box, in place of the
                            // session prefill.
                            varFmlyDrName="-";

                        }
                        if (!(varBlodGrp.equals("null")) && !(varBlodGrp.equals(""))) {
                            edt_bloodgrp.setText(varBlodGrp);
                            edt_bloodgrp.setEnabled(false);
                        }
                        if (!(varSHeight.equals("null")) && !(varSHeight.equals(""))) {
                            edt_std_height.setText(varSHeight);
                            edt_std_height.setEnabled(false);
                        }
                        if (!(varSWeight.equals("null")) && !(varSWeight.equals(""))) {
                            edt_std_weight.setText(varSWeight);
                            edt_std_weight.setEnabled(false);
                        }
                        // Runs for both branches above, so the box shows either the server name or
                        // "-".
                        edt_familydr.setText(varFmlyDrName);
                        // Checking the Yes button fires the allergy listener, which sets the flag
                        // to Y and shows the box. The server text is then written into the box and
                        // locked. An answer other than Y or N leaves the session-derived flag in
                        // place.
                        if (varHasAllergy.equals("Y")) {

                            rdbtnallergy_y.setChecked(true);
                            edt_allergy.setText(varisAllergy);
                            edt_allergy.setEnabled(false);
                        }
                        if (varHasAllergy.equals("N")) {

                            rdbtnallergy_n.setChecked(true);
                        }
                        // Same handling for the disorder answer and its details.
                        if (varHasDisorder.equals("Y")) {

                            rdbtndisorder_y.setChecked(true);
                            edt_disability.setText(varisDisorder);
                            edt_disability.setEnabled(false);

                        }
                        if (varHasDisorder.equals("N")) {

                            rdbtndisorder_n.setChecked(true);
                        }
                        // Same handling for the fears answer and its details.
                        if (varHasFear.equals("Y")) {

                            rdbtnfear_y.setChecked(true);

                            edt_fears.setText(varisFear);
                            edt_fears.setEnabled(false);

                        }
                        if (varHasFear.equals("N")) {

                            rdbtnfear_n.setChecked(true);
                        }
                        // Same handling for the special-attention answer and its text.
                        if (val_attention_required.equals("Y")) {

                            rdbtnspclsattn_y.setChecked(true);
                            edt_spclneeds.setText(varisSplAttention);
                            edt_spclneeds.setEnabled(false);

                        }
                        if (val_attention_required.equals("N")) {

                            rdbtnspclsattn_n.setChecked(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // A "0" code gives a generic error, and the form keeps its session prefill.
                if (varSuccess.equals("0")) {
                    Toast toast = Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<SStudentHealthresponse> call, Throwable t) {

                // As with the two submit requests, a failure here is reported to the user.
                Toast.makeText(PHealthInfo.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Builds a fresh Retrofit client on each call, using the same base path as the update
     * requests, and returns the health-record service.
     */
    private ShowSHealthInfo getInterfaceService() {


        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")//base url
                .addConverterFactory(GsonConverterFactory.create()).build();


        return adapter.create(ShowSHealthInfo.class);
    }


    /**
     * Loads the student profile and copies name, date of birth and gender into their boxes. It
     * disables each box that receives a value, which also stops the date picker from opening.
     */
    private void studentprofile(final String stdid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();

        ShowPStudentProfile apiservice = retrofit.create(ShowPStudentProfile.class);

        retrofit2.Call<SStudent> call1;
        call1 = apiservice.authenticate(stdid);
        call1.enqueue(new Callback<SStudent>() {

            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent sStudent = response.body();
                if (sStudent == null) {
                    Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // The status is trimmed only when compared below.
                String varstatus = sStudent.success;


                String vardob = sStudent.Std_Dob;
                String varstdname = sStudent.Std_FName;

                String vargender = sStudent.Gender;
                if (varstatus.trim().equals("1")) {
                    // A null name, date or gender makes equals throw; the catch prints it and
                    // leaves the fields after it untouched.
                    try {


                        if (!(varstdname.equals("null")) && !(varstdname.equals(""))) {
                            edt_health_stuname.setText(varstdname);
                            edt_health_stuname.setEnabled(false);
                        }
                        if (!(vardob.equals("null")) && !(vardob.equals(""))) {
                            edt_std_dob.setText(vardob);
                            edt_std_dob.setEnabled(false);
                        }

                        if (!(vargender.equals("null")) && !(vargender.equals(""))) {
                            edt_health_stugender.setText(vargender);
                            edt_health_stugender.setEnabled(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A "0" status shows a generic error, and the profile boxes stay empty and
                // editable.
                if (varstatus.trim().equals("0")) {
                    Toast toast = Toast.makeText(PHealthInfo.this, "Error", Toast.LENGTH_LONG);
                    toast.show();
                }


            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
                // A failed profile request is only logged, with no message to the user, and the
                // boxes keep whatever they held.
                Log.d("Error", String.valueOf(t.getMessage()));

            }
        });


    }

}
