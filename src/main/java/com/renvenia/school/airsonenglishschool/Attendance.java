/*
 * Shows a student's attendance in three views: today's status, the status for one picked date, and
 * a list of absent records. On creation it reads the intent extras and three session stores, then
 * chooses a mode from the extras: "Notification", "StudyHome" or "ShortcutMenu". Each mode wires
 * the view-all and show buttons to anonymous listeners that send Retrofit requests and then starts
 * today's request. The text-message button appears only when today's status comes back as
 * "Absent". It leads to a confirmation dialog and then a request that uses the parent id and
 * student id. onResume sends an analytics screen hit tagged with the same session ids.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AttendanceApi;
import com.renvenia.school.airsonenglishschool.api.SendAttendanceTextMessage;
import com.renvenia.school.airsonenglishschool.api.ShowAllAttendance;
import com.renvenia.school.airsonenglishschool.api.ShowDaterwiseAttendance;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fields below are shared between onCreate, the anonymous listeners and the Retrofit callbacks,
 * which run later on the main thread and read whatever values the fields hold then.
 */
public class Attendance extends AppCompatActivity {
    private static final String TAG = "Attendance";
    /**
     * Rebuilt from scratch each time a view-all response arrives. The list view then gets a new
     * adapter instead of being told that the old data changed.
     */
    private listviewAdapter adapter;
    private ArrayList<AttendancePojo> data;
    /**
     * Act_Grp_Id and Act_Grp_Code are passed unchanged as the first two arguments of every
     * attendance request. The Pagename fields come from intent extras and select which listener
     * set onCreate installs. The Intent_ fields are the extra ids; only Intent_StdId is sent, and
     * only in Notification mode.
     */
    String Act_Grp_Id="1",Act_Grp_Code="STUD",Pagename=null,Pagename1=null,Pagename2=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null;
    /**
     * uid and usertype come from ParentSession, utype and User_Id from StudentSession, and sid
     * from StudentDetails. Which of these ids is sent depends on the page mode and on whether
     * usertype is "Parent" or utype is "Student".
     */
    String uid,usertype,utype,User_Id,sid,result;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Date currdate,d1;
    Button btn_viewall,text_message_attendance;
    /**
     * attendance_date and attendance_status show today's result. The edit_ pair shows the result
     * for the picked date. tvAttendanceMsg and text_message_attendance stay hidden unless today's
     * status is "Absent".
     */
    TextView tvAttendanceMsg,attendance_date,edit_showattendancedate,edit_showattendance,attendance_status;
    //day of week
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
    Date d = new Date();
    String dayOfTheWeek;

    //start date
    EditText edtdate;
    Button show;
    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;
    /**
     * Formats the date picked in startDatePickerDialog into edtdate. The show buttons send that
     * text as Date_From, so the server receives this pattern.
     */
    private SimpleDateFormat dateFormatter;
    ImageButton img_btnattndate;


    private NonScrollListView listView;
    /**
     * Base URL shared by every Retrofit instance built in this class. Each request builds its own
     * Retrofit object against it with a Gson converter.
     */
    private static final String SERVER_URL=ApiUtils.schoolServer() + "phpfiles/ver2/";

    /**
     * Used as the analytics screen name and appended to the client id in onResume.
     */
    private String name="Attendance Screen";
    /**
     * Default tracker from the application object. It is set in onCreate, so onResume and the
     * datewise callbacks can rely on it being non-null.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_attendance);

        // The cast assumes the manifest's application class is GoogleAnalyticsApplication; any
        // other application class makes this throw ClassCastException at startup.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        attendance_date =(TextView) findViewById(R.id.tv_showattendancedate);
        attendance_status =(TextView) findViewById(R.id.tv_showattendance);

        edit_showattendancedate=(TextView) findViewById(R.id.edit_showattendancedate);
        edit_showattendance=(TextView) findViewById(R.id.edit_showattendance);

        show=(Button)findViewById(R.id.show);

        btn_viewall=(Button)findViewById(R.id.btn_viewall);

        text_message_attendance=(Button)findViewById(R.id.text_message_attendance);
        tvAttendanceMsg=(TextView)findViewById(R.id.tvAttendanceMsg);
        // Both stay GONE until getattendancedata receives success "1" with status "Absent". A
        // later non-absent result hides them again.
        text_message_attendance.setVisibility(View.GONE);
        tvAttendanceMsg.setVisibility(View.GONE);
        // dd pads the day to two digits and M prints the month without padding, so day 5 of the
        // third month of the year prints as 05/3/ followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        currdate =c.getTime();
        listView = (NonScrollListView) findViewById(R.id.listattendance);

        img_btnattndate=(ImageButton) findViewById(R.id.img_btnattndate);
        //day of week
        Date now = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely
        // Computed once in onCreate from the device clock in Locale.US. getattendancedata
        // compares it with the English names "Saturday" and "Sunday".
        dayOfTheWeek = simpleDateformat.format(now);
//Intent Receive
        getIntent();
        // Every lookup supplies "" as the default, so a missing key gives an empty string and the
        // equals checks below compare against "" rather than null.
        Bundle extras = getIntent().getExtras();
        // Pagename1 and Pagename2 read the same key and are compared with different words. So the
        // StudyHome and ShortcutMenu blocks can never both run, but either one can run together
        // with the Notification block, which reads a different key.
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename2 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification","");
        Intent_ClsId = extras.getString("key_clsid","");
        Intent_DivId = extras.getString("key_divid","");
        Intent_StdId = extras.getString("key_stdid","");
//Method
        findViewsById();
        setDateTimeField();

        // Opens the picker created in setDateTimeField. It is created once per activity instance,
        // so it starts on the date it was created with.
        img_btnattndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDatePickerDialog.show();

            }
        });
//Variable
        // Session Parent
        session = new ParentSession(getApplicationContext());

        // get parent details
        HashMap<String, String> puser = session.getParentDetails();
        // gett Parent Id
        uid = puser.get("puserid");
        usertype=puser.get("pusertype");

        // Session student Details
        session2 = new StudentDetails(getApplicationContext());

        // get Student details
        HashMap<String, String> suser1 = session2.getStudentDetails1();
        // get  Id
        sid = suser1.get("sduserid");
        String loc = suser1.get("sdgrno");

        // Session student
        session1 = new StudentSession(getApplicationContext());

        // get student details
        HashMap<String, String> suser = session1.getStudentDetails();
        utype=suser.get("susertype");
        User_Id =suser.get("suserid");


        //Notification Page
        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            //viewall
            btn_viewall.setOnClickListener(new View.OnClickListener() {
                // Replaces any listener set earlier. If a later block also matches, its
                // setOnClickListener call wins, because a view keeps only one click listener.
                @Override
                public void onClick(View view) {
                             /*================= For ViewAll ==================*/
                    showalldetails(Act_Grp_Id, Act_Grp_Code, Intent_StdId, "Absent");
                }

                // Passes the literal "Absent" as the fourth argument. The ProgressDialog is not
                // cancelable, so it stays until one of the two callbacks dismisses it.
                private  void showalldetails(String Act_Grp_Id,String Act_Grp_Code,String Intent_StdId,String Absent) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowAllAttendance showAllAttendance = getInterfaceService();

                    Call<AllAttendance> attendanceCall = showAllAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,Intent_StdId,Absent);

                    attendanceCall.enqueue(new retrofit2.Callback<AllAttendance>() {
                        @Override
                        public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                            loading.dismiss();
                            AllAttendance all_AttendanceDetails = response.body();
                            // Retrofit returns a null body for a non-2xx response or an empty
                            // body. That case only shows a toast and leaves the current list
                            // unchanged.
                            if (all_AttendanceDetails == null) {
                                Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The products array from the response is copied into a new list that
                            // replaces the activity's data field. A fresh adapter is then
                            // attached.
                            data = new ArrayList<AttendancePojo>(Arrays.asList(all_AttendanceDetails.getProducts()));
                            if (!data.equals(null)) {
                                adapter = new listviewAdapter(data);
                                listView.setAdapter(adapter);
                            } else {
                                Toast.makeText(getApplicationContext(), "Pending", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AllAttendance> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();

                        }
                    });
                }

                // Shares its name with the activity's getInterfaceService, which returns
                // AttendanceApi. Inside this anonymous class an unqualified call finds this one
                // first. Renaming it would make the call above resolve to the outer method and no
                // longer compile.
                private ShowAllAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowAllAttendance showAllAttendance = retrofit.create(ShowAllAttendance.class);
                    return showAllAttendance;
                }
            });
            // Attendance for the selected date
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field holds text only after a date is picked, so clicking before picking
                    // sends an empty Date_From.
                    String Date_From=edtdate.getText().toString();

                    /*======== DAte Wise ==============*/
                    showdatedetails(Act_Grp_Id, Act_Grp_Code, Intent_StdId, Date_From);
                }
                // Same request shape as the view-all helper, but it fetches one AttendancePojo for
                // Date_From and writes into the edit_ text views instead of the list.
                private void showdatedetails(String Act_Grp_Id,String Act_Grp_Code,String Intent_StdId,String Date_From) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowDaterwiseAttendance allAttendance = getInterfaceService();

                    Call<AttendancePojo> attendanceCall = allAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,Intent_StdId,Date_From);

                    attendanceCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
                        @Override
                        public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                            loading.dismiss();
                            AttendancePojo showAttendance = response.body();
                            if (showAttendance == null) {
                                Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // These are read as public fields directly. The response reuses the
                            // Date_From and Act_Remark names used by the other requests.
                            String success=showAttendance.success;
                            String date=showAttendance.Date_From;
                            String status=showAttendance.Act_Remark;
                            // success is 0, shows toast
                            if (success.trim().equals("0")) {
                                Toast.makeText(Attendance.this, "Pending", Toast.LENGTH_LONG).show();
                            }
                            // success is 1, shows the attendance
                            else if (success.trim().equals("1")) {
                                edit_showattendancedate.setText(date);
                                edit_showattendance.setText(status);

                                // Usertype and utype are checked independently. If both sessions
                                // hold a type, two events are sent: one with uid as category and
                                // one with User_Id.
                                if (!usertype.equals("") && usertype.equals("Parent")) {
                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(uid)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance")   // Event label.
                                            .build());

                                    // setClientId changes the id used for hits sent after this
                                    // line, not the event just sent. With User_Id "12" and sid
                                    // "34" it becomes "12 34  Click event : Viewed attendance
                                    // datewise ", two spaces included.
                                    mTracker.setClientId(User_Id + " " + sid + "  Click event : Viewed attendance datewise ");
                                }
                                if (!utype.equals("") && utype.equals("Student")){

                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(User_Id)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance") // Event label.
                                            .build());

                                    // As in the parent branch, this only affects later hits,
                                    // including the screen hit from the next onResume unless
                                    // onResume sets its own id first.
                                    mTracker.setClientId(User_Id+" " + "Click event : Viewed attendance datewise ");

                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<AttendancePojo> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();

                        }
                    });
                }
                private ShowDaterwiseAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowDaterwiseAttendance dayAttendance = retrofit.create(ShowDaterwiseAttendance.class);
                    return dayAttendance;

                }
            });
            // Show today attendance
            getattendancedata (Act_Grp_Id, Act_Grp_Code, Intent_StdId);

        }//Notification Close

        // StudyHome and ShortcutMenu install identical listeners. Parents are queried with sid
        // from StudentDetails and students with User_Id from StudentSession, compared ignoring
        // case against the extra.
        if (!Pagename1.equals("") && Pagename1.equalsIgnoreCase("StudyHome")) {
            //viewall
            btn_viewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two checks are not exclusive. When both sessions report a type, one
                    // click sends two view-all requests, and whichever response arrives last fills
                    // the list.
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                             /*================= For ViewAll ==================*/
                        showalldetails(Act_Grp_Id, Act_Grp_Code, sid, "Absent");
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                            /*===================== For Student ViewAll ===================*/
                        showalldetails(Act_Grp_Id, Act_Grp_Code, User_Id, "Absent");
                    }
                }

                // The third parameter shadows the activity's sid field. It carries whichever id
                // the click chose, which may be User_Id.
                private  void showalldetails(String Act_Grp_Id,String Act_Grp_Code,String sid,String Absent) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowAllAttendance showAllAttendance = getInterfaceService();

                    Call<AllAttendance> attendanceCall = showAllAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,sid,Absent);

                    attendanceCall.enqueue(new retrofit2.Callback<AllAttendance>() {
                        @Override
                        public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                            loading.dismiss();
                            AllAttendance all_AttendanceDetails = response.body();
                            if (all_AttendanceDetails == null) {
                                Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                return;
                            }
                            data = new ArrayList<AttendancePojo>(Arrays.asList(all_AttendanceDetails.getProducts()));
                            if (!data.equals(null)) {
                                adapter = new listviewAdapter(data);
                                listView.setAdapter(adapter);
                            } else {
                                Toast.makeText(getApplicationContext(), "Pending", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AllAttendance> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // Like the Notification block, this inner getInterfaceService is what the
                // unqualified call in showalldetails resolves to.
                private ShowAllAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowAllAttendance showAllAttendance = retrofit.create(ShowAllAttendance.class);
                    return showAllAttendance;
                }
            });
            // Attendance for the selected date
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so it reflects the most recent pick from
                    // startDatePickerDialog.
                    String Date_From=edtdate.getText().toString();
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        /*======== DAte Wise ==============*/
                        showdatedetails(Act_Grp_Id, Act_Grp_Code, sid, Date_From);
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        /*===================== Student with DAte ===================*/
                        showdatedetails(Act_Grp_Id, Act_Grp_Code, User_Id, Date_From);
                    }
                }
                // Same response handling as the Notification variant, except that it sends
                // analytics events without changing the tracker's client id.
                private void showdatedetails(String Act_Grp_Id,String Act_Grp_Code,String sid,String Date_From) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowDaterwiseAttendance allAttendance = getInterfaceService();

                    Call<AttendancePojo> attendanceCall = allAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,sid,Date_From);

                    attendanceCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
                        @Override
                        public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                            loading.dismiss();
                            AttendancePojo showAttendance = response.body();
                            if (showAttendance == null) {
                                Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            String success=showAttendance.success;
                            String date=showAttendance.Date_From;
                            String status=showAttendance.Act_Remark;
                            // success is 0, shows toast
                            if (success.trim().equals("0")) {
                                Toast.makeText(Attendance.this, "Pending", Toast.LENGTH_LONG).show();
                            }
                            // success is 1, shows the attendance
                            else if (success.trim().equals("1")) {
                                edit_showattendancedate.setText(date);
                                edit_showattendance.setText(status);
                                if (!usertype.equals("") && usertype.equals("Parent")) {
                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(uid)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance")   // Event label.
                                            .build());

                                }
                                if (!utype.equals("") && utype.equals("Student")){
                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(User_Id)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance") // Event label.
                                            .build());

                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<AttendancePojo> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();

                        }
                    });
                }
                // Returns ShowDaterwiseAttendance, and this is the method the unqualified call in
                // showdatedetails above resolves to.
                private ShowDaterwiseAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowDaterwiseAttendance dayAttendance = retrofit.create(ShowDaterwiseAttendance.class);
                    return dayAttendance;
                }
            });
            // Show today attendance Parent
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getattendancedata (Act_Grp_Id, Act_Grp_Code, sid);
            }
            // Show today attendance  Student
            if (!utype.equals("") && utype.equals("Student")){
                getattendancedata(Act_Grp_Id, Act_Grp_Code, User_Id);
            }
        }//StudyHome Close

        // Pagename2 holds the same value as Pagename1, so this block runs only when key_todayhome
        // is "ShortcutMenu" ignoring case. Its behaviour matches the StudyHome block.
        if (!Pagename2.equals("") && Pagename2.equalsIgnoreCase("ShortcutMenu")) {
            //viewall
            btn_viewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                             /*================= For ViewAll ==================*/
                        showalldetails(Act_Grp_Id, Act_Grp_Code, sid, "Absent");
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                            /*===================== For Student ViewAll ===================*/
                        showalldetails(Act_Grp_Id, Act_Grp_Code, User_Id, "Absent");
                    }
                }

                // Identical to the StudyHome helper: a non-cancelable progress dialog, an "Absent"
                // filter and a rebuilt list on success.
                private  void showalldetails(String Act_Grp_Id,String Act_Grp_Code,String sid,String Absent) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowAllAttendance showAllAttendance = getInterfaceService();

                    Call<AllAttendance> attendanceCall = showAllAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,sid,Absent);

                    attendanceCall.enqueue(new retrofit2.Callback<AllAttendance>() {
                        @Override
                        public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                            loading.dismiss();
                            AllAttendance all_AttendanceDetails = response.body();
                            if (all_AttendanceDetails == null) {
                                Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                return;
                            }
                            data = new ArrayList<AttendancePojo>(Arrays.asList(all_AttendanceDetails.getProducts()));
                            if (!data.equals(null)) {
                                adapter = new listviewAdapter(data);
                                listView.setAdapter(adapter);
                            } else {
                                Toast.makeText(getApplicationContext(), "Pending", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AllAttendance> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                private ShowAllAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowAllAttendance showAllAttendance = retrofit.create(ShowAllAttendance.class);
                    return showAllAttendance;
                }
            });
            // Attendance for the selected date
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Date_From=edtdate.getText().toString();
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        /*======== DAte Wise ==============*/
                        showdatedetails(Act_Grp_Id, Act_Grp_Code, sid, Date_From);
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        /*===================== Student with DAte ===================*/
                        showdatedetails(Act_Grp_Id, Act_Grp_Code, User_Id, Date_From);
                    }
                }
                // Identical to the StudyHome datewise helper. Success "1" fills the edit_ views
                // and sends one event for each matching user type.
                private void showdatedetails(String Act_Grp_Id,String Act_Grp_Code,String sid,String Date_From) {
                    final ProgressDialog loading = ProgressDialog.show(Attendance.this, "", "", false, false);

                    ShowDaterwiseAttendance allAttendance = getInterfaceService();

                    Call<AttendancePojo> attendanceCall = allAttendance.authenticate(Act_Grp_Id,Act_Grp_Code,sid,Date_From);

                    attendanceCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
                        @Override
                        public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                            loading.dismiss();
                            AttendancePojo showAttendance = response.body();
                            if (showAttendance == null) {
                                Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            String success=showAttendance.success;
                            String date=showAttendance.Date_From;
                            String status=showAttendance.Act_Remark;
                            // success is 0, shows toast
                            if (success.trim().equals("0")) {
                                Toast.makeText(Attendance.this, "Pending", Toast.LENGTH_LONG).show();
                            }
                            // success is 1, shows the attendance
                            else if (success.trim().equals("1")) {
                                edit_showattendancedate.setText(date);
                                edit_showattendance.setText(status);
                                if (!usertype.equals("") && usertype.equals("Parent")) {
                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(uid)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance")   // Event label.
                                            .build());

                                }
                                if (!utype.equals("") && utype.equals("Student")){
                                    // Get tracker.
                                    Tracker t = ((GoogleAnalyticsApplication) Attendance.this.getApplication()).getDefaultTracker();
                                    t.send(new HitBuilders.EventBuilder()
                                            .setCategory(User_Id)  // Event category.
                                            .setAction("Viewed Attendance")  // Event action.
                                            .setLabel("Attendance") // Event label.
                                            .build());

                                }

                            }
                        }
                        @Override
                        public void onFailure(Call<AttendancePojo> call, Throwable t) {
                            loading.dismiss();
                            call.cancel();
                            Toast.makeText(Attendance.this, "Something went wrong!", Toast.LENGTH_LONG).show();

                        }
                    });
                }
                private ShowDaterwiseAttendance getInterfaceService() {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    ShowDaterwiseAttendance dayAttendance = retrofit.create(ShowDaterwiseAttendance.class);
                    return dayAttendance;
                }
            });
            // Show today attendance Parent
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getattendancedata (Act_Grp_Id, Act_Grp_Code, sid);
            }
            // Show today attendance  Student
            if (!utype.equals("") && utype.equals("Student")){
                getattendancedata(Act_Grp_Id, Act_Grp_Code, User_Id);
            }
        }//ShortcutMenu CLose

        // This button is only visible after today's response reports "Absent", so open is reached
        // from that state.
        text_message_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v);
            }
        });
    } // OnCreate Close

    /**
     * Shows a confirmation dialog. Only the positive button sends anything. The negative button
     * just dismisses, and the message is sent only once per confirmation.
     */
    public void open(View v){
        // 1. Create a builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 2. Add Description
        builder.setMessage("Are you sure, Your Child is Present?");
        // 3. Add Positive Button
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Always sends the parent uid and StudentDetails sid fields, whichever user type
                // is logged in.
                sendTextToGroup(uid, sid);
            }
        });

        // 4. Add Negative Button
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Create and show dialog
        builder.create().show();
    }

    /**
     * Both parameters shadow the activity's fields with the same names. The dialog passes those
     * same fields in, so the values match.
     */
    private void sendTextToGroup(String uid, String sid) {

        // Non-cancelable, so the user cannot leave the screen until a callback runs.
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        SendAttendanceTextMessage sMessage = retrofit.create(SendAttendanceTextMessage.class);

        Call<AttendancePojo> messageCall = sMessage.authenticate(uid,sid);

        messageCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo sendMessage = response.body();
                if (sendMessage == null) {
                    Toast.makeText(getApplicationContext(), "Failure Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success =sendMessage.success;
                // "1" and "0" give distinct toasts; any other trimmed value gives no feedback
                // after the progress dialog closes.
                if(success.trim().equals("1")){
                    Toast.makeText(Attendance.this, "Request Sent Successfully", Toast.LENGTH_LONG).show();
                }
                if(success.trim().equals("0")){
                    Toast.makeText(getApplicationContext(), "Already submitted request", Toast.LENGTH_LONG).show();

                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // Unlike the other failure handlers, this one does not call call.cancel().
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Failure Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + sid+" " + name);

            // Build and send a screen name through
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Checked separately from the parent branch. If both types are set, two screen hits are
        // sent and the student client id, for example "12 Attendance Screen", is the one left on
        // the tracker.
        if (!utype.equals("") && utype.equals("Student")){
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + name);
            // Build and send a screen name through
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    // Today Attendance
    private void getattendancedata(String Act_Grp_Id,String Act_Grp_Code,String Intent_StdId) {

        AttendanceApi attendanceApi = getInterfaceService();

        Call<AttendancePojo> attendanceCall = attendanceApi.authenticate(Act_Grp_Id,Act_Grp_Code,Intent_StdId);

        attendanceCall.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo showAttendance = response.body();
                if (showAttendance == null) {
                    Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = showAttendance.success;
                String date = showAttendance.Date_From;
                String status = showAttendance.Act_Remark;
                // success is 1, shows today's attendance
                if (success.trim().equals("1")) {
                    attendance_date.setText(date);
                    attendance_status.setText(status);
                    if(status.equals("Absent")){
                        text_message_attendance.setVisibility(View.VISIBLE);
                        tvAttendanceMsg.setVisibility(View.VISIBLE);
                    }else {
                        text_message_attendance.setVisibility(View.GONE);
                        tvAttendanceMsg.setVisibility(View.GONE);
                    }
                }
                // success is 0, no attendance recorded for today
                if (success.trim().equals("0")) {

                    if (dayOfTheWeek.equals("Saturday")) {
                        attendance_status.setText("Holiday");
                    }
                    else if (dayOfTheWeek.equals("Sunday")) {
                        attendance_status.setText("Holiday");
                    } else {
                        attendance_status.setText("No attendance for today");
                    }
                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(Attendance.this, "Something went wrong", Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Builds a fresh Retrofit instance for each call to getattendancedata. Listener code calls
     * their own same-named methods, not this one.
     */
    private AttendanceApi getInterfaceService(){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        AttendanceApi attendanceApi = retrofit.create(AttendanceApi.class);
        return attendanceApi;
    }

    /**
     * The dialog opens on the date held in newCalendar when this runs in onCreate. The picker
     * reports a zero-based month, and Calendar.set takes it in that same form.
     */
    private void setDateTimeField() {
        final Calendar newCalendar = Calendar.getInstance();
        startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.set with three arguments keeps the current time-of-day fields. The
                // formatter uses only day, month and year, so they do not appear in the text.
                newDate.set(year, monthOfYear, dayOfMonth);
                edtdate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Looks up the date field and its button. edtdate must be assigned here before the show
     * listeners and onDateSet touch it.
     */
    private void findViewsById() {
        edtdate = (EditText) findViewById(R.id.selectdate);
        // TYPE_NULL stops the soft keyboard from opening for typing, so the field's text normally
        // comes from onDateSet.
        edtdate.setInputType(InputType.TYPE_NULL);


        img_btnattndate=(ImageButton) findViewById(R.id.img_btnattndate);


    }

    /**
     * Backs the absent list. It keeps the list reference it was given rather than a copy, and a
     * new adapter is created for each view-all response.
     */
    private class listviewAdapter extends BaseAdapter {
        private ArrayList<AttendancePojo> data;
        private LayoutInflater inflater=null;

        public listviewAdapter(ArrayList<AttendancePojo> d) {
            data = d;
        }

        @Override
        public int getCount() {

            return data.size();
        }

        @Override
        public Object getItem(int position) {

            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no server id here, so the position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Created on the first getView call and reused for all later rows.
            if (inflater == null)
                inflater = getLayoutInflater();
            // Recycled rows are reused as they are. Both text views are overwritten below, so
            // nothing from the previous row remains visible.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.attendance_list, null);
            TextView textviewdate = (TextView) convertView.findViewById(R.id.textdate);
            TextView textViewstatus = (TextView) convertView.findViewById(R.id.textViewstatus);


            // Each row shows the record's Date_From and Act_Remark through their getters, in the
            // order the server returned them.
            AttendancePojo all = data.get(position);


            textviewdate.setText(all.getDate_From());
            textViewstatus.setText(all.getAct_Remark());


            return convertView;
        }
    }


}
