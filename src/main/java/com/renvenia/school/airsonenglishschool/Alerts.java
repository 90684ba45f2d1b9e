/*
 * Shows the signed-in user's alerts as a list and keeps a local copy for offline use. onCreate
 * reads ids from five session stores and the launching intent's extras. When online it calls
 * savestudentDetails once for each matching user type; the reply fills the list and replaces the
 * cached rows stored under stud_id. When offline, getOflineData reads those cached rows back
 * instead. onResume sends an analytics screen view for each matching user type, and
 * ListOfAlertAdapter1 renders each alert's description and log date.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AlertsApi;
import com.renvenia.school.airsonenglishschool.pojo.AlertPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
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

public class Alerts extends AppCompatActivity {

    private static final String TAG = "Alerts";

    public static final String pagename = "alertspage";
    private Tracker mTracker;
    public static final String KEY_TODAYHOME="key_todayhome";

    /**
     * Sent as the analytics screen name and appended to every client id built in onResume.
     */
    private String name = "Alerts Screen";

    /**
     * usertype and uid come from ParentSession, stud_id from StudentIdSession (the only key used
     * for the local cache), Std_Id from StudentDetails, utype and sid from StudentSession, and
     * Exutype and Exsid from ExStudentSession.
     */
    String usertype, stud_id, uid, sid, Std_Id, utype,Exutype,Exsid;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private ArrayList<AlertPojo> listalert;

    ListView listofalerts;

    private ListOfAlertAdapter1 adapter;

    /**
     * Filled from the intent extras with "" as the default, so the equals checks in onCreate have
     * a value to compare even when a key is absent.
     */
    String Pagename = null,Intent_ClsId = null,Intent_DivId = null,Intent_StdId = null;

    ParentSession session;
    StudentDetails session2;

    StudentSession session1;
    StudentIdSession idSession;
    ExStudentSession exStudentSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        setTitle(R.string.title_activity_alerts);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        idSession = new StudentIdSession(getApplicationContext());
        HashMap<String, String> student = idSession.getStudentId();
        stud_id = student.get("sduserid");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        uid = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> id1 = session2.getStudentDetails1();
        Std_Id = id1.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> users = session1.getStudentDetails();
        utype = users.get("susertype");
        sid = users.get("suserid");

        exStudentSession=new ExStudentSession(getApplicationContext());
        HashMap<String, String> users1 = exStudentSession.getExStudentDetails();
        Exutype = users1.get("exusertype");
        Exsid=users1.get("exuserid");

        listofalerts = (ListView) findViewById(R.id.alerts);

        Bundle bd = getIntent().getExtras();
        Pagename = bd.getString("key_notification", "");
        Intent_ClsId = bd.getString("key_clsid","");
        Intent_DivId = bd.getString("key_divid","");
        Intent_StdId = bd.getString("key_stdid","");

        getIntent();
        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();

        // The parent, student and ex-student checks are independent, so more than one can match
        // and each match starts its own request and progress dialog.
        if (isInternetPresent) {

            // A launch from a notification makes the parent's request with the student id carried
            // in key_stdid instead of the one saved in StudentDetails. A non-empty Pagename other
            // than "Notification" sends no parent request at all.
            if(!Pagename.equals(""))
            {
                if(Pagename.equals("Notification"))
                {
                    if (!usertype.equals("")) {
                        if (usertype.equals("Parent")) {
                            savestudentDetails(uid, Intent_StdId);

                        }
                    }
                }
            }
            else
            {

                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        savestudentDetails(uid, Std_Id);
                    }
                }
            }

            // Students and ex-students pass their own id as both arguments because the alerts call
            // always takes an (id, sid) pair.
            if (!utype.equals("")) {
                if (utype.equals("Student")) {
                    savestudentDetails(sid, sid);
                }
            }

            if (!Exutype.equals("")) {
                if (Exutype.equals("Ex-Student")) {
                    savestudentDetails(Exsid, Exsid);
                }
            }

        } else {
            // Offline: show the alerts cached in the local database
            ArrayList<AlertPojo> offlineAlerts = getOflineData();

            // A stud_id with no cached rows yields an empty list, which ends in the toast rather
            // than an empty screen.
            if (offlineAlerts != null && offlineAlerts.size() > 0) {

                adapter = new ListOfAlertAdapter1(getApplicationContext(), offlineAlerts);
                listofalerts.setAdapter(adapter);

            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reads the cached alerts for stud_id through getDataAlert and maps each row to an AlertPojo.
     * It returns an empty list, not null, when nothing matches.
     */
    private ArrayList<AlertPojo> getOflineData() {

        ArrayList<AlertPojo> blist = new ArrayList<>();

        DatabaseHelper helper = new DatabaseHelper(getApplicationContext());

        Cursor cursor = helper.getDataAlert(stud_id);
        while (cursor.moveToNext()) {

            AlertPojo mp = new AlertPojo();

            // These eight columns are the same fields savestudentDetails caches, read back in the
            // same order they are set on the pojo.
            String iId = cursor.getString(cursor.getColumnIndex("Event_Circular_Type_Id"));
            String name = cursor.getString(cursor.getColumnIndex("Event_Circular_Type"));
            String ai = cursor.getString(cursor.getColumnIndex("Act_Id"));
            String ad = cursor.getString(cursor.getColumnIndex("Act_Desc"));
            String on = cursor.getString(cursor.getColumnIndex("Alert_On_Off"));
            String aD = cursor.getString(cursor.getColumnIndex("Alt_Desc"));
            String date = cursor.getString(cursor.getColumnIndex("Log_Date"));
            String remark = cursor.getString(cursor.getColumnIndex("Div_Remark"));

            mp.setEvent_Circular_Type_Id(iId);
            mp.setEvent_Circular_Type(name);
            mp.setAct_Id(ai);
            mp.setAct_Desc(ad);
            mp.setAlert_On_Off(on);
            mp.setAlt_Desc(aD);
            mp.setLog_Date(date);
            mp.setDiv_Remark(remark);

            try {
                blist.add(mp);
            } catch (Exception ew) {
                ew.printStackTrace();
            }

        }
        // The cursor is closed before the helper so the query is released before the database is.
        cursor.close();
        helper.close();
        return blist;
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The client id joins the ids and the screen name with spaces. For example, uid "12" and
        // Std_Id "34" give "12 34 Alerts Screen".
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(uid + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }

        if (!utype.equals("")) {
            if (utype.equals("Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }

        if (!Exutype.equals("")) {
            if (Exutype.equals("Ex-Student")) {

                mTracker.setScreenName(name);
                mTracker.setClientId(Exsid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }
    }

    /**
     * Builds a Retrofit client rooted at schoolServer() plus "phpfiles/ver2/" and sends the (id,
     * sid) pair through AlertsApi asynchronously. The reply's alert list is shown and written to
     * the cache. The sid parameter shadows the field of the same name.
     */
    private void savestudentDetails(final String id, String sid) {

        // Shown before the call is queued and dismissed on every path in both callbacks.
        final ProgressDialog loading = ProgressDialog.show(this, "", "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                .build();

        AlertsApi api = retrofit.create(AlertsApi.class);

        Call<AttendancePojo> call = api.authenticate(id, sid);

        // Cancelling with back or an outside touch only hides the dialog. The request keeps
        // running and its callback still fills the list.
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(true);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {


                // Retrofit gives a null body for a non-2xx reply or one with no content; both end
                // in the "Something went wrong" toast with the cache untouched.
                AttendancePojo userDetails = response.body();

                if (userDetails == null) {
                    loading.dismiss();
                    Toast.makeText(Alerts.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }

                // Copies the returned array into a mutable list held in the listalert field.
                listalert = new ArrayList<AlertPojo>(Arrays.asList(userDetails.getGetNewAlertList()));

                loading.dismiss();

                // A reply has arrived, so the cache for stud_id is emptied. The alerts received now
                // replace earlier ones rather than adding to them.
                new DatabaseHelper(getApplicationContext()).clearDatabaseALERT(stud_id);

                // An empty list shows "No Alerts" and leaves the cache empty.
                if (listalert != null && listalert.size() > 0) {


                    // Replaces any adapter set earlier, including one from a previous request in
                    // this screen.
                    adapter = new ListOfAlertAdapter1(getApplicationContext(),listalert);
                    listofalerts.setAdapter(adapter);

                    // One helper serves every insert. Each row is stored under stud_id, the key
                    // getOflineData reads, whichever id pair was sent.
                    DatabaseHelper helper = new DatabaseHelper(getApplicationContext());

                    // Cache the received alerts for offline use
                    for (int i = 0; i < listalert.size(); i++) {

                        String iid = listalert.get(i).getEvent_Circular_Type_Id();
                        String ename = listalert.get(i).getEvent_Circular_Type();
                        String aId = listalert.get(i).getAct_Id();
                        String aDesc = listalert.get(i).getAct_Desc();
                        String aOn = listalert.get(i).getAlert_On_Off();
                        String aDe = listalert.get(i).getAlt_Desc();
                        String date = listalert.get(i).getLog_Date();
                        String remark = listalert.get(i).getDiv_Remark();

                        helper.insertAlertData(stud_id, iid, ename, aId, aDesc, aOn, aDe, date, remark);

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No Alerts", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

                // A network or conversion failure leaves the cache as it was, because only a
                // received reply clears it. The earlier offline data therefore survives.
                loading.dismiss();
                call.cancel();

                Toast.makeText(Alerts.this, "Something went wrong", Toast.LENGTH_LONG).show();


            }
        });

    }

    /**
     * Holds a reference to the list it is given and inflates a fresh row on every getView call
     * without reusing convertView. Each row shows only the alert's Alt_Desc and Log_Date.
     */
    private class ListOfAlertAdapter1 extends ArrayAdapter<AlertPojo> {


        private final Context context;
        private ArrayList<AlertPojo> lostlist;

        public ListOfAlertAdapter1(Context context, ArrayList<AlertPojo> list) {
            super(context, R.layout.newalert_list, list);
            this.context = context;
            this.lostlist = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.newalert_list, parent, false);


            TextView textView = (TextView) rowView.findViewById(R.id.newalerts);
            TextView textView1 = (TextView) rowView.findViewById(R.id.newalertsdate);


            AlertPojo sPojo = lostlist.get(position);

            textView.setText(sPojo.getAlt_Desc());
            textView1.setText(sPojo.getLog_Date());

            return rowView;

        }
    }

}
