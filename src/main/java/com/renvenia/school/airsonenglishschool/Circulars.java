/*
 * Shows the school circulars for the signed-in parent or student. onCreate reads identity values
 * from four session stores and the launching intent's extras. When online, it picks a page branch
 * from those extras and calls loadJSON with either the parent's or the student's fields; offline,
 * it shows rows cached for stud_id, but only when a circular type is "S". loadJSON fetches the
 * list with Retrofit and binds it to CircularAdapter1, whose rows wire download, add-to-favourite
 * (addtofav) and reply buttons. Fields set once in onCreate, such as User_Type, stype, the page
 * names and isInternetPresent, are read later by onResume and the row listeners.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AddToFavApi;
import com.renvenia.school.airsonenglishschool.api.CircularApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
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

public class Circulars extends AppCompatActivity {

    /**
     * Base URL for both CircularApi and AddToFavApi. Retrofit requires a base URL that ends in
     * "/", and the "phpfiles/ver2/" suffix supplies it.
     */
    private static final String ROOT_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

    StudentSession session2;
    StudentIdSession idSession;
    StudentDetails session1;
    ParentSession session;
    private ArrayList<CircularPojo> data;
    private CircularAdapter1 adapter;
    ConnectionDetector cd;
    private static final String TAG = "Circulars";
    /**
     * User type from StudentSession; only the value "Student" enables the student branches in
     * onCreate, onResume and the download listener.
     */
    String stype;
    String tch_id;
    Dialog dialog;
    File destinationFile;
    String filepath;
    /**
     * Representative is reassigned before each loadJSON call and sent as rprestt. It is "OPRST"
     * for a parent whose PTA flag is "Y", "OSRST" for a student whose CR flag is "Y", and "0" when
     * the flag is "N". Event_Subject and Action_Type are rebuilt per row in getView and on each
     * reply click.
     */
    String CR,Event_Subject,Action_Type,Representative;
    String User_Type="";
    String Circular_Type="";
    /**
     * Each Circular_Type field holds the circular type from a different intent extra, and each
     * page branch passes one of them to the server. A value of "S" also decides whether results
     * are cached and whether offline mode reads the cache.
     */
    String Circular_Type1=null;
    String Circular_Type2=null;
    String Circular_Type_Nav=null;
    String Circular_Type_Short=null;
    String Circular_Type_New=null;
    /**
     * Passed as the todate argument of every loadJSON call.
     */
    String ALL="ALL";
    String Cls_Id="";
    String Div_Id="";
    String PTA="";
    String User_Id="";
    String Std_Id="";
    String Std_Id1="";
    String Cls_Id1="";
    String Div_Id1="";
    String house="";
    String house1="";
    String Event_Id;
    /**
     * Sent to CircularComment as the "Event_Type" extra when a reply is opened.
     */
    String Event_Type="Interact_Messaging";
    String Pagename=null;
    String Pagename1=null;
    String Pagename2=null;
    String Pagename3=null;
    String Pagename4=null;
    String Pagename5=null;
    /**
     * Filled only from intent extras. The Notification branch and its reply action use them in
     * place of the session's class, division and student ids.
     */
    String Intent_ClsId=null;
    String Intent_DivId=null;
    String Intent_StdId=null;
    private ListView view_circular;
    String stud_id;

    private Tracker mTracker;
    private String name="Circulars Screen";

    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * answer.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Sampled once in onCreate and never refreshed, so the row buttons' online checks reflect
     * connectivity when the screen was created.
     */
    Boolean isInternetPresent=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before findViewById, or the toolbar and list lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circulars);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        view_circular=findViewById(R.id.view_circular);
        myToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        myToolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.circulars);

        cd=new ConnectionDetector(getApplicationContext());
        // Connectivity is read before any branch runs, because it decides between the network path
        // and the offline cache path at the end of onCreate.
        isInternetPresent = cd.isConnectingToInternet();
        //get the session details
        session=new ParentSession(getApplicationContext());
        // Parent identity: "pusertype" selects the parent branches, "prepresentative" (PTA)
        // selects the representative code, and "puserid" is sent as the user id.
        HashMap<String, String> user = session. getParentDetails();
        User_Type=user.get("pusertype");
        PTA=user.get("prepresentative");
        User_Id=user.get("puserid");
        idSession=new StudentIdSession(getApplicationContext());
        HashMap<String, String> user2 = idSession. getStudentId();
        // stud_id, from StudentIdSession, is the key for the local circular table in both
        // getOflineData and loadJSON. It is read separately from Std_Id below.
        stud_id=user2.get("sduserid");
        session1=new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1. getStudentDetails1();
        Div_Id=user1.get("sddiv");
        Std_Id=user1.get("sduserid");
        Cls_Id=user1.get("sdcid");
        house=user1.get("house");
        // Student identity: "susertype" selects the student branches, and "srepresentative" (CR)
        // selects the representative code the same way PTA does for parents.
        session2=new StudentSession(getApplicationContext());
        HashMap<String, String> user3 = session2. getStudentDetails();
        stype=user3.get("susertype");
        Div_Id1=user3.get("sdiv");
        Std_Id1=user3.get("suserid");
        Cls_Id1=user3.get("scid");
        CR=user3.get("srepresentative");
        house1=user3.get("house");

        // The cast requires the app's Application class to be GoogleAnalyticsApplication; the
        // tracker is used in onResume and the row listeners.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        //get Intent
        Intent intent=getIntent();
        // getString with a default of "" returns "" for a missing key, so the equals checks below
        // compare against "" rather than null for every extra read here.
        Bundle b = intent.getExtras();
        // Pagename1 through Pagename5 all read "key_todayhome". They compare that one string
        // against different page names, so at most one of those five branches can run. Pagename
        // alone reads "key_notification" and can match alongside one of them.
        Pagename5 = b.getString("key_todayhome", "");
        Pagename4 = b.getString("key_todayhome", "");
        Pagename3 = b.getString("key_todayhome", "");
        Pagename2 = b.getString("key_todayhome", "");
        Pagename1 = b.getString("key_todayhome", "");
        Pagename = b.getString("key_notification", "");
        Intent_ClsId = b.getString("key_clsid", "");
        Intent_DivId = b.getString("key_divid", "");
        Intent_StdId = b.getString("key_stdid", "");
        // Circular_Type_New and Circular_Type both read "key_circular1", and Circular_Type1 and
        // Circular_Type2 both read "key_citculartype", so each pair always holds the same value.
        Circular_Type_New=b.getString("key_circular1", "");
        Circular_Type_Short=b.getString("key_circularshortcut", "");
        Circular_Type_Nav=b.getString("key_circularnav", "");
        Circular_Type=b.getString("key_circular1","");
        Circular_Type1=b.getString("key_citculartype","");
        Circular_Type2=b.getString("key_citculartype","");


        // Builds the reply dialog once per activity; both of its buttons clear or close it and end
        // by calling dismiss.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.reply_item);
        dialog.setTitle("Send Reply");
        Button btn_sndbdayreply = dialog.findViewById(R.id.btn_sendbdayreply);
        Button btn_cnclreply = dialog.findViewById(R.id.btn_cnclreply);
        // if button is clicked, close the custom dialog
        btn_sndbdayreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edt_reply = dialog.findViewById(R.id.edt_reply);
                edt_reply.getText().toString();
                edt_reply.setText("");
                dialog.dismiss();
            }
        });
        btn_cnclreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (isInternetPresent) {

            // The cache for stud_id is cleared and refilled only in loadJSON's onResponse, so a
            // failed request leaves the earlier cached rows in place.

            // Working For New Home Screen...
            if(!Pagename5.equals("") && Pagename5.equals("StudyHome")){
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type_New, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type_New, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }
                }
                // This is not an else of the parent check, so if both sessions hold a matching
                // type, two requests start and whichever response arrives last fills the list.
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        // For students, Std_Id1 is passed both as the user id and as the student
                        // id, and the class, division and house come from StudentSession.
                        loadJSON(stype, Circular_Type_New, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type_New, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }
                }
            }


            // Short Cut Menu
            if(!Pagename4.equals("") && Pagename4.equals("ShortcutMenu")){
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type_Short, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type_Short, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }
                }
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        loadJSON(stype, Circular_Type_Short, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type_Short, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }
                }
            }


            // Nav page
            if(!Pagename3.equals("") && Pagename3.equals("NavHomePage")){
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type_Nav, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type_Nav, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }
                }
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        loadJSON(stype, Circular_Type_Nav, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type_Nav, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }
                }
            }
            // InfoHome uses Circular_Type, which has the same value as the StudyHome branch's
            // Circular_Type_New. It is also the only key_todayhome page whose reply button opens
            // CircularComment.
            if(!Pagename1.equals("") && Pagename1.equals("InfoHome")){
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }
                }
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        loadJSON(stype, Circular_Type, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }
                }
            }

            //Notification page
            if(!Pagename.equals("") && Pagename.equals("Notification")){
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type1, ALL, Intent_ClsId, Intent_DivId,Representative,User_Id,house,Intent_StdId);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type1, ALL, Intent_ClsId, Intent_DivId,Representative,User_Id,house,Intent_StdId);
                    }
                }
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        loadJSON(stype, Circular_Type1, ALL, Intent_ClsId, Intent_DivId,Representative,Std_Id1,house1,Intent_StdId);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type1, ALL, Intent_ClsId, Intent_DivId,Representative,Std_Id1,house1,Intent_StdId);
                    }
                }
            }
            //Circular Comment page
            if(!Pagename2.equals("") && Pagename2.equals("Circularcomment"))
            {
                if(!User_Type.equals("") && User_Type.equals("Parent"))
                {
                    if(PTA.equals("Y"))
                    {
                        Representative="OPRST";
                        loadJSON(User_Type, Circular_Type2, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }else if(PTA.equals("N"))
                    {
                        Representative="0";
                        loadJSON(User_Type, Circular_Type2, ALL, Cls_Id, Div_Id,Representative,User_Id,house,Std_Id);
                    }
                }
                if(!stype.equals("") && stype.equals("Student"))
                {
                    if(CR.equals("Y"))
                    {
                        Representative="OSRST";
                        loadJSON(stype, Circular_Type2, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }else if(CR.equals("N"))
                    {
                        Representative="0";
                        loadJSON(stype, Circular_Type2, ALL, Cls_Id1, Div_Id1,Representative,Std_Id1,house1,Std_Id1);
                    }
                }
            }

        } else {
            // Offline, the cache is read only when at least one circular type is "S", because only
            // "S" results are ever cached. Circular_Type_New is not tested, but it always equals
            // Circular_Type.
            if(!Circular_Type.equals("S") && !Circular_Type1.equals("S") && !Circular_Type2.equals("S") && !Circular_Type_Nav.equals("S") && !Circular_Type_Short.equals("S")){
                Toast.makeText(Circulars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }else{
                ArrayList<CircularPojo> circuardata = getOflineData();
                // An empty cache, for example before any successful online "S" load for this
                // stud_id, falls through to the same no-connection toast.
                if(circuardata!=null && circuardata.size()>0){
                    adapter = new CircularAdapter1(circuardata);
                    view_circular.setAdapter(adapter);
                }else{
                    Toast.makeText(Circulars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }

            }


        }
    }

    /**
     * Builds circulars from the local table rows for stud_id, copying twelve named columns into
     * each CircularPojo. Teacher, status, reply, remark and reminder are not stored in the cache,
     * so on these objects they keep CircularPojo's defaults. Returns an empty list when there are
     * no rows.
     */
    private ArrayList<CircularPojo> getOflineData() {

        ArrayList<CircularPojo> lmses=new ArrayList<CircularPojo>();
        DatabaseHelper helper = new DatabaseHelper(getApplicationContext());
        Cursor circulardata=helper.getDataschoolcirculartable(stud_id);
        // A new cursor starts before the first row, so moveToNext both advances and ends the loop
        // after the last row.
        while (circulardata.moveToNext())
        {
            CircularPojo pojo=new CircularPojo();
            pojo.setEvent_Circular_Id(circulardata.getString(circulardata.getColumnIndex("Event_Circular_Id")));
            pojo.setEvent_Circular_Type_Id(circulardata.getString(circulardata.getColumnIndex("Event_Circular_Type_Id")));
            pojo.setEvent_Circular_From_Date(circulardata.getString(circulardata.getColumnIndex("Event_Circular_From_Date")));
            pojo.setEvent_Circular_To_Date(circulardata.getString(circulardata.getColumnIndex("Event_Circular_To_Date")));
            pojo.setEvent_Circular_No(circulardata.getString(circulardata.getColumnIndex("Event_Circular_No")));
            pojo.setEvent_Circular_Name(circulardata.getString(circulardata.getColumnIndex("Event_Circular_Name")));
            pojo.setEvent_Circular_Descpt(circulardata.getString(circulardata.getColumnIndex("Event_Circular_Descpt")));
            pojo.setEvent_Circular_Attachment(circulardata.getString(circulardata.getColumnIndex("Event_Circular_Attachment")));
            pojo.setIs_For_Board_School(circulardata.getString(circulardata.getColumnIndex("Is_For_Board_School")));
            pojo.setIs_Seek_Response(circulardata.getString(circulardata.getColumnIndex("Is_Seek_Response")));
            pojo.setAct_code(circulardata.getString(circulardata.getColumnIndex("Act_code")));
            pojo.setAct_Desc(circulardata.getString(circulardata.getColumnIndex("Act_Desc")));
            try {

                lmses.add(pojo);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The cursor is closed after the loop so its database resources are released.
        circulardata.close();

        return lmses;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so each resume sends a new screen-view hit.
        super.onResume();

        if(!User_Type.equals("") && User_Type.equals("Parent")){
            mTracker.setScreenName(name);
            // Client id example: puserid "P1" and Std_Id "S1" give "P1 S1 Circulars Screen";
            // students get only their id and the screen name.
            mTracker.setClientId( User_Id+" "+Std_Id+ " "+name );
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if(!stype.equals("") && stype.equals("Student")){

            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    //this method is fetching the JSON string
    private void loadJSON(String ptype,String circular_type,String todate,String cid,
                          String sdiv,String rprestt,String mobile,String house,String suserid) {
        // Sends one circular query and fills the list from its result. The progress dialog cannot
        // be cancelled by the user; it stays up until onResponse or onFailure dismisses it. A new
        // Retrofit instance is built on each call. Callers pass "ALL" as todate and the user id as
        // the mobile argument.
        ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        //building retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        CircularApi api = retrofit.create(CircularApi.class);

        //calling the method authenticate() of interface
        Call<AllAttendance> call = api.authenticate(ptype,circular_type,todate,cid,sdiv,rprestt,mobile,house,suserid);

        //finally performing the call
        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {

                // Dismissed first, so every later path through onResponse leaves the screen
                // usable.
                loading.dismiss();
                AllAttendance allCircularlist = response.body();
                // A missing body or a missing circulars array gives null, which leads to the "No
                // Circulars" toast. An empty array instead gives an empty list, an empty adapter
                // and, for "S" types, an emptied cache.
                data = (allCircularlist == null || allCircularlist.getCirculars() == null) ? null
                        : new ArrayList<>(Arrays.asList(allCircularlist.getCirculars()));


                if (data!=null){
                    // A new adapter replaces any earlier one, so a later response overwrites the
                    // list shown by an earlier request.
                    adapter = new CircularAdapter1(data);
                    view_circular.setAdapter(adapter);

                    // Only "S" circulars are written to the local table. Each row is keyed by
                    // stud_id, the same key cleared here and read by getOflineData. Rows from
                    // other circular types are shown but never cached.
                    if(Circular_Type.equals("S") || Circular_Type1.equals("S") || Circular_Type2.equals("S")  || Circular_Type_Nav.equals("S") || Circular_Type_Short.equals("S")){

                        // The stored rows for stud_id are cleared before inserting, so the cache
                        // holds exactly the circulars of the latest "S" response.
                        DatabaseHelper databaseHelper=new DatabaseHelper(getApplicationContext());
                        databaseHelper.clearDatabaseschoolcirculartable(stud_id);
                        for(int i=0;i<data.size();i++){
                            String seccircularid=data.get(i).getEvent_Circular_Id();
                            String seccirculartypeid=data.get(i).getEvent_Circular_Type_Id();
                            String seccircularfromdate=data.get(i).getEvent_Circular_From_Date();
                            String seccriculartodate=data.get(i).getEvent_Circular_To_Date();
                            String seccircularno=data.get(i).getEvent_Circular_No();
                            String seccircularname=data.get(i).getEvent_Circular_Name();
                            String seccirculardescription=data.get(i).getEvent_Circular_Descpt();
                            String seccircularattchement=data.get(i).getEvent_Circular_Attachment();
                            String secforboard_school=data.get(i).getIs_For_Board_School();
                            String secisseekresponse=data.get(i).getIs_Seek_Response();
                            String secactcode=data.get(i).getAct_code();
                            String secactdesc=data.get(i).getAct_Desc();

                            // Stores the same twelve fields that getOflineData reads back, keyed
                            // by stud_id.
                            databaseHelper.insertSchoolCircularData(stud_id,seccircularid,seccirculartypeid,seccircularfromdate,seccriculartodate,seccircularno,seccircularname,seccirculardescription,seccircularattchement,secforboard_school,secisseekresponse,secactcode,secactdesc);

                        }

                    }
                }else{
                    Toast.makeText(getApplicationContext(), "No Circulars", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                // On a network or parsing failure the list keeps whatever adapter it already had,
                // and the cache is left unchanged.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                Log.d("Error",t.getMessage());
            }
        });
    }






    /**
     * Asks Android for READ_EXTERNAL_STORAGE with STORAGE_PERMISSION_CODE; the user's answer comes
     * back through onRequestPermissionsResult.
     */
    private void requestStoragePermission() {

        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored, so only this screen's storage request is handled here.
        if(requestCode == STORAGE_PERMISSION_CODE)  {

            // An empty grantResults, which Android delivers when a request is interrupted, is
            // treated the same as a denial.
            if(grantResults.length<=0 || grantResults[0] !=PackageManager.PERMISSION_GRANTED)  {
                Toast.makeText(this,"Oops you just denied the permission",Toast.LENGTH_LONG).show();
            }
        }
    }

    //Checks the read storage permission status
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }


    /**
     * Posts the event id, user id and circular name to AddToFavApi. A success value of "1" shows a
     * toast and sends an analytics event, and "0" shows an error toast; any other value, a null
     * body or a failure shows nothing.
     */
    private void addtofav(String event_id, String user_id,String event_name){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        AddToFavApi api = retrofit.create(AddToFavApi.class);

        //defining the call
        Call<AttendancePojo> call = api.authenticate(event_id,user_id,event_name);

        //calling the api
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                if (response.body() == null) {
                    return;
                }
                // The trims below let a reply with surrounding whitespace, such as " 1\n", still
                // count as success.
                String sponsorno = response.body().success;


                if(sponsorno.trim().equals("1")){

                    Toast.makeText(Circulars.this, "Success", Toast.LENGTH_LONG).show();
                    Tracker t = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    t.send(new HitBuilders.EventBuilder().setCategory("This User Id "+ User_Id)
                            .setAction("Added Fav Circular").setLabel("Circular").build());

                    // The client id is changed after the event is sent, so it applies only to
                    // later hits from this tracker.
                    t.setClientId( User_Id+ " "+Std_Id+ " "+name +"  Click event : Added to Mycircular ");

                }

                if(sponsorno.trim().equals("0")){

                    Toast.makeText(Circulars.this, "Error", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {


            }
        });
    }

    /**
     * Adapter over the list it is given. It keeps a reference to that list rather than a copy, and
     * positions serve as item ids.
     */
    private class CircularAdapter1 extends BaseAdapter{
        private ArrayList<CircularPojo> data;
        private LayoutInflater inflater=null;
        public CircularAdapter1(ArrayList<CircularPojo> adapterlist) {
            data=adapterlist;
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row view when one is passed in, inflating circularlist only for a
         * new row. Each call resets texts and listeners for the row at this position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View vi=view;
            if(inflater==null)
                inflater=(LayoutInflater)getLayoutInflater();
            if(view==null)
                vi=inflater.inflate(R.layout.circularlist, null,true);

            TextView circularid=(TextView)vi.findViewById(R.id.tv_circularid);
            TextView circularcategory=(TextView)vi.findViewById(R.id.tv_circularcategory);
            TextView circularlevel=(TextView)vi.findViewById(R.id.tv_circularlevel);
            TextView circularno=(TextView)vi.findViewById(R.id.tv_circularno);
            TextView circulardatefrom=(TextView)vi.findViewById(R.id.tv_circulardatefrom);
            TextView circulardateto=(TextView)vi.findViewById(R.id.tv_circulardateto);
            TextView circulardescription=(TextView)vi.findViewById(R.id.tv_circulardescription);
            TextView  circularresponded=(TextView)vi.findViewById(R.id.tv_circularresponded);
            TextView circulartchid=(TextView)vi.findViewById(R.id.tv_circulartchid);
            TextView circularinchargename=(TextView)vi.findViewById(R.id.tv_circularinchargename);
            TextView circularsetreminder=(TextView)vi.findViewById(R.id.tv_circularsetreminder);
            TextView circularstatus=(TextView)vi.findViewById(R.id.tv_circularstatus);
            TextView tv_replytext=(TextView)vi.findViewById(R.id.replytext);
            TextView tv_reply=(TextView)vi.findViewById(R.id.tv_circularreply);
            TextView tv_remark=(TextView)vi.findViewById(R.id.tv_circularemark);
            EditText edt_circularcomment=(EditText)vi.findViewById(R.id.edt_circularcomment);
            Button btn_sendcircularcomment=(Button)vi.findViewById(R.id.btn_sendcircularcomment);
            final Button btn_addtofav=(Button)vi.findViewById(R.id.btn_addtofav);
            final ImageButton ib_download=(ImageButton)vi.findViewById(R.id.imgbtn_circulardownload);
            CircularPojo pojo=data.get(position);
            // The inline comment field is hidden on every row; replies go through CircularComment
            // instead.
            edt_circularcomment.setVisibility(View.GONE);
            circularid.setText(pojo.getEvent_Circular_Id());
            circularcategory.setText(pojo.getEvent_Circular_Name());
            circularlevel.setText(pojo.getIs_For_Board_School());
            circularno.setText(pojo.getEvent_Circular_No());
            circulardatefrom.setText(pojo.getEvent_Circular_From_Date());
            circulardateto.setText(pojo.getEvent_Circular_To_Date());
            circulardescription.setText(pojo.getEvent_Circular_Descpt());
            circularresponded.setText(pojo.getIs_Seek_Response());
            circulartchid.setText(pojo.getTch_Id());
            circularinchargename.setText(pojo.getTeacherFullName());
            circularsetreminder.setText(pojo.getEvent_Circular_Reminder_Freq());
            tv_reply.setText(pojo.getReply());
            tv_remark.setText(pojo.getRemark());


            final String isseekresponse = data.get(position).getIs_Seek_Response();
            data.get(position).getEvent_Circular_Id();
            final String circularname= data.get(position).getEvent_Circular_Name();
            final String remark=  tv_remark.getText().toString();

            circularstatus.setText(pojo.getStatus());
            String ch_status=  circularstatus.getText().toString();
            // An empty status becomes "-", which shows the favourite button. "Y" hides it, and any
            // other status leaves the visibility the recycled or freshly inflated view already
            // had.
            if(ch_status.equals("")){
                ch_status="-";
                if(ch_status.equalsIgnoreCase("-"))
                {
                    btn_addtofav.setVisibility(View.VISIBLE);
                }

            }
            if(ch_status.equals("Y")){
                btn_addtofav.setVisibility(View.GONE);
            }

            // tch_id is a shared activity field, so after rendering it holds the teacher of the
            // last row drawn. The reply action reads the teacher from the row data, not from this
            // field.
            tch_id=data.get(position).getTch_Id();

            // Only parents get reply-button handling. A circular seeking a response ("Y") with no
            // remark shows the button; "N" or a remark of "Close" hides it. In both cases the
            // reply label is shown, and for students neither view is changed here.
            if(!User_Type.equals("") && User_Type.equals("Parent")) {
                if (isseekresponse.equalsIgnoreCase("Y") && remark.equals("")) {
                    btn_sendcircularcomment.setVisibility(View.VISIBLE);
                    tv_replytext.setVisibility(View.VISIBLE);
                    Event_Subject="Circular" +circularname;
                    Action_Type="Response Circular"+circularname;
                }

                if (isseekresponse.equals("N") || remark.equals("Close")) {
                    btn_sendcircularcomment.setVisibility(View.GONE);
                    tv_replytext.setVisibility(View.VISIBLE);
                    Event_Subject="Circular" +circularname;
                    Action_Type="Response Circular"+circularname;
                }

            }

            //onclick listener for the download button
            ib_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isInternetPresent) {

                        String attachment = data.get(position).getEvent_Circular_Attachment();
                        // A null or empty attachment only shows a toast and starts no activity.
                        if (attachment == null || attachment.equals("")) {
                            Toast.makeText(Circulars.this, "No Attachment", Toast.LENGTH_LONG).show();
                        } else {

                            if (!User_Type.equals("") && User_Type.equals("Parent")) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                                startActivity(i);

                                mTracker.setClientId(User_Id+ " "+Std_Id+ "  Click event : Parent Downloaded the circular ");
                            }

                            if (!stype.equals("") && stype.equals("Student")) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                                startActivity(i);
                                mTracker.setClientId(Std_Id1+ "  Click event : Student Downloaded the circular ");

                            }
                        }
                    }else{
                        Toast.makeText(Circulars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Hides the button as soon as the request is sent, without waiting for the server; the
            // result is reported only through addtofav's toasts.
            btn_addtofav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isInternetPresent) {
                        String event_id = data.get(position).getEvent_Circular_Id();
                        String event_name = data.get(position).getEvent_Circular_Name();
                        addtofav(event_id, User_Id, event_name);
                        btn_addtofav.setVisibility(View.GONE);
                    }else{
                        Toast.makeText(Circulars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Only the InfoHome and Notification pages open CircularComment; on the other pages
            // the click does nothing. The Notification path sends the intent's student id and
            // Circular_Type1, and InfoHome sends Std_Id and Circular_Type.
            btn_sendcircularcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isInternetPresent) {

                        if(!Pagename1.equals("") && Pagename1.equals("InfoHome")){
                            String event_id = data.get(position).getEvent_Circular_Id();
                            String event_name = data.get(position).getEvent_Circular_Name();
                            Event_Subject="Circular "+event_name;
                            Action_Type="Response Circular"+event_name;

                            Intent i = new Intent(Circulars.this,CircularComment.class);
                            i.putExtra("Event_Id", event_id);
                            i.putExtra("Event_Type", Event_Type);
                            i.putExtra("Event_Subject", Event_Subject);
                            i.putExtra("User_Id", User_Id);
                            i.putExtra("Std_Id",Std_Id);
                            i.putExtra("tch_id",data.get(position).getTch_Id());
                            i.putExtra("circular_type",Circular_Type);
                            startActivity(i);

                        }

                        if(!Pagename.equals("") && Pagename.equals("Notification")){
                            String event_id = data.get(position).getEvent_Circular_Id();
                            String event_name = data.get(position).getEvent_Circular_Name();
                            Event_Subject="Circular "+event_name;
                            Action_Type="Response Circular"+event_name;

                            Intent i = new Intent(Circulars.this,CircularComment.class);
                            i.putExtra("Event_Id", event_id);
                            i.putExtra("Event_Type", Event_Type);
                            i.putExtra("Event_Subject", Event_Subject);
                            i.putExtra("User_Id", User_Id);
                            i.putExtra("Std_Id",Intent_StdId);
                            i.putExtra("tch_id",data.get(position).getTch_Id());
                            i.putExtra("circular_type",Circular_Type1);
                            startActivity(i);

                        }
                    }else{
                        Toast.makeText(Circulars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // The same view, recycled or new, is returned with this position's data and listeners
            // applied.
            return vi;
        }
    }
}
