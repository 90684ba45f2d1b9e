/*
 * Turns a reminder broadcast into a server record and a high-priority device notification.
 * onReceive loads parent and student session values into fields. It builds the message text from
 * the "Event_Name" extra together with "Details" and "Date_To". It hands the text and the parent
 * id to sendreminder, which posts them asynchronously and records an analytics event when the
 * server reports success. Without waiting for that request, onReceive then creates the
 * notification channel if it does not exist on API 26+, and posts a notification whose tap opens
 * ParentChildHome.
 */
package com.renvenia.school.airsonenglishschool;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvenia.school.airsonenglishschool.api.SendRemindeApi;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReceiverClass extends BroadcastReceiver {
    /**
     * id is the notification channel id and title is the channel's visible name; the channel is
     * created once under this id and reused on every later broadcast.
     */
    String id = "abc";
    String title = "Greenfield Academy";
    NotificationCompat.Builder builder;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    String User_Type,Parent_Id,Parent_FName,Parent_LName,Parent_Name,Parent_Type,Parent_R;
    String Student_Name,Student_FName,Student_LName;
    String GRNo,Roll_No,Std_Id,Std_M_Id,Std_F_Id,Std_Cls_Id, Std_Div_Id,ClassName,DivName,Std_Tch_Id,Student_R,HouseTeam;
    String stype,GRNo1,Roll_No1,Std_Id1,Std_M_Id1,Std_F_Id1,Std_Cls_Id1,Std_Div_Id1,Std_Tch_Id1,HouseTeam1;
    NotificationManager nm;
    Date dateinformat;

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Despite its name, this is the notification's title text.
        String str_date = "Greenfield Academy";
        String strReminder="";
        String strMsgToBeShow = "";
        // Details is placed inside most messages, and Date_To is used by the submission-type
        // events and by Remark.
        String str_reminderdetails=intent.getStringExtra("Details");
        intent.getStringExtra("Event_Id");
        String Date_To=intent.getStringExtra("Date_To");

        // Session Class Object
        session = new ParentSession(context);

        // Get Parent Details
        HashMap<String, String> parent = session.getParentDetails();
        session = new ParentSession(context);
        User_Type = parent.get("pusertype");
        Parent_Id = parent.get("puserid");
        Parent_FName = parent.get("pfname");
        Parent_LName = parent.get("plname");
        Parent_Type = parent.get("ptype");
        Parent_R =parent.get("prepresentative");
        Parent_Name = Parent_FName+" "+Parent_LName;

        session1 = new StudentDetails(context);
        HashMap<String, String> std = session1.getStudentDetails1();
        Std_Id = std.get("sduserid");
        GRNo = std.get("sdgrno");
        Roll_No = std.get("sdrollno");
        Std_M_Id = std.get("sdmid");
        Std_F_Id = std.get("sdfid");
        Std_Cls_Id = std.get("sdcid");
        Std_Div_Id = std.get("sddiv");
        Std_Tch_Id = std.get("sdtch_id");
        HouseTeam = std.get("house");

        //Student Side
        session2 = new StudentSession(context);
        HashMap<String, String> student = session2.getStudentDetails();
        stype = student.get("susertype");
        Student_FName = student.get("sname");
        Student_LName = student.get("slname");
        Student_Name = Student_FName+" "+Student_LName;
        GRNo1 = student.get("sgrno");
        Roll_No1 = student.get("srollno");
        Std_Id1 = student.get("suserid");
        Std_M_Id1 = student.get("smid");
        Std_F_Id1 = student.get("sfid");
        Std_Cls_Id1 = student.get("scid");
        Std_Div_Id1 = student.get("sdiv");
        Std_Tch_Id1 = student.get("stch_id");
        Student_R = student.get("srepresentative");
        HouseTeam1 = student.get("house");


        // Event names are matched ignoring case, so "homework" also selects the Homework text. A
        // name matching no branch leaves the message empty, yet the server call and the
        // notification below still run.
        if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Birthday")){
            strReminder = "Remember to go to birthdays under Study menu TOMORROW TO send a birthday wish to ";
            strMsgToBeShow = strReminder+str_reminderdetails;
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Holiday")){
            strReminder = "REMINDER: There is a Holiday tomorrow due to ";
            strMsgToBeShow = strReminder+str_reminderdetails+". Check under Info -> Holidays. Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Homework")){
            strReminder = "REMINDER:";
            // For example, Details "Maths" gives "REMINDER:Maths Subject Home Work Submission date
            // is <Date_To>. Also visible in your Event Calendar."; no space follows the colon.
            strMsgToBeShow = strReminder+str_reminderdetails+" Subject Home Work Submission date is "+Date_To+". Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Worksheet")){
            strReminder = "REMINDER:";
            strMsgToBeShow = strReminder+str_reminderdetails+" Subject Worksheet Submission date is "+Date_To+". Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Classwork")){
            strReminder = "REMINDER:";
            strMsgToBeShow = strReminder+str_reminderdetails+" Subject Classwork Submission date is "+Date_To+". Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Project")){
            strReminder = "REMINDER:";
            strMsgToBeShow = strReminder+str_reminderdetails+" Subject Project Submission date is "+Date_To+". Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Vacationwork")){
            strReminder = "REMINDER:";
            strMsgToBeShow = strReminder+str_reminderdetails+" Subject Vacation Work Submission date is "+Date_To+". Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Board Circulars")){
            strReminder = "REMINDER: A Circular regarding ";
            strMsgToBeShow = strReminder+str_reminderdetails+" was updated under Info -> Circulars -> Board Circulars Menu. Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("School Circulars")){
            strReminder = "REMINDER: A Circular regarding ";
            strMsgToBeShow = strReminder+str_reminderdetails+" was updated under Info -> Circulars -> School Circulars Menu. Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("TestExam TimeTable")){
            strReminder="Wishing your child ALL THE BEST for the ";
            strMsgToBeShow = strReminder+str_reminderdetails+" Test. For more info, check Test/Exam Timetable under Studies Menu. Also visible in your Event Calendar.";
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("WordSyllabus")){
            // The only message that uses neither Details nor Date_To.
            strReminder = "REMINDER: Has your child learnt this week's new words from WordSyllabus under Interact Menu?";
            strMsgToBeShow = strReminder;
        }
        else if(intent.getStringExtra("Event_Name").equalsIgnoreCase("Remark")){
            strReminder = "REMINDER: Remark Received by your child on ";
            // The only message that puts Date_To before the details.
            strMsgToBeShow = strReminder + Date_To +" regarding "+ str_reminderdetails + ".";
        }
        // The request always carries the parent id from the parent session, even on the student
        // side, and runs asynchronously, so the notification below does not wait for it.
        sendreminder(Parent_Id,strMsgToBeShow,context);

        //Notification
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // From API 26 a channel is required, and the channel's importance and vibration settings
        // govern how the notification alerts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Channel settings are fixed once the channel exists, so this block only takes effect
            // the first time the channel is created.
            if (nm.getNotificationChannel(id) == null) {
                NotificationChannel nc = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_HIGH);
                nc.enableVibration(true);
                nc.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
                nm.createNotificationChannel(nc);
            }
            builder = new NotificationCompat.Builder(context, id);
            Intent intent2 = new Intent(context, ParentChildHome.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing ParentChildHome to the front instead of
            // stacking a new copy.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses one
            // PendingIntent, refreshed with this same target.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(str_date)
                    .setSmallIcon(R.mipmap.logo512)
                    .setContentText(strMsgToBeShow)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(strMsgToBeShow)
                    .setVibrate(new long[]{1000, 1000, 1000});

        } else {
            // Below API 26 there are no channels, so the vibration pattern and high priority are
            // set on the notification itself.
            builder = new NotificationCompat.Builder(context);
            Intent intent2 = new Intent(context, ParentChildHome.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);
            builder.setContentTitle(str_date)
                    .setSmallIcon(R.mipmap.logo512)
                    .setContentText(strMsgToBeShow)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(strMsgToBeShow)
                    .setVibrate(new long[]{100,200,300,400,500,400,300,200,400})
                    .setPriority(Notification.PRIORITY_HIGH);
        }
        Notification n = builder.build();
        // The id counter is shared with MyFirebaseMessagingService; taking the next one keeps the
        // message the reminder is about on show beside it.
        nm.notify(++MyFirebaseMessagingService.NOTIFICATION_ID, n);
    }

    /**
     * Posts the parent id and the message text. Only a parsed body whose success field trims to
     * "1" sends an analytics event with the parent id as category, the message as action and
     * "Reminder" as label.
     */
    private void sendreminder(String Parent_Id, final String str_reminderdetails, final Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendRemindeApi settingService = retrofit.create(SendRemindeApi.class);
        Call<Register> call = settingService.authenticate(Parent_Id, str_reminderdetails);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register setting = response.body();
                // With no body nothing is recorded; the notification has already been posted
                // regardless.
                if (setting == null) {
                    return;
                }

                String strSucess = setting.success;

                // Any value other than "1", including "0", sends no event.
                if (strSucess.trim().equals("1")){
                    GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) context.getApplicationContext();
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(ReceiverClass.this.Parent_Id)
                            .setAction(str_reminderdetails)
                            .setLabel("Reminder")
                            .build());
                }else if(strSucess.trim().equals("0")){
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                // Failures are only logged, and the catch stops an exception raised while logging,
                // such as one from a throwable with a null message, from escaping the callback.
                try {
                    Log.d("Error", t.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
