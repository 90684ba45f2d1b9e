/*
 * Lists the daily activity alerts set for the logged-in parent, and each row's switch turns that
 * alert on or off on the school server. onCreate reads the parent id and student id from the
 * session stores and calls getListofalerts. That method fetches the list asynchronously by parent
 * id alone and binds it to the ListView through the inner adapter. Each row shows an activity
 * description and its flag; flipping the switch calls setalert with that row's activity id and "Y"
 * or "N". Both requests show a blocking progress dialog that every callback branch dismisses.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetDailyAlertListApi;
import com.renvenia.school.airsonenglishschool.api.SetAlertApi;
import com.renvenia.school.airsonenglishschool.pojo.AlertPojo;
import com.renvenia.school.airsonenglishschool.pojo.EventCircularTypePojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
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

public class ListOfDailyAlert extends AppCompatActivity {
    private static final String TAG = "ListOfDailyAlert";
    /**
     * Holds the rows from the server. getView reads activity ids from here and names from the
     * adapter's own reference, which point at the same list once onResponse has bound it.
     */
    private ArrayList<AlertPojo> listalert;
    private ListOfAlertAdapter1 adapter;
    String uid, usertype, togglestatus,utype;

    StudentDetails session2;
    /**
     * This field is reassigned for each row drawn, so it refers only to the last bound row's
     * switch. Listeners use the ids they captured instead.
     */
    Switch toggleButton;

    String Std_Id="";
    ParentSession session;
    String alerttype;
    ListView listofalerts;
    private Tracker mTracker; //Google Analytics
    /**
     * Used as the analytics screen name and as the last part of the client id.
     */
    private String name = "ListOfDailyAlert Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shares its layout with the general alert list screen, so it uses the same
        // toolbar and listofalerts ids.
        setContentView(R.layout.activity_list_of_alert);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentDetails = session.getParentDetails();
        usertype = parentDetails.get("pusertype");
        // uid, the parent user id, is the only parameter of the list request and the first
        // parameter of every alert change.
        uid = parentDetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentDetails1 = session2.getStudentDetails1();
        Std_Id = studentDetails1.get("sduserid");


        listofalerts=(ListView)findViewById(R.id.listofalerts);
        // The list loads only in onCreate; returning to the screen does not refresh it.
        getListofalerts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // For example, uid 12 and student 34 give the client id "12 34 ListOfDailyAlert Screen".
        mTracker.setClientId(uid+" "+Std_Id+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The result is delivered to the callback, so listalert and adapter stay null until a usable
     * body arrives.
     */
    private void getListofalerts() {
        // The last argument false makes the dialog non-cancelable, so the screen is blocked until
        // a callback dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        // A new client is built on each call. The trailing slash in "phpfiles/ver2/" satisfies
        // Retrofit's base URL rule.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        GetDailyAlertListApi api1 = retrofit.create(GetDailyAlertListApi.class);
        Call<Holidayresponse> getalertresponse = api1.authenticate(uid);
        getalertresponse.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                loading.dismiss();

                Holidayresponse alertResponse = response.body();
                // body() is null for non-2xx replies and unparseable bodies. Here only that case
                // gets a message.
                if (alertResponse == null) {
                    Toast.makeText(ListOfDailyAlert.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                listalert = new ArrayList<AlertPojo>(Arrays.asList(alertResponse.getGetdailyAlertList()));
                // The list is bound only when the server returned at least one row. Otherwise the
                // user sees "No data" and the ListView keeps any earlier adapter.
                if (listalert.size() > 0) {
                    adapter = new ListOfAlertAdapter1(getApplicationContext(), listalert);
                    listofalerts.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {


                // The dialog closes before the toast so the screen becomes usable even after
                // network or processing errors.
                loading.dismiss();
                call.cancel();
                Toast.makeText(ListOfDailyAlert.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }


        });

    }

    /**
     * Sends one change made up of the parent id, an activity id and "Y" or "N". A toast is the
     * only result, and the switch stays where the user put it.
     */
    private void setalert(String uid, String circularid, final String status) {
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        SetAlertApi api1= retrofit.create(SetAlertApi.class);
        Call<EventCircularTypePojo> signupresponse=api1.authenticate(uid,circularid,status);
        signupresponse.enqueue(new Callback<EventCircularTypePojo>() {
            @Override
            public void onResponse(Call<EventCircularTypePojo> call, Response<EventCircularTypePojo> response) {

                loading.dismiss();
                EventCircularTypePojo circularTypePojo=response.body();
                // Only a missing body is checked here before the success field is read.
                if (circularTypePojo == null) {
                    Toast.makeText(ListOfDailyAlert.this,"Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                String status1=circularTypePojo.success;
                // The value is compared after trimming, so " 0" counts as failure. Values other
                // than "1" or "0" show no toast.
                if(status1.trim().equals("1")) {
                    Toast.makeText(ListOfDailyAlert.this, "Success", Toast.LENGTH_LONG).show();
                    // This only changes the tracker's client id; no hit is sent from this
                    // callback.
                    mTracker.setClientId(uid+" "+Std_Id+" "+name+"  Click event : Changed alert status");
                }
                else if(status1.trim().equals("0")) {
                    Toast.makeText(ListOfDailyAlert.this,"Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EventCircularTypePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ListOfDailyAlert.this,"Something went wrong!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Binds each AlertPojo to alert_list using the activity id and description. The row layout
     * must contain settings_text, settings_text1, settings_text2 and toggle_button.
     */
    private class ListOfAlertAdapter1 extends ArrayAdapter<AlertPojo> {

        private final Context context;
        private ArrayList<AlertPojo> lostlist;

        public ListOfAlertAdapter1(Context context, ArrayList<AlertPojo> lostlist) {
            super(context, R.layout.alert_list, lostlist);
            this.context = context;
            this.lostlist = lostlist;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AlertPojo alertpojo = lostlist.get(position);
            // A recycled row keeps the old row's text and switch state until they are reset below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.alert_list, null);
            }
            TextView alertid = (TextView) convertView.findViewById(R.id.settings_text);
            // The activity id is hidden but still set; only the description and its flag show.
            alertid.setVisibility(View.GONE);
            TextView alertname = (TextView) convertView.findViewById(R.id.settings_text1);
            final TextView alertstatus = (TextView) convertView.findViewById(R.id.settings_text2);


            toggleButton = (Switch) convertView.findViewById(R.id.toggle_button);
            if(toggleButton.isChecked()){
                toggleButton.setChecked(true);
            }else {
                toggleButton.setChecked(false);
            }

            alertid.setText(alertpojo.getAct_Id());
            alertname.setText(alertpojo.getAct_Desc());
            alertstatus.setText(alertpojo.getAlert_On_Off());
            int pos=position;
            // The listener captures this per-row id, so a flip always refers to the row that was
            // tapped, even after the shared switch field has moved on.
            final String circularid=listalert.get(pos).getAct_Id();

            String status= alertstatus.getText().toString();
            // An empty flag becomes "-". Only "Y" turns the switch on, so empty, "-", "N" or
            // unknown values all show as off.
            if(status.equals("")){
                status="-";
                if(status.equalsIgnoreCase("-")) {
                    if(status.equalsIgnoreCase("N")){
                        toggleButton.setChecked(false);
                    }
                }
            }

            // The previous row's listener is dropped first, so setting this row's state sends nothing.
            toggleButton.setOnCheckedChangeListener(null);
            // For example, a flag of "Y" checks the switch and "N" unchecks it, and no request is
            // sent because no listener is attached yet.
            toggleButton.setChecked(status.equals("Y"));


            // Only changes after binding reach this listener. Every flip sends its own request and
            // opens its own progress dialog.
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                                            if (isChecked) {

                                                                // togglestatus is an activity field; each change
                                                                // overwrites it and passes it straight to setalert.
                                                                togglestatus="Y";
                                                                setalert(uid,circularid, togglestatus);}

                                                            else {
                                                                togglestatus="N";
                                                                setalert(uid,circularid, togglestatus);
                                                            }
                                                        }

                                                    }

            );

            // Returning the same view lets ListView recycle it for later positions.
            return convertView;
        }
    }
}
