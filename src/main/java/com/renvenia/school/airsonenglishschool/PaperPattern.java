/*
 * Shows the paper pattern rows of one activity code for a student, either for a student login or
 * for a parent's child. onCreate reads ids from ParentSession, StudentDetails and StudentSession,
 * and the activity code and status from the intent. It then loads subject names into the spinner
 * through getpapersubjects. Picking a real subject calls getpaperpatterndetail, which binds the
 * rows to a new patternadapter and keeps the first attachment path in filepath for the download
 * button. Both requests run asynchronously through Retrofit and update the views in their
 * callbacks, so the list, button and filepath show the last successful detail response to arrive.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.PaperPatternApi;
import com.renvenia.school.airsonenglishschool.api.subjectpaperApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.MyCircularResponse;
import com.renvenia.school.airsonenglishschool.pojo.PaperPatternresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaperPattern extends AppCompatActivity {
    private static final String TAG = "PaperPattern";
    Spinner spn_paper_sub;
    private ListView lst_viewpaperpattern;
    /**
     * Rows of the latest detail response; each response replaces the list rather than appending to
     * it.
     */
    private ArrayList<AttendancePojo> paperpatternlist;
    private patternadapter adapter;
    String actstatus,actcode,sid,utype;
    /**
     * Id fields without the 1 suffix hold the parent's child from StudentDetails, while those with
     * it hold the logged-in student from StudentSession.
     */
    String Cls_Id = "",Cls_Id1;
    String Pagename = null,usertype;
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    private String name = "Paper Pattern Screen";
    String Std_Id = "";
    String Cls_Div_Id = "", Cls_Div_Id1 = "";
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Intent intent;
    Button btn_downloadpaperpattern;
    File destinationFile;
    String filepath;
    private int STORAGE_PERMISSION_CODE = 23;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Subjects from the last subject response; populatesubjects maps them to the names in
     * subtypes, which back the spinner.
     */
    private ArrayList<AttendancePojo> subjectlist;
    /**
     * Name of the subject last picked in the spinner; it is still null until the listener first
     * receives a real subject.
     */
    String subtype;
    List<String> subtypes;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_pattern);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources()
                .getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_paper_pattern);

        // Used only in onResume to report screen views.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        spn_paper_sub = (Spinner)findViewById(R.id.spn_paper_sub);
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
        Cls_Div_Id = student.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student1 = session1.getStudentDetails();
        utype = student1.get("susertype");
        Cls_Id1 = student1.get("scid");
        sid = student1.get("suserid");
        Cls_Div_Id1 = student1.get("sdiv");

        getIntent();
        // Each string is read with a "" default so the equals checks below work when the caller
        // sent no such extra; the StudyHome path of PaperPatternHome sends only code and status,
        // which leaves all four empty.
        Bundle bundle = getIntent().getExtras();
        Pagename = bundle.getString(
                PaperPatternHome.KEY_Pagename, "");
        Intent_ClsId = bundle.getString(
                PaperPatternHome.KEY_ClsId, "");
        Intent_DivId = bundle.getString(
                PaperPatternHome.KEY_ClsDivId, "");
        Intent_StdId = bundle.getString(
                PaperPatternHome.KEY_StdId, "");
        lst_viewpaperpattern = (ListView) findViewById(R.id.lst_viewpaperpattern);
        btn_downloadpaperpattern = (Button)findViewById(R.id.btn_downloadpaperpattern);

        intent = getIntent();
        // These keys have the same values as PaperPatternHome.KEY_ACTCODE and KEY_ACTSTATUS.
        actcode = intent.getStringExtra("key_actcode");
        actstatus = intent.getStringExtra("key_actstatus");

        // The subject list is requested with the student's own ids for a student login, else with
        // the ids of the child from StudentDetails.
        if (utype.equals("Student")) {
            getpapersubjects(Cls_Id1,actstatus,actcode,Cls_Div_Id1,sid);
        } else {
            getpapersubjects(Cls_Id,actstatus,actcode,Cls_Div_Id,Std_Id);
        }

        spn_paper_sub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subtype = parent.getItemAtPosition(position).toString();
                // The hint entry that populatesubjects appends and selects is ignored here, so no
                // detail request goes out until a real subject is chosen.
                if((!subtype.equals("--Select subject--"))) {
                    // The parent and student checks are independent, so when both sessions match,
                    // two requests are sent and the later response decides what the list shows.
                    if (!usertype.equals("") && usertype.equals("Parent")) {

                        getpaperpatterndetail(Cls_Id, actstatus, actcode, Cls_Div_Id, Std_Id,subtype);
                    }
                    if (!utype.equals("") && utype.equals("Student")) {
                        getpaperpatterndetail(Cls_Id1, actstatus, actcode, Cls_Div_Id1, sid,subtype);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This is the first load, before any subject is picked, so subtype is still null here. A
        // non-empty Pagename means the caller passed ids in the intent. For a parent those ids are
        // used only when Pagename is Notification, while a student uses them for any non-empty
        // Pagename.
        if (!Pagename.equals("")) {

            if (Pagename.equals("Notification")) {
                if (!usertype.equals("") && usertype.equals("Parent")) {
                    getpaperpatterndetail(Intent_ClsId, actstatus, actcode, Intent_DivId, Intent_StdId,subtype);
                }
            }
            if (!utype.equals("") && utype.equals("Student")) {
                getpaperpatterndetail(Intent_ClsId, actstatus, actcode, Intent_DivId, Intent_StdId,subtype);
            }
        } else {
            if (!usertype.equals("") && usertype.equals("Parent")) {
                getpaperpatterndetail(Cls_Id, actstatus, actcode, Cls_Div_Id, Std_Id,subtype);
            }
            if (!utype.equals("") && utype.equals("Student")) {
                getpaperpatterndetail(Cls_Id1, actstatus, actcode, Cls_Div_Id1, sid,subtype);
            }
        }
    }

    /**
     * Requests the subject list for one class, division, student and activity code. A null body, a
     * null subject array or a network failure shows No Data and leaves the spinner as it was.
     */
    private void getpapersubjects(String class_id,String acttype,String actcode,String div_id,String std_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        subjectpaperApi api = retrofit.create(subjectpaperApi.class);

        //Building the request
        retrofit2.Call<MyCircularResponse> call = api.authenticate(class_id,acttype,actcode,div_id,std_id);

        //calling the api
        call.enqueue(new retrofit2.Callback<MyCircularResponse>() {
            @Override
            public void onResponse(Call<MyCircularResponse> call, Response<MyCircularResponse> response) {
                MyCircularResponse jsonResponse = response.body();
                if (jsonResponse == null || jsonResponse.getPapersub() == null) {
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                    return;
                }
                subjectlist= new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getPapersub()));
                populatesubjects();
            }

            @Override
            public void onFailure(Call<MyCircularResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds the spinner entries from subjectlist in response order, appends the hint last and
     * selects it. For example, Maths and Science give Maths, Science, --Select subject-- with
     * position 2 selected.
     */
    private void populatesubjects() {
         subtypes = new ArrayList<String>();

        for(int i = 0; i< subjectlist.size(); i++){
            subtypes.add(subjectlist.get(i).getSub_Name());
        }

        // An empty list still builds a spinner that holds only the hint.
        if(subjectlist.size() == 0){
            Toast.makeText(getApplicationContext(),"No subjects",Toast.LENGTH_SHORT).show();
        }

        spinnerAdapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, subtypes);
        String hint = "--Select subject--";
        spinnerAdapter.add(hint);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_paper_sub.setAdapter(spinnerAdapter);
        if(!hint.equals(null)){
            int spinnerPosition = spinnerAdapter.getPosition(hint);
            spn_paper_sub.setSelection(spinnerPosition);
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
            mTracker.setClientId(sid+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Fetches the pattern rows for the given ids, activity code and subject, then rebinds the
     * list, filepath and download button from the response.
     */
    private void getpaperpatterndetail(String class_id,String acttype,String actcode,String div_id,String std_id,String subtype) {

        // The dialog cannot be cancelled by the user, so the screen stays blocked until one of the
        // two callbacks below dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        PaperPatternApi api = retrofit.create( PaperPatternApi.class);

        //Building the request
        retrofit2.Call<PaperPatternresponse> call = api.authenticate(class_id,acttype,actcode,div_id,std_id,subtype);

        //calling the api
        call.enqueue(new retrofit2.Callback<PaperPatternresponse>() {
            @Override
            public void onResponse(Call<PaperPatternresponse> call, Response<PaperPatternresponse> response) {
                loading.dismiss();
                PaperPatternresponse jsonResponse = response.body();
                // A missing body or array is treated as an empty result, which clears the list and
                // hides the button.
                if (jsonResponse == null || jsonResponse.getPaperp() == null) {
                    paperpatternlist = new ArrayList<AttendancePojo>();
                } else {
                    paperpatternlist = new ArrayList<AttendancePojo>(Arrays.asList(jsonResponse.getPaperp()));
                }

                // The click listener reads this field when the button is tapped, so the button
                // opens the attachment of the latest response.
                filepath = AttendancePojo.firstAttachment(paperpatternlist);
                // The list is replaced even when empty, so rows of an earlier subject do not stay.
                adapter = new patternadapter(paperpatternlist);
                lst_viewpaperpattern.setAdapter(adapter);
                if(!paperpatternlist.isEmpty()) {
                    btn_downloadpaperpattern.setVisibility(View.VISIBLE);
                }
                else{
                    Toast.makeText(PaperPattern.this,"No data",Toast.LENGTH_LONG).show();
                    btn_downloadpaperpattern.setVisibility(View.GONE);
                }
                // Each response sets a new listener that replaces the previous one; the button can
                // only be tapped while it is visible, which means rows exist.
                btn_downloadpaperpattern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            try {
                                // A null or empty path shows No Attachment; otherwise the path is
                                // handed as a URI to whatever app handles ACTION_VIEW.
                                if (filepath == null || filepath.equals("")) {
                                    Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filepath));
                                    startActivity(intent);
                                }
                            }
                            catch(Exception e){
                                // Any exception from parsing the path or starting the viewer, such
                                // as no app handling the URI, ends in the same message.
                                Toast.makeText(getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                            }
                        }
                });


            }

            @Override
            public void onFailure(Call<PaperPatternresponse> call, Throwable t) {
                // A failure leaves the earlier list, button and filepath unchanged and shows no
                // message.
                loading.dismiss();
                call.cancel();
            }
        });

    }

    /**
     * Binds the fixed list it was built with; a new adapter is created for each response rather
     * than this one being updated.
     */
    private class patternadapter extends BaseAdapter {

        private ArrayList<AttendancePojo> paperpatternlist;
        private LayoutInflater inflater;

        public patternadapter(ArrayList<AttendancePojo> paperpatternlist){
            this.paperpatternlist = paperpatternlist;
        }

        @Override
        public int getCount() {
            return paperpatternlist.size();
        }

        @Override
        public Object getItem(int position) {
            return paperpatternlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once, on first use, and kept for later rows.
            if(inflater == null)
                inflater = PaperPattern.this.getLayoutInflater();
            // Recycled rows are reused as they are; every text view is set below, so no text from
            // an earlier item stays.
            if(convertView == null)
                convertView = inflater.inflate(R.layout.patterndetail_list,null);

            TextView name = (TextView) convertView.findViewById(R.id.tv_paperpteachername);
            TextView subname = (TextView) convertView.findViewById(R.id.tv_subname);
            TextView actstatus = (TextView) convertView.findViewById(R.id.tv_actstatus);
            TextView questionno = (TextView) convertView.findViewById(R.id.tv_ppquestno);
            TextView actdesc = (TextView) convertView.findViewById(R.id.tv_ppquestion);
            TextView paperpattern_id = (TextView) convertView.findViewById(R.id.tv_paperpatternid);
            AttendancePojo st = paperpatternlist.get(position);
            paperpattern_id.setText(st.getAct_Sch_Id());
            name.setText(st.getTch_FName()+" "+st.getTch_LName());
            subname.setText(st.getSub_Name());
            actstatus.setText(st.getAct_Status());
            // tv_ppquestno shows the description and tv_ppquestion shows the remark.
            questionno.setText(st.getAct_Desc());
            actdesc.setText(st.getAct_Remark());
            return convertView;
        }
    }

}
