/*
 * Lists circulars for a management user and lets the user open a circular's attachment. onCreate
 * reads the launch extras and the session. It then picks the circular type and the class, division
 * and parent ids according to whether the screen was opened from the teacher home page or from a
 * notification, and passes them to getallcirculars. That method keeps the pending Retrofit call
 * and its progress dialog in fields so that onDestroy can cancel the one and close the other. A
 * successful response becomes a new MgmtCirAdapter, whose rows show circular details and a
 * download button that hands the attachment link to another app.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import com.renvenia.school.airsonenglishschool.api.MgmtCircularApi;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementCirculars extends AppCompatActivity {

    ManagementSession session4;
    String musertype = "",musername = "",muserid = "";
    ListView lst_mgmt_circular;
    int pagerno = 0;
    private MgmtCirAdapter adapter;
    private ArrayList<CircularPojo> mgmtcircularlist;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    String Pagename = null,Pagename1 = null,Pagename2 = null;
    //put extra
    String Intent_ClsId = null, Intent_DivId = null,Intent_StdId = null;

    //put extra
    String Intent_ParentId = null;

    //putextra
    String Circular_Type = "",Circular_Type1 = null,Circular_Type2 = null;

    private int STORAGE_PERMISSION_CODE = 23;
    String pagename = "",keyword = "";
    String att_date,att_class,att_div;
    String Mgmt_Id;
    String circular_type = "";
    String circulartype;
    File destinationFile;
    /**
     * Only the most recent dialog and call are kept. If both launch branches fired, the first pair
     * would be overwritten and only the second would be handled in onDestroy.
     */
    private ProgressDialog loadingDialog;
    private Call<HealthHistoryresponse> circularCall;

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit deliver onFailure for a cancelled call, which returns early so
        // no toast appears for a closing screen. Because that early return skips the dialog, it is
        // dismissed here instead; a dialog left showing on a destroyed activity would leak its
        // window.
        if (circularCall != null) {
            circularCall.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_circulars);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_management_circulars);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        lst_mgmt_circular = (ListView) findViewById(R.id.lst_mgmt_circular);
        Bundle bundle = getIntent().getExtras();

        Intent intent = getIntent();
        att_date = intent.getStringExtra("att_date");
        att_class = intent.getStringExtra("att_class");
        att_div = intent.getStringExtra("att_div");
        Mgmt_Id = intent.getStringExtra("Mgmt_Id");
        keyword = intent.getStringExtra("keyword");
        circular_type = intent.getStringExtra("circular_type");

        //getintent notification
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_ParentId = bundle.getString("key_parentid", "");

        //getintent notification
        Pagename = bundle.getString("key_notification","");
        // key_circular1 feeds the home page request and key_citculartype feeds the notification
        // request; each defaults to an empty string when absent.
        Circular_Type = bundle.getString("key_circular1","");
        Circular_Type1 = bundle.getString("key_citculartype","");
        Pagename1 = bundle.getString("key_todayhome","");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String,String> user4 = session4.getManagementDetails();
        musertype  = user4.get("manageusertype");
        musername = user4.get("managefname");
        muserid  = user4.get("manageuserid");

        // Starts at 0 and is raised to 10 before the request, so this screen sends 10 as its page
        // value; nothing else in this class changes it.
        pagerno = pagerno + 10;

        // Home page launch: the type comes from key_circular1, and the ids from
        // att_class, att_div and Mgmt_Id.
        if(!Pagename1.equals("") && Pagename1.equals("ManagementTeacherHomePage"))
        {
            getallcirculars(Circular_Type,pagerno, att_class, att_div, Mgmt_Id);
        }

        // Checked after the home page branch and independent of it. The notification launch takes
        // its ids from the key_clsid, key_divid and key_parentid extras. When neither page key
        // matches, no request is sent and the list stays empty.
        if (!Pagename.equals("") && Pagename.equals("Notification"))
        {
            getallcirculars(Circular_Type1, pagerno, Intent_ClsId, Intent_DivId, Intent_ParentId);
        }
    }


    /**
     * Sends the circular type, page and ids through MgmtCircularApi on a Retrofit client built per
     * call against the version 2 PHP endpoints. The user cannot cancel the progress dialog, so it
     * stays up until the callback or onDestroy dismisses it.
     */
    private void getallcirculars(String circulartyp,int pageno,  String clsId, String divId, String parentId) {

        final ProgressDialog loading = ProgressDialog.show(ManagementCirculars.this, "Fetching data..", "Please wait...", false, false);
        loadingDialog = loading;
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        final MgmtCircularApi api = retrofit.create(MgmtCircularApi.class);

        Call<HealthHistoryresponse> call = api.authenticate(circulartyp,pageno,clsId,divId,parentId);
        circularCall = call;
        call.enqueue(new Callback<HealthHistoryresponse>() {

            public void onResponse(Call<HealthHistoryresponse> call, retrofit2.Response<HealthHistoryresponse> response) {

                loading.dismiss();
                HealthHistoryresponse  healthHistoryresponsesresponses = response.body();
                // A null body or a null array ends here with a toast, and the list and adapter
                // from any earlier response stay in place.
                if (healthHistoryresponsesresponses == null || healthHistoryresponsesresponses.getMgmtcirculars() == null) {
                    Toast.makeText(getApplicationContext(), "No Circulars", Toast.LENGTH_SHORT).show();
                    return;
                }
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(true);
                // The array is copied into an ArrayList that the adapter keeps. An empty array
                // still reaches the toast branch below.
                mgmtcircularlist = new ArrayList<CircularPojo>(Arrays.asList(healthHistoryresponsesresponses.getMgmtcirculars()));

                if (mgmtcircularlist != null && mgmtcircularlist.size() > 0) {
                    adapter = new MgmtCirAdapter(mgmtcircularlist);
                    lst_mgmt_circular.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Circulars", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<HealthHistoryresponse> call, Throwable t) {

                // In this class a call is cancelled only from onDestroy, so this returns without
                // touching the dialog, which onDestroy dismisses itself.
                if (call.isCanceled()) {
                    return;
                }
                loading.dismiss();
                // Any other failure is reported as a lost connection, whatever its cause.
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter over the list passed in, held by reference. Item ids are positions, so they change
     * if the list changes.
     */
    public class MgmtCirAdapter extends BaseAdapter {

        ArrayList<CircularPojo> mgmtcircularlist;
        LayoutInflater layoutInflater;

        public MgmtCirAdapter(ArrayList<CircularPojo> mgmtcircularlist) {
            this.mgmtcircularlist = mgmtcircularlist;

        }

        @Override
        public int getCount() {
            return mgmtcircularlist.size();
        }

        @Override
        public Object getItem(int i) {
            return mgmtcircularlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once from the activity. A row is inflated only when no
            // recycled view is offered, and the fields set below are overwritten for each row.
            if (layoutInflater == null) {
                layoutInflater = ManagementCirculars.this.getLayoutInflater();
            }
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.mgmt_circularlist, null);
            }

            TextView tv_mgmtcircularid = (TextView) convertView.findViewById(R.id.tv_mgmtcircularid);
            TextView tv_mgmttcircular_classid = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_classid);
            TextView tv_mgmttcircular_class = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_class);
            TextView tv_mgmttcircular_divid = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_divid);
            TextView tv_mgmttcircular_div = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_div);
            TextView tv_mgmttcircular_grno = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_grno);
            TextView tv_mgmttcircular_groupname = (TextView) convertView.findViewById(R.id.tv_mgmttcircular_groupname);
            TextView tv_mgmtcircularcategory = (TextView) convertView.findViewById(R.id.tv_mgmtcircularcategory);
            TextView tv_mgmtcircularlevel = (TextView) convertView.findViewById(R.id.tv_mgmtcircularlevel);
            TextView tv_mgmtcircularno = (TextView) convertView.findViewById(R.id.tv_mgmtcircularno);
            TextView tv_mgmtcirculardatefrom = (TextView) convertView.findViewById(R.id.tv_mgmtcirculardatefrom);
            TextView tv_mgmtcirculardateto = (TextView) convertView.findViewById(R.id.tv_mgmtcirculardateto);
            TextView tv_mgmtcirculardescription = (TextView) convertView.findViewById(R.id.tv_mgmtcirculardescription);
            TextView tv_mgmtcirculartchid = (TextView) convertView.findViewById(R.id.tv_mgmtcirculartchid);
            TextView tv_mgmtcircularinchargename = (TextView) convertView.findViewById(R.id.tv_mgmtcircularinchargename);
            ImageButton imgbtn_mgmtcirculardownload = convertView.findViewById(R.id.imgbtn_mgmtcirculardownload);

            CircularPojo pojo = mgmtcircularlist.get(position);

            tv_mgmtcircularid.setText(pojo.getEvent_Circular_Id());
            tv_mgmtcircularcategory.setText(pojo.getEvent_Circular_Name());
            tv_mgmtcircularlevel.setText(pojo.getIs_For_Board_School());
            tv_mgmtcirculardatefrom.setText(pojo.getEvent_Circular_From_Date());
            tv_mgmtcirculardateto.setText(pojo.getEvent_Circular_To_Date());
            tv_mgmtcircularno.setText(pojo.getEvent_Circular_No());
            tv_mgmtcirculardescription.setText(pojo.getEvent_Circular_Descpt());
            tv_mgmtcirculartchid.setText(pojo.getTch_Id());
            tv_mgmtcircularinchargename.setText(pojo.getTeacherFullName());
            tv_mgmttcircular_groupname.setText(pojo.getAct_Desc());

            // Setting the listener on every bind replaces the one from the row's previous use, so
            // a recycled row opens its own circular's attachment. The attachment is looked up by
            // position when clicked, not when bound.
            imgbtn_mgmtcirculardownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String imgbtn_val = mgmtcircularlist.get(position).getEvent_Circular_Attachment();
                    // A null or empty attachment means there is nothing to open, so only a toast
                    // appears.
                    if(imgbtn_val == null || imgbtn_val.equals(""))
                    {
                        Toast.makeText(ManagementCirculars.this,"No Attachment",Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The attachment string is parsed as a URI and offered to any app that can
                        // view it. When no installed app handles it, startActivity throws
                        // ActivityNotFoundException, which is caught below so the screen does not
                        // crash.
                        Intent open_doc = new Intent(Intent.ACTION_VIEW, Uri.parse(imgbtn_val));
                        try {
                            startActivity(open_doc);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ManagementCirculars.this,"Unable to open attachment",Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
            return convertView;
        }
    }
}
