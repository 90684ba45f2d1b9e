/*
 * Shows and submits the current ailment record for the parent's student. onCreate first fills the
 * six form fields from values cached in HHistorySession and reads the parent and student ids from
 * their sessions. It then asks the server for the student's current record: each non-blank value
 * the server returns replaces the cached text and disables that field. The date field opens a
 * picker, and the attachment button opens an image chooser whose result is kept in bitmap and
 * previewed. Save reads all six fields, Base64-encodes any picked image and posts everything; on
 * success the values are cached back into HHistorySession and the form and image are cleared.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.HealthHistoryAdapter;
import com.renvenia.school.airsonenglishschool.api.CurrentHealthHistoryapi;
import com.renvenia.school.airsonenglishschool.api.HealthHistoryApi;
import com.renvenia.school.airsonenglishschool.api.UpdateHistory;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistory;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.pojo.SStudentHealthresponse;
import com.renvenia.school.airsonenglishschool.session.HHistorySession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PDetailedHealthInfo extends AppCompatActivity {

    /**
     * Application-wide analytics tracker, used for the screen view in onResume and for the click
     * and insert events.
     */
    private Tracker mTracker;
    /**
     * Holds the last successfully submitted values: read in onCreate to prefill the form and
     * rewritten by insertcurrenthealth on success.
     */
    HHistorySession session2;
    ParentSession session;
    StudentDetails session1;
    Button btn_docattachment, btnsavecurrent;
    TextView tv_viewhealthhistory;
    ImageView img_health;
    /**
     * Form inputs, in the same order as the first six strings on the next line and as the
     * arguments of insertcurrenthealth.
     */
    EditText edt_ailmentdt,edt_ailmentdetail,edt_ailmentmedicine,edt_ailmentpresc,edt_spclialist,edt_spcialistcont;
    /**
     * The first six hold the cached values at start and the field text at save time. healthimg is
     * the JPEG/Base64 form of bitmap, or null when nothing is to be sent.
     */
    String ailmentdt,ailmentdetail,medicine,prescription,specialist,specialistcont,docattach,healthimg;
    /**
     * The server's copy of the current record; a blank or "null" value is replaced by "-" and its
     * field is left editable.
     */
    String ailmentdate,ailmentdetail1,ailmentmedicine,dosage,physicianname,physiciancont;
    /**
     * Request code that onActivityResult matches to recognise the image chooser's result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Picked image: null until a pick succeeds, and reset to null after a successful submit.
     */
    Bitmap bitmap;
    private DatePickerDialog AilmentDialog;
    /**
     * Day is padded to two digits, the month is not, and the year has four digits, so day 5 of the
     * third month gives "05/3/" followed by the year.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Pid is the parent's "puserid" and User_Id is the student's "sduserid"; User_Id is the key
     * sent with every request.
     */
    String User_Id = "", Pid;
    private static final String TAG = PDetailedHealthInfo.class.getSimpleName();
    private String name = "PDetailedHealthInfo Screen";
    /**
     * Screen name reported on each resume and built into the tracker's client id.
     */
    private String name1 = "Parent Current Health Details Screen";
    private RecyclerView lst_historyhealth;
    /**
     * List and adapter that gethealthhistory replaces on each response.
     */
    private ArrayList<HealthHistory> data;
    private HealthHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdetailed_health_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_health_info);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session2 = new HHistorySession(getApplicationContext());

        // Prefills the form with whatever the last successful submit stored.
        HashMap<String, String> hashMap = session2.getHHistoryDetails();
        ailmentdt = hashMap.get("ailmentdt");
        ailmentdetail = hashMap.get("ailmentdetail");
        medicine = hashMap.get("medicine");
        prescription = hashMap.get("prescription");
        specialist = hashMap.get("specialist");
        specialistcont = hashMap.get("specialistcont");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> hash = session.getParentDetails();
        String puserid = hash.get("puserid");
        Pid = puserid;

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String,String> hashMap1 = session1.getStudentDetails1();
        String stduid = hashMap1.get("sduserid");
        User_Id = stduid;

        img_health = findViewById(R.id.img_health);
        edt_ailmentdt = findViewById(R.id.edt_ailmentdt);
        edt_ailmentdt.setText(ailmentdt);
        edt_ailmentdetail = findViewById(R.id.edt_ailmentdetail);
        edt_ailmentdetail.setText(ailmentdetail);
        edt_ailmentmedicine = findViewById(R.id.edt_ailmentmedicine);
        edt_ailmentmedicine.setText(medicine);
        edt_ailmentpresc = findViewById(R.id.edt_ailmentpresc);
        edt_ailmentpresc.setText(prescription);
        edt_spclialist = findViewById(R.id.edt_spclialist);
        edt_spclialist.setText(specialist);
        edt_spcialistcont = findViewById(R.id.edt_spcialistcont);
        edt_spcialistcont.setText(specialistcont);

        tv_viewhealthhistory = findViewById(R.id.tv_viewhealthhistory);
        // Shared by the picker callback, so every chosen date is written in the same pattern.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);


        //Text Click Listener
        tv_viewhealthhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the health history screen; this screen stays on the back stack.
                Intent i = new Intent(PDetailedHealthInfo.this, PHealthHistory.class);
                startActivity(i);
            }
        });

        // The picker opens on today's date the first time; the same dialog instance is reused on
        // each tap.
        Calendar newCalendar1 = Calendar.getInstance();
        AilmentDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month field, so it is passed straight
                // to set; the time of day keeps its current value and is not printed.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_ailmentdt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar1.get(Calendar.YEAR), newCalendar1.get(Calendar.MONTH), newCalendar1.get(Calendar.DAY_OF_MONTH));

        edt_ailmentdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AilmentDialog.show();
            }
        });

        btnsavecurrent = findViewById(R.id.btn_updatecurrent);
        btn_docattachment = findViewById(R.id.btn_docattachment);
        lst_historyhealth = findViewById(R.id.lst_historyhealth);
        // Runs only after every edit text has been looked up, because its callback writes to them
        // and disables them.
        getcurrenthealth(User_Id);


        btn_docattachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
            }
        });

        //Student DetailedHealthInfo Update
        btnsavecurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the fields at click time, so text typed by the user, set by the picker, or
                // filled from the server or the cache is all sent the same way.
                ailmentdt = edt_ailmentdt.getText().toString();
                ailmentdetail = edt_ailmentdetail.getText().toString();
                medicine = edt_ailmentmedicine.getText().toString();
                prescription = edt_ailmentpresc.getText().toString();
                specialist = edt_spclialist.getText().toString();
                specialistcont = edt_spcialistcont.getText().toString();

                // healthimg is encoded only when an image was picked. Otherwise it stays null, or
                // keeps the last encoding after a submit that did not succeed.
                if (bitmap != null){
                    healthimg= getStringImage(bitmap);
                    // Only changes the client id string; no hit is sent here.
                    mTracker.setClientId(Pid +" "+ User_Id + "  Click event : Image selected for uploading ");

                }
                // healthimg may be null here when no image has been picked since the last
                // successful submit.
                insertcurrenthealth(User_Id, ailmentdt, ailmentdetail, medicine, prescription, specialist, specialistcont, healthimg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view hit is sent every time the activity comes to the front, not just when it
        // is first created.
        mTracker.setScreenName(this.name1);
        mTracker.setClientId(Pid + " " + User_Id + " " + this.name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Builds a Retrofit client against the school server's "phpfiles/ver2/" path and asks for the
     * current record of the given student id.
     */
    private void getcurrenthealth(String uid){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        CurrentHealthHistoryapi api = retrofit.create(CurrentHealthHistoryapi.class);

        Call<SStudentHealthresponse> user = api.authenticate(uid);

        user.enqueue(new Callback<SStudentHealthresponse>() {
            @Override
            public void onResponse(Call<SStudentHealthresponse> call, Response<SStudentHealthresponse> response) {

                SStudentHealthresponse sStudentHealthresponse = response.body();
                // A null body, for example from an error status or an unparsable reply, leaves the
                // cached values in place with no message.
                if (sStudentHealthresponse == null) {
                    return;
                }

                String success = sStudentHealthresponse.success;
                ailmentdate = sStudentHealthresponse.Ailment_Date;
                ailmentdetail1 = sStudentHealthresponse.Ailment_Details;
                ailmentmedicine = sStudentHealthresponse.Ailment_Medicine;
                dosage = sStudentHealthresponse.Ailment_Prescription;
                physicianname = sStudentHealthresponse.Physician_Name;
                physiciancont = sStudentHealthresponse.Physician_Contact_No;
                docattach = sStudentHealthresponse.Ailment_Doc_Path;

                // Each field follows one rule: the literal text "null" or an empty string means no
                // value, so the field keeps its cached text, stays editable and the member becomes
                // "-". Any other value replaces the text and disables the field. For example, if
                // Ailment_Date is "null", edt_ailmentdt stays editable and ailmentdate becomes
                // "-".
                if (success.trim().equals("1")) {
                    try {

                        if (!ailmentdate.equals("null") && !ailmentdate.equals("")) {
                            edt_ailmentdt.setText(ailmentdate);
                            edt_ailmentdt.setEnabled(false);
                        } else {
                            ailmentdate = "-";
                        }

                        if (!ailmentdetail1.equals("null") && !ailmentdetail1.equals("")) {
                            edt_ailmentdetail.setText(ailmentdetail1);
                            edt_ailmentdetail.setEnabled(false);
                        } else {
                            ailmentdetail1 = "-";
                        }

                        if (!ailmentmedicine.equals("null") && !ailmentmedicine.equals("")) {
                            edt_ailmentmedicine.setText(ailmentmedicine);
                            edt_ailmentmedicine.setEnabled(false);
                        } else {
                            ailmentmedicine = "-";
                        }

                        if (!dosage.equals("null") && !dosage.equals("")) {
                            edt_ailmentpresc.setText(dosage);
                            edt_ailmentpresc.setEnabled(false);
                        } else {
                            dosage = "-";
                        }

                        if (!physicianname.equals("null") && !physicianname.equals("")) {
                            edt_spclialist.setText(physicianname);
                            edt_spclialist.setEnabled(false);
                        } else {
                            physicianname = "-";
                        }

                        if (!physiciancont.equals("null") && !physiciancont.equals("")) {
                            edt_spcialistcont.setText(physiciancont);
                            edt_spcialistcont.setEnabled(false);
                        } else {
                            physiciancont = "-";
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (success.trim().equals("0")) {

                }
            }

            @Override
            public void onFailure(Call<SStudentHealthresponse> call, Throwable t) {

            }
        });
    }

    /**
     * Asks any app that can supply an image, through a chooser; the result arrives in
     * onActivityResult tagged with PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes with DEFAULT flags, which wraps the
     * output with line breaks. The result is what insertcurrenthealth sends as the image.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles its own request, with an OK result and a non-null uri; a cancelled pick
        // keeps any earlier bitmap and preview.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            // The bitmap is decoded at full resolution and kept until the next pick or a
            // successful submit.
            try {
                //Getting the Bitmap from Gallery
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                //Setting the Bitmap to ImageView
                img_health.setImageBitmap(bitmap);
            } catch (IOException e) {
                // On a read failure the previous bitmap and preview stay as they were.
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the history list a vertical linear layout; setHasFixedSize tells RecyclerView that
     * item changes do not resize the list itself.
     */
    private void initViews() {
        lst_historyhealth = findViewById(R.id.lst_historyhealth);
        lst_historyhealth.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lst_historyhealth.setLayoutManager(layoutManager);
    }

    /**
     * Fetches the student's health history and shows it in lst_historyhealth through a new
     * adapter.
     */
    private void gethealthhistory(String uid) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        HealthHistoryApi api = retrofit.create(HealthHistoryApi.class);

        Call<HealthHistoryresponse> user = api.authenticate(uid);

        user.enqueue(new Callback<HealthHistoryresponse>() {
            @Override
            public void onResponse(Call<HealthHistoryresponse> call, Response<HealthHistoryresponse> response) {

                HealthHistoryresponse healthHistoryresponse = response.body();
                // Copies the returned array into a new list; each response replaces the adapter
                // instead of updating the existing one.
                data = new ArrayList<>(Arrays.asList(healthHistoryresponse.getHealthhistory()));

                adapter = new HealthHistoryAdapter(data);
                lst_historyhealth.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<HealthHistoryresponse> call, Throwable t) {

                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Posts the six form values and the optional image for the student, then reports the result
     * with a toast.
     */
    private void insertcurrenthealth(String userid, String adt, String adetails, String amedic, String apres, String spcl, String scont, String simg){

        // The dialog cannot be cancelled by the user; both callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        UpdateHistory api = retrofit.create(UpdateHistory.class);
        Call<SStudent> user = api.authenticate(userid, adt, adetails, amedic, apres, spcl, scont, simg);

        user.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {

                // Dismissed before any check, so the dialog also goes away when the body is null.
                loading.dismiss();
                SStudent sStudent = response.body();
                if (sStudent == null) {
                    Toast.makeText(PDetailedHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = sStudent.success;

                if (success.trim().equals("1")) {

                    // Caches the submitted text so the next visit prefills it; the image is not
                    // cached.
                    session2.createHHistorySession(adt, adetails, amedic, apres, spcl, scont);

                    Toast.makeText(PDetailedHealthInfo.this, "Submitted Successfully", Toast.LENGTH_LONG).show();
                    Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    // Event category is the parent id, so events can be grouped by parent.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(Pid)
                            .setAction("Inserted Student DetailedHealthInfo")
                            .setLabel("Student HealthInfo")
                            .build());
                    tracker.setClientId(Pid +" "+ userid + "  Click event : Inserted Student Detailed HealthInfo ");

                    // The views are cleared along with bitmap and healthimg, so a later submit
                    // without a new pick sends no image.
                    edt_ailmentdt.setText("");
                    edt_ailmentdetail.setText("");
                    edt_ailmentmedicine.setText("");
                    edt_ailmentpresc.setText("");
                    edt_spclialist.setText("");
                    edt_spcialistcont.setText("");
                    img_health.setImageBitmap(null);
                    bitmap = null;
                    healthimg = null;

                }

                // Only "0" shows an error; any other success value than "1" or "0" gives no
                // feedback.
                if (success.trim().equals("0")) {
                    Toast.makeText(PDetailedHealthInfo.this, "Error", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
                // Network or parse failures leave the form and the picked image untouched, so the
                // user can submit again.
                loading.dismiss();
                Toast.makeText(PDetailedHealthInfo.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
