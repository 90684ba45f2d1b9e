/*
 * Shows the management and teacher home screen as an expandable menu and sends each menu choice to
 * its screen, passing this page's name under KEY_TODAYHOME and, for circulars and timetables, a
 * type code. onCreate reads the user's details from ManagementSession, starts a background
 * service, builds the list from ManagementTeacherExpandListData, and registers the Firebase token
 * with the school server through Retrofit after Google Play Services is checked. Group expansions,
 * child clicks and a popup menu in the toolbar drive navigation, logout and the terms page. A
 * static reference, set in onCreate and cleared in onDestroy, lets the logout handler finish the
 * screen.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.AlbumView;
import com.renvenia.school.airsonenglishschool.AndroidStartServiceOnBoot;
import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.DigitalDiary;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.Sendregidapi;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementAlerts;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementCirculars;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementClassTTHome;
import com.renvenia.school.airsonenglishschool.ui.management.MgmtUpdateSheet;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementTeacherHomePage extends AppCompatActivity {
    /**
     * Extra key for the timetable kind given to ManagementClassTTHome: "CTT" for the class
     * timetable or "ETT" for the test and exam timetable.
     */
    public static final String KEY_TType = "dummykey";
    public static final String KEY_TODAYHOME = "key_todayhome";
    /**
     * Extra key for the circular kind given to ManagementCirculars: "B" for board circulars, "S"
     * for school circulars.
     */
    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    /**
     * Request code given to the Play Services error dialog that checkPlayServices shows.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = ManagementTeacherHomePage.class.getSimpleName();
    /**
     * This is set in onCreate and cleared in onDestroy, so it refers to the most recently created
     * instance while that instance exists. The logout handler finishes whichever instance it holds.
     */
    static ManagementTeacherHomePage activityInstance;
    ManagementTeacherExpandListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    LinkedHashMap<String, List<String>> expandableListDetail;
    ExpandableListView expandableListtoday;
    /**
     * An empty user type stands for no logged-in user; the Logout and Set App Alerts menu items do
     * nothing while it is empty.
     */
    String musertype = "";
    String musermobile = "";
    String musername = "";
    String muserid = "";
    /**
     * Value sent under KEY_TODAYHOME with every screen started from this menu.
     */
    String Pagename1 = "ManagementTeacherHomePage";
    /**
     * A fresh Bundle is made for each navigation, so extras put for one click never reach the
     * intent of a later click.
     */
    Bundle bundle;
    ImageButton homemenu;
    ManagementSession session4;

    /**
     * Returns null once the tracked instance has been destroyed, so callers must check for null.
     */
    public static ManagementTeacherHomePage getInstance() {
        return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_teacher_home_page);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        //to manipulate toolbar programmatically
        myToolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        myToolbar.setLogoDescription("");
        myToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        // Stored before any menu handler can run, so the logout handler always finds a live
        // instance while this screen exists.
        activityInstance = this;
        //starting background service
        Intent serviceIntent = new Intent(this, AndroidStartServiceOnBoot.class);
        startService(serviceIntent);
        session4 = new ManagementSession(getApplicationContext());
        // Get user details from session
        HashMap<String, String> user4 = session4.getManagementDetails();

        // get user type
        musertype = user4.get("manageusertype");

        // get mobile
        musermobile = user4.get("managemobile");

        // get name
        musername = user4.get("managefname");

        // get user id
        muserid = user4.get("manageuserid");
        homemenu = (ImageButton) findViewById(R.id.homemenu);

        expandableListtoday = (ExpandableListView) findViewById(R.id.expand_mgmthome);
        // The LinkedHashMap keeps insertion order, so the title list made from its keys matches
        // the group positions the listeners receive.
        expandableListDetail = ManagementTeacherExpandListData.getData();
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new ManagementTeacherExpandListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListtoday.setAdapter(expandableListAdapter);

        // Runs after muserid is read from the session, because that id is sent with the token; it
        // can also finish this screen when Play Services cannot be recovered.
        reg_fcm();

        //groups that open a screen directly are handled when they are expanded
        expandableListtoday.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                if (expandableListTitle.get(i).equals("Alerts")) {
                    Intent alertmgmt = new Intent(getApplicationContext(), ManagementAlerts.class);
                    bundle = new Bundle();
                    // This tells the target screen which home page opened it; the alerts, update
                    // sheet and circulars screens load only for "ManagementTeacherHomePage".
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    alertmgmt.putExtras(bundle);
                    startActivity(alertmgmt);

                }
                if (expandableListTitle.get(i).equals("Digital Diary")) {
                    Intent alertmgmt = new Intent(getApplicationContext(), DigitalDiary.class);
                    startActivity(alertmgmt);
                }
                if (expandableListTitle.get(i).equals("Update Sheet")) {
                    Intent alertmgmt = new Intent(getApplicationContext(), MgmtUpdateSheet.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    alertmgmt.putExtras(bundle);
                    startActivity(alertmgmt);

                }
                if (expandableListTitle.get(i).equals("Bus")) {
                    // Bus only shows a message and opens no screen.
                    Toast.makeText(getApplicationContext(), "This feature is not available", Toast.LENGTH_LONG).show();
                }
                if (expandableListTitle.get(i).equals("Gallery")) {
                    Intent photoalbum = new Intent(getApplicationContext(), AlbumView.class);
                    // AlbumView gets its own "Type" and "pagename" extras rather than
                    // KEY_TODAYHOME.
                    photoalbum.putExtra("Type", "Other");
                    photoalbum.putExtra("pagename", "MgmtClsDiv");
                    startActivity(photoalbum);
                }
            }
        });

        expandableListtoday.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The child's text is found by looking up the group's title in the detail map and
                // then taking the child index, so group and child must both match by text.
                if (expandableListTitle.get(groupPosition).equals("Circulars") &&
                        expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(childPosition).equals("Board Circulars")) {
                    Intent intent = new Intent(getApplicationContext(), ManagementCirculars.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    bundle.putString(KEY_CIRCULARTYPE1, "B");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals("Circulars") &&
                        expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(childPosition).equals("School Circulars")) {
                    Intent intent = new Intent(getApplicationContext(), ManagementCirculars.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    bundle.putString(KEY_CIRCULARTYPE1, "S");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals("Timetables") &&
                        expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(childPosition).equals("Class Timetable")) {
                    Intent intent = new Intent(getApplicationContext(), ManagementClassTTHome.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    bundle.putString(KEY_TType, "CTT");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals("Timetables") &&
                        expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(childPosition).equals("Test/Exam Timetable")) {
                    Intent intent = new Intent(getApplicationContext(), ManagementClassTTHome.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    bundle.putString(KEY_TType, "ETT");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Returning false tells the list the click was not consumed, so its default
                // handling still runs after any screen is started.
                return false;
            }
        });
        homemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ManagementTeacherHomePage.this, homemenu);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.homepage_menu, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu items are told apart by their title text, not by resource id.
                        if (item.getTitle().equals("Logout") && !musertype.equals("")) {
                            session4.logoutUser();
                            // The stored instance is the most recently created one, which may
                            // differ from this one; that one is finished.
                            ManagementTeacherHomePage instance = ManagementTeacherHomePage.getInstance();
                            if (instance != null) {
                                instance.finish();
                            }
                        }

                        // Set App Alerts only shows a message for the Management and Teacher
                        // types; for any other non-empty type it does nothing.
                        if (item.getTitle().equals("Set App Alerts") && !musertype.equals("")) {
                            if (musertype.equals("Management")) {
                                Toast.makeText(ManagementTeacherHomePage.this, "Not applicable for Management", Toast.LENGTH_SHORT).show();
                            }
                            if (musertype.equals("Teacher")) {
                                Toast.makeText(ManagementTeacherHomePage.this, "Not applicable for Teachers", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (item.getTitle().equals("T&C")) {
                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://school.example/tnc.htm"));
                            startActivity(browser);
                        }
                        // Every item click is reported as handled, even when no branch matched.
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });
    }

    //registers this device's FCM token with the backend
    private void reg_fcm() {
        //setting up auto notifications of FCM
        if (checkPlayServices()) {
            // The token can be null if Firebase has not yet generated one, and it is then sent as
            // is.
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Token received");
            sendRegistrationIdToBackend(token, muserid);
        } else {
            Toast.makeText(getApplicationContext(), "Download Google Play Services to get notifications in your app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS makes this method return false, so reg_fcm skips
        // registration and shows its download message.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // For a recoverable error the user gets the Play Services dialog and this screen
                // stays open.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                // For an error the user cannot fix, the home screen closes.
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The deviceId parameter carries the FCM token; it is posted with the user id and the platform
     * string "Android".
     */
    private void sendRegistrationIdToBackend(String deviceId, String userid) {
        ConnectionDetector cd = new ConnectionDetector(this);
        // With no connection the token is never sent and only a short message is shown; nothing
        // retries it later.
        if (cd.isConnectingToInternet()) {
            // A new Retrofit client is built on every call; the base URL is the school server plus
            // a fixed path ending in "/", which Retrofit requires for a base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Sendregidapi api = retrofit.create(Sendregidapi.class);
            Call<Register> call = api.authenticate(deviceId, userid, "Android");
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    // The body is null for an unsuccessful HTTP response or an empty body, and the
                    // method then returns without reading it.
                    Register result = response.body();
                    if (result == null || result.success == null) {
                        return;
                    }
                    String SUCCESS = result.success;
                    if (SUCCESS.trim().equals("1")) {
                    } else if (SUCCESS.trim().equals("0")) {
                    }

                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    try {
                        // A network or parse failure is only logged; the user is not told and the
                        // call is not retried.
                        Log.d("Error", t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(this, "Low Internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points to this instance, so destroying an
        // older instance after a newer one was created leaves the newer reference in place.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The dialog can't be cancelled by touching outside it or by Back, so it closes only
        // through Yes, which finishes the screen, or No, whose null listener just dismisses it.
        AlertDialog.Builder b = new AlertDialog.Builder(ManagementTeacherHomePage.this)
                .setMessage("Are you sure you want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        finish();
                    }
                })
                .setNegativeButton("No", null);
        b.show();
    }
}
