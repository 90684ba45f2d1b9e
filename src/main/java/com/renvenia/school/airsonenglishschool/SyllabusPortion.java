/*
 * Shows a class's syllabus entries for one term and lets the user open the first attachment among
 * them. onCreate reads a page name and ids from the launching intent, ids from the parent,
 * selected-child and student sessions, and the term extra. It then picks which class, division and
 * student ids to pass to getsyllabusdetails. That method queues a Retrofit request, and its
 * callback fills the shared syllabus and filepath fields and binds the rows through
 * syllabusadapter. The download button reads filepath, so what it opens depends on the most recent
 * reply that arrived.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.SyllabusApi;
import com.renvenia.school.airsonenglishschool.pojo.Syllabus;
import com.renvenia.school.airsonenglishschool.pojo.Syllabusresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyllabusPortion extends AppCompatActivity {
    private static final String TAG = "SyllabusPortion";
    private ListView lst_viewsyllabus;
    private syllabusadapter adapter;
    /**
     * Rows of the latest successful reply; replaced on each fetch and handed to the adapter.
     */
    private ArrayList<Syllabus> syllabus;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * usertype comes from ParentSession and utype from StudentSession; each is tested in its own
     * if, so either or both can start a fetch.
     */
    String usertype,utype;
    /**
     * Plain and 1-suffixed ids come from different sessions: Cls_Id, Cls_Div_Id and Std_Id1 are
     * read from StudentDetails, while Cls_Id1, Cls_Div_Id1 and Std_Id are read from
     * StudentSession.
     */
    String Cls_Id1;
    String Std_Id1 = "";
    String Cls_Div_Id1 = "";
    String Cls_Id = "";
    String Std_Id = "";
    String Cls_Div_Id = "";
    String Term;
    Button imgbtn_syllabusdownload;
    /**
     * Values from the launching intent's extras; when key_pagename is Notification, these ids
     * replace the session ids in the request.
     */
    String Pagename = null;
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    File destinationFile;
    /**
     * Intent extra keys; KEY_SYLL_TERM names the term extra that onCreate reads and sends with the
     * request.
     */
    public static final String KEY_TCH_FNAME = "key_tch_fname";
    public static final String KEY_TCH_LNAME = "key_tch_lname";
    public static final String KEY_SUBNAME = "key_sub_name";
    public static final String KEY_SYLL_TERM = "key_syll_term";
    public static final String KEY_SYLL_DESC = "key_syll_desc";
    public static final String KEY_LESSION = "key_lession";
    public static final String KEY_LESSION_NO = "key_lession_no";
    public static final String KEY_QUESTION_NO = "key_question_no";

    Intent intent;

    private Tracker mTracker;
    private String name = "Syllabus Portion Screen";
    /**
     * Attachment path of the first row that has one; set in the fetch callback and opened by the
     * download button.
     */
    String filepath;
    ConnectionDetector cd;
    String User_Id = "";
    private int STORAGE_PERMISSION_CODE = 23;

    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_portion);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_syllabus_home);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();

        getIntent();
        Bundle extras = getIntent().getExtras();
        // Missing extras default to empty strings, so a launch without key_pagename takes the
        // session-id branch below.
        Pagename = extras.getString("key_pagename", "");
        Intent_ClsId = extras.getString("key_clsid", "");
        Intent_DivId = extras.getString("key_cls_div_id", "");
        Intent_StdId = extras.getString("key_stdid", "");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> users2 = session2.getStudentDetails1();
        Cls_Id = users2.get("sdcid");
        Std_Id1 = users2.get("sduserid");
        Cls_Div_Id = users2.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> users1 = session1.getStudentDetails();
        utype = users1.get("susertype");
        Cls_Id1 = users1.get("scid");
        Std_Id = users1.get("suserid");
        Cls_Div_Id1 = users1.get("sdiv");

        lst_viewsyllabus = (ListView) findViewById(R.id.lst_viewsyllabus);
        imgbtn_syllabusdownload = (Button) findViewById(R.id.imgbtn_syllabusdownload);

        intent = getIntent();
        Term = intent.getStringExtra(KEY_SYLL_TERM);

        // There are three outcomes: a Notification launch uses the intent ids, an empty page name
        // uses the session ids, and any other page name sends no request. Because the parent and
        // student checks are separate ifs, two requests go out when both sessions hold their type,
        // and the later reply sets the list.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                if (!usertype.equals("") && usertype.equals("Parent")) {
                    getsyllabusdetails(Intent_ClsId, Term, Intent_DivId, Intent_StdId);
                }
                if (!utype.equals("") && utype.equals("Student")) {
                    getsyllabusdetails(Intent_ClsId, Term, Intent_DivId, Intent_StdId);
                }
            }
        }else
        {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                // A parent's request uses the child stored in StudentDetails; a student's request
                // uses the student's own StudentSession ids.
                getsyllabusdetails(Cls_Id, Term, Cls_Div_Id, Std_Id1);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                getsyllabusdetails(Cls_Id1, Term, Cls_Div_Id1, Std_Id);
            }
        }

        /* This is basically used for viewing the attachment of syllabus file*/
        imgbtn_syllabusdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // filepath is set when a reply fills the list, so it stays null until then.
                    if (filepath == null || filepath.equals("")) {
                        Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                    } else {
                        // Opens the path as a URI with ACTION_VIEW, so the system picks the
                        // viewer; if no app handles it, startActivity throws and the catch shows
                        // the same toast.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filepath));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            // The client id joins the ids and screen name with spaces; for example, User_Id 7 and
            // Std_Id1 12 give "7 12 Syllabus Portion Screen". Students get only their own id and
            // the name.
            mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /* This method is used to fetch the syllabus details from Server */
    private void getsyllabusdetails(String CId, String Term, String CDId, String SId) {
        // The dialog is not cancelable, so it stays up until one of the two callbacks dismisses
        // it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        //Creating a rest adapter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SyllabusApi api = retrofit.create(SyllabusApi.class);

        // The ids and term go to SyllabusApi in this order: class, term, division, student. The
        // call is queued, so onCreate returns before any reply comes back.
        Call<Syllabusresponse> call = api.authenticate(CId, Term, CDId, SId);
        call.enqueue(new Callback<Syllabusresponse>() {
            @Override
            public void onResponse(Call<Syllabusresponse> call, Response<Syllabusresponse> response) {
                loading.dismiss();
                Syllabusresponse jsonresponse = response.body();
                // A null body or null syllabus array ends here with a toast, leaving the list,
                // adapter and filepath as they were.
                if (jsonresponse == null || jsonresponse.getSyllabus() == null) {
                    Toast.makeText(SyllabusPortion.this, "Unable to fetch data", Toast.LENGTH_LONG).show();
                    return;
                }
                syllabus = new ArrayList<Syllabus>(Arrays.asList(jsonresponse.getSyllabus()));
                // The download button opens the first attachment among the reply's rows, whichever
                // rows are drawn.
                filepath = null;
                // Keeps the first non-empty path: for paths null, "", a.pdf, b.pdf, the loop sets
                // null, then "", then a.pdf, and skips b.pdf.
                for (Syllabus row : syllabus) {
                    if (filepath == null || filepath.equals("")) {
                        filepath = row.getAttachment_Path();
                    }
                }
                // An empty reply hides the download button instead of binding an adapter; a
                // non-empty reply replaces any adapter set by an earlier reply.
                if (syllabus.size() > 0) {
                    adapter = new syllabusadapter(syllabus);
                    lst_viewsyllabus.setAdapter(adapter);
                } else {
                    imgbtn_syllabusdownload.setVisibility(View.GONE);
                    Toast.makeText(SyllabusPortion.this, "No data", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Syllabusresponse> call, Throwable t) {
                // On failure the dialog is closed and a message is shown.
                loading.dismiss();
                call.cancel();
                Toast.makeText(SyllabusPortion.this, "Unable to fetch data, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

        /**
         * Binds each Syllabus to a syllabus_list row.
         */
        private class syllabusadapter extends BaseAdapter {
            private LayoutInflater inflater;
            /**
             * Holds the same list object the callback built, and rows read it by position.
             */
            private ArrayList<Syllabus> syllabus;

            public syllabusadapter(ArrayList<Syllabus> syllabus) {
                this.syllabus = syllabus;
            }

            @Override
            public int getCount() {
                return syllabus.size();
            }

            @Override
            public Object getItem(int i) {
                return syllabus.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // The inflater is fetched once on first use. A recycled row view is reused, and
                // all seven text views are rewritten below, so no text carries over from another
                // row.
                if (inflater == null)
                    inflater = getLayoutInflater();
                if (view == null)
                    view = inflater.inflate(R.layout.syllabus_list, null);
                TextView tv_syll_teachername = (TextView) view.findViewById(R.id.tv_syll_teachername);
                TextView tv_syllabus_id = (TextView) view.findViewById(R.id.tv_syllabus_id);
                TextView tv_syll_subname = (TextView) view.findViewById(R.id.tv_syll_subname);
                TextView tv_syll_desc = (TextView) view.findViewById(R.id.tv_syll_desc);
                TextView tv_syll_lession = (TextView) view.findViewById(R.id.tv_syll_lession);
                TextView tv_syll_lessionno = (TextView) view.findViewById(R.id.tv_syll_lessionno);
                TextView tv_syll_questno = (TextView) view.findViewById(R.id.tv_syll_questno);

                Syllabus syll = syllabus.get(i);
                // The teacher name is the first and last names joined by a single space.
                tv_syll_teachername.setText(syll.getTch_FName() + " " + syll.getTch_LName());
                tv_syll_subname.setText(syll.getSub_Name());
                tv_syll_desc.setText(syll.getSyllabus_Desc());
                tv_syll_lession.setText(syll.getSub_Lession());
                tv_syll_lessionno.setText(syll.getSub_Lession_No());
                tv_syll_questno.setText(syll.getQuestion_No());
                tv_syllabus_id.setText(syll.getCls_Sylb_Id());
                return view;
            }
        }
}
