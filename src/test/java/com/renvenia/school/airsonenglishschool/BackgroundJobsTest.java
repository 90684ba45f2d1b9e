/*
 * Drives the app's background work through Robolectric the way the system would start it. Push
 * messages are delivered by resolving the manifest's service for the messaging action, reminders
 * by firing the alarm that message handling scheduled, and SMS by broadcasting hand-built PDUs.
 * Each test logs in a role with the inherited helpers (login, launch, awaitStarted, idleUntil,
 * server), then checks the posted notification, where tapping it leads, and what the server
 * recorded. Notifications are read back through MyFirebaseMessagingService.NOTIFICATION_ID, so a
 * check on the latest notification has to come right after the message that posted it.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementCirculars;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background jobs, each started as Android starts it: push messages through the manifest's
 * messaging service, reminders by the alarm the app set, the SMS broadcast, the start service; and
 * the alert settings and downloads from the screens that open them.
 */
public class BackgroundJobsTest extends AppTest {

    /**
     * Every helper goes through this one application, so the package manager, notification and
     * alarm shadows they read are shared within a test.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the service the manifest declares for the action, with the intent the system sends. */
    @SuppressWarnings("unchecked")
    private static void startService(String action, Bundle extras) throws Exception {
        // setPackage limits resolution to this app's own services, so another installed package's
        // handler for the same action cannot match.
        Intent intent = new Intent(action).setPackage(app().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        List<ResolveInfo> found = app().getPackageManager().queryIntentServices(intent, 0);
        // Exactly one match is required: if the manifest declared none, or two services for the
        // action, the test stops here rather than starting an arbitrary one.
        assertEquals(1, found.size());
        // The class is loaded from the name the manifest gives, so the test exercises whatever the
        // manifest points at, not a class the test picks.
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name);
        // Flags 0 and start id 1 make this look like the first start right after create.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** A push message's data as the school's server sends it, for one student. */
    private static Bundle message(String event, String dateTo) {
        // From_Date is always today and To_Date is the caller's date; Std_Id 501 and Parent_Id 101
        // are the ids the tests later find in tap intents and stored reminders.
        Bundle b = new Bundle();
        b.putString("message", "New " + event);
        b.putString("Event_Id", "71");
        b.putString("Details", "Maths");
        b.putString("From_Date", day(0));
        b.putString("To_Date", dateTo);
        b.putString("Event_Name", event);
        b.putString("Cls_Id", "5");
        b.putString("Div_Id", "51");
        b.putString("Std_Id", "501");
        b.putString("Parent_Id", "101");
        return b;
    }

    /**
     * Calendar.add rolls over month and year ends, so day(3) near the end of a month still gives a
     * real date in the next month, in the dd/MM/yyyy form the messages use.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Application.NOTIFICATION_SERVICE);
    }

    /** The latest notification: the app numbers them from one shared counter. */
    private static Notification latest() {
        // Reading the counter after a post gives that post's id; earlier notifications stay
        // retrievable under their own ids.
        return shadowOf(notifications()).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
    }

    /** What tapping the notification opens. */
    private static Intent tap(Notification n) {
        // The saved intent is what the PendingIntent would start, so no tap is actually performed.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The rows the server replacement holds in the table. */
    private static List<Map<String, String>> stored(String table) {
        return server.rows(table);
    }

    @Test
    public void pushMessagesOpenTheScreenOfTheirEventForEachRole() throws Exception {
        // A parent session is needed: with nobody logged in the same message opens the login
        // instead.
        login("Parent", "9000000001", "1111");
        String due = day(3);
        startService("com.google.firebase.MESSAGING_EVENT", message("Homework", due));
        Intent open = tap(latest());
        assertEquals(TodayHomework.class.getName(), open.getComponent().getClassName());
        assertEquals("Notification", open.getStringExtra("key_notification"));
        assertEquals("501", open.getStringExtra("key_stdid"));
        assertEquals("New Homework", latest().extras.getString(Notification.EXTRA_TEXT));
        // The homework's reminder: 20:20 on the day before it is due, to ReceiverClass.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Application.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The alarm's PendingIntent carries the reminder intent, which holds the due date under
        // Date_To.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReceiverClass.class.getName(), reminder.getComponent().getClassName());
        assertEquals(due, reminder.getStringExtra("Date_To"));
        // The due date is day(3), so the day before is day(2); the alarm must fall on that day at
        // exactly 20:20.
        assertEquals(day(2) + " 20:20", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(alarm.triggerAtTime));
        // A second child's homework leaves the first notification opening with its own child.
        int first = MyFirebaseMessagingService.NOTIFICATION_ID;
        Bundle second = message("Homework", due);
        // Only the student id differs, so two different key_stdid values show that each
        // notification kept its own PendingIntent and the second did not overwrite the first one's
        // extras.
        second.putString("Std_Id", "502");
        startService("com.google.firebase.MESSAGING_EVENT", second);
        assertEquals("502", tap(latest()).getStringExtra("key_stdid"));
        assertEquals("501", tap(shadowOf(notifications()).getNotification(first)).getStringExtra("key_stdid"));
        // A message with a notification part beside its data posts one notification.
        Map<String, String> data = new HashMap<>();
        for (String key : second.keySet()) {
            data.put(key, second.getString(key));
        }
        // The count is taken first so the check proves exactly one new notification, not one for
        // the data and one for the notification part.
        int posted = shadowOf(notifications()).size();
        // The message is handed straight to onMessageReceived rather than sent as an intent, since
        // this RemoteMessage is built with a notification part.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data, "New Homework"));
        assertEquals(posted + 1, shadowOf(notifications()).size());
        logout();

        // Management gets Board Circulars routed to ManagementCirculars with circular type "B".
        login("Management", "9000000007", "7777");
        startService("com.google.firebase.MESSAGING_EVENT", message("Board Circulars", due));
        open = tap(latest());
        assertEquals(ManagementCirculars.class.getName(), open.getComponent().getClassName());
        assertEquals("B", open.getStringExtra("key_citculartype"));
        logout();

        // The student's page URL carries Std_Id=503, the logged-in student's id, although the
        // message says 501, so the link is built from the session rather than the message.
        login("Student", "9000000003", "3333");
        startService("com.google.firebase.MESSAGING_EVENT", message("Teacherincharge Teamhouses", due));
        open = tap(latest());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The URL is passed as the failure message so a mismatch shows the whole link.
        assertTrue(open.getDataString(), open.getDataString().contains("PagesStudentApp/Activities_TeacherInCharge_TeamHouses.aspx?Std_Id=503&"));
    }

    @Test
    public void unknownEventOpensAlertsAndAMessageWithNobodyLoggedInOpensTheLogin() throws Exception {
        login("Student", "9000000003", "3333");
        // An event name with no screen of its own falls back to Alerts, which still carries the
        // message's student id 501.
        startService("com.google.firebase.MESSAGING_EVENT", message("Sports Day", day(3)));
        assertEquals(Alerts.class.getName(), tap(latest()).getComponent().getClassName());
        assertEquals("501", tap(latest()).getStringExtra("key_stdid"));

        // After logout the same Homework message opens LoginPage and schedules no alarm, so
        // reminders are only set for a logged-in user.
        logout();
        startService("com.google.firebase.MESSAGING_EVENT", message("Homework", day(3)));
        assertEquals(LoginPage.class.getName(), tap(latest()).getComponent().getClassName());
        assertEquals(null, shadowOf((AlarmManager) app().getSystemService(Application.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void reminderFiresByItsAlarmIsReportedToTheServerAndOpensTheParentsHome() throws Exception {
        login("Parent", "9000000001", "1111");
        String due = day(3);
        startService("com.google.firebase.MESSAGING_EVENT", message("Homework", due));
        int pushed = MyFirebaseMessagingService.NOTIFICATION_ID;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Application.ALARM_SERVICE));
        // Firing the alarm sends its broadcast to ReceiverClass; idling the main looper lets the
        // receiver run before anything is checked.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The reminder text is built from Details ("Maths") and the due date.
        String text = "REMINDER:Maths Subject Home Work Submission date is " + due + ". Also visible in your Event Calendar.";
        assertEquals(text, latest().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ParentChildHome.class.getName(), tap(latest()).getComponent().getClassName());
        // The original push notification is still shown under its own id, so the reminder is
        // posted under a new id beside it.
        assertEquals("New Homework", shadowOf(notifications()).getNotification(pushed).extras.getString(Notification.EXTRA_TEXT));
        // The report to the server finishes in the background, so the test waits until exactly one
        // reminder row exists.
        idleUntil(() -> stored("reminders").size() == 1);
        assertEquals("101", stored("reminders").get(0).get("Parent_Id"));
        assertEquals(text, stored("reminders").get(0).get("Message"));
    }

    /** The device has Google Play services and the Play Store, signed as the library checks them. */
    private static void installPlayServices() throws Exception {
        // A static array field of this class is read by reflection, and getBytes on its first
        // element gives the certificate bytes that both packages are signed with below.
        Field certs = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
        certs.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzd$zza").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            // Each package is given the library's own required version code, so a version
            // comparison finds it current.
            p.versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            p.signatures = new Signature[]{google};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            shadowOf(app().getPackageManager()).installPackage(p);
        }
    }

    @Test
    public void homeRegistersTheDeviceAndTheTokenServiceHandlesANewToken() throws Exception {
        installPlayServices();
        // Launching the parent's home is what triggers registration; the row arrives
        // asynchronously, hence the wait.
        launch(login("Parent", "9000000001", "1111"));
        idleUntil(() -> !stored("regids").isEmpty());
        Map<String, String> reg = stored("regids").get(0);
        assertEquals("101", reg.get("User_Id"));
        // The stored RegId must equal the current instance-id token, not a value made up by the
        // app.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), reg.get("RegId"));
        assertEquals("Android", reg.get("Device_Type"));

        // The token-refresh event carries no extras, hence null.
        startService("com.google.firebase.INSTANCE_ID_EVENT", null);
        // The service logs under this tag when it handles a refreshed token; only the first log
        // entry is checked.
        assertEquals("Refreshed token: received", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }

    /** A parent picks the first child and opens Set App Alerts from the home's drawer. */
    private static SetAppAlerts alertSettings() throws Exception {
        // The path is children home, then the first child's detail button, then that child's home
        // and its drawer item; each step's started intent is launched by hand.
        ParentChildHome children = launch(login("Parent", "9000000001", "1111"));
        ViewPager pager = children.findViewById(R.id.pager);
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.btn_viewdetail).performClick();
        NewHomePage home = launch(awaitStarted(children));
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer listener is called directly with the menu item, which skips opening the
        // drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.action_appalert));
        return launch(awaitStarted(home));
    }

    /** Opens the list behind the button and waits for its rows. */
    private static ListView alertList(SetAppAlerts settings, int button, int rows) throws Exception {
        // rows is the count the server returns for that list, such as 3 for event alerts and 2 for
        // activity alerts; waiting for it ensures the adapter has the server's data and not an
        // empty first state.
        click(settings, button);
        Activity screen = launch(awaitStarted(settings));
        ListView list = screen.findViewById(R.id.listofalerts);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(ListView list, int i, View reused) {
        // Passing a previous row as reused mimics ListView recycling; null makes a fresh row.
        return list.getAdapter().getView(i, reused, list);
    }

    private static Switch toggle(View row) {
        return row.findViewById(R.id.toggle_button);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.settings_text1)).getText().toString();
    }

    @Test
    public void alertSwitchesShowTheServersStateAndSaveAChange() throws Exception {
        SetAppAlerts settings = alertSettings();
        // Event alerts come back as Holiday (on), TestExam TimeTable (off) and Birthday (on).
        ListView events = alertList(settings, R.id.eventalert, 3);
        assertEquals("Holiday", name(row(events, 0, null)));
        assertTrue(toggle(row(events, 0, null)).isChecked());
        assertFalse(toggle(row(events, 1, null)).isChecked());
        // Clicking Holiday's switch sends the change; the success toast marks that the server
        // accepted it.
        toggle(row(events, 0, null)).performClick();
        awaitToast("Success"); // after the home's own toast

        // Reopening the list reloads from the server, so Holiday now being off shows the change
        // was saved, not just shown.
        events = alertList(settings, R.id.eventalert, 3);
        assertFalse(toggle(row(events, 0, null)).isChecked());
        assertEquals("Sports", name(row(alertList(settings, R.id.activityalert, 2), 0, null)));
        ListView daily = alertList(settings, R.id.dailyalert, 3);
        assertEquals("Classwork", name(row(daily, 1, null)));
        assertTrue(toggle(row(daily, 0, null)).isChecked());
        assertFalse(toggle(row(daily, 1, null)).isChecked());
    }

    @Test
    public void aReusedRowShowsItsOwnStateAndSendsNothing() throws Exception {
        // Recycling binds one row's switch to another item's state; this must neither show stale
        // state nor fire the old item's change handler.
        ListView events = alertList(alertSettings(), R.id.eventalert, 3);
        // Holiday's row (on) reused for TestExam TimeTable (off).
        assertFalse(toggle(row(events, 1, row(events, 0, null))).isChecked());
        // TestExam's row (off) reused for Birthday (on): TestExam's switch must not send anything.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertTrue(toggle(row(events, 2, row(events, 1, null))).isChecked());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** An SMS as the network delivers it: one GSM PDU from the sender, with the text. */
    private static Intent sms(String sender, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // stringToGsm7BitPacked puts the septet count in byte 0, so the address below writes only
        // the packed bytes after it, and its length field counts semi-octets, twice that byte
        // count.
        byte[] from = GsmAlphabet.stringToGsm7BitPacked(sender);
        pdu.write(new byte[]{0, 4, (byte) ((from.length - 1) * 2), (byte) 0xD0}); // no SMSC, SMS-DELIVER, alphanumeric sender
        pdu.write(from, 1, from.length - 1);
        pdu.write(new byte[]{0, 0, 0x52, 0x10, 0x10, 0, 0, 0, 0}); // GSM 7-bit text, time stamp
        // Here the count byte is kept, since it serves as the user-data length.
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
        // The "3gpp" format tells the platform to parse the PDUs as GSM messages.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void otpSmsFromTheSchoolFillsTheSignUpScreen() throws Exception {
        // Forgot password leads to the sign-up screen, and generating an OTP there opens
        // GeneratePassword, whose OTP field the receiver fills.
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        click(page, R.id.tv_forgotpasswd);
        Login signup = launch(awaitStarted(page));
        select(signup.findViewById(R.id.spn_usertype), "Parent");
        type(signup, R.id.edt_login_mobile, "9000000001");
        click(signup, R.id.btn_generateotp);
        GeneratePassword passwords = launch(awaitStarted(signup));
        EditText otp = passwords.findViewById(R.id.edt_otp);

        Intent school = sms("AD-OKICSE", "4821");
        // The manifest's receiver for SMS_RECEIVED must be SmsBroadcastReceiver; this is checked
        // before anything is sent.
        assertEquals(SmsBroadcastReceiver.class, shadowOf(app()).getReceiversForIntent(school).get(0).getClass());
        // Neither a different sender nor the school's name without its prefix fills the field,
        // which stays empty.
        app().sendBroadcast(sms("AD-BANKSM", "1234"));
        app().sendBroadcast(sms("OKICSE", "5678"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", otp.getText().toString());
        app().sendBroadcast(school);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4821", otp.getText().toString());
    }

    @Test
    public void theLauncherStartsTheBackgroundServiceWhichAsksToBeKept() throws Exception {
        // Merely creating the launcher screen starts the service.
        Robolectric.buildActivity(LoginPage.class).setup();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AndroidStartServiceOnBoot.class.getName(), started.getComponent().getClassName());
        // The started intent must resolve to a service declared in the manifest, not only name the
        // class.
        assertEquals(AndroidStartServiceOnBoot.class.getName(), app().getPackageManager().resolveService(started, 0).serviceInfo.name);
        Service service = Robolectric.buildService(AndroidStartServiceOnBoot.class, started).create().get();
        // START_STICKY asks the system to recreate the service if it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
    }

    @Test
    public void birthdayPictureIsSavedUnderTheSchoolsFolderAndShared() throws Exception {
        login("Parent", "9000000001", "1111");
        startService("com.google.firebase.MESSAGING_EVENT", message("Birthday", day(0)));
        // A Birthday message opens BirthdayInbox, whose two wishes come from the server.
        BirthdayInbox inbox = launch(tap(latest()));
        ListView wishes = inbox.findViewById(R.id.lst_bday_inbox);
        idleUntil(() -> wishes.getAdapter() != null && wishes.getCount() == 2);
        row(wishes, 0, null).findViewById(R.id.img_attachment).performClick();
        Downloadfiles screen = launch(awaitStarted(inbox));
        ImageView picture = screen.findViewById(R.id.iv_image);
        idleUntil(() -> picture.getDrawable() != null);
        // The server's 2x2 picture.
        assertEquals(2, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // Storage write permission is granted before the share item is clicked, so saving does not
        // stop for a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(screen).clickMenuItem(R.id.sharetowhatsapp);

        assertEquals("Saved to Example School folder on sdcard", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must be saved in the folder named by the toast.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Example School").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a FileProvider content URI under the external_files path, with the
        // folder's space encoded as %20.
        assertEquals("content://" + app().getString(R.string.file_provider_authority) + "/external_files/Example%20School/" + saved[0].getName(),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void attachmentIsSavedUnderCampusFiles() throws Exception {
        // The download runs on its own, so the test polls until the file exists; it keeps the
        // URL's last segment as the file name.
        new DownloadAttachment().execute(server.url() + "files/birthday-cake.jpg");
        File saved = new File(Environment.getExternalStorageDirectory(), "Campus Files/birthday-cake.jpg");
        idleUntil(saved::exists);
        assertTrue(saved.length() > 0);
    }

    @Test
    public void receiptFromAReceiptsMessageIsDownloadedUnderItsFolderAndViewed() throws Exception {
        login("Parent", "9000000001", "1111");
        startService("com.google.firebase.MESSAGING_EVENT", message("Receipts", day(0)));
        FeeReceipts receipts = launch(tap(latest()));
        ListView list = receipts.findViewById(R.id.lst_feereceipts);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View term1 = row(list, 0, null);
        assertEquals("Term 1", ((TextView) term1.findViewById(R.id.tv_fee_receipt_type)).getText().toString());

        // The toast shows right away while the file fills later, so the wait is on a non-zero
        // length rather than on existence.
        term1.findViewById(R.id.imgbtn_receipt_download).performClick();
        assertEquals("Downloading...Saved in Guardian Fee Receipts folder", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "Guardian Fee Receipts/receipt501-term1.pdf");
        idleUntil(() -> saved.length() > 0);
        // The saved bytes must be the server's receipt for student 501, term 1, not an error page.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("%PDF-1.4\n% Fee receipt 501, term 1"));

        term1.findViewById(R.id.tv_receipt_view).performClick();
        Intent view = shadowOf(receipts).getNextStartedActivity();
        assertEquals(WebviewForPDF.class.getName(), view.getComponent().getClassName());
        // Viewing does not use the saved copy: WebviewForPDF gets the server's path under
        // files/Ack/.
        assertEquals(server.url() + "files/Ack/receipt501-term1.pdf", view.getStringExtra("pdfpath"));
    }
}
