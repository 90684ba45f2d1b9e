/*
 * Shows a student's project assignments fetched from the school server and lets a parent or a
 * student filter them by date, subject, teacher or lesson number. onCreate reads identities from
 * three session stores and from the launching intent's extras. Depending on whether the intent
 * names the study home or a notification, it runs an initial request for today's date-wise list
 * and wires six search buttons, each of which builds a Retrofit call to its own endpoint
 * interface. Every response passes through toProjectList into a new projectadapter that replaces
 * the ListView's adapter, so only the latest result is shown. Parent requests use IDs from
 * StudentDetails, student requests use IDs from StudentSession, and notification requests use the
 * IDs carried in the intent.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.SubjectAdapter;
import com.renvenia.school.airsonenglishschool.adapter.TeacherAdapter;
import com.renvenia.school.airsonenglishschool.api.GetProjectDate;
import com.renvenia.school.airsonenglishschool.api.GetProjectDateSub;
import com.renvenia.school.airsonenglishschool.api.GetProjectDateSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetProjectSubLesson;
import com.renvenia.school.airsonenglishschool.api.GetProjectSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetProjectSubTeachLesson;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ProjectResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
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

/**
 * All screen state lives in fields shared by onCreate, the listener classes it creates and the
 * Retrofit callbacks. Click handlers copy the filter texts into projectdate, projectsubject,
 * projectteacher and projectlessonno before each request, and every callback overwrites
 * projectlist and adapter with the newest result.
 */
public class StudiesProject extends AppCompatActivity {

    private int STORAGE_PERMISSION_CODE = 23;

    private static final String TAG = "StudiesProject";
    /**
     * Taken from the application object in onCreate. Click handlers overwrite its client ID before
     * each request, and onResume sends a screen-view hit with it.
     */
    private Tracker mTracker;
    ListView lst_project;
    LinearLayout linear_project;
    /**
     * The most recent list built by toProjectList. Each successful response replaces it, together
     * with adapter, instead of appending to it.
     */
    private ArrayList<AttendancePojo> projectlist;
    private ProgressDialog pdialog;
    private projectadapter adapter;
    File destinationFile;


    Spinner spn_projectfilter;
    EditText edt_projectdate;
    EditText edt_projectlessonno;
    DatePickerDialog ProjectDateDialog;
    SimpleDateFormat dateFormatter;

    Button btn_projectsubmitdate;
    Button btn_projectsubmitdatesub;
    Button btn_projectsubmitdatesubteacher;
    Button btn_projectsubmitsubteacher;
    Button btn_projectsubmitsublessonno;
    Button btn_projectsubmitsubteachlessonno;

    ConnectionDetector cd;
    /**
     * Filled once in onCreate from ConnectionDetector.
     */
    Boolean isInternetPresent = false;
    /**
     * usertype and uid come from ParentSession, and utype and sid come from StudentSession.
     * Comparing usertype with "Parent" and utype with "Student" decides which identity each
     * request sends.
     */
    String usertype, uid, utype, sid;

    /**
     * Pagename holds the key_notification extra and Pagename1 holds the key_todayhome extra.
     * onCreate compares them with "Notification" and "StudyHome" to choose the initial load and
     * which set of button handlers to install.
     */
    String Pagename = null;
    String Pagename1 = null;

    /**
     * Set to "DateWise" by the initial loads and by the filter spinner. It is passed unchanged as
     * the first argument of every endpoint call.
     */
    String projecttype;
    /**
     * Cls_Id and Cls_Div_Id come from StudentDetails and are sent on parent requests. Cls_Id1 and
     * Cls_Div_Id1 come from StudentSession and are sent on student requests.
     */
    String Cls_Id;
    String Cls_Div_Id;
    String Cls_Id1;
    String Cls_Div_Id1;
    /**
     * Class, division and student IDs taken from the intent extras, with an empty string when an
     * extra is absent. Every request on the notification path uses these for both user types.
     */
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    String projectdate;
    String projectsubject;
    String projectlessonno;
    String projectteacher;
    String selectedsearch;
    /**
     * Both are created with the activity object. calendar holds that moment, and mdformat renders
     * it as a two-digit day, an unpadded month and a four-digit year, so day 5 of month 3 becomes
     * "05/3/" followed by the year. dateFormatter below uses the same pattern, so the initial load
     * and later picked dates reach the server in the same shape.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat mdformat = new SimpleDateFormat("dd/M/yyyy", Locale.US);

    /**
     * Screen label that is joined into every tracker client ID and set as the screen name in
     * onResume.
     */
    private String name = "StudiesProject Screen";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    EditText edt_projectsubject1;
    EditText edt_projectteacher1;
    /**
     * Starts empty and is overwritten in onCreate with the child ID from StudentDetails. Parent
     * requests send it as the student argument.
     */
    String Std_Id = "";

    String mess[];

    //AutoCompleteTextView
    AutoCompleteTextView edt_projectteacher;
    /**
     * Subject and teacher inputs that offer suggestions from SubjectAdapter and TeacherAdapter.
     * Picking a suggestion overwrites the typed text with the chosen name, and that text is what
     * the filters send.
     */
    AutoCompleteTextView edt_projectsubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studies_project);

        //Setup toolbar section
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_studies_project);

        // Obtain the shared Tracker instance.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        // Connectivity is checked once, here, with the application context.
        cd = new ConnectionDetector(getApplicationContext());

        // check for Internet status
        isInternetPresent = cd.isConnectingToInternet();
        // Each getString call falls back to an empty string when the extra is missing, so the
        // equals checks below compare against "" and never see a missing key as null.
        Bundle i = getIntent().getExtras();
        Pagename1 = i.getString("key_todayhome", "");
        Pagename = i.getString("key_notification", "");
        Intent_ClsId = i.getString("key_clsid", "");
        Intent_DivId = i.getString("key_divid", "");
        Intent_StdId = i.getString("key_stdid", "");
        // Parent identity: the user type and user ID come from ParentSession, and the selected
        // child's class, division and ID come from StudentDetails.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        uid = user.get("puserid");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session2.getStudentDetails1();
        Cls_Id = user1.get("sdcid");
        Cls_Div_Id = user1.get("sddiv");
        Std_Id = user1.get("sduserid");
        // Student identity: type, class, division and ID all come from StudentSession. Both
        // identity sets are read whoever is signed in, and the later type checks choose between
        // them.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user2 = session1.getStudentDetails();
        utype = user2.get("susertype");
        Cls_Id1 = user2.get("scid");
        Cls_Div_Id1 = user2.get("sdiv");
        sid = user2.get("suserid");

        //Find view section
        lst_project = (ListView) findViewById(R.id.lst_project);
        linear_project = (LinearLayout) findViewById(R.id.linear_project);
        spn_projectfilter = (Spinner) findViewById(R.id.spn_projectfilter);
        edt_projectdate = (EditText) findViewById(R.id.edt_projectdate);

        // These plain subject and teacher fields are hidden at once. The handlers read the
        // AutoCompleteTextView fields below instead.
        edt_projectsubject1 = (EditText) findViewById(R.id.edt_projectsubject1);
        edt_projectsubject1.setVisibility(View.GONE);
        edt_projectteacher1 = (EditText) findViewById(R.id.edt_projectteacher1);
        edt_projectteacher1.setVisibility(View.GONE);

        edt_projectlessonno = (EditText) findViewById(R.id.edt_projectlessonno);
        edt_projectsubject = (AutoCompleteTextView) findViewById(R.id.edt_projectsubject);
        edt_projectteacher = (AutoCompleteTextView) findViewById(R.id.edt_projectteacher);

        // The adapters are final locals so the item-click listeners below can read the picked
        // entry from them by position.
        final SubjectAdapter adapter1 = new SubjectAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edt_projectsubject.setAdapter(adapter1);

        final TeacherAdapter adapter2 = new TeacherAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edt_projectteacher.setAdapter(adapter2);

        edt_projectteacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked teacher is shown as the first name, a space, then the last name. This
                // display text, not an ID, is what the teacher filters send later.
                String tfname = adapter2.getItem(i).getName();
                String tlname = adapter2.getItem(i).getLname();
                String tchrname =  tfname+ " " +tlname;
                String tchid = adapter2.getItem(i).getTch_Id();
                edt_projectteacher.setText(tchrname);
            }
        });

        edt_projectsubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the subject name is written back into the field, and the subject filters
                // send this text as the subject argument.
                String subName = adapter1.getItem(i).getName();
                edt_projectsubject.setText(subName);
            }
        });

        //Button Find view section
        btn_projectsubmitdate = (Button) findViewById(R.id.btn_projectsubmitdate);
        btn_projectsubmitdatesub = (Button) findViewById(R.id.btn_projectsubmitdatesub);
        btn_projectsubmitdatesubteacher = (Button) findViewById(R.id.btn_projectsubmitdatesubteacher);
        btn_projectsubmitsubteacher = (Button) findViewById(R.id.btn_projectsubmitsubteacher);
        btn_projectsubmitsublessonno = (Button) findViewById(R.id.btn_projectsubmitsublessonno);
        btn_projectsubmitsubteachlessonno = (Button) findViewById(R.id.btn_projectsubmitsubteachlessonno);

        // Hiding view section
        lst_project.setVisibility(View.GONE);
        edt_projectdate.setVisibility(View.GONE);
        edt_projectsubject.setVisibility(View.GONE);
        edt_projectteacher.setVisibility(View.GONE);
        edt_projectlessonno.setVisibility(View.GONE);
        btn_projectsubmitdate.setVisibility(View.GONE);
        btn_projectsubmitdatesub.setVisibility(View.GONE);
        btn_projectsubmitdatesubteacher.setVisibility(View.GONE);
        btn_projectsubmitsubteacher.setVisibility(View.GONE);
        btn_projectsubmitsublessonno.setVisibility(View.GONE);
        btn_projectsubmitsubteachlessonno.setVisibility(View.GONE);

        //Todayhome
        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {

            // Opened from the study home screen: today's projects load at once with the signed-in
            // user's own IDs. The parent and student checks are separate ifs, so if both sessions
            // report a type, two requests go out and whichever response arrives last fills the
            // list.
            if (!usertype.equals("") && usertype.equals("Parent")) {

                projecttype = "DateWise";
                projectdate = mdformat.format(calendar.getTime());
                lst_project.setVisibility(View.VISIBLE);
                // This calls the class-level getprojectdatewise1, because the button loaders are
                // private to their own listener classes and cannot be reached from onCreate.
                getprojectdatewise1(projecttype, Cls_Id, Cls_Div_Id, projectdate, Std_Id);

            }
            if (!utype.equals("") && utype.equals("Student")) {

                projecttype = "DateWise";
                projectdate = mdformat.format(calendar.getTime());
                lst_project.setVisibility(View.VISIBLE);
                getprojectdatewise1(projecttype, Cls_Id1, Cls_Div_Id1, projectdate, sid);

            }

        }
        //Intent Notification
        if (!Pagename.equals("") && Pagename.equals("Notification")) {


            // Opened from a notification: the class, division and student IDs come from the intent
            // extras for both parent and student, not from the sessions.
            if (!usertype.equals("") && usertype.equals("Parent")) {

                projecttype = "DateWise";
                lst_project.setVisibility(View.VISIBLE);
                projectdate = mdformat.format(calendar.getTime());
                getprojectdatewise1(projecttype, Intent_ClsId, Intent_DivId, projectdate, Intent_StdId);

            }
            if (!utype.equals("") && utype.equals("Student")) {

                projecttype = "DateWise";
                projectdate = mdformat.format(calendar.getTime());
                lst_project.setVisibility(View.VISIBLE);
                getprojectdatewise1(projecttype, Intent_ClsId, Intent_DivId, projectdate, Intent_StdId);

            }

        }
        //Calender view
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on today's date. The same dialog object is reused on every tap of the
        // date field.
        ProjectDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's monthOfYear is zero-based, as Calendar.set expects, so it passes
                // through unchanged. The "M" pattern then prints the one-based month, so picker
                // month 2 appears as "3".
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_projectdate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Tapping the date field opens the picker, and the picker writes the formatted date back
        // into the field.
        edt_projectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDateDialog.show();
            }
        });


        //Todayhome
        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {

            // StudyHome buttons: each handler reads its filter fields, refuses the click only when
            // they are all blank, and sends the signed-in user's own IDs. setOnClickListener keeps
            // one listener per view, so if the Notification branch below also runs, its handlers
            // replace these.
            btn_projectsubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The date is read from the field when the button is clicked, so whatever text
                    // the field holds at that moment is what gets sent.
                    projectdate = edt_projectdate.getText().toString();

                    // trim().length() <= 0 counts a whitespace-only field as empty. In that case
                    // only the toast is shown and no request is made.
                    if (projectdate.trim().length() <= 0) {

                        Toast.makeText(StudiesProject.this, "Please select proper date", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            // Before each request the tracker client ID is replaced with the user
                            // ID, the student ID, the screen name and an action label.
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project datewise");
                            getprojectdatewise(projecttype, Cls_Id, Cls_Div_Id, projectdate, Std_Id);


                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project datewise");
                            getprojectdatewise(projecttype, Cls_Id1, Cls_Div_Id1, projectdate, sid);

                        }
                    }

                    // The soft keyboard is hidden after every click, whether or not a request was
                    // sent. Any exception here is swallowed, so hiding the keyboard cannot abort
                    // the handler.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Private to this listener class. The Notification block declares a method of the
                // same name inside its own listener, and each click calls the copy in its own
                // class. std_Id is final so the callback can capture it.
                private void getprojectdatewise(String projecttype, String cls_Id, String cls_Div_Id, String projectdate, final String std_Id) {

                    // The two false arguments make the dialog indeterminate-free and not
                    // cancelable, so the user cannot dismiss it. It closes only in onResponse or
                    // onFailure.
                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    // A new Retrofit instance is built for every request. The base URL ends in a
                    // slash, which Retrofit requires, and Gson converts the JSON body into
                    // ProjectResponse.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDate api = retrofit.create(GetProjectDate.class);

                    // Arguments go to GetProjectDate in this order: type, class, division, date,
                    // student.
                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectdate, std_Id);

                    // enqueue runs the request off the main thread, and on Android Retrofit
                    // delivers both callbacks on the main thread. That is why the callbacks can
                    // dismiss the dialog and set the list adapter directly.
                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            // body() is null when the HTTP status is not successful. toProjectList
                            // turns that case into an empty list, so the ListView is cleared
                            // instead of reading a null.
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            // A fresh adapter is set each time rather than updating the old one,
                            // so the list shows only this response's projects.
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                            // After a successful parent load, the tracker client ID is set once more
                            // from uid, the student ID and the action text.
                            if (!usertype.equals("") && usertype.equals("Parent")) {
                                mTracker.setClientId(uid + " " + std_Id + " " + name + "  " + "Click event : " + "Parent viewed project datewise");
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            // onFailure covers network errors and failures to convert the body.
                            // The dialog is dismissed first so it never stays on screen, and this
                            // loader reports the failure as "No data".
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "No data", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });
            btn_projectsubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectdate = edt_projectdate.getText().toString();
                    projectsubject = edt_projectsubject.getText().toString();

                    // The toast appears only when both the date and the subject are blank. If
                    // either one is filled, the request goes out with the other sent as it stands,
                    // so subject "Maths" with an empty date sends date "" and subject "Maths".
                    if (projectdate.trim().length() <= 0 && projectsubject.trim().length() <= 0) {

                        Toast.makeText(StudiesProject.this, "Please enter proper data", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project date ,subjectwise");
                            // This calls getprojectkdatesubwise, the copy declared in this same
                            // listener class.
                            getprojectkdatesubwise(projecttype, Cls_Id, Cls_Div_Id, projectdate, projectsubject, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project date ,subjectwise");
                            getprojectkdatesubwise(projecttype, Cls_Id1, Cls_Div_Id1, projectdate, projectsubject, sid);

                        }
                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, class, division, date, subject and student to GetProjectDateSub. The
                // subject is the display text from the auto-complete field.
                private void getprojectkdatesubwise(String projecttype, String cls_Id, String cls_Div_Id, String projectdate, String projectsubject, final String std_Id) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDateSub api = retrofit.create(GetProjectDateSub.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectdate, projectsubject, std_Id);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            // This loader and each one after it report failures with a
                            // network-and-permission message instead of "No data".
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });
            btn_projectsubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectdate = edt_projectdate.getText().toString();
                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();

                    // The click is refused only when all three fields are blank. With any one of
                    // them filled, the other two are sent as empty strings.
                    if (projectdate.trim().length() <= 0 && projectsubject.trim().length() <= 0 && projectteacher.trim().length() <= 0) {

                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project date ,subject,teacherwise");
                            getprojectdatesubteacherwise(projecttype, Cls_Id, Cls_Div_Id, projectdate, projectsubject, projectteacher, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project date ,subject, teacherwise");
                            getprojectdatesubteacherwise(projecttype, Cls_Id1, Cls_Div_Id1, projectdate, projectsubject, projectteacher, sid);

                        }

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends seven arguments to GetProjectDateSubTeach in this order: type, class,
                // division, date, subject, teacher, student. The teacher is the "first last" text
                // that the drop-down wrote.
                private void getprojectdatesubteacherwise(String projecttype, String cls_Id, String cls_Div_Id, String projectdate, String projectsubject, String projectteacher, final String std_Id) {


                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDateSubTeach api = retrofit.create(GetProjectDateSubTeach.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectdate, projectsubject, projectteacher, std_Id);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
            // No date is read here. projectdate keeps whatever the last date-based click stored,
            // but this request does not include it.
            btn_projectsubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();

                    // The click is refused only when both subject and teacher are blank. Otherwise
                    // both strings are sent as typed.
                    if (projectsubject.trim().length() <= 0 && projectteacher.trim().length() <= 0) {

                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project subject ,teacherwise");
                            getprojectsubteacherwise(projecttype, Cls_Id, Cls_Div_Id, projectsubject, projectteacher, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project subject ,teacherwise");
                            getprojectsubteacherwise(projecttype, Cls_Id1, Cls_Div_Id1, projectsubject, projectteacher, sid);

                        }

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, class, division, subject, teacher and student to GetProjectSubTeach.
                private void getprojectsubteacherwise(String projecttype, String cls_Id, String cls_Div_Id, String projectsubject, String projectteacher, final String std_Id) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubTeach api = retrofit.create(GetProjectSubTeach.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectsubject, projectteacher, std_Id);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
            btn_projectsubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectsubject = edt_projectsubject.getText().toString();
                    // The lesson number is sent as typed text, with no numeric parsing or range
                    // check here.
                    projectlessonno = edt_projectlessonno.getText().toString();


                    // The toast appears only when both subject and lesson number are blank. If
                    // either one is filled, the request is sent.
                    if (projectsubject.trim().length() <= 0 && projectlessonno.trim().length() <= 0) {

                        Toast.makeText(StudiesProject.this, "Please enter proper data", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project subject ,lessonwise");
                            getprojectsublessonwise(projecttype, Cls_Id, Cls_Div_Id, projectsubject, projectlessonno, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project subject ,lessonwise");
                            getprojectsublessonwise(projecttype, Cls_Id1, Cls_Div_Id1, projectsubject, projectlessonno, sid);

                        }

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, class, division, subject, lesson number and student to
                // GetProjectSubLesson.
                private void getprojectsublessonwise(String projecttype, String cls_Id, String cls_Div_Id, String projectsubject, String projectlessonno, final String std_Id) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubLesson api = retrofit.create(GetProjectSubLesson.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectsubject, projectlessonno, std_Id);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }

            });
            btn_projectsubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();
                    projectlessonno = edt_projectlessonno.getText().toString();

                    // The click is refused only when subject, teacher and lesson number are all
                    // blank.
                    if (projectsubject.trim().length() <= 0 && projectteacher.trim().length() <= 0 && projectlessonno.trim().length() <= 0) {

                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : " + "Parent viewed project subject, teacher ,lessonwise");
                            getprojectsubteachlessonwise(projecttype, Cls_Id, Cls_Div_Id, projectsubject, projectteacher, projectlessonno, Std_Id);


                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  " + "Click event : " + "Student viewed project subject, teacher ,lessonwise");
                            getprojectsubteachlessonwise(projecttype, Cls_Id1, Cls_Div_Id1, projectsubject, projectteacher, projectlessonno, sid);

                        }
                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends seven arguments to GetProjectSubTeachLesson in this order: type, class,
                // division, subject, teacher, lesson number, student.
                private void getprojectsubteachlessonwise(String projecttype, String cls_Id, String cls_Div_Id, String projectsubject, String projectteacher, String projectlessonno, final String std_Id) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubTeachLesson api = retrofit.create(GetProjectSubTeachLesson.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectsubject, projectteacher, projectlessonno, std_Id);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });


                }


            });


        }
        //Notification
        if (!Pagename.equals("") && Pagename.equals("Notification")) {

            // Notification buttons: unlike the StudyHome handlers, these do not check for blank
            // fields, so every click sends a request. Parent and student both send the class,
            // division and student IDs from the intent.
            btn_projectsubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No blank check follows, so an empty date field is sent as an empty date
                    // string.
                    projectdate = edt_projectdate.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        // This client ID holds only the screen name and an action label, with no
                        // user or student ID.
                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed datewise project from notification");
                        getprojectdatewise(projecttype, Intent_ClsId, Intent_DivId, projectdate, Intent_StdId);
                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed datewise project from notification");
                        getprojectdatewise(projecttype, Intent_ClsId, Intent_DivId, projectdate, Intent_StdId);
                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Private to this Notification listener. It matches the StudyHome copy except that
                // it does not re-set the tracker client ID on success.
                private void getprojectdatewise(String projecttype, String intent_ClsId, String intent_DivId, String projectdate, final String intent_StdId) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDate api = retrofit.create(GetProjectDate.class);

                    // The intent's class, division and student IDs take the places that the
                    // StudyHome copy fills from the sessions.
                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectdate, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "No data", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });
            // Date and subject are read when the button is clicked and sent as they are, empty
            // strings included.
            btn_projectsubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectdate = edt_projectdate.getText().toString();
                    projectsubject = edt_projectsubject.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed datewise,subjectwise project from notification");
                        getprojectkdatesubwise(projecttype, Intent_ClsId, Intent_DivId, projectdate, projectsubject, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed datewise,subjectwise project from notification");
                        getprojectkdatesubwise(projecttype, Intent_ClsId, Intent_DivId, projectdate, projectsubject, Intent_StdId);

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, intent class, intent division, date, subject and intent student ID
                // to GetProjectDateSub.
                private void getprojectkdatesubwise(String projecttype, String intent_ClsId, String intent_DivId, String projectdate, String projectsubject, final String intent_StdId) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDateSub api = retrofit.create(GetProjectDateSub.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectdate, projectsubject, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
            // Date, subject and teacher are read when the button is clicked and sent without any
            // check.
            btn_projectsubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectdate = edt_projectdate.getText().toString();
                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed datewise,subject,teacherwise project from notification");
                        getprojectdatesubteacherwise(projecttype, Intent_ClsId, Intent_DivId, projectdate, projectsubject, projectteacher, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed datewise, subject,teacherwise project from notification");
                        getprojectdatesubteacherwise(projecttype, Intent_ClsId, Intent_DivId, projectdate, projectsubject, projectteacher, Intent_StdId);

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, intent class, intent division, date, subject, teacher and intent
                // student ID to GetProjectDateSubTeach.
                private void getprojectdatesubteacherwise(String projecttype, String intent_ClsId, String intent_DivId, String projectdate, String projectsubject, String projectteacher, final String intent_StdId) {

                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectDateSubTeach api = retrofit.create(GetProjectDateSubTeach.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectdate, projectsubject, projectteacher, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
            // Subject and teacher are read when the button is clicked. No date is included in this
            // request.
            btn_projectsubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed subject,teacherwise project from notification");
                        getprojectsubteacherwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectteacher, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed subject,teacherwise project from notification");
                        getprojectsubteacherwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectteacher, Intent_StdId);

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, intent class, intent division, subject, teacher and intent student
                // ID to GetProjectSubTeach.
                private void getprojectsubteacherwise(String projecttype, String intent_ClsId, String intent_DivId, String projectsubject, String projectteacher, final String intent_StdId) {


                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubTeach api = retrofit.create(GetProjectSubTeach.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectsubject, projectteacher, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
            // Subject and lesson number are read when the button is clicked and sent as typed.
            btn_projectsubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectsubject = edt_projectsubject.getText().toString();
                    projectlessonno = edt_projectlessonno.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed subject,lessonwise project from notification");
                        getprojectsublessonwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectlessonno, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed subject,lessonwise project from notification");
                        getprojectsublessonwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectlessonno, Intent_StdId);

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, intent class, intent division, subject, lesson number and intent
                // student ID to GetProjectSubLesson.
                private void getprojectsublessonwise(String projecttype, String intent_ClsId, String intent_DivId, String projectsubject, String projectlessonno, final String intent_StdId) {


                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubLesson api = retrofit.create(GetProjectSubLesson.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectsubject, projectlessonno, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });
            // Subject, teacher and lesson number are read when the button is clicked and sent
            // without a blank check.
            btn_projectsubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    projectsubject = edt_projectsubject.getText().toString();
                    projectteacher = edt_projectteacher.getText().toString();
                    projectlessonno = edt_projectlessonno.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Parent viewed subject,teacher,lessonwise project from notification");
                        getprojectsubteachlessonwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectteacher, projectlessonno, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(name + "  " + "Click event : " + "Student viewed subject,teacher,lessonwise project from notification");
                        getprojectsubteachlessonwise(projecttype, Intent_ClsId, Intent_DivId, projectsubject, projectteacher, projectlessonno, Intent_StdId);

                    }

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_project.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }

                }

                // Sends type, intent class, intent division, subject, teacher, lesson number and
                // intent student ID to GetProjectSubTeachLesson.
                private void getprojectsubteachlessonwise(String projecttype, String intent_ClsId, String intent_DivId, String projectsubject, String projectteacher, String projectlessonno, final String intent_StdId) {
                    final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    GetProjectSubTeachLesson api = retrofit.create(GetProjectSubTeachLesson.class);

                    Call<ProjectResponse> call = api.authenticate(projecttype, intent_ClsId, intent_DivId, projectsubject, projectteacher, projectlessonno, intent_StdId);

                    call.enqueue(new Callback<ProjectResponse>() {
                        @Override
                        public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                            loading.dismiss();
                            ProjectResponse projectResponse = response.body();
                            projectlist = toProjectList(projectResponse);
                            adapter = new projectadapter(projectlist);
                            lst_project.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(Call<ProjectResponse> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(StudiesProject.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });


        }
        //Filter spinner
        spn_projectfilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The chosen label is stored, but every selection sets the same type, "DateWise",
                // and shows the date field, the date button and the list. A Spinner also reports
                // its initial selection once laid out, so these views become visible without the
                // user touching it.
                selectedsearch = parent.getItemAtPosition(position).toString();

                projecttype = "DateWise";
                edt_projectdate.setVisibility(View.VISIBLE);
                btn_projectsubmitdate.setVisibility(View.VISIBLE);
                lst_project.setVisibility(View.VISIBLE);

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

    }

    @Override
    protected void onResume() {

        // Runs after onCreate and again each time the screen returns, so usertype and utype are
        // already set. It sends one screen-view hit for each matching user type. Each hit resets
        // the client ID to the user ID, the student ID (parent only) and the screen name,
        // replacing any action-specific ID a click left behind.
        super.onResume();
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

    /**
     * Class-level date loader that onCreate uses for the initial load. It sends the same
     * GetProjectDate request as the listener copies but can be reached from onCreate itself.
     */
    private void getprojectdatewise1(String projecttype, String cls_Id, String cls_Div_Id, String projectdate, final String std_Id) {

        final ProgressDialog loading = ProgressDialog.show(StudiesProject.this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetProjectDate api = retrofit.create(GetProjectDate.class);

        Call<ProjectResponse> call = api.authenticate(projecttype, cls_Id, cls_Div_Id, projectdate, std_Id);

        call.enqueue(new Callback<ProjectResponse>() {
            @Override
            public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                loading.dismiss();
                ProjectResponse projectResponse = response.body();
                projectlist = toProjectList(projectResponse);
                adapter = new projectadapter(projectlist);
                lst_project.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<ProjectResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                // If the initial load fails, the list stays empty and "No data" is shown. The
                // filter buttons can still send new requests.
                Toast.makeText(StudiesProject.this, "No data", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Converts the server's project array into a mutable list. A null response or a null array
     * gives an empty list, and a response holding three projects gives a list of three in the same
     * order.
     */
    private ArrayList<AttendancePojo> toProjectList(ProjectResponse projectResponse) {
        if (projectResponse == null || projectResponse.getProject() == null) {
            return new ArrayList<AttendancePojo>();
        }
        // Arrays.asList only wraps the array, so its contents are copied into a new ArrayList.
        return new ArrayList<AttendancePojo>(Arrays.asList(projectResponse.getProject()));
    }

    /**
     * ListView adapter over one result list: each row shows one project and offers its attachment.
     * It keeps its own reference to the list it was built with, and callers replace the whole
     * adapter rather than changing this list.
     */
    private class projectadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> projectlist;


        public projectadapter(ArrayList<AttendancePojo> projectlist) {
            this.projectlist = projectlist;
        }

        @Override
        public int getCount() {
            // This is the size of the list passed to the constructor, so an empty result shows no
            // rows.
            return projectlist.size();
        }

        @Override
        public Object getItem(int position) {
            return projectlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row ID.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on first use and kept for later rows.
            if (inflater == null) {
                inflater = getLayoutInflater();
            }
            // Recycled rows keep their inflated views, and only new rows are inflated from
            // homework_list. Passing null as the parent means the root layout parameters from XML
            // are not resolved against the list.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.homework_list, null);
            }
            // The child views are looked up again on every bind, because no holder caches them.
            TextView tv_projtchname = (TextView) convertView.findViewById(R.id.tv_homewrk_tchname);
            TextView tv_projsubname = (TextView) convertView.findViewById(R.id.tv_homewrk_subname);
            TextView tv_projdesc = (TextView) convertView.findViewById(R.id.tv_homewrk_desc);
            TextView tv_projlessonno = (TextView) convertView.findViewById(R.id.tv_homewrk_lessonno);
            TextView tv_projdatefrom = (TextView) convertView.findViewById(R.id.tv_homewrk_datefrom);
            TextView tv_projdateto = (TextView) convertView.findViewById(R.id.tv_homewrk_dateto);
            ImageButton imgbtn_projdwnld = (ImageButton) convertView.findViewById(R.id.imgbtn_homeworkdownload);

            // A new click listener is attached on each bind, replacing the one a recycled row
            // carried, so the button always acts on the current position.
            imgbtn_projdwnld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String PDFurl = projectlist.get(position).getAttachment_Path();
                    // A null or empty path shows "No Attachment". Otherwise the path is parsed as
                    // a URI and handed to whichever app can view it.
                    if (PDFurl == null || PDFurl.equals("")) {
                        Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                    } else {
                        //open the attachment with a viewer
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(PDFurl));
                        startActivity(i);
                    }

                }
            });

            // The teacher line joins first and last names with a space, and the lesson-number view
            // shows getAct_Remark.
            AttendancePojo project = projectlist.get(position);
            tv_projtchname.setText(project.getTch_FName() + " " + project.getTch_LName());
            tv_projsubname.setText(project.getSub_Name());
            tv_projdesc.setText(project.getAct_Desc());
            tv_projlessonno.setText(project.getAct_Remark());
            tv_projdatefrom.setText(project.getDate_From());
            tv_projdateto.setText(project.getDate_To());

            return convertView;

        }


    }
}
