package com.renvenia.school.airsonenglishschool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Messaging service that also turns an incoming event into a local alarm through SetAlarmForEvent.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Schedules one wake-up broadcast to ReceiverClass for the evening before Date_To, which must
     * be in dd/MM/yyyy form. Each Event_Name gets a fixed time of day. Names are matched ignoring
     * case, and any other name schedules nothing. A null Event_Name throws before any branch is
     * chosen.
     */
    private void SetAlarmForEvent(String event_Id, String Details, String Date_To, String Event_Name) {
        // The formatters are created on each call and never shared, because SimpleDateFormat keeps
        // mutable state while parsing and formatting.
        SimpleDateFormat EventDateformatter = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat Eventdaysdf = new SimpleDateFormat("dd");
        SimpleDateFormat Eventmonthsdf = new SimpleDateFormat("MM");
        SimpleDateFormat Eventyearsdf = new SimpleDateFormat("yyyy");
        if (Event_Name.equalsIgnoreCase("Birthday")) {
            String dateYear = "";
            // A birthday takes the current year, not the year in Date_To. So 15/08/2010 is
            // scheduled for 14 August of this year at 18:00. Unlike the other types, this date is
            // never compared with now.
            dateYear = Eventyearsdf.format(new Date());
            Date d = null;
            int Day = 0, Month = 0;
            try {
                // SimpleDateFormat parses leniently by default, so an out-of-range day rolls over.
                // For example, 31/04/2025 becomes 1 May 2025. The dd and MM formatting below then
                // yields the rolled values, 01 and 05. On a ParseException the trace is printed
                // and d stays null.
                d = EventDateformatter.parse(Date_To);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An unparseable birthday date schedules nothing.
            if (d == null) {
                return;
            }
            String DateDay = Eventdaysdf.format(d);
            String dateMonth = Eventmonthsdf.format(d);
            Day = Integer.parseInt(DateDay) - 1;//alarm goes off on the day before the event
            Month = Integer.parseInt(dateMonth) - 1;//Calendar months are zero-based
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, Month);
            cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
            // Calendar is lenient by default, so a Day of 0 rolls back to the last day of the
            // previous month. For 01/03 the alarm lands on 28 or 29 February; for 01/01 it lands
            // on 31 December of the previous year.
            cal.set(Calendar.DATE, Day);
            // Birthdays fire at 18:00. Every other type has its own slot from 20:00 to 20:40, five
            // minutes apart, in the order of the branches below. Only hour, minute and second are
            // set, so milliseconds keep the value taken from Calendar.getInstance().
            cal.set(Calendar.HOUR_OF_DAY, 18);
            cal.set(Calendar.MINUTE, 00);
            cal.set(Calendar.SECOND, 00);
            long alarmTime = cal.getTimeInMillis();
            // The PendingIntent below is keyed by this intent's target class plus the request code
            // Integer.parseInt(event_Id); extras do not count toward that match. Two events with
            // the same numeric id share one PendingIntent, even if their types differ.
            // FLAG_UPDATE_CURRENT then swaps in the later extras, and AlarmManager.set replaces
            // the earlier alarm. A non-numeric event_Id throws NumberFormatException at that
            // parse.
            Intent intent_E = new Intent(getApplicationContext(), ReceiverClass.class);
            intent_E.putExtra("Details", Details);
            intent_E.putExtra("Event_Id", event_Id);
            intent_E.putExtra("Event_Name", Event_Name);
            // These four keys are the only data the receiver gets. Date_To is passed as the
            // original string, not as the computed alarm day.
            intent_E.putExtra("Date_To", Date_To);
            //set the alarm
            PendingIntent alarmIntent__E = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(event_Id), intent_E, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP reads alarmTime as wall-clock milliseconds and wakes the device when it
            // fires. The calendar and the formatters all use the default time zone, so 18:00 means
            // local time.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
        } else if (Event_Name.equalsIgnoreCase("School Circulars")) {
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
            // d is midnight at the start of Date_To, so an item dated today or earlier is never
            // scheduled. Only dates from tomorrow on get an alarm. Here the year comes from
            // Date_To, which replaces the current year set above. If parsing failed, d is still
            // null and nothing is scheduled.
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // School Circulars slot, 20:00 on the day before.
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
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }

        } else if (Event_Name.equalsIgnoreCase("Board Circulars")) {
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Board Circulars slot, 20:05 on the day before.
                cal.set(Calendar.HOUR_OF_DAY, 20);
                // 05 and 00 are octal int literals that equal 5 and 0. Writing 08 or 09 in this
                // style would not compile.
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Remark slot, 20:10 on the day before.
                cal.set(Calendar.HOUR_OF_DAY, 20);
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Classwork slot, 20:15 on the day before.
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Homework slot, 20:20 on the day before.
                cal.set(Calendar.HOUR_OF_DAY, 20);
                cal.set(Calendar.MINUTE, 20);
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

        } else if (Event_Name.equalsIgnoreCase("Project")) {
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Project slot, 20:25 on the day before.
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Worksheet slot, 20:30 on the day before.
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // Vacationwork slot, 20:35 on the day before.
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
            if (d != null && d.after(new Date())) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Month);
                cal.set(Calendar.YEAR, Integer.parseInt(dateYear));
                cal.set(Calendar.DATE, Day);
                // WordSyllabus slot, 20:40 on the day before.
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
                alarmMgr.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent__E);
            }
        }
    }

}
