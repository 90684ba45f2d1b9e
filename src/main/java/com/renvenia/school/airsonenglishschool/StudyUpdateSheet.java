/*
 * Lets a logged-in parent or student pick a date and shows the homework entries that the server
 * returns for a class, division and student on that day. onCreate reads ids from three session
 * stores and ties a date picker to the text field. The button passes the picked text, exactly as
 * formatted, to getupdatesheet, using the parent-side ids (the selected child's class) or the
 * student-side ids. getupdatesheet runs an asynchronous Retrofit call whose callback replaces the
 * list adapter and clears the date field. The adapter fills each row and opens an entry's
 * attachment URL with a view intent.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetStudyUpdateSheetApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StudyUpdateSheet extends AppCompatActivity {

    LinearLayout linear_updatesheet;
    ListView lst_studyupdtsheet;
    EditText edt_updt_date;
    Button btn_updtdate;

    /**
     * Pattern dd/M/yyyy pads the day to two digits but not the month, so the 5th of March prints
     * as 05/3/ followed by the four-digit year; this string is shown to the user and is also the
     * sheetdate the server receives.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog UpdtDatePickerDialog;
    File destinationFile;

    /**
     * usertype comes from the parent session and utype from the student session; the button and
     * the download click branch on these two independently, and neither branch runs when they hold
     * other values.
     */
    String usertype = "";
    String uid = "";
    /**
     * Cls_Id and Cls_Div_Id come from StudentDetails and are used on the parent path; Cls_Id1 and
     * Cls_Div_Id1 come from StudentSession and are used on the student path.
     */
    String Cls_Id = "", Cls_Id1 = "";
    String Cls_Div_Id = "", Cls_Div_Id1 = "";
    String utype = "";
    String sid = "";
    String Parent_Id = "";
    String Std_Id = "";
    String Tch_Id = "";
    String sheetdate;
    Date updatedate;

    /**
     * Replaced on every server answer, and set to an empty list when the body or its homework
     * array is null.
     */
    private ArrayList<AttendancePojo> updatesheetlist;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private upatesheetadapter adapter;

    private Tracker mTracker;
    private static final String TAG = "StudyUpdateSheet";
    private String name="Studies Homework Screen";
    private int STORAGE_PERMISSION_CODE=23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_update_sheet);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        linear_updatesheet = (LinearLayout) findViewById(R.id.linear_updatesheet);
        lst_studyupdtsheet = (ListView) findViewById(R.id.lst_studyupdtsheet);
        edt_updt_date = (EditText) findViewById(R.id.edt_updt_date);
        btn_updtdate = (Button) findViewById(R.id.btn_updtdate);

        //get data from session for parent
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> params = session.getParentDetails();

        usertype = params.get("pusertype");
        uid = params.get("puserid");

        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        final Calendar newCalendar = Calendar.getInstance();

        //get data from session
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> params2 = session2.getStudentDetails1();
        Cls_Id = params2.get("sdcid");
        Cls_Div_Id = params2.get("sddiv");
        Std_Id = params2.get("sduserid");

        //get data from session for student
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> params1 = session1.getStudentDetails();
        utype = params1.get("susertype");
        Cls_Id1 = params1.get("scid");
        Cls_Div_Id1 = params1.get("sdiv");
        sid = params1.get("suserid");

        // The picker opens on today's date. onDateSet receives a zero-based month, as Calendar.set
        // expects, so it is passed straight through. The formatter's M then prints it one-based;
        // only the date part of newDate is formatted, so its time of day does not matter.
        UpdtDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_updt_date.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar
                .get(Calendar.DAY_OF_MONTH));

        edt_updt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdtDatePickerDialog.show();
            }
        });

        btn_updtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetdate = edt_updt_date.getText().toString();
                // Blank or whitespace-only text stops here with a toast, and no request is sent.
                if (sheetdate.trim().length() <= 0) {
                    Toast.makeText(StudyUpdateSheet.this, "Please select proper date", Toast.LENGTH_SHORT).show();
                } else {
                    // This check and the student check below are separate, so if both sessions
                    // match, two requests are sent and whichever answer arrives last fills the
                    // list.
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        // setClientId receives a free-text string made of the user ids, the screen
                        // name and an event description.
                        mTracker.setClientId(uid + " " + Std_Id+ " " + name + "  Click event : " + "Parent viewed Update sheet datewise");

                        getupdatesheet(Cls_Id, Cls_Div_Id, sheetdate, Std_Id);
                    }

                    if (!utype.equals("") && utype.equals("Student")) {

                        mTracker.setClientId(sid + " " + name + "  Click event : " + "Student viewed Update sheet datewise");

                        getupdatesheet(Cls_Id1, Cls_Div_Id1, sheetdate, sid);
                    }
                }
                // Hides the soft keyboard using the layout's window token; any exception is
                // swallowed so the click still finishes.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(linear_updatesheet.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The sheetdate parameter shadows the field of the same name. The progress dialog cannot be
     * cancelled by the user and closes only in one of the two callbacks. A new Retrofit instance
     * is built on each call against the school server base plus phpfiles/ver2/.
     */
    private void getupdatesheet(String cls_Id, String cls_Div_Id, String sheetdate, String std_Id) {
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);

        //Creating an object of our api interface
        GetStudyUpdateSheetApi api = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetStudyUpdateSheetApi.class);

        /**
         * Calling JSON
         */
        Call<DateHomeworkResponse> call = api.authenticate(cls_Id, cls_Div_Id, sheetdate, std_Id);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {
                //Dismissing progress dialog
                loading.dismiss();

                // body() is null when the HTTP response is not successful, and that case is
                // handled the same as an empty result.
                DateHomeworkResponse res = response.body();

                updatesheetlist = (res == null || res.getHomework() == null)
                        ? new ArrayList<AttendancePojo>()
                        : new ArrayList<AttendancePojo>(Arrays.asList(res.getHomework()));

                // A non-empty result replaces the adapter. An empty one clears the previously
                // shown list and adds a toast.
                if (updatesheetlist != null && updatesheetlist.size() > 0) {
                    adapter = new upatesheetadapter(updatesheetlist);
                    lst_studyupdtsheet.setAdapter(adapter);

                    // The field is cleared after any server answer, so the next fetch needs a
                    // fresh pick from the date picker.
                    edt_updt_date.setText("");
                } else {
                    // A null adapter removes the rows left from an earlier date.
                    lst_studyupdtsheet.setAdapter(null);
                    edt_updt_date.setText("");
                    Toast.makeText(StudyUpdateSheet.this, "No update sheet received for the day", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();

                // On a network or conversion failure the previous list and the date text are both
                // left in place, so the same date can be tried again.
                Toast.makeText(StudyUpdateSheet.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps its own reference to the list it is given; a later response builds a new adapter
     * rather than changing this one.
     */
    private class upatesheetadapter extends BaseAdapter {

        private LayoutInflater inflater;

        private ArrayList<AttendancePojo> updatesheetlist;

        public upatesheetadapter(ArrayList<AttendancePojo> updatesheetlist) {
            this.updatesheetlist = updatesheetlist;
        }

        @Override
        public int getCount() {
            return updatesheetlist.size();
        }

        @Override
        public Object getItem(int position) {
            return updatesheetlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows get a new download listener on every bind; position is final, so each
         * listener reads the entry the row is bound to at that moment.
         */
        public View getView(final int position, View row, ViewGroup parent) {

            if (inflater == null) {
                inflater = getLayoutInflater();
            }
            if (row == null) {
                // With a null parent, the root layout parameters of updatesheet_list are not
                // applied during inflation.
                row = inflater.inflate(R.layout.updatesheet_list, null);
            }

            TextView tv_updatesheet = (TextView) row.findViewById(R.id.tv_updatesheet_id);

            TextView tv_updtsheet_datefrom = (TextView) row.findViewById(R.id.tv_updtsheet_datefrom);

            TextView tv_updtsheet_dateto = (TextView) row.findViewById(R.id.tv_updtsheet_dateto);

            TextView tv_updtsheet_desc = (TextView) row.findViewById(R.id.tv_updtsheet_desc);

            TextView tv_updtsheet_attach = (TextView) row.findViewById(R.id.tv_updtsheet_attach);

            ImageButton imgbtn_updtsheetdownload = (ImageButton) row.findViewById(R.id.imgbtn_updtsheetdownload);

            imgbtn_updtsheetdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url = updatesheetlist.get(position).getAttachment_Path();

                    Intent intent = null;
                    // A null or empty attachment path shows a toast instead of opening anything.
                    if (url == null || url.equals("")) {
                        Toast.makeText(StudyUpdateSheet.this, "No Attachment", Toast.LENGTH_LONG).show();
                    } else {

                        if (!usertype.equals("") && usertype.equals("Parent")) {
                            // ACTION_VIEW with the parsed URL lets the system choose the app that
                            // shows or downloads the file.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);

                            //Google Analytics
                            mTracker.setClientId(uid + " " + Std_Id+ " " + name + "  Click event : " + "Parent downloaded homework");
                        }

                        if (!utype.equals("") && utype.equals("Student")) {

                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            //Google Analytics
                            mTracker.setClientId(sid + " " + name + "  Click event : " + "Student downloaded homework");
                        }
                    }
                }
            });

            AttendancePojo listvalues = updatesheetlist.get(position);

            // String concatenation prints a null first or last name as the word null.
            tv_updatesheet.setText(listvalues.getTch_FName() + " " + listvalues.getTch_LName());
            tv_updtsheet_desc.setText(listvalues.getAct_Desc());
            tv_updtsheet_datefrom.setText(listvalues.getDate_From());
            tv_updtsheet_dateto.setText(listvalues.getDate_To());

            return row;
        }
    }
}
