/*
 * Shows a student's homework list, filtered in one of six ways, for either a logged-in parent or a
 * logged-in student. onCreate reads identity and class ids from three session stores. It wires a
 * filter spinner that sets homeworktype and reveals only the matching inputs and submit button.
 * Each submit button checks its inputs, tags the shared analytics Tracker and calls its own fetch
 * method. Each fetch method builds a Retrofit client and sends the mode and ids to its endpoint;
 * on success it replaces datewisehomework and puts a new datewisehomeadapter on listviewhomework.
 * Parent requests carry the ids from StudentDetails, and student requests carry the ids from
 * StudentSession.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.SubjectAdapter;
import com.renvenia.school.airsonenglishschool.adapter.TeacherAdapter;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkDate;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkDateSub;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkDateSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkSubLesson;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkSubTeach;
import com.renvenia.school.airsonenglishschool.api.GetHomeworkSubTeachLesson;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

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
 * Views, ids and the current filter state are kept in fields so that the anonymous listeners
 * created in onCreate can read and write them long after onCreate has returned.
 */
public class StudiesHomework extends AppCompatActivity {

    private static final String TAG = "StudiesHomework";

    /**
     * Only the selection listener of this spinner sets homeworktype and makes inputs, buttons and
     * the list visible.
     */
    Spinner spn_homeworkfilter;
    /**
     * Starts hidden and becomes visible with any recognised filter choice; its adapter is replaced
     * after each successful fetch in any mode.
     */
    ListView listviewhomework;
    /**
     * Its text comes from the date picker in the dd/M/yyyy form set up below, and a successful
     * date-wise fetch clears it.
     */
    EditText edt_hmwrkdate;
    /**
     * Suggestions come from SubjectAdapter; whatever text ends up in the field, typed or picked,
     * is sent as the subject filter.
     */
    AutoCompleteTextView edt_hmwrksubject;
    /**
     * Suggestions come from TeacherAdapter; a pick replaces the text with first and last name, and
     * that full string is sent as the teacher filter.
     */
    AutoCompleteTextView edt_hmwrkteacher;
    /**
     * Free text sent unchanged as the lesson filter in the two lesson modes.
     */
    EditText edt_hmwrklessonno;

    /**
     * One submit button per filter mode, six in total. Each spinner branch shows exactly one of
     * them and hides the other five, so at most one is visible at any time.
     */
    Button btn_hmwrksubmitdate;
    Button btn_hmwrksubmitdatesub;
    Button btn_hmwrksubmitdatesubteacher;
    Button btn_hmwrksubmitsubteacher;
    Button btn_hmwrksubmitsublessonno;
    Button btn_hmwrksubmitsubteachlessonno;
    EditText edt_hmwrksubject1;
    EditText edt_hmwrkteacher1;

    private ProgressDialog pdialog;

    /**
     * Built once in onCreate; every date set in it rewrites edt_hmwrkdate.
     */
    DatePickerDialog HomeworkDateDialog;
    /**
     * Two-digit day, unpadded month and four-digit year with Locale.US digits; for example day 5
     * of March gives 05/3/ followed by the year.
     */
    SimpleDateFormat dateFormatter;
    /**
     * Rows from the most recent successful fetch of any mode, not only the date-wise one; each
     * success swaps in a new list.
     */
    private ArrayList<AttendancePojo> datewisehomework;
    /**
     * Recreated on every successful fetch and set on listviewhomework, so it never outlives the
     * list it wraps.
     */
    private StudiesHomework.datewisehomeadapter adapter;

    /**
     * usertype comes from the parent session and utype from the student session. Each click
     * handler checks them in two separate ifs, not an if/else, so when both match, two requests
     * are sent, one for each identity.
     */
    String utype, usertype;
    /**
     * Student id from StudentDetails, sent as the last argument of parent requests.
     */
    String Std_Id = "";
    /**
     * uid is the parent user id and goes only into analytics client ids; sid is the student user
     * id and is sent on student requests.
     */
    String uid, sid;
    /**
     * Class and division ids from StudentDetails, used on the parent path.
     */
    String Cls_Id, Cls_Div_Id;
    /**
     * Class and division ids from StudentSession, used on the student path.
     */
    String Cls_Id1, Cls_Div_Id1;
    /**
     * Label of the current spinner choice, compared against six fixed strings.
     */
    String selectedsearch;
    /**
     * homeworktype is the mode string sent first in every request. The other four hold the last
     * values read from the inputs when a button was pressed.
     */
    String homeworktype, hmwrkdate, hmwrksubject, hmwrkteacher, hmwrklessonno;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * Shared Tracker. Its client id is overwritten before each request and on resume, so each hit
     * carries whichever id was set last.
     */
    private Tracker mTracker;

    /**
     * Used as the screen name for screen-view hits and embedded in every client id string.
     */
    private String name = "Studies Homework Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must contain every id looked up below, or the casts and the later
        // setVisibility calls fail.
        setContentView(R.layout.activity_studies_homework);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar colours come from colour resources so that the title stays readable on the white
        // background.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // The cast needs the application class to be GoogleAnalyticsApplication; any other class
        // throws ClassCastException here.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // The parent session gives usertype and uid. The parent branches below compare usertype
        // with Parent.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();
        usertype = parentdetails.get("pusertype");
        uid = parentdetails.get("puserid");

        // StudentDetails keys start with sd; these are the class, division and student ids that a
        // parent's requests carry.
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails1 = session2.getStudentDetails1();
        Cls_Id = studentdetails1.get("sdcid");
        Cls_Div_Id = studentdetails1.get("sddiv");
        Std_Id = studentdetails1.get("sduserid");

        // StudentSession keys start with s; these fill the student identity and its own class and
        // division ids.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails();
        utype = studentdetails.get("susertype");
        Cls_Id1 = studentdetails.get("scid");
        Cls_Div_Id1 = studentdetails.get("sdiv");
        sid = studentdetails.get("suserid");

        // All view lookups happen before any listener is attached, because the listeners capture
        // these fields.
        listviewhomework = (ListView) findViewById(R.id.listviewhomework);
        spn_homeworkfilter = (Spinner) findViewById(R.id.spn_homeworkfilter);
        edt_hmwrkdate = (EditText) findViewById(R.id.edt_hmwrkdate);
        edt_hmwrksubject = (AutoCompleteTextView) findViewById(R.id.edt_hmwrksubject);
        edt_hmwrkteacher = (AutoCompleteTextView) findViewById(R.id.edt_hmwrkteacher);
        edt_hmwrklessonno = (EditText) findViewById(R.id.edt_hmwrklessonno);
        btn_hmwrksubmitdatesub = (Button) findViewById(R.id.btn_hmwrksubmitdatesub);
        btn_hmwrksubmitdatesubteacher = (Button) findViewById(R.id.btn_hmwrksubmitdatesubteacher);
        btn_hmwrksubmitsubteacher = (Button) findViewById(R.id.btn_hmwrksubmitsubteacher);
        btn_hmwrksubmitsublessonno = (Button) findViewById(R.id.btn_hmwrksubmitsublessonno);
        btn_hmwrksubmitsubteachlessonno = (Button) findViewById(R.id.btn_hmwrksubmitsubteachlessonno);

        // The adapters are final locals so that the click listeners below can look up the picked
        // row by position.
        final SubjectAdapter subjectAdapter = new SubjectAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edt_hmwrksubject.setAdapter(subjectAdapter);
        final TeacherAdapter teacherAdapter = new TeacherAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edt_hmwrkteacher.setAdapter(teacherAdapter);

        // Puts the picked teacher's first name, a space and the last name into the field, in place
        // of whatever the dropdown would insert.
        edt_hmwrkteacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String item = teacherAdapter.getItem(position).getName()+" "+teacherAdapter.getItem(position).getLname();
                teacherAdapter.getItem(position).getTch_Id();
                edt_hmwrkteacher.setText(item);
            }
        });

        // Puts the picked subject's name into the field so that the subject filter sends the plain
        // name.
        edt_hmwrksubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String item = subjectAdapter.getItem(position).getName();
                edt_hmwrksubject.setText(item);
            }
        });

        btn_hmwrksubmitdate = (Button) findViewById(R.id.btn_hmwrksubmitdate);

        // Everything starts hidden, and only the spinner listener reveals it. A submit button can
        // therefore be pressed only after homeworktype has been set to the matching mode.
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

        // Used only by the date picker callback; the request sends the formatted text as it
        // stands.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);

        // Supplies the year, month and day the picker first shows, taken when the activity is
        // created.
        Calendar newCalendar = Calendar.getInstance();
        HomeworkDateDialog = new DatePickerDialog(StudiesHomework.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed to set without
                // adjustment; picking March gives month index 2, which formats as 3.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_hmwrkdate.setText(dateFormatter.format(newDate.getTime()));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // A tap on the date field opens the picker, which is the only path in this class that
        // writes a date into it.
        edt_hmwrkdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HomeworkDateDialog.show();

            }
        });


        // Date-only mode: the date must be non-blank after trimming, otherwise only a toast
        // appears and no request is made.
        btn_hmwrksubmitdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrkdate = edt_hmwrkdate.getText().toString();

                if (hmwrkdate.trim().length() > 0) {

                    // The empty-string test comes before the equality test. Only a value of
                    // exactly Parent takes this branch.
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        // The client id joins the parent id, student id, screen name and an action
                        // label, so the request can be told apart by identity.
                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework datewise");

                        gethomeworkdatewise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, Std_Id);
                    }

                    // A separate check from the parent branch above, so this runs independently of
                    // it.
                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework datewise");

                        gethomeworkdatewise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, sid);
                    }

                } else {
                    // Shown only when the trimmed date is empty; no request is made.
                    Toast.makeText(StudiesHomework.this, "Please select proper date", Toast.LENGTH_SHORT).show();

                }
                // Hides the keyboard after every click, whether or not the inputs passed; the
                // clicked button's window token is used and any exception is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });

        // The check uses OR, so one non-blank field is enough. For example, a blank date with
        // subject Maths passes, and the request carries an empty date string.
        btn_hmwrksubmitdatesub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrkdate = edt_hmwrkdate.getText().toString();
                hmwrksubject = edt_hmwrksubject.getText().toString();

                // Passes if either field holds any non-space character; only both being blank
                // shows the toast.
                if (hmwrkdate.trim().length() > 0 || hmwrksubject.trim().length() > 0) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework date and subjectwise");

                        // Argument order is mode, class, division, date, subject, student id; the
                        // fetch method forwards it unchanged to the endpoint.
                        gethomeworkdatesubwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework date and subjectwise");


                        gethomeworkdatesubwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, sid);
                    }

                } else {
                    Toast.makeText(StudiesHomework.this, "Please enter proper data", Toast.LENGTH_SHORT).show();
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });

        // Three-field mode with the same OR check: any one of date, subject or teacher being
        // non-blank sends all three, blank ones as they are.
        btn_hmwrksubmitdatesubteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrkdate = edt_hmwrkdate.getText().toString();
                hmwrksubject = edt_hmwrksubject.getText().toString();
                hmwrkteacher = edt_hmwrkteacher.getText().toString();
                if (hmwrkdate.trim().length() > 0 || hmwrksubject.trim().length() > 0 || hmwrkteacher.trim().length() > 0) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework date subject teacher wise");

                        // The teacher value is the full name text left in the field, not an id.
                        gethomeworkdatesubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrkdate, hmwrksubject, hmwrkteacher, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework date subject teacher wise");


                        gethomeworkdatesubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrkdate, hmwrksubject, hmwrkteacher, sid);
                    }

                } else {
                    Toast.makeText(StudiesHomework.this, "Please enter proper data", Toast.LENGTH_SHORT).show();
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // No date in this mode; subject or teacher must be non-blank, and the date field's content
        // is not read.
        btn_hmwrksubmitsubteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrksubject = edt_hmwrksubject.getText().toString();
                hmwrkteacher = edt_hmwrkteacher.getText().toString();

                if (hmwrksubject.trim().length() > 0 || hmwrkteacher.trim().length() > 0) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework subject and teacherwise");


                        gethomeworksubteacherwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework subject and teacherwise");


                        gethomeworksubteacherwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, sid);
                    }

                } else {
                    Toast.makeText(StudiesHomework.this, "Please enter proper data", Toast.LENGTH_SHORT).show();
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });

        // Subject and lesson mode; either value alone passes, and the teacher field is not read.
        btn_hmwrksubmitsublessonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrksubject = edt_hmwrksubject.getText().toString();
                hmwrklessonno = edt_hmwrklessonno.getText().toString();

                if (hmwrksubject.trim().length() > 0 || hmwrklessonno.trim().length() > 0) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework subject and lessonwise");


                        gethomeworksublessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrklessonno, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework subject and lessonwise");


                        gethomeworksublessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrklessonno, sid);
                    }

                } else {
                    Toast.makeText(StudiesHomework.this, "Please enter proper data", Toast.LENGTH_SHORT).show();
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Subject, teacher and lesson mode; any one of the three being non-blank is enough to send
        // all three.
        btn_hmwrksubmitsubteachlessonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hmwrksubject = edt_hmwrksubject.getText().toString();
                hmwrkteacher = edt_hmwrkteacher.getText().toString();
                hmwrklessonno = edt_hmwrklessonno.getText().toString();


                if (hmwrksubject.trim().length() > 0 || hmwrkteacher.trim().length() > 0 || hmwrklessonno.trim().length() > 0) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed homework subject, teacher, lessonwise");

                        // Argument order is mode, class, division, subject, teacher, lesson,
                        // student id.
                        gethomeworksubteachlessonwise(homeworktype, Cls_Id, Cls_Div_Id, hmwrksubject, hmwrkteacher, hmwrklessonno, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed homework subject, teacher, lessonwise");

                        gethomeworksubteachlessonwise(homeworktype, Cls_Id1, Cls_Div_Id1, hmwrksubject, hmwrkteacher, hmwrklessonno, sid);
                    }

                } else {
                    Toast.makeText(StudiesHomework.this, "Please enter proper data", Toast.LENGTH_SHORT).show();
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Maps each spinner label to a mode string and sets visibility so that only that mode's
        // inputs, its submit button and the list show. Labels and modes: Date to DateWise, Date
        // Subject to DateSubjectWise, Date Subject Teacher to DateSubjectTeacherWise, Subject
        // Teacher to SubjectTeacherWise, Subject LessonNo to SubjectLessonWise, Subject Teacher
        // LessonNo to SubjectTeacherLessonWise. A label matching none of these leaves both the
        // mode and the visibility as they were.
        spn_homeworkfilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item's toString is compared exactly, so the spinner's entries must match
                // these labels character for character.
                selectedsearch = adapterView.getItemAtPosition(i).toString();

                if (selectedsearch.equals("Date")) {
                    homeworktype = "DateWise";

                    // Each branch hides every input and button it does not show, so switching
                    // modes never leaves another mode's controls on screen.
                    edt_hmwrkdate.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitdate.setVisibility(View.VISIBLE);
                    // The list is made visible in every branch; after a mode switch it still holds
                    // the rows from the previous fetch until the next success.
                    listviewhomework.setVisibility(View.VISIBLE);

                    edt_hmwrksubject.setVisibility(View.GONE);
                    edt_hmwrkteacher.setVisibility(View.GONE);
                    edt_hmwrklessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesub.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

                } else if (selectedsearch.equals("Date Subject")) {
                    // Shows the date and subject inputs with their own button.
                    homeworktype = "DateSubjectWise";

                    edt_hmwrkdate.setVisibility(View.VISIBLE);
                    edt_hmwrksubject.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitdatesub.setVisibility(View.VISIBLE);
                    listviewhomework.setVisibility(View.VISIBLE);

                    btn_hmwrksubmitdate.setVisibility(View.GONE);
                    edt_hmwrkteacher.setVisibility(View.GONE);
                    edt_hmwrklessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

                } else if (selectedsearch.equals("Date Subject Teacher")) {
                    // Shows the date, subject and teacher inputs with their own button.
                    homeworktype = "DateSubjectTeacherWise";

                    edt_hmwrkdate.setVisibility(View.VISIBLE);
                    edt_hmwrksubject.setVisibility(View.VISIBLE);
                    edt_hmwrkteacher.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.VISIBLE);
                    listviewhomework.setVisibility(View.VISIBLE);

                    btn_hmwrksubmitdate.setVisibility(View.GONE);
                    edt_hmwrklessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesub.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

                } else if (selectedsearch.equals("Subject Teacher")) {
                    // The date input is hidden here, so the stale date text stays in the field
                    // without being sent.
                    homeworktype = "SubjectTeacherWise";

                    edt_hmwrksubject.setVisibility(View.VISIBLE);
                    edt_hmwrkteacher.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.VISIBLE);
                    listviewhomework.setVisibility(View.VISIBLE);

                    edt_hmwrkdate.setVisibility(View.GONE);
                    btn_hmwrksubmitdate.setVisibility(View.GONE);
                    edt_hmwrklessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesub.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

                } else if (selectedsearch.equals("Subject LessonNo")) {
                    // Shows subject and lesson inputs; teacher and date are hidden.
                    homeworktype = "SubjectLessonWise";

                    edt_hmwrksubject.setVisibility(View.VISIBLE);
                    edt_hmwrklessonno.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.VISIBLE);
                    listviewhomework.setVisibility(View.VISIBLE);

                    edt_hmwrkdate.setVisibility(View.GONE);
                    btn_hmwrksubmitdate.setVisibility(View.GONE);
                    edt_hmwrkteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesub.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.GONE);

                } else if (selectedsearch.equals("Subject Teacher LessonNo")) {
                    // Shows subject, teacher and lesson inputs; only the date is hidden.
                    homeworktype = "SubjectTeacherLessonWise";

                    edt_hmwrksubject.setVisibility(View.VISIBLE);
                    edt_hmwrklessonno.setVisibility(View.VISIBLE);
                    edt_hmwrkteacher.setVisibility(View.VISIBLE);
                    btn_hmwrksubmitsubteachlessonno.setVisibility(View.VISIBLE);
                    listviewhomework.setVisibility(View.VISIBLE);

                    edt_hmwrkdate.setVisibility(View.GONE);
                    btn_hmwrksubmitdate.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesub.setVisibility(View.GONE);
                    btn_hmwrksubmitdatesubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsubteacher.setVisibility(View.GONE);
                    btn_hmwrksubmitsublessonno.setVisibility(View.GONE);
                }
            }

            // Keeps the current mode and visibility unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Sends a screen-view hit on each resume, tagged with the parent or student identity. As with
     * the buttons, the two checks are independent.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (!usertype.equals("") && usertype.equals("Parent")) {

            // The screen name and client id are set before send, so the hit is built with these
            // values.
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

    //Listing Subject Teacher LessonNo Wise Homework Data
    private void gethomeworksubteachlessonwise(String homeworktype, String ida, String idb, String subjectwise, String teacherwise, String lessonwise, String sid) {

        // The last two arguments make the dialog a progress spinner that the user cannot cancel.
        // Both callbacks dismiss it first, so it closes on success, on a null body and on failure.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        // A new Retrofit client with a Gson converter is built for each request. The base URL is
        // the server root plus phpfiles/ver2/; the trailing slash lets the interface's relative
        // path resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The interface decides the endpoint and how the seven arguments are encoded.
        GetHomeworkSubTeachLesson request = retrofit.create(GetHomeworkSubTeachLesson.class);

        // Argument order must match the interface: mode, class, division, subject, teacher,
        // lesson, student id.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, ida, idb, subjectwise, teacherwise, lessonwise, sid);

        // enqueue runs the call asynchronously; Retrofit on Android delivers the callbacks on the
        // main thread, so they can touch the views directly.
        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                // body() is null for a non-2xx response or an empty body. In that case the toast
                // shows and the previous list stays on screen.
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // The response array is wrapped in a new list and a new adapter, so the rows from
                // the previous fetch are dropped rather than merged.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                // On network or conversion failure the user sees the same No data toast as for an
                // empty body, and the list keeps its old rows.
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Subject LessonNo Wise Homework Data
    private void gethomeworksublessonwise(String homeworktype, String ida, String idb, String subjectwise, String lessonwise, String sid) {

        // Same flow as the subject, teacher and lesson fetch, with only a different endpoint and
        // argument list.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetHomeworkSubLesson request = retrofit.create(GetHomeworkSubLesson.class);

        // Sends subject and lesson number without teacher or date; the subject and lesson inputs
        // keep their text after success.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, ida, idb, subjectwise, lessonwise, sid);

        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Replaces the shared row list that any later fetch of another mode will in turn
                // replace.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Subject Teacher Wise Homework Data
    private void gethomeworksubteacherwise(String homeworktype, String ida, String idb, String subjectwise, String teacherwise, String sid) {

        // Same blocking progress dialog and per-call client as the other fetch methods.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetHomeworkSubTeach request = retrofit.create(GetHomeworkSubTeach.class);

        // Sends subject and teacher text only; the order is mode, class, division, subject,
        // teacher, student id.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, ida, idb, subjectwise, teacherwise, sid);

        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // The new adapter wraps this response's rows; the teacher and subject inputs are
                // left filled for another search.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Date Subject Teacher Wise Homework Data
    private void gethomeworkdatesubteacherwise(String homeworktype, String ida, String idb, String datewise, String subjectwise, String teacherwise, String sid) {

        // Same flow, used by the date, subject and teacher mode.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetHomeworkDateSubTeach request = retrofit.create(GetHomeworkDateSubTeach.class);

        // Seven arguments with the date ahead of subject and teacher, matching the interface's
        // parameter order.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, ida, idb, datewise, subjectwise, teacherwise, sid);

        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Unlike the date-only fetch, this success does not clear the date field.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Date Subject Wise Homework Data
    private void gethomeworkdatesubwise(String homeworktype, String ida, String idb, String datewise, String subjectwise, String sid) {

        // Same flow, used by the date and subject mode.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetHomeworkDateSub request = retrofit.create(GetHomeworkDateSub.class);

        // Sends date then subject; a blank field arrives as an empty string because the caller
        // does not drop it.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, ida, idb, datewise, subjectwise, sid);

        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Rows from this response replace the list for every mode that shares it.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Date Wise Homework Data
    private void gethomeworkdatewise(String homeworktype, String Cls_Id, String Cls_Div_Id, String datewise, String sid) {

        // Shows the same non-cancellable dialog, dismissed by either callback.
        final ProgressDialog loading = ProgressDialog.show(StudiesHomework.this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetHomeworkDate request = retrofit.create(GetHomeworkDate.class);

        // The parameters shadow the class and division fields of the same name, so the values the
        // caller passes are the ones sent.
        Call<DateHomeworkResponse> call = request.authenticate(homeworktype, Cls_Id, Cls_Div_Id, datewise, sid);

        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {

                loading.dismiss();
                DateHomeworkResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // A new adapter wraps this response's rows.
                datewisehomework = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getHomework()));
                adapter = new StudiesHomework.datewisehomeadapter(datewisehomework);
                listviewhomework.setAdapter(adapter);
                // Only the date-only fetch clears the date field after success, so the next date
                // search needs a fresh pick.
                edt_hmwrkdate.setText("");

            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                // A failure leaves the date field filled, so the same date can be submitted again.
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudiesHomework.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    //Listing Date Wise Homework Adapter Data
    private class datewisehomeadapter extends BaseAdapter {
        /**
         * Fetched from the activity the first time getView runs and then reused for later rows.
         */
        private LayoutInflater inflater;
        /**
         * The list passed in by a fetch callback; counts and items are read straight from it.
         */
        private ArrayList<AttendancePojo> datewisehomework;

        public datewisehomeadapter(ArrayList<AttendancePojo> datewisehomework) {
            this.datewisehomework = datewisehomework;
        }

        @Override
        public int getCount() {
            // The row count equals the number of items in the latest successful response.
            return datewisehomework.size();
        }

        @Override
        public Object getItem(int i) {
            return datewisehomework.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids are unique within one list but carry no
            // meaning across fetches.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup)

        {
            // The inflater is created lazily, because the adapter is built inside callbacks rather
            // than in the constructor's caller.
            if (inflater == null)
                inflater = getLayoutInflater();
            // A recycled row is reused as it is; a new one is inflated from homework_list without
            // a parent, so its own layout parameters decide its size.
            if (view == null) {
                view = inflater.inflate(R.layout.homework_list,
                        null);
            }

            // The child views are looked up on every call, including on recycled rows, because no
            // holder is cached.
            TextView tv_homewrk_tchname = (TextView) view.findViewById(R.id.tv_homewrk_tchname);
            TextView tv_homewrk_subname = (TextView) view.findViewById(R.id.tv_homewrk_subname);
            TextView tv_homewrk_desc = (TextView) view.findViewById(R.id.tv_homewrk_desc);
            TextView tv_homewrk_lessonno = (TextView) view.findViewById(R.id.tv_homewrk_lessonno);
            final TextView tv_homewrk_datefrom = (TextView) view.findViewById(R.id.tv_homewrk_datefrom);
            TextView tv_homewrk_dateto = (TextView) view.findViewById(R.id.tv_homewrk_dateto);
            ImageButton imgbtn_homeworkdownload = (ImageButton) view.findViewById(R.id.imgbtn_homeworkdownload);
            imgbtn_homeworkdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    datewisehomework.get(position).getAttachment_Path();
                }
            });

            // Each text view is set on every call, which overwrites any values left on a recycled
            // row from another position.
            final AttendancePojo pojo = datewisehomework.get(position);
            // The teacher text is the first name and last name joined by one space.
            tv_homewrk_tchname.setText(pojo.getTch_FName() + " " + pojo.getTch_LName());
            tv_homewrk_subname.setText(pojo.getSub_Name());
            tv_homewrk_desc.setText(pojo.getAct_Desc());
            // The lesson number view shows the item's Act_Remark value.
            tv_homewrk_lessonno.setText(pojo.getAct_Remark());
            // The from and to dates are shown exactly as the server sent them, with no parsing or
            // formatting.
            tv_homewrk_datefrom.setText(pojo.getDate_From());
            tv_homewrk_dateto.setText(pojo.getDate_To());

            return view;
        }
    }
}
