/*
 * Turns push messages into tappable system notifications for parent, student and management users.
 * onMessageReceived reloads the saved login details from four session stores into fields and
 * copies ten string keys from the data payload into the fcm* fields. Only then does it call
 * sendNotification, which works purely from those fields. sendNotification checks three login
 * states and picks a target screen by matching the event name without regard to case. For some
 * names it first hands the event to SetAlarmForEvent, which schedules an evening reminder
 * broadcast for the day before the event's end date. Each post draws its id and request code from
 * the static NOTIFICATION_ID counter.
 */
package com.renvenia.school.airsonenglishschool;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementAlerts;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementCirculars;
import com.renvenia.school.airsonenglishschool.ui.management.MgmtUpdateSheet;
import com.renvenia.school.airsonenglishschool.ui.parent.PPTANormalChannelInbox;
import com.renvenia.school.airsonenglishschool.ui.parent.PReceivedFeedback;
import com.renvenia.school.airsonenglishschool.ui.parent.PReceivedMsg;
import com.renvenia.school.airsonenglishschool.ui.parent.ViewLeaveApplication;
import com.renvenia.school.airsonenglishschool.ui.student.MockTest;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives FCM messages and turns them into local notifications. The instance fields carry values
 * from one message to the next.
 *
 * Turns each incoming message into one system notification. sendNotification takes no parameters.
 * It reads the fcm* fields, the user-type fields and the three sessions as they are at call time,
 * so they must be filled in before it runs. Every branch posts on the same channel with the same
 * title and icon.
 *
 * Messaging service that also turns an incoming event into a local alarm through SetAlarmForEvent.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Bundle keys for the extras that the notification branches attach. The branches write the
     * same text as string literals instead of using these constants, so changing a value here does
     * not change what is sent. Each literal in sendNotification has to be changed along with it.
     * KEY_CIRCULARTYPE carries B or S for circulars, but the Remark and News branches put the
     * payload type text under it.
     */
    public static final String KEY_CIRCULARTYPE = "key_citculartype";
    public static final String KEY_CLASSID = "key_clsid";
    public static final String KEY_DIVID = "key_divid";
    /**
     * Set only by the Good Manners and Good Habits branches; the value there is a single letter.
     */
    public static final String KEY_FUNTYPE = "key_funtype";
    /**
     * Every routed bundle carries this key with Pagename as its value. The login-page intent
     * carries no extras at all, so a screen opened from that notification does not get this key.
     */
    public static final String KEY_NOTIFICATION = "key_notification";
    /**
     * Filled from the payload's Parent_Id by the Update Sheet management and admin blocks, the
     * Management and Dummy Alert management-side blocks, and the Communion, FeedBackReply,
     * MessageInbox, LeaveAppReply and PTAInbox branches.
     */
    public static final String KEY_PARENTID = "key_parentid";
    /**
     * Filled from the payload's Std_Id in most student and parent branches. Management-side blocks
     * send the parent id in its place, and the management circular screens receive no ids at all.
     */
    public static final String KEY_STDID = "key_stdid";
    /**
     * Set only by the Paper Pattern and Practice Questions branches, each with its own event name
     * as the value, so one key can tell the two screens which list they come from.
     */
    public static final String KEY_SYLLABUSTYPE = "key_syllabustype";

    private static final String TAG = "MyFirebaseMessagingService";
    private NotificationManager mNotificationManager;
    private Tracker mTracker;

    /**
     * Static and not final, so the count is shared by every instance in the process while it runs.
     * It starts at 1, and each post first uses NOTIFICATION_ID + 1 as its request code, then
     * increments the counter and posts under the new value. Worked through: the first post gets
     * request code 2 and id 2, and the next gets 3 and 3. A restarted process counts from 1 again.
     */
    public static int NOTIFICATION_ID = 1;
    /**
     * Values from the StudentDetails store, which uses sd-prefixed keys. Within this class, the
     * parent web link in the Teacherincharge Teamhouses branch is what reads GRNo, Roll_No,
     * Std_M_Id, Std_F_Id, Std_Tch_Id and HouseTeam.
     */
    String GRNo;
    /**
     * Fields ending in 1 hold the same kinds of values, read from the separate StudentSession
     * store with s-prefixed keys. The student web link in the Teacherincharge Teamhouses branch is
     * built from them, not from the payload ids.
     */
    String GRNo1;
    String HouseTeam;
    String HouseTeam1;
    /**
     * Parent values from ParentSession. Parent_Id, Parent_Name, Parent_Type and Parent_R go into
     * the parent web link along with the saved student details.
     */
    String Parent_Id;
    String Parent_Name;
    String Parent_R;
    String Parent_Type;
    String Roll_No;
    String Roll_No1;
    String Std_Cls_Id1;
    String Std_Div_Id1;
    String Std_F_Id;
    String Std_F_Id1;
    String Std_Id1;
    String Std_M_Id;
    String Std_M_Id1;
    String Std_Tch_Id;
    String Std_Tch_Id1;
    String Student_Name;
    String Student_R;
    /**
     * Parent login type from the pusertype key. It is compared with Parent, case-sensitively, to
     * decide whether the Teacherincharge Teamhouses branch posts the parent link.
     */
    String User_Type;
    /**
     * Student login type from the susertype key. When it equals Student, the Teacherincharge
     * Teamhouses branch also posts the student link, whatever User_Type holds.
     */
    String stype;
    /**
     * Marks where the current message came from: json after a data payload, message after a
     * notification-only payload. The Remark branch and the three News branches pass it on under
     * key_citculartype, so those screens see json or message there instead of a circular letter.
     */
    String type = "";
    /**
     * Badge count for the branches that call setNumber(++numMessages). The increment runs before
     * the value is read, so the first counted post shows 1 and the next shows 2, whatever their
     * event names. Attendance, Receipts, Birthday and the login notification pass a fixed 1 and
     * leave the counter alone.
     */
    int numMessages = 0;
    /**
     * StudentSession store. Its isLoggedIn result is one of the three that sendNotification
     * requires to be true before any routed branch runs.
     */
    StudentSession session2;
    /**
     * StudentDetails store; its login state is the second of the three checked in
     * sendNotification.
     */
    StudentDetails session1;
    /**
     * ParentSession store, rebuilt on every message in onMessageReceived. sendNotification calls
     * isLoggedIn on it, so the field must be set by onMessageReceived before sendNotification
     * runs; until then it is null.
     */
    ParentSession session;
    /**
     * Placed under key_notification in every routed intent; the login intent does not carry it.
     */
    String Pagename = "Notification";
    /**
     * Channel id for all posts on Android 8.0 and later. The channel is created under this id
     * once; after that the system keeps its importance and vibration, so code changes to those
     * settings do not reach devices that already have the channel unless the id changes.
     */
    String id = "abc"; // default_channel_id
    /**
     * User-visible channel name shown in the system's notification settings. Each notification's
     * own title is a separate literal passed to setContentTitle.
     */
    String title = "Maple Grove Academy"; // Default Channel
    /**
     * Shared builder field. Each post assigns a new builder before configuring it, so settings
     * from one post do not carry into the next.
     */
    NotificationCompat.Builder builder;
    /**
     * Management login type from manageusertype. The Update Sheet, Board Circulars, School
     * Circulars and Dummy Alert branches compare it case-sensitively with Management, and some
     * with Admin. Any other text, such as management in lower case, takes the other path in those
     * branches.
     */
    String musertype = "";

    // notification parameters for notification
    String fcmmessage = null;
    /**
     * Payload Event_Id. SetAlarmForEvent parses it with Integer.parseInt and uses it as the
     * alarm's request code, so for the names that schedule reminders it must be whole-number text.
     */
    String fcmEvent_Id = null;
    /**
     * Payload Details. It travels only into the alarm broadcast extras and never appears in a
     * notification.
     */
    String fcmDetails = null;
    /**
     * Payload To_Date, expected as dd/MM/yyyy; SetAlarmForEvent derives the reminder day from it.
     */
    String fcmTo_Date = null;
    /**
     * Payload Event_Name. sendNotification compares it ignoring case, so Homework and HOMEWORK
     * pick the same branch; null or unmatched text reaches the final Alerts branch.
     */
    String fcmEvent_Name = null;
    /**
     * Payload class id. Each branch copies it into a local clsid and then into key_clsid, except
     * the management circular blocks, which send no ids.
     */
    String fcmCls_Id = null;
    String fcmDiv_Id = null;
    /**
     * Payload student id; sent as key_stdid, and by the parent web link as Std_Id.
     */
    String fcmStdid = null;
    /**
     * Payload parent id; sent as key_parentid by the management-side and parent-inbox branches.
     */
    String fcmParentid = null;

    /**
     * ManagementSession store. Only its manageusertype value affects routing; its login state is
     * not one of the three checked in sendNotification.
     */
    ManagementSession session4;

    String musername = "", muserid = "";
    String fcmFrom_Date = null;
    /**
     * First and last names are joined with one space into Parent_Name and Student_Name. A part
     * missing from the map comes back from HashMap.get as null, and string concatenation writes it
     * as the four letters null.
     */
    String Parent_FName,Parent_LName,Student_FName,Student_LName;
    String Std_Cls_Id,ClassName,DivName,Std_Id,Std_Div_Id;

    private String name = "MyFirebaseMessagingService Screen";

    /**
     * Loads the saved parent, student and management details, reads the
     * incoming payload and raises a notification for it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        // Each message rebuilds the session objects and rereads every store, so a login, logout or
        // user switch between two messages shows up in the routing of the next one.
        session = new ParentSession(getApplicationContext());
        // getParentDetails returns a HashMap; a key that is not in it reads back as null through
        // get, and that null flows into the fields below.
        HashMap<String, String> get = session.getParentDetails();

        session = new ParentSession(getApplicationContext());
        User_Type = get.get("pusertype");
        Parent_Id = get.get("puserid");
        Parent_FName = get.get("pfname");
        Parent_LName = get.get("plname");
        Parent_Type = get.get("ptype");
        Parent_R = get.get("prepresentative");
        // Parent_Name goes into the parent web link as the Parent_Name query value.
        Parent_Name = Parent_FName+" "+Parent_LName;

        // The StudentDetails store, read through getStudentDetails1, supplies the sd-prefixed
        // values copied below; a missing key leaves the matching field null.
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

        // StudentSession is a store separate from StudentDetails, with its own s-prefixed keys;
        // its values get the 1 suffix so the two sets stay apart.
        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> get3 = session2.getStudentDetails();

        // stype decides, in the Teacherincharge Teamhouses branch, whether the student link is
        // posted.
        stype = get3.get("susertype");
        Student_FName = get3.get("sname");
        Student_LName = get3.get("slname");

        // Built like Parent_Name and used as Std_Name in the student web link.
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

        // Management details are read last. Of these, only manageusertype influences which screen
        // a notification opens.
        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> get5 = session4.getManagementDetails();

        // musertype ends up null if the store has no manageusertype entry; the equals calls in
        // sendNotification are made on this value.
        musertype = get5.get("manageusertype");
        musername = get5.get("managefname");
        muserid = get5.get("manageuserid");

        // Stays false unless the data path reaches sendNotification and it returns; that is what
        // lets the notification-payload block below act as a fallback.
        boolean sent = false;
        // Data payloads arrive as string key/value pairs; an empty map skips straight to the
        // notification check.
        if (remoteMessage.getData().size() > 0) {
            // Set before parsing, so a data message that then fails to parse still leaves type as
            // json until the fallback block, if it runs, overwrites it with message.
            type = "json";
            Log.d(TAG, "Message Data:" + remoteMessage.getData());

        try {
                // The FCM data map holds only strings, so each getString below returns the sent
                // text unchanged.
                Map<String, String> params = remoteMessage.getData();
                // JSONObject(Map) wraps the data map so that a missing key can be detected through
                // getString's exception.
                JSONObject json = new JSONObject(params);
                // getString throws JSONException when a key is absent, so all ten keys, From_Date
                // included, must be present. The fields are assigned one by one, so a failure
                // part-way leaves the earlier ones updated and the rest holding older values.
                // Example: a payload without Div_Id updates fcmmessage through fcmCls_Id, then
                // throws, and Div_Id, Std_Id and Parent_Id keep what was there before.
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
                // Reached only after all ten keys parsed, so the routed notification uses ids from
                // this one payload.
                sendNotification();
                // Set after sendNotification returns. An exception other than JSONException thrown
                // inside it, such as NumberFormatException from SetAlarmForEvent, is not caught
                // here and ends the method.
                sent = true;

        } catch (JSONException e) {
        }
        }

        // A message carrying both a data payload and a notification is handled once, through its
        // data payload. The notification path runs only when no data notification was raised,
        // with type "message" and with the body as fcmmessage.
        if (!sent && remoteMessage.getNotification() != null) {
            // The notification-only path marks type as message, which the Remark and News branches
            // forward.
            type = "message";
            Log.d(TAG, "Message Body:" + remoteMessage.getNotification().getBody());
            // Only fcmmessage and type change on this path. fcmEvent_Name and the id fields keep
            // whatever an earlier data message in this instance set, or null on a fresh instance,
            // and sendNotification routes by those values. With fcmEvent_Name null, the message
            // lands in the final Alerts branch.
            fcmmessage = remoteMessage.getNotification().getBody();
            // The notification payload's body becomes both the content text and the ticker of the
            // post.
            sendNotification();
        }
    }

    // Builds and posts a notification that opens the screen matching the event name;
    // when no session is logged in, it opens the login page instead.
    @SuppressLint("WrongConstant")
    private void sendNotification() {
        // All three of these stores must report logged in. If any one of them is false, the final
        // else posts a notification that opens LoginPage with no extras. ManagementSession takes
        // no part in this check.
        if (session.isLoggedIn() && session1.isLoggedIn() && session2.isLoggedIn()) {
            // here we will check the Event Name and take action accordingly.
            if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Attendance")) {
                // Attendance: opens the Attendance screen with the payload's class, division and
                // student ids, uses a fixed badge of 1 instead of the shared counter, and
                // schedules no alarm.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                // if name of action is attendance wee check for the class id, division id, student id and open new activity.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Android 8.0 (API 26) and later need a channel for every notification, so this
                // side creates one and uses the channel-aware builder. The else side uses the
                // older builder and sets priority on the notification itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    // getNotificationChannel returns null until the channel exists, so the channel
                    // is created on the first post after install and skipped after that. Calling
                    // createNotificationChannel again would not change an existing channel's
                    // importance or vibration anyway.
                    if (notificationChannel == null) {
                        // IMPORTANCE_HIGH lets the system show the post as a heads-up banner with
                        // sound; on these versions the channel's importance, not setPriority,
                        // decides that.
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        // The values alternate off and on in milliseconds, starting with a delay:
                        // wait 100, vibrate 200, pause 300, vibrate 400, pause 500, vibrate 400,
                        // pause 300, vibrate 200, pause 400. All nine together last 2.8 seconds.
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // The channel id ties the post to the channel above. On Android 8.0+ the
                    // channel's sound, vibration and importance take precedence over the builder's
                    // setVibrate and setDefaults.
                    builder = new NotificationCompat.Builder(this, id);
                    // An explicit intent naming an activity class of this app; the system starts
                    // it when the notification is tapped.
                    Intent notificationIntent = new Intent(this, Attendance.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    // Class, division and student ids come from the payload, not from the saved
                    // student. On the notification-only path they are whatever the previous data
                    // message left.
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    // SINGLE_TOP hands the intent to an Attendance instance already at the top of
                    // its task instead of stacking another; CLEAR_TOP finishes any activities
                    // above an existing instance so that it comes to the front.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The system treats two PendingIntents as the same when their Intents match on
                    // action, data, component and categories. Extras and flags are not compared.
                    // Each notification passes the id it is posted under as its request code, so
                    // each keeps its own PendingIntent and opens with its own extras.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // FLAG_UPDATE_CURRENT on the PendingIntent above means that if one with this
                    // request code and an equal intent still exists, its extras are replaced by
                    // these. setAutoCancel removes the post when it is tapped, and DEFAULT_ALL
                    // asks for the default sound, vibration and lights.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setNumber(1)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    // Before 8.0 there are no channels, so this builder takes only the context.
                    // This constructor is deprecated in newer support libraries but keeps working
                    // on these versions.
                    builder = new NotificationCompat.Builder(this);

                    // Same target and extras as the 8.0+ side; only the builder and the
                    // PendingIntent flag differ.
                    Intent notificationIntent = new Intent(this, Attendance.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Flag 0: if a PendingIntent with this request code and an equal intent
                    // already exists, that one is returned as it is, with its old extras. The
                    // rising request code gives each post its own code while the process runs.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    // setPriority(PRIORITY_HIGH) does on these versions what channel importance
                    // does on 8.0+: it lets the post appear as a heads-up banner.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(1)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                // build() captures the builder's settings into a Notification object before the
                // counter moves.
                Notification notification = builder.build();
                // The increment comes after the PendingIntent used NOTIFICATION_ID + 1. Moving it
                // above those calls would make the request code one higher than the posted id, so
                // the two would no longer be equal.
                NOTIFICATION_ID++;
                // A new id adds a separate post instead of updating an earlier one, so several
                // attendance messages stay visible side by side.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Receipts")) {
                // Receipts: opens FeeReceipts with the same three payload ids and the same fixed
                // badge of 1 as Attendance, and schedules no alarm.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel check repeats in every branch; whichever branch posts first after
                // install creates the channel for all of them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // Only the target class differs from the Attendance branch; the bundle keys
                    // are the same.
                    Intent notificationIntent = new Intent(this, FeeReceipts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The request code follows NOTIFICATION_ID, so two Receipts posts in a row
                    // hold separate PendingIntents, each keeping its own ids.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Badge fixed at 1, as in Attendance; numMessages stays as it was.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setNumber(1)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);

                    Intent notificationIntent = new Intent(this, FeeReceipts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Flag 0 on versions before 8.0, matching the other pre-8.0 paths.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(1)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // Counter and post id move together here as in every other branch.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Birthday")) {
                // Birthday: opens BirthdayInbox with the three payload ids and a fixed badge of 1.
                // This branch posts only; it makes no call to SetAlarmForEvent.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // BirthdayInbox receives the same key set as Attendance and Receipts.
                    Intent notificationIntent = new Intent(this, BirthdayInbox.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code NOTIFICATION_ID + 1 again keeps this PendingIntent apart from
                    // earlier ones.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Birthday, like Attendance and Receipts, leaves the shared badge counter
                    // untouched.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setNumber(1)
                            .setContentIntent(resultPendingIntent)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);

                    Intent notificationIntent = new Intent(this, BirthdayInbox.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Pre-8.0 PendingIntent with flag 0, built exactly as in the branches above.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(1)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // After this post the counter stands one higher, ready for the next message.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("WordsWorth")) {
                // WordsWorth: opens the WordsWorth screen with the payload ids. From here on, the
                // branches read the badge from the shared counter. Example: after two earlier
                // counted posts in this instance, this one shows 3.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // Target class has the same name as the event text.
                    Intent notificationIntent = new Intent(this, WordsWorth.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // The pre-increment sets numMessages to n+1 before setNumber reads it. Only
                    // one of the two version paths runs, so each post adds exactly one to the
                    // counter.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setNumber(++numMessages)
                            .setContentIntent(resultPendingIntent)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    // Pre-8.0 path; the counter also rises here, once.
                    builder = new NotificationCompat.Builder(this);

                    Intent notificationIntent = new Intent(this, WordsWorth.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    // Vibration, priority and badge match the 8.0+ side except that priority is
                    // set only on this side.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // Posted under the freshly incremented id.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("WorthyWords")) {
                // WorthyWords is an event name separate from WordsWorth and has its own screen.
                // equalsIgnoreCase compares the whole text, so neither name catches the other.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // WorthyWords target class; extras match the WordsWorth branch.
                    Intent notificationIntent = new Intent(this, WorthyWords.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // On 8.0+ the three-value vibration pattern set here gives way to the
                    // channel's nine-value pattern.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);

                    Intent notificationIntent = new Intent(this, WorthyWords.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // One post per message, as in the branches above.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Update Sheet")) {
                // there are three user types,  as Management , Admin , and Parent, lets distinguish them
                if (musertype.equals("Management")) {
                    // Update Sheet with a Management login: opens MgmtUpdateSheet with the
                    // payload's class, division and parent id. No student id is passed and no
                    // alarm is set.
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String parentid = fcmParentid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Management and Admin both target MgmtUpdateSheet with identical extras;
                        // they sit in separate blocks only because of the user-type test.
                        Intent notificationIntent = new Intent(this, MgmtUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        // The parent id takes the place of the student id used by the student-side
                        // screens.
                        bundle.putString("key_parentid", parentid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setNumber(++numMessages)
                                .setContentIntent(resultPendingIntent)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, MgmtUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_parentid", parentid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setNumber(++numMessages)
                                .setContentIntent(resultPendingIntent)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    // One post for the management login; the other user-type blocks are skipped.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else if (musertype.equals("Admin")) {
                    // Admin login: same screen, extras and badge handling as the Management block
                    // above.
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String parentid = fcmParentid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Identical intent to the Management block.
                        Intent notificationIntent = new Intent(this, MgmtUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_parentid", parentid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, MgmtUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_parentid", parentid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                    // Any other value of musertype, such as a parent or student login, opens
                    // TodayUpdateSheet with the student id instead of the parent id.
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String stdid = fcmStdid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // TodayUpdateSheet is the student/parent counterpart of MgmtUpdateSheet.
                        Intent notificationIntent = new Intent(this, TodayUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        // The student id is sent here where the management blocks sent the parent
                        // id.
                        bundle.putString("key_stdid", stdid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, TodayUpdateSheet.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    // Single post for this user type.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Classwork")) {

                // Classwork first hands its event to SetAlarmForEvent, which sets a reminder for
                // 20:15 on the day before To_Date if that date is still ahead, then posts a
                // notification opening TodayClasswork. Because the alarm call comes first, an
                // exception in it, such as from an Event_Id that is not a whole number, ends the
                // method before anything is posted.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                // The ids are read after the alarm call; SetAlarmForEvent receives only the event
                // id, details, end date and name.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // TodayClasswork receives the three payload ids.
                    Intent notificationIntent = new Intent(this, TodayClasswork.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Counted badge; a Classwork post right after a WordsWorth post shows one more
                    // than it.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, TodayClasswork.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // The reminder set above and this post are independent; tapping or dismissing the
                // post leaves the alarm scheduled.
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Homework")) {

                // Homework: sets a reminder for 20:20 the evening before To_Date, then posts a
                // notification opening TodayHomework with the three payload ids.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // TodayHomework gets the same bundle keys as TodayClasswork.
                    Intent notificationIntent = new Intent(this, TodayHomework.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Counted badge and auto-cancel on tap, as in the other counted branches.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, TodayHomework.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Worksheet")) {

                // Worksheet: sets a reminder for 20:30 the evening before To_Date, then opens
                // StudiesWorksheet. Each event name has its own minute, so different kinds of
                // reminders for the same evening fire five minutes apart.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // StudiesWorksheet target with the three payload ids.
                    Intent notificationIntent = new Intent(this, StudiesWorksheet.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    // Same builder settings as the other counted branches on 8.0+.
                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, StudiesWorksheet.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Project")) {

                // Project: sets a reminder for 20:25 the evening before To_Date, then opens
                // StudiesProject.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // StudiesProject target with the three payload ids.
                    Intent notificationIntent = new Intent(this, StudiesProject.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, StudiesProject.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Vacationwork")) {

                // Vacationwork: sets a reminder for 20:35 the evening before To_Date, then opens
                // StudiesVacation.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // StudiesVacation target with the three payload ids.
                    Intent notificationIntent = new Intent(this, StudiesVacation.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, StudiesVacation.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Board Circulars")) {
                // there are three user types,  as Management , Admin , and Parent, lets distinguish them
                if (musertype.equals("Management")) {
                    // Board Circulars with a Management login: opens ManagementCirculars with only
                    // key_notification and circular type B. No class, division or student ids are
                    // passed, and no alarm is set.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // The management circular screen is opened without payload ids.
                        Intent notificationIntent = new Intent(this, ManagementCirculars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        // B selects the board list on the management circular screen; School
                        // Circulars sends S to the same screen.
                        bundle.putString("key_citculartype", "B");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, ManagementCirculars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_citculartype", "B");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    // Every login other than Management, Admin included, takes this path: a
                    // reminder for 20:05 on the day before To_Date if that date is still ahead,
                    // then a post opening Circulars with the payload ids.
                    SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String stdid = fcmStdid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Circulars is the non-management circular screen.
                        Intent notificationIntent = new Intent(this, Circulars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        // Board Circulars and School Circulars both open Circulars and differ only
                        // in this value, "B" here and "S" there.
                        bundle.putString("key_citculartype", "B");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, Circulars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        // Pre-8.0 side sends the same B value.
                        bundle.putString("key_citculartype", "B");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("School Circulars")) {
                // there are three user types,  as Management , Admin , and Parent, lets distinguish them
                if (musertype.equals("Management")) {
                    // School Circulars with a Management login: same layout as Board Circulars but
                    // with type S, opening ManagementCirculars without ids.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        Intent notificationIntent = new Intent(this, ManagementCirculars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        // S marks school circulars for the management screen.
                        bundle.putString("key_citculartype", "S");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, ManagementCirculars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_citculartype", "S");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    // Other logins: a reminder for 20:00 the evening before To_Date, then
                    // Circulars with S; board circular reminders fire five minutes later.
                    SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String stdid = fcmStdid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Circulars again, here with S.
                        Intent notificationIntent = new Intent(this, Circulars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        // Only this value tells Circulars which list to show.
                        bundle.putString("key_citculartype", "S");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, Circulars.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        bundle.putString("key_citculartype", "S");
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

            }
            else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Management")) {

                // The Management event name opens ManagementAlerts for any login type; unlike
                // Dummy Alert, it does not look at musertype. Parent, class and division ids come
                // from the payload.
                String parentid = fcmParentid;
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // ManagementAlerts target.
                    Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    // Parent id first; no student id is sent.
                    bundle.putString("key_parentid", parentid);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_parentid", parentid);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Dummy Alert")) {
                // there are three user types,  as Management , Admin , and Parent, lets distinguish them
                if (musertype.equals("Management")) {
                    // Dummy Alert with a Management login: opens ManagementAlerts with parent,
                    // class and division ids, and sets no alarm.
                    String parentid = fcmParentid;
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Same screen as the Management event branch.
                        Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_parentid", parentid);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_parentid", parentid);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else if (musertype.equals("Admin")) {
                    // Admin login: same screen and extras as the Management block.
                    String parentid = fcmParentid;
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_parentid", parentid);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, ManagementAlerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_parentid", parentid);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    // Every other login opens Alerts with the student id, the same screen and
                    // extras as the final fallback, reached here by name.
                    String clsid = fcmCls_Id;
                    String divid = fcmDiv_Id;
                    String stdid = fcmStdid;
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // Alerts target with the three payload ids.
                        Intent notificationIntent = new Intent(this, Alerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        Intent notificationIntent = new Intent(this, Alerts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_notification", Pagename);
                        bundle.putString("key_clsid", clsid);
                        bundle.putString("key_divid", divid);
                        bundle.putString("key_stdid", stdid);
                        notificationIntent.putExtras(bundle);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Remark")) {

                // Remark: sets a reminder for 20:10 on the day before To_Date, then opens
                // InteractTodayRemark.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // InteractTodayRemark target.
                    Intent notificationIntent = new Intent(this, InteractTodayRemark.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Carries the type field, json or message, not a circular letter.
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, InteractTodayRemark.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Pre-8.0 side forwards the same type value.
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("News Images")) {

                // News Images, News Videos and News Article all open NewsMainPage with identical
                // extras, type under key_citculartype included; nothing in the intent tells the
                // screen which of the three arrived.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // NewsMainPage target, shared by the three News names.
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // type is json or message here as well.
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("News Videos")) {

                // News Videos: same intent as News Images.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("News Article")) {

                // News Article: the third name for the same NewsMainPage intent.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, NewsMainPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_citculartype", type);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("TestExam TimeTable")) {

                // TestExam TimeTable: opens StudyExamTTHome with the three payload ids; no alarm.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // StudyExamTTHome target.
                    Intent notificationIntent = new Intent(this, StudyExamTTHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, StudyExamTTHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Classnotes")) {

                // Classnotes, written as one word. Class Notes with a space would not match and
                // would fall through to Alerts. Opens ClassNotes with the three payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // ClassNotes target.
                    Intent notificationIntent = new Intent(this, ClassNotes.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, ClassNotes.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Syllabus/Portion")) {

                // The slash belongs to the name that must match; Syllabus on its own would reach
                // the Alerts branch. Opens SyllabusHome without key_syllabustype, unlike Paper
                // Pattern and Practice Questions.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // SyllabusHome target.
                    Intent notificationIntent = new Intent(this, SyllabusHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, SyllabusHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Paper Pattern")) {

                // Paper Pattern: opens PaperPatternHome with the three payload ids and the event
                // name under key_syllabustype.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, PaperPatternHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // The value is the event name itself; Practice Questions does the same with
                    // its own name.
                    bundle.putString("key_syllabustype", "Paper Pattern");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, PaperPatternHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Pre-8.0 side sends the same value.
                    bundle.putString("key_syllabustype", "Paper Pattern");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Practice Questions")) {

                // Practice Questions: opens PracticeQuestionHome with the payload ids and its name
                // under key_syllabustype.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, PracticeQuestionHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Same key as Paper Pattern, with this branch's own name as the value.
                    bundle.putString("key_syllabustype", "Practice Questions");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, PracticeQuestionHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_syllabustype", "Practice Questions");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Mock Tests")) {

                // Mock Tests, plural, opens the MockTest screen from the student UI package with
                // the three payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // MockTest target.
                    Intent notificationIntent = new Intent(this, MockTest.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, MockTest.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("TestExam Result")) {

                // TestExam Result: opens ResultsMyMarksHome with the three payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // ResultsMyMarksHome target.
                    Intent notificationIntent = new Intent(this, ResultsMyMarksHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, ResultsMyMarksHome.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Fill A Survey")) {

                // Fill A Survey: opens InteractFillASurvey with the three payload ids; the spaces
                // are part of the matched name.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // InteractFillASurvey target.
                    Intent notificationIntent = new Intent(this, InteractFillASurvey.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, InteractFillASurvey.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("WhatsNew-Images")) {

                // WhatsNew-Images, with its hyphen, matched ignoring case; opens WhatsNew.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // WhatsNew target.
                    Intent notificationIntent = new Intent(this, WhatsNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, WhatsNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("WhatsNew-Video")) {

                // Singular Video: WhatsNew-Videos would not match and would reach Alerts. Opens
                // VideoWhatsNew.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // VideoWhatsNew target.
                    Intent notificationIntent = new Intent(this, VideoWhatsNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, VideoWhatsNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Good Manners")) {

                // Good Manners: no alarm, and the three payload ids go along with the type letter.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, FunGoodManners.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Good Manners and Good Habits open the same FunGoodManners screen. This
                    // value, "M" here and "H" in the Good Habits branch, is the only extra that
                    // differs.
                    bundle.putString("key_funtype", "M");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, FunGoodManners.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Pre-8.0 side sends the same letter M.
                    bundle.putString("key_funtype", "M");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Good Habits")) {

                // Good Habits: the same FunGoodManners screen as Good Manners.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, FunGoodManners.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // H selects the habits content.
                    bundle.putString("key_funtype", "H");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, FunGoodManners.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_funtype", "H");
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("WordSyllabus")) {

                // WordSyllabus: sets the latest reminder of the evening, 20:40 on the day before
                // To_Date, then opens SpellBee.
                SetAlarmForEvent(fcmEvent_Id, fcmDetails, fcmTo_Date, fcmEvent_Name);
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // SpellBee target; the screen name differs from the event name.
                    Intent notificationIntent = new Intent(this, SpellBee.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, SpellBee.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Communion")) {

                // Communion and the four parent-inbox branches after it send the parent id next to
                // the student id. Communion opens InteractCommunion.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    Intent notificationIntent = new Intent(this, InteractCommunion.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    // Parent id added after the three usual ids.
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, InteractCommunion.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("FeedBackReply")) {

                // FeedBackReply: opens PReceivedFeedback from the parent UI package with all four
                // payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // PReceivedFeedback target.
                    Intent notificationIntent = new Intent(this, PReceivedFeedback.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, PReceivedFeedback.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("MessageInbox")) {

                // MessageInbox: opens PReceivedMsg with all four payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // PReceivedMsg target.
                    Intent notificationIntent = new Intent(this, PReceivedMsg.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, PReceivedMsg.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("LeaveAppReply")) {

                // LeaveAppReply: opens ViewLeaveApplication with all four payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // ViewLeaveApplication target.
                    Intent notificationIntent = new Intent(this, ViewLeaveApplication.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, ViewLeaveApplication.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("PTAInbox")) {

                // PTAInbox: opens PPTANormalChannelInbox with all four payload ids.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // PPTANormalChannelInbox target.
                    Intent notificationIntent = new Intent(this, PPTANormalChannelInbox.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, PPTANormalChannelInbox.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    bundle.putString("key_parentid", parentid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                notificationManager.notify(NOTIFICATION_ID, notification);

            } else if (fcmEvent_Name != null && fcmEvent_Name.equalsIgnoreCase("Teacherincharge Teamhouses")) {

                // Two independent checks follow, not an if/else. A Parent login posts the parent
                // link and a Student login posts the student link; when both types are saved, both
                // notifications are posted, each with its own id. Example: with the counter at 5,
                // the parent post uses 6 and the student post 7. When neither matches, nothing is
                // posted.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                String parentid = fcmParentid;

                // User_Type is compared case-sensitively with Parent.
                if (!User_Type.equals("") && User_Type.equals("Parent")) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // The parent link mixes saved values such as Parent_Id, Parent_Name and
                        // HouseTeam with the payload's Std_Id, Cls_Id and Div_Id.
                        String url = "https://portal.example/PagesParentApp/Activities_TeacherInCharge_TeamHouses.aspx?Parent_Id=" + Parent_Id + "&Parent_Name=" + Parent_Name + "&GRNo=" + GRNo + "&Roll_No=" + Roll_No + "&Std_Id=" + stdid + "&Std_M_Id=" + Std_M_Id + "&Std_F_Id=" + Std_F_Id + "&Std_Cls_Id=" + clsid + "&Std_Div_Id=" + divid + "&Std_Tch_Id=" + Std_Tch_Id + "&Parent_Type=" + Parent_Type + "&Parent_R=" + Parent_R + "&HouseTeam=" + HouseTeam;
                        // ACTION_VIEW with a web URI and no named component: the system picks an
                        // app that handles the link, typically a browser, instead of an activity
                        // of this app. No bundle is attached.
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The task flags affect only an activity already in the task that handles
                        // this view intent.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        // Same link as on the 8.0+ side.
                        String url = "https://portal.example/PagesParentApp/Activities_TeacherInCharge_TeamHouses.aspx?Parent_Id=" + Parent_Id + "&Parent_Name=" + Parent_Name + "&GRNo=" + GRNo + "&Roll_No=" + Roll_No + "&Std_Id=" + stdid + "&Std_M_Id=" + Std_M_Id + "&Std_F_Id=" + Std_F_Id + "&Std_Cls_Id=" + clsid + "&Std_Div_Id=" + divid + "&Std_Tch_Id=" + Std_Tch_Id + "&Parent_Type=" + Parent_Type + "&Parent_R=" + Parent_R + "&HouseTeam=" + HouseTeam;
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    // The parent post is made before the student check, so the parent link takes
                    // the lower id when both are posted.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

                // Runs even after the parent block has posted.
                if (!stype.equals("") && stype.equals("Student")) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null)
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Configure the notification channel.
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                        if (notificationChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            notificationChannel = new NotificationChannel(id, title, importance);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        builder = new NotificationCompat.Builder(this, id);
                        // The student link uses only the StudentSession fields with the 1 suffix
                        // and Student_Name; no payload id goes into it.
                        String url = "https://portal.example/PagesStudentApp/Activities_TeacherInCharge_TeamHouses.aspx?Std_Id=" + Std_Id1 + "&RollNo=" + Roll_No1 + "&GRNo=" + GRNo1 + "&Std_Name=" + Student_Name + "&Std_M_Id=" + Std_M_Id1 + "&Std_F_Id=" + Std_F_Id1 + "&Std_Cls_Id=" + Std_Cls_Id1 + "&Std_Div_Id=" + Std_Div_Id1 + "&Std_Tch_Id=" + Std_Tch_Id1 + "&Is_Student_CR=" + Student_R + "&HouseTeam=" + HouseTeam1;
                        // As with the parent link, the tap opens the URI in whatever app handles
                        // it.
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{1000, 1000, 1000});
                    } else {
                        builder = new NotificationCompat.Builder(this);
                        // Pre-8.0 side builds the same student link.
                        String url = "https://portal.example/PagesStudentApp/Activities_TeacherInCharge_TeamHouses.aspx?Std_Id=" + Std_Id1 + "&RollNo=" + Roll_No1 + "&GRNo=" + GRNo1 + "&Std_Name=" + Student_Name + "&Std_M_Id=" + Std_M_Id1 + "&Std_F_Id=" + Std_F_Id1 + "&Std_Cls_Id=" + Std_Cls_Id1 + "&Std_Div_Id=" + Std_Div_Id1 + "&Std_Tch_Id=" + Std_Tch_Id1 + "&Is_Student_CR=" + Student_R + "&HouseTeam=" + HouseTeam1;
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                                0);

                        builder
                                .setContentTitle("Maple Grove Academy")
                                .setSmallIcon(R.mipmap.logo512) // required
                                .setContentText(fcmmessage)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setNumber(++numMessages)
                                .setTicker(fcmmessage)
                                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                                .setPriority(Notification.PRIORITY_HIGH);
                    }
                    Notification notification = builder.build();
                    NOTIFICATION_ID++;
                    // Second post for this message when both login types matched.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }

            } else {
                // Any other event name, or a null one, opens Alerts with the three payload ids.
                // Example: an event named Exam lands here, and so does the notification-only path
                // on a fresh instance, where fcmEvent_Name is still null.
                String clsid = fcmCls_Id;
                String divid = fcmDiv_Id;
                String stdid = fcmStdid;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null)
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        notificationChannel = new NotificationChannel(id, title, importance);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder = new NotificationCompat.Builder(this, id);
                    // Alerts target, the same screen Dummy Alert uses for non-management logins.
                    Intent notificationIntent = new Intent(this, Alerts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{1000, 1000, 1000});
                } else {
                    builder = new NotificationCompat.Builder(this);
                    Intent notificationIntent = new Intent(this, Alerts.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_notification", Pagename);
                    bundle.putString("key_clsid", clsid);
                    bundle.putString("key_divid", divid);
                    bundle.putString("key_stdid", stdid);
                    notificationIntent.putExtras(bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                            0);

                    builder
                            .setContentTitle("Maple Grove Academy")
                            .setSmallIcon(R.mipmap.logo512) // required
                            .setContentText(fcmmessage)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setNumber(++numMessages)
                            .setTicker(fcmmessage)
                            .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                            .setPriority(Notification.PRIORITY_HIGH);
                }
                Notification notification = builder.build();
                NOTIFICATION_ID++;
                // The fallback schedules no alarm, whatever To_Date holds.
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } else {
            // Reached when any of the three stores reports logged out. The post opens LoginPage,
            // drops every payload id and uses a fixed badge of 1.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null)
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Configure the notification channel.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                if (notificationChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                    notificationChannel = new NotificationChannel(id, title, importance);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                builder = new NotificationCompat.Builder(this, id);
                // LoginPage target without a bundle.
                Intent notificationIntent = new Intent(this, LoginPage.class);
                // Same task flags as the routed branches.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // No extras, so FLAG_UPDATE_CURRENT has nothing to replace; the request code still
                // rises with the counter.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                builder
                        .setContentTitle("Maple Grove Academy")
                        .setSmallIcon(R.mipmap.logo512) // required
                        .setContentText(fcmmessage)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                        .setNumber(1)
                        .setTicker(fcmmessage)
                        .setVibrate(new long[]{1000, 1000, 1000});
            } else {
                builder = new NotificationCompat.Builder(this);
                Intent notificationIntent = new Intent(this, LoginPage.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1 /* Request code: the id notify gives it below */, notificationIntent,
                        0);

                // Pre-8.0 login post: priority high, fixed badge.
                builder
                        .setContentTitle("Maple Grove Academy")
                        .setSmallIcon(R.mipmap.logo512) // required
                        .setContentText(fcmmessage)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                        .setNumber(1)
                        .setTicker(fcmmessage)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(Notification.PRIORITY_HIGH);
            }
            Notification notification = builder.build();
            NOTIFICATION_ID++;
            // Posted even for event names that would otherwise schedule alarms; this path never
            // calls SetAlarmForEvent.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Schedules a one-shot broadcast to ReceiverClass for the named event, at a fixed hour and
     * minute on the calendar day before Date_To. The four arguments are copied as extras, and
     * event_Id doubles as the request code, so it must be whole-number text and each id has a
     * single alarm slot. Names without a branch below return without scheduling.
     */
    private void SetAlarmForEvent(String event_Id, String Details, String Date_To, String Event_Name) {
        // These formatters use the default locale and time zone and parse leniently, so parts out
        // of range roll over: day 31 of month 02 parses into early March. Each call creates its
        // own formatters, so none is shared between threads.
        SimpleDateFormat EventDateformatter = new SimpleDateFormat("dd/MM/yyyy");
        // The day, month and year formatters turn a parsed Date back into its parts as text.
        SimpleDateFormat Eventdaysdf = new SimpleDateFormat("dd");
        SimpleDateFormat Eventmonthsdf = new SimpleDateFormat("MM");
        SimpleDateFormat Eventyearsdf = new SimpleDateFormat("yyyy");
        // Birthday: uses this year with the day and month of Date_To, at 18:00, and does not check
        // that the time is still ahead. Example: a Date_To with day 10 and month 06 from any year
        // gives an alarm at 18:00 on the 9th of June this year.
        if (Event_Name.equalsIgnoreCase("Birthday")) {
            String dateYear = "";
            // The year comes from the current date, so the year written in Date_To is ignored.
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                // If parsing fails, the stack trace is printed and d stays null; the check below
                // then returns without setting an alarm.
                d = EventDateformatter.parse(Date_To);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Returning here skips every step after it, including the alarm manager call.
            if (d == null) {
                return;
            }
            // Example: a Date_To with day 15 and month 08 gives DateDay 15 and dateMonth 08, so
            // Day 14 and Month 7, which Calendar reads as August.
            String DateDay = Eventdaysdf.format(d);
            String dateMonth = Eventmonthsdf.format(d);
            Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
            Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
            // getInstance starts from the current moment. Only month, year, date, hour, minute and
            // second are overwritten, so the current millisecond stays in the alarm time.
            Calendar cal = Calendar.getInstance();
            // Calendar is lenient, so a Day of 0 rolls back to the last day of the previous month.
            // Example: day 01 of month 03 gives Day 0 and Month 2, which resolves to the last day
            // of February, the 28th or 29th depending on the year.
            cal.set(Calendar.MONTH, Month);
            cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
            cal.set(Calendar.DATE, Day);
            // Birthday alarms use 18:00, earlier than the 20:00 to 20:40 slots of the other names.
            cal.set(Calendar.HOUR_OF_DAY, 18);
            // 00 is an octal literal with the value 0; a leading zero in front of 8 or 9 would not
            // compile.
            cal.set(Calendar.MINUTE, 00);
            cal.set(Calendar.SECOND, 00);
            // The resolved wall-clock time in epoch milliseconds, which RTC_WAKEUP expects.
            long alarmTime = cal.getTimeInMillis();
            // An explicit broadcast to ReceiverClass in this app, carrying the four values as
            // string extras under Details, Event_Id, Event_Name and Date_To.
            Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
            intent_E.putExtra("Details", Details);
            intent_E.putExtra("Event_Id", event_Id);
            intent_E.putExtra("Event_Name", Event_Name);
            intent_E.putExtra("Date_To", Date_To);
            //set the alarm
            PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

            // The broadcast PendingIntent above uses Integer.parseInt(event_Id) as its request
            // code. A later call for the same id gets the same PendingIntent, FLAG_UPDATE_CURRENT
            // swaps in the new extras, and set() replaces the earlier alarm. Two event names that
            // share an id also share that one alarm.
            AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP follows wall-clock time and wakes the device. From Android 4.4 on, set()
            // is inexact, so delivery may come somewhat after alarmTime. A time already in the
            // past is delivered right away.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
        } else if (Event_Name.equalsIgnoreCase("School Circulars")) {
            // School Circulars: unlike Birthday, it takes the year from Date_To and sets an alarm
            // only while Date_To is still ahead, for 20:00 the evening before.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                // Parsing and the split into day, month and year share one try block. On a failure
                // Day and Month stay 0 and d stays null, so the check below skips scheduling.
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                // Replaces the current year set above, so a Date_To in the coming January
                // schedules in the coming year.
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // d is midnight at the start of Date_To. A Date_To of today fails this test and gets
            // no alarm; a Date_To of tomorrow passes and aims at 20:00 today. If it is already
            // past 20:00, that time is in the past and the alarm is delivered at once.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // School circular reminders use 20:00, the first of the evening slots.
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 00);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();
                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Alarm for this event id, replacing any earlier one with the same id.
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Board Circulars")) {
            // Board Circulars: the same rules as School Circulars, five minutes later at 20:05.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The same future-date test as for school circulars.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                // With the leading zero this is an octal literal; 05 still means five minutes.
                cal.set(Calendar.MINUTE, 05);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();
                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Remark")) {
            // Remark: the same future-date rule, with the alarm at 20:10 on the day before
            // Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a Date_To with day 20 and month 11 of this year, received earlier that
            // month, passes the test and schedules the 19th at 20:10.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                // Ten minutes past, between the board circular and classwork slots.
                cal.set(Calendar.MINUTE, 10);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();
                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Classwork")) {
            // Classwork: the alarm is at 20:15 on the day before Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A Date_To that cannot be parsed leaves d null, and no alarm follows.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                // DATE is set after MONTH and YEAR, but Calendar resolves the fields together when
                // the time is read, so the order of these three calls does not change the result.
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 15);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();
                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Homework")) {
            // Homework: the alarm is at 20:20 on the day before Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a Date_To with day 01 and month 01 of next year gives Day 0, Month 0 and
            // that year; Calendar resolves day 0 of January to the 31st of December of the year
            // before, at 20:20.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 20);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();


                // The extras repeat the raw arguments, so ReceiverClass gets Date_To as text, not
                // the computed alarm day.
                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Project")) {
            // Project: the alarm is at 20:25 on the day before Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same check: Date_To must parse and lie after the current moment.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 25);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();


                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Worksheet")) {
            // Worksheet: the alarm is at 20:30 on the day before Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only Date_To counts; the payload's From_Date plays no part in any alarm.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 30);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();


                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }
        } else if (Event_Name.equalsIgnoreCase("Vacationwork")) {
            // Vacationwork: the alarm is at 20:35 on the day before Date_To.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same rule as the other evening slots: a past or unparsable Date_To sets nothing.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 35);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();


                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }
        } else if (Event_Name.equalsIgnoreCase("WordSyllabus")) {
            // WordSyllabus: the alarm is at 20:40 on the day before Date_To, the last of the
            // evening slots.
            String dateYear = "";
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                d = EventDateformatter.parse(Date_To);
                String DateDay = Eventdaysdf.format(d);
                String dateMonth = Eventmonthsdf.format(d);
                Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
                Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
                dateYear = Eventyearsdf.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a Date_To with day 05 and month 04, still ahead this year, schedules the
            // 4th of April at 20:40.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 40);
                cal.set(Calendar.SECOND, 00);
                long alarmTime = cal.getTimeInMillis();


                Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
                intent_E.putExtra("Details", Details);
                intent_E.putExtra("Event_Id", event_Id);
                intent_E.putExtra("Event_Name", Event_Name);
                intent_E.putExtra("Date_To", Date_To);
                //set the alarm
                PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                // No branch follows this one, so a name outside the ten handled here returns
                // without an alarm.
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }
        }
    }

}
