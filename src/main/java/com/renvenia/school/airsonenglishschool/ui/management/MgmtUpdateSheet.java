/*
 * Shows the update sheets for one class and division, fetched from the school server, as a list.
 * onCreate reads the parent, student and management session stores and the launching intent, then
 * chooses which ids to send based on the "key_todayhome" and "key_notification" extras.
 * getallupdasheet sends an asynchronous Retrofit request and, when the reply has entries, attaches
 * the inner adapter to the list. Each row shows class name, attachment path and date range, and
 * its download button opens the attachment path with an ACTION_VIEW intent.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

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

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.MgmtUpdatesheetApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.FoundDataResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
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

/*
* Management's UpdateSheet Screen
* */
public class MgmtUpdateSheet extends AppCompatActivity {
    ListView lst_mgmt_updatesheet;
    /**
     * Most recent list built from a server reply; it is reset to null at the start of every
     * response and shared by reference with the adapter built from it.
     */
    private ArrayList<AttendancePojo> mgmtupdatesheetlist;
    private MgmtUpdateSheetAdapter adapter;
    String Std_Id="",att_class,att_div,utype;
    String sid,usertype,Cls_Id="",Cls_Div_Id="",Cls_Id1="",Cls_Div_Id1="",keyword="",muserid="", musername="", musertype="", uid;
    String pagename,Mgmt_Id="";
    ConnectionDetector cd;
    /**
     * Attachment path of the row whose download button was tapped last; the click handler writes
     * it just before checking and opening it.
     */
    String FilePath;
    File destinationFile;
    StudentDetails session2;
    ManagementSession session4;
    StudentSession session1;
    ParentSession session;
    /*Set The Screen Name*/
    private String name = "Mgmt Update Sheet Screen";
    private Tracker mTracker;
    /*Declaration Variable Notification Screen*/
    String Pagename=null,Pagename1=null,Pagename2=null;
    String Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null,Intent_ParentId=null;
    private int STORAGE_PERMISSION_CODE = 23;
    /*Declarations For Internet*/
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmt_update_sheet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle("Update Sheet");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        Intent i = getIntent();
        /*Do the Notification part*/
        final Bundle bundle =getIntent().getExtras();
        // The extras decide which id set is sent: "key_todayhome" equal to
        // "ManagementTeacherHomePage" uses the att_class, Mgmt_Id and att_div extras, while
        // "key_notification" equal to "Notification" uses the ids carried under the notification
        // keys.
        Pagename1 = bundle.getString("key_todayhome", "");
        Pagename2 = bundle.getString("key_todayhome", "");
        Pagename = bundle.getString("key_notification", "");

        // The notification path carries its own class, division and parent ids in the bundle
        // rather than taking them from the session stores.
        Intent_ParentId= bundle.getString("key_parentid", "");
        Intent_ClsId= bundle.getString("key_clsid", "");
        Intent_DivId= bundle.getString("key_divid", "");
        /*Fetch the data from the session when it come from the management*/
        session4 = new ManagementSession(getApplicationContext());
        // Each session store is read into a map and single values are picked by key, so a key that
        // was never stored comes back as null.
        HashMap<String, String> user4 = session4.getManagementDetails();
        musertype = user4.get("manageusertype");
        musername = user4.get("managefname");
        muserid = user4.get("manageuserid");
        /*Fetch The Data from the session*/
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        uid = user.get("puserid");
        /*Fetching Details From StudentDetails*/
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Cls_Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");
        /*Fetching Details From StudentSession*/
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        sid = student.get("suserid");

        Intent intent = getIntent();
        // Intent.getStringExtra returns null for any of these keys that the launching intent did
        // not set.
        att_class = intent.getStringExtra("att_class");
        att_div = intent.getStringExtra("att_div");
        pagename =intent.getStringExtra("pagename");
        Mgmt_Id=intent.getStringExtra("Mgmt_Id");
        keyword =intent.getStringExtra("keyword");
        lst_mgmt_updatesheet = (ListView)findViewById(R.id.lst_mgmt_updatesheet);

        // Only the exact value "ManagementTeacherHomePage" starts a load here; an empty or
        // different value sends no request from this branch.
        if(!Pagename2.equals("")) {
            if (Pagename2.equals("ManagementTeacherHomePage")){
                getallupdasheet(att_class,Mgmt_Id,att_div);
            }
        }
        // Example: key_notification="Notification", key_clsid="3", key_divid="A" and
        // key_parentid="12" lead to getallupdasheet("3","12","A"), so the parent id fills the slot
        // that the teacher-home path fills with Mgmt_Id.
        if(!Pagename.equals("")) {
            if (Pagename.equals("Notification")){
                getallupdasheet(Intent_ClsId,Intent_ParentId,Intent_DivId);
            }
        }
    }

    /**
     * Fills the list asynchronously for the given class, id and division; the parameters shadow
     * the activity fields of the same names, so only the values passed in are sent.
     */
    private void getallupdasheet(String Cls_Id,String Mgmt_Id,String Cls_Div_Id) {
        // The last argument makes the dialog non-cancelable, so it stays on screen until one of
        // the two callbacks below dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        //creating a retrofit object.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                .build();

        MgmtUpdatesheetApi api = retrofit.create(MgmtUpdatesheetApi.class);
        Call<FoundDataResponse> call = api.authenticate(Cls_Id,Mgmt_Id,Cls_Div_Id);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<FoundDataResponse>() {
            @Override
            public void onResponse(Call<FoundDataResponse> call, Response<FoundDataResponse> response) {
                loading.dismiss();
                // Retrofit returns a null body for a non-success HTTP status, so such replies also
                // end in the "No Data" branch below.
                FoundDataResponse attresponse = response.body();
                // Reset first so that a reply without entries leaves no earlier list in this
                // field.
                mgmtupdatesheetlist = null;
                if (attresponse != null && attresponse.getMgmthomework() != null) {
                    mgmtupdatesheetlist = new ArrayList<>(Arrays.asList(attresponse.getMgmthomework()));
                }
                // A null body, a null array and an empty array all show "No Data"; in that case
                // the list keeps whatever adapter it already had.
                if (mgmtupdatesheetlist != null && mgmtupdatesheetlist.size() > 0) {
                    adapter = new MgmtUpdateSheetAdapter(mgmtupdatesheetlist);
                    lst_mgmt_updatesheet.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FoundDataResponse> call, Throwable t) {
                // Retrofit reports connection errors and errors while reading the reply through
                // this callback, and every one of them shows the same message.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }//Get Request

    /**
     * Binds each AttendancePojo to a row of the mgmt_updatelist layout and opens its attachment
     * when the row's download button is tapped.
     */
    private class MgmtUpdateSheetAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> mgmtupdatesheetlist;

        public MgmtUpdateSheetAdapter(ArrayList<AttendancePojo> mgmtupdatesheetlist) {
            this.mgmtupdatesheetlist = mgmtupdatesheetlist;
        }

        @Override
        public int getCount() {
            return mgmtupdatesheetlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mgmtupdatesheetlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change whenever the list order changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // inflate the layout.
            if (inflater == null) {
                // The inflater is fetched from the activity on the first bind and reused for later
                // rows.
                inflater = (LayoutInflater) getLayoutInflater();
            }
            // Rows are recycled: only a null convertView is inflated fresh, and a reused row has
            // all of its fields overwritten below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mgmt_updatelist,null);
            }
            /*Declare the variable*/
            TextView tv_mgmtupdate_clsname  = (TextView) convertView.findViewById(R.id.tv_mgmtupdate_clsname);
            TextView tv_mgmtupdate_attach  = (TextView) convertView.findViewById(R.id.tv_mgmtupdate_attach);
            TextView tv_mgmtupdate_datefrom  = (TextView) convertView.findViewById(R.id.tv_mgmtupdate_datefrom);
            TextView tv_mgmtupdate_dateto  = (TextView) convertView.findViewById(R.id.tv_mgmtupdate_dateto);

            ImageButton imgbtn_mgmtupdatedownload = (ImageButton) convertView.findViewById(R.id.imgbtn_mgmtupdatedownload);
            // The listener is set again on every bind, so a recycled row's button uses its current
            // position and not the one the row was first created for.
            imgbtn_mgmtupdatedownload .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AttendancePojo attendancePojo = mgmtupdatesheetlist.get(position);
                    FilePath = attendancePojo.getAttachment_Path();
                    // A null or empty path shows a toast; any other string is parsed as a URI and
                    // passed to whichever app handles ACTION_VIEW for it.
                    if(FilePath == null || FilePath.equals("")){
                        Toast.makeText(MgmtUpdateSheet.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // open the attachment link in an external viewer
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(FilePath));
                        startActivity(i);
                    }

                }//onClick

            });
            AttendancePojo attendancePojo = mgmtupdatesheetlist.get(position);
            tv_mgmtupdate_clsname.setText(attendancePojo.getCls_Name());
            // The attachment path is shown exactly as the server sent it.
            tv_mgmtupdate_attach.setText(attendancePojo.getAttachment_Path());
            tv_mgmtupdate_datefrom.setText(attendancePojo.getDate_From());
            tv_mgmtupdate_dateto.setText(attendancePojo.getDate_To());


            return convertView;
        }
    }
}
