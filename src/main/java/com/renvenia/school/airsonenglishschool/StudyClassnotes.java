/*
 * An Android screen that shows class notes to a student who was on approved leave, for today or
 * for a date chosen by the user. onCreate reads the user type and class, division and student ids
 * from three session stores and the launching intent's extras, then calls getclassnotes, which
 * asks the server for the attendance remark. Only a "Leave" remark triggers a second request,
 * getclassnotesforleave1, whose notes fill the list through Classnotesadapter. The date picker
 * fills a text field, and submitting it runs the same two-step check through getclassnotesdatewise
 * and getclassnotesforleave, ending in DatewiseClassnotesadapter. Both adapters open a row's
 * attachment path with an ACTION_VIEW intent.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassnotesApi;
import com.renvenia.school.airsonenglishschool.api.GetDateleavenotesApi;
import com.renvenia.school.airsonenglishschool.api.GetDatewiseclassnotesApi;
import com.renvenia.school.airsonenglishschool.api.GetLeaveClassnotesApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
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
 * Activity that owns the views, the session-derived ids and the Retrofit calls; the two adapters
 * are inner classes so they can reach the user-type fields, the tracker and startActivity.
 */
public class StudyClassnotes extends AppCompatActivity {



    /**
     * Bound in onCreate to the same view id as lst_classnotesdatewise, so both fields refer to one
     * ListView and hiding or filling either changes the same list.
     */
    ListView lst_classnotes;
    ImageButton img_btnclassnotes;
    EditText edt_classnotesdate;
    Button btn_submitdateforclassnotes;
    ListView lst_classnotesdatewise;
    /**
     * Filled from the "key_notification" and "key_todayhome" extras; they decide which launch path
     * runs and which ids the leave request uses afterwards.
     */
    String Pagename = null, Pagename1 = null;
    /**
     * Backing lists for the date path (data) and the today path (data1); each is replaced by a
     * fresh copy on every successful response.
     */
    private ArrayList<AttendancePojo> data, data1;
    private Classnotesadapter adapter1;
    private DatewiseClassnotesadapter adapter;
    /**
     * Ids read from StudentSession, used when the logged-in user is a student.
     */
    String Cls_Id1, Cls_Div_Id1, sid, stype;
    /**
     * Ids for a parent login: user type and user id come from ParentSession, and class, division
     * and student id come from StudentDetails.
     */
    String Cls_Id, Cls_Div_Id, Std_Id, usertype, User_Id;
    String classnotesdate;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog ClassnotesDatePicker;
    File destinationFile;
    ConnectionDetector cd;
    /**
     * Class, division and student ids passed in the intent; only the notification path uses them.
     */
    String Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null;

    private Tracker mTracker;
    private String name = "Study ClassNotes Screen";
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Std_Id1 mirrors sid and goes into the tracker client id when a student opens an attachment.
     */
    String utype, Std_Id1 = "";


    /**
     * Base URL shared by every Retrofit builder in this class; Retrofit needs a base URL ending in
     * "/", which the appended path provides.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

    /**
     * Set once in onCreate from ConnectionDetector and not refreshed afterwards.
     */
    Boolean isInternetPresent = false;
    public StudyClassnotes() {
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_classnotes);
        final Toolbar mToolbar =(Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        // Gives the toolbar a white background with a blue title.
        mToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_class_notes);


        // Application-wide analytics tracker, used by onResume and the attachment click handlers.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        edt_classnotesdate = (EditText) findViewById(R.id.edt_classnotesdate);
        img_btnclassnotes = (ImageButton) findViewById(R.id.img_btnclassnotes);
        lst_classnotesdatewise = (ListView) findViewById(R.id.lst_classnotesdatewise);
        btn_submitdateforclassnotes = (Button) findViewById(R.id.btn_submitdateforclassnotes);
        lst_classnotes = (ListView) findViewById(R.id.lst_classnotesdatewise);

        // ParentSession supplies the user type that the "Parent" checks below compare against.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Cls_Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");

        // StudentSession supplies a separate user type, so the "Parent" and "Student" checks are
        // independent and both paths run if both sessions match.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        stype = user1.get("susertype");
        Cls_Id1 = user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        sid = user1.get("suserid");
        Std_Id1 = sid;


        // Each extra is read with an empty-string default, so an absent key gives "" rather than
        // null for the comparisons below.
        Bundle b = getIntent().getExtras();
        Pagename1 = b.getString("key_todayhome", "");
        Pagename = b.getString("key_notification", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_DivId = b.getString("key_divid", "");
        Intent_StdId = b.getString("key_stdid", "");

        // The notification path queries with the ids from the intent, whatever the user type.
        if (!Pagename.equals("") && Pagename.equals("Notification"))
        {
            getclassnotes(Intent_ClsId,Intent_DivId,Intent_StdId);
        }

        // The home path picks ids by login type: the StudentDetails ids for a parent, the
        // StudentSession ids for a student.
        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
            if (!usertype.equals("") && (usertype.equals("Parent"))) {
                getclassnotes(Cls_Id,Cls_Div_Id,Std_Id);
            }
            if (!stype.equals("") && stype.equals("Student")) {
                getclassnotes(Cls_Id1,Cls_Div_Id1,sid);
            }

        }

        // Day is padded to two digits and the month is not, so day 7 of the third month formats as
        // "07/3/" followed by the four-digit year; this text is sent to the server unchanged.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);

        // The picker opens on the date this screen was created, not the date it is shown.
        Calendar cal1 = Calendar.getInstance();
        ClassnotesDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker and Calendar both count months from 0, so monthOfYear goes straight
                // into set; the formatter prints it from 1. The time of day is left at now, and
                // the pattern ignores it.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_classnotesdate.setText(dateFormatter.format(newDate.getTime()));

            }

        }, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH),
                cal1.get(Calendar.DAY_OF_MONTH));


        img_btnclassnotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassnotesDatePicker.show();
            }
        });

        btn_submitdateforclassnotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's text is the request parameter; only blank text is rejected, and text
                // typed by hand is not checked against the date pattern.
                classnotesdate = edt_classnotesdate.getText().toString();
                if (classnotesdate.trim().length() > 0) {

                    // Same independent user-type checks as onCreate, now with the chosen date
                    // added.
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        getclassnotesdatewise(Cls_Id, Cls_Div_Id, Std_Id, classnotesdate);
                    }
                    if (!stype.equals("") && stype.equals("Student")) {
                        getclassnotesdatewise(Cls_Id1, Cls_Div_Id1, sid, classnotesdate);
                    }


                } else {
                    Toast.makeText(StudyClassnotes.this, "Please select proper date", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Sends one screen-view hit per matching user type, each with a client id built from the
     * user's ids and the screen name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!usertype.equals("") && (usertype.equals("Parent"))) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }


        if (!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }

    //api for leave classnotes today
    private void getclassnotes(final String Intent_ClsId, final String Intent_DivId, final String Intent_StdId) {
        // Blocking, non-cancelable dialog; each callback dismisses it before anything else so it
        // cannot stay on screen.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // A new Retrofit instance is built on every call; the Gson converter turns the JSON reply
        // into AttendancePojo.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetClassnotesApi api = retrofit.create(GetClassnotesApi.class);
        Call<AttendancePojo> call = api.authenticate(Intent_ClsId, Intent_DivId, Intent_StdId);
        // The request runs in the background, and on Android Retrofit delivers the callbacks on
        // the main thread, so they can touch views directly.
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo mLoginObject = response.body();
                // An empty body, such as from an error status or a reply Gson could not parse,
                // ends here with a toast.
                if (mLoginObject == null) {
                    Toast.makeText(StudyClassnotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();
                    return;
                }
                String mLoginMsg = mLoginObject.success;
                String remarkstatus1 = mLoginObject.Act_Remark;
                // success must be "1" after trimming; remarks other than the four named ones fall
                // through without any message.
                if (mLoginMsg.trim().equals("1")) {
                    if (remarkstatus1.equals("Leave")) {
                        // The leave request picks its ids again from the page name: the home path
                        // uses the session fields, while the notification path uses this method's
                        // parameters, which hold the intent ids.
                        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
                            if (!usertype.equals("") && usertype.equals("Parent")) {
                                getclassnotesforleave1(Cls_Id, Cls_Div_Id, Std_Id);
                            }
                            if (!stype.equals("") && stype.equals("Student")) {
                                getclassnotesforleave1(Cls_Id1, Cls_Div_Id1, sid);
                            }

                        }

                        if (!Pagename.equals("") && Pagename.equals("Notification")) {
                            getclassnotesforleave1(Intent_ClsId, Intent_DivId, Intent_StdId);
                        }
                    }

                    if (remarkstatus1.equals("Present") || remarkstatus1.equals("Absent") || remarkstatus1.equals("Holiday")) {
                        // Hides the single shared list view, which also hides earlier date-wise
                        // results.
                        lst_classnotes.setVisibility(View.GONE);
                        Toast.makeText(StudyClassnotes.this, "ClassNotes will be visible only to those absentee students whose leave is approved by the school.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(StudyClassnotes.this, "ClassNotes will be visible only to those absentee students whose leave is approved by the school.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudyClassnotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();
            }
        });
    }

    //api  for leave classnotes
    private void getclassnotesforleave1(final String Cls_Id, final String Cls_Div_Id, final String Std_Id) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetLeaveClassnotesApi api = retrofit.create(GetLeaveClassnotesApi.class);
        Call<Holidayresponse> call = api.authenticate(Cls_Id, Cls_Div_Id, Std_Id);
        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                loading.dismiss();
                Holidayresponse bir = response.body();
                // A missing body or a missing notes array both end with the "No classnotes" toast
                // and leave the list as it was.
                if (bir == null || bir.getLeaveclassnotes() == null) {
                    Toast.makeText(getApplicationContext(), "No classnotes", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Arrays.asList wraps the response array and the ArrayList copies it, so the
                // adapter owns its own list; an empty array reaches the else branch below.
                data1 = new ArrayList<>(Arrays.asList(bir.getLeaveclassnotes()));
                if (data1 != null && data1.size() > 0) {
                    adapter1 = new Classnotesadapter(data1);
                    lst_classnotes.setAdapter(adapter1);

                } else {
                    Toast.makeText(getApplicationContext(), "No classnotes", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudyClassnotes.this,"Something went wrong",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Date-wise version of getclassnotes: checks the remark for the chosen date and calls
     * getclassnotesforleave only for "Leave".
     */
    private void getclassnotesdatewise(final String Cls_Id, final String Cls_Div_Id, final String Std_Id, final String classnotesdate) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);


        // The service comes from getInterfaceService, which builds its own Retrofit instance on
        // each call.
        GetDatewiseclassnotesApi api = getInterfaceService();
        Call<AttendancePojo> authenticate = api.authenticate(Cls_Id, Cls_Div_Id, Std_Id, classnotesdate);

        authenticate.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo mLoginObject = response.body();
                Log.i("mLoginObject ", "mLoginObject   ----  " + mLoginObject);
                if (mLoginObject == null) {
                    Toast.makeText(StudyClassnotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();
                    return;
                }
                String mLoginMsg = mLoginObject.success;
                String remarkstatus1 = mLoginObject.Act_Remark;
                // Unlike getclassnotes, a success value other than "1" ends here without a toast.
                if (mLoginMsg.trim().equals("1")) {
                    if (remarkstatus1.equals("Leave")) {
                        // The date is passed before the student id to match
                        // getclassnotesforleave's parameter order, which in turn matches the API
                        // call.
                        getclassnotesforleave(Cls_Id, Cls_Div_Id, classnotesdate, Std_Id);
                    }
                    if (remarkstatus1.equals("Present") || remarkstatus1.equals("Absent") || remarkstatus1.equals("Holiday")) {
                        lst_classnotesdatewise.setVisibility(View.GONE);
                        Toast.makeText(StudyClassnotes.this, "ClassNotes will be visible only to those absentee students whose leave is approved by the school.", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudyClassnotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the notes for the chosen date and replaces the list contents through
     * DatewiseClassnotesadapter.
     */
    private void getclassnotesforleave(final String Cls_Id, final String Cls_Div_Id, final String classnotesdate, final String Std_Id) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetDateleavenotesApi api = retrofit.create(GetDateleavenotesApi.class);
        Call<BirthdayImageResponse> call = api.authenticate(Cls_Id, Cls_Div_Id, classnotesdate, Std_Id);
        call.enqueue(new Callback<BirthdayImageResponse>() {
            @Override
            public void onResponse(Call<BirthdayImageResponse> call, Response<BirthdayImageResponse> response) {
                loading.dismiss();
                BirthdayImageResponse bir = response.body();
                // Null body or null notes array gives the "No classnotes" toast and keeps the
                // previous list.
                if (bir == null || bir.getDatewiseclassnotes() == null) {
                    Toast.makeText(getApplicationContext(), "No classnotes", Toast.LENGTH_SHORT).show();
                    return;
                }
                data = new ArrayList<>(Arrays.asList(bir.getDatewiseclassnotes()));
                if (data != null && data.size() > 0) {
                    adapter = new DatewiseClassnotesadapter(data);
                    lst_classnotesdatewise.setAdapter(adapter);
                    // Made visible again because a "Present", "Absent" or "Holiday" result for an
                    // earlier date sets this same view to GONE.
                    lst_classnotesdatewise.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(getApplicationContext(), "No classnotes", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BirthdayImageResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudyClassnotes.this,"Something went wrong",Toast.LENGTH_LONG).show();
            }
        });
    }


    //api for leave classnotes date wise
    private GetDatewiseclassnotesApi getInterfaceService() {
        final Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return restAdapter.create(GetDatewiseclassnotesApi.class);
    }


    //today classnotes adapter
    private class Classnotesadapter extends BaseAdapter {

        private ArrayList<AttendancePojo> data;
        private LayoutInflater inflater = null;

        public Classnotesadapter(ArrayList<AttendancePojo> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Row count is the list size passed in; the list is not changed after construction.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the items carry no numeric key used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The inflater is fetched once from the activity and kept for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) StudyClassnotes.this.getLayoutInflater();
            // A recycled row is reused as is; its child views are looked up again on each call and
            // overwritten below.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.classnotes_list, null, true);

            TextView tvid = (TextView) convertView.findViewById(R.id.tv_classnotesid);
            TextView tv_date = (TextView) convertView.findViewById(R.id.tv_classnotes_date);
            TextView tv_tchname = (TextView) convertView.findViewById(R.id.tv_classnote_tchname);
            TextView tv_subname = (TextView) convertView.findViewById(R.id.tv_classnote_subname);
            TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_classnote_desc);
            TextView tv_attach = (TextView) convertView.findViewById(R.id.tv_classnote_attach);
            ImageButton img_btn = (ImageButton) convertView.findViewById(R.id.imgbtn_classnotedownload);

            AttendancePojo token = data.get(position);

            tvid.setText(token.getAct_Sch_Id());
            tv_date.setText(token.getDate_From());
            tv_tchname.setText(token.getTeacherName());
            tv_subname.setText(token.getSub_Name());
            tv_attach.setText(token.getAttachment_Path());
            // The description view shows the Act_Remark field of the item.
            tv_desc.setText(token.getAct_Remark());
            // A new listener is set on every bind, so a recycled row's button always refers to the
            // position now shown.
            img_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read again from the list at click time rather than from the
                    // bound view.
                    String attach1 = data.get(position).getAttachment_Path();
                    // Any exception from parsing the path or starting the viewer, such as no app
                    // able to open it, gives the same "No Attachment" toast.
                    try {
                        if (attach1 == null || attach1.equals("")) {
                            Toast.makeText(StudyClassnotes.this, "No Attachment", Toast.LENGTH_LONG).show();
                        } else {
                            if (!usertype.equals("") && usertype.equals("Parent")) {
                                // The attachment path is handed to the system as a URI, so any app
                                // registered for ACTION_VIEW on that kind of URI may open it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attach1));
                                startActivity(intent);

                                // The click is recorded only by changing the tracker's client id;
                                // no hit is sent from this handler.
                                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Parent Downloaded the classnotes ");
                            }
                            if (!stype.equals("") && stype.equals("Student")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attach1));
                                startActivity(intent);

                                mTracker.setClientId(Std_Id1 + "  Click event : Student Downloaded the classnotes ");
                            }


                        }

                    } catch (Exception e) {
                        Toast.makeText(StudyClassnotes.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }
                }
            });
            return convertView;
        }
    }


    //datewise classnotes adapter
    private class DatewiseClassnotesadapter extends BaseAdapter {

        private ArrayList<AttendancePojo> data;
        private LayoutInflater inflater = null;

        public DatewiseClassnotesadapter(ArrayList<AttendancePojo> data) {
            this.data = data;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Lazily fetches and keeps the activity's inflater, as in the other adapter.
            if (inflater == null)
                inflater = (LayoutInflater) StudyClassnotes.this.getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.classnotes_list, null, true);

            TextView tvid = (TextView) convertView.findViewById(R.id.tv_classnotesid);
            TextView tv_date = (TextView) convertView.findViewById(R.id.tv_classnotes_date);
            TextView tv_tchname = (TextView) convertView.findViewById(R.id.tv_classnote_tchname);
            TextView tv_subname = (TextView) convertView.findViewById(R.id.tv_classnote_subname);
            TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_classnote_desc);
            TextView tv_attach = (TextView) convertView.findViewById(R.id.tv_classnote_attach);
            ImageButton img_btn = (ImageButton) convertView.findViewById(R.id.imgbtn_classnotedownload);

            // Each row binds the item at its position; getCount keeps the position inside the
            // list.
            AttendancePojo token = data.get(position);

            tvid.setText(token.getAct_Sch_Id());
            tv_date.setText(token.getDate_From());
            tv_tchname.setText(token.getTeacherName());
            tv_subname.setText(token.getSub_Name());
            tv_attach.setText(token.getAttachment_Path());
            tv_desc.setText(token.getAct_Remark());
            // Rebound on every getView so a recycled row opens the attachment of the item it now
            // shows.
            img_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String attach1 = data.get(position).getAttachment_Path();

                    try {
                        // A null or empty path shows "No Attachment"; otherwise each matching user
                        // type starts its own ACTION_VIEW intent.
                        if (attach1 == null || attach1.equals("")) {
                            Toast.makeText(StudyClassnotes.this, "No Attachment", Toast.LENGTH_LONG).show();
                        } else {
                            if (!usertype.equals("") && usertype.equals("Parent")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attach1));
                                startActivity(intent);
                                mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Parent Downloaded the classnotes ");
                            }
                            if (!stype.equals("") && stype.equals("Student")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attach1));
                                startActivity(intent);

                                // The student branch builds the client id from Std_Id1, and the
                                // parent branch from User_Id and Std_Id.
                                mTracker.setClientId(Std_Id1 + "  Click event : Student Downloaded the classnotes ");
                            }
                        }

                    } catch (Exception e) {
                        Toast.makeText(StudyClassnotes.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }

                }
            });
            return convertView;
        }
    }


}
