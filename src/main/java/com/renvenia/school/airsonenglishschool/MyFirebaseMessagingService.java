package com.renvenia.school.airsonenglishschool;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives FCM messages and turns them into local notifications. The instance fields carry values
 * from one message to the next.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String KEY_CIRCULARTYPE = "key_citculartype";
    public static final String KEY_CLASSID = "key_clsid";
    public static final String KEY_DIVID = "key_divid";
    public static final String KEY_FUNTYPE = "key_funtype";
    public static final String KEY_NOTIFICATION = "key_notification";
    public static final String KEY_PARENTID = "key_parentid";
    public static final String KEY_STDID = "key_stdid";
    public static final String KEY_SYLLABUSTYPE = "key_syllabustype";

    private static final String TAG = "MyFirebaseMessagingService";
    private NotificationManager mNotificationManager;
    private Tracker mTracker;

    NotificationCompat.Builder builder;
    public static int NOTIFICATION_ID = 1;

    String type = "", stype;
    int numMessages = 0;
    String Pagename = "Notification", id = "abc", title = "Northfield Academy";

    ParentSession session;
    StudentSession session2;
    StudentDetails session1;
    ManagementSession session4;

    String musertype = "", musername = "", muserid = "";
    String fcmmessage = null,fcmEvent_Id = null,fcmDetails = null,fcmFrom_Date = null,fcmTo_Date = null,fcmEvent_Name = null,fcmCls_Id = null,fcmDiv_Id = null,fcmStdid = null,fcmParentid = null;
    String User_Type,Parent_Id,Parent_FName,Parent_LName,Parent_Type,Parent_R,Student_FName,Student_LName,Parent_Name,Student_R,Student_Name;
    String Std_Cls_Id,Std_Cls_Id1,ClassName,DivName,Roll_No1,Roll_No,GRNo1,GRNo,Std_Id,Std_Id1,Std_M_Id,Std_M_Id1,Std_F_Id,Std_F_Id1,Std_Div_Id,Std_Div_Id1,Std_Tch_Id,Std_Tch_Id1,HouseTeam1,HouseTeam;

    private String name = "MyFirebaseMessagingService Screen";

    /**
     * Loads the saved parent, student and management details, reads the
     * incoming payload and raises a notification for it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // This cast requires the manifest's application class to be GoogleAnalyticsApplication,
        // otherwise it throws ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        // The saved details are read again for every message, so each notification reflects the
        // login stored at that moment.
        HashMap<String, String> get = session.getParentDetails();

        session = new ParentSession(getApplicationContext());
        User_Type = get.get("pusertype");
        Parent_Id = get.get("puserid");
        Parent_FName = get.get("pfname");
        Parent_LName = get.get("plname");
        Parent_Type = get.get("ptype");
        Parent_R = get.get("prepresentative");
        // Java string concatenation turns a null part into "null", so a missing name key yields
        // text like "null null".
        Parent_Name = Parent_FName+" "+Parent_LName;

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> get4 = session1.getStudentDetails1();
        Std_Id = get4.get("sduserid");
        GRNo = get4.get("sdgrno");
        Roll_No = get4.get("sdrollno");
        Std_M_Id = get4.get("sdmid");
        Std_F_Id = get4.get("sdfid");
        Std_Cls_Id = get4.get("sdcid");
        Std_Div_Id = get4.get("sddiv");
        Std_Tch_Id = get4.get("sdtch_id");
        HouseTeam = get4.get("house");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> get3 = session2.getStudentDetails();

        stype = get3.get("susertype");
        Student_FName = get3.get("sname");
        Student_LName = get3.get("slname");

        Student_Name = Student_FName+" "+Student_LName;
        GRNo1 = get3.get("sgrno");
        Roll_No1 = get3.get("srollno");
        Std_Id1 = get3.get("suserid");
        Std_M_Id1 = get3.get("smid");
        Std_F_Id1 = get3.get("sfid");
        Std_Cls_Id1 = get3.get("scid");
        Std_Div_Id1 = get3.get("sdiv");
        Std_Tch_Id1 = get3.get("stch_id");
        Student_R = get3.get("srepresentative");
        HouseTeam1 = get3.get("house");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> get5 = session4.getManagementDetails();

        musertype = get5.get("manageusertype");
        musername = get5.get("managefname");
        muserid = get5.get("manageuserid");

        if (remoteMessage.getData().size() > 0) {
            // This is set before parsing, so type stays "json" even when the payload fails to
            // parse.
            type = "json";
            Log.d(TAG, "Message Data:" + remoteMessage.getData());

        try {
                Map<String, String> params = remoteMessage.getData();
                // getString throws JSONException when a key is missing, so a data payload has to
                // carry all ten keys or no notification is raised for it. Fields read before the
                // missing key keep the new values, and the rest keep those of the previous
                // message.
                JSONObject json = new JSONObject(params);
                fcmmessage = json.getString("message");
                fcmEvent_Id = json.getString("Event_Id");
                fcmDetails = json.getString("Details");
                fcmFrom_Date = json.getString("From_Date");
                fcmTo_Date = json.getString("To_Date");
                fcmEvent_Name = json.getString("Event_Name");
                fcmCls_Id = json.getString("Cls_Id");
                fcmDiv_Id = json.getString("Div_Id");
                fcmStdid = json.getString("Std_Id");
                fcmParentid = json.getString("Parent_Id");
                sendNotification();

        } catch (JSONException e) {
        }
        }

        // A message carrying both a data payload and a notification calls sendNotification twice.
        // The second call runs with type "message" and with the body replacing fcmmessage.
        if (remoteMessage.getNotification() != null) {
            type = "message";
            Log.d(TAG, "Message Body:" + remoteMessage.getNotification().getBody());
            fcmmessage = remoteMessage.getNotification().getBody();
            sendNotification();
        }
    }

}
