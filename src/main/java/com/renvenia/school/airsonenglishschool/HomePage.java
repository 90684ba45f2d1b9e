/*
 * Activity for the home screen that inflates activity_home_page and installs the toolbar from that
 * layout as the app bar. onCreate assigns none of the declared session, button, tracker or string
 * fields. Each of them therefore keeps its initial value: null for object references, or the
 * literal given in its declaration, such as false for isInternetPresent and "True" for putvalue.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.pojo.EventsPojo;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.CheckLoginSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.ReminderValueSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;

public class HomePage extends AppCompatActivity {

    private Tracker mTracker;
    private String name = "HomePage Screen";
    private static final String TAG = "HomePage";

    String User_Id;
    /**
     * Public so other classes can use the same preference key, "RegId", when storing or reading a
     * messaging registration id.
     */
    public static final String PROPERTY_REG_ID = "RegId";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    GoogleCloudMessaging gcm;
    String All = "All";
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    ArrayList<EventsPojo> arrStoredEvents;

    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    ExStudentSession exStudentSession;
    StudentIdSession idSession;
    ReminderValueSession session3;
    CheckLoginSession session5;
    String putvalue = "True";

    ImageButton homemenu, imgbtn_info, imgbtn_studies, imgbtn_interact, imgbtn_activities, imgbtn_eventopedia, imgbtn_alumni;
    ImageButton info_faq, studies_faq, interact_faq, activity_faq, event_faq, alumni_faq;

    ActiveMenuSession activeSession;
    String Std_Id, Cls_Id, stype, utype1, Representative, mob, Div_Id, house, CR, Std_Id1, Cls_Id1, house1, PTA, sid, sid1, stype1, regid, Div_Id1, mobile, Value, pid;

    /**
     * Static reference typed as this activity; onCreate never assigns it, so it stays null unless
     * other code sets it.
     */
    static HomePage fa;

    private ArrayList<CircularPojo> eventlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById below searches the inflated view tree
        // and would return null before it exists.
        setContentView(R.layout.activity_home_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the support action bar lets later calls such as setTitle reach this
        // Toolbar instead of a theme-provided bar.
        setSupportActionBar(toolbar);
    }

}
