/*
 * Shows one row per alert type returned by the school server for the logged-in parent, and each
 * row's switch turns that alert on or off. onCreate reads the parent id and student id from the
 * session stores and the alert category from the launching Intent. It then calls getListofalerts,
 * which fetches the list asynchronously and binds it to the ListView through the inner adapter.
 * When the user flips a row's switch, the adapter calls setalert with that row's type id and "Y"
 * or "N". Both requests build a Retrofit client on the same base path and show a blocking progress
 * dialog that every callback branch dismisses.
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

import com.renvenia.school.airsonenglishschool.api.GetAlertListApi;
import com.renvenia.school.airsonenglishschool.api.SetAlertApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.AlertPojo;
import com.renvenia.school.airsonenglishschool.pojo.EventCircularTypePojo;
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

public class ListOfAlert extends AppCompatActivity {
    private static final String TAG = "ListOfAlert";
    /**
     * Holds the rows from the server. The adapter reads names and flags through its own reference,
     * while getView reads the type id from this field, so both must point at the same list, as
     * onResponse arranges.
     */
    private ArrayList<AlertPojo> listalert;
    private ListOfAlertAdapter1 adapter;
    String uid, usertype, togglestatus,utype;
    StudentSession session1;
    StudentDetails session2;
    private boolean[] myChecks;
    /**
     * This field is shared by all rows and reassigned on every getView call, so it refers only to
     * the most recently drawn row's switch. Each listener relies on the id it captured, not on
     * this field.
     */
    Switch toggleButton;

    String Std_Id="";
    ParentSession session;
     String alerttype;
    ListView listofalerts;
    private Tracker mTracker; //Google Analytics
    /**
     * Used as the analytics screen name and as the last part of the client id, both on resume and
     * after a successful alert change.
     */
    private String name = "ListOfAlert Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_alert);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentDetails = session.getParentDetails();
        usertype = parentDetails.get("pusertype");
        // uid is the parent user id, sent both with the list request and with every alert change.
        uid = parentDetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentDetails1 = session2.getStudentDetails1();
        // Std_Id is used only inside analytics client ids.
        Std_Id = studentDetails1.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        session1.getStudentDetails();

       // The key "alettype" must match the key the launching screen puts in the Intent. A missing
       // extra gives null, which is passed unchanged to the list request.
       alerttype=getIntent().getStringExtra("alettype");
        listofalerts=(ListView)findViewById(R.id.listofalerts);
        // The request runs only from onCreate, so the list reloads when the activity is recreated
        // but not when it resumes.
        getListofalerts(alerttype,uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // The client id joins parent id, student id and screen name with spaces. For example, uid
        // 12 and student 34 give "12 34 ListOfAlert Screen".
        mTracker.setClientId(uid+" "+Std_Id+" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The result arrives in the callback, not as a return value, so listalert and adapter stay
     * null until onResponse gets a usable body.
     */
    private void getListofalerts(String alertType, String userId) {
        // The last argument false makes the dialog non-cancelable, so it blocks input until a
        // callback dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);

        // A new client is built on each call. Retrofit requires the base URL to end with a slash,
        // which the fixed "phpfiles/ver2/" suffix supplies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        GetAlertListApi api1 = retrofit.create(GetAlertListApi.class);
        Call<AcademicTTResponse> getalertresponse = api1.authenticate(alertType,userId);
        getalertresponse.enqueue(new Callback<AcademicTTResponse>() {
            @Override
            public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {
                // The dialog is dismissed before any check, so it closes even when the body is
                // unusable.
                loading.dismiss();

                AcademicTTResponse alertResponse=response.body();
                // A non-2xx response leaves body() null, as does a body without the alert array.
                // In both cases the ListView keeps whatever adapter it had.
                if (alertResponse == null || alertResponse.getGetAlertList() == null) {
                    Toast.makeText(ListOfAlert.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                // The response array is copied into a mutable ArrayList. An empty array gives an
                // empty list with no message to the user.
                listalert = new ArrayList<AlertPojo>(Arrays.asList(alertResponse.getGetAlertList()));
                adapter = new ListOfAlertAdapter1(getApplicationContext(),listalert);
                listofalerts.setAdapter(adapter);


            }

            @Override
            public void onFailure(Call<AcademicTTResponse> call, Throwable t) {


                // Retrofit calls this for network errors and unexpected processing exceptions. The
                // dialog closes first so the screen is usable again.
                loading.dismiss();

                call.cancel();
                Toast.makeText(ListOfAlert.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }


        });

    }

    /**
     * Sends one change made up of the parent id, an alert type id and "Y" or "N". The only
     * feedback is a toast, and the switch keeps its new position whatever the server answers.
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
                // This checks both a missing body and a missing success field before trim is
                // called on it.
                if (circularTypePojo == null || circularTypePojo.success == null) {
                    Toast.makeText(ListOfAlert.this,"Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String status1=circularTypePojo.success;
                // The value is compared after trimming, so " 1 " counts as success. Any value
                // other than "1" or "0" shows no toast at all.
                if(status1.trim().equals("1")) {
                    Toast.makeText(ListOfAlert.this, "Success", Toast.LENGTH_LONG).show();
                    // This only changes the tracker's client id, adding a click-event suffix. No
                    // hit is sent from here.
                    mTracker.setClientId(uid+" "+Std_Id+" "+name+"  Click event : Changed alert status");
                }
                else if(status1.trim().equals("0")) {
                    Toast.makeText(ListOfAlert.this,"Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EventCircularTypePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ListOfAlert.this,"Error", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Binds each AlertPojo to the alert_list layout. That layout must contain settings_text,
     * settings_text1, settings_text2 and toggle_button, or findViewById returns null and the calls
     * below throw.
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
            // Recycled rows arrive with the previous row's text and switch state, so every view
            // below is set again for this position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.alert_list, null);
            }
            TextView alertid = (TextView) convertView.findViewById(R.id.settings_text);
            // The type id is hidden but still filled in. Only the type name and its on/off flag
            // are visible.
            alertid.setVisibility(View.GONE);
            TextView alertname = (TextView) convertView.findViewById(R.id.settings_text1);
            final TextView alertstatus = (TextView) convertView.findViewById(R.id.settings_text2);


            toggleButton = (Switch) convertView.findViewById(R.id.toggle_button);
            if(toggleButton.isChecked()){
                toggleButton.setChecked(true);
            }else {
                toggleButton.setChecked(false);
            }

            alertid.setText(alertpojo.getEvent_Circular_Type_Id());
            alertname.setText(alertpojo.getEvent_Circular_Type());
            alertstatus.setText(alertpojo.getAlert_On_Off());
            int pos=position;
             // This type id is captured by the listener below, so each switch sends its own row's
             // id, not the id of the row last bound.
             String circularid=listalert.get(pos).getEvent_Circular_Type_Id();


                String status= alertstatus.getText().toString();
                // An empty flag becomes "-". Only "Y" checks the switch, so an empty flag, "-",
                // "N" or any other value shows as off.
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
                // For example, Alert_On_Off "Y" leaves the switch checked and "N" leaves it
                // unchecked. Neither sends a request, because no listener is attached at this
                // point.
                toggleButton.setChecked(status.equals("Y"));


            // Only changes made after binding reach this listener. Each flip sends a request at
            // once, so fast toggling sends one request per change, each with its own progress
            // dialog.
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                                            if (isChecked) {

                                                                 // togglestatus is an activity field that every
                                                                 // change overwrites before passing it straight to
                                                                 // setalert.
                                                                 togglestatus="Y";
                                                                setalert(uid,circularid, togglestatus);}

                                                            else {
                                                                togglestatus="N";
                                                                setalert(uid,circularid, togglestatus);
                                                            }
                                                        }

            }

            );

            // The same view object is returned, so ListView can recycle it for a later position.
            return convertView;
        }
    }
}
