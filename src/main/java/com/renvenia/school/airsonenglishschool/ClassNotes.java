/*
 * Shows a parent or student the class notes that were posted for a day the student was on leave.
 * onCreate loads parent values from ParentSession and StudentDetails, student values from
 * StudentSession, and routing keys from the intent extras. It then calls getclassnotes with either
 * the intent's ids (Notification) or the session ids (TodayHome, by user type). That first request
 * returns a success flag and an attendance remark. Only for success "1" with remark "Leave" does
 * it call getclassnotesforleave, whose array fills the list through Classnotesadapter. Present,
 * Absent and Holiday hide the list and explain why. Each row's button opens the attachment path
 * with ACTION_VIEW.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetClassnotesApi;
import com.renvenia.school.airsonenglishschool.api.GetLeaveClassnotesApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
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

public class ClassNotes extends AppCompatActivity{
    private static final String TAG = "ClassNotes";
    /**
     * Being static, this is computed once when the class loads, so ApiUtils.schoolServer() is read
     * a single time for every request from this screen.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    String fname,lname,stype;
    /**
     * The null defaults are replaced in onCreate with getString(key, ""), which yields "" for a
     * missing key, so the later equals calls see "" rather than null.
     */
    String Pagename=null,Pagename1=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId=null;
    //------GA part----------
    private Tracker mTracker;
    private String name="Today ClassNotes Screen";
    ListView lst_classnotes;
    ConnectionDetector cd;
    Boolean isInternetPresent=false;
    private Classnotesadapter adapter;
    private ArrayList<AttendancePojo> data;
    /**
     * Values with the suffix 1 come from StudentSession and serve a logged-in student; the
     * unsuffixed ids come from StudentDetails and serve a parent.
     */
    String Std_Id1="",Cls_Id1,Cls_Div_Id1;
    File destinationFile;
    String usertype="",User_Id="",Tch_Id="",Std_Id="",Cls_Id,Cls_Div_Id;
    /**
     * Request code 23 ties the request in requestStoragePermission to the check in
     * onRequestPermissionsResult.
     */
    private int STORAGE_PERMISSION_CODE=23;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_notes);
        //---Toolbar part---
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //----GA part----
        GoogleAnalyticsApplication application=(GoogleAnalyticsApplication)getApplication();
        mTracker=application.getDefaultTracker();
        //--Internet check and list view-----
        cd=new ConnectionDetector(getApplicationContext());
        isInternetPresent=cd.isConnectingToInternet();
        lst_classnotes=(ListView)findViewById(R.id.lst_classnotes);
        //--------Session part------
        session=new ParentSession(getApplicationContext());
        HashMap<String, String>user=session.getParentDetails();
        usertype=user.get("pusertype");
        fname=user.get("pfname");
        lname=user.get("plname");
        User_Id=user.get("puserid");

        //---Session part for parent-----
        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String>student=session2.getStudentDetails1();
        Cls_Id=student.get("sdcid");
        Cls_Div_Id=student.get("sddiv");
        Std_Id=student.get("sduserid");
        //-------------Session Part for student---------
        session1=new StudentSession(getApplicationContext());
        HashMap<String, String>student1=session1.getStudentDetails();
        Std_Id1=student1.get("suserid");
        stype=student1.get("susertype");
        Cls_Id1=student1.get("scid");
        Cls_Div_Id1=student1.get("sdiv");
        //----------Bundle Part----------
        Bundle extras=getIntent().getExtras();
        Pagename1=extras.getString("key_todayhome","");
        Pagename=extras.getString("key_notification","");
        Intent_ClsId=extras.getString("key_clsid","");
        Intent_DivId=extras.getString("key_divid","");
        Intent_StdId=extras.getString("key_stdid","");

        // The two routing checks are independent; if both keys are present, both requests are
        // sent.
        if(!Pagename.equals("") && Pagename.equals("Notification"))
        {
            getclassnotes(Intent_ClsId,Intent_DivId,Intent_StdId);
        }

        // For TodayHome the parent and student checks are also independent, so a device holding
        // both a "Parent" and a "Student" session sends two requests.
        if(!Pagename1.equals("") && Pagename1.equals("TodayHome"))
        {
            if(!usertype.equals("") && usertype.equals("Parent"))
            {
                getclassnotes(Cls_Id,Cls_Div_Id,Std_Id);
            }

            if(!stype.equals("") && stype.equals("Student"))
            {
                getclassnotes(Cls_Id1,Cls_Div_Id1,Std_Id1);
            }

        }
    }
    //-------API for getting classnotes------
    private void getclassnotes(String cls_id, String cls_div_id, String std_id) {
        // getInterfaceService builds a fresh Retrofit client each time, so no client is shared
        // between calls.
        Call<AttendancePojo> call = getInterfaceService().authenticate(cls_id,cls_div_id,std_id);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendancePojo=response.body();
                // A null body, for example after an error status, gives a toast and stops before
                // any field is read.
                if(attendancePojo==null)
                {
                    Toast.makeText(ClassNotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();
                    return;
                }
                // success is the status flag and Act_Remark the attendance remark; for example,
                // success "1" with remark "Leave" leads to the leave request below.
                String Result=attendancePojo.success;
                String remark =attendancePojo.Act_Remark;
                if(Result.trim().equals("1")) {
                    // Unlike the status, the remark is compared without trimming, so "Leave "
                    // would match none of the cases.
                    if(remark.equals("Leave"))
                    {
                        // The page-name routing is repeated here. For TodayHome it uses the
                        // session fields rather than this method's arguments; for Notification it
                        // forwards the arguments it was given.
                        if(!Pagename1.equals("") && Pagename1.equals("TodayHome"))
                        {
                            if(!usertype.equals("") && usertype.equals("Parent"))
                            {
                                getclassnotesforleave(Cls_Id,Cls_Div_Id,Std_Id);
                            }

                            if(!stype.equals("") && stype.equals("Student"))
                            {
                                getclassnotesforleave(Cls_Id1,Cls_Div_Id1,Std_Id1);
                            }

                        }

                        if(!Pagename.equals("") && Pagename.equals("Notification"))
                        {
                            getclassnotesforleave(cls_id,cls_div_id,std_id);
                        }

                    }
                 // Any remark outside these four values leaves the list as it was, with no
                 // message.
                 if(remark.equals("Present")||remark.equals("Absent")||remark.equals("Holiday"))
                 {
                     lst_classnotes.setVisibility(View.GONE);
                     Toast.makeText(ClassNotes.this,"ClassNotes will be visible only to those absentee students whose leave is approved by the school.",Toast.LENGTH_LONG).show();
                 }

                }

            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(ClassNotes.this,"Something went wrong!",Toast.LENGTH_LONG).show();
            }
        });

    }
    //----API for fetching classnotes for a student on leave--------
    private void getclassnotesforleave(String cls_id,String cls_div_id,String std_id){
        // A progress dialog with no title or message that the user cannot cancel; both callbacks
        // dismiss it so it never stays on screen after the reply.
        final ProgressDialog loading = ProgressDialog.show(this,"","",false,false);
        //Creating a rest adapter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetLeaveClassnotesApi api = retrofit.create(GetLeaveClassnotesApi.class);

        Call<Holidayresponse> call = api.authenticate(cls_id,cls_div_id,std_id);

        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                loading.dismiss();
                Holidayresponse allreviews=response.body();
                // A missing body or missing leave-notes array is reported the same way as a
                // network failure.
                if(allreviews==null || allreviews.getLeaveclassnotes()==null) {
                    Toast.makeText(ClassNotes.this,"Something went wrong",Toast.LENGTH_LONG).show();
                    return;
                }
                // Arrays.asList is copied into an ArrayList so the list can change size; the copy
                // replaces the activity's data field and is handed to the adapter.
                data =new ArrayList<AttendancePojo>(Arrays.asList(allreviews.getLeaveclassnotes()));
                if(!data.isEmpty()) {
                    adapter=new Classnotesadapter(data);
                    lst_classnotes.setAdapter(adapter);
                }
                else {
                    // With an empty array the adapter is not replaced, so any earlier list content
                    // stays visible.
                    Toast.makeText(getApplicationContext(),"No classnotes",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ClassNotes.this,"Something went wrong",Toast.LENGTH_LONG).show();
            }

        });
    }
    //----GA part for Today Classnotes Screen--------
    @Override
    protected void onResume() {
        super.onResume();
        // Parent and student hits are decided separately, so when both types match, two screen
        // views are sent with different client ids.
        if(!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().
                    build());
        }
        if(!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().
                    build());
        }
    }
    //-------Adapter class for storing classnotes value-----
    private class Classnotesadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<AttendancePojo> data;
        //constructor
        public Classnotesadapter(ArrayList<AttendancePojo> data) {
            this.data=data;
        }
        //Metod to get the total no of row
        @Override
        public int getCount() {
            return data.size();
        }
        //Fetching the selected row item
        @Override
        public Object getItem(int i) {
            return data.get(i);
        }
        //Return the row id
        @Override
        public long getItemId(int i) {

            // The position is used as the row id, so ids are only stable while the list does not
            // change.
            return i;
        }
        //In this method defining row layout and its views
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            //Refers to the row view
            View row=view;

            // The inflater is fetched on first use and kept for later rows.
            if(inflater==null)
                inflater=getLayoutInflater();
            // A recycled row is reused as is; only a null row is inflated, and its child views are
            // looked up again on every call.
            if(row==null)
                //Refers the row view defined
                row=inflater.inflate(R.layout.classnotes_list,null,true);

            //Setting the row views
            TextView tv_classnotesid=(TextView) row.findViewById(R.id.tv_classnotesid);
            TextView tv_todayclassnotes_date=(TextView) row.findViewById(R.id.tv_classnotes_date);
            TextView tv_todayclassnotes_tchname=(TextView) row.findViewById(R.id.tv_classnote_tchname);
            TextView tv_todayclassnotes_subname=(TextView) row.findViewById(R.id.tv_classnote_subname);
            TextView tv_todayclassnotes_desc=(TextView) row.findViewById(R.id.tv_classnote_desc);
            TextView tv_todayclassnotes_attach=(TextView) row.findViewById(R.id.tv_classnote_attach);
            ImageButton imgbtn_classnotedownload=(ImageButton) row.findViewById(R.id.imgbtn_classnotedownload);

            // we are setting the object from list to view
            final AttendancePojo wp=data.get(i);
            tv_classnotesid.setText(wp.getAct_Sch_Id());
            tv_todayclassnotes_date.setText(wp.getDate_From());
            tv_todayclassnotes_tchname.setText(wp.getTeacherName());
            tv_todayclassnotes_subname.setText(wp.getSub_Name());
            tv_todayclassnotes_attach.setText(wp.getAttachment_Path());
            tv_todayclassnotes_desc.setText(wp.getAct_Remark());
            //---Onclick Image button part--------
            imgbtn_classnotedownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read from the list at click time using the final position
                    // captured when the row was bound.
                    String attchMntDownload_Path=data.get(i).getAttachment_Path();
                    // A null or empty path shows "No Attachment" instead of opening anything.
                    if(attchMntDownload_Path!=null && !attchMntDownload_Path.equals("")){
                        if(!usertype.equals("") && usertype.equals("Parent")){
                            // The path is parsed as a URI and handed to any app that handles
                            // ACTION_VIEW; if both user-type checks match, it is opened twice.
                            Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(attchMntDownload_Path));
                            startActivity(i);
                            // Only the client id changes here; no hit is sent, so it affects later
                            // tracker hits.
                            mTracker.setClientId(User_Id+" "+Std_Id+"  Click event : Parent Downloaded the classnotes ");
                        }
                        if(!stype.equals("") && stype.equals("Student")) {
                            Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(attchMntDownload_Path));
                            startActivity(i);
                            mTracker.setClientId(Std_Id1+"  Click event : Student Downloaded the classnotes ");
                        }

                    }else{
                        Toast.makeText(ClassNotes.this,"No Attachment",Toast.LENGTH_LONG).show();
                    }

                }
            });
            return row;
        }
    }
    //----------API for get classnotes data------
    private GetClassnotesApi getInterfaceService() {
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetClassnotesApi mInterfaceService =
                restAdapter.create(GetClassnotesApi.class);
        return mInterfaceService;
    }
    /**
     * Asks for READ_EXTERNAL_STORAGE with code 23; the rationale branch below is empty, so the
     * request is made whether or not a rationale should be shown.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block Here you can explain why you need this permission
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }
    //---Permission part for download the classnotes part----
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if(requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted there is nothing to do
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                //Displaying a toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    //We are calling this method to check the permission status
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
     * Keeps navigation inside the WebView: every link is loaded into the same view, and returning
     * true tells the WebView the URL was handled.
     */
    private class MyClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        /**
         * The page start and finish hooks only pass through to the default behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Passes load progress to the default handler unchanged.
     */
    private class GoogleClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

}//end of google client
}
