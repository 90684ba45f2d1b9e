/*
 * Runs the app's home screen after login. It reads who is signed in from parent, student and
 * ex-student session objects, then sends a set of asynchronous Retrofit requests. Their replies
 * schedule reminder alarms, show a question or survey dialog, store an alert count and menu flags,
 * and register the push token. The user-type strings utype1, stype and stype1, filled in onCreate,
 * are shared state: they decide which requests run, what onResume reports to analytics, and which
 * drawer and tile actions are allowed. Logout clears the sessions and finishes the screen through
 * the static instance.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AllReminderApi;
import com.renvenia.school.airsonenglishschool.api.GetFlashQusetionApi;
import com.renvenia.school.airsonenglishschool.api.GetSurveyAlertApi;
import com.renvenia.school.airsonenglishschool.api.InsertFlashQuestion;
import com.renvenia.school.airsonenglishschool.api.Sendregidapi;
import com.renvenia.school.airsonenglishschool.api.TestExamReminder;
import com.renvenia.school.airsonenglishschool.api.getActiveMenuStatusApi;
import com.renvenia.school.airsonenglishschool.api.getAlertsCountApi;
import com.renvenia.school.airsonenglishschool.api.setalertsApi;
import com.renvenia.school.airsonenglishschool.expandableviews.ActivityHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.FunHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePageNew;
import com.renvenia.school.airsonenglishschool.expandableviews.StudyHomePageNew;
import com.renvenia.school.airsonenglishschool.expandableviews.TodayHomePage;
import com.renvenia.school.airsonenglishschool.pojo.ActiviMenuStatusPojo;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.pojo.EventsPojo;
import com.renvenia.school.airsonenglishschool.pojo.GetFlashPojo;
import com.renvenia.school.airsonenglishschool.pojo.GetFlashResponse;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.CheckLoginSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.ReminderValueSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;
import com.renvenia.school.airsonenglishschool.ui.parent.PStudentProfile;
import com.renvenia.school.airsonenglishschool.ui.student.SStudentProfile;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;
import com.igalata.bubblepicker.rendering.BubblePicker;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own listener for drawer items and for every button click, so
 * onNavigationItemSelected and onClick each dispatch on an item or view id.
 */
public class NewHomePage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Four icon buttons near the toolbar. They and the eight tiles below are bound in onCreate and
     * all share the one onClick handler.
     */
    ImageButton ic_my_profile_icon, icon_whatsapp, ic_bus, ic_theme;
    /**
     * Eight home tiles. Each tile gets the bounce animation with the same number and opens one
     * feature screen from onClick.
     */
    Button imgbtn1, imgbtn2, imgbtn3, imgbtn4, imgbtn5, imgbtn6, imgbtn7, imgbtn8;
    Animation animBounce1, animBounce2, animBounce3, animBounce4, animBounce5, animBounce6, animBounce7, animBounce8;

    /**
     * Std_Id, Div_Id, Cls_Id and house describe the child currently selected in StudentDetails.
     * All is the fixed category sent with the reminder and flash-question requests.
     */
    String Std_Id, Div_Id, Cls_Id, house, All = "All";

    /**
     * Receives the std_id launch extra, when present, in onCreate.
     */
    StudentIdSession idSession;
    public static final String PROPERTY_REG_ID = "RegId";

    /**
     * Session wrappers read once in onCreate. Their getters return maps, and keys such as
     * "pusertype" or "suserid" pick single values out of them.
     */
    StudentSession session1;
    ThemeSession sessionTheme;
    /**
     * Filled by getActiveMenuStatus with one flag per menu.
     */
    ActiveMenuSession activeSession;
    String regid;
    Bundle bundle;

    StudentDetails session2;
    ParentSession session;
    CheckLoginSession session5;
    String SENDER_ID = "YOUR_SENDER_ID";
    GoogleCloudMessaging gcm;

    /**
     * Created in onCreate. sendRegistrationIdToBackend builds its own detector instead of using
     * this one.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Language picker dialog, kept as a field so that its item listener can dismiss it after a
     * choice.
     */
    AlertDialog alertDialog2;
    AlertDialog.Builder builder;
    /**
     * Holds at most one flash question: the first entry of the latest reply.
     */
    private ArrayList<GetFlashPojo> data;
    /**
     * Text of the last server dialog. The flash-question and survey-alert replies both overwrite
     * it.
     */
    String surveyTitle = "";
    String S, mid;
    /**
     * Login values copied from the sessions in onCreate. utype1 and PTA come from the parent
     * session; stype and the ids ending in 1 come from the student session. fid and mid are set
     * only by the add-child menu item.
     */
    String mob, sid, stype, fid, mobile, PTA, pid, utype1, Div_Id1, Cls_Id1, theme;
    /**
     * CR is the student's representative flag, "Y" or "N", and picks the Representative code in
     * onCreate. parent_type "F" sends the parent id as father id, and any other value sends it as
     * mother id.
     */
    String CR, Representative, parent_type;
    /**
     * Ex-student id and type. stype1 equal to "Ex-Student" blocks several features below.
     */
    String sid1, stype1;
    /**
     * Screen name sent with each analytics screen view in onResume and appended to the client id
     * there.
     */
    private String name = "HomePage Screen";
    Locale locale;
    Configuration config;
    String languageToLoad;
    ExStudentSession exStudentSession;
    /**
     * Application-wide analytics tracker, taken from GoogleAnalyticsApplication in onCreate.
     */
    private Tracker mTracker;
    /**
     * Id of the flash question on screen, sent back with the answer.
     */
    String msgId = "";
    /**
     * op1 and op2 start as the two button labels. The clicked option keeps its label, and the
     * other becomes "0" before both are sent. Msg_Type names the activity class to open, and
     * MsgType keeps the raw type, which chooses the extras.
     */
    String op1 = "", op2 = "", Msg_Type = "", MsgType = "";
    int count = 0;
    String[] icon_name = {
            "Event Calendar", "Interact", "Studies", "Alerts",
            "Attendance", "Updatesheet", "Gallery", "Whatsapp"
    };
    /**
     * Reminder flag from ReminderValueSession. Empty means the calendar reminders have not been
     * scheduled yet; GetDataMonth stores "True" once they are, so sendReminders skips that request
     * on later launches.
     */
    String Value;
    ReminderValueSession session3;

    String User_Id, Std_Id1, house1;


    /**
     * Bundle key that tells an opened screen which page launched it. The tiles send Pagename1
     * under it, and the flash dialog sends Pagename2.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";

    public static final String KEY_SUBMENU = "key_submenu";
    /**
     * Circular-kind keys. The circulars tile sets KEY_CIRCULARTYPE1 and the flash dialog sets
     * KEY_CIRCULARTYPENAV. Both use "S" for a school circular, and the dialog uses "B" for a board
     * circular.
     */
    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    public static final String KEY_CIRCULARTYPENAV = "key_circularnav";
    /**
     * App package name, set in onCreate and again on each flash reply. A message type is appended
     * to it to load the target activity class by reflection.
     */
    public static String PACKAGE_NAME;
    /**
     * Latest alert count as text, written by alertBlink.
     */
    String alCount = "";
    public static final String Pagename1 = "StudyHome";


    public static final String Pagename2 = "NewHomePage";

    String Pagename = null;


    /**
     * Most recently created instance, returned by getInstance so that logout can finish the screen
     * through it.
     */
    static NewHomePage fa;
    /**
     * Last reminder list received. The calendar and test-exam replies both replace it, so it holds
     * whichever reply arrived last.
     */
    private ArrayList<CircularPojo> eventlist;
    ArrayList<EventsPojo> arrStoredEvents;

    /**
     * Value stored in ReminderValueSession after the calendar alarms are set.
     */
    String putvalue = "True";
    /**
     * TAG labels the push-token log line.
     */
    private static final String TAG = HomePage.class.getSimpleName(), PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    BubblePicker bubblePicker;
    BubblePicker small_picker;

    /**
     * Schedules reminder alarms only when st is "Parent"; any other type returns without a
     * request. PTA picks the roll-number argument of the calendar request: "OPRST" for "Y", "0"
     * for "N", and for any other value nothing is sent. The calendar request runs only while Value
     * is empty. The test and exam request runs on every call, so its alarms are set again on each
     * launch.
     */
    public void sendReminders(String st, String category, String clsolb, String divolb, String repo, String htypoe, String student_id) {
        if (!st.equals("") && st.equals("Parent")) {
            if (PTA.equals("Y")) {
                if (Value.equals("")) {
                    GetDataMonth(st, category, clsolb, divolb, "OPRST", htypoe, student_id);
                }
                // Repeating this is harmless for the alarms themselves. AlarmManager cancels an
                // earlier alarm for an equal PendingIntent, and SetAlarmForEvent1 keys each alarm
                // by event id.
                GetDateMonthTestExam(clsolb, divolb);
            } else if (PTA.equals("N")) {
                if (Value.equals("")) {
                    GetDataMonth(st, category, clsolb, divolb, "0", htypoe, student_id);
                }
                GetDateMonthTestExam(clsolb, divolb);
            }
        }
    }

    /**
     * Asks the server for the alert count of a user and child, and saves it in StudentDetails. The
     * count is stored some time after onCreate returns, because the call is only queued. A failed
     * call changes nothing.
     */
    public void alertBlink(String user, String Student_id) {
        Log.i("TRest", "User_Id " + user + "Std_Id " + Student_id);
        // A new Retrofit client is built for each request, using the school server base plus
        // "phpfiles/ver2/" and a Gson converter. Every request method in this class repeats this,
        // so a change to the base path must be made in each one.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        final getAlertsCountApi logugireg1 = retrofit.create(getAlertsCountApi.class);
        Call<GetFlashResponse> call1 = logugireg1.authenticate(user, Student_id);
        // Retrofit on Android delivers this callback on the main thread, so it can touch sessions,
        // views and dialogs directly.
        call1.enqueue(new Callback<GetFlashResponse>() {
            @Override
            public void onResponse(Call<GetFlashResponse> call, Response<GetFlashResponse> response) {
                GetFlashResponse recresobj = response.body();
                // Only element 0 of the returned array is read. For a reply whose first count is
                // 5, alCount becomes "5".
                ArrayList<GetFlashPojo> datatemp = new ArrayList<GetFlashPojo>(Arrays.asList(recresobj.getAlertCount()));
                Integer counttemp = datatemp.get(0).count;
                alCount = counttemp.toString();
                // Reads the entry under key "0" of the StudentDetails map and parses it as an int.
                // The result stays inside this callback.
                String countt = session2.getStudentDetails1().get("0");
                Log.i("datatemp", "data temp value   " + datatemp.get(0).count);
                int count = 0;
                count = Integer.parseInt(countt);
                // Persists the new count as text in the StudentDetails session.
                session2.setAlertCount(alCount);
            }

            @Override
            public void onFailure(Call<GetFlashResponse> call, Throwable t) {
            }
        });

    }

    /**
     * The session fields must be read before the request blocks further down, because each request
     * and each user-type check uses them. Requests are only queued here, so their replies arrive
     * after this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Starts AndroidStartServiceOnBoot every time the home page is created.
        Intent myIntent = new Intent(getApplicationContext(), AndroidStartServiceOnBoot.class);
        startService(myIntent);

        ic_my_profile_icon = (ImageButton) findViewById(R.id.ic_my_profile_icon);
        icon_whatsapp = (ImageButton) findViewById(R.id.icon_whatsapp);
        ic_bus = (ImageButton) findViewById(R.id.ic_bus);
        ic_theme = (ImageButton) findViewById(R.id.ic_theme);
        imgbtn1 = (Button) findViewById(R.id.imgbtn1);
        imgbtn2 = (Button) findViewById(R.id.imgbtn2);
        imgbtn3 = (Button) findViewById(R.id.imgbtn3);
        imgbtn4 = (Button) findViewById(R.id.imgbtn4);
        imgbtn5 = (Button) findViewById(R.id.imgbtn5);
        imgbtn6 = (Button) findViewById(R.id.imgbtn6);
        imgbtn7 = (Button) findViewById(R.id.imgbtn7);
        imgbtn8 = (Button) findViewById(R.id.imgbtn8);
        // Every button reports to this activity, so onClick has to tell them apart by view id.
        ic_my_profile_icon.setOnClickListener(this);
        icon_whatsapp.setOnClickListener(this);
        ic_bus.setOnClickListener(this);
        ic_theme.setOnClickListener(this);
        imgbtn1.setOnClickListener(this);
        imgbtn2.setOnClickListener(this);
        imgbtn3.setOnClickListener(this);
        imgbtn4.setOnClickListener(this);
        imgbtn5.setOnClickListener(this);
        imgbtn6.setOnClickListener(this);
        imgbtn7.setOnClickListener(this);
        imgbtn8.setOnClickListener(this);

        // The toggle links the toolbar's drawer button to the drawer. syncState makes the icon
        // match the drawer's current open state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer item taps go to onNavigationItemSelected.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Publishes this instance for getInstance. A later recreate, such as after a language
        // choice, replaces it with the new activity.
        fa = NewHomePage.this;
        cd = new ConnectionDetector(getApplicationContext());
        // Of the launch extras only std_id is kept; grno and pagename are read and dropped.
        Intent i = getIntent();
        String std_id = i.getStringExtra("std_id");
        i.getStringExtra("grno");
        i.getStringExtra("pagename");

        activeSession = new ActiveMenuSession(getApplicationContext());
        idSession = new StudentIdSession(getApplicationContext());
        // std_id comes from the launching intent and is null when that extra is absent; then the
        // child picked before stays selected.
        if (std_id != null) idSession.createStudentId(std_id);

        // Parent login values. utype1 equal to "Parent" enables the parent branches here and in
        // onResume, reg_fcm, the drawer and onClick.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        mobile = user.get("pmobile");
        pid = user.get("puserid");
        utype1 = user.get("pusertype");
        PTA = user.get("prepresentative");
        parent_type = user.get("ptype");

        // The selected child's class, division, id and house. These form the student side of the
        // parent requests below.
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");
        Cls_Id = user2.get("sdcid");
        house = user2.get("house");

        // Student login values. stype equal to "Student" enables the student branches.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        mob = user1.get("smobile");
        sid = user1.get("suserid");
        stype = user1.get("susertype");
        Div_Id1 = user1.get("sdiv");
        Cls_Id1 = user1.get("scid");
        CR = user1.get("srepresentative");
        house1 = user1.get("house");

        // Ex-student values. This read also reassigns mob, replacing the student mobile read just
        // above.
        exStudentSession = new ExStudentSession(getApplicationContext());
        HashMap<String, String> user3 = exStudentSession.getExStudentDetails();
        mob = user3.get("exmobile");
        sid1 = user3.get("exuserid");
        stype1 = user3.get("exusertype");

        session5 = new CheckLoginSession(getApplicationContext());
        session5.getmobilechecksession();

        // Value decides in sendReminders whether the calendar request is still needed.
        session3 = new ReminderValueSession(getApplicationContext());
        HashMap<String, String> user7 = session3.getValueDetails();
        Value = user7.get("value");

        // Name of the theme chosen earlier.
        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> user0 = sessionTheme.getThemeDetails();
        theme = user0.get("themeselected");

        // dialogs need the activity's window, not the application context
        builder = new AlertDialog.Builder(NewHomePage.this, R.style.myDialog);
        // builder is the field that builds the flash-question dialog. Because it is not
        // cancelable, a dialog built here closes only through its buttons.
        builder.setCancelable(false);
        // Package name used to build class names for the flash dialog.
        PACKAGE_NAME = getApplicationContext().getPackageName();

        // Parent path. Both PTA branches make the same two calls because sendReminders checks PTA
        // itself; setalerts runs only for "Y" or "N". The flash question is fetched only when a
        // child is selected, meaning Std_Id is non-empty.
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                if (PTA.equals("Y")) {
                    sendReminders(utype1, All, Cls_Id, Div_Id, CR, house, pid);
                    setalerts(pid);
                } else if (PTA.equals("N")) {
                    sendReminders(utype1, All, Cls_Id, Div_Id, CR, house, pid);
                    setalerts(pid);
                }
                Log.i("Newhomepage", "clsid = " + Cls_Id + " divid = " + Div_Id + "  " + Std_Id + " Std_Id ");
                if (!Std_Id.equals("")) {
                    dialogAlert(All, Cls_Id, Div_Id, pid, house, Std_Id, Representative);
                }
                // The alert count is asked for with pid and the std_id extra, which is null when
                // the launch intent had none.
                alertBlink(pid, std_id);
            }
        }

        // Student path. Representative becomes "OSRST" when CR is "Y" and "0" when CR is "N".
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                if (CR.equals("Y")) {
                    Representative = "OSRST";
                    sendReminders(stype, All, Cls_Id1, Div_Id1, CR, house1, sid);
                } else if (CR.equals("N")) {
                    Representative = "0";
                    sendReminders(utype1, All, Cls_Id1, Div_Id1, CR, house1, sid);
                }
                // Students get their alert count with their own sid and the std_id extra.
                alertBlink(sid, std_id);
                Log.i("User Id" + pid, "Student Id" + std_id);
            }
        }


        // Each tile gets its own bounce resource. setAnimation with an unset start time makes the
        // animation start on the tile's first drawn frame.
        animBounce1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
        animBounce2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce2);
        animBounce3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce3);
        animBounce4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce4);
        animBounce5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce5);
        animBounce6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce6);
        animBounce7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce7);
        animBounce8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce8);
        imgbtn1.setAnimation(animBounce1);
        imgbtn2.setAnimation(animBounce2);
        imgbtn3.setAnimation(animBounce3);
        imgbtn4.setAnimation(animBounce4);
        imgbtn5.setAnimation(animBounce5);
        imgbtn6.setAnimation(animBounce6);
        imgbtn7.setAnimation(animBounce7);
        imgbtn8.setAnimation(animBounce8);

        // The menu flags and the push-token registration run for every user type; reg_fcm picks
        // the id by type itself. The survey alert is then requested once for each matching login.
        getActiveMenuStatus();
        reg_fcm();
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                getNotificationUpdate(pid);
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                getNotificationUpdate(sid);
            }
        }
        Log.i("TRest Nav page", "pid " + pid + "Std_Id " + Std_Id);

    }

    /**
     * Fetches at most one pending flash question for the given category, class, division, user,
     * house, child and representative code, and shows it as a two-button dialog. The positive
     * button opens the screen named by the message type. Either button records the answer through
     * insertDialogAlert.
     */
    private void dialogAlert(String allCatg, String cls_idd, String div_idd, String studentid, String houseid, String stid, String rep) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        final GetFlashQusetionApi logugireg = retrofit.create(GetFlashQusetionApi.class);
        Call<GetFlashResponse> call = logugireg.authenticate(allCatg, cls_idd, div_idd, studentid, houseid, stid, rep);
        call.enqueue(new Callback<GetFlashResponse>() {
            @Override
            public void onResponse(Call<GetFlashResponse> call, Response<GetFlashResponse> response) {
                GetFlashResponse recresobj = response.body();
                // The reply array becomes a list, and only its first entry is copied into data.
                ArrayList<GetFlashPojo> data1 = new ArrayList<GetFlashPojo>(Arrays.asList(recresobj.getFlash()));

                PACKAGE_NAME = getApplicationContext().getPackageName();
                data = new ArrayList<>();
                // When nothing is pending, the builder is left alone and no dialog appears.
                if (data1.size() > 0) {
                    data.add(new GetFlashPojo(
                            data1.get(0).getMsg_Desc(), data1.get(0).getResponse_Type1(), data1.get(0).getResponse_Type2(), data1.get(0).getMsg_Id(),
                            data1.get(0).getMsg_Type()
                    ));

                    // The question text becomes the dialog message, under the fixed title
                    // "Notification".
                    surveyTitle = data.get(0).getMsg_Desc();
                    builder.setMessage(surveyTitle);
                    Msg_Type = data.get(0).getMsg_Type();
                    // Both circular kinds share one screen, so their type becomes "Circulars" for
                    // the class lookup. MsgType keeps the original so the branch below can choose
                    // "B" or "S".
                    if (Msg_Type.equals("Board Circular") || Msg_Type.equals("School Circular")) {
                        Msg_Type = "Circulars";
                    }
                    MsgType = data.get(0).getMsg_Type();
                    S = Msg_Type + ".class";
                    builder.setTitle("Notification");
                    msgId = data.get(0).getMsg_Id();
                    op1 = data.get(0).getResponse_Type1();
                    // The positive button's label is the first response type from the server.
                    builder.setPositiveButton(op1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the other option as not chosen. For labels "Yes" and "No", a
                            // positive click sends op1 "Yes" and op2 "0".
                            op2 = "0";
                            // The target class is the package name plus the type. Either circular
                            // kind gives "<package>.Circulars", and any other type T gives
                            // "<package>.T".
                            String clazzD = PACKAGE_NAME + "." + Msg_Type;
                            try {
                                // If no such class exists, the catch below swallows the error.
                                // Nothing opens, and the answer is still recorded.
                                Class clazz = Class.forName(clazzD);
                                if (MsgType.equals("Board Circular")) {
                                    // A board circular opens Circulars with "B" under
                                    // KEY_CIRCULARTYPENAV and this page's name under
                                    // KEY_TODAYHOME.
                                    Intent intent = new Intent(getApplicationContext(), clazz);
                                    Bundle bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename2);
                                    bundle.putString(KEY_CIRCULARTYPENAV, "B");

                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else if (MsgType.equals("School Circular")) {

                                    // A school circular opens the same screen with "S" instead.
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(getApplicationContext(),
                                            clazz);

                                    bundle.putString(KEY_TODAYHOME, Pagename2);
                                    bundle.putString(KEY_CIRCULARTYPENAV, "S");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent details = new Intent(getApplicationContext(), clazz);
                                    // This branch assigns the bundle field rather than a new
                                    // local.
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename2);
                                    // Each put on the same key replaces the previous one, so
                                    // key_submenu ends up holding "Parade Schedules". The literal
                                    // key "KEY_SUBMENU" set on the intent is a separate extra
                                    // holding "Success Story".
                                    bundle.putString(KEY_SUBMENU, "Teams/Houses");
                                    bundle.putString(KEY_SUBMENU, "Participants");
                                    bundle.putString(KEY_SUBMENU, "Role of Honour");
                                    bundle.putString(KEY_SUBMENU, "Parade Schedules");
                                    details.putExtra("KEY_SUBMENU", "Success Story");
                                    details.putExtra("Type", "Other");
                                    details.putExtras(bundle);
                                    startActivity(details);
                                }
                            } catch (ClassNotFoundException e) {
                            }
                            // Sends the question id, the parent id, the child id and both options,
                            // one of them "0". It runs after the class lookup, so the answer is
                            // recorded whether or not a screen opened.
                            insertDialogAlert(msgId, pid, stid, op1, op2);
                            dialog.dismiss();
                        }
                    });
                    // Set after the positive listener is installed. The listeners read op1 and op2
                    // when clicked, so they see this value.
                    op2 = data.get(0).getResponse_Type2();
                    builder.setNegativeButton(op2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Negative click: op1 becomes "0" and op2 keeps its label, e.g. ("0",
                            // "No").
                            op1 = "0";
                            insertDialogAlert(msgId, pid, stid, op1, op2);
                            dialog.dismiss();
                        }
                    });
                    // A fresh dialog is built from the shared builder each time a question
                    // arrives.
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<GetFlashResponse> call, Throwable t) {

                // A failed request only logs; no dialog is shown.
                Log.d("Error", t.getMessage());
            }
        });
    }

    /**
     * Posts one flash-question answer and reports the server's success code as a toast. "1" thanks
     * the user, "0" reports an error, "2" says the answer was already given, and any other code
     * shows nothing.
     */
    private void insertDialogAlert(String msg, String utype, String idd, String op1, String op2) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        final InsertFlashQuestion logugireg = retrofit.create(InsertFlashQuestion.class);
        Call<AttendancePojo> call = logugireg.authenticate(msg, utype, idd, op1, op2);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo recresobj = response.body();
                String res = "";
                res = recresobj.success;
                // The code is trimmed first, so a reply of " 1\n" still counts as "1".
                if (res.trim().equals("1")) {
                    Toast.makeText(getApplicationContext(),
                            "Thank you for your opinion..", Toast.LENGTH_SHORT).show();
                }
                if (res.trim().equals("0")) {

                    Toast.makeText(getApplicationContext(),
                            "Something went wrong", Toast.LENGTH_LONG).show();
                }
                if (res.trim().equals("2")) {
                    Toast.makeText(getApplicationContext(),
                            "You Have already Submitted", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

                Log.d("Error", t.getMessage());
            }
        });
    }

    /**
     * Asks whether a survey alert is pending for the given user id. Only a success code of "1"
     * shows Act_Desc; any other code or a failed call shows nothing.
     */
    private void getNotificationUpdate(String pid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        final GetSurveyAlertApi logugireg = retrofit.create(GetSurveyAlertApi.class);
        Call<AttendancePojo> call = logugireg.authenticate(pid);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo recresobj = response.body();
                String res = "";
                res = recresobj.success;
                // Unlike the answer codes, this comparison is not trimmed, so only an exact "1"
                // matches.
                if (res.equals("1")) {
                    surveyTitle = recresobj.Act_Desc;
                    // A dialog of its own, closed by its OK button.
                    new AlertDialog.Builder(NewHomePage.this, R.style.myDialog).setMessage(surveyTitle).setPositiveButton("OK", null).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the on/off status of every menu, using the fixed argument "active", and stores it in
     * ActiveMenuSession. A null body returns early, so flags stored by an earlier launch stay in
     * place.
     */
    private void getActiveMenuStatus() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        final getActiveMenuStatusApi logugireg = retrofit.create(getActiveMenuStatusApi.class);
        Call<ActiviMenuStatusPojo> call = logugireg.authenticate("active");
        call.enqueue(new Callback<ActiviMenuStatusPojo>() {
            @Override
            public void onResponse(Call<ActiviMenuStatusPojo> call, Response<ActiviMenuStatusPojo> response) {
                ActiviMenuStatusPojo recresobj = response.body();
                if (recresobj == null) {
                    return;
                }
                String alerts = recresobj.Alerts;
                String news = recresobj.News;
                String my_profile = recresobj.My_Profile;
                String health_info = recresobj.Health_Info;
                String digital_dairy = recresobj.Digital_Dairy;
                String circulars = recresobj.Circulars;
                String lost_found = recresobj.Lost_Found;

                String holiday_List = recresobj.Holiday_List;
                String event_Calender = recresobj.Event_Calender;
                String my_Fees = recresobj.My_Fees;
                String gallary = recresobj.Gallary;
                String timetable = recresobj.Timetable;
                String remarks = recresobj.Remarks;
                String Attendance = recresobj.Attendance;
                String updatesheet = recresobj.Updatesheet;
                String classnotes = recresobj.Classnotes;
                String worksheet = recresobj.Worksheet;
                String projects = recresobj.Projects;
                String syllabus = recresobj.Syllabus;
                String mocktest = recresobj.Mocktest;
                String testresult = recresobj.Testresult;
                String vacationwork = recresobj.Vacationwork;
                String currentevents = recresobj.Currentevents;
                String birthdays = recresobj.Birthdays;
                String FoodMnu = recresobj.FoodMnu;
                String Scholarship = recresobj.Scholarship;
                String Reports = recresobj.Reports;
                String TeacherInCharge = recresobj.TeacherInCharge;
                String TeamHouses = recresobj.TeamHouses;
                String ActEvents = recresobj.ActEvents;
                String Sports = recresobj.Sports;
                String Competitions = recresobj.Competitions;
                String Picnic = recresobj.Picnic;
                String ScoutsGuide = recresobj.ScoutsGuide;
                String Newletters = recresobj.Newletters;
                String HallofFame = recresobj.HallofFame;
                String Communion = recresobj.Communion;
                String InteractRemarks = recresobj.InteractRemarks;
                String Messaging = recresobj.Messaging;
                String LeaveApp = recresobj.LeaveApp;
                String WhatsNews = recresobj.WhatsNews;
                String GoodManners = recresobj.GoodManners;
                String HappyParenting = recresobj.HappyParenting;
                String WordsWorth = recresobj.WordsWorth;
                String WorthyWords = recresobj.WorthyWords;
                String Feedback = recresobj.Feedback;
                String PTAChannel = recresobj.PTAChannel;
                String GoodGames = recresobj.GoodGames;
                String ParentChild = recresobj.ParentChild;
                String FunScores = recresobj.FunScores;
                String FillSurvey = recresobj.FillSurvey;
                String AlumniAlerts = recresobj.AlumniAlerts;
                String Invitations = recresobj.Invitations;
                String SuccessStory = recresobj.SuccessStory;
                String CarrierGuide = recresobj.CarrierGuide;
                String AlumniHallofFame = recresobj.AlumniHallofFame;
                String AlumniGallary = recresobj.AlumniGallary;

                // The 57 values are passed by position, so their order here must match the
                // parameter order of createActiveMenuSession. A swap would file a flag under
                // another menu without any error.
                activeSession.createActiveMenuSession(alerts, news, my_profile, health_info, digital_dairy, circulars, lost_found,
                        holiday_List, event_Calender, my_Fees, gallary, timetable, remarks, Attendance, updatesheet, classnotes,
                        worksheet, projects, syllabus, mocktest, testresult, vacationwork, currentevents, birthdays, FoodMnu,
                        Scholarship, Reports, TeacherInCharge, TeamHouses, ActEvents, Sports, Competitions, Picnic, ScoutsGuide,
                        Newletters, HallofFame, Communion, InteractRemarks, Messaging, LeaveApp, WhatsNews, GoodManners, HappyParenting,
                        WordsWorth, WorthyWords, Feedback, PTAChannel, GoodGames, ParentChild, FunScores, FillSurvey, AlumniAlerts,
                        Invitations, SuccessStory, CarrierGuide, AlumniHallofFame, AlumniGallary);
            }

            @Override
            public void onFailure(Call<ActiviMenuStatusPojo> call, Throwable t) {
                // A failed call only shows a short "Error" toast; the stored flags are not
                // touched.
                Toast.makeText(getApplicationContext(),
                        "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers the push token for each matching login: a parent sends pid, a student sid, and an
     * ex-student sid1. A device holding more than one login therefore sends the token once per
     * login. Without usable Play Services no token is read and a toast explains why.
     */
    private void reg_fcm() {  // reg FCM
        if (checkPlayServices()) {

            // getToken returns the current token, or null when none has been generated yet, and
            // the value is sent as is.
            String sss = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Token" + sss);
            if (!utype1.equals("")) {
                if (utype1.equals("Parent")) {
                    sendRegistrationIdToBackend(sss, pid);
                }
            }
            if (!stype.equals("")) {
                if (stype.equals("Student")) {
                    sendRegistrationIdToBackend(sss, sid);
                }
            }
            if (!stype1.equals("")) {
                if (stype1.equals("Ex-Student")) {
                    sendRegistrationIdToBackend(sss, sid1);
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), "Download Google Play Services to get notifications in your app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one analytics screen view on each resume for each matching login. A parent's client id
     * joins pid, Std_Id and the name with spaces; for pid "12" and Std_Id "34" it is "12 34
     * HomePage Screen". A student's client id uses sid and the name only.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(pid + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

    }

    //CalenderEvents
    private void GetDataMonth(final String mobile, String All,
                              String Cls_Id, String Div_Id, String roll_no, String h_title, String pids) {
        // Requests the calendar reminders for the given user type, category, class, division,
        // roll-number code, house and user id, and sets one alarm per returned event. Only after
        // every event is handled does it store "True" as the reminder value, which stops
        // sendReminders from repeating the request.
        arrStoredEvents = new ArrayList<EventsPojo>();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        AllReminderApi logugireg = retrofit.create(AllReminderApi.class);
        Call<AllAttendance> call = logugireg.authenticate(mobile, All, Cls_Id, Div_Id, roll_no, h_title, pids);
        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                // Any exception here is swallowed, such as a null body, an unparsable date or a
                // non-numeric event id. The loop stops at that event, later events get no alarm,
                // and "True" is not stored, so the next launch tries the whole list again.
                try {
                    arrStoredEvents = new ArrayList<EventsPojo>();
                    AllAttendance attendancePojo = response.body();
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(attendancePojo.getEventcalender()));
                    for (int i = 0; i < eventlist.size(); i++) {
                        // Each event's id, details, date and name go to SetAlarmForEvent, which
                        // chooses the hour by the name.
                        SetAlarmForEvent(eventlist.get(i).getEvent_Id(), eventlist.get(i).getDetails(), eventlist.get(i).getDate_To(), eventlist.get(i).getEvent_Name());
                    }
                    session3.createReminderValue(putvalue);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
            }
        });
    }

    /**
     * Sets one wake-up alarm for a calendar event, chosen by its name without regard to case; an
     * unknown name sets nothing. Each kind fires at its own time on the day before Date_To:
     * Birthday 18:50, School Circulars 20:00, Board Circulars 20:05, Remark 20:10, Classwork
     * 20:15, Homework 20:20, Project 20:25, Worksheet 20:30, Vacationwork 20:35, WordSyllabus
     * 20:40. The alarm broadcasts to ReceiverClass with the event's details, id, name and date as
     * extras.
     */
    @SuppressWarnings("deprecation")
    private void SetAlarmForEvent(String Event_Id, String Details,
                                  String Date_To, String Event_Name) {
        // Date_To must read as month/day/year. The other three formats take single fields back out
        // of the parsed date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat dateFormat_day = new SimpleDateFormat("dd");
        SimpleDateFormat dateFormat_month = new SimpleDateFormat("MM");
        SimpleDateFormat dateFormat_year = new SimpleDateFormat("yyyy");
        Date date11 = null;
        Date currentDate = new Date();
        String day = "", month = "", year = "";
        int day_int = 0, month_int = 0;
        // Birthdays recur, so the year comes from today rather than from Date_To, and there is no
        // future check. When this year's eve has already passed, the trigger time is in the past,
        // and AlarmManager delivers such an alarm at once.
        if (Event_Name.equalsIgnoreCase("Birthday")) {
            year = dateFormat_year.format(currentDate);
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            // Subtracting 1 from the day moves the alarm to the eve of the date, and the month
            // loses 1 because Calendar months count from 0. Day 15 of month 03 becomes day 14 of
            // Calendar month 2. For day 01, DAY_OF_MONTH 0 is resolved by the lenient Calendar to
            // the last day of the month before.
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;

            // Calendar.getInstance starts at now, so fields not set here, such as milliseconds,
            // keep their current values.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, month_int);
            calendar.set(Calendar.YEAR, Integer.parseInt(year));
            calendar.set(Calendar.DAY_OF_MONTH, day_int);
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            calendar.set(Calendar.MINUTE, 50);
            calendar.set(Calendar.SECOND, 0);
            Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
            intent1.putExtra("Details", Details);
            intent1.putExtra("Event_Id", Event_Id);
            intent1.putExtra("Event_Name", Event_Name);
            intent1.putExtra("Date_To", Date_To);
            long time = System.currentTimeMillis();
            PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    Integer.parseInt(Event_Id), intent1, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device. set replaces any earlier alarm
            // that used an equal PendingIntent, meaning the same request code and receiver.
            alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
        } else if (Event_Name.equalsIgnoreCase("School Circulars")) {
            try {
                // A parse failure leaves date11 null, so the next format call throws and the
                // caller's catch ends the loop.
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            // date11 is midnight of Date_To, so only dates from tomorrow on pass. An event due
            // tomorrow gets an alarm tonight, which fires at once if that hour has already passed.
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Board Circulars")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);

            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 5);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Remark")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 10);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Classwork")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 15);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Homework")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 20);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Project")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 25);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Worksheet")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 30);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("Vacationwork")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 35);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        } else if (Event_Name.equalsIgnoreCase("WordSyllabus")) {
            try {
                date11 = dateFormat.parse(Date_To);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            day = dateFormat_day.format(date11);
            month = dateFormat_month.format(date11);
            day_int = Integer.parseInt(day) - 1;
            month_int = Integer.parseInt(month) - 1;
            year = dateFormat_year.format(date11);
            if (date11.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, month_int);
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.DAY_OF_MONTH, day_int);
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 40);
                calendar.set(Calendar.SECOND, 0);
                Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
                intent1.putExtra("Details", Details);
                intent1.putExtra("Event_Id", Event_Id);
                intent1.putExtra("Event_Name", Event_Name);
                intent1.putExtra("Date_To", Date_To);
                PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                        Integer.parseInt(Event_Id), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
            }
        }
    }

    /**
     * Sends the parent id to the set-alerts endpoint. The success code is read, but neither value
     * changes any state, and errors, including a null body, are swallowed.
     */
    private void setalerts(String pid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();

        setalertsApi logugireg = retrofit.create(setalertsApi.class);
        Call<Register> call = logugireg.authenticate(pid);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                String res0 = "";
                try {
                    Register recresobj = response.body();
                    res0 = recresobj.success;
                    if (res0.trim().equals("1")) {
                    }
                    if (res0.trim().equals("0")) {
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {

            }
        });

    }

    /**
     * Returns the instance stored by the latest onCreate. It is static so that other screens and
     * the logout branch can finish the home page without holding a reference.
     */
    public static NewHomePage getInstance() {
        return fa;
    }

    /**
     * Sends the push token, the user id and the platform string "Android", but only when
     * ConnectionDetector reports a connection. Otherwise a "Low Internet connection" toast is
     * shown and nothing is kept for a later retry.
     */
    private void sendRegistrationIdToBackend(String token1, String pid) { //send Register id to Server

        // This local detector shadows the cd field.
        ConnectionDetector cd = new ConnectionDetector(this.getApplicationContext());

        if (cd.isConnectingToInternet()) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create()).build();
            final Sendregidapi registeridinstance = retrofit.create(Sendregidapi.class);
            Call<Register> call = registeridinstance.authenticate(token1, pid, "Android");
            call.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    Register recresobj = response.body();
                    String res = "";
                    res = recresobj.success;
                    if (res.trim().equals("1")) {
                    }
                    if (res.trim().equals("0")) {
                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    try {
                        // Logging sits in a try so that a failure while logging the error cannot
                        // escape the callback.
                        Log.d("Error", t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Toast.makeText(getApplicationContext(), "Low Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when Play Services are usable. A problem the user can fix shows the
     * library's error dialog with the request code, and any other problem finishes this activity.
     * Both cases return false, so reg_fcm skips token registration.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }


    /**
     * Requests test and exam reminders for a class and division, and sets one alarm per event
     * through SetAlarmForEvent1. No flag is stored, so each call repeats the request. Any
     * exception, such as a null body or a bad date or id, stops the loop silently.
     */
    private void GetDateMonthTestExam(String CLASS_ID, final String DIV_ID) {
        arrStoredEvents = new ArrayList<EventsPojo>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").
                addConverterFactory(GsonConverterFactory.create()).build();
        TestExamReminder logugireg = retrofit.create(TestExamReminder.class);
        Call<AllAttendance> call = logugireg.authenticate(CLASS_ID, DIV_ID);
        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                try {
                    arrStoredEvents = new ArrayList<EventsPojo>();
                    AllAttendance attendancePojo = response.body();
                    // Replaces eventlist, including a list that the calendar reply may have stored
                    // there earlier.
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(attendancePojo.getEventcalender()));
                    for (int i = 0; i < eventlist.size(); i++) {
                        SetAlarmForEvent1(eventlist.get(i).getEvent_Id(), eventlist.get(i).getDetails(), eventlist.get(i).getDate_To(), eventlist.get(i).getEvent_Name());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
            }
        });
    }

    /**
     * Sets an alarm at 20:07 on the day before Date_To for every event whatever its name, but only
     * when Date_To is after now. The date arithmetic is the same as in SetAlarmForEvent: day 10 of
     * month 06 fires on day 9 of Calendar month 5. The request code is the event id, so an id also
     * used by a calendar event shares that alarm, and the later call wins.
     */
    @SuppressWarnings("deprecation")
    private void SetAlarmForEvent1(String Event_Id, String Details,
                                   String Date_To, String Event_Name) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat dateFormat_day = new SimpleDateFormat("dd");
        SimpleDateFormat dateFormat_month = new SimpleDateFormat("MM");
        SimpleDateFormat dateFormat_year = new SimpleDateFormat("yyyy");
        Date date11 = null;
        Date currentDate = new Date();
        String day = "", month = "", year = "";
        int day_int = 0, month_int = 0;
        try {
            date11 = dateFormat.parse(Date_To);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        day = dateFormat_day.format(date11);
        month = dateFormat_month.format(date11);
        day_int = Integer.parseInt(day) - 1;
        month_int = Integer.parseInt(month) - 1;
        year = dateFormat_year.format(date11);
        // Dates of today or earlier get no alarm, because midnight of Date_To is then not after
        // now.
        if (date11.after(currentDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, month_int);
            calendar.set(Calendar.YEAR, Integer.parseInt(year));
            calendar.set(Calendar.DAY_OF_MONTH, day_int);
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 7);
            calendar.set(Calendar.SECOND, 0);
            List<String> eventId = new ArrayList<String>();
            eventId.add(Event_Id);

            Intent intent1 = new Intent(getApplicationContext(), ReceiverClass.class);
            intent1.putExtra("Details", Details);
            intent1.putExtra("Event_Id", Event_Id);
            intent1.putExtra("Event_Name", Event_Name);
            intent1.putExtra("Date_To", Date_To);
            long time = System.currentTimeMillis();
            PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    Integer.parseInt(Event_Id), intent1, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
        }
    }


    /**
     * Back first closes an open drawer. Only with the drawer closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Dispatches drawer items by id. Every path ends by closing the drawer and returning true, so
     * the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_addchild) {
            // Only parents can add a child. The parent id goes out as father id when parent_type
            // is "F" and as mother id otherwise; the other id keeps whatever value its field last
            // held. The home page finishes so that the add screen replaces it.
            if (utype1.equals("Parent")) {
                if (parent_type.equals("F")) {
                    fid = pid;
                } else {
                    mid = pid;
                }
                Intent intent = new Intent(getApplicationContext(), AddNewStudent.class);
                intent.putExtra("fatherid", fid);
                intent.putExtra("motherid", mid);
                intent.putExtra("pagecount", "1");
                intent.putExtra("pagename", "newhomepage");
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "This feature is only for parents", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.action_activities) {

            // Activities are refused to ex-students only.
            if (stype1.equals("Ex-Student")) {
                Toast.makeText(getApplicationContext(), "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(NewHomePage.this, ActivityHomePage.class);
                startActivity(intent);
            }
        } else if (id == R.id.action_holiday_list) {
            // Holidays, the alumni home and the fun home open for every login type.
            Intent intent = new Intent(NewHomePage.this, HolidayList.class);
            startActivity(intent);

        } else if (id == R.id.action_alumini) {
            Intent intent = new Intent(NewHomePage.this, TodayHomePage.class);
            startActivity(intent);

        } else if (id == R.id.action_eventopedia) {
            Intent intent = new Intent(NewHomePage.this, FunHomePage.class);
            startActivity(intent);

        } else if (id == R.id.action_appalert) {
            // An empty stype1 opens SetAppAlerts, and an ex-student gets a toast. Any other
            // non-empty stype1 gets no response.
            if (!stype1.equals("")) {
                if (stype1.equals("Ex-Student")) {
                    Toast.makeText(getApplicationContext(), "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(NewHomePage.this, SetAppAlerts.class);
                startActivity(intent);
            }
        } else if (id == R.id.language) {
            // This local builder shadows the flash-question builder field, so the question
            // dialog's settings stay untouched.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Your Language : ");
            // Positions 0 to 7 of languagetypes1 map to the codes en, hi, mr, ml, ta, kn, te and
            // gu. Each choice sets the default locale, updates the base context's resources and
            // recreates the activity so that the layout reloads in that language. No item is
            // preselected.
            builder.setSingleChoiceItems(R.array.languagetypes1, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int item) {
                    switch (item) {
                        case 0:
                            languageToLoad = "en"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 1:
                            languageToLoad = "hi"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 2:
                            languageToLoad = "mr"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 3:
                            languageToLoad = "ml"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 4:
                            languageToLoad = "ta"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 5:
                            languageToLoad = "kn"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 6:
                            languageToLoad = "te"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;

                        case 7:
                            languageToLoad = "gu"; // your language
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();
                            break;


                        default:
                            break;
                    }
                    // Dismisses the picker after any choice, including one past position 7 that
                    // changes nothing.
                    alertDialog2.dismiss();
                }
            });
            alertDialog2 = builder.create();
            alertDialog2.show();
        } else if (id == R.id.action_tc) {
            // Opens the terms page in whichever app handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://portal.example/tnc.htm")));
        } else if (id == R.id.nav_alerterr) {

            // Opens Faq with "AlertError" as its menu title.
            Intent intent = new Intent(getApplicationContext(), Faq.class);
            intent.putExtra("Menu_Title", "AlertError");
            startActivity(intent);
        } else if (id == R.id.email) {
            // Opens a mail app on a mailto link that carries a fixed subject, an empty body and
            // the support recipient.
            final Intent _Intent = new Intent(Intent.ACTION_VIEW);
            _Intent.setData(Uri.parse("mailto:?subject=Issue regarding Greenfield Academy&body=" + ""
                    + "&to=" + "helpdesk@support.example"));
            startActivity(_Intent);
        } else if (id == R.id.nav_support) {
            // Builds a chat link with the welcome text URL-encoded as UTF-8, so that spaces and
            // asterisks survive in the query, and pins it to the WhatsApp package. resolveActivity
            // returns null when that app is absent, and a toast is shown instead of starting the
            // intent.
            String url, msg;
            PackageManager packageManager = getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            msg = "Hello and Welcome to Greenfield Academy technical support zone. Please click on *SEND* Button to get technical support.";
            try {
                url = "https://api.whatsapp.com/send?phone=" + "910000000000" + "&text=" + URLEncoder.encode(msg, "UTF-8");
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.action_logout) {
            // Logout checks each login kind separately. A parent clears the parent, child and
            // login-check sessions and also finishes the ParentChildHome instance. A student
            // clears the student and login-check sessions, and an ex-student clears only its own
            // session. Each path then finishes the instance returned by getInstance.
            if (!utype1.equals("")) {
                if (utype1.equals("Parent")) {
                    session.logoutUser();
                    session2.logoutUser1();  // clear a StudentDetails
                    session5.logoutUser2();
                    ParentChildHome.getInstance().finish();
                    NewHomePage.getInstance().finish();
                }
            }
            if (!stype.equals("")) {
                if (stype.equals("Student")) {
                    session1.logoutUser(); // for clear session1
                    session5.logoutUser2();
                    NewHomePage.getInstance().finish();
                }
            }
            if (!stype1.equals("")) {
                if (stype1.equals("Ex-Student")) {
                    exStudentSession.exlogoutUser(); // for clear session
                    NewHomePage.getInstance().finish();
                }
            }
        }
        // Runs after every branch except a logout that finished the screen first, which also
        // reaches it.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The cases from ic_theme on have no break, so control falls through every later case. Each
     * case therefore re-checks the view id, and only the clicked button's block runs. For imgbtn3,
     * its own block opens StudyHomePageNew and the checks in cases 4 to 8 all fail. Removing one
     * of those checks would open extra screens.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ic_my_profile_icon:

                // The two checks are independent, so a device with both a parent and a student
                // login opens both profile screens.
                if (utype1.equals("Parent")) {
                    Intent intent = new Intent(getApplicationContext(), PStudentProfile.class);
                    startActivity(intent);
                }
                if (stype.equals("Student")) {
                    Intent intent = new Intent(getApplicationContext(), SStudentProfile.class);
                    startActivity(intent);
                }
                break;
            // The same support link as the drawer's support item, with the same fallback toast.
            case R.id.icon_whatsapp: {
                PackageManager packageManager = getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                String msg = "Hello and Welcome to Greenfield Academy technical support zone. Please click on *SEND* Button to get technical support.";
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + "910000000000" + "&text=" + URLEncoder.encode(msg, "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.ic_bus:
                // An ex-student is told the feature is closed to ex-students, and any other
                // non-empty stype1 gets nothing. An empty one gets the general "not available"
                // toast.
                if (!stype1.equals("")) {
                    if (stype1.equals("Ex-Student")) {
                        Toast.makeText(getApplicationContext(), "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "This feature is not available", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ic_theme:
                if (v.getId() == R.id.ic_theme) {
                    // The theme screen receives the selected child's id as "stdId".
                    Intent intent = new Intent(getApplicationContext(), ThemeChanger.class);
                    intent.putExtra("stdId", Std_Id);
                    startActivity(intent);
                }

            case R.id.imgbtn1:
                if (v.getId() == R.id.imgbtn1) {
                    // The event calendar tile opens for every login type, with no extras.
                    Intent intent = new Intent(getApplicationContext(), EventCalender.class);
                    startActivity(intent);
                }

            case R.id.imgbtn2:
                if (v.getId() == R.id.imgbtn2) {
                    // Interact and Studies are closed to ex-students.
                    if (stype1.equals("Ex-Student")) {
                        Toast.makeText(getApplicationContext(), "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InteractHomePageNew.class);
                        startActivity(intent);
                    }
                }
            case R.id.imgbtn3:
                if (v.getId() == R.id.imgbtn3) {
                    if (stype1.equals("Ex-Student")) {
                        Toast.makeText(getApplicationContext(), "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StudyHomePageNew.class);
                        startActivity(intent);
                    }
                }
            case R.id.imgbtn4:
                if (v.getId() == R.id.imgbtn4) {
                    Intent intent = new Intent(getApplicationContext(), Alerts.class);
                    // Alerts receives the marker extra "Alertpage" under the key of the same name.
                    intent.putExtra("Alertpage", "Alertpage");
                    startActivity(intent);
                }
            case R.id.imgbtn5:
                if (v.getId() == R.id.imgbtn5) {
                    Intent intent = new Intent(getApplicationContext(), Attendance.class);
                    // Tiles 5 to 7 pass Pagename1 under KEY_TODAYHOME so that the opened screen
                    // knows it came from here.
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            case R.id.imgbtn6:
                if (v.getId() == R.id.imgbtn6) {
                    Log.i("Button pressed", "Button pressed" + v.getId());
                    Intent intent = new Intent(getApplicationContext(), TodayUpdateSheet.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            case R.id.imgbtn7:
                if (v.getId() == R.id.imgbtn7) {
                    Intent intent = new Intent(getApplicationContext(), Circulars.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    // "S" is the same value the flash dialog sends for a school circular.
                    bundle.putString(KEY_CIRCULARTYPE1, "S");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            case R.id.imgbtn8:
                if (v.getId() == R.id.imgbtn8) {
                    // The gallery tile passes fixed values: type "Other", page "InfoHomePage", and
                    // the literal text "att_date".
                    Intent intent = new Intent(getApplicationContext(), AlbumView.class);
                    intent.putExtra("Type", "Other");
                    intent.putExtra("pagename", "InfoHomePage");
                    intent.putExtra("att_date", "att_date");
                    startActivity(intent);
                }
        }
    }
}
