/*
 * Login screen for the school app, covering parents, students, ex-students, management, teachers
 * and admins. On creation it reads the saved sessions. If a stored login matches, it jumps
 * straight to that user's home screen and finishes; otherwise it sets up the login form, the theme
 * toggle and the language spinner. Pressing login validates the form, then sends one of three
 * Retrofit requests chosen by the selected user type. A successful reply fills the matching
 * session store; parent and student logins also build a Base64 session token, register it with the
 * server and keep it locally. A parent login then fetches the parent's children, caches them in
 * SQLite and opens either the child home screen or the add-student screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renvenia.school.airsonenglishschool.api.ExStudLoginApi;
import com.renvenia.school.airsonenglishschool.api.LoginApi;
import com.renvenia.school.airsonenglishschool.api.ManagementApi;
import com.renvenia.school.airsonenglishschool.api.PChildHomeApi;
import com.renvenia.school.airsonenglishschool.api.UpdateMobileSessionApi;
import com.renvenia.school.airsonenglishschool.expandableviews.ManagementTeacherHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.pojo.UserLogin;
import com.renvenia.school.airsonenglishschool.session.CheckLoginSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.SavePassword;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Most state lives in fields because the anonymous listeners and Retrofit callbacks below read and
 * write it after onCreate has returned.
 */
public class LoginPage extends AppCompatActivity {
    Spinner spn_language;
    /**
     * Locale code chosen by the language spinner, for example "hi" for position 2; it is rebuilt
     * on every selection.
     */
    String languageToLoad;
    Locale locale;
    Configuration config;
    ToggleButton toggleButton;
    String languageSelected;
    private static final String TAG = "LoginPage";
    EditText edtmobilelogin, edtpasswdlogin;
    Button btn_login;
    TextView tv_signup, tv_forgotpasswd, tv_whatsapp, tv_callsupport;
    /**
     * Preference-backed session stores: ParentSession, StudentSession, ExStudentSession and
     * ManagementSession hold per-role login details, SavePassword the saved password details, and
     * CheckLoginSession the encoded session token.
     */
    ParentSession session;
    CheckLoginSession session5;
    StudentSession session1;
    ExStudentSession session2;
    ManagementSession session4;
    ThemeSession sessionTheme;
    RelativeLayout relative_loginpage;
    /**
     * Filled from the form when the login button is pressed, and by the user-type spinner for
     * loginusertype; loginmobile is also reported to analytics in onResume.
     */
    String loginmobile, loginpasswd, loginusertype;
    String usertype;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Spinner spn_loginusertype;
    /**
     * Prefix of the plain text that logindetail Base64-encodes into the mobile session token.
     */
    String login_key = "YOUR_LOGIN_KEY";
    String mobileno;
    private Tracker mTracker;
    SavePassword session3;
    Context mcontext;
    /**
     * Read by the login failure callbacks as the connection type and subtype handed to
     * isConnectionFast.
     */
    int networkSubType, networkType;
    String theme;
    CheckLoginSession sessionBackground;
    /**
     * Father and mother ids handed to AddNewStudent; PChildHome sets one of them, according to the
     * parent type, when a parent has no children on record.
     */
    String fid, mid;
    private static Bundle bundle = new Bundle();
    /**
     * Appended to the analytics client id strings written after a successful login.
     */
    private String name = "LoginPage Screen";


    private ComponentName mAdminName;
    private DevicePolicyManager mDPM;
    private final static int REQUEST_CODE = 0;

    /**
     * Either redirects an already logged-in user or builds the login form, never both, because
     * each redirect branch calls finish and the form setup sits in the final else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        // The toolbar shows only the logo; setTitle(null) above removes the activity title text.
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        //Start the AndroidStartServiceOnBoot service
        Intent intent1 = new Intent(this, AndroidStartServiceOnBoot.class);
        // Started on every creation of this screen, whether or not the user is then redirected.
        startService(intent1);


        //For Google Analytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // Default tracker from the application object, used in onResume to report this screen.
        mTracker = application.getDefaultTracker();


        cd = new ConnectionDetector(getApplicationContext());
        // Checked once here; the login button checks connectivity again at click time instead of
        // using this value.
        isInternetPresent = cd.isConnectingToInternet();

        //Parent Session Implementation
        session = new ParentSession(getApplicationContext());
        // The chain below calls equals directly on these map values, so each session getter must
        // supply non-null strings, with an empty string meaning "not logged in".
        HashMap<String, String> values = session.getParentDetails();
        String mobile = values.get("pmobile");
        String usertype = values.get("pusertype");
        session3 = new SavePassword(getApplicationContext());
        // One saved password store serves parents, students and ex-students, so its otp and
        // new-password values gate auto-login for all three roles.
        HashMap<String, String> password = session3.getPasswordDetails();
        String potp = password.get("otp");
        String ppassword = password.get("newpassword");

        //Check Login Session Implementation
        session5 = new CheckLoginSession(getApplicationContext());
        // Reads the encoded session token that logindetail stores after a parent or student login.
        HashMap<String, String> values1 = session5.getmobilechecksession();
        String sessionencoded = values1.get("essionencoded");
        sessionBackground = new CheckLoginSession(getApplicationContext());
        sessionBackground.getmobilechecksession();


        //StudentSession Implementation
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> values3 = session1.getStudentDetails();
        String smobile = values3.get("smobile");
        String susertype = values3.get("susertype");

        //ExStudentSession Implementation
        session2 = new ExStudentSession(getApplicationContext());
        HashMap<String, String> values4 = session2.getExStudentDetails();
        String exmobile = values4.get("exmobile");
        String exusertype = values4.get("exusertype");

        //ManagementSession Implementation
        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> values5 = session4.getManagementDetails();
        String managemobile = values5.get("managemobile");
        String manageusertype = values5.get("manageusertype");
        String managefname = values5.get("managefname");

        //Bubble Theme Implementation
        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> values6 = sessionTheme.getThemeDetails();
        // Stored theme name; a parent login writes "Bubble_Theme" into this store.
        theme = values6.get("themeselected");

        // Branches are tried in order: parent, student, ex-student, management. The first branch
        // whose stored fields are all non-empty is taken even if its inner user-type test then
        // fails, and the login form is built only when no branch matches.
        if (!usertype.equals("") && !potp.equals("") && !ppassword.equals("")) {
            if (usertype.equals("Parent")) {
                Intent i = new Intent(getApplicationContext(), ParentChildHome.class);
                // Tells ParentChildHome it was opened from the login screen.
                i.putExtra("pagename", "loginpage");
                startActivity(i);
                finish();
            }


        } else if (!susertype.equals("") && !potp.equals("") && !ppassword.equals("")) {
            if (susertype.equals("Student")) {
                startActivity(new Intent(getApplicationContext(), NavHomePage.class));
                finish();
            }

        } else if (!exusertype.equals("") && !potp.equals("") && !ppassword.equals("")) {
            if (exusertype.equals("Ex-Student")) {
                startActivity(new Intent(getApplicationContext(), NavHomePage.class));
                finish();
            }
        } else if (!manageusertype.equals("") && !managefname.equals("") && !managemobile.equals("")) {
            if (manageusertype.equals("Management")) {
                startActivity(new Intent(getApplicationContext(), MgmtDashboard.class));
                finish();

            }


            if (manageusertype.equals("Teacher")) {
                startActivity(new Intent(getApplicationContext(), ManagementTeacherHomePage.class));
                finish();
            }
            if (manageusertype.equals("Admin")) {
                startActivity(new Intent(getApplicationContext(), AdminHomePageNew.class));
                finish();
            }
        } else {

            //Declarations
            spn_loginusertype = (Spinner) findViewById(R.id.spn_login_usertype);
            edtmobilelogin = (EditText) findViewById(R.id.edt_mobile_login);
            edtpasswdlogin = (EditText) findViewById(R.id.edt_passwd_login);
            tv_signup = (TextView) findViewById(R.id.tv_signup);
            tv_forgotpasswd = (TextView) findViewById(R.id.tv_forgotpasswd);
            btn_login = (Button) findViewById(R.id.btn_login);
            relative_loginpage = (RelativeLayout) findViewById(R.id.relative_loginpage);
            tv_whatsapp = (TextView) findViewById(R.id.tv_whatsapp);
            tv_callsupport = (TextView) findViewById(R.id.tv_callsupport);
            //for toggle button
            toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
            // The toggle shows "Theme 1" when checked and "Theme 2" when unchecked.
            toggleButton.setTextOff("Theme 2");
            toggleButton.setTextOn("Theme 1");

            // Captured once, before the saved state is applied below, and passed to the signup
            // screen later; toggling afterwards does not change this value.
            final String togglestatus = toggleButton.getText().toString();
            final SharedPreferences sharedPreferences = getSharedPreferences("tgpref", MODE_PRIVATE);

            // The default of true means a first launch starts checked, with the
            // loginbackground_two background.
            toggleButton.setChecked(sharedPreferences.getBoolean("togglestatus", true));
            if (sharedPreferences.getBoolean("togglestatus", true)) {
                getWindow().setBackgroundDrawableResource(R.drawable.loginbackground_two);
            } else {
                getWindow().setBackgroundDrawableResource(R.drawable.loginbackground);
            }

            // Hides the soft keyboard for the root layout's window; any failure here is ignored so
            // that the setup below still runs.
            try {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(LoginPage.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(relative_loginpage.getWindowToken(), 0);
            } catch (Exception e) {

            }
            tv_forgotpasswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same Login activity as the signup link, but without the
                    // mobile-number and theme extras.
                    Intent intent = new Intent(LoginPage.this, Login.class);
                    startActivity(intent);
                }
            });

            tv_callsupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the support number filled in; the
                    // user still places the call.
                    intent.setData(Uri.parse("tel:5550100123"));
                    startActivity(intent);
                }
            });

            //Login user type
            spn_loginusertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // The login button compares this text with the literal type names, so the
                    // spinner entries must match them exactly; a value that matches none passes
                    // validation but sends no request.
                    loginusertype = adapterView.getItemAtPosition(position).toString();

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            //Login Button
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // Connectivity is re-checked on every press, so a form filled in offline
                        // still reports the missing connection when submitted.
                        if (cd.isConnectingToInternet()) {
                            //Text mobile
                            loginmobile = edtmobilelogin.getText().toString();
                            loginpasswd = edtpasswdlogin.getText().toString();


                            //Check for empty data in the form
                            if (loginusertype.equals("")) {
                                Toast.makeText(getApplicationContext(), "Please Select Usertype", Toast.LENGTH_SHORT).show();
                            } else if (loginmobile.equals("") || loginmobile.length() < 10) {
                                Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                            } else if (loginpasswd.equals("") || loginpasswd.length() < 4) {
                                Toast.makeText(getApplicationContext(), "Please enter 4 digit password", Toast.LENGTH_SHORT).show();

                            } else {

                                // Dispatch by user type: Management, Teacher and Admin use
                                // getlogindetails; Parent and Student use logindetail; Ex-Student
                                // uses exstudentlogindetail. The names are distinct, so at most
                                // one request is sent per press.
                                if (loginusertype.equals("Management")) {
                                    getlogindetails(loginusertype, loginmobile, loginpasswd);

                                }


                                if (loginusertype.equals("Teacher")) {
                                    getlogindetails(loginusertype, loginmobile, loginpasswd);
                                }

                                if (loginusertype.equals("Parent")) {

                                    logindetail(loginusertype, loginmobile, loginpasswd);


                                }

                                if (loginusertype.equals("Student")) {

                                    logindetail(loginusertype, loginmobile, loginpasswd);


                                }

                                if (loginusertype.equals("Ex-Student")) {
                                    exstudentlogindetail(loginmobile, loginpasswd);

                                }
                                if (loginusertype.equals("Admin")) {
                                    getlogindetails(loginusertype, loginmobile, loginpasswd);

                                }
                            }

                        } else {
                            Toast.makeText(LoginPage.this, "Unable to Connect. No Internet Connection", Toast.LENGTH_LONG).show();
                        }

                    }


                }

            });

            //Toggle Button For Theme Implementation//
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // commit writes the choice synchronously, so the next onCreate restores both
                    // the checked state and the matching background.
                    if (isChecked) {
                        SharedPreferences.Editor editor = getSharedPreferences("tgpref", MODE_PRIVATE).edit();
                        editor.putBoolean("togglestatus", true);
                        editor.commit();
                        getWindow().setBackgroundDrawableResource(R.drawable.loginbackground_two);
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences("tgpref", MODE_PRIVATE).edit();
                        editor.putBoolean("togglestatus", false);
                        editor.commit();
                        getWindow().setBackgroundDrawableResource(R.drawable.loginbackground);
                    }


                }
            });

            //SignupButton for register page
            tv_signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Signup button sending to register page
                    Intent activity_signup = new Intent(LoginPage.this, Login.class);
                    activity_signup.putExtra("registermobile", edtmobilelogin.getText().toString());
                    activity_signup.putExtra("tgpref", togglestatus);
                    startActivity(activity_signup);

                }
            });

            //Language Spinner For Changing Entire elements to Regional language

            spn_language = (Spinner) findViewById(R.id.spn_language);


            // Language names come from the languagetypes array resource; the branches below handle
            // positions 1 to 8, so selecting position 0 changes nothing.
            ArrayAdapter<CharSequence> adpt = ArrayAdapter.createFromResource(this, R.array.languagetypes, R.layout.spinner_item);
            adpt.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spn_language.setAdapter(adpt);


            spn_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    languageSelected = adapterView.getItemAtPosition(position).toString();


                    // Each branch sets the process default locale, applies it to the base
                    // context's resources and recreates the activity so that the layout reloads
                    // its strings. Nothing here stores the choice in preferences.
                    if (position == 1) {
                        //English
                        Log.d("Hello", "Language is  English");
                        languageToLoad = "en";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();

                    }
                    // Same steps as the English branch, with language code "hi".
                    if (position == 2) {
                        //Hindi
                        Log.d("Hello", "Language is  Hindi");
                        languageToLoad = "hi";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }

                    // Same steps, with language code "mr".
                    if (position == 3) {
                        //Marathi
                        Log.d("Hello", "Language is  Marathi");
                        languageToLoad = "mr";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }
                    // Same steps, with language code "ml".
                    if (position == 4) {
                        //Malayalam
                        Log.d("Hello", "Language is  Malayalam");
                        languageToLoad = "ml";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }
                    // Same steps, with language code "ta".
                    if (position == 5) {
                        //Tamil
                        Log.d("Hello", "Language is  Tamil");
                        languageToLoad = "ta";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }
                // Same steps, with language code "kn".
                if (position == 6) {
                    //Kannada
                    Log.d("Hello", "Language is  Kannada");
                    languageToLoad = "kn";
                    locale = new Locale(languageToLoad);
                    Locale.setDefault(locale);
                    config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                    setContentView(R.layout.activity_login_page);
                    recreate();
                }
                    // Same steps, with language code "te".
                    if (position == 7) {
                        //Telugu
                        Log.d("Hello", "Language is  Telugu");
                        languageToLoad = "te";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }
                    // Same steps, with language code "gu".
                    if (position == 8) {
                        //Gujarati
                        Log.d("Hello", "Language is  Gujarati");
                        languageToLoad = "gu";
                        locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config,
                                getBaseContext().getResources().getDisplayMetrics());
                        setContentView(R.layout.activity_login_page);
                        recreate();
                    }




                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        }
    }



    //Checking for Network Connectivity Speed
    private boolean isConnectionFast(int type, int subType, Context con) {
        // Wi-Fi returns true with no message. On mobile data every listed subtype shows a toast,
        // then returns true for UMTS, the EVDO variants, the HSPA family, LTE and EHRPD, and false
        // for GPRS, EDGE, CDMA, 1xRTT, IDEN and unknown. Unlisted subtypes and other connection
        // types return false silently. The failure callbacks call it for its toast and do not read
        // the result.
        if (type == ConnectivityManager.TYPE_WIFI) {


            return true;

        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                // An unknown subtype gets a general connectivity message rather than a speed
                // figure.
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connectivity/ Please Contact Support Team", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 100 kbps\t", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 50-100 kbps \t", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 400-7000 kbps", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 14-64 kbps \t ", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 400-1000 kbps \t ", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 600-1400 kbps \t ", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 50-100 kbps \t", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 2-14 Mbps \t", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 1-23 Mbps\t ", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 700-1700 kbps \t ", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 25 kbps ", Toast.LENGTH_LONG).show();
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 5 Mbps", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    Toast.makeText(getApplicationContext(), " Unable to login. Your Network Speed is 10+ Mbps", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 1-2 Mbps ", Toast.LENGTH_LONG).show();
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    Toast.makeText(getApplicationContext(), "Unable to login. Your Network Speed is 10-20 Mbps ", Toast.LENGTH_LONG).show();
                    return true;
                // Unlisted mobile subtypes return false without showing any toast.
                default:
                    return false;
            }
        } else {
            return false;
        }
    }


    //Management, Teacher and Admin login
    private void getlogindetails(final String loginusertype, final String loginmobile, final String loginpasswd) {

        // Blocking, non-cancelable progress dialog; both callbacks dismiss it, so the user cannot
        // act until the request ends.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // A new Retrofit instance with the default HTTP client is built per call; the appended
        // path ends in "/", which Retrofit needs for a base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ManagementApi requestInterface = retrofit.create(ManagementApi.class);
        // Sends the selected user type with the typed mobile and password, so one endpoint serves
        // Management, Teacher and Admin.
        Call<UserLogin> call = requestInterface.authenticate(loginusertype, loginmobile, loginpasswd);
        call.enqueue(new retrofit2.Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {

                loading.dismiss();
                UserLogin f = response.body();

                // Success needs a body whose success field, trimmed, equals "1"; " 1 " passes,
                // while a null body or any other value falls to the error toast.
                if (f != null && f.success != null && f.success.trim().equals("1")) {
                    String managemobile = f.Usr_Login_Id;
                    String manageid = f.Usr_Name;
                    String managepasswd = f.Usr_Password1;
                    String manageusertype = f.Usr_Mobile_No;

                    // Stores the typed user type together with the three response values, which is
                    // what onCreate's management branch later reads for auto-login.
                    session4.createmanagementsession(loginusertype, managemobile, manageid, manageusertype);

                    // Admin goes to AdminHomePageNew, Teacher to ManagementTeacherHomePage, and
                    // anything else (Management) to MgmtDashboard. finish removes the login screen
                    // so Back does not return to it.
                    if (loginusertype.equals("Admin")) {
                        Intent intent = new Intent(LoginPage.this, AdminHomePageNew.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginPage.this, loginusertype.equals("Teacher") ? ManagementTeacherHomePage.class : MgmtDashboard.class);
                        startActivity(intent);
                        finish();
                    }


                } else

                {
                    Toast.makeText(LoginPage.this, "Recheck Mobile No./Password Or Call Support.", Toast.LENGTH_LONG).show();

                }


            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                // Network or parsing failures get only the connection-speed toast from
                // isConnectionFast, then the dialog is closed.
                isConnectionFast(networkType, networkSubType, mcontext);
                loading.dismiss();



            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Set screen name.
        mTracker.setScreenName("Login Page");
        // Reports the last mobile number typed into the form as the client id; that field is
        // assigned only when the login button is pressed.
        mTracker.setClientId(loginmobile);

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logindetail(final String loginusertype, final String loginmobile, final String loginpasswd) {


        // Parent and student login share one endpoint. The request goes through
        // getInterfaceService, whose client waits up to two minutes to connect and to read.
        final ProgressDialog loading = ProgressDialog.show(LoginPage.this, "", "Please wait...", false, false);

        Call<Register> call = getInterfaceService().authenticate(loginusertype, loginmobile, loginpasswd);
        call.enqueue(new retrofit2.Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {

                loading.dismiss();
                Register f = response.body();
                // A missing body or missing success flag is treated as a failed login before any
                // field is read.
                if (f == null || f.success == null) {
                    Toast.makeText(LoginPage.this, "Recheck Mobile No./Password Or Call Support.", Toast.LENGTH_LONG).show();
                    return;
                }
                final String success = f.success;
                final String message = f.message;

                // Only "1", after trimming, counts as success; other values go to the error branch
                // below.
                if (success.trim().equals("1")) {


                    if (loginusertype.equals("Parent")) {
                        String parentid = f.Parent_Id;
                        String parentusername = f.Parent_R;
                        String parentfname = f.Parent_Fname;
                        String parentlname = f.Parent_Lname;
                        String parenttype = f.Parent_Type;

                        // Whole seconds since the epoch; for example 5500 ms becomes 5.
                        long secs = (long) (System.currentTimeMillis() / 1000);
                        String session_start_time = Long.valueOf(secs).toString();

                        // Token text is login_key + "_Parent_" + id + "_" + seconds; for parent id
                        // 42 at second 5 this is login_key + "_Parent_42_5". Base64 DEFAULT flags
                        // wrap long output and end it with a newline, and that newline is part of
                        // the token sent and stored.
                        String text_1 = login_key + "_Parent_" + parentid + "_" + session_start_time;
                        byte[] data = new byte[0];
                        data = text_1.getBytes();
                        byte[] base64_1 = Base64.encode(data, Base64.DEFAULT);
                        String text_21 = new String(base64_1);


                        // Registers the token with the server without waiting for the reply; the
                        // same string is then stored locally, so both sides hold an identical
                        // value.
                        updatemobilesession(text_21, "Parent", parentid);


                        session5.createcheckmobilesession(text_21);

                        // Writes the parent session and the saved password details that onCreate's
                        // parent branch checks for auto-login on the next launch.
                        session.createLoginSession(parentid, parentfname, parentlname, parentusername, "Parent", parenttype, loginmobile);
                        session3.createSavePassword("Parent", loginpasswd, parentid, loginpasswd);

                        // A parent login always resets the stored theme to "Bubble_Theme".
                        sessionTheme.createThemeSession("Bubble_Theme");


                        //For Google Analytics Unique Id
                        Tracker google_analytics = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                        //send event
                        google_analytics.send(new HitBuilders.EventBuilder()
                                .setCategory("This User Id " + parentid)
                                .setAction("Logged In")
                                .setLabel("Login")
                                .build());
                        google_analytics.setClientId(parentid + " " + name + "  Parent logged in");

                        // Navigation for parents happens in PChildHome once the child list
                        // returns, so this branch does not call finish itself.
                        PChildHome(parentid, parenttype);


                    }
                    if (loginusertype.equals("Student")) {
                        String stdid = f.Std_Id;
                        String clsid = f.Cls_Id;
                        String gr_no = f.GR_No;
                        String divid = f.Div_Id;
                        String stdfname = f.Std_FName;
                        String stdlname = f.Std_LName;
                        String isstdcr = f.Is_Student_CR;
                        String rollno = f.Roll_No;
                        String parentid1 = f.Parent_M_Id;
                        String parentid2 = f.Parent_F_Id;
                        String tchid = f.Tch_Id;
                        String stdteamname = f.House_Team;

                        // Copies every student field from the response into the student session,
                        // with the user type fixed to "Student" and the typed mobile number.
                        session1.createStudentLoginSession(stdid, clsid, gr_no, divid, stdfname, stdlname, isstdcr, "Student", rollno, parentid1, parentid2, tchid, loginmobile, stdteamname);


                        session3.createSavePassword("Student", loginpasswd, stdid, loginpasswd);

                        long secs = (long) (System.currentTimeMillis() / 1000);
                        String session_start_time = Long.valueOf(secs).toString();

                        // Same token scheme as the parent branch, with "_Student_" and the student
                        // id.
                        String text_1 = login_key + "_Student_" + stdid + "_" + session_start_time;
                        byte[] data = new byte[0];
                        data = text_1.getBytes();
                        byte[] base64_1 = Base64.encode(data, Base64.DEFAULT);
                        String text_22 = new String(base64_1);


                        updatemobilesession(text_22, "Student", stdid);

                        session5.createcheckmobilesession(text_22);

                        //For Google Analytics Unique Id
                        Tracker google_analytics = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        //send event
                        google_analytics.send(new HitBuilders.EventBuilder()
                                .setCategory("This User Id " + stdid)
                                .setAction("Logged In")
                                .setLabel("Login")
                                .build());
                        google_analytics.setClientId(stdid + " " + name + "  Student logged in");

                        // Students go straight to NavHomePage, with no extra request after the
                        // token registration.
                        Intent intent = new Intent(LoginPage.this, NavHomePage.class);
                        startActivity(intent);
                        finish();


                    }

                } else {


                    // A failed parent login shows the server's message text; a failed student
                    // login shows the generic prompt.
                    if (loginusertype.equals("Parent")) {
                        Toast.makeText(LoginPage.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginPage.this, "Recheck Mobile No./Password Or Call Support.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // Shows the connection-speed toast, dismisses the dialog and cancels the call.
                isConnectionFast(networkType, networkSubType, mcontext);
                loading.dismiss();
                call.cancel();

            }
        });
    }

    //ExStudent

    private void exstudentlogindetail(final String loginmobile, final String loginpasswd) {


        // Ex-student login needs no user type and uses the default HTTP client; no session token
        // is built or registered for this role.
        final ProgressDialog loading = ProgressDialog.show(LoginPage.this, "", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ExStudLoginApi requestInterface = retrofit.create(ExStudLoginApi.class);
        Call<Register> call = requestInterface.authenticate(loginmobile, loginpasswd);
        call.enqueue(new retrofit2.Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {

                loading.dismiss();
                Register f = response.body();


                // Success is again the trimmed success field equal to "1"; anything else is
                // reported as an unregistered mobile number.
                if (f.success.trim().equals("1")) {
                    String stdid = f.Std_Id;
                    String stdfname = f.Std_FName;
                    String stdlname = f.Std_LName;

                    // Only id, first name, last name, the fixed type "Ex-Student" and the typed
                    // mobile are stored for this role.
                    session2.createExStudentLoginSession(stdid, stdfname, stdlname, "Ex-Student", loginmobile);
                    session3.createSavePassword("Ex-Student", loginpasswd, stdid, loginpasswd);

                    //For Google Analytics Unique Id
                    Tracker google_analytics = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    //send event
                    google_analytics.send(new HitBuilders.EventBuilder()
                            .setCategory("This User Id " + stdid)
                            .setAction("Logged In")
                            .setLabel("Login")
                            .build());
                    google_analytics.setClientId(stdid + " " + name + "  Ex-Student logged in");

                    Intent intent = new Intent(LoginPage.this, NavHomePage.class);
                    startActivity(intent);
                    finish();

                } else {

                    Toast.makeText(LoginPage.this, "Your mobile number is not registered, click on register button.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // Unlike the other logins, a failure here shows a fixed message instead of the
                // connection-speed toast.
                loading.dismiss();
                call.cancel();
                Toast.makeText(LoginPage.this, "Recheck Mobile No./Password Or Call Support.", Toast.LENGTH_LONG).show();

            }
        });
    }


    private void PChildHome(final String uid, final String parent_type) {
        // Called only after a successful parent login; whichever way the request ends, this screen
        // opens the next screen and finishes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PChildHomeApi requestInterface = retrofit.create(PChildHomeApi.class);
        Call<Holidayresponse> call = requestInterface.authenticate(uid);
        call.enqueue(new retrofit2.Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {
                Holidayresponse t = response.body();
                //list of data
                ArrayList<SStudent> countryList = (t != null && t.getResult() != null)
                        ? new ArrayList<SStudent>(Arrays.asList(t.getResult())) : new ArrayList<SStudent>();
                // The cached child table is cleared before the new rows are inserted, so it holds
                // only this parent's children; each child row stores first and last name, class,
                // roll number, division, student id and GR number.
                if (countryList != null && countryList.size() > 0) {
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    db.clearDatabaseParentChildHome1();

                    DatabaseHelper db1 = new DatabaseHelper(getApplicationContext());
                    for (int i = 0; i < countryList.size(); i++) {
                        db1.insertParentChildData(countryList.get(i).getStd_FName(), countryList.get(i).getStd_LName(), countryList.get(i).getClass_Name(),
                                countryList.get(i).getRoll_No(), countryList.get(i).getDiv_Grade(), countryList.get(i).getStd_Id(), countryList.get(i).getGR_No());
                    }

                    Intent intent = new Intent(LoginPage.this, ParentChildHome.class);
                    // This path passes "pgname" with the value "LoginPage", while the auto-login
                    // and failure paths pass "pagename" with "loginpage".
                    intent.putExtra("pgname", "LoginPage");
                    startActivity(intent);
                    finish();
                } else {
                    // Parent type "F" fills the father id; any other value fills the mother id.
                    // The other id keeps whatever it held before, initially null.
                    if (parent_type.equals("F")) {
                        fid = uid;
                    } else {
                        mid = uid;
                    }

                    Intent i = new Intent(getApplicationContext(), AddNewStudent.class);
                    i.putExtra("fatherid", fid);
                    i.putExtra("motherid", mid);
                    i.putExtra("pagecount", "1");
                    i.putExtra("pagename", "parenthome");
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                // The catch keeps a logging error from stopping the navigation below.
                try {
                    Log.d("Error", t.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // On failure the parent still reaches ParentChildHome, without refreshing the
                // cached child rows.
                Intent i = new Intent(getApplicationContext(), ParentChildHome.class);
                i.putExtra("pagename", "loginpage");
                startActivity(i);
                finish();
            }
        });
    }

    private void updatemobilesession(String session_id, String user_type, String user_id) {
        // Sends the encoded token, user type and user id to the server. Callers do not wait for
        // it, and neither callback changes any state of this screen.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UpdateMobileSessionApi api = retrofit.create(UpdateMobileSessionApi.class);
        Call<AttendancePojo> call = api.authenticate(session_id, user_type, user_id);
        call.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo v = response.body();
                final String success = v.success;
                if (success.trim().equals("1")) {

                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private LoginApi getInterfaceService() {
        // Two-minute read and connect timeouts; only logindetail uses this service, and every
        // other request uses Retrofit's default client.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(LoginApi.class);
    }

    //Handle Back Press Event
    @Override
    public void onBackPressed() {

        // The dialog cannot be dismissed by tapping outside it or pressing Back; only Yes or No
        // closes it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Yes brings up the home screen in a new task; this activity is not
                        // finished, so the app stays in the background. No just closes the dialog.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private boolean backPressedToExitOnce = false;
    private Toast toast = null;



}
