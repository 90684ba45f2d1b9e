/*
 * Shows a student's update sheets. On opening, it fetches the current sheets from the school
 * server; a date picker and a button fetch one chosen day's sheets into a second list. Who is
 * asking comes from three session stores: the parent session gives the parent's type and id, the
 * student details give the child a parent follows, and the student session gives a logged-in
 * student's class, division and id. Intent extras choose the start-up fetch. Both fetches build a
 * Retrofit client, block with a progress dialog and fill one of two list adapters that share a row
 * layout, whose button opens the row's attachment.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetStudyUpdateSheetApi;
import com.renvenia.school.airsonenglishschool.api.TodayUpdateSheetApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
import com.renvenia.school.airsonenglishschool.pojo.TodayClassTTresponse;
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
 * Each analytics action tags the tracker with a client id built from the ids below plus the screen
 * name.
 */
public class TodayUpdateSheet extends AppCompatActivity {
    private static final String TAG = "TodayUpdateSheet";
    ConnectionDetector cd;
    StudentSession session1;
    StudentDetails session2;
    ParentSession session;
    private Tracker mTracker;
    private DatePickerDialog UpdtDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    File destinationFile;
    String FilePath;
    EditText edt_todayupdt_date;
    /**
     * uid and usertype come from the parent session, utype and sid from the student session;
     * sheetdate holds the date box text at the moment the fetch button is pressed.
     */
    String uid, usertype, utype, sid, sheetdate;
    private ListView lst_todayupdtsheet, lst_today_updtsheet;
    Button btn_todayupdtdate;
    TextView tv_myremarks;
    private ArrayList<AttendancePojo> updatesheetlist;
    private Datewiseupatesheetadapter adapter1;
    private ArrayList<AttendancePojo> todayupdatesheet;
    private Updatesheetadapter adapter;

    /**
     * The fields without a suffix describe the child a parent follows, the ones ending in 1 a
     * logged-in student; the empty defaults are replaced by map lookups in onCreate.
     */
    String Cls_Id = "", Cls_Div_Id = "", Std_Id = "", Cls_Id1 = "", Cls_Div_Id1 = "";
    /**
     * Filled from intent extras in onCreate, where each gets the extra's value or an empty string
     * when the key is absent.
     */
    String Pagename = null, Pagename1 = null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;
    String imglink;

    //you can change the name according to you
    private String name = "Today UpdateSheet Screen";
    private int STORAGE_PERMISSION_CODE = 23;

    // flag for Internet connection status
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_update_sheet);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //background drawablecolor
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        //Toolbar Text color
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //Toolbar Title Name
        setTitle(R.string.title_activity_today_update_sheet);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();

        lst_today_updtsheet = (ListView) findViewById(R.id.lst_today_updtsheet);
        edt_todayupdt_date = (EditText) findViewById(R.id.edt_todayupdt_date);
        btn_todayupdtdate = (Button) findViewById(R.id.btn_todayupdtdate);
        lst_todayupdtsheet = (ListView) findViewById(R.id.lst_todayupdtsheet);
        tv_myremarks = (TextView) findViewById(R.id.tv_myremarks);

        // dd pads the day to two digits while M leaves the month unpadded, so day 9 of month 3 is
        // written 09/3/ followed by the four-digit year; this text is what the server receives as
        // the sheet date.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        // Used only to open the picker on the current day.
        Calendar newCalendar = Calendar.getInstance();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> parent1 = session2.getStudentDetails1();
        Cls_Id = parent1.get("sdcid");
        Cls_Div_Id = parent1.get("sddiv");
        Std_Id = parent1.get("sduserid");


        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        sid = student.get("suserid");


        // The picker writes the chosen day into the date box in dateFormatter's pattern;
        // monthOfYear is zero-based like Calendar.MONTH, so it goes straight into set without
        // adjustment.
        UpdtDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_todayupdt_date.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        edt_todayupdt_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UpdtDatePickerDialog.show();

            }
        });


        getIntent();

        // getExtras returns null when the starting intent carries no extras, so callers need to
        // pass at least one; each getString then falls back to an empty string for a missing key.
        Bundle b = getIntent().getExtras();
        Pagename1 = b.getString("key_todayhome", "");
        Pagename = b.getString("key_notification", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_DivId = b.getString("key_divid", "");
        Intent_StdId = b.getString("key_stdid", "");

        // A notification start uses the class, division and student ids carried in the intent
        // rather than any session, so the sheet shown is the one the notification names.
        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            getupdatesheet(Intent_ClsId, Intent_DivId, Intent_StdId);
        }

        // The study-home start picks ids by role; the two checks are independent, so if both
        // sessions hold a role both fetches run and the later response fills the same list.
        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getupdatesheet(Cls_Id, Cls_Div_Id, Std_Id);
            }

            if (!utype.equals("") && utype.equals("Student")) {
                getupdatesheet(Cls_Id1, Cls_Div_Id1, sid);
            }

        }


        btn_todayupdtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the last value the picker wrote is used.
                sheetdate = edt_todayupdt_date.getText().toString();

                // A blank box only shows a toast; with both roles set, two dated requests run and
                // the later response wins the list.
                if (sheetdate.trim().length() > 0) {

                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        // The client id stays on the tracker until onResume or another click
                        // replaces it, so it tags hits sent after this point.
                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent viewed Update sheet datewise");
                        getupdatesheetdatewise(Cls_Id, Cls_Div_Id, sheetdate, Std_Id);
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        mTracker.setClientId(sid + " " + name + "  Click event : Student viewed Update sheet datewise");
                        getupdatesheetdatewise(Cls_Id1, Cls_Div_Id1, sheetdate, sid);

                    }
                } else {
                    Toast.makeText(TodayUpdateSheet.this, "Please select proper date", Toast.LENGTH_SHORT).show();
                }
                // The keyboard is hidden after every press, valid or not, and any failure doing so
                // is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });


    }

    /**
     * Fetches one day's sheets and shows them in lst_todayupdtsheet, hiding the start-up list
     * either way so only dated results remain; the date box is cleared on both success and an
     * empty answer, so a new day must be picked before the next press.
     */
    private void getupdatesheetdatewise(String clsid, String clsdiv, String sheetdt, final String id) {
        // The dialog cannot be cancelled by the user; both callbacks dismiss it first.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false,
                false);
        // A new client is built on every call, pointing at the school server plus the
        // phpfiles/ver2/ path, with Gson mapping the JSON body onto the response class.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetStudyUpdateSheetApi api = adapter.create(GetStudyUpdateSheetApi.class);


        // Arguments go in the order class, division, date, user id, matching the interface method.
        final Call<DateHomeworkResponse> resultUser1 = api.authenticate(clsid, clsdiv, sheetdt, id);
        resultUser1.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {
                loading.dismiss();

                // body() is null for a non-2xx response and getHomework may also be null; both
                // collapse into an empty list, so the else branch handles them like a day with no
                // sheets.
                DateHomeworkResponse dateHomeworkResponse = response.body();
                updatesheetlist = (dateHomeworkResponse != null && dateHomeworkResponse.getHomework() != null)
                        ? new ArrayList<AttendancePojo>(Arrays.asList(dateHomeworkResponse.getHomework()))
                        : new ArrayList<AttendancePojo>();
                if (updatesheetlist != null && updatesheetlist.size() > 0) {
                    adapter1 = new Datewiseupatesheetadapter(updatesheetlist);
                    lst_todayupdtsheet.setAdapter(adapter1);
                    edt_todayupdt_date.setText("");
                    lst_today_updtsheet.setVisibility(View.GONE);
                } else {
                    // Clearing the adapter removes rows of an earlier date so they are not read as
                    // this day's.
                    lst_todayupdtsheet.setAdapter(null);
                    lst_today_updtsheet.setVisibility(View.GONE);
                    edt_todayupdt_date.setText("");
                    Toast.makeText(TodayUpdateSheet.this, "No update sheet received for the day", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                // Network or conversion failures land here and leave both lists as they were.
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayUpdateSheet.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The two role checks are independent: with both roles set, two hits are sent, each tagged
        // with its own client id.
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
     * Fetches the current sheets for the given class, division and user id into
     * lst_today_updtsheet; an empty answer shows a message in tv_myremarks instead, and the dated
     * list is not touched.
     */
    private void getupdatesheet(String clsid, String clsdiv, final String id) {


        // Empty title and message, so only the spinner shows.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false,
                false);
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        TodayUpdateSheetApi api = adapter.create(TodayUpdateSheetApi.class);


        final Call<TodayClassTTresponse> resultUser1 = api.authenticate(clsid, clsdiv, id);
        resultUser1.enqueue(new Callback<TodayClassTTresponse>() {
            @Override
            public void onResponse(Call<TodayClassTTresponse> call, Response<TodayClassTTresponse> response) {
                loading.dismiss();

                // A null body or null sheet array becomes an empty list, which takes the message
                // branch.
                TodayClassTTresponse todayClassTTresponse = response.body();
                todayupdatesheet = (todayClassTTresponse != null && todayClassTTresponse.getUpdatesheet() != null)
                        ? new ArrayList<AttendancePojo>(Arrays.asList(todayClassTTresponse.getUpdatesheet()))
                        : new ArrayList<AttendancePojo>();
                if (todayupdatesheet != null && todayupdatesheet.size() > 0) {
                    tv_myremarks.setVisibility(View.GONE);
                    // The qualified name is needed because the local Retrofit variable in this
                    // method is also called adapter and would otherwise hide the field.
                    TodayUpdateSheet.this.adapter = new Updatesheetadapter(todayupdatesheet);
                    lst_today_updtsheet.setAdapter(TodayUpdateSheet.this.adapter);
                } else {
                    // The list's previous adapter, if any, is not cleared here, so earlier rows
                    // can stay under the message.
                    tv_myremarks.setVisibility(View.VISIBLE);
                    tv_myremarks.setText(R.string.updatesheetmsg);
                }

            }

            @Override
            public void onFailure(Call<TodayClassTTresponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayUpdateSheet.this, "No data", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Backs the start-up list; its own field shadows the activity field of the same name and holds
     * the list passed in.
     */
    private class Updatesheetadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> todayupdatesheet;

        private LayoutInflater inflater = null;

        public Updatesheetadapter(ArrayList<AttendancePojo> todayupdatesheet2) {
            this.todayupdatesheet = todayupdatesheet2;
        }

        @Override
        public int getCount() {
            return todayupdatesheet.size();
        }

        @Override
        public Object getItem(int position) {
            return todayupdatesheet.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // The inflater is fetched once per adapter; a row is inflated only when the ListView
            // offers no recycled one, and recycled rows get their texts and click listener
            // replaced below.
            if (inflater == null)
                inflater = (LayoutInflater) TodayUpdateSheet.this.getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.updatesheet_list, null);
            TextView tv_updatesheet_id = (TextView) convertView.findViewById(R.id.tv_updatesheet_id);
            TextView tv_updtsheet_datefrom = (TextView) convertView.findViewById(R.id.tv_updtsheet_datefrom);
            TextView tv_updtsheet_dateto = (TextView) convertView.findViewById(R.id.tv_updtsheet_dateto);
            TextView tv_updtsheet_desc = (TextView) convertView.findViewById(R.id.tv_updtsheet_desc);
            TextView tv_updtsheet_attach = (TextView) convertView.findViewById(R.id.tv_updtsheet_attach);

            ImageButton imgbtn_updtsheetdownload = (ImageButton) convertView.findViewById(R.id.imgbtn_updtsheetdownload);
            // The listener captures position, so each time a recycled row is rebound it gets a
            // listener for the item it now shows.
            imgbtn_updtsheetdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at click time from this adapter's list into the activity field
                    // FilePath.
                    FilePath = todayupdatesheet.get(position).getAttachment_Path();

                    // Any exception while parsing the path or starting the viewer, such as no app
                    // able to handle the URI, is reported as No Attachment.
                    try {
                        if (!FilePath.equals("") || FilePath != null) {
                            if (!usertype.equals("") && usertype.equals("Parent")) {
                                // ACTION_VIEW hands the URL to an app that handles its scheme,
                                // which then opens or downloads the file.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(FilePath));
                                startActivity(i);
                                mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent downloaded update sheet");
                            }

                            if (!utype.equals("") && utype.equals("Student")) {
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(FilePath));
                                startActivity(intent1);

                                mTracker.setClientId(sid + " " + name + "  Click event : Student downloaded update sheet");
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(TodayUpdateSheet.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }

                }
            });

            // The teacher's first and last names are joined with a space; the from and to dates
            // are shown as the server sent them.
            AttendancePojo todayattcho = todayupdatesheet.get(position);
            tv_updatesheet_id.setText(todayattcho.getTch_FName() + " " + todayattcho.getTch_LName());
            tv_updtsheet_desc.setText(todayattcho.getAct_Desc());
            tv_updtsheet_datefrom.setText(todayattcho.getDate_From());
            tv_updtsheet_dateto.setText(todayattcho.getDate_To());

            return convertView;
        }

    }

    /**
     * Backs the dated list with the same row layout; it checks the attachment path before opening
     * it and uses a different analytics label.
     */
    private class Datewiseupatesheetadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> updatesheetlist;

        private LayoutInflater inflater = null;

        public Datewiseupatesheetadapter(ArrayList<AttendancePojo> updatesheetlist2) {
            this.updatesheetlist = updatesheetlist2;
        }

        @Override
        public int getCount() {
            return updatesheetlist.size();
        }

        @Override
        public Object getItem(int position) {
            return updatesheetlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (inflater == null)
                inflater = (LayoutInflater) TodayUpdateSheet.this.getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.updatesheet_list, null);
            TextView tv_updatesheet_id = (TextView) convertView.findViewById(R.id.tv_updatesheet_id);
            TextView tv_updtsheet_datefrom = (TextView) convertView.findViewById(R.id.tv_updtsheet_datefrom);
            TextView tv_updtsheet_dateto = (TextView) convertView.findViewById(R.id.tv_updtsheet_dateto);
            TextView tv_updtsheet_desc = (TextView) convertView.findViewById(R.id.tv_updtsheet_desc);
            TextView tv_updtsheet_attach = (TextView) convertView.findViewById(R.id.tv_updtsheet_attach);

            ImageButton imgbtn_updtsheetdownload = (ImageButton) convertView.findViewById(R.id.imgbtn_updtsheetdownload);
            imgbtn_updtsheetdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String att_url = updatesheetlist.get(position).getAttachment_Path();

                    // A null or empty path only shows the toast; otherwise the path opens once per
                    // matching role, so with both roles set it opens twice.
                    if (att_url == null || att_url.equals("")) {
                        Toast.makeText(TodayUpdateSheet.this, "No Attachment", Toast.LENGTH_LONG).show();
                    } else {
                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(att_url));
                            startActivity(i);

                            mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent downloaded homework");

                        }

                        if (!utype.equals("") && utype.equals("Student")) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(att_url));
                            startActivity(intent1);

                            mTracker.setClientId(sid + " " + name + "  Click event : Student downloaded homework");
                        }

                    }

                }
            });

            // Same binding as the start-up rows: teacher name, description, and from and to dates
            // as sent.
            AttendancePojo todayattcho = updatesheetlist.get(position);
            tv_updatesheet_id.setText(todayattcho.getTch_FName() + " " + todayattcho.getTch_LName());
            tv_updtsheet_desc.setText(todayattcho.getAct_Desc());
            tv_updtsheet_datefrom.setText(todayattcho.getDate_From());
            tv_updtsheet_dateto.setText(todayattcho.getDate_To());

            return convertView;
        }

    }
}
