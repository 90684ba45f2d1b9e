/*
 * Shows a parent the leave applications filed for a student, fetched from the server and listed
 * one row per application. onCreate reads the logged-in parent id and selected student id from the
 * two session stores, then checks three intent extras to decide which ids to request with.
 * getleaveapplications sends the request asynchronously and, on a usable reply, hands the returned
 * array to the inner adapter, which binds each application's dates, reason, description,
 * suggestion and status to a row. onResume reports a screen view to Google Analytics, tagged with
 * the same session ids.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetParentLeaveAppApi;
import com.renvenia.school.airsonenglishschool.pojo.ParentLeaveResponse;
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

public class ViewLeaveApplication extends AppCompatActivity {

    private static final String TAG = "ViewLeaveApplication";
    ListView lst_viewleaveapp;


    /**
     * Replaced with a new instance on every successful reply, never updated in place.
     */
    private leaveapplicationadapter adapter;
    private ArrayList<UserChatPojo> leaveapplist;

    /**
     * Ids of the logged-in parent and the currently chosen student, read in onCreate; they are the
     * default request arguments and also form the analytics client id in onResume.
     */
    String Parent_Id = "";
    String Std_id;

    /**
     * Routing markers from the launching intent: each holds one extra's value, or "" when absent,
     * and only an exact match triggers a request.
     */
    String Pagename = null;
    String Pagename1 = null;
    String Pagename2 = null;
    /**
     * Ids carried by the launching intent; only the parent and student ones are used, and only
     * when Pagename is "Notification".
     */
    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    String Intent_ParentId = null;

    ParentSession session;
    StudentDetails session1;






    private Tracker mTracker;
    private String name = "ViewLeaveApplication Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_leave_application);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        setTitle(R.string.title_activity_pleave_application);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        //userId
        Parent_Id = user.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();

        Std_id = user1.get("sduserid");


        lst_viewleaveapp = (ListView)findViewById(R.id.lst_viewleaveapp);



        getIntent().getStringExtra(Parent_Id);


        // The launching intent is expected to carry extras; getString with a default turns each
        // missing key into "", so the equals checks below never see null.
        Bundle i = getIntent().getExtras();
        Pagename2 = i.getString("key_todayhome1", "");
        Pagename1 = i.getString("key_todayhome", "");
        Pagename = i.getString("key_notification", "");
        Intent_ClsId = i.getString("key_clsid", "");
        Intent_DivId = i.getString("key_divid", "");
        Intent_StdId = i.getString("key_stdid", "");
        Intent_ParentId = i.getString("key_parentid", "");

        // Opened from a notification: use the ids it carries; otherwise use the logged-in ids
        if(!Pagename.equals("")){
            if(Pagename.equals("Notification")){
                getleaveapplications(Intent_ParentId, Intent_StdId);
            }
        }
        // The three checks are independent, so an intent matching more than one fires more than
        // one request, and one matching none leaves the list empty with no message; for example
        // key_todayhome = "LeaveAppHomePage" requests with the session ids.
        if(!Pagename1.equals("")){
            if(Pagename1.equals("LeaveAppHomePage")){
                getleaveapplications(Parent_Id,Std_id);
            }
        }
        if(!Pagename2.equals("")){
            if(Pagename2.equals("LeaveInbox"))
            {
                getleaveapplications(Parent_Id,Std_id);
            }
        }


    }



    @Override
    protected void onResume() {
        super.onResume();


        // The client id joins parent id, student id and screen name with single spaces, e.g.
        // parent "12" and student "34" give "12 34 ViewLeaveApplication Screen"; a null id appears
        // as "null".
        mTracker.setScreenName(name);
        mTracker.setClientId(Parent_Id+" "+Std_id+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }


    /**
     * Parameters shadow the fields of the same names, so the notification path can pass ids other
     * than the session ones.
     */
    private void getleaveapplications(String Parent_Id, String Std_id) {
        // The dialog cannot be cancelled by the user; it is dismissed first thing in both
        // callbacks, so every finished call closes it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // A fresh Retrofit client is built per request; the base URL is the server root plus
        // "phpfiles/ver2/", and Gson maps the JSON reply onto ParentLeaveResponse.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        GetParentLeaveAppApi TCONLINEADM = retrofit.create(GetParentLeaveAppApi.class);

        Call<ParentLeaveResponse> result = TCONLINEADM.authenticate(Parent_Id,Std_id);

        // enqueue runs the call off the main thread, and Retrofit delivers these callbacks on the
        // Android main thread, which is why they can touch views directly.
        result.enqueue(new Callback<ParentLeaveResponse>() {
            @Override
            public void onResponse(Call<ParentLeaveResponse> call, Response<ParentLeaveResponse> response) {

                loading.dismiss();
                ParentLeaveResponse leaverespose = response.body();
                // A non-2xx reply yields a null body, and a reply without the detail array yields
                // null here; both show the same generic toast and leave the current list
                // unchanged.
                if (leaverespose == null || leaverespose.getPleavedetail() == null) {
                    Toast.makeText(ViewLeaveApplication.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the array into a mutable list stored on the activity, then binds it
                // through a new adapter.
                leaveapplist = new ArrayList<>(Arrays.asList(leaverespose.getPleavedetail()));
                adapter = new leaveapplicationadapter(leaveapplist);
                lst_viewleaveapp.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<ParentLeaveResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ViewLeaveApplication.this, "Something went wrong!", Toast.LENGTH_LONG).show();

            }


        });

    }

    /**
     * Read-only adapter over a fixed list of UserChatPojo; its list field is separate from the
     * activity's, though both refer to the same list after each reply.
     */
    private class leaveapplicationadapter extends BaseAdapter {

        private ArrayList<UserChatPojo> leaveapplist;

        public leaveapplicationadapter(ArrayList<UserChatPojo> leaveapplist) {
            this.leaveapplist = leaveapplist;
        }

        @Override
        public int getCount() {
            return leaveapplist.size();
        }

        @Override
        public Object getItem(int position) {
            return leaveapplist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id only identifies a row while the list stays the
            // same.
            return position;
        }

        private LayoutInflater inflater;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched from the activity on first use and kept for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();

            // A recycled row is reused as is and only a new one is inflated, without a parent;
            // every text field is overwritten below, so no stale values remain.
            if (convertView == null)

                convertView = inflater.inflate(R.layout.viewleave_list,
                        null);

            TextView tv_leave_applydate = (TextView) convertView
                    .findViewById(R.id.tv_leave_applydate);
            TextView tv_leave_reason = (TextView) convertView
                    .findViewById(R.id.tv_leave_reason);
            TextView tv_leave_fromdate = (TextView) convertView
                    .findViewById(R.id.tv_leave_fromdate);
            TextView tv_leave_todate = (TextView) convertView
                    .findViewById(R.id.tv_leave_todate);
            TextView tv_leave_desc = (TextView) convertView
                    .findViewById(R.id.tv_leave_desc);
            TextView tv_leave_tchsuggest = (TextView) convertView
                    .findViewById(R.id.tv_leave_tchsuggest);
            TextView tv_leave_status = (TextView) convertView
                    .findViewById(R.id.tv_leave_status);


            UserChatPojo leaveapp_pojo = leaveapplist.get(position);


            // Pojo fields map to the row as: log date as apply date, event subject as reason,
            // event from and to dates as the leave period, event description, suggestion as the
            // teacher's suggestion, and remark as status.
            tv_leave_applydate.setText(leaveapp_pojo.getLog_Date());
            tv_leave_reason.setText(leaveapp_pojo.getEvent_Subject());
            tv_leave_fromdate.setText(leaveapp_pojo.getEvent_Date_From());
            tv_leave_todate.setText(leaveapp_pojo.getEvent_Date_To());
            tv_leave_desc.setText(leaveapp_pojo.getEvent_Desc());
            tv_leave_tchsuggest.setText(leaveapp_pojo.getSuggestion());
            tv_leave_status.setText(leaveapp_pojo.getRemark());

            return convertView;


        }

    }
}
