/*
 * Shows a list of worksheets for one student. The list is fetched from the school server with
 * Retrofit and filtered by date, subject, teacher or lesson number. onCreate reads the parent and
 * student sessions and the launch extras, then hides every filter control. Depending on whether
 * the screen came from the study home screen or a notification, it loads today's date-wise list at
 * once and wires the filter buttons to the matching fetch method. Each fetch shows a blocking
 * progress dialog, sends one request and, on success, replaces the shared datewisehomework list
 * and the adapter on listviewhomework. Each row can open a worksheet attachment from its path.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvenia.school.airsonenglishschool.api.GetWorksheetDate;
import com.renvenia.school.airsonenglishschool.api.GetWorksheetDateSub;
import com.renvenia.school.airsonenglishschool.api.GetWorksheetDateSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetWorksheetSubLesson;
import com.renvenia.school.airsonenglishschool.api.GetWorksheetSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetWorksheetSubTeachLesson;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.WorksheetResponse;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Most state is package-private fields shared by onCreate, the anonymous listeners and the
 * Retrofit callbacks. Listeners read these fields when clicked, not when they are registered, so a
 * field changed later is what the next click sends.
 */
public class StudiesWorksheet extends AppCompatActivity
{
    String[] mess;
    /**
     * Read in onCreate from the parent session (usertype, uid) and from the selected-student
     * details (class, division, student id). They are used for requests only when usertype is
     * Parent.
     */
    String Cls_Id,Cls_Div_Id,Std_Id,uid,usertype;
    /**
     * The same kinds of values taken from the student login session. They are used when utype is
     * Student, so a student queries with their own class, division and id.
     */
    String utype,Cls_Id1,Cls_Div_Id1,sid;
    /**
     * Launch extras. Pagename1 is StudyHome and Pagename is Notification when set. The Intent_ ids
     * are the class, division and student carried by a notification and are used for both user
     * types on that path. Each becomes an empty string when its extra is missing.
     */
    String Pagename = null,Pagename1 = null,Intent_ClsId = null,Intent_DivId = null,Intent_StdId = null;
    /**
     * Formats the date picked in HomeworkDateDialog. It uses the same dd/M/yyyy pattern as
     * mdformat, so picked and default dates reach the server in one shape.
     */
    SimpleDateFormat dateFormatter;
// Android session Manage class Object
    ParentSession session;
    /**
     * Student login session, the source of utype, Cls_Id1, Cls_Div_Id1 and sid.
     */
    StudentSession session1;
    /**
     * Details of the student a parent is viewing, the source of Cls_Id, Cls_Div_Id and Std_Id.
     */
    StudentDetails session2;

    Spinner spn_homeworkfilter;
    ListView listviewhomework;
    /**
     * Autocomplete inputs whose text, not an id, is sent as the subject and teacher filters.
     */
    AutoCompleteTextView edt_hmwrksubject,edt_hmwrkteacher;
    EditText edt_hmwrkdate,edt_hmwrklessonno,edt_hmwrksubject1,edt_hmwrkteacher1;
    LinearLayout linear_homework;
    TextView tv_worksheet;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Single picker built once in onCreate and reused on every tap of the date field.
     */
    DatePickerDialog HomeworkDateDialog;
    /**
     * Rows of the latest successful response. Each fetch replaces it with a new list rather than
     * appending, so the screen shows one query's result at a time.
     */
    private ArrayList<AttendancePojo> datewisehomework;
    private datewisehomeadapter adapter;
    /**
     * Current filter values. Each click handler copies the text fields into these before calling a
     * fetch method. homeworktype is the filter type sent as the first request argument.
     */
    String selectedsearch,hmwrkdate,hmwrkteacher,hmwrksubject,hmwrklessonno,homeworktype;
    Button btn_hmwrksubmitdate,btn_hmwrksubmitdatesub,btn_hmwrksubmitdatesubteacher,btn_hmwrksubmitsubteacher,btn_hmwrksubmitsublessonno,btn_hmwrksubmitsubteachlessonno;

    /**
     * Captured once when the activity is created, so the default date stays the creation day even
     * if the screen is left open past midnight.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * The dd/M/yyyy pattern gives a zero-padded day and an unpadded month, so day 5 of the third
     * month formats as 05/3 followed by the four-digit year. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    SimpleDateFormat mdformat = new SimpleDateFormat("dd/M/yyyy", Locale.US);
   private ProgressDialog pdialog;

    public Context context;

    CoordinatorLayout coordinatorLayout;

    private static final String TAG = "StudiesWorksheet";
    private Tracker mTracker;
    /**
     * Screen label. It is put into every tracker client id and used as the screen name in
     * onResume.
     */
    private String name =  "StudiesWorksheet Screen";
    private int STORAGE_PERMISSION_CODE = 23;
    File destinationFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studies_homework);
        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Pass the toolbar instance to the actionbar
        setSupportActionBar(toolbar);

        // Add title to actionbar
        setTitle(R.string.title_activity_worksheets);

        // Toolbar is restyled in code after setSupportActionBar, overriding whatever the layout
        // sets.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // The tracker is shared through the application object. Click handlers and onResume both
        // use mTracker, so it must be assigned before either can run.
        mTracker = application.getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        //session for parent
        session = new ParentSession(getApplicationContext());

        // Parent session supplies usertype and uid. Later checks call equals on usertype and
        // utype, so both sessions must return non-null values for these keys.
        HashMap<String, String> pdetails = session.getParentDetails();

         usertype = pdetails.get("pusertype");
         uid = pdetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        // Class id, division and user id of the student chosen on the parent side.
        HashMap<String, String> sdetails = session2.getStudentDetails1();

         Cls_Id = sdetails.get("sdcid");
         Cls_Div_Id = sdetails.get("sddiv");
         Std_Id = sdetails.get("sduserid");

        //session for student
        session1 = new StudentSession(getApplicationContext());

        // A student user's own class, division and id come from here instead.
        HashMap<String, String> userDetails = session1.getStudentDetails();

         utype = userDetails.get("susertype");

        Cls_Id1 = userDetails.get("scid");
        Cls_Div_Id1 = userDetails.get("sdiv");
         sid = userDetails.get("suserid");

        getIntent();

        // getExtras returns null when the launching intent carries no extras, so callers must pass
        // at least one. Each missing key falls back to an empty string through the two-argument
        // getString.
        Bundle bundle = getIntent().getExtras();
        Pagename1 = bundle.getString("key_todayhome","");
        Pagename = bundle.getString("key_notification","");
        Intent_ClsId=bundle.getString("key_clsid","");
        Intent_DivId=bundle.getString("key_divid","");
        Intent_StdId=bundle.getString("key_stdid","");

        spn_homeworkfilter = (Spinner) findViewById(R.id.spn_homeworkfilter);
        listviewhomework = (ListView) findViewById(R.id.listviewhomework);
        edt_hmwrksubject1 = (EditText) findViewById(R.id.edt_hmwrksubject1);
        // The plain-text subject and teacher fields stay hidden; the autocomplete fields below
        // carry the filter values.
        edt_hmwrksubject1.setVisibility(View.GONE);
        edt_hmwrkteacher1 = (EditText) findViewById(R.id.edt_hmwrkteacher1);
        edt_hmwrkteacher1.setVisibility(View.GONE);

        edt_hmwrkdate = (EditText) findViewById(R.id.edt_hmwrkdate);
        edt_hmwrksubject = (AutoCompleteTextView) findViewById(R.id.edt_hmwrksubject);
        edt_hmwrkteacher = (AutoCompleteTextView) findViewById(R.id.edt_hmwrkteacher);
        linear_homework = (LinearLayout) findViewById(R.id.linear_homework);
        tv_worksheet = (TextView) findViewById(R.id.tv_worksheet);

        // Suggestions come from these adapters. Picking an item writes its display name into the
        // field, and the click handlers later send that text.
        final SubjectAdapter subjectAdapter = new SubjectAdapter(this, android.R.layout.simple_dropdown_item_1line);
       edt_hmwrksubject.setAdapter(subjectAdapter);

        final TeacherAdapter teacherAdapter = new TeacherAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edt_hmwrkteacher.setAdapter(teacherAdapter);

        edt_hmwrkteacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The teacher's display text is first name, a space, then last name. For example,
                // first A and last B gives "A B", and that whole string is what a teacher filter
                // sends.
                String tname=teacherAdapter.getItem(position).getName()+" "+teacherAdapter.getItem(position).getLname();
                teacherAdapter.getItem(position).getTch_Id();
                edt_hmwrkteacher.setText(tname);
            }
        });

        edt_hmwrksubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the subject name is put in the field; the request receives the name, not an
                // identifier.
                String idsub=subjectAdapter.getItem(position).getName();
                edt_hmwrksubject.setText(idsub);
            }
        });

        edt_hmwrklessonno = (EditText) findViewById(R.id.edt_hmwrklessonno);

        btn_hmwrksubmitdate = (Button) findViewById(R.id.btn_hmwrksubmitdate);
        btn_hmwrksubmitdatesub = (Button) findViewById(R.id.btn_hmwrksubmitdatesub);
        btn_hmwrksubmitdatesubteacher = (Button) findViewById(R.id.btn_hmwrksubmitdatesubteacher);
        btn_hmwrksubmitsubteacher = (Button) findViewById(R.id.btn_hmwrksubmitsubteacher);
        btn_hmwrksubmitsublessonno = (Button) findViewById(R.id.btn_hmwrksubmitsublessonno);
        btn_hmwrksubmitsubteachlessonno = (Button) findViewById(R.id.btn_hmwrksubmitsubteachlessonno);

        // Every filter control and the list start hidden. Only the initial fetch and the spinner
        // listener below make anything visible again.
        listviewhomework.setVisibility(View.GONE);
        edt_hmwrkdate.setVisibility(View.GONE);
        edt_hmwrksubject.setVisibility(View.GONE);
        edt_hmwrkteacher.setVisibility(View.GONE);
        edt_hmwrklessonno.setVisibility(View.GONE);

        btn_hmwrksubmitdate.setVisibility(View.GONE);
        btn_hmwrksubmitdatesub.setVisibility(View.GONE);
        btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
        btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
        btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
        btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

        // Opened from the study home screen: load today's worksheets immediately using the session
        // ids. The Parent and Student checks are independent, so one request is sent for each
        // session that matches.
        if(!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                homeworktype = "DateWise";
                // Today's date in dd/M/yyyy, sent as the date filter and kept in hmwrkdate.
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                // Parent path uses the selected child's ids from StudentDetails.
                gethomeworkdatewise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, Std_Id);
            }

            if (!utype.equals("") && utype.equals("Student")) {
                homeworktype = "DateWise";
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                // Student path uses the student's own session ids.
                gethomeworkdatewise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, sid);
            }
        }

        // Opened from a notification: the same immediate date-wise load, but class, division and
        // student ids come from the notification extras for both user types.
        if(!Pagename.equals("") && Pagename.equals("Notification")) {
            // session for parent
            if (!usertype.equals("") && usertype.equals("Parent")) {
                homeworktype = "DateWise";
                listviewhomework.setVisibility(View.VISIBLE);
                hmwrkdate = mdformat.format(calendar.getTime());
                gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, Intent_StdId);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                homeworktype="DateWise";
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                gethomeworkdatewise(homeworktype,Intent_ClsId,Intent_DivId,hmwrkdate,Intent_StdId);
            }
        }

        // Same pattern as mdformat, so a picked date and the default date look alike to the
        // server.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        // The picker starts on today. Its month argument is zero-based, which matches
        // Calendar.set, and the M pattern prints months one-based, so picker month 2 appears as 3.
        HomeworkDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are set; the time of day stays as now, which the
                // date-only format ignores.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_hmwrkdate.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The date field opens the picker when tapped instead of taking typed text.
        edt_hmwrkdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeworkDateDialog.show();
            }
        });

        // StudyHome handlers read the fields at click time and need at least one non-blank field
        // (any, not all). Each then records a tracker client id and fetches with the session ids.
        // If a notification extra is also set, the branch further down replaces these listeners,
        // because setOnClickListener keeps only the last one.
        if(!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
            // DateWise Homework on Button Click
            btn_hmwrksubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();

                    // A blank or whitespace-only date shows a toast and sends nothing.
                    if (hmwrkdate.trim().length() > 0) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            // Sets the tracker client id to user id, student id, screen name and
                            // an event label. The value stays on mTracker until the next
                            // setClientId call.
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet datewise");

                            // homeworktype is whatever the spinner or the initial load last set,
                            // which is DateWise in every assignment shown.
                            gethomeworkdatewise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, Std_Id);

                        }
                        // Checked separately from the Parent case, so a device with both sessions
                        // set sends two requests.
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet datewise");

                            gethomeworkdatewise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, sid);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Datesub Homework
            btn_hmwrksubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();

                    // Passes when either date or subject is non-blank, so a request may go out
                    // with one of them empty. For example, a subject with no date still sends an
                    // empty date string.
                    if (((hmwrkdate.trim().length() > 0) || (hmwrksubject.trim().length() > 0))) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet datewise,subjectwise");

                            gethomeworkdatesubwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet datewise,subjectwise");

                            gethomeworkdatesubwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, sid);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // DateSubTeacher Homework
            btn_hmwrksubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    // Any one of date, subject or teacher being non-blank is enough to send all
                    // three.
                    if (((hmwrkdate.trim().length() > 0) || (hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0))) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet datewise,subject,teacherwise");

                            gethomeworkdatesubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, hmwrkteacher, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet datewise,subject,teacherwise");

                            gethomeworkdatesubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, hmwrkteacher, sid);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Subteacher Homework
            btn_hmwrksubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    // The subject-and-teacher search ignores the date field entirely.
                    if (((hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0))) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet subject,teacherwise");


                            gethomeworksubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {

                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet subject,teacherwise");

                            gethomeworksubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, sid);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Sublesson Homework
            btn_hmwrksubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    // The lesson number is sent as typed text; nothing parses it as a number on
                    // the client.
                    if (((hmwrksubject.trim().length() > 0) || (hmwrklessonno.trim().length() > 0))) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet subject,lessonwise");

                            gethomeworksublessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrklessonno, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet subject,lessonwise");
                            gethomeworksublessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrklessonno, sid);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Subjectteacherlesson Homework
            btn_hmwrksubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    // Any of subject, teacher or lesson number being non-blank lets the request
                    // through with all three values.
                    if (((hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0) || (hmwrklessonno.trim().length() > 0))) {
                        // session for parent
                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed worksheet subject,teacherwise,lessonwise");

                            gethomeworksubteachlessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, hmwrklessonno, Std_Id);

                        }
                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed worksheet subject,teacherwise,lessonwise");

                            gethomeworksubteachlessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, hmwrklessonno, sid);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // Notification handlers mirror the StudyHome ones but have no non-blank check, so empty
        // field text is sent as an empty string. They always use the Intent_ ids, whichever user
        // type matches.
        if(!Pagename.equals("") && Pagename.equals("Notification")) {
            // DateWise Homework on Button Click
            btn_hmwrksubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        // This client id holds only the screen name and event label, without user
                        // or student ids.
                        mTracker.setClientId(name + "  Click event : Parent viewed datewise worksheet from notification");

                        // Parent and Student branches send identical arguments here, so both
                        // matching produces two identical requests.
                        gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise worksheet from notification");

                        gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, Intent_StdId);

                    }
                    }
                });

            // Datesub Homework
            btn_hmwrksubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The date comes straight from the field; if the user never picked one, the
                    // field's current text, possibly empty, is sent.
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed datewise,subjectwise worksheet from notification");

                        gethomeworkdatesubwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, hmwrksubject, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise,subjectwise worksheet from notification");

                        gethomeworkdatesubwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, hmwrksubject, Intent_StdId);
                    }
                    }
                });

            // DateSubTeacher Homework
            btn_hmwrksubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  Click event : Parent viewed datewise,subject,teacherwise worksheet from notification");

                        gethomeworkdatesubteacherwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, hmwrksubject, hmwrkteacher, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise,subject,teacherwise worksheet from notification");

                        gethomeworkdatesubteacherwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate, hmwrksubject, hmwrkteacher, Intent_StdId);
                    }
                    }
                });

            // Subteacher Homework
            btn_hmwrksubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No date is read for this filter, so the date field's contents do not matter.
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(name + "  Click event : Parent viewed subject,teacherwise worksheet from notification");

                        gethomeworksubteacherwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrksubject, hmwrkteacher, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed subject,teacherwise worksheet from notification");

                        gethomeworksubteacherwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrksubject, hmwrkteacher, Intent_StdId);

                    }
                    }
                });

            // Sublesson Homework
            btn_hmwrksubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed subject,lessonwise worksheet from notification");

                        gethomeworksublessonwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrksubject, hmwrklessonno, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed subject,lessonwise worksheet from notification");
                        gethomeworksublessonwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrksubject, hmwrklessonno, Intent_StdId);

                    }
                    }

            });

            // Subjectteacherlesson Homework
            btn_hmwrksubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three inputs are read fresh on each click, so edits made after a
                    // previous search are picked up.
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();
                    // session for parent
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed lessonwise,subject,teacherwise worksheet from notification");

                        gethomeworksubteachlessonwise(homeworktype, Intent_ClsId, Intent_DivId, hmwrksubject, hmwrkteacher, hmwrklessonno, Intent_StdId);

                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed lessonwise,subject,teacherwise worksheet from notification");

                        gethomeworksubteachlessonwise(homeworktype,Intent_ClsId,Intent_DivId,hmwrksubject,hmwrkteacher,hmwrklessonno,Intent_StdId);

                    }
                    }
                    });
        }

        // Spinner click implementation
        spn_homeworkfilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Every spinner choice leads to the same DateWise mode: the chosen text is stored
                // in selectedsearch, and only the date field, date button and list are shown.
                // Android also reports the initial selection, so this runs once after layout
                // without user action.
                selectedsearch = adapterView.getItemAtPosition(pos).toString();
                homeworktype="DateWise";

                edt_hmwrkdate.setVisibility(View.VISIBLE);
                btn_hmwrksubmitdate.setVisibility(View.VISIBLE);
                listviewhomework.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Sends a screen-view hit each time the activity returns to the foreground. Parents are tagged
     * with user id, student id and screen name; students with student id and screen name.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // session for parent
        if (!usertype.equals("") && usertype.equals("Parent"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);

            // The hit is built empty; the screen name and client id set just above are what
            // identify it.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Fetches worksheets matching subject name, teacher name and lesson number. Arguments go to
     * authenticate in the same order as this method's parameters, so reordering either side
     * changes what the server receives.
     */
    private void gethomeworksubteachlessonwise(String htype, String cclid, String cdivid, String sname,String tname,String lno,String suid) {

        // The dialog cannot be cancelled by the user. Both callbacks dismiss it, which is the only
        // way it closes.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        // A new Retrofit client is built for each request. The base URL is the server root plus
        // phpfiles/ver2/, and the trailing slash is required by Retrofit for base URLs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetSubTeachLesson api = retrofit.create(GetWorksheetSubTeachLesson.class);

        // Field names and the endpoint path are defined by the GetWorksheetSubTeachLesson
        // interface; this call only supplies values.
        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, sname,tname,lno,suid);
        // enqueue runs the request off the main thread and, on Android, delivers both callbacks on
        // the main thread, so they may update views directly.
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {

            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                // The dialog is dismissed before the null check so it closes even when the body is
                // missing, as happens on a non-2xx status where body() returns null.
                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }

                // Copies the response array into a new list. The old adapter keeps its own
                // reference, so a new adapter is set rather than notifying the old one.
                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));

                adapter = new datewisehomeadapter(datewisehomework);
                // Only the adapter is replaced. List and tv_worksheet visibility stay as the last
                // date-wise fetch left them.
                listviewhomework.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                // The failed call is cancelled and a toast shown; there is no retry.
                call.cancel();
                Toast.makeText(StudiesWorksheet .this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Subject-and-lesson variant. It uses the same request and callback steps as the method above
     * but a different failure message.
     */
    private void gethomeworksublessonwise(String htype, String cclid, String cdivid, String sname,String lno,String suid) {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetSubLesson api = retrofit.create(GetWorksheetSubLesson.class);

        // Argument order here is type, class, division, subject, lesson, student, matching this
        // method's parameters.
        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, sname,lno,suid);
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {
            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));
                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesWorksheet.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Subject-and-teacher variant, with no date or lesson argument.
     */
    private void gethomeworksubteacherwise(String htype, String cclid, String cdivid, String sname,String tname,String suid) {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetSubTeach api = retrofit.create(GetWorksheetSubTeach.class);

        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, sname,tname,suid);
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {
            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }

                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesWorksheet .this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Date, subject and teacher variant. The date string is passed exactly as the picker or
     * default produced it, in dd/M/yyyy.
     */
    private void gethomeworkdatesubteacherwise(String htype, String cclid, String cdivid, String date,String sname,String tname,String suid) {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetDateSubTeach api = retrofit.create(GetWorksheetDateSubTeach.class);

        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, date,sname,tname,suid);
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {
            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }

                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesWorksheet .this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Date-and-subject variant. An empty date or subject string is forwarded as is.
     */
    private void gethomeworkdatesubwise(String htype, String cclid, String cdivid, String date,String sname,String suid) {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetDateSub api = retrofit.create(GetWorksheetDateSub.class);

        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, date,sname,suid);
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {
            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));
                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesWorksheet .this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Date-wise fetch, used for the initial load and for the date button. It is the only fetch
     * that also switches between the list and the tv_worksheet message.
     */
    private void gethomeworkdatewise(String htype, String cclid, String cdivid, String date,String suid) {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetWorksheetDate api = retrofit.create(GetWorksheetDate.class);

        Call<WorksheetResponse> call = api.authenticate(htype, cclid, cdivid, date,suid);
        call.enqueue(new retrofit2.Callback<WorksheetResponse>() {
            @Override
            public void onResponse(Call<WorksheetResponse> call, Response<WorksheetResponse> response) {

                loading.dismiss();
                WorksheetResponse res = response.body();
                if (res == null) {
                    return;
                }
                // Wraps the response array. Each successful response replaces the previous rows
                // rather than merging with them.
                datewisehomework = new ArrayList<>(Arrays.asList(res.getWorksheet()));

                // Logs the row count at info level for debugging.
                Log.i("Hello","datewise homework -----  "+datewisehomework.size());

                // A non-empty result shows the rows and hides the message; an empty one hides the
                // list and shows "No data". For example, three rows show the list, and zero rows
                // show the message.
                if (datewisehomework.size()>0 && datewisehomework!=null) {
                    tv_worksheet.setVisibility(View.GONE);
                    adapter = new datewisehomeadapter(datewisehomework);
                    listviewhomework.setAdapter(adapter);
                    // The list is made visible again here because an earlier empty result may have
                    // hidden it.
                    listviewhomework.setVisibility(View.VISIBLE);
                }
                else {
                    tv_worksheet.setVisibility(View.VISIBLE);
                    tv_worksheet.setText("No data");
                    listviewhomework.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<WorksheetResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                // Network or parse failures show "No data" as a toast and leave the previous list
                // on screen.
                Toast.makeText(StudiesWorksheet .this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Datewise Homework list
    private class datewisehomeadapter extends BaseAdapter {

        /**
         * Inflater fetched lazily on the first getView from the enclosing activity.
         */
        private LayoutInflater inflater;
        /**
         * Shadows the activity field of the same name; inside the adapter, datewisehomework means
         * this list.
         */
        private ArrayList<AttendancePojo> datewisehomework;

        /**
         * Keeps the given list without copying; getCount and getItem read it directly.
         */
        public datewisehomeadapter(ArrayList<AttendancePojo> statdts) {
            this.datewisehomework = statdts;
        }
        @Override
        public int getCount() {
            return datewisehomework.size();
        }

        @Override
        public Object getItem(int i) {
            return datewisehomework.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row id is the position, since rows carry no stable id here.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (inflater == null) {
                inflater = getLayoutInflater();
            }

            // Reuses a recycled row when ListView supplies one. Only a null view is inflated, and
            // it is inflated without a parent view.
            if (view == null) {
                view = inflater.inflate(R.layout.homework_list, null);
            }

            // Views are looked up on every bind, including for recycled rows, since no holder
            // caches them.
            TextView tchname = (TextView) view.findViewById(R.id.tv_homewrk_tchname);
            TextView subname = (TextView) view.findViewById(R.id.tv_homewrk_subname);
            TextView hmdesc = (TextView) view.findViewById(R.id.tv_homewrk_desc);
            TextView lessonno = (TextView) view.findViewById(R.id.tv_homewrk_lessonno);
            TextView datefrom = (TextView) view.findViewById(R.id.tv_homewrk_datefrom);
            TextView dateto = (TextView) view.findViewById(R.id.tv_homewrk_dateto);

            ImageButton imageBtnDownload = (ImageButton) view.findViewById(R.id.imgbtn_homeworkdownload);

            // A listener is set on every bind, replacing the one from the row's earlier position,
            // so a recycled row opens the attachment of its current item.
            imageBtnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The path is read at click time from the adapter's list, using the position
                    // captured for this bind.
                    String path=datewisehomework.get(position).getAttachment_Path();

                    // A null or empty path means there is no attachment, so a toast is shown and
                    // no activity is started.
                    if(path==null || path.equals(""))
                    {
                        Toast.makeText(getApplicationContext(),"No Attachment",Toast.LENGTH_LONG).show();
                    }
                    else
                    {  // Open the attachment
                        // The path is handed as a URI to any app that can view it. startActivity
                        // throws ActivityNotFoundException when no app matches.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(path));
                        startActivity(intent);
                    }
                }
            });

            // getting worksheet data for the row
            AttendancePojo obj = datewisehomework.get(position);

            // Teacher shown as first name, a space, then last name.
            tchname.setText(obj.getTch_FName()+" "+obj.getTch_LName());
            subname.setText(obj.getSub_Name());
            hmdesc.setText(obj.getAct_Desc());

            // The lesson-number view is filled from getAct_Remark.
            lessonno.setText(obj.getAct_Remark());

            // Dates are shown exactly as the server sent them; no formatting is applied.
            datefrom.setText(obj.getDate_From());
            dateto.setText(obj.getDate_To());

            return view;
        }
    }

}
