/*
 * Shows management alerts in a list for a management user. onCreate reads the signed-in user from
 * ManagementSession and the launch extras, then calls getmanagementalerts with a different set of
 * ids depending on whether the screen was opened from a notification or from the teacher home
 * page. The Retrofit callback turns the response array into a list and installs a new
 * MgmtAlertAdapter on the ListView, or shows a toast when there is nothing to show. onResume
 * reports a screen view to Analytics only for Management users.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.renvenia.school.airsonenglishschool.api.MgmtAlertsApi;
import com.renvenia.school.airsonenglishschool.pojo.AlertPojo;
import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementAlerts extends AppCompatActivity {

    ListView lst_mgmtalerts;

    private MgmtAlertAdapter adapter;
    private ArrayList<AlertPojo> mgmtalertlist;
    private Tracker mTracker;
    ManagementSession session4;
    /**
     * Filled in onCreate from the stored management details; onResume compares musertype, so
     * onCreate must have run first.
     */
    String musertype = "",musername = "",muserid = "";

    /**
     * Starts at 0 and is raised to 10 before the first request, so this screen sends 10 as its
     * page value; nothing else in this class changes it.
     */
    int pagerno = 0;

    private String name = "Management Alerts screen";

    String Pagename = null,Pagename1 = null;

    //put extra
    String Intent_ClsId = "", Intent_DivId = "",Intent_ParentId = null;

    String pagename = "",keyword = "";
    String att_date,att_class,att_div;
    String Mgmt_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_alerts);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String,String> user4 = session4.getManagementDetails();
        musertype  = user4.get("manageusertype");
        musername = user4.get("managefname");
        muserid  = user4.get("manageuserid");

        Bundle bundle = getIntent().getExtras();
        att_date = intent.getStringExtra("att_date");
        att_class = intent.getStringExtra("att_class");
        att_div = intent.getStringExtra("att_div");
        Mgmt_Id = intent.getStringExtra("Mgmt_Id");
        keyword = intent.getStringExtra("keyword");
        pagename = intent.getStringExtra("pagename");

        //notification pagename
        Pagename = bundle.getString("key_notification", "");
        Pagename1 = bundle.getString("key_todayhome","");

        //getintent notification
        Intent_ParentId = bundle.getString("key_parentid", "");
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");

        lst_mgmtalerts = (ListView) findViewById(R.id.lst_mgmtalerts);

        pagerno = pagerno + 10;

        // The two launch checks are independent. A notification launch passes the parent, class
        // and division ids from the key_ extras, while a home page launch passes Mgmt_Id with
        // att_class and att_div. If neither key matches, no request is made and the list stays
        // empty. If both matched, two requests would run and the later response would set the
        // adapter.
        if (!Pagename.equals("") && Pagename.equals("Notification"))
        {
            getmanagementalerts(pagerno,Intent_ParentId,Intent_ClsId,Intent_DivId);
        }

        if(!Pagename1.equals("") && Pagename1.equals("ManagementTeacherHomePage"))
        {
            getmanagementalerts(pagerno,Mgmt_Id,att_class,att_div);
        }
    }

    /**
     * Builds a Retrofit client for the version 2 PHP endpoints on each call and posts the page and
     * ids through MgmtAlertsApi. The non-cancellable progress dialog blocks the screen until the
     * callback dismisses it on either outcome.
     */
    private void getmanagementalerts( int pageno,  String parentId, String classid, String divid) {

        final ProgressDialog loading = ProgressDialog.show(ManagementAlerts.this, "", "", false, false);
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        final MgmtAlertsApi api = retrofit.create(MgmtAlertsApi.class);

        Call<DetailMarksResponse> call = api.authenticate( pageno,parentId,classid,divid);
        call.enqueue(new Callback<DetailMarksResponse>() {

            public void onResponse(Call<DetailMarksResponse> call, retrofit2.Response<DetailMarksResponse> response) {
                loading.dismiss();
                DetailMarksResponse detailMarksResponses = response.body();

                // A missing body and a null array both leave the list null, so those cases and an
                // empty array all reach the "No Alerts" toast below. The Arrays.asList view is
                // copied into an ArrayList that the adapter keeps.
                mgmtalertlist = (detailMarksResponses != null && detailMarksResponses.getMgmtalertlist() != null)
                        ? new ArrayList<AlertPojo>(Arrays.asList(detailMarksResponses.getMgmtalertlist())) : null;

                if (mgmtalertlist != null && mgmtalertlist.size() > 0) {
                    // Each successful response replaces the adapter rather than appending to it.
                    adapter = new MgmtAlertAdapter(mgmtalertlist);
                    lst_mgmtalerts.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Alerts", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<DetailMarksResponse> call, Throwable t) {
                // The dialog is dismissed first so the screen is usable again; every failure,
                // whatever its cause, is then reported as a lost connection.
                loading.dismiss();
                call.cancel();
                Toast toast = Toast.makeText(ManagementAlerts.this, "No internet connection", Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!musertype.equals("") && musertype.equals("Management"))
        {
            mTracker.setScreenName(name);
            // The client id joins user id, first name and screen name with spaces; for id 42 and
            // first name NAME it becomes "42 NAME Management Alerts screen".
            mTracker.setClientId(muserid + " " + musername + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Binds one AlertPojo per row, holding the passed list by reference; item ids are simply
     * positions.
     */
    private class MgmtAlertAdapter extends BaseAdapter
    {
        private ArrayList<AlertPojo> mgmtalertlist;
        public MgmtAlertAdapter(ArrayList<AlertPojo> mgmtalertlist) {
            this.mgmtalertlist = mgmtalertlist;
        }

        @Override
        public int getCount() {
            return mgmtalertlist.size();
        }

        @Override
        public Object getItem(int i) {
            return mgmtalertlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        LayoutInflater layoutInflater;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched once from the activity and reused for later rows.
            if(layoutInflater == null)
            {
                layoutInflater = getLayoutInflater();
            }
            // A row is inflated only when the ListView offers no recycled view. All three text
            // fields are rewritten below, so a reused row shows the current alert.
            if(convertView == null)
            {
                convertView = layoutInflater.inflate(R.layout.mgmt_alert, null);
            }

            TextView alttt = (TextView) convertView.findViewById(R.id.newalertsmgmt);
            TextView datett = (TextView) convertView.findViewById(R.id.newalertsdatemgmt);
            TextView remarktt = (TextView) convertView.findViewById(R.id.tv_mgttt_Classalert);

            AlertPojo pojo = mgmtalertlist.get(position);

            alttt.setText(pojo.getAlt_Desc());
            datett.setText(pojo.getLog_Date());
            remarktt.setText(pojo.getDiv_Remark());

            return convertView;
        }
    }
}
