/*
 * Shows the vacation work entries for one class, division and student, fetched from the school
 * server with Retrofit and listed through an inner BaseAdapter. onCreate reads the intent extras
 * and three session stores, hides every filter field and button, and, when the screen is opened
 * from the study home or from a notification, at once requests the entries for today's date. Each
 * submit button copies the visible fields into shared String fields and calls one of six fetch
 * methods. Each fetch method builds its own Retrofit client, shows a blocking progress dialog and
 * swaps the list adapter when the reply arrives. Study-home entry sends ids from the sessions,
 * while notification entry sends the ids carried in the intent.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.renvenia.school.airsonenglishschool.api.GetVacationDate;
import com.renvenia.school.airsonenglishschool.api.GetVacationDateSub;
import com.renvenia.school.airsonenglishschool.api.GetVacationDateSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetVacationSubLesson;
import com.renvenia.school.airsonenglishschool.api.GetVacationSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetVacationSubTeachLesson;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;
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
 * Analytics and user-type checks run in onCreate, the click listeners and onResume, so the session
 * values read at creation must stay valid for the life of the activity.
 */
public class StudiesVacation extends AppCompatActivity {

    private static final String TAG = "StudiesVacation";
    /**
     * Holds the text of the spinner item chosen last; the spinner listener writes it.
     */
    String selectedsearch;

    /**
     * The two plain EditTexts are hidden in onCreate, and nothing in this class shows them again;
     * subject and teacher input goes through the AutoCompleteTextViews instead.
     */
    EditText edt_hmwrksubject1,edt_hmwrkteacher1;
    /**
     * These fields are backed by SubjectAdapter and TeacherAdapter. Picking a suggestion replaces
     * the typed text with a display name, and that display name is the value later sent as the
     * subject or teacher filter.
     */
    AutoCompleteTextView edt_hmwrksubject,edt_hmwrkteacher;
    EditText edt_hmwrkdate,edt_hmwrklessonno;
    LinearLayout linear_homework;
    Spinner spn_homeworkfilter;
    ListView listviewhomework;
    /**
     * Each button maps to one filter combination and one fetch method: date, date+subject,
     * date+subject+teacher, and subject+teacher.
     */
    Button btn_hmwrksubmitdate,btn_hmwrksubmitdatesub,btn_hmwrksubmitdatesubteacher,btn_hmwrksubmitsubteacher;
    /**
     * These two cover subject+lesson and subject+teacher+lesson. They stay hidden unless something
     * outside this class changes their visibility.
     */
    Button btn_hmwrksubmitsublessonno,btn_hmwrksubmitsubteachlessonno;
    TextView tv_worksheet;
    /**
     * ParentSession supplies the user type and user id. The other two sessions supply class,
     * division and student ids: StudentDetails for a parent and StudentSession for a student.
     */
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;
    /**
     * The unsuffixed ids come from StudentDetails and are sent on behalf of a Parent. The "1"
     * variants and sid come from StudentSession and are sent for a Student.
     */
    String Cls_Id,Cls_Id1,Cls_Div_Id,Cls_Div_Id1,Std_Id,sid;
    /**
     * Filter values are copied from the input fields at click time and then passed straight into
     * the fetch methods. They are shared by every listener, so each click overwrites the values
     * set by the previous one.
     */
    String hmwrkdate,hmwrksubject,hmwrkteacher,hmwrklessonno,usertype,uid,utype;
    /**
     * Pagename1 holds extra key_todayhome and Pagename holds key_notification. Their values
     * "StudyHome" and "Notification" decide which initial fetch runs and which set of button
     * listeners is installed. The null defaults are replaced in onCreate by the extras, or by ""
     * when a key is missing.
     */
    String Pagename=null,Pagename1=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null;

    /**
     * This instance is created along with the activity, so "today" in the initial requests means
     * the moment the activity was built, not the moment of the request.
     */
    Calendar calendar=Calendar.getInstance();
    /**
     * This is pinned to Locale.US like dateFormatter, so the initial request and picked dates
     * share one text format.
     */
    SimpleDateFormat mdformat = new SimpleDateFormat("dd/M/yyyy", Locale.US);
    /**
     * Used both as the analytics screen name and as part of every client-id string set on the
     * tracker.
     */
    private String name = "StudiesVacation Screen";
    private Tracker mTracker;
    /**
     * Opened by tapping the date field. It starts on the date the activity was created, and its
     * callback writes the picked date into edt_hmwrkdate.
     */
    DatePickerDialog HomeworkDateDialog;
    /**
     * Same "dd/M/yyyy" pattern as mdformat: the day is padded to two digits and the month is not,
     * so day 5 of the third month prints as 05/3 followed by the four-digit year.
     */
    SimpleDateFormat dateFormatter;
    /**
     * The only value this class ever assigns is "DateWise". It stays null until an entry branch or
     * a spinner selection sets it, and it is always passed as the first argument of every fetch.
     */
    String homeworktype;
    private ProgressDialog pdialog;
    String[] mess;
    File destinationFile;

    private int STORAGE_PERMISSION_CODE = 23;

    /**
     * Holds the rows from the latest successful reply. Each reply replaces the list with a new
     * one, and that same list object is handed to the new adapter.
     */
    private ArrayList<AttendancePojo> datewisehomework;
    /**
     * A new adapter is built for every successful reply instead of updating the old one in place.
     */
    private datewisehomeadapter adapter;
    /**
     * Connectivity is sampled once in onCreate, and the result is stored in isInternetPresent.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * The steps run in a fixed order: read the extras and sessions, bind the views, hide all
     * filter controls, run the initial fetch for the entry page, create the date picker, then
     * install the button listeners for that entry page and the spinner listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studies_homework);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_studies_homework);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        Intent intent = getIntent();
        // The activity expects to be started with extras. The "" defaults cover only missing keys,
        // not a missing bundle.
        Bundle bundle = getIntent().getExtras();
        Pagename1 = bundle.getString("key_todayhome", "");
        Pagename = bundle.getString("key_notification", "");
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");

        session=new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        // Later checks call usertype.equals(...) and utype.equals(...) directly, so the session
        // maps must return non-null strings for "pusertype" and "susertype".
        usertype = user.get("pusertype");
        uid = user.get("puserid");

        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        // Keys sdcid, sddiv and sduserid give the class, division and student ids that are sent
        // when the user type is Parent.
        Cls_Id = user2.get("sdcid");
        Cls_Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");

        session1=new StudentSession(getApplicationContext());
        HashMap<String, String> user1=session1.getStudentDetails();
        // Keys susertype, scid, sdiv and suserid give the student's own type and ids, used when
        // the user type is Student.
        utype=user1.get("susertype");
        Cls_Id1=user1.get("scid");
        Cls_Div_Id1=user1.get("sdiv");
        sid=user1.get("suserid");

        linear_homework=(LinearLayout)findViewById(R.id.linear_homework);
        spn_homeworkfilter=(Spinner)findViewById(R.id.spn_homeworkfilter);
        listviewhomework=(ListView)findViewById(R.id.listviewhomework);

        edt_hmwrksubject1=(EditText)findViewById(R.id.edt_hmwrksubject1);
        edt_hmwrksubject1.setVisibility(View.GONE);
        edt_hmwrkteacher1=(EditText)findViewById(R.id.edt_hmwrkteacher1);
        edt_hmwrkteacher1.setVisibility(View.GONE);
        edt_hmwrkdate=(EditText)findViewById(R.id.edt_hmwrkdate);
        edt_hmwrksubject=(AutoCompleteTextView) findViewById(R.id.edt_hmwrksubject);
        edt_hmwrkteacher=(AutoCompleteTextView) findViewById(R.id.edt_hmwrkteacher);
        tv_worksheet=(TextView)findViewById(R.id.tv_worksheet);

        // Declared final so the anonymous item-click listener below can read suggestions from it.
        final SubjectAdapter adapter1 = new SubjectAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        edt_hmwrksubject.setAdapter(adapter1);

        // This local shadows the adapter field inside onCreate; the field itself is assigned only
        // in the fetch callbacks.
        final TeacherAdapter adapter = new TeacherAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        edt_hmwrkteacher.setAdapter(adapter);

        // arg2 is the position in the adapter's current suggestions. The field is set to first
        // name, a space and last name, so the teacher filter sent later is that name, not the
        // Tch_Id.
        edt_hmwrkteacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String name = adapter.getItem(arg2).getName()+" "+adapter.getItem(arg2).getLname();
                String code = adapter.getItem(arg2).getTch_Id();
                edt_hmwrkteacher.setText(name);
            }
        });

        // Replaces the typed text with the chosen subject's name, so the request carries the exact
        // name from the adapter.
        edt_hmwrksubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String name = adapter1.getItem(arg2).getName();
                edt_hmwrksubject.setText(name);
            }
        });

        edt_hmwrklessonno=(EditText)findViewById(R.id.edt_hmwrklessonno);
        btn_hmwrksubmitdate=(Button)findViewById(R.id.btn_hmwrksubmitdate);
        btn_hmwrksubmitdatesub=(Button)findViewById(R.id.btn_hmwrksubmitdatesub);
        btn_hmwrksubmitdatesubteacher=(Button)findViewById(R.id.btn_hmwrksubmitdatesubteacher);
        btn_hmwrksubmitsubteacher=(Button)findViewById(R.id.btn_hmwrksubmitsubteacher);
        btn_hmwrksubmitsublessonno=(Button)findViewById(R.id.btn_hmwrksubmitsublessonno);
        btn_hmwrksubmitsubteachlessonno=(Button)findViewById(R.id.btn_hmwrksubmitsubteachlessonno);

        // The list and every filter control start hidden. The spinner listener reveals only the
        // date field, the date button and the list.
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

        // Study-home entry with today's date: a Parent sends the StudentDetails ids and a Student
        // sends the StudentSession ids. If both user-type checks pass, two requests go out and
        // whichever reply arrives last fills the list.
        if(!Pagename1.equals("")&&Pagename1.equals("StudyHome")){
            if(!usertype.equals("")&&usertype.equals("Parent")) {
                homeworktype = "DateWise";
                // mdformat is already set when the field is created, while dateFormatter is
                // assigned only further down, so the initial request must use mdformat.
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                gethomeworkdatewise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, Std_Id);
            }

            if(!utype.equals("")&&utype.equals("Student")){
                homeworktype = "DateWise";
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                gethomeworkdatewise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, sid);
            }
        }

        // Notification entry sends the class, division and student ids from the intent for both
        // user types, again with today's date.
        if(!Pagename.equals("")&&Pagename.equals("Notification")){
            if(!usertype.equals("")&&usertype.equals("Parent")) {
                homeworktype = "DateWise";
                listviewhomework.setVisibility(View.VISIBLE);
                hmwrkdate = mdformat.format(calendar.getTime());
                gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId, hmwrkdate,Intent_StdId);
            }

            if(!utype.equals("")&&utype.equals("Student")){
                homeworktype = "DateWise";
                hmwrkdate = mdformat.format(calendar.getTime());
                listviewhomework.setVisibility(View.VISIBLE);
                gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate,Intent_StdId);
            }
        }

        // Assigned after the initial fetch, but it is read only in the picker callback, which can
        // run only once the dialog is shown.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        final Calendar newCalendar = Calendar.getInstance();
        // DatePicker months are zero-based like Calendar's, so monthOfYear goes straight into
        // set(). The formatter then prints it one higher: a picked month index of 2 appears as
        // "3".
        HomeworkDateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The new Calendar keeps the current time of day, but only day, month and year
                // reach the text because of the pattern.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_hmwrkdate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        edt_hmwrkdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkDateDialog.show();
            }
        });

        // In the study-home listeners, each button first checks that at least one of its fields is
        // non-blank. Only then does it fetch with the ids chosen by user type.
        if(!Pagename1.equals("")&&Pagename1.equals("StudyHome")){

            btn_hmwrksubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw text is kept, and only the check trims it, so surrounding spaces are
                    // sent to the server as typed.
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    // An empty or whitespace-only date shows a toast and sends nothing. The
                    // keyboard is hidden either way.
                    if(!(hmwrkdate.trim().length()>0))
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            // setClientId changes the tracker's client id for the hits that
                            // follow. The id here joins the user id, the student id, the screen
                            // name and a description of the event.
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork datewise");
                            gethomeworkdatewise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork datewise");
                            gethomeworkdatewise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, sid);
                        }
                    }

                    /*Dismiss Keyboard*/
                    try {
                        // Any exception while hiding the keyboard is swallowed, so a missing
                        // window token or service cannot abort the click after the request has
                        // been sent.
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            btn_hmwrksubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();

                    // The test is OR: one non-blank field is enough. The other field is sent as
                    // typed, possibly empty, and the server receives both.
                    if ((hmwrkdate.trim().length() > 0) || (hmwrksubject.trim().length() > 0)) {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork subject,datewise");
                            gethomeworkdatesubwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork subject,datewise");
                            gethomeworkdatesubwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, sid);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            btn_hmwrksubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    // A request goes out if any of date, subject or teacher is non-blank; blank
                    // fields still travel as empty strings.
                    if ((hmwrkdate.trim().length() > 0) || (hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0)) {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork subject,datewise,teacherwise");
                            gethomeworkdatesubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, hmwrkteacher, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork subject,datewise,teacherwise");
                            gethomeworkdatesubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, hmwrkteacher, sid);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            btn_hmwrksubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    // Subject plus teacher, with no date. Either field being non-blank is enough
                    // to send.
                    if ((hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0)) {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork subject,teacherwise");
                            gethomeworksubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork subject,teacherwise");
                            gethomeworksubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, sid);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            btn_hmwrksubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    // Subject plus lesson number. Either field being non-blank is enough; the
                    // lesson number is sent as text, exactly as typed.
                    if ((hmwrksubject.trim().length() > 0) || (hmwrklessonno.trim().length() > 0)) {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork subject,lessonwise");
                            gethomeworksublessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrklessonno, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork subject,lessonwise");
                            gethomeworksublessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrklessonno, sid);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            btn_hmwrksubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    // Subject, teacher and lesson number. One non-blank field among the three is
                    // enough to send the request.
                    if ((hmwrksubject.trim().length() > 0) || (hmwrkteacher.trim().length() > 0) || (hmwrklessonno.trim().length() > 0)) {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed vacationwork subject,teacher,lessonwise");
                            gethomeworksubteachlessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, hmwrklessonno, Std_Id);
                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            mTracker.setClientId(sid + " " + name + "  Click event : Student viewed vacationwork subject,teacher,lessonwise");
                            gethomeworksubteachlessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, hmwrklessonno, sid);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter proper data", Toast.LENGTH_SHORT).show();
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

        }

        // The notification listeners skip the blank checks. They send whatever the fields hold,
        // including empty strings, and use the intent ids for both user types.
        if(!Pagename.equals("")&&Pagename.equals("Notification")){
            // Unlike most listeners in this file, this one does not hide the keyboard after
            // sending.
            btn_hmwrksubmitdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty date field is sent as "" because there is no check in this branch.
                    hmwrkdate = edt_hmwrkdate.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed datewise vacationwork from notification");
                        gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise vacationwork from notification");
                        gethomeworkdatewise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate, Intent_StdId);
                    }
                }
            });

            // This one fetches by date and subject using the intent ids, then hides the keyboard.
            btn_hmwrksubmitdatesub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed datewise,subject vacationwork from notification");
                        gethomeworkdatesubwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate,hmwrksubject, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise,subject vacationwork from notification");
                        gethomeworkdatesubwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate,hmwrksubject, Intent_StdId);
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            // This one fetches by date, subject and teacher using the intent ids, then hides the
            // keyboard.
            btn_hmwrksubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrkdate = edt_hmwrkdate.getText().toString();
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed datewise,subject,teacherwise vacationwork from notification");
                        gethomeworkdatesubteacherwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate,hmwrksubject,hmwrkteacher, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed datewise,subject,teacherwise vacationwork from notification");
                        gethomeworkdatesubteacherwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrkdate,hmwrksubject,hmwrkteacher, Intent_StdId);
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            // This one fetches by subject and teacher and, like the date listener in this block,
            // leaves the keyboard open.
            btn_hmwrksubmitsubteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed subjectwise vacationwork from notification");
                        gethomeworksubteacherwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrkteacher, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed subjectwise vacationwork from notification");
                        gethomeworksubteacherwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrkteacher, Intent_StdId);
                    }
                }
            });

            // This one fetches by subject and lesson number using the intent ids, then hides the
            // keyboard.
            btn_hmwrksubmitsublessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed subjectwise,lessonwise vacationwork from notification");
                        gethomeworksublessonwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrklessonno, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed subjectwise,lessonwise vacationwork from notification");
                        gethomeworksublessonwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrklessonno, Intent_StdId);
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

            // This one fetches by subject, teacher and lesson number using the intent ids, then
            // hides the keyboard.
            btn_hmwrksubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hmwrksubject = edt_hmwrksubject.getText().toString();
                    hmwrkteacher = edt_hmwrkteacher.getText().toString();
                    hmwrklessonno = edt_hmwrklessonno.getText().toString();

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        mTracker.setClientId(name + "  Click event : Parent viewed subjectwise,lessonwise,teacherwise vacationwork from notification");
                        gethomeworksubteachlessonwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrkteacher,hmwrklessonno, Intent_StdId);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(name + "  Click event : Student viewed subjectwise,lessonwise,teacherwise vacationwork from notification");
                        gethomeworksubteachlessonwise(homeworktype, Intent_ClsId, Intent_DivId,hmwrksubject,hmwrkteacher,hmwrklessonno, Intent_StdId);
                    }

                    /*Dismiss Keyboard*/
                    try {
                        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_homework.getWindowToken(), 0);
                    }catch (Exception e){

                    }
                }
            });

        }

        // Every selection takes the same path whatever its position. It stores the chosen text,
        // sets the type to "DateWise" and reveals the date input, the date button and the list.
        spn_homeworkfilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedsearch=parent.getItemAtPosition(position).toString();
                homeworktype="DateWise";

                edt_hmwrkdate.setVisibility(View.VISIBLE);
                btn_hmwrksubmitdate.setVisibility(View.VISIBLE);
                listviewhomework.setVisibility(View.VISIBLE);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * A screen-view hit is sent on every resume for each user-type check that passes, so a user
     * matching both checks produces two hits with different client ids.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(!usertype.equals("")&&usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!utype.equals("")&&utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * The six fetch methods share one pattern. Each shows a non-cancelable progress dialog, builds
     * a fresh Retrofit client, enqueues an asynchronous call, and on a non-null body replaces the
     * list adapter with the returned rows. This one filters by subject, teacher and lesson number.
     */
    private void gethomeworksubteachlessonwise(String homeworkType, String ClassId, String divId,String Subject,String teacherId,String lessonno,String Stdid){

        // The last argument is false, so the user cannot dismiss the dialog. It closes only in
        // onResponse or onFailure, and one of those must run for the screen to become usable
        // again.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        // Retrofit requires a base URL that ends in "/", which the appended "phpfiles/ver2/"
        // provides. The endpoint path itself is declared on the interface.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationSubTeachLesson api = retrofit.create(GetVacationSubTeachLesson.class);

        // Arguments are positional, so their order must match the parameter order of the interface
        // method exactly.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,Subject,teacherId,lessonno,Stdid);
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // touch views and show toasts directly.
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                // body() is null for a non-2xx response or an empty body. The method then shows a
                // toast and returns, and the list keeps showing the rows from the previous reply.
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // The returned array is copied into a new ArrayList, which becomes both the
                // activity's field and the new adapter's data.
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                // Visibility is left alone here, so an empty array gives an empty list with no
                // message. Only gethomeworkdatewise shows the "No data" text.
                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                // Cancelling an already-failed call has no further effect. The user sees only a
                // generic toast, and the old rows remain.
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Filters by subject and lesson number through GetVacationSubLesson. The flow is the same as
     * the other fetch methods.
     */
    private void gethomeworksublessonwise(String homeworkType, String ClassId, String divId,String Subject,String lessonno,String Stdid){

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationSubLesson api = retrofit.create(GetVacationSubLesson.class);

        // There is no date in this request; the server gets the type, class, division, subject,
        // lesson number and student id, in that order.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,Subject,lessonno,Stdid);
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Filters by subject and teacher through GetVacationSubTeach. The teacher value is the display
     * name placed in the field, not an id.
     */
    private void gethomeworksubteacherwise(String homeworkType, String ClassId, String divId,String Subject,String teacherId,String Stdid){

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationSubTeach api = retrofit.create(GetVacationSubTeach.class);

        // The order is type, class, division, subject, teacher, student; it must match the
        // interface declaration.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,Subject,teacherId,Stdid);
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Filters by date, subject and teacher through GetVacationDateSubTeach. On failure it shows a
     * network message instead of "No data".
     */
    private void gethomeworkdatesubteacherwise(String homeworkType, String ClassId, String divId,String datefrom,String subject,String teacherId,String Stdid){

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationDateSubTeach api = retrofit.create(GetVacationDateSubTeach.class);

        // datefrom is the "dd/M/yyyy" text from the date field, or an empty string when the
        // notification branch sent a blank field.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,datefrom,subject,teacherId,Stdid);
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Filters by date and subject through GetVacationDateSub, with the same null-body and failure
     * handling as the other fetch methods.
     */
    private void gethomeworkdatesubwise(String homeworkType, String ClassId, String divId,String datefrom,String subject,String Stdid){

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationDateSub api = retrofit.create(GetVacationDateSub.class);

        // The order is type, class, division, date, subject, student.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,datefrom,subject,Stdid);
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                adapter = new datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This date-only fetch serves the initial load and both date buttons. It is the one fetch
     * method that toggles the list against the tv_worksheet message according to how many rows
     * come back.
     */
    private void gethomeworkdatewise(final String homeworkType, final String ClassId, final String divId,final String datefrom,final String Stdid){

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetVacationDate api = retrofit.create(GetVacationDate.class);

        // The initial call passes the date formatted from the activity's creation time, so opening
        // the screen shows entries for that day.
        Call<VacationResponse> call = api.authenticate(homeworkType,ClassId,divId,datefrom,Stdid);
        call.enqueue(new Callback<VacationResponse>() {
            @Override
            public void onResponse(Call<VacationResponse> call, Response<VacationResponse> response) {

                loading.dismiss();
                VacationResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                datewisehomework = new ArrayList<>(Arrays.asList(jsonResponse.getVacation()));

                // Zero rows hide the list and show "No data" in tv_worksheet. Three rows, for
                // example, hide the message and show a three-row list. The message therefore
                // reflects only the latest date-wise reply.
                if(datewisehomework.size()>0&&datewisehomework!=null) {
                    tv_worksheet.setVisibility(View.GONE);
                    adapter = new datewisehomeadapter(datewisehomework);
                    listviewhomework.setAdapter(adapter);
                    listviewhomework.setVisibility(View.VISIBLE);
                }else{
                    tv_worksheet.setVisibility(View.VISIBLE);
                    tv_worksheet.setText("No data");
                    listviewhomework.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<VacationResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesVacation.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This inner class is non-static so it can call the activity's getLayoutInflater,
     * getApplicationContext and startActivity. Its list field shadows the activity field of the
     * same name and holds the list passed to the constructor.
     */
    private class datewisehomeadapter extends BaseAdapter{

        private LayoutInflater inflater;

        private ArrayList<AttendancePojo> datewisehomework;

        public datewisehomeadapter(ArrayList<AttendancePojo> hmwork) {
            // The list is stored by reference, so it must not be modified after being handed over,
            // or getCount and getView will no longer agree with what the ListView expects.
            datewisehomework=hmwork;
        }

        @Override
        public int getCount() {
            // Returns the number of rows in the list passed to the constructor; an empty reply
            // gives zero rows.
            return datewisehomework.size();
        }

        @Override
        public Object getItem(int i) {
            return datewisehomework.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, since the rows carry no id of their own.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            // The inflater is fetched on the first bind and reused for every later row.
            if (inflater == null)
                inflater = getLayoutInflater();
            // Recycled rows are reused, and a new row is inflated from homework_list only when
            // none is offered. Child views are looked up on every bind because no holder is kept.
            if (convertView == null)
                convertView=inflater.inflate(R.layout.homework_list,null);

            TextView tv_homewrk_tchname=(TextView)convertView.findViewById(R.id.tv_homewrk_tchname);
            TextView tv_homewrk_subname=(TextView)convertView.findViewById(R.id.tv_homewrk_subname);
            TextView tv_homewrk_desc=(TextView)convertView.findViewById(R.id.tv_homewrk_desc);
            TextView tv_homewrk_lessonno=(TextView)convertView.findViewById(R.id.tv_homewrk_lessonno);
            TextView tv_homewrk_datefrom=(TextView)convertView.findViewById(R.id.tv_homewrk_datefrom);
            TextView tv_homewrk_dateto=(TextView)convertView.findViewById(R.id.tv_homewrk_dateto);

            ImageButton imgbtn_homeworkdownload=(ImageButton)convertView.findViewById(R.id.imgbtn_homeworkdownload);
            // The click listener is set again on every bind, so a recycled row always opens the
            // attachment for the position it currently shows.
            imgbtn_homeworkdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String apath=datewisehomework.get(position).getAttachment_Path();
                    // A null or empty attachment path shows a toast. Otherwise the path is parsed
                    // as a URI and opened with ACTION_VIEW, and startActivity raises
                    // ActivityNotFoundException when no installed app can handle it.
                    if(apath==null||apath.equals("")){
                        Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                    }else{
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(apath));
                        startActivity(i);
                    }

                }
            });

            // Teacher first and last names are joined with a space. The lesson-number view shows
            // Act_Remark, and the two date views show Date_From and Date_To exactly as the server
            // sent them.
            AttendancePojo sp = datewisehomework.get(position);
            tv_homewrk_tchname.setText(sp.getTch_FName()+" "+sp.getTch_LName());
            tv_homewrk_subname.setText(sp.getSub_Name());
            tv_homewrk_desc.setText(sp.getAct_Desc());
            tv_homewrk_lessonno.setText(sp.getAct_Remark());
            tv_homewrk_datefrom.setText(sp.getDate_From());
            tv_homewrk_dateto.setText(sp.getDate_To());

            return convertView;
        }
    }

}
