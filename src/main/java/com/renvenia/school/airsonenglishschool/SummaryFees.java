/*
 * Shows the fee summary of one student as a list. onCreate reads the parent, student-details and
 * student session maps into fields, then passes the student-details user id to getsummaryfee.
 * getsummaryfee sends an asynchronous Retrofit request to the school server's ver2 path. On
 * success it wraps the returned StudentFees array in a new SummaryFeeAdapter that fills one row
 * per fee. onResume sends an analytics screen view only when the parent session's user type is
 * "Parent".
 */
package com.renvenia.school.airsonenglishschool;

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

import com.renvenia.school.airsonenglishschool.api.GetSummaryFeeApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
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

public class SummaryFees extends AppCompatActivity {

    /**
     * Filled from the session maps in onCreate; each holds whatever the session returned for its
     * key, which may be null if the key is absent.
     */
    String uid="",stype="",utype="";
    String Cls_Id="",sid,pid,Cls_Id1="",Std_Id="",sid1,house,house1,Div_Id1="";

    ListView lst_summaryfees;
    ParentSession session;
    StudentSession session2;
    StudentDetails session1;
    /**
     * Replaced with a fresh list on every successful response; the adapter keeps a reference to
     * this same list.
     */
    private ArrayList<StudentFees> summaryfeelist;

    private SummaryFeeAdapter adapter;
    private Tracker mTracker;
    /**
     * Used both as the analytics screen name and as the suffix of the client id; the leading space
     * stays in both.
     */
    private String name=" Summary Fees Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_fees);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        utype = user.get("pusertype");
        pid = user.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();
        uid = user1.get("sduserid");
        house = user1.get("house");
        Cls_Id1 = user1.get("sdcid");
        Std_Id = user1.get("sduserid");
        Div_Id1 = user1.get("sddiv");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails();
        stype = user2.get("susertype");
        sid1 = user2.get("suserid");
        house1 = user2.get("house");
        Cls_Id = user2.get("scid");

        lst_summaryfees = (ListView)findViewById(R.id.lst_summaryfees);

        // Only the student-details user id is sent, so the student session values read above do
        // not affect which fees are loaded.
        getsummaryfee(Std_Id);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!utype.equals("") && utype.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // Example: uid "12" and Std_Id "12" give the client id "12 12  Summary Fees Screen",
            // with a double space from the leading space in name.
            mTracker.setClientId(uid +" "+Std_Id +" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }
    private void getsummaryfee(String sid) {
        // The last argument makes the dialog non-cancelable, so both callbacks must dismiss it or
        // it stays on screen.
        final ProgressDialog loading = ProgressDialog.show(this,"","",false,false);
        //creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();

        //creating the interface
        GetSummaryFeeApi api = retrofit.create(GetSummaryFeeApi.class);

        //creating a call object from the api
        Call<AllAttendance> call = api.authenticate(sid);

        //finally performing the call
        call.enqueue(new Callback<AllAttendance>() {

            @Override
            public void onResponse(Call<AllAttendance> call, retrofit2.Response<AllAttendance> response) {

                // Dismissed before the body is checked so the dialog closes on empty responses
                // too.
                loading.dismiss();
                // Retrofit yields a null body for non-2xx responses or an empty payload, which
                // falls through to the "No Data" toast.
                AllAttendance a = response.body();
                if(a!=null && a.getSummaryfees()!=null)
                {
                    // The array is copied into a resizable list, and a new adapter replaces any
                    // previous one on the ListView.
                    summaryfeelist = new ArrayList<>(Arrays.asList(a.getSummaryfees()));
                    adapter = new SummaryFeeAdapter(summaryfeelist);
                    lst_summaryfees.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                loading.dismiss();
                // Network or parsing failures show the same message as an empty result, so the
                // user cannot tell them apart.
                Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
            }
        });
    }




   /**
    * Inner class so it can call the activity's getLayoutInflater; it reads from the list given to
    * its constructor, not from the activity field.
    */
   public class SummaryFeeAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<StudentFees> summaryfeelist;



       public SummaryFeeAdapter(ArrayList<com.renvenia.school.airsonenglishschool.pojo.StudentFees> summaryfeelist) {
           this.summaryfeelist = summaryfeelist;
       }

       @Override
        public int getCount() {
            return summaryfeelist.size();
        }

        @Override
        public Object getItem(int location) {
            return summaryfeelist.get(location);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they are not stable if the list contents change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.summaryfee_item, null);
            TextView fee_type = (TextView) convertView.findViewById(R.id.tv_summaryfee_type);
            TextView amount = (TextView) convertView.findViewById(R.id.tv_summaryamount);
            TextView status = (TextView) convertView.findViewById(R.id.tv_summarystatus);
            TextView date = (TextView) convertView.findViewById(R.id.tv_summarydate);
            // Each row shows fee type, amount, cheque status and log date straight from the
            // StudentFees getters, with no formatting.
            StudentFees f = summaryfeelist.get(position);
            fee_type.setText(f.getFees_Type());
            amount.setText(f.getFees_Amount());
            status.setText(f.getCheque_Status());
            date.setText(f.getLog_Date());

            return convertView;
        }
    }

}
