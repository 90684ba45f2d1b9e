/*
 * Lists exam activity codes with their status for one student and opens PaperPattern for the
 * tapped code. The entry mode comes from intent extras. When key_todayhome is StudyHome, the codes
 * load with the session ids and key_syllabus. When key_notification is Notification, they load
 * with the class, division and student ids and key_syllabustype from the intent. getcodes fetches
 * the codes asynchronously and installs a new exampatternadapter over the code field, which the
 * click listener also reads, so a tap indexes into the rows shown. The KEY_ constants name the
 * extras that PaperPattern reads back.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetCodeApi;
import com.renvenia.school.airsonenglishschool.pojo.Code;
import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaperPatternHome extends AppCompatActivity {
    private static final String TAG = "PaperPatternHome";
    /**
     * Fields with the 1 suffix hold the logged-in student from StudentSession, while Cls_Id,
     * Std_Id and Cls_div_id hold the parent's child from StudentDetails.
     */
    String Cls_Id1;
    /**
     * Codes from the last successful response, shared by the adapter and the click listener; the
     * field is null until the first response arrives.
     */
    private ArrayList<Code> code;
    private exampatternadapter adapter;
    String syllabustype,sid,utype;
    String Cls_Id,usertype;
    String Syllabustype1 = null;
    String Pagename = null;
    String Pagename1 = null;
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    /**
     * Extras sent to PaperPattern. KEY_ClsId has the same value as the key_clsid extra this screen
     * reads, while KEY_ClsDivId and KEY_StdId are separate from the key_divid and key_stdid extras
     * read here.
     */
    public static final String KEY_ACTSTATUS = "key_actstatus";
    public static final String KEY_ACTCODE = "key_actcode";
    public static final String KEY_Pagename = "key_pagename";
    public static final String KEY_ClsId = "key_clsid";
    public static final String KEY_ClsDivId = "key_clsdivid";
    public static final String KEY_StdId = "key_std_id";
    ListView lst_patternexamlist;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    public String Std_Id;
    String Cls_div_id1;
    String Cls_div_id;
    String uid;
    private String name = "Exam list Paper Pattern Screen";
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_pattern_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources()
                .getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_paper_pattern);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        // get user data from session
        HashMap<String, String> user = session.getParentDetails();

        usertype = user.get("pusertype");
        uid = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        // get user data from session
        HashMap<String, String> student = session2.getStudentDetails1();

        Cls_Id = student.get("sdcid");
        Std_Id = student.get("sduserid");
        Cls_div_id = student.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student1 = session1.getStudentDetails();
        utype = student1.get("susertype");
        Cls_Id1 = student1.get("scid");
        sid = student1.get("suserid");
        Cls_div_id1 = student1.get("sdiv");

        getIntent();
        // The mode and id extras default to "" so the equals checks below work when an extra is
        // absent; the two syllabus extras have no default, and each is passed to getcodes only by
        // the mode it belongs to.
        Bundle bundle = getIntent().getExtras();
        syllabustype = bundle.getString("key_syllabus");
        Syllabustype1 = bundle.getString("key_syllabustype");
        Pagename1 = bundle.getString("key_todayhome","");
        Pagename = bundle.getString("key_notification","");
        Intent_ClsId = bundle.getString("key_clsid","");
        Intent_DivId = bundle.getString("key_divid","");
        Intent_StdId = bundle.getString("key_stdid","");

        lst_patternexamlist = (ListView) findViewById(R.id.lst_patternexamlist);
        lst_patternexamlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In Notification mode the ids from the incoming intent and the page name are
                // passed on, so PaperPattern loads data for that student rather than for the
                // session one.
                if(!Pagename.equals("")) {
                    if (Pagename.equals("Notification")) {
                        Intent in = new Intent(PaperPatternHome.this, PaperPattern.class);
                        Bundle bundle = new Bundle();
                        Code code1 = code.get(position);
                        in.putExtra(KEY_ACTCODE,code1.getAct_Code());
                        in.putExtra(KEY_ACTSTATUS,code1.getAct_Status());
                        bundle.putString(KEY_ClsId,Intent_ClsId);
                        bundle.putString(KEY_ClsDivId,Intent_DivId);
                        bundle.putString(KEY_StdId,Intent_StdId);
                        bundle.putString(KEY_Pagename,Pagename);
                        in.putExtras(bundle);
                        startActivity(in);
                    }
                }
                // In StudyHome mode only the code and status go along, so PaperPattern finds an
                // empty page name and uses the session ids. The two mode checks are separate, so
                // if both modes are set, one tap opens two screens.
                if(!Pagename1.equals("")) {
                    if (Pagename1.equals("StudyHome")) {
                        Intent intent1 = new Intent(PaperPatternHome.this, PaperPattern.class);
                        Code code1 = code.get(position);
                        intent1.putExtra(KEY_ACTCODE,code1.getAct_Code());
                        intent1.putExtra(KEY_ACTSTATUS,code1.getAct_Status());
                        startActivity(intent1);
                    }
                }
            }
        });

        // Each mode check, and the parent and student checks inside it, run independently, so
        // every matching pair sends its own request; if none matches, no request is sent and the
        // list stays empty.
        if(!Pagename1.equals("")&&Pagename1.equals("StudyHome")) {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getcodes(Cls_Id, syllabustype,Cls_div_id, Std_Id);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                getcodes(Cls_Id1, syllabustype,Cls_div_id1, sid);
            }
        }

        if(!Pagename.equals("")&&Pagename.equals("Notification")) {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getcodes(Intent_ClsId, Syllabustype1,Intent_DivId, Intent_StdId);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                getcodes(Intent_ClsId, Syllabustype1,Intent_DivId, Intent_StdId);
            }
        }
    }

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
            mTracker.setClientId(sid+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

    /**
     * Fetches the exam codes for the given class, syllabus value, division and student behind a
     * non-cancellable progress dialog that both callbacks dismiss.
     */
    private void getcodes(String class_id,String subject,String div_id,String std_id) {

        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetCodeApi api = retrofit.create( GetCodeApi.class);

        //Building the request
        retrofit2.Call<Coderesponse> call = api.authenticate(class_id,subject,div_id,std_id);

        //calling the api
        call.enqueue(new retrofit2.Callback<Coderesponse>() {
            @Override
            public void onResponse(Call<Coderesponse> call, Response<Coderesponse> response) {
                loading.dismiss();
                Coderesponse jsonResponse = response.body();
                // A null body keeps the previous list and shows a message.
                if (jsonResponse == null) {
                    Toast.makeText(PaperPatternHome.this, "Unable to load exam list", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list and its adapter are replaced together, so the click listener's
                // positions stay in step with the rows shown.
                code = new ArrayList<Code>(Arrays.asList(jsonResponse.getTerm()));
                adapter = new exampatternadapter(code);
                lst_patternexamlist.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<Coderesponse> call, Throwable t) {
                // On failure the previous list stays and a message is shown.
                loading.dismiss();
                call.cancel();
                Toast.makeText(PaperPatternHome.this, "Unable to load exam list", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Shows the code and status of each Code in the list it was built with; a new adapter is made
     * for each response.
     */
    private class exampatternadapter extends BaseAdapter {

        private ArrayList<Code> code;
        private LayoutInflater inflater;

        public exampatternadapter(ArrayList<Code> code) {
            this.code = code;
        }

        @Override
        public int getCount() {
            return code.size();
        }

        @Override
        public Object getItem(int position) {
            return code.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(inflater == null)
                inflater = PaperPatternHome.this.getLayoutInflater();
            // Recycled rows are reused as they are; both text views are set below, so no text from
            // an earlier item stays.
            if(convertView == null)
                convertView = inflater.inflate(R.layout.paperpattern_list, null);

            TextView code = (TextView) convertView.findViewById(R.id.tv_pattternactcode);
            TextView status = (TextView) convertView.findViewById(R.id.tv_patternactstatus);

            Code st = this.code.get(position);
            code.setText(st.getAct_Code());
            status.setText(st.getAct_Status());

            return convertView;
        }
    }
}
