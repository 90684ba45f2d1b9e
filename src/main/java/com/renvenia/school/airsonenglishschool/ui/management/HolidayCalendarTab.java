/*
 * Shows a month calendar of holidays for the student whose id comes from the session, with a list
 * below that fills with the holiday names of a tapped day. onCreateView wires the views and calls
 * loadEvents, which either fetches holidays from the school server through GetDataMonth or,
 * offline, reads this student's stored rows through getOflineData. Both paths split each
 * "MM/dd/yyyy" date into a 0-based month, the day minus one and the year, and pass them to
 * addEvents, which rebuilds the date on the shared currentCalender and adds one colored event. A
 * server response that carries holidays also replaces the stored rows, so a later offline open
 * shows the last fetched list.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.HolidayApi;
import com.renvenia.school.airsonenglishschool.pojo.HolidayPojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HolidayCalendarTab extends Fragment {

    private static final String TAG = "HolidayList";
    private CompactCalendarView holidaycalendar_view;
    private ActionBar toolbar;
    /**
     * Shared by addEvents and logEventsByMonth; each use starts with setTime(new Date()), so
     * nothing left over from an earlier call affects the next date.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * Shared by the slide and animation buttons. It starts false, so the first press of either
     * button hides the calendar, and because each press flips it the two buttons alternate with
     * each other.
     */
    private boolean shouldShow = false;
    /**
     * Holidays from the last server response; set to an empty list when the body or its holiday
     * array is missing.
     */
    private ArrayList<HolidayPojo> data;
    private ArrayList<HolidayPojo> oflineListData;
    StudentIdSession idSession;
    String stud_id;
    ConnectionDetector cd;
    /**
     * Read once in onCreateView, so a later loadEvents call from the locale button uses the
     * connection state from view creation, not the current one.
     */
    Boolean isInternetPresent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_holiday_calendar_tab, container, false);
        // Backs the list adapter; onDayClick replaces its contents with the event data of the
        // tapped day.
        final List holidaylist = new ArrayList();
        final ListView listview = (ListView) view.findViewById(R.id.holiday_listview);
        final Button prevButton = (Button) view.findViewById(R.id.prev_button);
        final Button nextButton = (Button) view.findViewById(R.id.next_button);
        final Button slideButton = (Button) view.findViewById(R.id.slide_calendar);
        final Button showAnimationButton = (Button) view.findViewById(R.id.show_with_animation_calendar);
        final Button localeButton = (Button) view.findViewById(R.id.set_locale);
        final Button removeButton = (Button) view.findViewById(R.id.remove_all_events);
        idSession = new StudentIdSession(getActivity().getApplicationContext());
        HashMap<String, String> user = idSession.getStudentId();
        // This id is the key under which holiday rows are read in getOflineData and written in
        // GetDataMonth.
        stud_id = user.get("sduserid");

        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();




        final ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, holidaylist);
        listview.setAdapter(adapter);

        holidaycalendar_view = (CompactCalendarView) view.findViewById(R.id.holidaycalendar_view);

        holidaycalendar_view.setCurrentDayBackgroundColor(getResources().getColor(R.color.blue));
        holidaycalendar_view.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.dark_red));

        // Offline, the events are added before this call returns; online, they appear only when
        // the request completes.
        loadEvents(holidaycalendar_view);

        holidaycalendar_view.invalidate();

        // Only logs. Online, Retrofit runs the response callback on the main thread after this
        // method returns, so this log cannot include fetched events yet.
        logEventsByMonth(holidaycalendar_view);

        // set title on calendar scroll
        toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        // The title starts at the month on screen; onMonthScroll keeps it in step as the user
        // pages.
        toolbar.setTitle(dateFormatForMonth.format(holidaycalendar_view.getFirstDayOfCurrentMonth()));


        holidaycalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Returns the events whose time falls on the tapped day; addEvents sets every
                // event to midnight so it matches this lookup.
                List<Event> events = holidaycalendar_view.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                // When there are no events, the list keeps whatever the previous tap put in it.
                if(events!=null) {
                    Log.d(TAG, events.toString());
                    holidaylist.clear();
                    for(Event e : events){
                        // The data is the holiday name given to the Event in getEvents; the
                        // ArrayAdapter shows its string form.
                        holidaylist.add(e.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                toolbar.setTitle(dateFormatForMonth.format(firstDayOfNewMonth));
            }


        });


        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holidaycalendar_view.showPreviousMonth();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holidaycalendar_view.showNextMonth();

            }
        });

        slideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both visibility buttons share shouldShow, so pressing one after the other shows
                // or hides in turn regardless of which was used.
                if (shouldShow) {
                    holidaycalendar_view.showCalendar();
                } else {
                    holidaycalendar_view.hideCalendar();
                }
                shouldShow = !shouldShow;
            }
        });

        showAnimationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldShow) {
                    holidaycalendar_view.showCalendarWithAnimation();
                } else {
                    holidaycalendar_view.hideCalendarWithAnimation();
                }
                shouldShow = !shouldShow;
            }
        });

        localeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the locale changes to France with three-letter day names; the device time
                // zone is kept.
                holidaycalendar_view.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                holidaycalendar_view.setUseThreeLetterAbbreviation(true);
                // Events are loaded again under the new locale. Online, this fetches again.
                loadEvents(holidaycalendar_view);
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the view only; the stored rows stay, and the events return the next time
                // loadEvents runs.
                holidaycalendar_view.removeAllEvents();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume sets the title and the shown date back to today's month, replacing any month
        // the user had scrolled to before the pause.
        toolbar.setTitle(dateFormatForMonth.format(new Date()));
        holidaycalendar_view.setCurrentDate(new Date());


    }

    /**
     * Chooses the online or offline source from isInternetPresent; both end in addEvents calls on
     * the given view.
     */
    private void loadEvents(CompactCalendarView calendarView) {

            if (isInternetPresent) {

                // This student's cached rows are replaced only when the request returns holidays,
                // so a failed request keeps the earlier cache.
                GetDataMonth();
            }
            else {
                // Offline path: draws the rows stored for this student.
                oflineListData = getOflineData();
                // With nothing stored the user only gets a toast and the calendar stays empty.
                if (oflineListData != null && oflineListData.size() > 0) {
                    for (int i = 0; i < oflineListData.size(); i++) {
                        String mHoliday_Date = oflineListData.get(i).getHld_Date();
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat format2 = new SimpleDateFormat("dd");
                        Date date = null;
                        String month = "";
                        String year = "";
                        String date_str = "";
                        try {
                            // Month, day and year come from the parsed date as zero-padded
                            // strings.
                            date = format1.parse(mHoliday_Date);

                            month = (String) DateFormat.format("MM", date);
                            date_str = (String) DateFormat.format("dd", date);
                            year = (String) DateFormat.format("yyyy", date);
                            Log.e("month", month);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int sample_date = Integer.parseInt(date_str);
                        // One is subtracted because addEvents starts from day 1 and adds this many
                        // days. Example: "12/25/2023" gives month "12", day "25", so date_new is
                        // 24 and day 1 plus 24 is the 25th.
                        int date_new = sample_date - 1;

                        String holiday_name = oflineListData.get(i).getDay_Description();
                        // Maps "01" to "12" onto Calendar month indices 0 to 11; a month string
                        // outside this chain adds no event.
                        if (month.equalsIgnoreCase("01")) {
                            //January Month
                            addEvents(calendarView, 0, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("02")) {
                            //February Month
                            addEvents(calendarView, 1, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("03")) {
                            //March Month
                            addEvents(calendarView, 2, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("04")) {
                            //April Month
                            addEvents(calendarView, 3, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("05")) {
                            //May Month
                            addEvents(calendarView, 4, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("06")) {
                            //June Month
                            addEvents(calendarView, 5, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("07")) {
                            //July Month
                            addEvents(calendarView, 6, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("06")) {
                            //June Month
                            addEvents(calendarView, 5, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("08")) {
                            //August Month
                            addEvents(calendarView, 7, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("09")) {
                            //September Month
                            addEvents(calendarView, 8, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("10")) {
                            //October Month
                            addEvents(calendarView, 9, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("11")) {
                            //November Month
                            addEvents(calendarView, 10, String.valueOf(date_new), holiday_name, year);
                        }else if (month.equalsIgnoreCase("12")) {
                            //December Month
                            addEvents(calendarView, 11, String.valueOf(date_new), holiday_name, year);
                        }
                    }
                } else {
                    Toast.makeText(getActivity().getApplicationContext(),"No Internet Connection",Toast.LENGTH_LONG).show();
                }
            }


    }

    /**
     * Copies the date, day and description columns of every row stored for stud_id into
     * HolidayPojo objects. It closes the cursor and the database before returning and returns an
     * empty list rather than null when nothing is stored.
     */
    private ArrayList<HolidayPojo> getOflineData() {
        ArrayList<HolidayPojo> hplist = new ArrayList<>();
        DatabaseHelper database = new DatabaseHelper(getActivity().getApplicationContext());
        Cursor cursor1=database.getDataHoliday(stud_id);
        while (cursor1.moveToNext()){

            HolidayPojo h = new HolidayPojo();
            h.setHld_Date(cursor1.getString(cursor1.getColumnIndex("Hld_Date")));
            h.setHld_Day(cursor1.getString(cursor1.getColumnIndex("Hld_Day")));
            h.setDay_Description(cursor1.getString(cursor1.getColumnIndex("Day_Description")));
            try {


                hplist.add(h);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor1.close();
        database.close();
        return hplist;
    }

    /**
     * Builds a Retrofit client, shows a blocking dialog and enqueues the holiday request. The
     * callback draws the events, then overwrites the stored rows for this student.
     */
    private void GetDataMonth() {

        // Captured here so the callback can show toasts and open the database without calling
        // getActivity again.
        final Context appContext = getActivity().getApplicationContext();
        // The last argument makes the dialog non-cancelable, so onResponse and onFailure both
        // dismiss it.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Fetching Data", "Please wait...", false, false);

        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/") //Setting the Root URL
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        HolidayApi api = adapter.create(HolidayApi.class);

        // The request carries no student id; the rows it returns are still stored under stud_id
        // below.
        Call<Holidayresponse> call = api.getJSON();

        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {

                loading.dismiss();
                //Creating a list of Holiday and initializing

                Holidayresponse holidayresponse = response.body();
                // an error response has no body; treat it as an empty list
                data = new ArrayList<>();
                if (holidayresponse != null && holidayresponse.getHoliday() != null) {
                    data = new ArrayList<>(Arrays.asList(holidayresponse.getHoliday()));
                }

                // Same conversion as the offline path: "03/15/2024" gives index 2, day 14 and year
                // "2024", which addEvents turns into March 15.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String mHoliday_Date = data.get(i).getHld_Date();
                        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat format2 = new SimpleDateFormat("dd");
                        Date date = null;
                        String month = "";
                        String year = "";
                        String date_str = "";
                        try {
                            date = format1.parse(mHoliday_Date);

                            month = (String) DateFormat.format("MM", date);
                            date_str = (String) DateFormat.format("dd", date);
                            year = (String) DateFormat.format("yyyy", date);
                            Log.e("month", month);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int sample_date = Integer.parseInt(date_str);
                        int date_new = sample_date - 1;

                        String holiday_name = data.get(i).getDay_Description();
                        // Same month chain as in loadEvents: "01" to "12" map to indices 0 to 11.
                        if (month.equalsIgnoreCase("01")) {
                            //January Month
                            addEvents(holidaycalendar_view, 0, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("02")) {
                            //February Month
                            addEvents(holidaycalendar_view, 1, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("03")) {
                            //March Month
                            addEvents(holidaycalendar_view, 2, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("04")) {
                            //April Month
                            addEvents(holidaycalendar_view, 3, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("05")) {
                            //May Month
                            addEvents(holidaycalendar_view, 4, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("06")) {
                            //June Month
                            addEvents(holidaycalendar_view, 5, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("07")) {
                            //July Month
                            addEvents(holidaycalendar_view, 6, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("06")) {
                            //June Month
                            addEvents(holidaycalendar_view, 5, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("08")) {
                            //August Month
                            addEvents(holidaycalendar_view, 7, String.valueOf(date_new), holiday_name, year);
                        }  else if (month.equalsIgnoreCase("09")) {
                            //September Month
                            addEvents(holidaycalendar_view, 8, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("10")) {
                            //October Month
                            addEvents(holidaycalendar_view, 9, String.valueOf(date_new), holiday_name, year);
                        } else if (month.equalsIgnoreCase("11")) {
                            //November Month
                            addEvents(holidaycalendar_view, 10, String.valueOf(date_new), holiday_name, year);
                        }else if (month.equalsIgnoreCase("12")) {
                            //December Month
                            addEvents(holidaycalendar_view, 11, String.valueOf(date_new), holiday_name, year);
                        }
                    }
                } else {
                    // An empty or missing list draws nothing and stores nothing.
                    Toast.makeText(appContext,"No Data",Toast.LENGTH_SHORT).show();
                }

                DatabaseHelper db = new DatabaseHelper(appContext);
                // The old rows are cleared before inserting, so repeated fetches don't pile up
                // duplicates for this student.
                if (data.size() > 0) {
                    db.clearDatabaseHoliday(stud_id);
                }
                for (int j = 0; j < data.size(); j++) {

                    String hd = data.get(j).getHld_Date();
                    String hn = data.get(j).getHld_Day();
                    String hds = data.get(j).getDay_Description();

                    // One row per holiday, keyed by stud_id, which is what getOflineData reads
                    // back.
                    db.insertHolidayData(stud_id,hd,hn,hds);

                }

            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                // On failure nothing is drawn, no message is shown and the stored rows stay as
                // they were.
                loading.dismiss();


            }
        });


    }

    /**
     * Logs the events of the current month and of January of the current year; it moves
     * currentCalender to January 1.
     */
    private void logEventsByMonth(CompactCalendarView calendarView) {
        Log.d(TAG, "Events for current month: " + calendarView.getEventsForMonth(new Date()));
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        currentCalender.set(Calendar.MONTH, Calendar.JANUARY);
        Log.d(TAG, "Events for Jan month: " + calendarView.getEventsForMonth(currentCalender.getTime()));

    }

    /**
     * Builds the event date from today: day set to 1, month replaced by the 0-based index, then
     * year replaced, then date days added. Example: "03/15/2024" arrives as month 2, date "14",
     * year "2024", giving day 1 of March 2024, plus 14 days is March 15.
     */
    private void addEvents(CompactCalendarView compactCalendarView, int month, String date,String holiday_name,String year_new) {


        // The day is set to 1 before the month is changed so it cannot roll over: on January 31,
        // setting February on a lenient calendar would otherwise land in March.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        // Callers here pass 0 to 11; a negative value keeps today's month.
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }

        int yeadDelta = Integer.parseInt(year_new);
        // With the day already 1, replacing the year after the month causes no rollover, even for
        // February.
        currentCalender.set(Calendar.YEAR, yeadDelta);

        int date_new = Integer.parseInt(date);

        // Callers pass the day minus one, 0 to 30, so the added days stay inside the chosen month.
        currentCalender.add(Calendar.DATE, date_new);

        // Midnight makes the event match getEvents(date) for that day, and holidays on the same
        // date get the same time.
        setToMidnight(currentCalender);

        // Each call adds a one-element list, so one holiday becomes one dot on its day.
        compactCalendarView.addEvents(getEvents(currentCalender.getTimeInMillis(), date_new,holiday_name));

    }

    private List<Event> getEvents(long timeInMillis, int day, String holiday) {
        // Every event uses the same fixed color, and its data is the holiday name that onDayClick
        // puts in the list.
        return Arrays.asList(
                new Event(Color.argb(255, 169, 68, 65), timeInMillis,holiday));
    }

    private void setToMidnight(Calendar calendar) {
        // Clears the time fields in the calendar's own time zone, leaving the date unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }


}
