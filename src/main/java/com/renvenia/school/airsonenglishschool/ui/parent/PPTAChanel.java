/*
 * Lets a logged-in parent compose and send a message through one of two server endpoints, choosing
 * the screen layout from the "prepresentative" value stored in ParentSession. onCreate reads
 * parent and student ids from the sessions and wires the views and listeners. For "N" it fetches
 * the recipient name and id plus the class teacher name; for "Y" it shows a recipient-type spinner
 * whose choice reloads the teacher spinner and, for "Parent", enables a server-backed name search
 * through ParentNameAdapter1. Each submit button reads the subject and message fields and posts
 * them with Retrofit; a reply whose success is "1" logs an analytics event and replaces this
 * screen with the inbox. The spinner listeners and the search item click store their picks in
 * fields that the submit handlers read later.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.AllClsTchNameApi;
import com.renvenia.school.airsonenglishschool.api.ClsTchNameApi;
import com.renvenia.school.airsonenglishschool.api.PTANameApi;
import com.renvenia.school.airsonenglishschool.api.SendPTAMsgApi;
import com.renvenia.school.airsonenglishschool.api.SendPTARApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;
import com.renvenia.school.airsonenglishschool.pojo.SubjectTeacher;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PPTAChanel extends AppCompatActivity {

    /**
     * KEY_TODAYHOME and Pagename2 are the extra key and value put on the inbox Intent after a
     * successful send.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Pagename2 = "PTAInbox";

    private static final String TAG = PPTAChanel.class.getSimpleName();
    AutoCompleteTextView autotv_ptaparentname;
    EditText edt_parentnameid,edt_ptaname,edt_ptanameid,edt_ptaclstchname,edt_ptaclstchnameid,edt_ptasubject,edt_ptamsg;
    Spinner spn_ptato,spn_ptaparentto,spn_ptaclstchname;
    Button btn_ptaparentsubmit, btn_ptanormalparentsubmit;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bundle bundle;
    /**
     * pta, ptatype and ptaselecttchname hold the latest spinner picks; ptatype decides which
     * branch the representative submit takes, and ptaselecttchname, the teacher label text, is
     * what it sends in the teacher slot.
     */
    String pta, ptatype, subject, msg, ptaid, ptaalltchname, ptaselecttchname;
    TextView ptaname, parentname;
    /**
     * Ids read from the sessions in onCreate and passed to the requests below; Parent_R is
     * compared with "Y" and "N" to choose the layout.
     */
    String Tch_CC_Id = "", Cls_Id = "", Div_Id = "", Std_Id = "", Parent_Id,ptaparent,Parent_R="",ptaparentid;
    /**
     * Teacher rows from the last getallClsteachername reply; populateSpinner turns them into
     * spinner labels in the same order.
     */
    private ArrayList<AttendancePojo> sublist;
    private Tracker mTracker;

    private String name = "PPTAChanel Screen";
    private String name1 = "Parentside PTAChannel Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptachanel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //This method server for google analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        setTitle(R.string.ptachannel);

        // Parent_Id identifies the sender in every send and analytics call, and Parent_R decides
        // the layout further down.
        session =new ParentSession(getApplicationContext());
        HashMap<String, String> userDetails = session.getParentDetails();
        Parent_Id = userDetails.get("puserid");
        Parent_R=userDetails.get("prepresentative");

        // Student id, class teacher id, class id and division id; Cls_Id and Div_Id must be set
        // before the adapter below is created, because ParentNameAdapter1 builds its request URL
        // from them at construction.
        session2 =new StudentDetails(getApplicationContext());
        HashMap<String, String> sduser = session2.getStudentDetails1();
        Std_Id = sduser.get("sduserid");
        Tch_CC_Id=sduser.get("sdtch_id");
        Cls_Id=sduser.get("sdcid");
        Div_Id=sduser.get("sddiv");

        spn_ptato=(Spinner)findViewById(R.id.spn_ptato);
        spn_ptaparentto=(Spinner)findViewById(R.id.spn_ptaparentto);
        spn_ptaclstchname=(Spinner)findViewById(R.id.spn_ptaclstchname);
        ptaname = (TextView) findViewById(R.id.ptaname);
        parentname = (TextView) findViewById(R.id.parentname);
        edt_ptaname=(EditText) findViewById(R.id.edt_ptaname);
        edt_ptanameid=(EditText) findViewById(R.id.edt_ptanameid);
        edt_ptaclstchname=(EditText) findViewById(R.id.edt_ptaclstchname);
        edt_ptaclstchnameid=(EditText) findViewById(R.id.edt_ptaclstchnameid);
        edt_ptasubject=(EditText) findViewById(R.id.edt_ptasubject);
        edt_ptamsg=(EditText) findViewById(R.id.edt_ptamsg);
        autotv_ptaparentname = (AutoCompleteTextView) findViewById(R.id.autotv_ptaparentname);
        edt_parentnameid=(EditText) findViewById(R.id.edt_parentnameid);
        // Hidden field holding the id of the parent picked in the search box; the representative
        // submit reads this id rather than the visible name.
        edt_parentnameid.setVisibility(View.GONE);
        // Created empty: the adapter fetches its own suggestions from the server through its
        // Filter as the user types.
        final ParentNameAdapter1 adapter1 = new ParentNameAdapter1(this, android.R.layout.simple_dropdown_item_1line);
        autotv_ptaparentname.setAdapter(adapter1);

        btn_ptanormalparentsubmit=(Button) findViewById(R.id.btn_ptanormalparentsubmit);
        // Both submit buttons start hidden; the Parent_R checks below reveal one of them for "Y"
        // or "N", and any other value leaves both hidden.
        btn_ptanormalparentsubmit.setVisibility(View.GONE);

        btn_ptaparentsubmit=(Button) findViewById(R.id.btn_ptaparentsubmit);
        btn_ptaparentsubmit.setVisibility(View.GONE);
        btn_ptaparentsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ptatype is the recipient type last chosen in spn_ptaparentto. "Parent" sends the
                // searched parent's id, "Class Teacher" sends "0" as the parent id, and any other
                // choice sends nothing. Both branches put the selected teacher label in the
                // teacher slot and the logged-in Parent_Id as sender.
                if(ptatype.equals("Parent")) {
                    subject = edt_ptasubject.getText().toString();
                    msg = edt_ptamsg.getText().toString();
                    ptaparentid=edt_parentnameid.getText().toString();
                    SendPTARmsg(msg, ptaparentid, Std_Id, ptaselecttchname,subject,Parent_Id);
                }
                if(ptatype.equals("Class Teacher")) {
                    subject = edt_ptasubject.getText().toString();
                    msg = edt_ptamsg.getText().toString();
                    ptaparentid="0";
                    SendPTARmsg(msg, ptaparentid, Std_Id, ptaselecttchname,subject,Parent_Id);
                }
            }
        });

        autotv_ptaparentname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a suggestion writes "first last" into the box and the id into the
                // hidden field; for example Ann, Lee, 42 gives "Ann Lee" and 42. The local
                // Parent_Id shadows the field, so the logged-in parent's id is unchanged.
                String Parent_Fname=adapter1.getItem(position).getPname();
                String Parent_Lname=adapter1.getItem(position).getPlname();
                String Parent_Id=adapter1.getItem(position).getP_Id();

                String Full_Pname=Parent_Fname+" "+Parent_Lname;
                autotv_ptaparentname.setText(Full_Pname);
                edt_parentnameid.setText(Parent_Id);
            }
        });

            // Standard send: the recipient id comes from edt_ptanameid, which getPTAName fills,
            // and the teacher id comes from the student session rather than from a spinner.
            btn_ptanormalparentsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subject = edt_ptasubject.getText().toString();
                    msg = edt_ptamsg.getText().toString();
                    ptaid = edt_ptanameid.getText().toString();
                    SendPTAmsg(msg, ptaid, Std_Id, Tch_CC_Id,subject,Parent_Id);
                }
            });


        // Representative layout: the parent search box and recipient-type spinner are shown, and
        // the fixed recipient fields are hidden.
        if(Parent_R.equals("Y")){
            btn_ptaparentsubmit.setVisibility(View.VISIBLE);
            btn_ptanormalparentsubmit.setVisibility(View.GONE);
            ptaname.setVisibility(View.GONE);
            parentname.setVisibility(View.GONE);
            autotv_ptaparentname.setVisibility(View.VISIBLE);
            edt_parentnameid.setVisibility(View.GONE);
            edt_ptaname.setVisibility(View.GONE);
            edt_ptanameid.setVisibility(View.GONE);
            spn_ptaparentto.setVisibility(View.VISIBLE);
            spn_ptato.setVisibility(View.GONE);
        }
        // Standard layout: the fixed recipient fields are shown. The two lookups answer
        // asynchronously and fill the name and id fields that the standard submit reads.
        if (Parent_R.equals("N")) {
            btn_ptaparentsubmit.setVisibility(View.GONE);
            btn_ptanormalparentsubmit.setVisibility(View.VISIBLE);
            ptaname.setVisibility(View.VISIBLE);
            parentname.setVisibility(View.GONE);
            autotv_ptaparentname.setVisibility(View.GONE);
            edt_parentnameid.setVisibility(View.GONE);
            spn_ptaparentto.setVisibility(View.GONE);
            spn_ptato.setVisibility(View.VISIBLE);

            getPTAName(Cls_Id, Div_Id);
            getclassteachername(Std_Id);
        }

        spn_ptaclstchname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Both fields receive the same label text; ptaselecttchname is the one the
                // representative submit sends.
                ptaalltchname = adapterView.getItemAtPosition(position).toString();
                ptaselecttchname=spn_ptaclstchname.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_ptato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                pta = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        
        spn_ptaparentto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing "Parent" or "Class Teacher" reloads the teacher spinner from the server
                // on every selection, and "Parent" also opens the name search. The placeholder
                // item hides the search and asks the user to choose again. The else pairs with the
                // "Class Teacher" test; because the three labels differ, at most one branch runs.
                ptaparent = adapterView.getItemAtPosition(position).toString();
                ptatype=spn_ptaparentto.getSelectedItem().toString();
                if(ptaparent.equals("Parent")){
                    parentname.setVisibility(View.VISIBLE);
                    autotv_ptaparentname.setVisibility(View.VISIBLE);
                    edt_parentnameid.setVisibility(View.GONE);
                    spn_ptaclstchname.setVisibility(View.VISIBLE);
                    edt_ptaclstchname.setVisibility(View.GONE);
                    getallClsteachername(Cls_Id, Div_Id, Std_Id);
                }
                if(ptaparent.equals("Class Teacher")){
                    parentname.setVisibility(View.GONE);
                    autotv_ptaparentname.setVisibility(View.GONE);
                    edt_parentnameid.setVisibility(View.GONE);
                    edt_ptaclstchname.setVisibility(View.GONE);
                    spn_ptaclstchname.setVisibility(View.VISIBLE);
                    getallClsteachername(Cls_Id, Div_Id, Std_Id);
                }
                else if(ptaparent.equals("--Select Menu type--")){
                    parentname.setVisibility(View.GONE);
                    autotv_ptaparentname.setVisibility(View.GONE);
                    edt_parentnameid.setVisibility(View.GONE);
                    Toast.makeText(PPTAChanel.this, "Please select proper menu type", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });





    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen hit tagged with a client id made of parent id, student id and screen name joined
        // by spaces.
        mTracker.setScreenName(name1);
        mTracker.setClientId(Parent_Id+" "+Std_Id +" "+ name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Representative send. It builds a Retrofit client for the server's "phpfiles/ver2/" path and
     * posts the message, recipient parent id, student id, teacher value, subject and sender id
     * through SendPTARApi.
     */
    private void SendPTARmsg(String ptamsg, String ptaparentid,String Std_Id, String Tch_CC_Id, String subject,String Parent_Id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendPTARApi api = retrofit.create(SendPTARApi.class);
        Call<AttendancePojo> call = api.authenticate(ptamsg, ptaparentid, Std_Id,Tch_CC_Id,subject,Parent_Id);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                // A missing body is ignored silently. Only a trimmed "1" or "0" produces feedback;
                // any other success value does nothing.
                AttendancePojo pojo = response.body();
                if (pojo == null) {
                    return;
                }
                String successvalue = pojo.success;
                if(successvalue.trim().equals("1")){
                    Toast.makeText(PPTAChanel.this,"Message sent successfully",Toast.LENGTH_LONG).show();

                    // Event category is the sender's parent id. The client id is set after send(),
                    // so it applies to later hits from this tracker, not to this event.
                    Tracker myTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    myTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(Parent_Id) //user id
                            .setAction("Sent PTAMessage")
                            .setLabel("PTAMessaging")
                            .build());

                    myTracker.setClientId(Parent_Id + " " + PPTAChanel.this.Std_Id + "  Click event : Sent PTAMessage " );


                    // On success the inbox opens with KEY_TODAYHOME set to "PTAInbox", and
                    // finish() removes this screen so Back does not return to the filled form.
                    Intent in=new Intent(getApplicationContext(),PPTANormalChannelInbox.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename2);
                    in.putExtras(bundle);
                    startActivity(in);
                    finish();
                }
                if(successvalue.trim().equals("0")){
                    Toast.makeText(PPTAChanel.this,"Error",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // Network or conversion failures are only logged; the user sees no message.
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Fetches the teacher list for the class, division and student and rebuilds the teacher
     * spinner; a missing body leaves the current list and spinner as they were.
     */
    private void getallClsteachername(String Cls_Id, String Div_Id,String Std_Id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AllClsTchNameApi api = retrofit.create(AllClsTchNameApi.class);
        Call<SubInteractMessagingResponse> call = api.authenticate(Cls_Id,Div_Id,Std_Id);

        call.enqueue(new Callback<SubInteractMessagingResponse>() {
            @Override
            public void onResponse(Call<SubInteractMessagingResponse> call, Response<SubInteractMessagingResponse> response) {
                SubInteractMessagingResponse temp= response.body();
                if (temp == null) {
                    return;
                }
                // Replaces sublist rather than appending, so repeated recipient-type changes do
                // not duplicate entries.
                sublist=new ArrayList<>(Arrays.asList(temp.getAllclstchname()));
                populateSpinner();
            }

            @Override
            public void onFailure(Call<SubInteractMessagingResponse> call, Throwable t) {
                Log.d("Error",t.getMessage());

            }
        });
    }

    /**
     * Builds one label per teacher in sublist order and installs a fresh adapter. The teacher
     * spinner's listener then reports the chosen label text, which is what gets sent, not an id.
     */
    private void populateSpinner() {
        List<String> lables = new ArrayList<String>();
        for (int i=0;i<sublist.size();i++){
            lables.add(sublist.get(i).getTeacherName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spn_ptaclstchname.setAdapter(dataAdapter);


    }

    /**
     * Standard send through SendPTAMsgApi, with the same reply handling as SendPTARmsg: a null
     * body is ignored, "1" logs the event and opens the inbox, and "0" shows Error. Here the
     * second argument is the recipient id from getPTAName and the fourth is the class teacher id
     * from the student session.
     */
    private void SendPTAmsg(String ptamsg, String ptaid,String Std_Id, String Tch_CC_Id, String subject,String Parent_Id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendPTAMsgApi api = retrofit.create(SendPTAMsgApi.class);
        Call<AttendancePojo> call = api.authenticate(ptamsg, ptaid, Std_Id,Tch_CC_Id,subject,Parent_Id);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo pojo = response.body();
                if (pojo == null) {
                    return;
                }
                String successvalue = pojo.success;
                if(successvalue.trim().equals("1")){
                    Toast.makeText(PPTAChanel.this,"Message sent successfully",Toast.LENGTH_LONG).show();

                    Tracker myTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    myTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(Parent_Id) //user id
                            .setAction("Sent PTAMessage")
                            .setLabel("PTAMessaging")
                            .build());

                    myTracker.setClientId(Parent_Id + " " + PPTAChanel.this.Std_Id + "  Click event : Sent PTAMessage " );


                    Intent in=new Intent(getApplicationContext(),PPTANormalChannelInbox.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename2);
                    in.putExtras(bundle);
                    startActivity(in);
                    finish();
                }
                if(successvalue.trim().equals("0")){
                    Toast.makeText(PPTAChanel.this,"Error",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Looks up the student's class teacher and, on "1", shows "first last" in edt_ptaclstchname;
     * "0" shows No Data. The field is for display only, because SendPTAmsg sends Tch_CC_Id from
     * the session.
     */
    private void getclassteachername(String Std_Id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ClsTchNameApi api = retrofit.create(ClsTchNameApi.class);
        Call<AttendancePojo> call = api.authenticate(Std_Id);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo pojo = response.body();
                if (pojo == null) {
                    return;
                }
                String successvalue = pojo.success;
                String Tch_Fname=pojo.Tch_FName;
                String Tch_Lname=pojo.Tch_LName;
                if(successvalue.trim().equals("1")){
                    edt_ptaclstchname.setText(Tch_Fname+" "+Tch_Lname);
                }
                if(successvalue.trim().equals("0")){
                    Toast.makeText(PPTAChanel.this,"No Data",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Looks up the recipient for the class and division. On "1" the name goes to edt_ptaname and
     * the id to edt_ptanameid, which the standard submit sends. Unlike the other lookups, a
     * failure here shows No Data instead of only logging.
     */
    private void getPTAName(String Cls_Id, String Div_Id) {
        getInterfaceService().authenticate(Cls_Id,Div_Id).enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo pta = response.body();
                if (pta == null) {
                    return;
                }

                String successvalue = pta.success;
                String Parent_F_LName=pta.PTAParentName;
                // This local Parent_Id is the looked-up record's id; it shadows the field, which
                // keeps the logged-in parent's id.
                String Parent_Id=pta.Parent_Id;

                if (successvalue.trim().equals("1")) {
                    edt_ptaname.setText(Parent_F_LName);
                    edt_ptanameid.setText(Parent_Id);
                }

                if (successvalue.trim().equals("0")) {
                    Toast.makeText(PPTAChanel.this,"No Data",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(PPTAChanel.this,"No Data",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds a new Retrofit client on each call, using the same base path as the other requests.
     */
    private PTANameApi getInterfaceService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PTANameApi apiClass = retrofit.create(PTANameApi.class);
        return  apiClass;
    }

    //Suggests parent names of the student's class and division while typing
    private class ParentNameAdapter1 extends ArrayAdapter<SubjectTeacher> implements Filterable {
        /**
         * Latest typed text. performFiltering sets it and GetSubTeacher reads it to build the
         * query, so the two share this field instead of passing the execute argument.
         */
        String t;
        /**
         * Fixed at construction with the class and division ids current at that moment; each
         * request appends the typed text, URL-encoded.
         */
        private String COUNTRY_URL = ApiUtils.schoolServer() + "phpfiles/ver2/Parentname.php?Cls_Id="+Cls_Id+"&Div_Id="+Div_Id+"&t=";
        /**
         * Current suggestions. getCount, getItem and getView read this list rather than
         * ArrayAdapter's own storage, and publishResults replaces it.
         */
        private ArrayList<SubjectTeacher> teacher = new ArrayList<>();
        ParentSession session;
        StudentSession session1;
        StudentDetails session2;



        public ParentNameAdapter1(Context context, int resource) {
            super(context, resource);
        }


        @Override
        public int getCount() {
            // The dropdown size comes from the fetched list, because nothing is ever added to the
            // superclass storage.
            return teacher.size();
        }

        @Override
        public SubjectTeacher getItem(int i) {
            return teacher.get(i);
        }

        @Override
        public Filter getFilter() {
            // AutoCompleteTextView calls performFiltering on a worker thread, so blocking there is
            // allowed; the filter runs GetSubTeacher and waits on get() for its list.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // found starts as the current list. If get() throws, the old suggestions
                        // are republished, while a null result from a failed request or bad JSON
                        // becomes an empty list. A null constraint leaves values null and count 0.
                        ArrayList<SubjectTeacher> found = teacher;
                        try {
                            t = constraint.toString();
                            ArrayList<SubjectTeacher> result = new GetSubTeacher().execute(t).get();
                            found = result != null ? result : new ArrayList<SubjectTeacher>();
                        } catch (Exception e) {
                            Log.d("HUS","EXCEPTION "+e);

                        }

                        filterResults.values = found;
                        filterResults.count = found.size();
                    }
                    return filterResults;

                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread and keeps the old list when values is null. Zero
                    // results call notifyDataSetInvalidated instead of notifyDataSetChanged.
                    if (results != null && results.values != null) {
                        teacher = (ArrayList<SubjectTeacher>) results.values;
                    }
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }


                }
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position and convertView is not reused; each row
            // shows "first last" and the parent id.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.parentname, parent, false);
            SubjectTeacher s = teacher.get(position);
            TextView chname = (TextView) convertView.findViewById(R.id.tv_parentchname);
            TextView chid = (TextView) convertView.findViewById(R.id.tv_parentid);
            String Parentname=s.getPname()+" "+s.getPlname();
            chname.setText(Parentname);
            chid.setText(s.getP_Id());

            return convertView;
        }

        /**
         * Performs the HTTP GET and JSON parsing for one query; the filter uses it only through
         * execute().get().
         */
        private class GetSubTeacher extends AsyncTask<String, Void, ArrayList<SubjectTeacher>> {

            @Override
            protected ArrayList<SubjectTeacher> doInBackground(String... params) {
                String jsonResponse="";
                try {
                    // Spaces become plus signs in URLEncoder's form encoding, so typing "Ann Lee"
                    // appends "Ann+Lee".
                    String url = COUNTRY_URL+URLEncoder.encode(t, "UTF-8");
                    Log.d("HUS", "JSON RESPONSE URL " + url);
                    URL urlObj = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                    BufferedReader reader = null;
                    try {
                        conn.setRequestMethod("GET");
                        InputStream inputstream = conn.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputstream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        // Lines are rejoined with "\n" before parsing; line breaks do not matter
                        // to the JSON parser.
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line).append("\n");
                        }
                        jsonResponse = stringBuilder.toString();
                    } finally {
                        // The nested finally closes the reader first and still disconnects even if
                        // close throws.
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } finally {
                            conn.disconnect();
                        }
                    }
                    ArrayList<SubjectTeacher> temp = new ArrayList<>();
                    JSONObject obj = null;

                    // The body must be a top-level JSON array. Any network or parse exception
                    // falls to the catch and returns null, which the filter turns into an empty
                    // list.
                    JSONArray jArray = new JSONArray(jsonResponse);

                    for (int i = 0; i < jArray.length(); i++) {
                        obj = jArray.getJSONObject(i);
                        // Each element's Parent_Fname, Parent_Lname and Parent_Id fill a
                        // SubjectTeacher; this local t shadows the adapter's query field only
                        // inside the loop. getString throws when a key is missing, which discards
                        // the whole result.
                        SubjectTeacher t = new SubjectTeacher();
                        t.setPname(obj.getString("Parent_Fname"));
                        t.setPlname(obj.getString("Parent_Lname"));
                        t.setP_Id(obj.getString("Parent_Id"));

                        temp.add(t);
                    }
                    return temp;

                } catch(Exception e){
                    Log.d("HUS","EXCEPTION "+e);
                    return null;
                }
            }
        }
    }
}
