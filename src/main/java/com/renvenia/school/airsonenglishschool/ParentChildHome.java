/*
 * Shows a parent's children as swipeable pages and keeps that list, the app version and the push
 * token in step with the school server. onCreate reads the parent, student-details, student and
 * theme sessions and starts AndroidStartServiceOnBoot. When a connection is available it enqueues
 * three Retrofit calls: a version check that may show the update dialog, Firebase token
 * registration for parent users, and the children fetch. It then fills the pager from rows cached
 * in SQLite, and a later successful fetch rewrites those rows and swaps in a new adapter. The
 * static instance field lets callbacks and logout finish this screen, and exceptions in response
 * handling clear the parent session and close it.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.PChildHomeAdapter;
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
import com.renvenia.school.airsonenglishschool.session.ThemeSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParentChildHome extends AppCompatActivity {

    Button shortcut;
    ViewPager viewPager;
    PChildHomeAdapter adapter;
    ConnectionDetector cd;
    /**
     * Children list from the latest server response, kept so the adapter and the SQLite cache are
     * built from the same rows.
     */
    private ArrayList<SStudent> data;
    String uid;
    String All = "All";
    String type, mob = "", stype = "", mobile = "";
    Bundle bundle;
    String pid, sid;
    String theme;
    /**
     * utype1 is the parent session's user type, and reg_fcm sends the token only when it equals
     * "Parent"; utype is the student session's type, which onResume checks for "Student".
     */
    String utype, utype1 = "",parent_type="",IsStudentExists="0";
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    ImageButton btn_logout_child;
    String pagename = "", pgname;
    int currentItem = 0;
    ThemeSession sessionTheme;
    /**
     * Built once in onCreate and reused by the version-check callback, which creates and shows a
     * fresh dialog from it on every version mismatch.
     */
    AlertDialog.Builder builder;
    /**
     * GCM  Variables
     */
    GoogleCloudMessaging gcm;
    String SENDER_ID = "YOUR_SENDER_ID";
    private String name = "ParentChildHome Screen";
    private Tracker mTracker;

    private static final String TAG = "ParentChildHome";
    public static final String PROPERTY_REG_ID = "RegId";
    public static final String KEY_PTYPE = "ParentChildHome";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Std_Id comes from the StudentDetails session and is used only in the analytics client id of
     * the parent branch in onResume.
     */
    String Std_Id = "",fid = "",mid = "";
    String regid;
    private ListView listView;
    /**
     * Set to the newest instance in onCreate so that anonymous callbacks and logout handlers can
     * call finish on the screen through getInstance.
     */
    static ParentChildHome fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_child_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        /**
         * Google Analytics Implementation
         */
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        Intent intent = new Intent(this, AndroidStartServiceOnBoot.class);
        startService(intent);

        fa = this;
        session1 = new StudentDetails(getApplicationContext());
        // get user data from session
        HashMap<String, String> user1 = session1.getStudentDetails1();
        Std_Id = user1.get("sduserid");
        uid = user1.get("sduserid");
        session = new ParentSession(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        // uid was first set from sduserid but is overwritten here, so every later call that passes
        // uid sends the parent's puserid.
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

        //theme selected
        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> user3 = sessionTheme.getThemeDetails();
        theme = user3.get("themeselected");
        btn_logout_child = (ImageButton) findViewById(R.id.btn_logout_child);

        Intent pageIntent = new Intent();
        pgname = pageIntent.getStringExtra("pgname");

        // The dialog is only prepared here and is shown from the version-check callback; it is not
        // cancelable, so the user must choose Update or Later.
        builder = new AlertDialog.Builder(this, R.style.myDialog);
        builder.setCancelable(false);
        builder.setTitle("New Update");
        builder.setMessage("New update is available.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    String appname="com.renvenia.school.airsonenglishschool";

                    // Opens the store page for this package; if no activity can handle the intent,
                    // startActivity throws and the toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appname));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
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

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setClipToPadding(false);
        // Pixel padding combined with clipToPadding(false) lets the neighbouring child pages show
        // at the left and right edges, and the offscreen limit keeps up to two pages on each side
        // alive.
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(2);
        cd = new ConnectionDetector(getApplicationContext());
        // Each call is enqueued asynchronously, so its callback runs after onCreate returns and
        // after the offline adapter below has been set.
        if (cd.isConnectingToInternet()) {
            getVersionInfo();
            reg_fcm();
            PChildHome(uid);
        }
        // Cached rows are shown at once; with an empty table the pager stays without an adapter
        // until PChildHome succeeds.
        ArrayList<SStudent> arrayOfflineData = getOflineData();
        if(arrayOfflineData!=null && arrayOfflineData.size()>0) {

            adapter = new PChildHomeAdapter(ParentChildHome.this, arrayOfflineData);
            viewPager.setAdapter(adapter);
        }
        btn_logout_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Clearing saved data from Session
                session.logoutUser();
                session2.logoutUser();
                session1.logoutUser1();
                ParentChildHome.getInstance().finish();
                Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                // Staring Login Activity
                startActivity(intent);
            }
        });
    }

    /**
     * FCM registration
     */
    private void reg_fcm() {
        // If Play Services is unavailable, no token is read and nothing is sent to the server.
        if (checkPlayServices()) {

            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Token" + refreshedToken);
            // Only a logged-in parent registers a token; an empty or different user type sends
            // nothing.
            if (!utype1.equals("")) { // check if user is already logged in or not
                if (utype1.equals("Parent")) {
                    // sending fcm id to server
                    sendRegistrationIdToBackend(refreshedToken, pid);
                }
            }
        } else {
            Toast.makeText(this, "Download Google Play Services to get notifications in your app", Toast.LENGTH_SHORT).show();
            Log.e("Error!", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Reads every row returned by getDataParentChildHome1 into SStudent objects. The stored column
     * Cls_Name maps to Class_Name. An empty table yields an empty list, never null. The cursor and
     * helper are closed only after the loop finishes.
     */
    private ArrayList<SStudent> getOflineData() {
        ArrayList<SStudent> arraylist = new ArrayList<SStudent>();
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        Cursor cursor = databaseHelper.getDataParentChildHome1();

        while (cursor.moveToNext()){
            SStudent sStudent = new SStudent();
            sStudent.setStd_FName(cursor.getString(cursor.getColumnIndex("Std_FName")));
            sStudent.setStd_LName(cursor.getString(cursor.getColumnIndex("Std_LName")));
            sStudent.setClass_Name(cursor.getString(cursor.getColumnIndex("Cls_Name")));
            sStudent.setRoll_No(cursor.getString(cursor.getColumnIndex("Roll_No")));
            sStudent.setDiv_Grade(cursor.getString(cursor.getColumnIndex("Div_Grade")));
            sStudent.setStd_Id(cursor.getString(cursor.getColumnIndex("Std_Id")));
            sStudent.setGR_No(cursor.getString(cursor.getColumnIndex("GR_No")));
            try {
                arraylist.add(sStudent);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        cursor.close();
        databaseHelper.close();
        return arraylist;
    }

    /**
     * Reads this package's versionName and passes it on; if the package lookup fails, the error is
     * only logged and no request is sent.
     */
    private void getVersionInfo() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            String app_ver = info.versionName;
            updateParentAppVersionInfo(app_ver);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the installed version and uid, then compares the installed version with the server's
     * Current_Version using exact string equality. Any difference shows the dialog, whether the
     * server's value is newer or older. For example, installed "1.4" and server "1.5" show it, and
     * so do "2.1" and "2.10". A null body returns silently, and network failures are ignored, so
     * no dialog appears offline.
     */
    private void updateParentAppVersionInfo(final String versionName) {
        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            UpdateVersionInfoApi updateVersionInfoApi = retrofit.create(UpdateVersionInfoApi.class);
            Call<AttendancePojo> call = updateVersionInfoApi.authenticate(versionName,uid);
            call.enqueue(new Callback<AttendancePojo>() {

                @Override
                public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                    AttendancePojo attendancePojo = response.body();
                    if (attendancePojo == null) {
                        return;
                    }

                    try {
                        String success = attendancePojo.success;
                        String currentVersion = attendancePojo.Current_Version;
                        if(!versionName.equals(currentVersion)){
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        session.logoutUser();
                        ParentChildHome.getInstance().finish();
                        Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                        // Staring Login Activity
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<AttendancePojo> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            session.logoutUser();
            ParentChildHome.getInstance().finish();
            Intent intent = new Intent(getApplicationContext(), LoginPage.class);
            // Staring Login Activity
            startActivity(intent);
        }
    }

    /**
     * Registering deviceid with server
     *
     * @param regId
     * @param uid
     */

    private void sendRegistrationIdToBackend(String regId, String uid) {
        try {
            ConnectionDetector cd = new ConnectionDetector(this);
            if (cd.isConnectingToInternet()) {

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                Sendregidapi sendregidapi = retrofit.create(Sendregidapi.class);
                Call<Register> call = sendregidapi.authenticate(regId, uid, "Android");
                call.enqueue(new Callback<Register>() {

                    @Override
                    public void onResponse(Call<Register> call, Response<Register> response) {
                        Register register = response.body();
                        try {

                            String success = register.success;

                            if (success.trim().equals("1")) {

                            } else if (success.trim().equals("0")) {

                            }
                        } catch (Exception e) {
                            session.logoutUser();
                            ParentChildHome.getInstance().finish();
                            Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                            // Staring Login Activity
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<Register> call, Throwable t) {
                        // t.getMessage() can be null, and Log.d rejects a null message, so the try
                        // keeps a failed request from crashing the callback.
                        try {
                            Log.d("Error", t.getMessage());
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(this, "Low Internet connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Unlike the other handlers, this path finishes the screen without opening LoginPage.
            session.logoutUser();
            ParentChildHome.getInstance().finish();
        }
    }

    /**
     * Checks that Google Play Services is available
     *
     * @return
     */

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
                Toast.makeText(this, "checkPlayServices method....", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Sends a screen-view hit for a parent session with a client id built from parent id,
        // student id and screen name. For example, uid "12" and Std_Id "7" give "12  7
        // ParentChildHome Screen", with two spaces after the parent id.
        if (!type.equals("")) { //parameter corrosponds to your userlogged in
            if (type.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(uid + "  " + Std_Id + " " + name);//appending Student id and name
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        // This check is separate from the parent check, so when both sessions hold matching types,
        // two hits are sent.
        if (!utype.equals("")) { //parameter corrosponds to your userlogged in
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name);//appending Student id and name
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    //Get Instance
    public static ParentChildHome getInstance() {
        return fa;
    }

    /**
     * Fetches the children for the given parent id. A non-empty result first clears the cached
     * table, then inserts each child, so the cache holds the latest list. It then replaces the
     * offline adapter. An empty result leaves both the cache and the pager untouched.
     */
    private void PChildHome(String uid) {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            PChildHomeApi pChildHomeApi = retrofit.create(PChildHomeApi.class);
            Call<Holidayresponse> call = pChildHomeApi.authenticate(uid);
            call.enqueue(new Callback<Holidayresponse>() {

                @Override
                public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                    Holidayresponse holidayresponse = response.body();
                    try {
                        // A null body or null result array throws here, which goes to the catch
                        // and logs the user out.
                        data = new ArrayList<>(Arrays.asList(holidayresponse.getResult()));
                        if(data!=null && data.size()>0) {
                            DatabaseHelper databaseHelper1 = new DatabaseHelper(getApplicationContext());
                            databaseHelper1.clearDatabaseParentChildHome1();
                            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                            for (int i = 0; i < data.size(); i++) {

                                databaseHelper.insertParentChildData(data.get(i).getStd_FName(), data.get(i).getStd_LName(),
                                        data.get(i).getClass_Name(), data.get(i).getRoll_No(),
                                        data.get(i).getDiv_Grade(), data.get(i).getStd_Id(),
                                        data.get(i).getGR_No());
                            }

                            adapter = new PChildHomeAdapter(ParentChildHome.this, data);
                            viewPager.setAdapter(adapter);
                            Log.i("hello", "pager position" + viewPager.getCurrentItem());
                        }
                    } catch (Exception e) {
                        session.logoutUser();
                        ParentChildHome.getInstance().finish();
                        Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                        // Staring Login Activity
                        startActivity(intent);
                    }
                }

                // Network failures are ignored, so the cached pages shown from onCreate remain
                // visible.
                @Override
                public void onFailure(Call<Holidayresponse> call, Throwable t) {
                }
            });

        } catch (Exception e) {
            // Failures while building the request clear only the parent session and finish the
            // screen, without opening LoginPage.
            session.logoutUser();
            ParentChildHome.getInstance().finish();

        }
    }


    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);



                    }
                }).create().show();
    }
}
