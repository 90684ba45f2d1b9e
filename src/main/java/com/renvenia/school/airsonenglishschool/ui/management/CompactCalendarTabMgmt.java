/*
 * Shows management events fetched from the school server on a month calendar, and lists the events
 * of a tapped day below it, with each row's text coloured by its record's event colour.
 * onCreateView wires the views and calls loadEvents, which enqueues a Retrofit request. The
 * response handler turns each record's dd/MM/yyyy date range into single days and places one
 * calendar event per day through addEvents or addEvents1. Those two build a midnight timestamp in
 * the shared currentCalender and wrap it with getEvents. A day tap copies the events' data strings
 * into the list, and the adapter looks up each row's colour in eventlist. The fields list,
 * currentCalender, eventlist and shouldShow are shared between these callbacks.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.ManagementEventApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment showing the management event calendar in a {@link CompactCalendarView},
 * with the events of the selected day listed below it.
 */

public class CompactCalendarTabMgmt extends Fragment {

    private static final String TAG = "Event";
    private CompactCalendarView compactCalendarView;
    private ActionBar toolbar;
    Dialog dialog;

    TextView textView;
    /**
     * Scratch calendar shared by logEventsByMonth, addEvents and addEvents1. Each of them first
     * resets it to the current time, so no date carries over from one call to the next.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Toolbar title format; for example, March 2024 in an English default locale gives "Mar -
     * 2024".
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());

    /**
     * Shared by the slide and animate buttons. It starts false, so the first press of either
     * button hides the calendar. Each press flips it for both buttons, so pressing one and then
     * the other shows the calendar again.
     */
    private boolean shouldShow = false;

    private String name = "CompactCalendarTabManagement Screen";


    private Tracker mTracker;
    ListView bookingsListView;
    /**
     * Replaced as a whole by each response that has a body, and read by the adapter to find a
     * row's colour.
     */
    private ArrayList<CircularPojo>eventlist;
    TextView txt1;
    /**
     * Holds a colour string. The load loop writes it for each record, so after a load it holds the
     * last record's colour. The adapter overwrites it for each row it matches.
     */
    String list;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.main_tab, container, false);
        // Backing list of the adapter. onDayClick replaces its contents with the tapped day's
        // event data and then notifies the adapter.
        final List<String> mutableBookings = new ArrayList<>();
        bookingsListView = (ListView) view.findViewById(R.id.bookings_listview);

        Button prevButton = (Button)view.findViewById(R.id.prev_button);
        Button nextButton = (Button)view.findViewById(R.id.next_button);
        Button slideCalender = (Button)view.findViewById(R.id.slide_calendar);
        Button  toggleCalendar = (Button)view.findViewById(R.id.show_with_animation_calendar);
        Button setLocale = (Button)view.findViewById(R.id.set_locale);
        Button removeAllEvents=(Button)view.findViewById(R.id.remove_all_events);
        compactCalendarView=(CompactCalendarView) view.findViewById(R.id.compactcalendar_view);

        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, mutableBookings) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                    textView = (TextView) super.getView(position, convertView, parent);
                // Each row's text colour comes from the event the row shows, so eventlist must be
                // loaded before any row is drawn. Color.parseColor accepts "#RRGGBB",
                // "#AARRGGBB" or a named colour and throws IllegalArgumentException for anything
                // else.
                for (CircularPojo e : eventlist) {
                    // The loop does not stop at a match, so when several records show as the same
                    // row text, the last match in eventlist sets the colour.
                    if (e.isShownAs(getItem(position))) {
                        list = e.getEvent_Color();
                    }
                }
                // When no record matches, list keeps its previous value: the colour of the row
                // drawn before, or, right after a load, the last record's colour.
                textView.setTextColor(Color.parseColor(list));
                    return textView;
            }
        };
        bookingsListView.setAdapter(adapter);

        // Colours the current day and the tapped day differently from the event dots that
        // getEvents sets.
        compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.header_normal));
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));

        // loadEvents only enqueues the request, so this invalidate redraws the calendar before any
        // fetched event has been added. Events appear later, when the response handler calls
        // addEvents.
        loadEvents(compactCalendarView);
        compactCalendarView.invalidate();
        // Runs before the enqueued response is handled, so it logs the calendar's contents as they
        // are before this load.
        logEventsByMonth(compactCalendarView);


        // The title starts at the first day of the shown month, and onMonthScroll keeps it in step
        // afterwards.
        toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            toolbar.setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));

        //set title on calendar scroll
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Only events whose timestamp falls on the tapped day are returned, which is why
                // setToMidnight fixes every event at the start of its day.
                List<Event> events =
                        compactCalendarView.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                // The rows are replaced only when the calendar returns a list. Otherwise the
                // previous day's rows stay on screen.
                if (events != null) {
                    Log.d(TAG, events.toString());
                    mutableBookings.clear();
                    for (Event event : events) {
                        // Every event added here is built by getEvents with a String as its data,
                        // so the cast holds for them. The list then shows either the short or the
                        // long message, depending on the branch that added the event.
                        mutableBookings.add((String) event.getData());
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
            public void onClick(View view) {
                compactCalendarView.showPreviousMonth();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.showNextMonth();
            }
        });

        slideCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shouldShow) {
                    compactCalendarView.showCalendar();
                } else {
                    compactCalendarView.hideCalendar();
                }
                shouldShow = !shouldShow;
            }
        });

        toggleCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shouldShow) {
                    compactCalendarView.showCalendarWithAnimation();
                } else {
                    compactCalendarView.hideCalendarWithAnimation();
                }
                shouldShow = !shouldShow;
            }
        });

        setLocale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the calendar headers to French three-letter day names. Events are
                // reloaded by running the whole request again: it shows a new progress dialog and
                // calls addEvents again for every record. Nothing is removed from the calendar
                // first.
                compactCalendarView.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                compactCalendarView.setUseThreeLetterAbbreviation(true);
                loadEvents(compactCalendarView);
            }
        });
        removeAllEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the calendar. eventlist and the rows already listed remain until the
                // next day tap.
                compactCalendarView.removeAllEvents();
            }
        });

           return view;
    }



    /**
     * Logs the calendar's events for the current month and then for January of the current year.
     * Day 1 is set before the month, and the method leaves currentCalender at 1 January, which the
     * next addEvents call resets.
     */
    private void logEventsByMonth(CompactCalendarView compactCalendarView) {

        Log.d(TAG,"Events for current month: " +compactCalendarView.getEventsForMonth(new Date()));
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH,1);
        currentCalender.set(Calendar.MONTH,Calendar.JANUARY);
        Log.d(TAG,"Events for Jan month: " +compactCalendarView.getEventsForMonth(currentCalender.getTime()));
    }

    /**
     * Passes straight to GetDataMonth, which adds the fetched events to the compactCalendarView
     * field.
     */
    private void loadEvents(CompactCalendarView compactCalendarView) {
        GetDataMonth();

    }


    /**
     * A new Retrofit client is built on each call. Retrofit requires the base URL to end in "/",
     * which the appended "phpfiles/ver2/" provides.
     */
    private void GetDataMonth() {


        String myUrl = ApiUtils.schoolServer() + "phpfiles/ver2/";

        // The dialog cannot be cancelled by the user (last argument false), so every path out of
        // the request dismisses it: both onResponse and onFailure call dismiss.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "", "", false, false);
        Retrofit retrofit = null;

        retrofit = new Retrofit.Builder().baseUrl(myUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ManagementEventApi manageApi = retrofit.create(ManagementEventApi.class);
        // enqueue returns at once. On Android, Retrofit delivers onResponse or onFailure on the
        // main thread, which is why those callbacks may touch the views.
        Call<AcademicTTResponse> callAsync = manageApi.getJSON();
        callAsync
                .enqueue(new Callback<AcademicTTResponse>() {
                    @Override

                    public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {
                        // Dismissed before the null check so that a response without a body, which
                        // Retrofit gives for unsuccessful HTTP codes, still closes the dialog.
                        // That path returns and leaves eventlist and the calendar unchanged.
                        loading.dismiss();
                        AcademicTTResponse json = response.body();
                        if (json == null) {
                            return;
                        }
                        // The previous eventlist is replaced, not merged, so the adapter only sees
                        // records from the latest response.
                        eventlist = new ArrayList<>(Arrays.asList(json.getMgmteventcalender()));

                        for (int i = 0; i < eventlist.size(); i++)
                        {
                            String from_date=(eventlist.get(i).getDate_From());
                            String todate=(eventlist.get(i).getDate_To());
                            String eventnames=(eventlist.get(i).getEvent_Name());
                            // Overwritten for each record. After the loop, it holds the last
                            // record's colour, and the adapter falls back to that value for
                            // unmatched rows.
                            list=(eventlist.get(i).getEvent_Color());
                            // Days from start to end inclusive. A record with an unparsable date
                            // or an end before its start gives an empty list and adds no event.
                            List<Date> storeStartDate = getDates(from_date, todate);
                            SimpleDateFormat mDate = new SimpleDateFormat("dd");
                            for (Date r : storeStartDate) {
                                // The date is split into zero-padded parts; for example,
                                // 15/03/2024 gives month "03", day "15" and year "2024".
                                String month=(String) DateFormat.format("MM",r);
                                String dates5=(String) DateFormat.format("dd",r);
                                String year=(String) DateFormat.format("yyyy",r);
                                Log.e("month", month);
                                int partssssss=(Integer)Integer.parseInt(dates5);
                                // The offset from the first of the month: day "15" gives 14, which
                                // addEvents adds to day 1 to land on the 15th again.
                                int m=partssssss-1;

                                // Shown when a day with this event is tapped. With example values
                                // it reads "Sports Day:\nAnnual meet\nFrom 14/03/2024 To
                                // 15/03/2024", where the dates are the record's raw strings.
                                String longMessage=(eventlist.get(i).getEvent_Name()+":\n"+
                                        eventlist.get(i).getDetails()
                                        +"\nFrom "+eventlist.get(i).getDate_From()+" To "+eventlist.get(i).getDate_To());
                                // The same text without the From/To line, used as the event data
                                // for Birthday and Holiday records.
                                String shortMessage=(eventlist.get(i).getEvent_Name()+":\n"+
                                        eventlist.get(i).getDetails());
                                // The event name is matched without regard to case, so "holiday"
                                // and "HOLIDAY" both take the Holiday branch.
                                if(eventnames.equalsIgnoreCase("Birthday")){
                                    // The two-digit month string is mapped to Calendar's
                                    // zero-based month index, "01" to 0 through "12" to 11.
                                    // Birthday records go to addEvents1, so the record's year is
                                    // not used.
                                    if ( month.equalsIgnoreCase("01")){
                                        addEvents1(compactCalendarView,0,String.valueOf(m),shortMessage,shortMessage);}
                                    else{
                                        if ( month.equalsIgnoreCase("02"))
                                            addEvents1(compactCalendarView,1,String.valueOf(m),shortMessage,shortMessage);
                                        else{
                                            if ( month.equalsIgnoreCase("03"))
                                                addEvents1(compactCalendarView,2,String.valueOf(m),shortMessage,shortMessage);
                                            else{
                                                if ( month.equalsIgnoreCase("04"))
                                                    addEvents1(compactCalendarView,3,String.valueOf(m),shortMessage,shortMessage);
                                                else{
                                                    if ( month.equalsIgnoreCase("05"))
                                                        addEvents1(compactCalendarView,4,String.valueOf(m),shortMessage,shortMessage);
                                                    else{
                                                        if ( month.equalsIgnoreCase("06"))
                                                            addEvents1(compactCalendarView,5,String.valueOf(m),shortMessage,shortMessage);
                                                        else{
                                                            if ( month.equalsIgnoreCase("07"))
                                                                addEvents1(compactCalendarView,6,String.valueOf(m),shortMessage,shortMessage);
                                                            else{
                                                                if ( month.equalsIgnoreCase("06"))
                                                                    addEvents1(compactCalendarView,5,String.valueOf(m),shortMessage,shortMessage);
                                                                else{
                                                                    if ( month.equalsIgnoreCase("08"))
                                                                        addEvents1(compactCalendarView,7,String.valueOf(m),shortMessage,shortMessage);
                                                                    else{
                                                                        if ( month.equalsIgnoreCase("09"))
                                                                            addEvents1(compactCalendarView,8,String.valueOf(m),shortMessage,shortMessage);
                                                                        else{
                                                                            if ( month.equalsIgnoreCase("10"))
                                                                                addEvents1(compactCalendarView,9,String.valueOf(m),shortMessage,shortMessage);
                                                                            else{
                                                                                if ( month.equalsIgnoreCase("11"))
                                                                                    addEvents1(compactCalendarView,10,String.valueOf(m),shortMessage,shortMessage);
                                                                                else{
                                                                                    if ( month.equalsIgnoreCase("12"))
                                                                                        addEvents1(compactCalendarView,11,String.valueOf(m),shortMessage,shortMessage);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else if(eventnames.equalsIgnoreCase("Holiday")){
                                    // Holiday records use the same month mapping but go through
                                    // addEvents with the record's year. shortMessage fills both
                                    // message slots, so a tapped holiday shows no From/To line.
                                    if ( month.equalsIgnoreCase("01")){

                                        addEvents(compactCalendarView,0,String.valueOf(m),shortMessage,shortMessage,year);}
                                    else{
                                        if ( month.equalsIgnoreCase("02"))
                                            addEvents(compactCalendarView,1,String.valueOf(m),shortMessage,shortMessage,year);
                                        else{
                                            if ( month.equalsIgnoreCase("03"))
                                                addEvents(compactCalendarView,2,String.valueOf(m),shortMessage,shortMessage,year);
                                            else{
                                                if ( month.equalsIgnoreCase("04"))
                                                    addEvents(compactCalendarView,3,String.valueOf(m),shortMessage,shortMessage,year);
                                                else{
                                                    if ( month.equalsIgnoreCase("05"))
                                                        addEvents(compactCalendarView,4,String.valueOf(m),shortMessage,shortMessage,year);
                                                    else{
                                                        if ( month.equalsIgnoreCase("06"))
                                                            addEvents(compactCalendarView,5,String.valueOf(m),shortMessage,shortMessage,year);
                                                        else{
                                                            if ( month.equalsIgnoreCase("07"))
                                                                addEvents(compactCalendarView,6,String.valueOf(m),shortMessage,shortMessage,year);
                                                            else{
                                                                if ( month.equalsIgnoreCase("06"))
                                                                    addEvents(compactCalendarView,5,String.valueOf(m),shortMessage,shortMessage,year);
                                                                else{
                                                                    if ( month.equalsIgnoreCase("08"))
                                                                        addEvents(compactCalendarView,7,String.valueOf(m),shortMessage,shortMessage,year);
                                                                    else{
                                                                        if ( month.equalsIgnoreCase("09"))
                                                                            addEvents(compactCalendarView,8,String.valueOf(m),shortMessage,shortMessage,year);
                                                                        else{
                                                                            if ( month.equalsIgnoreCase("10"))
                                                                                addEvents(compactCalendarView,9,String.valueOf(m),shortMessage,shortMessage,year);
                                                                            else{
                                                                                if ( month.equalsIgnoreCase("11"))
                                                                                    addEvents(compactCalendarView,10,String.valueOf(m),shortMessage,shortMessage,year);
                                                                                else{
                                                                                    if ( month.equalsIgnoreCase("12"))
                                                                                        addEvents(compactCalendarView,11,String.valueOf(m),shortMessage,shortMessage,year);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                else if ( month.equalsIgnoreCase("01"))
                                    addEvents(compactCalendarView,0,String.valueOf(m),shortMessage,longMessage,year);
                                else{
                                    // For any other event name, longMessage is the last argument,
                                    // which getEvents stores as the event's data, so tapping such
                                    // a day lists the event with its From/To range.
                                    if ( month.equalsIgnoreCase("02"))
                                        addEvents(compactCalendarView,1,String.valueOf(m),shortMessage,longMessage,year);
                                    else{
                                        if ( month.equalsIgnoreCase("03"))
                                            addEvents(compactCalendarView,2,String.valueOf(m),shortMessage,longMessage,year);
                                        else{
                                            if ( month.equalsIgnoreCase("04"))
                                                addEvents(compactCalendarView,3,String.valueOf(m),shortMessage,longMessage,year);
                                            else{
                                                if ( month.equalsIgnoreCase("05"))
                                                    addEvents(compactCalendarView,4,String.valueOf(m),shortMessage,longMessage,year);
                                                else{
                                                    if ( month.equalsIgnoreCase("06"))
                                                        addEvents(compactCalendarView,5,String.valueOf(m),shortMessage,longMessage,year);
                                                    else{
                                                        if ( month.equalsIgnoreCase("07"))
                                                            addEvents(compactCalendarView,6,String.valueOf(m),shortMessage,longMessage,year);
                                                        else{
                                                            if ( month.equalsIgnoreCase("06"))
                                                                addEvents(compactCalendarView,5,String.valueOf(m),shortMessage,longMessage,year);
                                                            else{
                                                                if ( month.equalsIgnoreCase("08"))
                                                                    addEvents(compactCalendarView,7,String.valueOf(m),shortMessage,longMessage,year);
                                                                else{
                                                                    if ( month.equalsIgnoreCase("09"))
                                                                        addEvents(compactCalendarView,8,String.valueOf(m),shortMessage,longMessage,year);
                                                                    else{
                                                                        if ( month.equalsIgnoreCase("10"))
                                                                            addEvents(compactCalendarView,9,String.valueOf(m),shortMessage,longMessage,year);
                                                                        else{
                                                                            if ( month.equalsIgnoreCase("11"))
                                                                                addEvents(compactCalendarView,10,String.valueOf(m),shortMessage,longMessage,year);
                                                                            else{
                                                                                if ( month.equalsIgnoreCase("12"))
                                                                                    addEvents(compactCalendarView,11,String.valueOf(m),shortMessage,longMessage,year);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<AcademicTTResponse> call, Throwable t) {

                        loading.dismiss();
                        // The failure may arrive after the fragment has left its activity. In that
                        // case getActivity returns null and no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity().getApplicationContext(), "Low internet connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    /**
     * Places one event for the Birthday records. The year is never set, so the event
     * always falls in the current year, whatever year the record carried. The event's data is the
     * message passed as shortMessage.
     */
    private void addEvents1(CompactCalendarView compactCalendarView, int month, String day, String logMessage, String shortMessage) {

        // Day 1 is set before the month so that changing the month cannot overflow. On 31 January,
        // for example, setting February directly would let the lenient calendar roll into March,
        // while from day 1 it gives 1 February.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH,1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        // The callers only pass 0 to 11, so the month is always replaced.
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }


        // Adding the offset to day 1 lands on day offset+1 of that month; for example, "14" gives
        // the 15th.
        currentCalender.add(Calendar.DATE, Integer.parseInt(day));
        // The calendar still carries the current time of day from new Date(), so it is zeroed to
        // the start of the day.
        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();
        int j=Integer.parseInt(day);
        List<Event> events = getEvents(timeInMillis, j, logMessage,shortMessage);
        compactCalendarView.addEvents(events);
    }

    /**
     * Builds the same way as addEvents1, but also sets the record's year. For example, month 2,
     * day "14" and year "2024" go from 1 March 2024 plus 14 days to 15 March 2024 at local
     * midnight. The event's data is the shortmessage argument, which callers fill with either the
     * short or the long text.
     */
    private void addEvents(CompactCalendarView compactCalendarView, int month, String day, String logMessage, String shortmessage,String year) {

        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH,1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }


        // The record's year is applied before the offset is added, so the offset counts within
        // that year's month.
        currentCalender.set(Calendar.YEAR,Integer.parseInt(year));
        currentCalender.add(Calendar.DATE, Integer.parseInt(day));
        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();

        int j=Integer.parseInt(day);
        List<Event> events = getEvents(timeInMillis,j,logMessage,shortmessage);
        compactCalendarView.addEvents(events);
    }

    /**
     * Zeroes the time fields in the calendar's own time zone, here the default one, so that every
     * event of a day gets that day's starting instant.
     */
    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Wraps one event in a list, because CompactCalendarView.addEvents takes a list. Every event
     * gets the same fixed opaque dot colour; a record's Event_Color only colours its list row. The
     * event's data is the last argument, shortmessage.
     */
    private List<Event> getEvents(long timeInMillis, int day,String logMessage, String shortmessage) {
        return Arrays.asList(new Event(Color.argb(255, 169, 68, 65), timeInMillis, shortmessage));
    }
    /**
     * Parses both strings as dd/MM/yyyy in the default time zone. If either fails to parse, it
     * prints the stack trace and returns the empty list. For example, "14/03/2024" to "16/03/2024"
     * yields three dates, the 14th to the 16th.
     */
    private List<Date> getDates(String startdate, String enddate) {
        List<Date> dates = new ArrayList<Date>();

        SimpleDateFormat dtm = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dtm.parse(startdate);
            date2 = dtm.parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
            return dates;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Uses !after so the end date itself is included. When the end is before the start, the
        // loop never runs and the list stays empty.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }
}
