/*
 * Shows a pupil's classwork entries in a list. It first loads all of them, then only those for a
 * date picked from the action-bar calendar. onCreate reads the parent and student sessions once
 * into fields, and then calls getallclasswork with the class, division and student ids of
 * whichever session carries the Parent or Student user type. Picking a date writes it into
 * tv_classworkdate, whose text watcher then calls getdatewiseclasswork with the same ids. Each
 * reply replaces the studyclasswork list and sets a fresh StudyClassworkadapter on the ListView
 * from the Retrofit callback, and onResume reports a screen view to the analytics tracker.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassworkApi;
import com.renvenia.school.airsonenglishschool.api.GetClassworkDatewiseApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;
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

public class StudyClasswork extends AppCompatActivity {

    private ProgressDialog pdialog;
    private StudyClassworkadapter adapter;
    /**
     * Rows currently shown; each successful fetch replaces this list rather than appending to it.
     */
    private ArrayList<AttendancePojo> studyclasswork;
    ListView lst_study_classwork;
    /**
     * Text of tv_classworkdate at its last change, in dd/M/yyyy form when it comes from the
     * picker; sent as the date parameter of the date-wise request.
     */
    String classworkdate;
    EditText tv_classworkdate;
    ParentSession session;
    /**
     * Class and division of the parent's student, read from StudentDetails and used only when the
     * parent session's type is Parent.
     */
    String Cls_Id,Cls_Div_Id;
    StudentDetails session2;
 String uid;
    String usertype;
    String Std_Id="";
    private Tracker mTracker;
    private static final String TAG = "StudyClasswork";
    private String name = "StudyClasswork Screen";
    StudentSession session1;
    /**
     * The same three ids taken from StudentSession, used only when that session's type is Student.
     */
    String Cls_Id1,Cls_Div_Id1;
    String sid, utype;
    String FilePath;

    /**
     * Built once in onCreate, preset to the current day, and shown only from the showcal menu
     * item.
     */
    private DatePickerDialog fromDatePickerDialog;

    private SimpleDateFormat dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_classwork);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // The cast requires the app's Application object to be a GoogleAnalyticsApplication;
        // otherwise it throws ClassCastException when the screen opens.
        mTracker = ((GoogleAnalyticsApplication)StudyClasswork.this.getApplication()).getDefaultTracker();

        // All sessions are read on every launch, and the user-type strings decide which set of ids
        // the requests use.
        session=new ParentSession(getApplicationContext());
        HashMap<String,String> user1=session.getParentDetails();
        usertype=user1.get("pusertype");
        uid=user1.get("puserid");
        session2=new StudentDetails(getApplicationContext());
        HashMap<String,String>user2=session2.getStudentDetails1();
        Cls_Id=user2.get("sdcid");
        Cls_Div_Id=user2.get("sddiv");
        Std_Id=user2.get("sduserid");

        session1=new StudentSession(getApplicationContext());
        HashMap<String,String> user=session1.getStudentDetails();
        utype=user.get("susertype");
        Cls_Id1=user.get("scid");
        Cls_Div_Id1=user.get("sdiv");
        sid=user.get("suserid");

        lst_study_classwork=(ListView)findViewById(R.id.lst_study_classwork);
        tv_classworkdate=(EditText)findViewById(R.id.tv_classworkdate);

        // The empty-string test adds nothing beyond the equality check. The student check below is
        // independent, so if both sessions hold a matching type, two requests are made and
        // whichever reply arrives last decides the list.
        if (!usertype.equals("")&& usertype.equals("Parent")) {
            getallclasswork(Cls_Id,Cls_Div_Id,Std_Id);
        }

        if (!utype.equals("")&& utype.equals("Student")) {
            getallclasswork(Cls_Id1,Cls_Div_Id1,sid);
        }



        // Day of month is zero-padded but the month is not: day 5 with monthOfYear 2 (Calendar
        // months start at 0) formats as 05/3/ followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // newDate keeps the current time of day, but only the date part reaches the
                // formatted text.
                newDate.set(year, monthOfYear, dayOfMonth);
                // setText runs the text watcher at once, so the date-wise request starts here,
                // before the field is hidden on the next line.
                tv_classworkdate.setText(dateFormatter.format(newDate.getTime()));
                // Hiding the field does not stop later setText calls from reaching the watcher, so
                // each new pick still reloads the list.
                tv_classworkdate.setVisibility(View.GONE);
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        // Reload the classwork list whenever a date is picked
        tv_classworkdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the field's text reaches this method, not only a pick, and starts
                // a request with whatever text the field holds.
                classworkdate=tv_classworkdate.getText().toString();
                if (!usertype.equals("")&& usertype.equals("Parent")) {
                    // Only the client id is set here and no hit is sent, so the value applies to
                    // the next hit this tracker sends.
                    mTracker.setClientId(uid + " " + Std_Id + " " + name + "  " + "Click event : Parent viewed classwork");
                    getdatewiseclasswork(Cls_Id,Cls_Div_Id,classworkdate,Std_Id);
                }

                // Checked separately from the parent branch, as in onCreate.
                if (!utype.equals("")&& utype.equals("Student")) {
                    mTracker.setClientId(sid + " " + name + "  " + "Click event : Student viewed classwork");
                    getdatewiseclasswork(Cls_Id1,Cls_Div_Id1,classworkdate,sid);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a screen view with the viewer's ids in the client
        // id is sent each time.
        if (!usertype.equals("")&& usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!utype.equals("")&& utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }


    /**
     * Fetches every classwork entry for one class, division and student. Each call builds a new
     * Retrofit instance against the phpfiles/ver2/ path of the school server.
     */
    private void getallclasswork(String cls_id, String cls_div_id, String std_id) {

        // The dialog is not cancelable, so the screen stays blocked until one of the two callbacks
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"","", false, false);
        //Creating a retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating an object of our api interface
        GetClassworkApi apiService = retrofit.create(GetClassworkApi.class);

        //Defining the method
        apiService.authenticate(cls_id,cls_div_id,std_id).enqueue(new Callback<BdayInboxResponse>() {

            @Override
            public void onResponse(Call<BdayInboxResponse> call, Response<BdayInboxResponse> response) {
                //Dismissing the loading progressbar
                loading.dismiss();

                // Gson builds this from the JSON; it is null when the reply has no body.
                BdayInboxResponse response1=response.body();
                // Returning here leaves whatever list is already on screen unchanged.
                if (response1 == null) {
                    Toast.makeText(StudyClasswork.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }


                // The new ArrayList keeps the reply's rows in the order the server sent them.
                studyclasswork=new ArrayList<AttendancePojo>(Arrays.asList(response1.getClasswork()));

                // A new adapter is made for each reply, and the previous one is dropped together
                // with its list.
                adapter=new StudyClassworkadapter(studyclasswork);
                lst_study_classwork.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<BdayInboxResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                // A failed request shows the same No data text as an empty body, so the user
                // cannot tell the two apart.
                Toast.makeText(StudyClasswork.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cal, menu);

        // Returning true makes the inflated menu, including the showcal calendar item, visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.showcal) {
            // Only opens the picker; the reload starts once a date is set and written into
            // tv_classworkdate.
            fromDatePickerDialog.show();
            return true;
        }

        // Items other than showcal fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Follows the same flow as getallclasswork, but calls GetClassworkDatewiseApi with the picked
     * date added. The reply is an AlbumPojo whose getDclasswork array supplies the rows.
     */
    private void getdatewiseclasswork(String cls_id, String cls_div_id,String date, String userid) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        //Creating a retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating an object of our api interface
        GetClassworkDatewiseApi apiService = retrofit.create(GetClassworkDatewiseApi.class);

        //Defining the method
        apiService.authenticate(cls_id, cls_div_id,date,userid).enqueue(new Callback<AlbumPojo>() {

            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
                //Dismissing the loading progressbar
                loading.dismiss();

                AlbumPojo response1 = response.body();
                // A missing body and a missing array are treated alike: the current list stays and
                // only a toast appears.
                if (response1 == null || response1.getDclasswork() == null) {
                    Toast.makeText(StudyClasswork.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }

                studyclasswork=new ArrayList<AttendancePojo>(Arrays.asList(response1.getDclasswork()));

                adapter=new StudyClassworkadapter(studyclasswork);
                lst_study_classwork.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(StudyClasswork.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Binds each AttendancePojo to a classwork_list row. It keeps the list it was built with, so
     * later replacement of the activity's studyclasswork field does not change an adapter already
     * set.
     */
    private class StudyClassworkadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> studyclasswork;
        public StudyClassworkadapter(ArrayList<AttendancePojo> studyclasswork) {
            this.studyclasswork=studyclasswork;
        }

        @Override
        public int getCount() {
            return studyclasswork.size();
        }

        @Override
        public Object getItem(int position) {
            return studyclasswork.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay tied to a row across reloads.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first bind and reused after that.
            if( inflater == null )
                inflater = getLayoutInflater();
            // Rows are recycled when the ListView passes convertView back, so every view below is
            // refilled for the current position.
            if( convertView == null )
                convertView = inflater.inflate(R.layout.classwork_list, null);
            TextView tv_classwork_tchname = (TextView) convertView.findViewById(R.id.tv_classwork_tchname);
            TextView tv_classwork_subname = (TextView) convertView.findViewById(R.id.tv_classwork_subname);
            TextView tv_classwork_desc = (TextView) convertView.findViewById(R.id.tv_classwork_desc);
            TextView tv_classwork_lessonno = (TextView) convertView.findViewById(R.id.tv_classwork_lessonno);
            TextView tv_classwork_date = (TextView) convertView.findViewById(R.id.tv_classwork_date);
            ImageButton imgbtn_classworkdownload = (ImageButton) convertView.findViewById(R.id.imgbtn_classworkdownload);
            // A new listener is set on every bind, so a recycled row's button refers to its
            // current position.
            imgbtn_classworkdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilePath=studyclasswork.get(position).getAttachment_Path();
                }
            });
            AttendancePojo user = studyclasswork.get(position);
            // Teacher first and last names are joined with one space; a null part shows as the
            // text null.
            tv_classwork_tchname.setText(user.getTch_FName()+" "+user.getTch_LName());
            tv_classwork_subname.setText(user.getSub_Name());
            tv_classwork_desc.setText(user.getAct_Desc());
            // The remark field fills the lesson-number view.
            tv_classwork_lessonno.setText(user.getAct_Remark());
            tv_classwork_date.setText(user.getDate_From());

            return convertView;
        }


    }
}
