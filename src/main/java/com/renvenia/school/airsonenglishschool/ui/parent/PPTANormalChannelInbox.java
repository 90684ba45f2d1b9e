/*
 * Lists the PTA channel messages for the logged-in parent and lets them open a reply screen for
 * messages that ask for a response. onCreate reads the parent id and the representative flag
 * Parent_R, the student and class ids, and the launch extras. The launch source then picks the ids
 * that insertinbox sends: a notification uses the ids in the extras, while the PTA home page or
 * "PTAInbox" uses the session ids. Parent_R picks the event type, "NormalParent" for "Y" and
 * "PTAToParent" for "N". The response is shown through InboxAdapter, which reads Parent_R again to
 * decide on each row's reply button.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetPTAInboxNormalApi;
import com.renvenia.school.airsonenglishschool.api.PTAReplyApi;
import com.renvenia.school.airsonenglishschool.pojo.PTAInboxNormalResponse;
import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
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

public class PPTANormalChannelInbox extends AppCompatActivity {
    ParentSession session;
    StudentDetails session2;

    private static final String TAG = PPTANormalChannelInbox.class.getSimpleName();
    private Tracker mTracker;
    String Tch_CC_Id ="",Cls_Id="",Std_Id="";
    /**
     * Representative flag read from the parent session; only "Y" and "N" trigger a load, and with
     * any other value no request is sent and the reply buttons are left as the layout defines
     * them.
     */
    String Parent_R= "";
    private ListView list_pta_inbox;
    private InboxAdapter adapter;
    private ArrayList<UserChatPojo> inboxlist;
    String Parent_Id="",Event_Id,Event_Type;
    Dialog dialog;
    /**
     * These are filled from the launch extras, and each one defaults to "" when its key is
     * missing.
     */
    String Pagename=null,Pagename1=null,Pagename2=null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null,Intent_ParentId= null;
    private String name = "PPTANormalChannelInbox Screen";
    private String name1 = "Parent PTAChannel Inbox Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptachannel_normal_inbox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Change Background color of Toolbar
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        // Change Toolbar Text Color
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        setTitle(R.string.ptachannel);

        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        Parent_Id=user.get("puserid");
        Parent_R=user.get("prepresentative");


        session2 = new StudentDetails(getApplicationContext());
        //To get student data from current session
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");
        Tch_CC_Id = user2.get("sdtch_id");
        Cls_Id = user2.get("sdcid");

        //Get data from Notification or the PTA home page
        Bundle noti = getIntent().getExtras();
        // Pagename2 and Pagename1 both read "key_todayhome", so they always hold the same value
        // and at most one of the "PTAHomePage" and "PTAInbox" branches can match.
        Pagename2 = noti.getString("key_todayhome", "");
        Pagename1 = noti.getString("key_todayhome", "");
        // If both a notification tag and a page tag are present, two requests run, and whichever
        // response arrives last sets the list's adapter.
        Pagename = noti.getString("key_notification", "");
        Intent_ClsId = noti.getString("key_clsid", "");
        Intent_DivId = noti.getString("key_divid", "");
        Intent_StdId = noti.getString("key_stdid", "");
        Intent_ParentId = noti.getString("key_parentid", "");


        list_pta_inbox=findViewById(R.id.list_pta_inbox);



        // This matches only the exact string "Notification"; in that case the parent, student and
        // class ids come from the notification extras and not from the session.
        if (!Pagename.equals("") && Pagename.equals("Notification")){
            // The two checks are separate, but Parent_R cannot equal both values, so at most one
            // call is made: "Y" sends "NormalParent" and "N" sends "PTAToParent".
            if (Parent_R.equals("Y")){
                Event_Type = "NormalParent";
                insertinbox(Intent_ParentId,Event_Type,Intent_StdId,Intent_ClsId);
            }
            if (Parent_R.equals("N")) {
                Event_Type = "PTAToParent";
                insertinbox(Intent_ParentId,Event_Type,Intent_StdId,Intent_ClsId);
            }
        }

        // PPTAChannelHome sends "PTAHomePage", so opening the screen from there loads the inbox
        // with the session's ids.
        if (!Pagename1.equals("") && Pagename1.equals("PTAHomePage")){
            if (Parent_R.equals("Y")){
                Event_Type = "NormalParent";
                insertinbox(Parent_Id,Event_Type,Std_Id,Cls_Id);
            }
            if (Parent_R.equals("N")) {
                Event_Type = "PTAToParent";
                insertinbox(Parent_Id,Event_Type,Std_Id,Cls_Id);
            }
        }

        // This is the same session-based load, chosen when the caller tags the page "PTAInbox".
        if (!Pagename2.equals("") && Pagename2.equals("PTAInbox")){
            if (Parent_R.equals("Y")){
                Event_Type = "NormalParent";
                insertinbox(Parent_Id,Event_Type,Std_Id,Cls_Id);
            }
            if (Parent_R.equals("N")) {
                Event_Type = "PTAToParent";
                insertinbox(Parent_Id,Event_Type,Std_Id,Cls_Id);
            }
        }



    }


    @Override
    protected void onResume() {
        super.onResume();
        // A screen-view hit is sent on every resume, with a client id made from the parent id, the
        // student id and the screen label.
        mTracker.setScreenName(name);
        mTracker.setClientId(Parent_Id + " " + Std_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Sends a reply text for the given uid through PTAReplyApi and shows a toast based on the
     * success field: "1" shows "Reply sent", "0" shows "Error", and any other value shows nothing.
     */
    private void insertreplyforpta(String uid,String suggestion)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PTAReplyApi pairsApi = retrofit.create(PTAReplyApi.class);
        Call<UserChatPojo> call = pairsApi.authenticate(uid,suggestion);

        call.enqueue(new Callback<UserChatPojo>() {
            @Override
            public void onResponse(Call<UserChatPojo> call, Response<UserChatPojo> response) {
                final UserChatPojo result = response.body();
                // The value is trimmed before it is compared, so a server reply such as " 1\n"
                // still counts as success.
                String strJson = result.success;
                if(strJson.trim().equals("1")) {
                    Toast.makeText(PPTANormalChannelInbox.this, "Reply sent", Toast.LENGTH_LONG).show();
                }


                if (strJson.trim().equals("0")){
                    Toast.makeText(PPTANormalChannelInbox.this, "Error", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<UserChatPojo> call, Throwable t) {
                // This failure is only logged, with no toast, unlike the failure path in
                // insertinbox.
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Fetches the inbox for one parent, event type, student and class, then replaces the list's
     * contents with the result.
     */
    private void insertinbox(String parentUserId, String eventType, String studentUserId, String classId)
    {
        // A new Retrofit instance is built on every call, and the base URL ends in "/" as Retrofit
        // requires for relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetPTAInboxNormalApi pairsApi = retrofit.create(GetPTAInboxNormalApi.class);
        // The argument order must match the parameter order declared in GetPTAInboxNormalApi.
        Call<PTAInboxNormalResponse> call = pairsApi.authenticate(parentUserId,eventType,studentUserId,classId);

        // The request runs in the background; on Android, Retrofit delivers these callbacks on the
        // main thread, so views can be updated directly inside them.
        call.enqueue(new Callback<PTAInboxNormalResponse>() {
            @Override
            public void onResponse(Call<PTAInboxNormalResponse> call, Response<PTAInboxNormalResponse> response) {
                final PTAInboxNormalResponse result = response.body();
                // Retrofit returns a null body for non-2xx responses or for an empty body; the
                // method then shows "Error" and the list keeps its previous adapter.
                if (result == null) {
                    Toast.makeText(PPTANormalChannelInbox.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                // The response array is copied into a new list, and a new adapter is set, so each
                // response fully replaces what the list showed before.
                inboxlist = new ArrayList<>(Arrays.asList(result.getPtainbox()));

                adapter = new InboxAdapter(inboxlist);

                list_pta_inbox.setAdapter(adapter);



            }

            @Override
            public void onFailure(Call<PTAInboxNormalResponse> call, Throwable t) {
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(PPTANormalChannelInbox.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This is a non-static inner class, so it reads the activity's Parent_R and starts activities
     * from the activity's context; its own inboxlist field hides the activity's field of the same
     * name.
     */
    private class InboxAdapter extends BaseAdapter {

        private ArrayList<UserChatPojo> inboxlist;


        /**
         * The inflater is fetched on the first getView call and then reused for later rows.
         */
        private LayoutInflater inflater;

        public InboxAdapter(ArrayList<UserChatPojo> inboxlist) {
            this.inboxlist = inboxlist;
        }

        @Override
        public int getCount() {
            return inboxlist.size();
        }

        @Override
        public Object getItem(int i) {
            return inboxlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just its position, since the items have no stable numeric id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (inflater == null)
                inflater = getLayoutInflater();
            // A recycled row view is reused as is, so the reply button keeps its previous row's
            // visibility unless one of the conditions below sets it.
            if (view == null)
                view = inflater.inflate(R.layout.normalpta_item, null);


            TextView event_id = view.findViewById(R.id.tv_pta_event_id);

            TextView name = view.findViewById(R.id.tv_normalptaname);

            TextView clas = view.findViewById(R.id.tv_normalptaclassname);

            TextView category = view.findViewById(R.id.tv_normalptacategory);

            TextView message = view.findViewById(R.id.tv_normalptamessage);

            TextView seekresponse = view.findViewById(R.id.tv_seek_response);

            TextView postdate = view.findViewById(R.id.tv_normalptadate);

            TextView reply = view.findViewById(R.id.tv_pta_reply);

            TextView replydate = view.findViewById(R.id.tv_pta_reply_date);

            Button reply_btn = view.findViewById(R.id.btn_normalinbox);

            // getting inbox data for the row
            final UserChatPojo itemmodel = inboxlist.get(i);

            event_id.setText(itemmodel.getEvent_Id());
            name.setText(itemmodel.getParentName());
            clas.setText(itemmodel.getCls_Name());

            category.setText(itemmodel.getEvent_Subject());

            message.setText(itemmodel.getEvent_Desc());

            seekresponse.setText(itemmodel.getIs_seek_Respond());

            postdate.setText(itemmodel.getEvent_Date_From());

            reply.setText(itemmodel.getSuggestion());

            // The reply date shown here is the message's Event_Date_To value.
            replydate.setText(itemmodel.getEvent_Date_To());


            // Example: with Parent_R "Y", responce "Y" and eventtype "NormalParent", the button is
            // shown; with responce "N", it is hidden whatever the type.
            String responce =inboxlist.get(i).getIs_seek_Respond();
            String eventtype =inboxlist.get(i).getEvent_Type();

            // Reply button only for messages that seek a response from this kind of parent
            if (Parent_R.equals("Y")) {
                if (responce.equals("Y") && eventtype.equals("NormalParent")) {
                    reply_btn.setVisibility(View.VISIBLE);
                }
                // Showing requires "Y" and "NormalParent", while hiding fires on "N" or
                // "PTAToParent", so the two checks never both apply to the same row.
                if (responce.equals("N") || eventtype.equals("PTAToParent")) {
                    reply_btn.setVisibility(View.GONE);
                }
            }

            // This mirrors the check for non-representative parents: only "PTAToParent" messages
            // that seek a response show the button.
            if (Parent_R.equals("N")) {
                if (responce.equals("Y") && eventtype.equals("PTAToParent")) {
                    reply_btn.setVisibility(View.VISIBLE);
                }

                if (responce.equals("N") || eventtype.equals("NormalParent")) {
                    reply_btn.setVisibility(View.GONE);
                }


            }

            // A new listener is set on every bind, replacing the one left on a recycled view, so
            // each click uses this row's own message.
            reply_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // The event id is stored in the activity's field and is then passed to
                    // PTAChannelReply under the "Event_Id" key.
                    Event_Id = itemmodel.getEvent_Id();
                    Intent intent = new Intent(PPTANormalChannelInbox.this,PTAChannelReply.class);
                    intent.putExtra("Event_Id",Event_Id);
                    startActivity(intent);
                }
            });



            return view;
        }

    }
}
