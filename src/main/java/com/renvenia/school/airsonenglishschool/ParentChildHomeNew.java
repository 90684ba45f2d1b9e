/*
 * Shows a parent's children as pages in a ViewPager, filled from the school server when a
 * connection exists and from the local SQLite cache otherwise. onCreate reads three sessions into
 * fields, prepares an update dialog, starts a version check, then either clears the cache,
 * registers the Firebase token and calls PChildHome, or loads cached rows through getOflineData.
 * PChildHome's callback shows the fetched children and writes each back to the cache, or opens
 * AddNewStudent when the list is empty. The static currentInstance exposes the live activity
 * through getInstance, and onCreate ends by launching NavHomePage on top.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.PChildHomeApi;
import com.renvenia.school.airsonenglishschool.api.Sendregidapi;
import com.renvenia.school.airsonenglishschool.api.UpdateVersionInfoApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParentChildHomeNew extends AppCompatActivity {
    GoogleCloudMessaging gcm;
    String regid;
    /**
     * Preference keys under which storeRegistrationId saves the GCM registration id together with
     * the versionCode it was obtained for; getRegistrationId reads both back to decide whether the
     * id is still usable.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_REG_ID = "RegId";
    private static final String TAG = ParentChildHomeNew.class.getSimpleName();
    /**
     * Request code handed to the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    StudentDetails session1;
    StudentSession session2;
    ParentSession session;
    String pid;
    String utype1;
    String parent_type;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String sid, uid,utype;
    String Std_Id = "";
    /**
     * Extra key under which onCreate passes the caller name "ParentChildHomeNew" to NavHomePage.
     */
    public static final String KEY_PTYPE = "ParentChildHome";

    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public Boolean UpdateDialogShown = false;
    AlertDialog.Builder builder;
    String versionName, type, mobile, stype;
    String IsStudentExists;
    ViewPager pager_home;
    private ListView listView;
    private Tracker mTracker;
    private String name = "ParentChildHomeNew Screen";
    private String name1 = "Parent HomePage Screen";
    private ArrayList<SStudent> data;
    PChildHomeAdapterNew adapter;
    String fid, mid;
    Bundle bundle;
    /**
     * Assigned in onCreate and returned by getInstance; nothing in this class resets it, so it
     * holds the most recently created instance.
     */
    static ParentChildHomeNew currentInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_child_home_new);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        setTitle(null);
        myToolbar.setLogoDescription("");
        myToolbar.setBackground(getResources().getDrawable(R.color.darkbrown));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        currentInstance = this;

        // Empty-string defaults; several of these fields are overwritten from the sessions below,
        // while fid and mid keep "" unless PChildHome's callback sets one of them.
        stype = "";
        mobile = "";
        utype1 = "";
        parent_type = "";
        fid = "";
        mid = "";
        IsStudentExists = "0";
        isInternetPresent = false;
        Std_Id = "";
        SENDER_ID = "YOUR_GCM_SENDER_ID";
        UpdateDialogShown = false;

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();
        // uid first takes the student-detail id but is replaced by the parent's puserid a few
        // lines later, so the server calls below use the parent id; Std_Id keeps the
        // student-detail id for the analytics client id.
        uid = user1.get("sduserid");
        Std_Id = user1.get("sduserid");

        session = new ParentSession(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        uid = user.get("puserid");
        type = user.get("pusertype");
        mobile = user.get("pmobile");
        pid = user.get("puserid");
        utype1 = user.get("pusertype");
        parent_type = user.get("ptype");
        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails();
        sid = user2.get("suserid");
        utype = user2.get("susertype");

        // Built once here and shown only from updateParentAppVersionInfo's callback when the
        // server version differs. It is not cancelable, so the user has to choose Update or Later.
        builder = new AlertDialog.Builder(ParentChildHomeNew.this, R.style.myDialog);
        builder.setCancelable(false);
        builder.setTitle("New Update");
        builder.setMessage("New update is available.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // Opens the app's Play Store listing; if no activity can handle it, a toast is
                    // shown and the dialog still closes.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.renvenia.school.airsonenglishschool"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "Unable to Connect Try Again...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }


                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The version check is queued before the connectivity test, so it also runs offline, where
        // its failure is silently ignored.
        getVersionInfo();

        pager_home = (ViewPager) findViewById(R.id.pager_home);

        pager_home.setClipToPadding(false);
        pager_home.setPadding(0, 0, 0, 0);
        pager_home.setPageMargin(0);
        // Keeps two pages on each side of the current one alive so swiping does not rebuild
        // neighbouring child pages.
        pager_home.setOffscreenPageLimit(2);

        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();

        // Check if Internet present

        if (isInternetPresent) {
            DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
            // The cache is wiped before fetching so the rows PChildHome inserts replace the
            // previous set instead of adding duplicates; if the fetch then fails, the cache stays
            // empty until a later successful load.
            dbHelper.clearDatabaseParentChildHome1();

            // Sends the Firebase token only for Parent users; PChildHome runs regardless of the
            // result.
            reg_fcm();

            PChildHome(uid);

        } else {
            // getOflineData returns an empty list rather than null when nothing is cached, which
            // falls through to the no-connection toast.
            ArrayList<SStudent> oflinedata = getOflineData();
            if (oflinedata != null && oflinedata.size() > 0) {
                adapter = new PChildHomeAdapterNew(ParentChildHomeNew.this, oflinedata);
                pager_home.setAdapter(adapter);
            } else {
                Toast.makeText(ParentChildHomeNew.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

        pager_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Launched unconditionally right after the fetch is queued, so NavHomePage opens on top of
        // this screen while the request is still running.
        Intent it1 = new Intent(ParentChildHomeNew.this, NavHomePage.class);
        bundle = new Bundle();
        bundle.putString(KEY_PTYPE, "ParentChildHomeNew");
        it1.putExtras(bundle);
        startActivity(it1);
    }

    /**
     * Reads the current Firebase token, which may be null if none has been generated yet, and
     * uploads it with the parent id only when the session user type is exactly "Parent". When Play
     * services is missing, checkPlayServices may already have shown a resolution dialog or
     * finished this activity.
     */
    private void reg_fcm() {
        if (checkPlayServices()) {
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Token" + (token != null ? " received" : " missing"));

            if (!utype1.equals("")) {
                if (utype1.equals("Parent")) {
                    sendRegistrationIdToBackend(token, pid);
                }
            }
        } else {
            Toast.makeText(this, "Download Google Play Services to get notifications in your app"
                    , Toast.LENGTH_SHORT).show();
            Log.e("Error!", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Rebuilds SStudent objects from the cached rows column by column, in the same field order
     * that PChildHome's callback inserts them. The cursor is closed before returning, and an empty
     * cache yields an empty list.
     */
    private ArrayList<SStudent> getOflineData() {
        DatabaseHelper myDB = new DatabaseHelper(getApplicationContext());

        ArrayList<SStudent> dataList1 = new ArrayList<>();

        Cursor noticeCurosor1 = myDB.getDataParentChildHome1();
        while (noticeCurosor1.moveToNext()) {
            SStudent s = new SStudent();
            s.setStd_FName(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Std_FName")));
            s.setStd_LName(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Std_LName")));
            s.setCls_Name(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Cls_Name")));
            s.setRoll_No(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Roll_No")));
            s.setDiv_Grade(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Div_Grade")));
            s.setStd_Id(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("Std_Id")));
            s.setGR_No(noticeCurosor1.getString(noticeCurosor1.getColumnIndex("GR_No")));

            try {
                dataList1.add(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        noticeCurosor1.close();
        return dataList1;
    }

    /**
     * Reads the installed versionName and passes it on; if the package lookup fails, no version
     * request is sent.
     */
    private void getVersionInfo() {

        versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;

            updateParentAppVersionInfo(versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the installed version name with uid and compares the server's Current_Version as a
     * plain string, so any textual difference shows the update dialog: "2.1" against "2.1.0"
     * counts as different. A null body or a network failure shows nothing.
     */
    private void updateParentAppVersionInfo(final String versionName) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        UpdateVersionInfoApi updateVersionInfoApi = retrofit.create(UpdateVersionInfoApi.class);
        Call<AttendancePojo> call = updateVersionInfoApi.authenticate(versionName, uid);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendancePojo = response.body();
                if (attendancePojo == null) {
                    return;
                }
                String suc = attendancePojo.success;
                String Current_Version = attendancePojo.Current_Version;
                if (!versionName.equals(Current_Version)) {
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

            }
        });
    }

    /**
     * GCM path: reuses the stored registration id when it was saved under the current versionCode,
     * otherwise registers in the background; in both cases only Parent users have the id sent.
     */
    private void reg_gcm() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            regid = getRegistrationId(this);
            if (regid.equals("")) {
                registerInBackground();
            } else {
                Log.e("id", "id = " + (regid.isEmpty() ? "missing" : "present"));
                if (!utype1.equals("")) {
                    if (utype1.equals("Parent")) {
                        sendRegistrationIdToBackend(regid, pid);
                    }
                }
            }

        } else {
            Toast.makeText(this, "Download Google Play Services to get notifications in your app", Toast.LENGTH_SHORT).show();
            Log.e("Error!", "No valid Google Play Services APK found.");
        }

    }

    /**
     * Uploads a push token with the user id and the fixed platform value "Android". It checks
     * connectivity on its own and only toasts when offline; a success value of "1" or "0" leads to
     * no further action.
     */
    private void sendRegistrationIdToBackend(final String key, final String id) {

        ConnectionDetector cd = new ConnectionDetector(ParentChildHomeNew.this);
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Sendregidapi sendregidapi = retrofit.create(Sendregidapi.class);
            Call<Register> call = sendregidapi.authenticate(key, id, "Android");
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {

                    Register resource = response.body();
                    if (resource == null || resource.success == null) {
                        return;
                    }
                    String success = resource.success;
                    if (success.trim().equals("1")) {
                    } else if (success.trim().equals("0")) {
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    try {
                        Log.d("Error", t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Toast.makeText(ParentChildHomeNew.this, "Low Internet connection", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Runs the blocking gcm.register call off the main thread, stores a non-empty id with the
     * current versionCode and sends it for Parent users. Any exception is turned into a message
     * string that onPostExecute ignores.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(ParentChildHomeNew.this);
                    }

                    regid = gcm.register(SENDER_ID);

                    msg = "Device registered, registration ID=" + regid;

                    if (!regid.equals("")) {
                        storeRegistrationId(ParentChildHomeNew.this, regid);

                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {
                                sendRegistrationIdToBackend(regid, pid);
                            }
                        }

                    } else {
                        Log.e("DEVICETOKEN ERR", "Device NOT REGISTERED..is EMPTY!");
                    }

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                } catch (Exception e) {
                    msg = "Error :" + e.getMessage();
                }
                return msg;
            }

            // Saving the versionCode next to the id lets getRegistrationId discard the id after an
            // app upgrade. commit writes synchronously, which happens here on the background
            // thread.
            private void storeRegistrationId(Context context, String regid) {
                final SharedPreferences prefs = getGcmPreferences(context);
                int appVersion = getAppVersion(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PROPERTY_REG_ID, regid);
                editor.putInt(PROPERTY_APP_VERSION, appVersion);
                editor.commit();
            }

            @Override
            protected void onPostExecute(String msg) {

            }

        }.execute(null, null, null);

    }


    /**
     * Returns "" both when no id is stored and when the stored versionCode differs from the
     * installed one. For example, an id saved under versionCode 5 with the app now at 6 returns
     * "", which forces a new registration. The Integer.MIN_VALUE default means an id without a
     * stored version never matches.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.e("REGID", "Registration not found.");
            return "";
        }
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
                Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.e("REGID", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Wraps NameNotFoundException in a RuntimeException, so callers get no fallback version value.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The preferences file is named after NavHomePage's simple name, not this class, so the stored
     * id lives in that file.
     */
    private SharedPreferences getGcmPreferences(Context context) {

        return context.getSharedPreferences(NavHomePage.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }


    /**
     * Returns true only for SUCCESS. A recoverable error shows the Play services resolution
     * dialog, any other error finishes this activity, and both cases return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }


    /**
     * Sends a screen view for a Parent session with a client id of parent id, student-detail id
     * and screen name, and another for a Student session with student id and name. The two checks
     * are independent, so both hits are sent when both sessions match.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!type.equals("")) {
            if (type.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(uid + "  " + Std_Id + " " + name);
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
    }

    public static ParentChildHomeNew getInstance() {
        return currentInstance;
    }

    /**
     * Shows a non-cancelable progress dialog, fetches the children for the given parent id, and
     * dismisses the dialog in both the response and the failure callbacks before doing anything
     * else.
     */
    private void PChildHome(final String ID) {

        final ProgressDialog loading = ProgressDialog.show(ParentChildHomeNew.this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PChildHomeApi pChildHomeApi = retrofit.create(PChildHomeApi.class);
        Call<Holidayresponse> call = pChildHomeApi.authenticate(ID);
        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                loading.dismiss();
                Holidayresponse resource = response.body();
                // A null body or null result leaves data null and nothing further happens; a
                // non-empty array fills the pager and the cache, and an empty array leads to
                // AddNewStudent.
                data = (resource != null && resource.getResult() != null)
                        ? new ArrayList<>(Arrays.asList(resource.getResult())) : null;

                if (data != null) {
                    if (data.size() > 0) {
                        adapter = new PChildHomeAdapterNew(ParentChildHomeNew.this, data);
                        pager_home.setAdapter(adapter);

                        DatabaseHelper myDB = new DatabaseHelper(getApplicationContext());

                        // Each fetched child becomes one cache row, which getOflineData reads back
                        // when the device is offline.
                        for (int m = 0; m < data.size(); m++) {
                            myDB.insertParentChildData(data.get(m).getStd_FName(),
                                    data.get(m).getStd_LName(),
                                    data.get(m).getCls_Name(),
                                    data.get(m).getRoll_No(),
                                    data.get(m).getDiv_Grade(),
                                    data.get(m).getStd_Id(),
                                    data.get(m).getGR_No());
                        }
                    } else {
                        // The id goes into fatherid when ptype is "F" and into motherid otherwise;
                        // the other extra keeps its "" default. For example, ptype "M" with ID
                        // "12" sends fatherid "" and motherid "12".
                        if (parent_type.equals("F")) {
                            fid = ID;
                        } else {
                            mid = ID;
                        }

                        Intent intent = new Intent(getApplicationContext(), AddNewStudent.class);
                        intent.putExtra("fatherid", fid);
                        intent.putExtra("motherid", mid);
                        intent.putExtra("pagecount", "1");
                        intent.putExtra("pagename", "parenthome");
                        startActivity(intent);
                        // Finishing removes this screen, so going back from AddNewStudent does not
                        // return to an empty pager.
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                loading.dismiss();
                try {
                    Log.d("Error", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private Boolean exit = false;

    /**
     * Asks for confirmation; Yes finishes only this activity, and No just closes the dialog.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(ParentChildHomeNew.this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
