/*
 * Android screen that fetches a logged-in student's or parent's communion messages from the school
 * server and lists them, with per-row buttons to reply or open an attachment. onCreate reads the
 * user type and ids from three session stores and the page name from the launching intent, then
 * calls getcommunionmessages, whose Retrofit callback wraps the returned array in Communionadapter
 * and attaches it to the ListView. Each row reads the activity's stype and type fields to decide
 * whether its reply button shows, and that button starts ReplyCommunion with the row's Event_Id.
 * onResume sends one analytics screen view for each matching user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Dialog;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetCommunionApi;
import com.renvenia.school.airsonenglishschool.api.SendCommunionReply;
import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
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

public class InteractCommunion extends AppCompatActivity {
    private static final String TAG = "InteractCommunion";

    /**
     * Rebuilt from each successful fetch; the adapter holds its own reference to the same list.
     */
    private ArrayList<UserChatPojo>communionlist;
    private Communionadapter adapter;
    /**
     * type and User_Id come from the parent session, stype and User_Id1 from the student session;
     * Event_Id is overwritten each time a row's reply button is clicked.
     */
    String type="",User_Id="",User_Id1="",stype="",Event_Id,Std_Id="";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    ConnectionDetector cd;
    ListView lst_communion;
    String Tch_Std_Id,parent_fid="",parent_mid="";
    Dialog dialog;
    private Tracker mTracker;

    /**
     * Page names and ids from the launching intent, each defaulting to an empty string when the
     * extra is absent.
     */
    String Pagename=null,Pagename1=null,Pagename2=null,Intent_ClsId=null,Intent_DivId=null,
            Intent_StdId=null,Intent_ParentId=null;

    private int STORAGE_PERMISSION_CODE = 23;
    Boolean isInternetPresent=false;
    private String name = "Communion Screen";
    File destinationFile;

    /**
     * Built once when the class loads; it ends with a slash, which Retrofit's baseUrl needs for
     * relative endpoint paths.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interact_communion);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));//Color of toolbar text

        setTitle(R.string.title_activity_interact_communion);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        cd=new ConnectionDetector(getApplicationContext());
        isInternetPresent=cd.isConnectingToInternet();


        lst_communion=(ListView)findViewById(R.id.lst_communion);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        type=parent.get("pusertype");
        User_Id=parent.get("puserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        stype=student.get("susertype");
        User_Id1=student.get("suserid");
        parent_mid=student.get("smid");
        parent_fid=student.get("sfid");

        // Std_Id from this third store is used only in the parent's analytics client id.
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> student1 = session2.getStudentDetails1();
        Std_Id=student1.get("sduserid");

        Bundle extras=getIntent().getExtras();
        // Pagename2 and Pagename1 both read key_todayhome, so a single value selects at most one
        // of the InteractHomePage and ReplyCommunion blocks below.
        Pagename2=extras.getString("key_todayhome", "");
        Pagename1=extras.getString("key_todayhome","");
        Pagename=extras.getString("key_notification", "");
        Intent_ClsId=extras.getString("key_clsid", "");
        Intent_DivId=extras.getString("key_divid", "");
        Intent_StdId=extras.getString("key_stdid", "");
        Intent_ParentId=extras.getString("key_parentid","");

        // Runs only when the notification extra is exactly "Notification"; since it uses a
        // separate key, it can fire alongside one of the key_todayhome blocks and start a second
        // fetch.
        if(! Pagename.equals("") && Pagename.equals("Notification")){

            // A student fetches with the parent ids stored in the student session, while a parent
            // passes its own id for all three id arguments. If both sessions hold a type, two
            // fetches run and the later response replaces the list.
            if(! stype.equals("") && stype.equals("Student")){
                getcommunionmessages(stype,User_Id1,parent_mid,parent_fid);
            }

            if(!type.equals("") && type.equals("Parent")){
                getcommunionmessages(type,User_Id,User_Id,User_Id);
            }

        }

        if(!Pagename1.equals("") && Pagename1.equals("InteractHomePage")){

            if(! stype.equals("") && stype.equals("Student")){
                getcommunionmessages(stype,User_Id1,parent_mid,parent_fid);
            }

            if(!type.equals("") && type.equals("Parent")){
                getcommunionmessages(type,User_Id,User_Id,User_Id);
            }
        }


        if(!Pagename2.equals("") && Pagename2.equals("ReplyCommunion")){

            if(! stype.equals("") && stype.equals("Student")){
                getcommunionmessages(stype,User_Id1,parent_mid,parent_fid);
            }

            if(!type.equals("") && type.equals("Parent")){
                getcommunionmessages(type,User_Id,User_Id,User_Id);
            }
        }


    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The parent's client id joins User_Id, Std_Id and the screen name, e.g. "12 34 Communion
        // Screen"; a student's uses User_Id1 and the name only.
        if(!type.equals("") && type.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if(!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id1 + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Posts a reply text for one event through SendCommunionReply and shows the server's verdict
     * as a toast, keeping a non-cancelable progress dialog up until either callback runs.
     */
    private void insertreply(String Event_Id,String suggestion){

        final ProgressDialog loading = ProgressDialog.show(this,"","", false, false);

        Retrofit retrofit=new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        SendCommunionReply send=retrofit.create(SendCommunionReply.class);
        Call<UserChatPojo> call=send.authenticate(Event_Id,suggestion);
        call.enqueue(new Callback<UserChatPojo>() {
            @Override
            public void onResponse(Call<UserChatPojo> call, Response<UserChatPojo> response) {
                loading.dismiss();
                UserChatPojo communionresponse= response.body();

                String success= communionresponse.success;
                // The success value is trimmed first; "1" shows Success, "0" shows Error, and any
                // other value shows nothing.
                if(success.trim().equals("1")){
                    Toast.makeText(InteractCommunion.this,"Success",Toast.LENGTH_LONG).show();
                }
                if(success.trim().equals("0")){
                    Toast.makeText(InteractCommunion.this,"Error",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<UserChatPojo> call, Throwable t) {
                loading.dismiss();
            }

        });
    }



    /**
     * Loads the message list for one user type and set of ids, then replaces the ListView's
     * adapter with a fresh one built from the response.
     */
    private void getcommunionmessages(String Type,String User_id,String mid,String fid) {
        final ProgressDialog loading = ProgressDialog.show(this,"","", false, false);

        Retrofit retrofit=new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        GetCommunionApi send=retrofit.create(GetCommunionApi.class);
        Call<InteractRemarkResponse> call=send.authenticate(Type,User_id,mid,fid);

        call.enqueue(new Callback<InteractRemarkResponse>() {
            @Override
            public void onResponse(Call<InteractRemarkResponse> call, Response<InteractRemarkResponse> response) {
                loading.dismiss();
                InteractRemarkResponse remarkresponse = response.body();
                // A missing body, a missing array and an empty array all end in "No Data", and
                // whatever adapter was already attached stays in place.
                if(remarkresponse!=null && remarkresponse.getCommunion()!=null && remarkresponse.getCommunion().length>0) {
                    communionlist = new ArrayList<>(Arrays.asList(remarkresponse.getCommunion()));
                    adapter = new Communionadapter(communionlist);
                    lst_communion.setAdapter(adapter);
                }else {
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                }

                }

            @Override
            public void onFailure(Call<InteractRemarkResponse> call, Throwable t) {
                loading.dismiss();
                // The progress dialog is dismissed first so it never outlives a failed request.
                call.cancel();
                Toast.makeText(InteractCommunion.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Inner class so rows can read the activity's user type fields and start activities; getItemId
     * returns the position itself.
     */
    private class Communionadapter extends BaseAdapter{
        private LayoutInflater inflater;
        private ArrayList<UserChatPojo>  communionlist;
        public Communionadapter(ArrayList<UserChatPojo>communionlist){
            this.communionlist=communionlist;
        }

        @Override
        public int getCount() { return communionlist.size();}

        @Override
        public Object getItem(int position){
            return communionlist.get(position);
        }


        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            // The inflater is fetched lazily on the first row, and recycled convertViews are
            // reused rather than inflated again.
            if(inflater == null)
                inflater = getLayoutInflater();
            if(convertView == null)
                convertView = inflater.inflate(R.layout.communion_list, null);

            TextView tv_comm_EventId=(TextView)convertView.findViewById(R.id.tv_comm_EventId);
            TextView tv_comm_TchId=(TextView)convertView.findViewById(R.id.tv_comm_TchId);
            TextView tv_comm_tchname=(TextView)convertView.findViewById(R.id.tv_comm_tchname);
            TextView tv_comm_title=(TextView)convertView.findViewById(R.id.tv_comm_title);
            TextView tv_comm_message=(TextView)convertView.findViewById(R.id.tv_comm_message);
            TextView tv_comm_date=(TextView)convertView.findViewById(R.id.tv_comm_date);
            TextView tv_comm_seekrespond=(TextView)convertView.findViewById(R.id.tv_comm_seekrespond);
            TextView tv_comm_reply=(TextView)convertView.findViewById(R.id.tv_comm_reply);
            TextView tv_comm_replydate=(TextView)convertView.findViewById(R.id.tv_comm_replydate);
            Button btn_comm_reply=(Button) convertView.findViewById(R.id.btn_comm_reply);
            ImageButton imgbtn_comm_download=(ImageButton)convertView.findViewById(R.id.imgbtn_comm_download);

            final UserChatPojo pojo=communionlist.get(position);
            tv_comm_EventId.setText((pojo.getEvent_Id()));
            tv_comm_TchId.setText((pojo.getTch_Id()));
            tv_comm_tchname.setText(pojo.getTch_FName()+" "+pojo.getTch_LName());
            tv_comm_title.setText(pojo.getEvent_Subject());
            tv_comm_message.setText(pojo.getEvent_Desc());
            tv_comm_date.setText(pojo.getEvent_Date_From());

            tv_comm_seekrespond.setText(pojo.getIs_seek_Respond());
            tv_comm_reply.setText(pojo.getSuggestion());
            tv_comm_replydate.setText(pojo.getLog_Date());

            // The text views are set on every call because a recycled view still shows the
            // previous row's values.
            String remark = communionlist.get(position).getRemark();
            String is_respond=communionlist.get(position).getIs_seek_Respond();



            // The reply button shows only when the row asks for a response ("Y") and its remark
            // names the current user type. For example, with type "Parent", a row with "Y" and
            // remark "Parent" shows the button, and a row with remark "Student" hides it. Both
            // branches set visibility, so a recycled row never keeps the last row's state.
            if(!stype.equals("") && stype.equals("Student")) {

                if ((is_respond.equals("Y")) && remark.equals(stype)) {

                    btn_comm_reply.setVisibility(convertView.VISIBLE);
                } else {
                    btn_comm_reply.setVisibility(convertView.GONE);
                }
            }
            if(!type.equals("") && type.equals("Parent")) {

                if ((is_respond.equals("Y")) && (remark.equals(type))) {

                    btn_comm_reply.setVisibility(convertView.VISIBLE);
                } else {
                    btn_comm_reply.setVisibility(convertView.GONE);
                }
            }

            btn_comm_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is captured by the listener, and the list is read at click
                    // time; the id is also stored in the activity's Event_Id field before being
                    // passed as the "Event_Id" extra.
                    Event_Id=communionlist.get(position).getEvent_Id();
                    Intent i = new Intent(InteractCommunion.this, ReplyCommunion.class);
                    i.putExtra("Event_Id", Event_Id);
                    startActivity(i);
                     // Changes only the client id that later tracker hits will carry; this
                     // listener sends no hit of its own.
                     mTracker.setClientId(User_Id+" "+Std_Id+" "+name+"  Click event : Clicked to reply for communion message");


                }
            });

            imgbtn_comm_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String attachment_Path= communionlist.get(position).getAttachment_Path();
                    // Both a null and an empty path count as no attachment, so the parse below
                    // never sees an empty string.
                    if(attachment_Path==null || attachment_Path.equals("")) {
                        Toast.makeText(getApplicationContext(),"No Attachment",Toast.LENGTH_LONG).show();
                        return;
                    }
                        // The stored path is handed to the system as a view intent, so whichever
                        // installed app handles that URI opens it.
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(attachment_Path));
                        startActivity(intent);

                }
            });



            return convertView;
        }

    }

}
