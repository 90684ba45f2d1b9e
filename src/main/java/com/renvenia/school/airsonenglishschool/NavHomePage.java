/*
 * Home screen activity that reads the signed-in parent, student or ex-student from the stored
 * sessions and starts several asynchronous Retrofit calls against the school server, each building
 * its own client on the same base path. For parents it schedules local reminder alarms for
 * calendar items and test dates. When a child is selected, it may also show one pending flash
 * question and post the chosen answer back. Parents and students get an alert-count check that
 * makes the bell icon blink when the count changed, and a notice for any pending survey. On each
 * creation it stores which menus are active in ActiveMenuSession and, when Play services are
 * present, registers the push token against the user id. The home tiles, toolbar icons and drawer
 * then open section screens, switch language, reach support or log out, with most sections refused
 * to ex-students.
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
import android.widget.ImageButton;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.AllReminderApi;
import com.renvenia.school.airsonenglishschool.api.GetFlashQusetionApi;
import com.renvenia.school.airsonenglishschool.api.GetSurveyAlertApi;
import com.renvenia.school.airsonenglishschool.api.InsertFlashQuestion;
import com.renvenia.school.airsonenglishschool.api.SaveSurveyApi;
import com.renvenia.school.airsonenglishschool.api.Sendregidapi;
import com.renvenia.school.airsonenglishschool.api.TestExamReminder;
import com.renvenia.school.airsonenglishschool.api.getActiveMenuStatusApi;
import com.renvenia.school.airsonenglishschool.api.getAlertsCountApi;
import com.renvenia.school.airsonenglishschool.api.setalertsApi;
import com.renvenia.school.airsonenglishschool.expandableviews.ActivityHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.FunHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InfoHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.StudyHomePage;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts both as the drawer's item listener and as the click listener for the four toolbar icons;
 * the six home tiles get their own anonymous listeners in onCreate.
 */
public class NavHomePage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener ,View.OnClickListener{


    GoogleCloudMessaging gcm;

    /**
     * Identity values filled in onCreate from the sessions. utype1, PTA, pid, parent_type, Cls_Id,
     * Div_Id, house and Std_Id come from the parent and the selected child; stype, sid, CR,
     * Cls_Id1, Div_Id1 and house1 come from the student session; stype1 and sid1 come from the
     * ex-student session. An absent role is tested as the empty string, and All is sent to the
     * server as the audience value in reminder and flash calls.
     */
    String utype1,PTA,Std_Id,Cls_Id,Div_Id,house1,house,stype,parent_type,fid,mid,mob,Cls_Id1,Value,stype1,Div_Id1,
            Representative,CR,pid,sid,User_Id,mobile,All="All",
            SENDER_ID = "YOUR_SENDER_ID",regid,sid1;
    /**
     * Set by sendRegistrationIdToBackend from a fresh connection check just before it decides
     * whether to send the token.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    /**
     * Session helpers, one per role or stored setting. They are read in onCreate, written by the
     * reminder, alert-count and menu-status replies, and cleared on logout.
     */
    ParentSession session;
    StudentSession session1;
    ReminderValueSession session3;
    StudentDetails session2;
    CheckLoginSession session5,sessionBackground;
    ThemeSession sessionTheme;
    StudentIdSession idSession;
    ExStudentSession exStudentSession;
    ActiveMenuSession activeSession;
    /**
     * The language picker dialog, kept in a field so that its own item listener can dismiss it
     * after a choice.
     */
    AlertDialog alertDialog1;
    /**
     * Rebuilt on every flash reply and holds only the first question; the dialog reads its text,
     * labels, id and type from index 0.
     */
    private ArrayList<GetFlashPojo> data;
    /**
     * Reminder items of whichever GetDataMonth or GetDateMonthTestExam reply arrived last; each
     * reply replaces the list before scheduling from it.
     */
    private ArrayList<CircularPojo> eventlist;
    /**
     * Single builder for the flash question dialog; dialogAlert overwrites its message, title and
     * both buttons before each show, so earlier settings never carry over.
     */
    AlertDialog.Builder builder;
    /**
     * op1 and op2 hold the two answer labels of the flash question; whichever one is not chosen is
     * set to "0" before the answer is posted. alCount is the latest alert count as text and is
     * passed on to InfoHomePage. surveyTitle is shared by the flash dialog and the survey notice.
     */
    String putvalue = "True", S, surveyTitle = "", alCount = "", Std_Id1, languageToLoad,op1="",op2="";
    /**
     * Screen name sent to analytics in onResume; it also ends the client id built there.
     */
    private String name = "HomePage Screen";
    String Pagename = null;
    int count = 0;

    ImageButton ic_notification, ic_updatesheet, ic_bus, ic_theme, homemenu;
    ImageButton imgbtn_info, imgbtn_alumni, imgbtn_studies, imgbtn_activities, imgbtn_interact, imgbtn_eventopedia;

    public static final String PROPERTY_REG_ID = "RegId";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code passed with the Play services error dialog in checkPlayServices.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = HomePage.class.getSimpleName();
    Bundle bundle;
    /**
     * Values stored under KEY_TODAYHOME so the opened screen knows its caller: "StudyHome" from
     * the update sheet icon, "NavHomePage" from the flash question.
     */
    public static final String Pagename1="StudyHome",Pagename2="NavHomePage";
    private Tracker mTracker;
    /**
     * Holds the live instance, cleared when it is destroyed, returned by getInstance so logout can
     * finish this screen.
     */
    static NavHomePage fa;
    /**
     * Bundle keys read by screens opened from here; KEY_CIRCULARTYPENAV carries "B" for a board
     * circular and "S" for a school circular.
     */
    public final static String KEY_TODAYHOME = "key_todayhome";
    public final static String KEY_SUBMENU="key_submenu";
    public final static String KEY_CIRCULARTYPENAV = "key_circularnav";
    /**
     * Msg_Type is the server message type, with both circular kinds folded into "Circulars", and
     * it names the class to open. MsgType keeps the raw type so the two circular kinds can still
     * be told apart. msgId is the question id sent back with the answer.
     */
    String Msg_Type="",MsgType="",msgId="";

    /**
     * Locale state set by the language picker. PACKAGE_NAME is the prefix used to turn a message
     * type into a fully qualified class name.
     */
    Configuration config;
    Locale locale;
    public static String PACKAGE_NAME;


    /**
     * Builds the screen, reads every session, then fires the role-specific server calls. All calls
     * are asynchronous, so their replies can arrive in any order and after the tile listeners
     * below are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_home_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.homepagebg));
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolor));

        setSupportActionBar(toolbar);
        setTitle("");

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Started on every creation of this screen, including when a language change recreates it.
        Intent i= new Intent(this, AndroidStartServiceOnBoot.class);
        startService(i);

        ic_notification=(ImageButton)findViewById(R.id.ic_notification);
        ic_updatesheet=(ImageButton)findViewById(R.id.ic_updatesheet);
        ic_bus=(ImageButton)findViewById(R.id.ic_bus);
        ic_theme=(ImageButton)findViewById(R.id.ic_theme);

        // The four toolbar icons share this activity's onClick, which switches on the view id.
        ic_notification.setOnClickListener(this);
        ic_updatesheet.setOnClickListener(this);
        ic_bus.setOnClickListener(this);
        ic_theme.setOnClickListener(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button; syncState sets the icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Initialize google analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // Published here so getInstance returns this screen to logout for the whole life of the
        // activity; onDestroy clears it.
        fa = this;



        imgbtn_info = (ImageButton)findViewById(R.id.imgbtn_info);
        imgbtn_alumni = (ImageButton)findViewById(R.id.imgbtn_alumni);
        imgbtn_studies = (ImageButton)findViewById(R.id.imgbtn_studies);
        imgbtn_activities = (ImageButton)findViewById(R.id.imgbtn_activities);
        imgbtn_interact = (ImageButton)findViewById(R.id.imgbtn_interact);
        imgbtn_eventopedia = (ImageButton)findViewById(R.id.imgbtn_eventopedia);



        // sendRegistrationIdToBackend replaces this with a new detector before its own check.
        cd=new ConnectionDetector(getApplicationContext());




        final Intent intent=getIntent();

        // std_id selects the child to show. When the extra is absent, st stays null and is passed
        // unchanged to alertBlink below.
        String st=intent.getStringExtra("std_id");
        String grno=intent.getStringExtra("grno");
        intent.getStringExtra("pagename");
        String themechange=intent.getStringExtra("THEME_CHANGE");

        activeSession = new ActiveMenuSession(getApplicationContext());

        idSession = new StudentIdSession(getApplicationContext());
        // Stores the std_id extra when given; without it the child picked before stays selected.
        if (st != null) idSession.createStudentId(st);

        // Parent session values: PTA ("Y" or "N") picks the reminder representative code, and
        // parent_type "F" marks a father when adding a child.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> userlog = session.getParentDetails();
        mobile = userlog.get("pmobile");
        pid = userlog.get("puserid");
        utype1 = userlog.get("pusertype");
        PTA = userlog.get("prepresentative");
        parent_type=userlog.get("ptype");


        // Details of the selected child. Std_Id decides whether a flash question is fetched and is
        // part of the parent's analytics client id.
        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> stuDetails = session2.getStudentDetails1();
        Div_Id = stuDetails.get("sddiv");
        Std_Id = stuDetails.get("sduserid");
        Cls_Id = stuDetails.get("sdcid");
        house=stuDetails.get("house");

        // Student session: CR "Y" or "N" picks the representative code for a student.
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> stuuserlog = session1.getStudentDetails();
        mob = stuuserlog.get("smobile");
        sid = stuuserlog.get("suserid");
        stype = stuuserlog.get("susertype");
        Div_Id1 = stuuserlog.get("sdiv");
        Cls_Id1 = stuuserlog.get("scid");
        CR = stuuserlog.get("srepresentative");
        house1= stuuserlog.get("house");

        // This read replaces mob with the ex-student mobile. stype1 is "Ex-Student" for an
        // ex-student, and it is what every tile, icon and drawer entry checks before refusing a
        // feature.
        exStudentSession=new ExStudentSession(getApplicationContext());
        HashMap<String, String> exstudent=exStudentSession.getExStudentDetails();
        mob=exstudent.get("exmobile");
        sid1=exstudent.get("exuserid");
        stype1=exstudent.get("exusertype");

        session5 = new CheckLoginSession(getApplicationContext());
        session5.getmobilechecksession();

        // Value stays empty until GetDataMonth stores "True" after scheduling the general
        // reminders, and sendReminders fetches those only while it is empty.
        session3=new ReminderValueSession(getApplicationContext());
        HashMap<String, String> Getvalues = session3.getValueDetails();
        Value = Getvalues.get("value");

        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> Theme = sessionTheme.getThemeDetails();
        theme = Theme.get("themeselected");


        // The builder of the flash question dialog. setCancelable(false) means the back key and
        // outside taps do not close it.
        builder = new AlertDialog.Builder(this,R.style.myDialog);
        builder.setCancelable(false);

        // Cached in a static for the flash dialog's class-name lookup; dialogAlert sets it again
        // on each reply.
        PACKAGE_NAME = getApplicationContext().getPackageName();

        //For Parent
        if(!utype1.equals("") && utype1.equals("Parent"))
        {
            // Parent flow: reminders and setalerts run only when PTA is "Y" or "N", and both
            // values take the same steps; any other PTA value skips them. The flash question is
            // asked only when a child is selected.
            if(PTA.equals("Y"))
            {


                sendReminders(utype1,All,Cls_Id,Div_Id,CR,house,pid);
                setalerts(pid);
            }
            else
            if(PTA.equals("N"))
            {
                sendReminders(utype1,All,Cls_Id,Div_Id,CR,house,pid);
                setalerts(pid);
            }

            Log.i("Navhomepage","clsid = "+Cls_Id+" divid = "+Div_Id+"  "+Std_Id+" Std_Id ");
            if(!Std_Id.equals(""))
            {
                // Representative is passed as it stands; only the student block below assigns it.
                dialogAlert(All,Cls_Id,Div_Id,pid,house,Std_Id,Representative);
            }
            // Checks the parent's alert count against the std_id extra, which may be null.
            alertBlink(pid,st);
        }

        //For student
        if(!(stype.equals("")) && stype.equals("Student"))
        {
            // Student flow: CR "Y" sets Representative to "OSRST" and "N" sets "0". sendReminders
            // acts only for a "Parent" type, so in the "Y" case (type "Student") it fetches
            // nothing; in the "N" case it passes the parent session's utype1 instead.
            if(CR.equals("Y"))
            {
                Representative="OSRST";
                sendReminders(stype,All,Cls_Id1,Div_Id1,CR,house1,sid);
            }
            else
            if(CR.equals("N"))
            {
                Representative="0";
                sendReminders(utype1,All,Cls_Id1,Div_Id1,CR,house1,sid);
            }

            // For a student the same id goes in as both user id and std_id.
            alertBlink(sid,sid);
        }

        // Runs for every role: menu flags are refreshed and the push token registered on each
        // creation.
        getActiveMenuStatus();
        reg_fcm();


        // Pending survey notice for the signed-in parent or student; ex-students get no check.
        if(!utype1.equals("") && utype1.equals("Parent")) {
            getNotificationUpdate(pid);
        }
        if(!stype.equals("") && stype.equals("Student")){
            getNotificationUpdate(sid);
        }

        Log.i("TRest Nav page", "pid " + pid + "Std_Id " + Std_Id );
        // Info, studies, activities and interact refuse ex-students with a toast; the alumni tile
        // (TodayHomePage) and eventopedia (FunHomePage) open for everyone.
        imgbtn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT)
                            .show();
                }else {
                    Intent intent = new Intent(NavHomePage.this, InfoHomePage.class);
                    // Passes the count last read by alertBlink; it is still "" if that reply has
                    // not arrived yet.
                    intent.putExtra("alertcount",alCount);
                    startActivity(intent);
                }
            }
        });
        imgbtn_alumni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NavHomePage.this, TodayHomePage.class);
                startActivity(intent);
            }
        });
        imgbtn_studies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT)
                            .show();
                }else {
                    Intent intent = new Intent(NavHomePage.this, StudyHomePage.class);
                    startActivity(intent);
                }

            }
        });
        imgbtn_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT)
                            .show();
                }else {
                    Intent intent = new Intent(NavHomePage.this, ActivityHomePage.class);
                    startActivity(intent);
                }

            }
        });
        imgbtn_interact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT)
                            .show();
                }else {
                    Intent intent = new Intent(NavHomePage.this, InteractHomePage.class);
                    startActivity(intent);
                }

            }
        });

        imgbtn_eventopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NavHomePage.this, FunHomePage.class);
                startActivity(intent);
            }
        });
    }
    String theme;
    ArrayList<EventsPojo> arrStoredEvents;

    /**
     * Schedules reminders only when the given type is "Parent". The representative code comes from
     * the PTA field, not from the CR argument: "Y" sends "OPRST" and "N" sends "0". Any other PTA
     * value fetches nothing.
     */
    public void sendReminders( String utype1, String All, String Cls_Id, String Div_Id, String CR, String house, String pid){
        if(!(utype1.equals("")) && utype1.equals("Parent") ){
            if(PTA.equals("Y"))
            {
                // Example: on the first launch Value is "", so both the general reminders and the
                // test dates are fetched. Once GetDataMonth has stored "True", later launches
                // fetch only the test dates.
                if(Value.equals(""))
                {
                    GetDataMonth(utype1,All,Cls_Id,Div_Id,"OPRST",house,pid);

                }
                GetDateMonthTestExam(Cls_Id,Div_Id);
            }
            else
            if(PTA.equals("N"))
            {
                if(Value.equals(""))
                {
                    GetDataMonth(utype1,All,Cls_Id,Div_Id,"0",house,pid);
                }
                GetDateMonthTestExam(Cls_Id,Div_Id);

            }
        }

    }
   /**
    * Fetches the user's alert count, makes the bell icon blink when it differs from the count
    * stored earlier, then stores the new count as text. Only the first entry of the reply is read.
    * Example: stored "3" and server 5 give a blink and alCount "5"; stored "5" and server 5 give
    * no blink.
    */
   public void alertBlink(String User_Id,String std_Id){
       Log.i("TRest", "User_Id " + User_Id + "Std_Id " + std_Id);
       // Every request method builds its own client the same way: the school server's
       // phpfiles/ver2/ path with Gson conversion of the JSON reply.
       Retrofit retrofit = new Retrofit.Builder()
               .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
               .addConverterFactory(GsonConverterFactory.create())
               .build();

       Call<GetFlashResponse> getAlertsCount = retrofit.create(getAlertsCountApi.class)
               .authenticate(User_Id,std_Id);
       // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
       // main thread on Android, so views and toasts are touched directly.
       getAlertsCount.enqueue(new Callback<GetFlashResponse>() {
           @Override
           public void onResponse(Call<GetFlashResponse> call, Response<GetFlashResponse> response) {
               GetFlashResponse attendanceresponse = response.body();
               ArrayList<GetFlashPojo> countlist=new ArrayList<GetFlashPojo>(Arrays.asList(attendanceresponse.getAlertCount()));
               Integer countaddition=countlist.get(0).count;
               alCount=countaddition.toString();
               String temp=session2.getStudentDetails1().get("0");
               Log.i("datatemp","data temp value   "+countlist.get(0).count);
               // blink the notification icon when the alert count has changed
               if(countaddition!=(Integer.parseInt(temp))){
                   Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                           R.anim.blinking_animation);
                   ic_notification.startAnimation(startAnimation);
               }
               // Stored after the comparison, so the next launch compares against this count.
               session2.setAlertCount(alCount);

           }
           // A network failure leaves the icon still and the stored count unchanged.
           @Override
           public void onFailure(Call<GetFlashResponse> call, Throwable t) {

           }
       });
   }
    /**
     * Reports whether a class with this fully qualified name can be loaded; Class.forName also
     * initialises the class when it is found.
     */
    public boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Fetches pending flash questions for this audience and child. When the list is not empty, it
     * shows the first one with the shared builder; an empty list shows nothing. The positive
     * button opens the screen named by the message type and then records the answer, while the
     * negative button only records it. Both go through insertDialogAlert with the chosen label in
     * its own slot and "0" in the other.
     */
    private void dialogAlert(String All,String Cls_Id,String Div_Id,String User_id,String house,final String std_Id,String Representative){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<GetFlashResponse> getFlash = retrofit.create(GetFlashQusetionApi.class)
                                .authenticate(All,Cls_Id,Div_Id,User_id,house,std_Id,Representative);
        getFlash.enqueue(new Callback<GetFlashResponse>() {
            @Override
            public void onResponse(Call<GetFlashResponse> call, Response<GetFlashResponse> response) {
                GetFlashResponse attendanceresponse = response.body();

                // The reply holds an array, and only its first entry is used.
                ArrayList<GetFlashPojo> flashlist = new ArrayList<GetFlashPojo>(Arrays.asList(attendanceresponse.getFlash()));
                PACKAGE_NAME = getApplicationContext().getPackageName();
                data = new ArrayList<>();

                if(flashlist.size() > 0) {
                    data.add(new GetFlashPojo( flashlist.get(0).getMsg_Desc(), flashlist.get(0).getResponse_Type1(),flashlist.get(0).getResponse_Type2(),flashlist.get(0).getMsg_Id(),flashlist.get(0).getMsg_Type() ));

                    surveyTitle = data.get(0).getMsg_Desc();

                    builder.setMessage(surveyTitle);
                    Msg_Type = data.get(0).getMsg_Type();

                    // Both circular kinds map to the one class name "Circulars"; MsgType keeps the
                    // raw value so the positive button can still pass "B" or "S".
                    if(Msg_Type.equals("Board Circular") || Msg_Type.equals("School Circular")){
                        Msg_Type = "Circulars";
                    }
                    MsgType = data.get(0).getMsg_Type();
                    S = Msg_Type+".class";
                    builder.setTitle("Notification");
                    msgId = data.get(0).getMsg_Id();

                    op1 = data.get(0).getResponse_Type1();
                    // Example: with labels "Yes" and "No", tapping Yes posts op1 "Yes" and op2
                    // "0", and tapping No posts op1 "0" and op2 "No".
                    builder.setPositiveButton(op1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            op2 = "0";

                            Class c;
                            Intent i;

                            // the message type names the activity to open
                            String myClass = PACKAGE_NAME + "." + Msg_Type;

                            // Class.forName throws ClassNotFoundException when the type names no
                            // class in this package. The catch then skips opening a screen, but
                            // the answer below is still recorded.
                            try {
                                c = Class.forName(myClass);
                                if(MsgType.equals("Board Circular")){
                                    i = new Intent(NavHomePage.this, c);
                                    Bundle b = new Bundle();
                                    b.putString(KEY_TODAYHOME, Pagename2);
                                    b.putString(KEY_CIRCULARTYPENAV, "B");
                                    i.putExtras(b);
                                    startActivity(i);
                                }
                                else if(MsgType.equals("School Circular")){
                                    Bundle b = new Bundle();
                                    i = new Intent(NavHomePage.this, c);
                                    b.putString(KEY_TODAYHOME, Pagename2);
                                    b.putString(KEY_CIRCULARTYPENAV, "S");
                                    i.putExtras(b);
                                    startActivity(i);

                                }
                                else{
                                    i = new Intent(NavHomePage.this , c);

                                    // Repeated puts on one key keep only the last, so the bundle
                                    // carries "Parade Schedules" under key_submenu. The literal
                                    // "KEY_SUBMENU" extra is a different key from the constant's
                                    // value, so "Success Story" travels alongside it when
                                    // putExtras merges the bundle in.
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME,Pagename2);
                                    bundle.putString(KEY_SUBMENU,"Teams/Houses");
                                    bundle.putString(KEY_SUBMENU,"Participants");
                                    bundle.putString(KEY_SUBMENU,"Role of Honour");
                                    bundle.putString(KEY_SUBMENU,"Parade Schedules");

                                    i.putExtra("KEY_SUBMENU","Success Story");i.putExtra("Type","Other");

                                    i.putExtras(bundle);
                                    startActivity(i);
                                }
                            } catch (ClassNotFoundException e) {
                            }
                            // Runs after the start request, and also when no class matched.
                            insertDialogAlert(msgId, pid, std_Id, op1, op2);
                            dialog.dismiss();
                        }
                    });

                    // Read while the dialog is built. Both listeners read the op1 and op2 fields
                    // at click time, not when they are set.
                    op2 = data.get(0).getResponse_Type2();
                    builder.setNegativeButton(op2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Zeroing op1 sends only the negative label, and the field keeps "0"
                            // afterwards.
                            op1="0";
                            insertDialogAlert(msgId, pid, std_Id, op1, op2);
                            dialog.dismiss();
                        }
                    });

                    // A new dialog is created from the builder on each reply, so every dialogAlert
                    // call that finds a question shows its own dialog.
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<GetFlashResponse> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Posts the question id, the parent id, the child id captured by dialogAlert and the two
     * answer slots. It then toasts by the trimmed success code: "1" thanks, "0" error, "2" already
     * submitted; any other code shows nothing.
     */
    private void insertDialogAlert(String msgId,String pid,String std,String op1,String op2){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<AttendancePojo> insertflash = retrofit.create(InsertFlashQuestion.class)
                .authenticate(msgId, pid, std,op1,op2);
        insertflash.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendanceresponse = response.body();
               String successvalue = attendanceresponse.success;
               if(successvalue.trim().equals("1")){
                   Toast.makeText(NavHomePage.this, "Thank you for your opinion..", Toast.LENGTH_SHORT)
                           .show();;

               }
                if(successvalue.trim().equals("0")){
                    Toast.makeText(NavHomePage.this, "Something went wrong", Toast.LENGTH_LONG)
                            .show();;

                }
                if(successvalue.trim().equals("2")){
                    Toast.makeText(NavHomePage.this, "You Have already Submitted", Toast.LENGTH_LONG)
                            .show();;

                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });


    }

    /**
     * Posts a survey answer for the user and toasts thanks only when success equals "1" exactly,
     * untrimmed; other codes and failures show nothing.
     */
    private void saveSurvey(String user_id,String ques_detail,String status){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<AttendancePojo> savesurveyresponsecall = retrofit.create(SaveSurveyApi.class)
                .authenticate(user_id,ques_detail,status);
        savesurveyresponsecall.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendanceresponse = response.body();
                String supccess=attendanceresponse.success;
                if(supccess.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Thank you for your response.", Toast.LENGTH_SHORT).show();

                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the pending survey text in a dialog of its own, with an OK button, when the server
     * reports success "1".
     */
    private void getNotificationUpdate(String userid){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<AttendancePojo> notificationupdatecall = retrofit.create(GetSurveyAlertApi.class)
                .authenticate(userid);
        notificationupdatecall.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
            AttendancePojo responseresult = response.body();
                 String successresponse=responseresult.success;
                // Any other success value, or a failed call, shows nothing. The OK button has no
                // listener and only closes the dialog.
                if(successresponse.equals("1")) {
                    surveyTitle = responseresult.Act_Desc;
                    new AlertDialog.Builder(NavHomePage.this, R.style.myDialog).setMessage(surveyTitle).setPositiveButton("OK", null).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the menu flags with the fixed key "active" and stores them all in ActiveMenuSession
     * for other screens to read. On failure only an "Error" toast appears, and the session is not
     * written.
     */
    private void getActiveMenuStatus(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<ActiviMenuStatusPojo> activeMenuresponseCall = retrofit.create(getActiveMenuStatusApi.class)
                .authenticate("active");
        activeMenuresponseCall.enqueue(new Callback<ActiviMenuStatusPojo>() {
            @Override
            public void onResponse(Call<ActiviMenuStatusPojo> call, Response<ActiviMenuStatusPojo> response) {
                ActiviMenuStatusPojo responseresponse = response.body();
                String  Alerts = responseresponse.Alerts;
                String   News = responseresponse.News;
                String    My_Profile = responseresponse.My_Profile;
                String    Health_Info = responseresponse.Health_Info;
                String    Digital_Dairy = responseresponse.Digital_Dairy;
                String    Circulars = responseresponse.Circulars;
                String    Lost_Found = responseresponse.Lost_Found;
                String    Holiday_List = responseresponse.Holiday_List;
                String    Event_Calender = responseresponse.Event_Calender;
                String    My_Fees = responseresponse.My_Fees;
                String    Gallary = responseresponse.Gallary;
                String    Timetable = responseresponse.Timetable;
                String    Remarks = responseresponse.Remarks;
                String    Attendance = responseresponse.Attendance;
                String    Updatesheet = responseresponse.Updatesheet;
                String    Classnotes = responseresponse.Classnotes;
                String    Worksheet = responseresponse.Worksheet;
                String    Projects = responseresponse.Projects;
                String    Syllabus = responseresponse.Syllabus;
                String    Mocktest = responseresponse.Mocktest;
                String    Testresult = responseresponse.Testresult;
                String    Vacationwork = responseresponse.Vacationwork;
                String    Currentevents = responseresponse.Currentevents;
                String    Birthdays = responseresponse.Birthdays;
                String    FoodMnu = responseresponse.FoodMnu;
                String     Scholarship = responseresponse.Scholarship;
                String      Reports = responseresponse.Reports;
                String     TeacherInCharge = responseresponse.TeacherInCharge;
                String    TeamHouses = responseresponse.TeamHouses;
                String    ActEvents = responseresponse.ActEvents;
                String    Sports = responseresponse.Sports;
                String    Competitions = responseresponse.Competitions;
                String    Picnic = responseresponse.Picnic;
                String    ScoutsGuide = responseresponse.ScoutsGuide;
                String    Newletters = responseresponse.Newletters;
                String    HallofFame = responseresponse.HallofFame;
               String     Communion = responseresponse.Communion;
                String    InteractRemarks = responseresponse.InteractRemarks;
               String     Messaging = responseresponse.Messaging;
               String     LeaveApp = responseresponse.LeaveApp;
               String     WhatsNews = responseresponse.WhatsNews;
               String     GoodManners = responseresponse.GoodManners;
               String     HappyParenting = responseresponse.HappyParenting;
                String    WordsWorth = responseresponse.WordsWorth;
               String     WorthyWords = responseresponse.WorthyWords;
                String    Feedback = responseresponse.Feedback;
                String     PTAChannel = responseresponse.PTAChannel;
                String    GoodGames = responseresponse.GoodGames;
               String     ParentChild = responseresponse.ParentChild;
               String     FunScores = responseresponse.FunScores;
               String     FillSurvey = responseresponse.FillSurvey;
                String     AlumniAlerts = responseresponse.AlumniAlerts;
                String     Invitations = responseresponse.Invitations;
                String     SuccessStory = responseresponse.SuccessStory;
                String    CarrierGuide = responseresponse.CarrierGuide;
                String     AlumniHallofFame = responseresponse.AlumniHallofFame;
                String     AlumniGallary = responseresponse.AlumniGallary;

                // Every argument is a String matched by position, so this order must follow
                // createActiveMenuSession's parameters; a swap would still compile and store a
                // flag under another menu's name.
                activeSession.createActiveMenuSession(Alerts,News,My_Profile,Health_Info,Digital_Dairy,Circulars,Lost_Found,
                        Holiday_List,Event_Calender,My_Fees,Gallary,Timetable,Remarks,Attendance,Updatesheet,Classnotes,
                        Worksheet,Projects,Syllabus,Mocktest,Testresult,Vacationwork,Currentevents,Birthdays,FoodMnu,
                        Scholarship,Reports,TeacherInCharge,TeamHouses,ActEvents,Sports,Competitions,Picnic,ScoutsGuide,
                        Newletters,HallofFame,Communion,InteractRemarks,Messaging,LeaveApp,WhatsNews,
                        GoodManners,HappyParenting,WordsWorth,WorthyWords,Feedback,PTAChannel,GoodGames,ParentChild,FunScores,FillSurvey,
                        AlumniAlerts,Invitations,SuccessStory,CarrierGuide,AlumniHallofFame,AlumniGallary);
            }
            @Override
            public void onFailure(Call<ActiviMenuStatusPojo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Registers the push token for each role whose type is set: parent by pid, student by sid,
     * ex-student by sid1, so more than one send can happen. Without Play services only a toast
     * appears, and checkPlayServices may already have shown an error dialog or finished the
     * screen.
     */
    private void reg_fcm(){

        if (checkPlayServices()) {

            // FirebaseInstanceId.getToken returns null while no token has been generated yet, and
            // the value is sent on as it is.
            String getToken = FirebaseInstanceId.getInstance().getToken();

            Log.d(TAG, "Token received");


            if(!(utype1.equals("")) && utype1.equals("Parent") ){
                sendRegistrationIdToBackend(getToken, pid);
            }

            if(!stype.equals("") && stype.equals("Student")){
                sendRegistrationIdToBackend(getToken,sid);
            }
            if(!stype1.equals("") && stype1.equals("Ex-Student")){
                sendRegistrationIdToBackend(getToken,sid1);
            }

        }
        else{

            Toast.makeText(this,"Download Google Play Services to get notifications in your app",Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Sends a screen-view hit on every resume for parents and students; ex-students send none.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(!utype1.equals("") && utype1.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // Example: pid "12" and Std_Id "34" give the client id "12 34 HomePage Screen"; a
            // student with sid "56" gives "56 HomePage Screen".
            mTracker.setClientId(pid+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }


    /**
     * Fetches every reminder item for this audience and schedules one alarm per item with
     * SetAlarmForEvent, then stores "True" as the reminder value so later launches skip this
     * fetch.
     */
    private void GetDataMonth( String utype1,String All, String Cls_Id, String Div_Id, String CR, String house, String pid)
    {

        arrStoredEvents = new ArrayList<EventsPojo>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<AllAttendance> attendanceCall = retrofit.create(AllReminderApi.class)
                .authenticate(utype1, All, Cls_Id, Div_Id,CR,house,pid);
        attendanceCall.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                try {
                    arrStoredEvents = new ArrayList<EventsPojo>();
                    AllAttendance attendanceresponse = response.body();

                    // The loop and the store share one try: a null body, a bad date or a
                    // non-numeric event id ends the loop early and skips storing "True", so the
                    // next launch fetches again. Alarms set before the throw stay scheduled.
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(attendanceresponse.getEventcalender()));
                    for(int i=0;i<eventlist.size();i++)
                    {
                        SetAlarmForEvent(eventlist.get(i).getEvent_Id(), eventlist.get(i).getDetails(),
                                eventlist.get(i).getDate_To(),eventlist.get(i).getEvent_Name());
                    }
                    session3.createReminderValue(putvalue);
                } catch (Exception e) {


                }
            }

            // A failed request leaves Value empty, so the next launch asks again.
            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {

            }
        });
    }



    /**
     * Schedules one wake-up alarm for a reminder item, picked by its event name ignoring case, for
     * the evening before its date_to in MM/dd/yyyy form. Times: Birthday 18:50; School Circulars
     * 20:00; Board Circulars 20:05; Remark 20:10; Classwork 20:15; Homework 20:20; Project 20:25;
     * Worksheet 20:30; Vacationwork 20:35; WordSyllabus 20:40. A name matching no branch sets
     * nothing. The event id is the request code, so a later alarm for the same id replaces the
     * earlier one.
     */
    private void SetAlarmForEvent(String event_id, String details,String date_to,String bodyname) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");

        SimpleDateFormat SDFDOF = new SimpleDateFormat("dd");
        SimpleDateFormat SDFMOF = new SimpleDateFormat("MM");
        SimpleDateFormat SDFYOF = new SimpleDateFormat("yyyy");

        String year="",date="",month="";

        Date dt = null;
        // Birthdays take the day and month from date_to but the year from today, and fire at 18:50
        // the day before.
        if(bodyname.equalsIgnoreCase("Birthday")){
            // birthdays are reminded in the current year
            Date todays=new Date();
            year=SDFYOF.format(todays);

            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);



            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            // Calendar months count from 0, hence mm is the month minus 1; dd is the day minus 1
            // so the alarm falls the evening before. Example: day 15 and month 3 give dd 14 and mm
            // 2, meaning 14 March. Day 1 gives dd 0, which the lenient Calendar rolls back to the
            // last day of the previous month.
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            // A birthday whose reminder time has already passed this year sets no alarm, since
            // AlarmManager delivers a past RTC alarm at once.
            Calendar cur_cal = Calendar.getInstance();
            cur_cal.set(Calendar.MONTH, mm);
            cur_cal.set(Calendar.YEAR,Integer.parseInt(year));
            cur_cal.set(Calendar.DAY_OF_MONTH,dd);
            cur_cal.set(Calendar.HOUR_OF_DAY,18);
            cur_cal.set(Calendar.MINUTE,50);
            cur_cal.set(Calendar.SECOND,00);
            if (cur_cal.getTimeInMillis() <= System.currentTimeMillis()) {
                return;
            }
            Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
            myIntent.putExtra("Details", details);
            myIntent.putExtra("Event_Id", event_id);
            myIntent.putExtra("Event_Name", bodyname);
            myIntent.putExtra("Date_To", date_to);
            // FLAG_CANCEL_CURRENT cancels any pending intent with this request code and makes a
            // new one. The other branches use FLAG_UPDATE_CURRENT, which keeps the existing one
            // and swaps in the new extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_CANCEL_CURRENT);


            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // From API 19, AlarmManager.set is inexact, so the system may deliver the alarm
            // somewhat after the set minute.
            alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
        }
        else if(bodyname.equalsIgnoreCase("School Circulars")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            // When date_to fails to parse, date stays "" and Integer.parseInt throws
            // NumberFormatException here. The caller's try catches it, so the null fDate below is
            // never reached.
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            // fDate is midnight at the start of the due date, so only a due date of tomorrow or
            // later passes; today or earlier sets nothing.
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);

                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 00);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);

                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);

                // A non-numeric event id makes parseInt throw before any alarm is set. The intent
                // targets ReceiverClass, and extras do not count when matching pending intents, so
                // only the id separates one alarm from another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Board Circulars")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                // 05 is an octal literal equal to 5; a leading zero on 08 or 09 would not compile.
                cur_cal.set(Calendar.MINUTE, 05);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);

                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Remark")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);
            } catch (ParseException e) {

                e.printStackTrace();

            }
            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 10);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);

                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Classwork")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 15);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Homework")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 20);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Project")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {
                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 25);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("Worksheet")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 30);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }

        }
        else if(bodyname.equalsIgnoreCase("Vacationwork")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {

                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 35);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
        else if(bodyname.equalsIgnoreCase("WordSyllabus")){
            try {
                dt = sdf1.parse(date_to);
                date = SDFDOF.format(dt);
                month = SDFMOF.format(dt);
                year=SDFYOF.format(dt);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            String DD=date;
            String MM=month;
            String YY=year;
            int dd=Integer.parseInt(DD)-1;
            int mm=Integer.parseInt(MM)-1;

            String f = date_to;
            Date fDate = null;
            try {
                fDate = sdf1.parse(f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date cDate = new Date();
            if(fDate.after(cDate)) {
                Calendar cur_cal = Calendar.getInstance();
                cur_cal.set(Calendar.MONTH, mm);
                cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
                cur_cal.set(Calendar.DAY_OF_MONTH, dd);
                cur_cal.set(Calendar.HOUR_OF_DAY, 20);
                cur_cal.set(Calendar.MINUTE, 40);
                cur_cal.set(Calendar.SECOND, 00);
                Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
                myIntent.putExtra("Details", details);
                myIntent.putExtra("Event_Id", event_id);
                myIntent.putExtra("Event_Name", bodyname);
                myIntent.putExtra("Date_To", date_to);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
            }
        }
    }


    /**
     * Sends the parent's user id to setalertsApi when the parent flow starts. The reply's success
     * value is read, but neither "1" nor "0" changes anything on this screen, and any exception in
     * the callback is caught and ignored.
     */
    private void setalerts(String userId){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final Call<Register> setalerts = retrofit.create(setalertsApi.class)
                .authenticate(userId);
        setalerts.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                try {
                    Register registerresults = response.body();

                    String success = registerresults.success;
                    if(success.trim().equals("1")){
                    }
                    if(success.trim().equals("0")){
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
     * Clears fa only while it still points at this instance, so a newer NavHomePage that has
     * already set fa is not wiped when an older one is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (fa == this) {
            fa = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the live NavHomePage, or null when none has been created or it was destroyed.
     */
    public static NavHomePage getInstance(){
        return  fa;
    }

    /**
     * Posts the push token, the user id and the platform label "Android" only when a connection is
     * present; otherwise it only shows a toast. The reply's success value changes nothing here,
     * and a failure is only logged, with any exception from logging caught.
     */
    private void sendRegistrationIdToBackend(String regid, String id) {

        // Built on this activity, not the application context, and made fresh for each
        // registration.
        cd = new ConnectionDetector(NavHomePage.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            // Connect using the interface
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            retrofit2.Call<Register> results = retrofit.create(Sendregidapi.class)
                    .authenticate(regid, id, "Android");
            results.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {
                    Register registerresults = response.body();

                    String success = registerresults.success;
                    if(success.trim().equals("1")){

                    }
                    if(success.trim().equals("0")){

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
            Toast.makeText(NavHomePage.this, "Low Internet connection", Toast.LENGTH_SHORT).show();

        }



    }

    /**
     * Returns true only when the availability code is 0, which means success. A problem the user
     * can resolve shows Play services' error dialog; any other problem finishes this screen. Both
     * failure paths return false.
     */
    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,

                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            else {

                finish();

            }
            return false;
        }
        return true;
    }


    /**
     * Fetches test and exam dates for the class and division and schedules one alarm each through
     * SetAlarmForEvent1. It runs on every sendReminders call for a parent with PTA "Y" or "N" and
     * stores nothing afterwards, so the dates are fetched again on each launch.
     */
    private void GetDateMonthTestExam(String Cls_Id,String Div_Id)
    {

        arrStoredEvents = new ArrayList<EventsPojo>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Call<AllAttendance> attendanceCall = retrofit.create(TestExamReminder.class)
                .authenticate(Cls_Id, Div_Id);
        attendanceCall.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                try {
                    arrStoredEvents = new ArrayList<EventsPojo>();
                    AllAttendance attendanceresponse = response.body();

                    // One try covers the whole loop: a throw on any item ends it, and alarms
                    // already set stay scheduled.
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(attendanceresponse.getEventcalender()));
                    for(int i=0;i<eventlist.size();i++)
                    {
                        SetAlarmForEvent1(eventlist.get(i).getEvent_Id(), eventlist.get(i).getDetails(),
                                eventlist.get(i).getDate_To(),eventlist.get(i).getEvent_Name());
                    }
                } catch (Exception e) {


                }
            }

            // A failed request changes nothing; the next sendReminders call asks again.
            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {

            }
        });
    }



    /**
     * Schedules every item the same way whatever its name: 20:07 on the day before date_to, only
     * for a due date after today. The day and month are reduced by one as in SetAlarmForEvent. It
     * uses FLAG_CANCEL_CURRENT with the event id as request code and the same ReceiverClass
     * intent, so an id shared with a general reminder replaces that reminder's alarm.
     */
    private void SetAlarmForEvent1(String event_id, String details,String date_to,String bodyname) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");

        SimpleDateFormat SDFDOF = new SimpleDateFormat("dd");
        SimpleDateFormat SDFMOF = new SimpleDateFormat("MM");
        SimpleDateFormat SDFYOF = new SimpleDateFormat("yyyy");

        String year="",date="",month="";

        Date dt = null;

        try {
            dt = sdf1.parse(date_to);
            date = SDFDOF.format(dt);
            month = SDFMOF.format(dt);
            year=SDFYOF.format(dt);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        String DD=date;
        String MM=month;
        String YY=year;
        int dd=Integer.parseInt(DD)-1;
        int mm=Integer.parseInt(MM)-1;

        String f = date_to;
        Date fDate = null;
        try {
            fDate = sdf1.parse(f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date cDate = new Date();
        if(fDate.after(cDate)) {

            Calendar cur_cal = Calendar.getInstance();
            cur_cal.set(Calendar.MONTH, mm);
            cur_cal.set(Calendar.YEAR, Integer.parseInt(YY));
            cur_cal.set(Calendar.DAY_OF_MONTH, dd);

            cur_cal.set(Calendar.HOUR_OF_DAY, 20);
            // 07 is an octal literal equal to 7.
            cur_cal.set(Calendar.MINUTE, 07);
            cur_cal.set(Calendar.SECOND, 00);

            ArrayList<String> list3 = new ArrayList<String>();
            list3.add(event_id);
            Intent myIntent = new Intent(getApplicationContext(), ReceiverClass.class);
            myIntent.putExtra("Details", details);
            myIntent.putExtra("Event_Id", event_id);
            myIntent.putExtra("Event_Name", bodyname);
            myIntent.putExtra("Date_To", date_to);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,Integer.parseInt(event_id), myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Back first closes an open drawer; only a press with the drawer closed leaves the screen.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer =(DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles each drawer entry by its id, then always closes the drawer and returns true so the
     * item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();


        // Parents only. parent_type "F" sends the user id as fatherid, and any other value sends
        // it as motherid, leaving the other id as the field holds it. This screen finishes after
        // starting AddNewStudent with pagecount "1" and pagename "navhomepage".
        if (id == R.id.action_addchild) {

            if(utype1.equals("Parent")){
                if(parent_type.equals("F")){
                    fid = pid;
                }else{
                    mid = pid;
                }
                Intent intent = new Intent(getApplicationContext(), AddNewStudent.class);
                intent.putExtra("fatherid", fid);
                intent.putExtra("motherid", mid);
                intent.putExtra("pagecount", "1");
                intent.putExtra("pagename","navhomepage");

                startActivity(intent);
                finish();
                
            }else{
                Toast.makeText(this, "This feature is only for parents", Toast.LENGTH_SHORT).show();
            }


        }
        else if (id == R.id.action_appalert) {

            // App alerts open only when stype1 is empty; ex-students get a toast, and any other
            // non-empty value does nothing.
            if(stype1.equals("")){
                Intent intent1 = new Intent(this, SetAppAlerts.class);
                startActivity(intent1);
            }
            else if(stype1.equals("Ex-Student")){
                Toast.makeText(this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();

            }



        }

        else if (id == R.id.action_activities) {
            if(stype1.equals("Ex-Student")){
                Toast.makeText(getApplicationContext(),"This feature is not available for Ex-Students",Toast.LENGTH_SHORT).show();
            }
            else{
            Intent intent1=new Intent(getApplicationContext(),ActivityHomePage.class);
            startActivity(intent1);
             }


        }
        else if (id == R.id.action_holiday_list) {

            Intent intent1=new Intent(getApplicationContext(),HolidayList.class);
            startActivity(intent1);

        }
        else if (id == R.id.action_alumini) {

            Intent intent1=new Intent(getApplicationContext(),TodayHomePage.class);
            startActivity(intent1);

        }

        else if (id == R.id.action_eventopedia) {

            Intent intent1=new Intent(getApplicationContext(),FunHomePage.class);
            startActivity(intent1);

        }

        else if (id == R.id.language) {

            // Single-choice list with nothing preselected (-1). The tapped index maps to a locale
            // code: 0 en, 1 hi, 2 mr, 3 ml, 4 ta, 5 kn, 6 te, 7 gu. That locale becomes the
            // default and the base context's configuration; the choice is not written to any
            // session here.
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Select Your Language : ");
            alert.setSingleChoiceItems(R.array.languagetypes1, -1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // This id is the tapped index, and it hides the menu item id of the enclosing
                    // method.
                    switch (id) {
                        case 0:
                            languageToLoad = "en";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            // Updates the resources in place. recreate is still needed because
                            // views already inflated keep their old strings.
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();

                            break;
                        case 1:

                            languageToLoad = "hi";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;

                        case 2:

                            languageToLoad = "mr";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;


                        case 3:

                            languageToLoad = "ml";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;

                        case 4:

                            languageToLoad = "ta";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;


                        case 5:

                            languageToLoad = "kn";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;


                        case 6:

                            languageToLoad = "te";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;

                        case 7:

                            languageToLoad = "gu";
                            locale = new Locale(languageToLoad);
                            Locale.setDefault(locale);
                            config = new Configuration();
                            config.locale = locale;
                            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                            recreate();


                            break;


                    }
                    // Dismissed after any tap; an index beyond 7 only closes the dialog.
                    alertDialog1.dismiss();
                }

            });
            alertDialog1 = alert.create();
            alertDialog1.show();


        }
        else if (id == R.id.action_tc) {
            // Hands the terms page link to whichever app views web pages.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://school-portal.example/tnc.htm"));
            startActivity(i);

        }
        else if(id == R.id.nav_alerterr){
            // Opens the FAQ screen with Menu_Title "AlertError" to choose its content.
            Intent i = new Intent(this, Faq.class);
            i.putExtra("Menu_Title", "AlertError");
            startActivity(i);

        }else if(id == R.id.email){

            Intent i = new Intent(Intent.ACTION_VIEW);
            // The mailto URI fills in the subject line and the recipient for the user's mail app,
            // leaving the body empty.
            String uriText = "mailto:?subject=Issue regarding Example School&body=&to=helpdesk@support.example";

            Uri uri = Uri.parse(uriText);
            i.setData(uri);
            startActivity(i);

        }
        else if(id == R.id.nav_support){
            PackageManager pm = getPackageManager();
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);

            // The greeting is URL-encoded (spaces become +) so it fits in the text query
            // parameter. setPackage limits the view intent to one messaging app, and
            // UnsupportedEncodingException from encode lands in the catch.
            String   message = "Hello and Welcome to Example School technical support zone. Please click on *SEND* Button to get technical support.";
            try {
                message = URLEncoder.encode(message, "UTF-8");
                String url = "https://api.whatsapp.com/send?phone=" + "910000000000" + "&text=" + message;
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));

                // resolveActivity returns null when no installed app matches the package, and that
                // gives the toast instead of a crash.
                if(sendIntent.resolveActivity(pm)!=null){
                    startActivity(sendIntent);
                }else {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed",
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (id == R.id.action_logout) {

            // Each role whose type is set clears its own sessions and finishes this screen through
            // getInstance, so more than one block can run. A parent also clears the child details
            // and the login check and finishes ParentChildHome; a student clears the login check
            // too; an ex-student clears only the ex-student session.
            if(!utype1.equals("") && utype1.equals("Parent")){
                session.logoutUser();
                session2.logoutUser1();
                session5.logoutUser2();
                ParentChildHome.getInstance().finish();
                NavHomePage.getInstance().finish();

            }
            if(!stype.equals("") && stype.equals("Student")){
                 session1.logoutUser();
                 session5.logoutUser2();
                 NavHomePage.getInstance().finish();
            }
            if(!stype1.equals("") && stype1.equals("Ex-Student")){
                exStudentSession.exlogoutUser();
                NavHomePage.getInstance().finish();
            }




        }


        // Reached after every entry, including logout and add child, which have already asked this
        // screen to finish.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Toolbar icons. The update sheet opens, tagged StudyHome, when stype1 is empty. The bus icon
     * only shows a toast in either case. The bell opens Alerts and the theme icon opens
     * ThemeChanger for everyone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_updatesheet:
                if(stype1.equals("")){
                    Intent intent = new Intent(NavHomePage.this, TodayUpdateSheet.class);
                    Bundle b=new Bundle();
                    b.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(b);
                    startActivity(intent);

                }
                else if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();

                }

                break;

            case R.id.ic_bus:

                // No role reaches a bus screen: both branches only toast, with a different message
                // for ex-students.
                if(stype1.equals("")){
                    Toast.makeText(getApplicationContext(),"This feature is not available",Toast.LENGTH_LONG).show();

                }
                else if(stype1.equals("Ex-Student")){
                    Toast.makeText(NavHomePage.this, "This feature is not available for Ex-Students", Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.ic_notification: {
                // The Alertpage extra tells Alerts which screen opened it.
                Intent intent=new Intent(this,Alerts.class);
                intent.putExtra("Alertpage","Alertpage");
                startActivity(intent);
                break;
            }

            case R.id.ic_theme: {

                Intent intent=new Intent(getApplicationContext(),ThemeChanger.class);
                startActivity(intent);

                break;
            }
        }
    }
}
