/*
 * Shows today's classwork for one student as a list, with an attachment button on each row.
 * onCreate reads the parent session, the selected-student details and the logged-in student
 * session. It then reads the intent extras to decide which class, division and student ids to
 * request. gettpodayclasswork sends that request through Retrofit and, when a body comes back,
 * wraps its array in a list and installs a new Classworkadapter on the ListView. The adapter fills
 * in teacher, subject, description, remark and date on each row and opens an external web page for
 * the attachment. onResume sends a screen-view hit under whichever user type is set.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetTodayClassworkApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.TodayClassworkResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayClasswork extends AppCompatActivity {
private static final String TAG = TodayClasswork.class.getSimpleName();

    private ArrayList<AttendancePojo> todayclasswork;
    private Classworkadapter adapter;
    ListView lst_today_classwork;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;


    /**
     * Cls_Id, Cls_Div_Id and Std_Id come from StudentDetails and serve parents, while the ...1 ids
     * and sid come from StudentSession and serve students; usertype and utype, read from the
     * parent and student sessions, decide which set is used.
     */
    String Cls_Id="",Cls_Div_Id="", Cls_Id1="", Cls_Div_Id1="", Std_Id="", utype, usertype, uid, sid ;
    /**
     * Pagename and Pagename1 hold the caller's screen marker from the extras, the Intent_ ids are
     * used only on the notification path, and FilePath is overwritten by each download click.
     */
    String Pagename=null, Pagename1=null, Intent_ClsId=null, Intent_DivId=null, Intent_StdId=null, FilePath;


    private Tracker mTracker;
    /**
     * Sent to the tracker as the screen name and also appended to the client id string.
     */
    private String name = "Today Classwork Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_classwork);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //----------------Google--Analytics-------------------------------------------------------------
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        lst_today_classwork = (ListView) findViewById(R.id.lst_today_classwork);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails = session2.getStudentDetails1();
        Cls_Id = studentdetails.get("sdcid");
        Cls_Div_Id = studentdetails.get("sddiv");
        Std_Id = studentdetails.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        sid = student.get("suserid");

        // getString with a "" default turns any missing key into an empty string, so an absent
        // extra matches no branch below and starts no request.
        Bundle bundle = getIntent().getExtras();
        Pagename1 = bundle.getString("key_todayhome","");
        Pagename = bundle.getString("key_notification","");
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");

        // A notification launch requests with the ids carried in the intent rather than the ones
        // stored in the sessions.
        if(!Pagename.equals("") && Pagename.equals("Notification")){
            gettpodayclasswork(Intent_ClsId, Intent_DivId,Intent_StdId);
        }
        // Each matching branch below starts its own request; when more than one matches, the list
        // shows whichever response arrives last, since every response replaces the adapter.
        if(!Pagename1.equals("") && Pagename1.equals("TodayHome")){
            // Parents request for the child stored in StudentDetails, students for their own
            // session ids.
            if (!usertype.equals("") && usertype.equals("Parent")) {
                gettpodayclasswork(Cls_Id, Cls_Div_Id, Std_Id);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                gettpodayclasswork(Cls_Id1, Cls_Div_Id1, sid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a parent the client id joins parent id, student id and screen name, e.g. uid 12 and
        // Std_Id 40 give "12 40 Today Classwork Screen".
        if (!usertype.equals("") && usertype.equals("Parent")) {
            //-----------------Classwork--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Students are tracked under their own id and the screen name only.
        if (!utype.equals("") && utype.equals("Student")) {
            //-----------------Classwork--Screen---------------------------------------------------------------
            mTracker.setScreenName(name);
            mTracker.setClientId(sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Builds a new Retrofit client for each call, and the request runs asynchronously, so this
     * returns before the list is filled.
     */
    private void gettpodayclasswork(String clsid, String divid, String stdid){
        // The dialog cannot be cancelled by the user and is dismissed in both callbacks, so every
        // outcome of the request clears it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        // The base URL ends in "/", as Retrofit requires for relative endpoint paths.
        final String classworkurl = ApiUtils.schoolServer() + "phpfiles/ver2/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(classworkurl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetTodayClassworkApi service = retrofit.create(GetTodayClassworkApi.class);
        Call<TodayClassworkResponse> call = service.authenticate(clsid, divid, stdid);

        // Retrofit delivers these callbacks on the Android main thread, which lets them touch the
        // dialog, toast and ListView directly.
        call.enqueue(new Callback<TodayClassworkResponse>() {
            @Override
            public void onResponse(Call<TodayClassworkResponse> call, Response<TodayClassworkResponse> response) {
                loading.dismiss();
                TodayClassworkResponse loginResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx status, is reported as "No data"
                // and leaves any current list in place.
                if (loginResponse == null) {
                    Toast.makeText(TodayClasswork.this, "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the response array into a new list owned by the adapter; a zero-length
                // array gives an empty ListView.
                todayclasswork = new ArrayList<AttendancePojo>(Arrays.asList(loginResponse.getTclasswork()));
                adapter = new Classworkadapter(todayclasswork);
                lst_today_classwork.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<TodayClassworkResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(TodayClasswork.this, "No data", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Adapter over a fixed snapshot of one response list; item ids are just positions.
     */
    private class Classworkadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> todayclasswork;

        public Classworkadapter(ArrayList<AttendancePojo> classwork) {
            super();
            this.todayclasswork = classwork;
        }

        @Override
        public int getCount() {
            return todayclasswork.size();
        }

        @Override
        public Object getItem(int position) {
            return todayclasswork.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched from the activity on the first bind and reused afterwards.
            if (inflater == null) {
                inflater = (LayoutInflater) getLayoutInflater();
            }
            // Only new rows are inflated and recycled views keep their old content, so every field
            // below must be set again on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.classwork_list, null);
            }
            TextView tv_classwork_tchname = (TextView) convertView.findViewById(R.id.tv_classwork_tchname);
            TextView tv_classwork_subname = (TextView) convertView.findViewById(R.id.tv_classwork_subname);
            TextView tv_classwork_desc = (TextView) convertView.findViewById(R.id.tv_classwork_desc);
            TextView tv_classwork_lessonno = (TextView) convertView.findViewById(R.id.tv_classwork_lessonno);
            TextView tv_classwork_date = (TextView) convertView.findViewById(R.id.tv_classwork_date);
            ImageButton imgbtn_ClassworkDownload = (ImageButton) convertView.findViewById(R.id.imgbtn_classworkdownload);

            // The listener is replaced on every bind so that the captured position matches the row
            // currently shown in a recycled view.
            imgbtn_ClassworkDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read at click time from the adapter's list and stored in the
                    // activity field that the URL below uses.
                    FilePath = todayclasswork.get(position).getAttachment_Path();

                    // The attachment page opens in an external viewer through ACTION_VIEW, with
                    // the path and user id concatenated directly into the query string; parents
                    // pass uid, students pass sid.
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        //-----------------Parent Download classwork Event -------------------------------------------------------------------------------
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://school-portal.example/PagesParentApp/Today-ClassNotes.aspx?FilePath=" + FilePath + "&UserId=" + uid + "&PageName=Classwork"));
                        startActivity(intent);
                        mTracker.setClientId(uid + " " + Std_Id + " " + name + "  Click event : Parent downloaded classwork");
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        //-----------------Student--Download classwork Event---------------------------------------------------------------
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://school-portal.example/PagesParentApp/Today-ClassNotes.aspx?FilePath=" + FilePath + "&UserId=" + sid + "&PageName=Classwork"));
                        startActivity(intent);
                        mTracker.setClientId(sid + " " + name + "  Click event : Parent downloaded classwork");
                    }

                }
            });

            AttendancePojo classwork = todayclasswork.get(position);
            // The full teacher name is first and last name joined by one space.
            tv_classwork_tchname.setText(classwork.getTch_FName() + " " + classwork.getTch_LName());
            tv_classwork_subname.setText(classwork.getSub_Name());
            tv_classwork_desc.setText(classwork.getAct_Desc());
            // The lesson-number field shows the activity remark.
            tv_classwork_lessonno.setText(classwork.getAct_Remark());
            tv_classwork_date.setText(classwork.getDate_From());
            return convertView;
        }

    }
}
