/*
 * Shows school holidays as dots on a month calendar and lists the descriptions for a tapped day
 * below it. onCreateView wires the calendar, a list adapter and six buttons, then calls
 * loadEvents, which either starts a network fetch through GetDataMonth or replays the rows cached
 * in SQLite for the current student. Both paths parse each holiday's slash-separated
 * month/day/year date into a zero-based month, a zero-based day offset and a year, and pass them
 * to addEvents. addEvents rebuilds the date on the shared currentCalender and adds one event per
 * holiday. A successful fetch also replaces the student's cached rows, and those rows are what the
 * offline path reads later.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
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

    private CompactCalendarView holidaycalendar_view;

    private ActionBar toolbar;

    /**
     * Shared scratch calendar: addEvents and logEventsByMonth both reset and overwrite it, so its
     * value between calls carries no meaning.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());

    /**
     * Formats the toolbar title as a short month name, a dash and a four-digit year, in the device
     * locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    private static final String TAG = "HolidayList";

    /**
     * Shared by both slide buttons and false at start, so the first press of either button hides
     * the calendar and the next press shows it.
     */
    private boolean shouldShow = false;

    /**
     * Student id read from the session; it keys the cached holiday rows, both when they are read
     * and when they are replaced.
     */
    String stud_id;

    /**
     * Captured once in onCreateView; later reloads, such as the one from the locale button, reuse
     * this value instead of checking the connection again.
     */
    Boolean isInternetPresent = false;

    ConnectionDetector cd;

    StudentIdSession idSession;

    /**
     * Holidays from the latest network response, or null when the body or its holiday array was
     * missing.
     */
    private ArrayList<HolidayPojo> data;

    /**
     * Rows read from the local cache on the offline path.
     */
    private ArrayList<HolidayPojo> oflineListData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_holiday_calendar_tab, container, false);

        // Backing list for the adapter; onDayClick clears and refills it, then notifies the
        // adapter.
        final List<String> holidaylist = new ArrayList<>();

        ListView listView = (ListView) view.findViewById(R.id.holiday_listview);

        final Button prevButton = (Button) view.findViewById(R.id.prev_button);
        final Button nextButton = (Button) view.findViewById(R.id.next_button);
        final Button slideButton = (Button) view.findViewById(R.id.slide_calendar);
        final Button sliderAnimationButton = (Button) view.findViewById(R.id.show_with_animation_calendar);
        final Button localeButton = (Button) view.findViewById(R.id.set_locale);
        final Button removeAllButton = (Button) view.findViewById(R.id.remove_all_events);

        // The student id and connection state are read before loadEvents runs, because together
        // they decide where the holidays come from and which cache rows are used.
        idSession = new StudentIdSession(getActivity().getApplicationContext());
        HashMap<String, String> sid = idSession.getStudentId();
        stud_id = sid.get("sduserid");
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        final ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, holidaylist);
        listView.setAdapter(adapter);

        holidaycalendar_view = (CompactCalendarView) view.findViewById(R.id.holidaycalendar_view);
        holidaycalendar_view.setCurrentDayBackgroundColor(this.getResources().getColor(R.color.blue));
        holidaycalendar_view.setCurrentSelectedDayBackgroundColor(this.getResources().getColor(R.color.dark_red));

        // Online, this only starts the asynchronous fetch, so the events appear later when the
        // response arrives; offline, the events are plotted before the redraw on the next line.
        loadEvents(holidaycalendar_view);
        holidaycalendar_view.invalidate();
        // Logs the events for the current month and for January of the current year; online, this
        // runs before the fetch returns, so it sees only events that are already added.
        logEventsByMonth(holidaycalendar_view);

        // Casts the host to AppCompatActivity to reach its support action bar; the title starts at
        // the calendar's first shown month.
        toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar.setTitle(dateFormatForMonth.format(holidaycalendar_view.getFirstDayOfCurrentMonth()));

        holidaycalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Each event's data is the holiday description set in getEvents, which is why it
                // can be cast to String below.
                List<Event> bookingsFromMap = holidaycalendar_view.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                if (bookingsFromMap != null) {
                    Log.d(TAG, bookingsFromMap.toString());
                    // Replaces rather than appends, so the list shows only the tapped day's
                    // holidays; when getEvents returns null, the previous list stays.
                    holidaylist.clear();
                    for (Event booking : bookingsFromMap) {
                        holidaylist.add((String) booking.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the toolbar title in step with the month that was swiped or paged to.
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
                if (shouldShow) {
                    holidaycalendar_view.showCalendar();
                } else {
                    holidaycalendar_view.hideCalendar();
                }
                shouldShow = !shouldShow;
            }
        });

        sliderAnimationButton.setOnClickListener(new View.OnClickListener() {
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
                // Switches the calendar to French with three-letter day names and reloads events.
                // When online, this fetches again; a good response replaces the cache.
                holidaycalendar_view.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                holidaycalendar_view.setUseThreeLetterAbbreviation(true);
                loadEvents(holidaycalendar_view);
            }
        });

        removeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the dots from the view only; the cached rows in the database stay, so a
                // later reload plots them again.
                holidaycalendar_view.removeAllEvents();
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment jumps the calendar back to today, and the title follows, even
        // if another month was showing.
        toolbar.setTitle(dateFormatForMonth.format(new Date()));
        holidaycalendar_view.setCurrentDate(new Date());
    }

    /**
     * Online, fetches fresh holidays, which replace this student's cached ones. Offline, plots the
     * cached rows instead, or shows a toast when there are none.
     */
    private void loadEvents(CompactCalendarView compactCalendarView) {
        if (isInternetPresent) {
            // The cache is cleared and refilled only from a successful response in GetDataMonth.
            GetDataMonth();
        } else {
            // Returns an empty list rather than null when this student has no cached rows, and
            // that case falls through to the toast.
            oflineListData = getOflineData();
            if (oflineListData != null && oflineListData.size() > 0) {
                for (int i = 0; i < oflineListData.size(); i++) {
                    String dateinput = oflineListData.get(i).getHld_Date();

                    // Dates are expected as a two-digit month, a two-digit day and a four-digit
                    // year, separated by slashes.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat dateFormattoDay = new SimpleDateFormat("dd");

                    Date dt = null;
                    String month = "";
                    String dayofmonth = "";
                    String year = "";
                    try {
                        dt = dateFormat.parse(dateinput);
                        // Splits the parsed date into zero-padded strings; the month string picks
                        // the branch below.
                        month = (String) DateFormat.format("MM", dt); // month
                        dayofmonth = (String) DateFormat.format("dd", dt);
                        year = (String) DateFormat.format("yyyy", dt);
                        Log.e("month", month);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Day offset from the first of the month: the 15th becomes 14, which addEvents
                    // adds to day 1 to land back on the 15th.
                    int day = Integer.parseInt(dayofmonth) - 1;

                    String description = oflineListData.get(i).getDay_Description();

                    // Each branch converts the two-digit month to Calendar's zero-based month, so
                    // 01 maps to 0 (January) and 12 maps to 11 (December); a month string that
                    // matches no branch adds nothing.
                    if (month.equalsIgnoreCase("01")) {
                        addEvents(compactCalendarView, 0, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("02")) {
                        addEvents(compactCalendarView, 1, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("03")) {
                        addEvents(compactCalendarView, 2, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("04")) {
                        addEvents(compactCalendarView, 3, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("05")) {
                        addEvents(compactCalendarView, 4, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("06")) {
                        addEvents(compactCalendarView, 5, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("07")) {
                        addEvents(compactCalendarView, 6, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("06")) {
                        addEvents(compactCalendarView, 5, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("08")) {
                        addEvents(compactCalendarView, 7, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("09")) {
                        addEvents(compactCalendarView, 8, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("10")) {
                        addEvents(compactCalendarView, 9, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("11")) {
                        addEvents(compactCalendarView, 10, String.valueOf(day), description, year);
                    } else if (month.equalsIgnoreCase("12")) {
                        addEvents(compactCalendarView, 11, String.valueOf(day), description, year);
                    }
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps every cached holiday row for stud_id into a HolidayPojo with its date, weekday and
     * description, and closes the cursor after the last row.
     */
    private ArrayList<HolidayPojo> getOflineData() {
        ArrayList<HolidayPojo> detailsArray = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity().getApplicationContext());
        Cursor cursor = databaseHelper.getDataHoliday(stud_id);
        while (cursor.moveToNext()) {

            HolidayPojo detailsPojo = new HolidayPojo();

            detailsPojo.setHld_Date(cursor.getString(cursor.getColumnIndex("Hld_Date")));
            detailsPojo.setHld_Day(cursor.getString(cursor.getColumnIndex("Hld_Day")));
            detailsPojo.setDay_Description(cursor.getString(cursor.getColumnIndex("Day_Description")));

            try {
                detailsArray.add(detailsPojo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return detailsArray;
    }

    /**
     * Fetches all holidays from the school server, plots each one on the calendar and rewrites
     * this student's cache; the callbacks arrive asynchronously, after onCreateView has returned.
     */
    private void GetDataMonth() {

        // Blocks the screen with a non-cancelable dialog; both callbacks dismiss it first, so it
        // closes on success and on failure alike.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Fetching Data", "Please wait...", false, false);

        // The base path is ApiUtils.schoolServer() plus a fixed subfolder, and Gson turns the JSON
        // body into a Holidayresponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        HolidayApi api = retrofit.create(HolidayApi.class);
        Call<Holidayresponse> call = api.getJSON();

        call.enqueue(new Callback<Holidayresponse>() {
            @Override
            public void onResponse(Call<Holidayresponse> call, Response<Holidayresponse> response) {

                loading.dismiss();
                // The fragment may have been detached while the request ran; without an activity
                // there is no context for the database or a toast.
                if (getActivity() == null) {
                    return;
                }
                final Holidayresponse array = response.body();

                // A missing body or holiday array becomes null, which takes the No Data branch.
                data = (array != null && array.getHoliday() != null)
                        ? new ArrayList<HolidayPojo>(Arrays.asList(array.getHoliday())) : null;
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String dateinput = data.get(i).getHld_Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat dateFormattoDay = new SimpleDateFormat("dd");

                        Date dt = null;
                        String month = "";
                        String dayofmonth = "";
                        String year = "";
                        try {
                            dt = dateFormat.parse(dateinput);
                            month = (String) DateFormat.format("MM", dt); // month
                            dayofmonth = (String) DateFormat.format("dd", dt);
                            year = (String) DateFormat.format("yyyy", dt);
                            Log.e("month", month);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Same date handling as the offline path: a holiday on the 1st gets offset
                        // 0.
                        int day = Integer.parseInt(dayofmonth) - 1;

                        String description = data.get(i).getDay_Description();

                        // Plots onto the fragment's own calendar field, since the callback has no
                        // view passed in.
                        if (month.equalsIgnoreCase("01")) {
                            addEvents(holidaycalendar_view, 0, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("02")) {
                            addEvents(holidaycalendar_view, 1, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("03")) {
                            addEvents(holidaycalendar_view, 2, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("04")) {
                            addEvents(holidaycalendar_view, 3, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("05")) {
                            addEvents(holidaycalendar_view, 4, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("06")) {
                            addEvents(holidaycalendar_view, 5, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("07")) {
                            addEvents(holidaycalendar_view, 6, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("06")) {
                            addEvents(holidaycalendar_view, 5, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("08")) {
                            addEvents(holidaycalendar_view, 7, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("09")) {
                            addEvents(holidaycalendar_view, 8, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("10")) {
                            addEvents(holidaycalendar_view, 9, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("11")) {
                            addEvents(holidaycalendar_view, 10, String.valueOf(day), description, year);
                        } else if (month.equalsIgnoreCase("12")) {
                            addEvents(holidaycalendar_view, 11, String.valueOf(day), description, year);
                        }
                    }

                    // cache the fetched holidays for offline use
                    DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
                    // Existing rows are removed only here, after a non-empty response, so a failed
                    // or empty fetch keeps the old cache for offline use.
                    db.clearDatabaseHoliday(stud_id);
                    for (int i = 0; i < data.size(); i++) {
                        String Hld_Date = data.get(i).getHld_Date();
                        String Hld_Day = data.get(i).getHld_Day();
                        String Day_Description = data.get(i).getDay_Description();
                        // Each holiday is stored under stud_id with its raw date string, so the
                        // offline path parses it exactly as the network path did.
                        db.insertHolidayData(stud_id, Hld_Date, Hld_Day, Day_Description);
                    }
                } else {
                Toast.makeText(getActivity().getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Holidayresponse> call, Throwable t) {
                loading.dismiss();
                if (getActivity() == null) {
                    return;
                }
                // Network errors only show a toast; nothing is read from the cache on this path.
                Toast.makeText(getActivity().getApplicationContext(), "Unable to fetch data", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void logEventsByMonth(CompactCalendarView compactCalendarView) {
        Log.d(TAG, "Events for current month: " + compactCalendarView.getEventsForMonth(new Date()));
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before the month, so switching to January never rolls over from a
        // later day.
        currentCalender.set(Calendar.MONTH, Calendar.JANUARY);
        Log.d(TAG, "Events for Jan month: " + compactCalendarView.getEventsForMonth(currentCalender.getTime()));
    }

    // day is a zero-based offset from the first of the given month
    private void addEvents(CompactCalendarView compactCalendarView, int month, String day, String description, String year) {
        // Starts from today's month but on day 1, so that setting a shorter month, such as
        // February when today is the 31st, cannot roll the date into the following month.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        if (month > -1) {
            // A month of -1 or lower leaves the current month in place; the callers here pass 0 to
            // 11.
            currentCalender.set(Calendar.MONTH, month);
        }
        int yearOfDate = Integer.parseInt(year);
        // The year is applied before the day offset, so the offset counts within that year's month.
        currentCalender.set(Calendar.YEAR, yearOfDate);
        int date = Integer.parseInt(day);
        // Adds the zero-based offset to day 1: for month index 2 and offset 14, the result is
        // March 15 of the given year.
        currentCalender.add(Calendar.DATE, date);
        // Clears the time of day carried over from new Date(), so each event sits at the start of
        // its day.
        setToMidnight(currentCalender);
        compactCalendarView.addEvents(getEvents(currentCalender.getTimeInMillis(), date, description));
    }

    /**
     * Wraps one event in a list with a fixed opaque color and the holiday text as its data, which
     * onDayClick reads back.
     */
    private List<Event> getEvents(long timeInMillis, int day, String holiday) {
        return Arrays.asList(new Event(Color.argb(255, 169, 68, 65), timeInMillis, holiday));
    }

    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
