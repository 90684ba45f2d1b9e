/*
 * Shows one child's school profile to a signed-in parent or student, and lets them edit it and
 * post changes to the school server through Retrofit calls. onCreate reads identifiers and the
 * last saved bus, hobby and house values from session helpers. Online, it fetches the profile,
 * which also refills the local SQLite cache; offline, it reads that cache instead. Loading a
 * profile requests the class list, and each class selection requests that class's divisions, so
 * the two spinners fill through a chain of asynchronous callbacks. The form starts disabled: the
 * edit menu item refetches the profile and enables the fields, and the update button validates the
 * form before posting it.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.CreateNewStudApi;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.api.ShowPStudentProfile;
import com.renvenia.school.airsonenglishschool.api.Updatebushobbyapi;
import com.renvenia.school.airsonenglishschool.expandableviews.InfoHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.UpdatedBusHobby;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that holds every form widget and the profile values for one student. Retrofit's enqueue
 * callbacks are delivered on the Android main thread, so they write straight into these fields and
 * views.
 */
public class PStudentProfile extends AppCompatActivity {

    private static final String TAG = "PStudentProfile";
    TextView fn1, ln1, cn1, dn1, grn1, rln1, dobn1, gn1, hn1, bsn1, bmn1, hb1;
    TextView tv_erro_msg;
    EditText edt_view_parent_studob, edt_view_parent_stufname, edt_view_parent_stulname, edt_stv_view_stuhobbies;
    EditText edt_view_parent_stugrno, edt_view_parent_sturollno, edt_view_parent_stuhouse;
    EditText edt_view_parent_stuschbusno, edt_view_parent_stuschbusmobile;
    TextView tv_view_parent_clsteacher, tv_view_parent_clsteachercont, tv_view_parent_clsteachermail, tv_view_parent_clsteachertimimg;
    TextView tv_view_parent_schooltime, tv_view_parent_schoolcont, tv_view_parent_schoolmail;

    RadioGroup rg_gender;
    RadioButton rb_sel_gender, rbmale, rbfemale;
    Button btn_update_parentprofile;
    ParentSession session;
    ImageButton btn_childimg_date;

    StudentIdSession idSession;
    String btn_behavior;

    Spinner spn_view_parent_stustd, spn_view_parent_studiv;


    RelativeLayout relative_stu_profile;

    /**
     * Current profile values, filled from the server reply, the offline cache or the form. They
     * keep whatever was loaded or submitted last, and the roll-number retry resends them as they
     * stand.
     */
    String stud_id, stud_fname, stud_lname, stud_dob, gender, grno, rollno, cls, div, house, classname, divname, stud_gender, busnumber, busmobile, hobby;
    private SimpleDateFormat dateFormatter;

    String ptype, pid, child_class, child_div;

    ConnectionDetector cd;

    /**
     * Sampled once in onCreate. The update button and the edit menu item check this stored value
     * and do not test the connection again.
     */
    Boolean isInternetPresent = false;

    private DatePickerDialog dobDatePickerDialog;
    private Tracker mTracker;
    String admin_Id = "";
    /**
     * Class and division rows from the latest server reply. Each populate method reads the list
     * that its fetch has just replaced.
     */
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    /**
     * uid, mid and fid come from StudentDetails, and stype and sid1 come from StudentSession.
     * Depending on which session type is set, either uid or sid1 chooses the profile to fetch.
     */
    String fid, mid, uid = "", stype = "", utype, sid, sid1;
    /**
     * Last parsed bus number. It is compared only when the bus-number field is non-blank, and in
     * that case it has just been parsed, so a value left from an earlier click is never checked on
     * its own.
     */
    int busno = 0;
    StudentDetails session1;
    StudentSession session2;

    /**
     * Screen name and client-id text that onResume sends with each screen view.
     */
    private String name1 = "Parentside Student Profile Screen";
    private String name = "PStudentProfile Screen";

    UpdatedBusHobby session3;

    /**
     * Reads the sessions, binds the views, disables the form and prefills the saved bus, hobby and
     * house values. It then loads the profile from the server or the cache, and wires the date
     * picker, the class spinner, the update button and the retry prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pstudent_profile);

        Toolbar bar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(bar);
        bar.setBackground(getResources().getDrawable(R.color.whitecolor));
        bar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_pstudent_profile);

        // The tracker must be set here because onResume runs after onCreate and uses it at once.
        mTracker = ((GoogleAnalyticsApplication) PStudentProfile.this.getApplication()).getDefaultTracker();

        relative_stu_profile = (RelativeLayout) findViewById(R.id.relative_stu_profile);
        // relative_stu_profile is looked up just above because its window token is the one the
        // keyboard is hidden from.
        hidekeyboard();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        utype = user.get("pusertype");
        pid = user.get("puserid");
        ptype = user.get("ptype");


        // stud_id keys the local profile cache: it is cleared, written and read under this id. It
        // is also sent next to uid in the update request.
        idSession = new StudentIdSession(getApplicationContext());
        HashMap<String, String> id = idSession.getStudentId();
        stud_id = id.get("sduserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studDetails1 = session1.getStudentDetails1();
        uid = studDetails1.get("sduserid");
        mid = studDetails1.get("sdmid");
        fid = studDetails1.get("sdfid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> stud = session2.getStudentDetails();
        stype = stud.get("susertype");
        sid1 = stud.get("suserid");

        // Values saved after the last successful update prefill the form, so they show even before
        // the fetch below replaces them.
        session3 = new UpdatedBusHobby(getApplicationContext());
        HashMap<String, String> BusHobby = session3.getUpdatedBusHobby();
        busmobile = BusHobby.get("busmobile");
        hobby = BusHobby.get("hobby");
        busnumber = BusHobby.get("busnumber");

        // The house shown first is the one saved by the last update.
        house = BusHobby.get("house");
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        fn1 = (TextView) findViewById(R.id.fn1);
        ln1 = (TextView) findViewById(R.id.ln1);
        cn1 = (TextView) findViewById(R.id.cn1);
        dn1 = (TextView) findViewById(R.id.dn1);
        grn1 = (TextView) findViewById(R.id.grn1);
        rln1 = (TextView) findViewById(R.id.rln1);
        dobn1 = (TextView) findViewById(R.id.dobn1);
        gn1 = (TextView) findViewById(R.id.gn1);
        hn1 = (TextView) findViewById(R.id.hn1);
        bsn1 = (TextView) findViewById(R.id.bsn1);
        bmn1 = (TextView) findViewById(R.id.bmn1);
        hb1 = (TextView) findViewById(R.id.hb1);

        tv_erro_msg = (TextView) findViewById(R.id.tv_erro_msg);
        edt_view_parent_stuschbusmobile = (EditText) findViewById(R.id.edt_view_parent_stuschbusmobile);
        edt_stv_view_stuhobbies = (EditText) findViewById(R.id.edt_stv_view_stuhobbies);
        edt_view_parent_stufname = (EditText) findViewById(R.id.edt_view_parent_stuname);
        edt_view_parent_stulname = (EditText) findViewById(R.id.edt_view_parent_studlname);
        edt_view_parent_stugrno = (EditText) findViewById(R.id.edt_view_parent_stugrno);
        edt_view_parent_sturollno = (EditText) findViewById(R.id.edt_view_parent_sturollno);
        edt_view_parent_studob = (EditText) findViewById(R.id.edt_view_parent_studob);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        rbmale = (RadioButton) findViewById(R.id.male);
        rbfemale = (RadioButton) findViewById(R.id.female);
        edt_view_parent_stuhouse = (EditText) findViewById(R.id.edt_view_parent_stuhouse);
        edt_view_parent_stuschbusno = (EditText) findViewById(R.id.edt_view_parent_stuschbusno);

        spn_view_parent_stustd = (Spinner) findViewById(R.id.spn_view_parent_stustd);
        spn_view_parent_studiv = (Spinner) findViewById(R.id.spn_view_parent_studiv);
        btn_childimg_date = (ImageButton) findViewById(R.id.btn_childimg_date);

        tv_view_parent_clsteacher = (TextView) findViewById(R.id.tv_view_parent_clsteacher);
        tv_view_parent_clsteachercont = (TextView) findViewById(R.id.tv_view_parent_clsteachercont);
        tv_view_parent_clsteachermail = (TextView) findViewById(R.id.tv_view_parent_clsteachermail);
        tv_view_parent_clsteachertimimg = (TextView) findViewById(R.id.tv_view_parent_clsteachertimimg);
        tv_view_parent_schooltime = (TextView) findViewById(R.id.tv_view_parent_schooltime);
        tv_view_parent_schoolcont = (TextView) findViewById(R.id.tv_view_parent_schoolcont);
        tv_view_parent_schoolmail = (TextView) findViewById(R.id.tv_view_parent_schoolmail);

        btn_update_parentprofile = (Button) findViewById(R.id.btn_updatestudent);

        // Every input starts read-only. The edit menu item is the only caller of
        // makeElemetsEnable, which turns the inputs back on.
        makeElemetsDisable();
        edt_view_parent_stuschbusmobile.setText(busmobile);
        edt_stv_view_stuhobbies.setText(hobby);
        edt_view_parent_stuschbusno.setText(busnumber);
        edt_view_parent_stuhouse.setText(house);

        btn_behavior = btn_update_parentprofile.getText().toString();

        // The cached row for stud_id is deleted first, and pstudentdetails writes a fresh row only
        // when the server answers with success "1". A parent session fetches by uid and a student
        // session by sid1. If both types are set, both requests go out.
        if (isInternetPresent) {
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.clearDatabasestudentprofiletable(stud_id);
            if (!utype.equals("")) {
                if (utype.equals("Parent")) {
                    pstudentdetails(uid);
                }
            }
            if(!stype.equals("")){
                if(stype.equals("Student")){
                    pstudentdetails(sid1);
                }
            }
        } else {
            // Offline: show the profile cached in the local database
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            Cursor cursor = db.getDatastudentprofiletable(stud_id);
            // Each row overwrites the values from the row before it, so when several rows are
            // cached the last one is shown.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    stud_fname = cursor.getString(cursor.getColumnIndex("stud_fname"));
                    stud_lname = cursor.getString(cursor.getColumnIndex("stud_lname"));
                    cls = cursor.getString(cursor.getColumnIndex("cls"));
                    div = cursor.getString(cursor.getColumnIndex("div"));
                    grno = cursor.getString(cursor.getColumnIndex("grno"));
                    rollno = cursor.getString(cursor.getColumnIndex("rollno"));
                    stud_dob = cursor.getString(cursor.getColumnIndex("stud_dob"));
                    gender = cursor.getString(cursor.getColumnIndex("gender"));
                    house = cursor.getString(cursor.getColumnIndex("house"));
                    busnumber = cursor.getString(cursor.getColumnIndex("busnumber"));
                    busmobile = cursor.getString(cursor.getColumnIndex("busmobile"));
                    hobby = cursor.getString(cursor.getColumnIndex("hobby"));


                }
                edt_view_parent_stufname.setText(stud_fname);
                edt_view_parent_stulname.setText(stud_lname);
                edt_view_parent_stugrno.setText(grno);
                edt_view_parent_sturollno.setText(rollno);
                edt_view_parent_studob.setText(stud_dob);
                // Any gender value other than "M" checks the female button.
                if (gender.equals("M")) {
                    rg_gender.check(R.id.male);
                } else {
                    rg_gender.check(R.id.female);
                }
                edt_view_parent_stuhouse.setText(house);
                edt_view_parent_stuschbusmobile.setText(busmobile);
                edt_stv_view_stuhobbies.setText(hobby);
                edt_view_parent_stuschbusno.setText(busnumber);

                // Offline there is no class or division list, so a single adapter holds just the
                // cached class and division, and both spinners share it. With class "5" and
                // division "B" the list is ["5", "B"]; the class spinner selects index 0 and the
                // division spinner selects index 1.
                List<String> list = new ArrayList<String>();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        PStudentProfile.this,
                        R.layout.spinner_item, list);
                adapter.add(cls);
                adapter.add(div);
                spn_view_parent_stustd.setAdapter(adapter);
                if (!cls.equals(null)) {
                    int spinnerPosition = adapter.getPosition(cls);
                    spn_view_parent_stustd.setSelection(spinnerPosition);
                }
                spn_view_parent_studiv.setAdapter(adapter);
                if (!div.equals(null)) {
                    int spinnerPosition = adapter.getPosition(div);
                    spn_view_parent_studiv.setSelection(spinnerPosition);
                }
            }
            // The cursor and the helper are closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        }


        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date. onDateSet passes the zero-based monthOfYear to
        // Calendar.set, and the "dd/M/yyyy" pattern pads the day to two digits but not the month.
        // So the fifth day of the third month is written as 05/3 followed by the four-digit year.
        dobDatePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_view_parent_studob.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Clears the window's default background behind the Holo dialog theme.
        dobDatePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The date text field is never enabled, so this button is the only way to change the date
        // of birth.
        btn_childimg_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dobDatePickerDialog.show();
            }
        });
        // Selections made in code by the populate methods also reach this listener. That is how
        // loading a profile chains the class list, the class selection and then the division list.
        spn_view_parent_stustd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                child_class = parent.getItemAtPosition(position).toString();
                getspinnerdiv(child_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_update_parentprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetPresent) {
                    if (btn_update_parentprofile.getText().toString().equals(btn_update_parentprofile.getText().toString())) {
                        // Every form value is copied into the activity fields first. The
                        // roll-number retry later resends exactly these values, with only the roll
                        // number replaced.
                        busmobile = edt_view_parent_stuschbusmobile.getText().toString();
                        hobby = edt_stv_view_stuhobbies.getText().toString();
                        stud_fname = edt_view_parent_stufname.getText().toString();
                        stud_lname = edt_view_parent_stulname.getText().toString();
                        stud_dob = edt_view_parent_studob.getText().toString();
                        grno = edt_view_parent_stugrno.getText().toString();
                        rollno = edt_view_parent_sturollno.getText().toString();
                        house = edt_view_parent_stuhouse.getText().toString();
                        busnumber = edt_view_parent_stuschbusno.getText().toString();
                        classname = spn_view_parent_stustd.getSelectedItem().toString();
                        divname = spn_view_parent_studiv.getSelectedItem().toString();

                        // The gender sent is the visible text of the checked radio button, not its
                        // id.
                        int selectedId = rg_gender.getCheckedRadioButtonId();
                        rb_sel_gender = (RadioButton) findViewById(selectedId);
                        CharSequence c = rb_sel_gender.getText();
                        stud_gender = (String) c;

                        // A blank bus number skips both the parse and the range check, so the bus
                        // number is optional.
                        if (!busnumber.trim().equals("")) {
                            busno = Integer.parseInt(busnumber);
                        }
                        // The first name needs at least two non-space characters and the last name
                        // at least one. A first name "A" is rejected, while "Al" with last name
                        // "B" passes.
                        if (stud_fname.trim().length() > 1 && stud_lname.trim().length() > 0) {
                            // Checks run in this order: class placeholder, division placeholder,
                            // bus range. Only the first failing message is shown. For example, bus
                            // "45" parses to busno 45, which is outside 1 to 40, so the range
                            // toast shows and nothing is sent.
                            if (classname.equals("--Select Class--")) {
                                Toast.makeText(PStudentProfile.this, "Please select proper class ", Toast.LENGTH_SHORT).show();
                            } else if (divname.equals("--Select division--")) {
                                Toast.makeText(PStudentProfile.this, "Please select proper division", Toast.LENGTH_SHORT).show();
                            } else if (!busnumber.trim().equals("") && (busno < 1 || busno > 40)) {
                                Toast.makeText(PStudentProfile.this, "Please enter bus number in between 1 and 40 ", Toast.LENGTH_SHORT).show();
                            } else {
                                // The form is disabled as soon as the request is queued, before
                                // any reply arrives. A roll-number clash reply re-enables only the
                                // roll field.
                                updateStudent(uid, stud_fname, stud_lname, stud_dob, stud_gender, grno, rollno, classname, divname, house, busnumber, busmobile, hobby);
                                makeElemetsDisable();

                            }
                        } else {
                            Toast.makeText(PStudentProfile.this, "Please fill details", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        classname = spn_view_parent_stustd.getSelectedItem().toString();
                        divname = spn_view_parent_studiv.getSelectedItem().toString();
                        stud_fname = edt_view_parent_stufname.getText().toString();
                        stud_lname = edt_view_parent_stulname.getText().toString();

                        if (stud_fname.trim().length() > 0 && stud_lname.trim().length() > 0) {
                            if (classname.equals("--Select Class--")) {
                                Toast.makeText(PStudentProfile.this, "Please select proper class ", Toast.LENGTH_SHORT).show();
                            } else if (divname.equals("--Select division--")) {
                                Toast.makeText(PStudentProfile.this, "Please select proper division", Toast.LENGTH_SHORT).show();
                            } else {
                                AddStudent(fid, mid, ptype, stud_fname, stud_lname, classname, divname);
                            }
                        } else {
                            Toast.makeText(PStudentProfile.this, "Please fill details", Toast.LENGTH_SHORT).show();

                        }


                    }
                } else {
                    Toast.makeText(PStudentProfile.this, "No Internet Connection", Toast.LENGTH_LONG).show();


                }
            }
        });


        // Retry the update with roll number 0 after a roll number clash
        tv_erro_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The roll field is set to "0" and read back. All other values come from the
                // fields stored by the last update click, not from the current form.
                edt_view_parent_sturollno.setText("0");
                rollno = edt_view_parent_sturollno.getText().toString();
                updateStudent(uid, stud_fname, stud_lname, stud_dob, stud_gender, grno, rollno, classname, divname, house, busnumber, busmobile, hobby);
                // The error, the enabled roll field and the retry prompt that a clash reply showed
                // are all cleared right after the request is queued.
                edt_view_parent_sturollno.setError(null);
                edt_view_parent_sturollno.setEnabled(false);
                tv_erro_msg.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Posts a request to add a child using the parent ids, ptype, the names and the chosen class
     * and division. A "1" reply shows a dialog that only its OK button can close; OK sets the
     * button text back to "Update", opens InfoHomePage and finishes this activity. A "0" reply
     * shows a toast. A null body or a network failure only closes the progress dialog.
     */
    private void AddStudent(String fId, String mId, String ptype, String stdfirstname, String stdlastname, String classname, String divname) {

        // The progress dialog cannot be cancelled by the user, and every callback path dismisses
        // it before doing anything else.
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);

        // Every request in this class builds its own Retrofit instance with this same base path
        // and the Gson converter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        CreateNewStudApi api = retrofit.create(CreateNewStudApi.class);

        Call<AttendancePojo> call = api.authenticate(fId, mId, ptype, stdfirstname, stdlastname, classname, divname);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                loading.dismiss();

                AttendancePojo testJSON = response.body();
                if (testJSON == null) {
                    return;
                }

                // A success value other than "1" or "0" leaves the screen unchanged.
                String s = testJSON.success;

                if (s.trim().equals("1")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(PStudentProfile.this, R.style.myDialog);
                    builder.setCancelable(false);
                    builder.setMessage("Your request of adding your child details would be reviewed and you will be informed once done. Thank you.");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(getApplicationContext(), InfoHomePage.class);
                                   btn_update_parentprofile.setText("Update");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                if (s.trim().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

                loading.dismiss();

            }
        });
    }

    /**
     * Sends uid as stduid, plus stud_id and every form value. On "1" it saves the bus phone,
     * hobby, bus number and house to UpdatedBusHobby, so the next onCreate prefills them, then
     * shows the server message and records an analytics event. On "0" it opens the roll-number
     * fix-up. A null body or a network failure shows an error toast.
     */
    private void updateStudent(final String stduid, String fname, String lname, String dob, String studgender, String gr,
                               String roll, String className, String divName, final String stuhouse, String bn, final String mn, final String hb) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Updatebushobbyapi api1 = retrofit.create(Updatebushobbyapi.class);

        Log.i("", stduid + "--" + stud_id + "--" + fname + "--" + lname + "--" + dob + "--" + studgender + "--" + gr + "--" + roll +
                "--" + className + "--" + divName + "--" + stuhouse + "--" + bn + "--" + mn + "--" + hb);

        Call<SStudent> call = api1.authenticate(stduid, stud_id, fname, lname, dob, studgender, gr, roll, className, divName, stuhouse, bn, mn, hb);

        call.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {

                loading.dismiss();

                SStudent sStudent = response.body();
                if (sStudent == null) {
                    Toast.makeText(PStudentProfile.this, "Error while updation", Toast.LENGTH_SHORT).show();
                    return;
                }

                String s = sStudent.success;
                String msg = sStudent.message;
                String roll = sStudent.rollno;

                if (s.trim().equals("1")) {

                    // The bus number saved here is read from the busnumber field, not the bn
                    // parameter. On both the update-click path and the retry path the two hold the
                    // same value.
                    session3.updateBusHobby(mn, hb, busnumber, stuhouse);

                    Toast.makeText(PStudentProfile.this, "" + msg, Toast.LENGTH_LONG).show();
                    Tracker t = ((GoogleAnalyticsApplication) PStudentProfile.this.getApplication()).getDefaultTracker();
                    // The event category is the parent id pid, and the client id combines stduid
                    // and pid.
                    t.send(new HitBuilders.EventBuilder().setCategory(pid).setAction("Updated Student Profile").setLabel("Student Profile").build());
                    t.setClientId(stduid + " " + pid + "  Click event : Updated student profile. ");


                }

                // Roll number clash: let the user edit it or retry with 0
                if (s.trim().equals("0")) {
                    edt_view_parent_sturollno.setError(msg);
                    edt_view_parent_sturollno.setEnabled(true);
                    // The roll field is filled with the roll number from the reply, and the retry
                    // prompt below lets the user resubmit with 0 instead.
                    edt_view_parent_sturollno.setText(roll);
                    edt_view_parent_sturollno.setFocusable(true);
                    tv_erro_msg.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {

                loading.dismiss();

                Toast.makeText(PStudentProfile.this, "Error while updation", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates menu_add_edit; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_add_edit, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only edit1 is handled here, and it works only when the activity started online. Every
        // item still passes through to the superclass, whose result is returned.
        switch (item.getItemId()) {

            case R.id.edit1:
                if (isInternetPresent) {
                    makeElemetsEnable();
                } else {
                    Toast.makeText(PStudentProfile.this, "No Internet Connection", Toast.LENGTH_LONG).show();


                }
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Turns the form into a new-child form. It hides every detail except the names and the class
     * and division spinners, clears the first name, requests the class list with a placeholder
     * entry and labels the button Submit.
     */
    private void makeStudentEnable() {
        getClassName1();
        edt_view_parent_stufname.setFocusable(true);
        edt_view_parent_sturollno.setVisibility(View.GONE);
        rln1.setVisibility(View.GONE);
        edt_view_parent_studob.setVisibility(View.GONE);
        dobn1.setVisibility(View.GONE);
        edt_view_parent_stuschbusmobile.setVisibility(View.GONE);
        edt_stv_view_stuhobbies.setVisibility(View.GONE);
        hb1.setVisibility(View.GONE);
        edt_view_parent_stufname.setEnabled(true);
        edt_view_parent_stulname.setEnabled(true);
        edt_view_parent_stugrno.setVisibility(View.GONE);
        grn1.setVisibility(View.GONE);
        edt_view_parent_stuhouse.setVisibility(View.GONE);
        hn1.setVisibility(View.GONE);
        edt_view_parent_stuschbusno.setVisibility(View.GONE);
        bsn1.setVisibility(View.GONE);
        bmn1.setVisibility(View.GONE);
        rg_gender.setVisibility(View.GONE);
        gn1.setVisibility(View.GONE);
        rbmale.setVisibility(View.GONE);
        rbfemale.setVisibility(View.GONE);
        spn_view_parent_stustd.setEnabled(true);
        spn_view_parent_studiv.setEnabled(true);
        btn_childimg_date.setVisibility(View.GONE);

        edt_view_parent_stufname.setVisibility(View.VISIBLE);
        edt_view_parent_stufname.setText("");
        edt_view_parent_stulname.setVisibility(View.VISIBLE);
        spn_view_parent_stustd.setVisibility(View.VISIBLE);
        spn_view_parent_stustd.setPrompt("--Select Class--");
        spn_view_parent_studiv.setVisibility(View.VISIBLE);
        spn_view_parent_studiv.setPrompt("--Select Division--");
        btn_update_parentprofile.setText(R.string.Submit);
    }

    /**
     * Requests the class list with admin_Id and hands the reply to populateSpinner2, which appends
     * the placeholder entry.
     */
    private void getClassName1() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetClassNamepi api = retrofit.create(GetClassNamepi.class);

        Call<AdmissionPojo> call = api.authenticate(admin_Id);

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                AdmissionPojo clsdet = response.body();
                clslist = new ArrayList<>(Arrays.asList(clsdet.getClsname()));

                populateSpinner2();

            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }

        });
    }


    /**
     * Builds the class names. When there are at least two, it appends "--Select Class--" at the
     * end, attaches the adapter and selects that entry. With ["1", "2"] the list becomes ["1",
     * "2", "--Select Class--"] and index 2 is selected. With fewer than two names nothing is
     * appended and the spinner keeps its earlier adapter.
     */
    private void populateSpinner2() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }

        ArrayAdapter<String> cls_Adap = new ArrayAdapter<String>(
                PStudentProfile.this,
                R.layout.spinner_item, lables);

        if (lables.size() > 1) {
            cls_Adap.add("--Select Class--");
            cls_Adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spn_view_parent_stustd.setAdapter(cls_Adap);
        } else {
            cls_Adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        if (!"--Select Class--".equals(null)) {
            int spinnerPosition = cls_Adap.getPosition("--Select Class--");
            spn_view_parent_stustd.setSelection(spinnerPosition);
        }
    }


    /**
     * Hides the soft keyboard for the profile layout's window. Any exception is swallowed, so a
     * failure here cannot stop onCreate.
     */
    private void hidekeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(relative_stu_profile.getWindowToken(), 0);
        } catch (Exception e) {

        }

    }

    /**
     * Sends a screen view each time the activity comes to the foreground. The client id is built
     * from uid, pid and name1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        mTracker.setClientId(uid + " " + pid + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


    /**
     * Fetches the profile for the given id. The reply's values are copied into the activity fields
     * before success is checked, so a "0" reply also overwrites them. On "1" it fills the form and
     * the class-teacher views, starts the class-list fetch and caches the row under stud_id. A
     * null body or a "0" reply shows "No data"; a network failure is only logged.
     */
    private void pstudentdetails(String studid) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ShowPStudentProfile api = retrofit.create(ShowPStudentProfile.class);

        Call<SStudent> call = api.authenticate(studid);

        call.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {

                SStudent sStudent = response.body();
                if (sStudent == null) {
                    Toast.makeText(PStudentProfile.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }

                String s = sStudent.success;
                stud_fname = sStudent.Std_FName;
                stud_lname = sStudent.Std_LName;
                String teachername = sStudent.Teachername;
                stud_dob = sStudent.Std_Dob;
                gender = sStudent.Gender;
                String teacherEmail = sStudent.Tch_Email;
                grno = sStudent.GR_No;
                div = sStudent.Div_Grade;
                cls = sStudent.Cls_Name;
                rollno = sStudent.Roll_No;
                String teacherPhone = sStudent.Tch_Phone1;
                house = sStudent.House_Team;
                hobby = sStudent.Hobbies;
                busmobile = sStudent.Bus_Driver_Phone;
                busnumber = sStudent.Bus_Details;

                if (s.trim().equals("1")) {

                    edt_view_parent_stufname.setText(stud_fname);
                    edt_view_parent_stulname.setText(stud_lname);
                    // The class spinner can only select cls after this asynchronous fetch returns.
                    // That selection then triggers the division fetch, which selects div.
                    getClassName(admin_Id);
                    edt_view_parent_stugrno.setText(grno);
                    edt_view_parent_sturollno.setText(rollno);
                    edt_view_parent_studob.setText(stud_dob);
                    if (gender.equals("M")) {
                        rg_gender.check(R.id.male);
                    } else {
                        rg_gender.check(R.id.female);
                    }
                    tv_view_parent_clsteacher.setText(teachername);
                    tv_view_parent_clsteachermail.setText(teacherEmail);
                    tv_view_parent_clsteachercont.setText(teacherPhone);
                    edt_view_parent_stuhouse.setText(house);
                    edt_view_parent_stuschbusmobile.setText(busmobile);
                    edt_stv_view_stuhobbies.setText(hobby);
                    edt_view_parent_stuschbusno.setText(busnumber);

                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());

                    // The row is keyed by stud_id, the same key that onCreate clears online and
                    // reads offline.
                    db.insertProfileData(stud_id, stud_fname, stud_lname, stud_dob, gender, grno, div, cls, rollno, house,hobby,busmobile,busnumber);


                }
                if (s.trim().equals("0")) {

                    Toast.makeText(PStudentProfile.this, "No data", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
                Log.d("Error", t.getMessage());

            }

        });

    }

    /**
     * Fetches the full class list through getJSON; adminId is not sent. A null body leaves the
     * class spinner unchanged.
     */
    private void getClassName(String adminId) {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetClassNamepi api = retrofit.create(GetClassNamepi.class);

        Call<AdmissionPojo> call = api.getJSON();

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                AdmissionPojo clsdet = response.body();
                if (clsdet == null) {
                    return;
                }
                clslist = new ArrayList<>(Arrays.asList(clsdet.getClsname()));

                populateSpinner();

            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }

        });
    }


    /**
     * Reselects the student's own class cls when it is set; ArrayAdapter.getPosition returns -1
     * when a name is not in the list. The adapter is attached only when there are at least two
     * class names.
     */
    private void populateSpinner() {
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }

        ArrayAdapter<String> cls_Adap = new ArrayAdapter<String>(
                PStudentProfile.this,
                R.layout.spinner_item, lables);

        if (lables.size() > 1) {
            cls_Adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spn_view_parent_stustd.setAdapter(cls_Adap);
        } else {
            cls_Adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        if (cls != null) {
            int spinnerPosition = cls_Adap.getPosition(cls);
            spn_view_parent_stustd.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = cls_Adap.getPosition("--Select Class--");
            spn_view_parent_stustd.setSelection(spinnerPosition);
        }
    }

    /**
     * Requests the divisions of the given class name together with admin_Id. The parameter cls
     * hides the field cls, so the field still holds the student's class for populateSpinner1 to
     * compare against.
     */
    private void getspinnerdiv(String cls) {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetDivnameApi api = retrofit.create(GetDivnameApi.class);

        Call<AdmissionPojo> call = api.authenticate(cls, admin_Id);

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {


                AdmissionPojo clsdet2 = response.body();
                if (clsdet2 == null) {
                    return;
                }
                divlist = new ArrayList<>(Arrays.asList(clsdet2.getDivname()));

                populateSpinner1();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }
        });
    }


    /**
     * The division adapter is always attached, even when it is empty, and it replaces the previous
     * list. If the class now selected equals the student's class cls, div is reselected; otherwise
     * the placeholder is looked up. For example, a student in "5"/"B" who picks "6" gets the
     * placeholder lookup, not "B". getPosition gives -1 for a missing name.
     */
    private void populateSpinner1() {
        List<String> lables1 = new ArrayList<String>();

        for (int i = 0; i < divlist.size(); i++) {
            lables1.add(divlist.get(i).getDiv_Grade());
        }
        ArrayAdapter<String> div_adapter = new ArrayAdapter<String>(
                PStudentProfile.this,
                R.layout.spinner_item, lables1);
        if (lables1.size() > 1) {
            div_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        } else {
            div_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        spn_view_parent_studiv.setAdapter(div_adapter);

        if (spn_view_parent_stustd.getSelectedItem().toString().equals(cls)) {
            int spinnerPosition = div_adapter.getPosition(div);
            spn_view_parent_studiv.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = div_adapter.getPosition("--Select division--");
            spn_view_parent_studiv.setSelection(spinnerPosition);

        }

    }

    /**
     * Changes only the enabled state. Visibility is left as it is, so fields hidden by
     * makeStudentEnable stay hidden.
     */
    private void makeElemetsDisable() {
        btn_update_parentprofile.setEnabled(false);
        edt_view_parent_stuschbusmobile.setEnabled(false);
        edt_stv_view_stuhobbies.setEnabled(false);
        edt_view_parent_stufname.setEnabled(false);
        edt_view_parent_stulname.setEnabled(false);
        edt_view_parent_stugrno.setEnabled(false);
        edt_view_parent_sturollno.setEnabled(false);
        edt_view_parent_studob.setEnabled(false);
        rg_gender.setEnabled(false);
        rbmale.setEnabled(false);
        rbfemale.setEnabled(false);
        edt_view_parent_stuhouse.setEnabled(false);
        edt_view_parent_stuschbusno.setEnabled(false);
        spn_view_parent_stustd.setEnabled(false);
        spn_view_parent_studiv.setEnabled(false);
        btn_childimg_date.setEnabled(false);
    }

    /**
     * Refetches the profile first. Because the fetch is asynchronous, its reply can overwrite
     * edits typed before it arrives. It then shows every field that makeStudentEnable hides,
     * enables the inputs and labels the button Update. The date-of-birth text field is shown but
     * stays disabled, so the date changes only through the picker button.
     */
    private void makeElemetsEnable() {
        if (!utype.equals("")) {
            if (utype.equals("Parent")) {
                pstudentdetails(uid);
            }
        }

        if(!stype.equals("")){
            if(stype.equals("Student")){
                pstudentdetails(sid1);
            }
        }
        btn_update_parentprofile.setEnabled(true);
        edt_view_parent_stufname.setFocusable(true);
        edt_view_parent_sturollno.setVisibility(View.VISIBLE);
        edt_view_parent_studob.setVisibility(View.VISIBLE);
        edt_view_parent_stuschbusmobile.setVisibility(View.VISIBLE);
        edt_stv_view_stuhobbies.setVisibility(View.VISIBLE);
        edt_view_parent_stugrno.setVisibility(View.VISIBLE);
        edt_view_parent_stuhouse.setVisibility(View.VISIBLE);
        edt_view_parent_stuschbusno.setVisibility(View.VISIBLE);
        btn_childimg_date.setVisibility(View.VISIBLE);


        edt_view_parent_stufname.setVisibility(View.VISIBLE);
        edt_view_parent_stulname.setVisibility(View.VISIBLE);
        spn_view_parent_stustd.setVisibility(View.VISIBLE);
        spn_view_parent_studiv.setVisibility(View.VISIBLE);
        rln1.setVisibility(View.VISIBLE);
        dobn1.setVisibility(View.VISIBLE);
        hb1.setVisibility(View.VISIBLE);
        grn1.setVisibility(View.VISIBLE);
        hn1.setVisibility(View.VISIBLE);
        bsn1.setVisibility(View.VISIBLE);
        bmn1.setVisibility(View.VISIBLE);
        bsn1.setVisibility(View.VISIBLE);
        rg_gender.setVisibility(View.VISIBLE);
        gn1.setVisibility(View.VISIBLE);
        rg_gender.setVisibility(View.VISIBLE);
        rbmale.setVisibility(View.VISIBLE);
        rbfemale.setVisibility(View.VISIBLE);

        edt_view_parent_stufname.setFocusable(true);
        edt_view_parent_stuschbusmobile.setEnabled(true);
        edt_stv_view_stuhobbies.setEnabled(true);
        edt_view_parent_stufname.setEnabled(true);
        edt_view_parent_stulname.setEnabled(true);
        edt_view_parent_stugrno.setEnabled(true);
        edt_view_parent_sturollno.setEnabled(true);
        edt_view_parent_stuhouse.setEnabled(true);
        edt_view_parent_stuschbusno.setEnabled(true);

        rg_gender.setEnabled(true);
        rbmale.setEnabled(true);
        rbfemale.setEnabled(true);

        spn_view_parent_stustd.setEnabled(true);
        spn_view_parent_studiv.setEnabled(true);
        btn_childimg_date.setEnabled(true);
        btn_update_parentprofile.setText(R.string.Update);
    }

    private void getDivName() {}
}
