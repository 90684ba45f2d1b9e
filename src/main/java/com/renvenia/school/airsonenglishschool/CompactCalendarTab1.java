/*
 * Shows a school event calendar for the parent or student stored on the device. onCreateView reads
 * identity fields from three session stores, wires the calendar view and buttons, and calls
 * loadEvents, which picks the request parameters and calls GetDataMonth. The Retrofit callback
 * expands each event's date range into single days and adds one marker per day through addEvents
 * or addEvents1. Tapping a day copies those markers' texts into a list whose rows are coloured
 * from eventlist. The session fields must be filled before loadEvents runs, and currentCalender is
 * a scratch calendar reused by every date helper.
 */
package com.renvenia.school.airsonenglishschool;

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

import com.renvenia.school.airsonenglishschool.api.CurrentEventApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.gms.analytics.Tracker;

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

public class CompactCalendarTab1 extends Fragment {
    TextView textView;
    private CompactCalendarView compactCalendarView;
    private ActionBar toolbar;
    ListView bookingsListView;
    /**
     * Shared scratch calendar; addEvents, addEvents1 and logEventsByMonth each reset it to today
     * before use, so no value carries over between calls.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Toolbar title format, for example "Mar - 2024" in an English locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    private static final String TAG = "Event";
    /**
     * One toggle shared by both show/hide buttons, so pressing one changes what the other does
     * next; it starts false, so the first press hides the calendar.
     */
    private boolean shouldShow = false;
    /**
     * Events from the latest server response; filled by GetDataMonth's callback and searched by
     * the list adapter to colour each row.
     */
    private ArrayList<CircularPojo> eventlist;
    /**
     * Colour string of an event; the response loop leaves it at the last event's colour and
     * getView overwrites it for each row it matches.
     */
    String list;
    String All="All";
    /**
     * The unsuffixed ids come from StudentDetails and the ids ending in 1 from StudentSession;
     * Representative is assigned in loadEvents just before each request.
     */
    String User_Type="",Circular_Type = "",Cls_Id="",Div_Id="",PTA="",User_Id="",Representative,Std_Id="",stype,Std_Id1="",Cls_Id1="",Div_Id1="",house="",house1="";
    String CR;
    Dialog dialog;
    TextView txt1;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.main_tab, container, false);

        // Parent identity: user type, representative flag and user id feed the parent branch of
        // loadEvents.
        session = new ParentSession(getContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Type = user.get("pusertype");
        PTA = user.get("prepresentative");
        User_Id = user.get("puserid");


        // Student details used with the parent's user type: class, division and house for the
        // parent request.
        session1 = new StudentDetails(getContext());
        HashMap<String, String> student = session1.getStudentDetails1();
        Div_Id = student.get("sddiv");
        Std_Id = student.get("sduserid");
        Cls_Id = student.get("sdcid");
        house = student.get("house");


        // Student login details: type, class, division, id, house and representative flag feed the
        // student branch of loadEvents.
        session2 = new StudentSession(getContext());
        HashMap<String, String> sclass = session2.getStudentDetails();
        stype = sclass.get("susertype");
        Div_Id1 = sclass.get("sdiv");
        Std_Id1 = sclass.get("suserid");
        Cls_Id1 = sclass.get("scid");
        CR= sclass.get("srepresentative");
        house1 = sclass.get("house");


        // Backing list for the ListView; onDayClick replaces its contents and notifies the
        // adapter.
        final List<String> mutableBookings = new ArrayList<>();

        bookingsListView =(ListView)view.findViewById(R.id.bookings_listview);
        Button prevButton = (Button)view.findViewById(R.id.prev_button);
        Button nextButton = (Button)view.findViewById(R.id.next_button);
        Button slideCalendarButton = (Button)view.findViewById(R.id.slide_calendar);
        Button showWithAnimationButton = (Button)view.findViewById(R.id.show_with_animation_calendar);
        Button setLocaleButton = (Button)view.findViewById(R.id.set_locale);
        Button removeAllEventsButton = (Button)view.findViewById(R.id.remove_all_events);

        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);


        // Adapter whose rows show the marker texts for the tapped day, each tinted with the colour
        // of a matching event.
        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, android.R.id.text1, mutableBookings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                textView = (TextView) view;
                // The row takes the colour of the event it shows. Color.parseColor throws on any
                // string that is not a colour it knows, such as "#RRGGBB".
                for (CircularPojo e : eventlist) {
                    // When several entries match, the last one in eventlist wins; when none match,
                    // list keeps whatever colour it held before.
                    if (e.isShownAs(getItem(position))) {
                        list = e.getEvent_Color();
                    }
                }
                textView.setTextColor(Color.parseColor(list));
                return view;
            }
        };


        // Markers are added later by the asynchronous response, so the calendar starts empty until
        // the server answers.
        bookingsListView.setAdapter(adapter);
        compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.header_normal));
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));
        // Issues the request or requests; markers appear when the callback runs, not during this
        // call.
        loadEvents(compactCalendarView);
        compactCalendarView.invalidate();

        // Because the request is asynchronous, this log reflects the view's events as they stand
        // before any response arrives.
        logEventsByMonth(compactCalendarView);


        //set initial title
        toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        // The title starts at the first day of the month the calendar shows and is updated by
        // onMonthScroll as the user pages.
        toolbar.setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));



        //set title on calendar scroll
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            // Looks up the markers the view holds for the tapped day and shows their texts; each
            // marker's data is the desc string passed to getEvents, so the String cast holds.
            @Override
            public void onDayClick(Date dateClicked) {
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                if (events != null) {
                    Log.d(TAG, events.toString());
                    // The list is cleared only when the view returns a list, so tapping a day
                    // leaves the previous rows if the lookup yields null.
                    mutableBookings.clear();
                    for (Event event : events) {
                        mutableBookings.add((String) event.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Keeps the toolbar title in step with paging, whether by swipe or by the previous and
            // next buttons.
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

        // Instant show or hide; uses the same shouldShow flag as the animated button.
        slideCalendarButton.setOnClickListener(new View.OnClickListener() {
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

        // Animated variant of the toggle above.
        showWithAnimationButton.setOnClickListener(new View.OnClickListener() {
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

        // Switches the calendar to French names with three-letter day headings, then calls
        // loadEvents, whose new request adds its markers to those already on the view.
        setLocaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                compactCalendarView.setUseThreeLetterAbbreviation(true);
                loadEvents(compactCalendarView);
            }
        });

        // Clears every marker from the view; eventlist and the list rows are left as they are.
        removeAllEventsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.removeAllEvents();
            }
        });

        return view;
    }
	private String name = "CompactCalendarTab1 Screen";
    private Tracker mTracker;
    /**
     * Every time the fragment resumes, the title and the visible month jump back to today,
     * whatever month the user had paged to.
     */
    @Override
    public void onResume() {
        super.onResume();

        toolbar.setTitle(dateFormatForMonth.format(new Date()));
        compactCalendarView.setCurrentDate(new Date());

    }

    /**
     * Chooses request parameters by role. A parent with flag "Y" sends "OPRST" and with "N" sends
     * "0"; a student with flag "Y" sends "OSRST" and with "N" sends "0". Any other flag value
     * sends nothing. The two blocks are independent, so when both sessions hold a matching type,
     * two requests run and both add markers.
     */
    private void loadEvents(CompactCalendarView compactCalendarView) {
        if(!(User_Type.equals("")) && User_Type.equals("Parent")) {
            if (PTA.equals("Y")) {
                Representative = "OPRST";
                GetDataMonth(User_Type,All,Cls_Id,Div_Id,Representative,house,User_Id);
            }
            else if(PTA.equals("N"))
            {
                Representative = "0";
                GetDataMonth(User_Type,All,Cls_Id,Div_Id,Representative,house,User_Id);
            }
        }
        // Student branch uses the ids ending in 1, which come from StudentSession.
        if(!(stype.equals("")) && stype.equals("Student")) {
            if (CR.equals("Y")) {
                Representative = "OSRST";
                GetDataMonth(stype,All,Cls_Id1,Div_Id1,Representative,house1,Std_Id1);
            }
            else if(CR.equals("N"))
            {
                Representative = "0";
                GetDataMonth(stype,All,Cls_Id1,Div_Id1,Representative,house1,Std_Id1);
            }
        }
    }

    /**
     * Sends one event request with the given filters and, on success, turns each returned event
     * into day markers on the calendar. The progress dialog cannot be cancelled by the user and is
     * dismissed in both callbacks.
     */
    private void GetDataMonth(String User_Type,String All,String class_id,String division_id,String Representative,String house_id,String userid) {

        final ProgressDialog loading = ProgressDialog.show(getContext(),"", "", false,false);

        // A new Retrofit client is built for every call; the base URL is the school server plus
        // the versioned PHP folder, and Gson maps the JSON reply to AllAttendance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        CurrentEventApi api = retrofit.create(CurrentEventApi.class);
        Call<AllAttendance> call = api
                .authenticate(User_Type, All, class_id,division_id,Representative,house_id,userid);
        // enqueue runs the call off the main thread and delivers both callbacks on the main
        // thread, so adding events to the view inside them is allowed.
        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance>
                    response) {
                loading.dismiss();

                // A null body or a null event array throws inside the try block and ends in the
                // "No Events" toast.
                AllAttendance c = response.body();
                try {
                    // Replaces eventlist on every response, so the adapter only colours rows
                    // against the most recent reply.
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(c.getEventcalender()));

                    // For each event the inclusive date range is expanded to single days, and one
                    // marker is placed on each day.
                    for(int k=0;k<eventlist.size();k++){

                        String date1=eventlist.get(k).getDate_From();
                        String date2=eventlist.get(k).getDate_To();
                        String Name=eventlist.get(k).getEvent_Name();
                        list=eventlist.get(k).getEvent_Color();



                        // Dates arrive as dd/MM/yyyy strings; a range from the 30th of one month
                        // to the 2nd of the next gives four Dates.
                        List<Date> dates = getDates(date1,date2);

                        SimpleDateFormat format1 = new SimpleDateFormat("dd");


                        for (int i=0;i<dates.size();i++) {
                            Date lDate =(Date)dates.get(i);


                            // Month, day and year are split out as text; months is always two
                            // digits, which the "01" to "12" comparisons rely on.
                            String months = (String) DateFormat.format("MM",  lDate);

                            String day = (String) DateFormat.format("dd",  lDate);

                            String years = (String) DateFormat.format("yyyy",  lDate);

                            Log.e("month",months);

                            int da=Integer.parseInt(day);


                            // Zero-based day offset from the first of the month: day "15" gives da
                            // 15 and j 14, and adding 14 days to the 1st lands on the 15th.
                            int j=da-1;

                            // title carries name, details and the From/To range; subtitle carries
                            // name and details only.
                            String title = eventlist.get(k).getEvent_Name() + ":\n" + eventlist.get(k).getDetails() +"\nFrom "+ eventlist.get(k).getDate_From()+" To "+eventlist.get(k).getDate_To();
                            // Birthday and Holiday markers store subtitle as their text, while all
                            // other events pass title as the desc argument, so their list rows
                            // also show the date range.
                            String subtitle = eventlist.get(k).getEvent_Name() + ":\n" + eventlist.get(k).getDetails();

                            //check for birthday
                            if(Name.equalsIgnoreCase("Birthday")){
                                // Each "MM" string is mapped to the zero-based Calendar month
                                // constant, so "01" becomes Calendar.JANUARY, which is 0.
                                if(months.equalsIgnoreCase("01")) {
                                    addEvents1(compactCalendarView, Calendar.JANUARY, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("02")){
                                    addEvents1(compactCalendarView, Calendar.FEBRUARY, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("03")){
                                    addEvents1(compactCalendarView, Calendar.MARCH, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("04")){
                                    addEvents1(compactCalendarView, Calendar.APRIL, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("05")){
                                    addEvents1(compactCalendarView, Calendar.MAY, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("06")){
                                    addEvents1(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("07")){
                                    addEvents1(compactCalendarView, Calendar.JULY, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("06")){
                                    addEvents1(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("08")){
                                    addEvents1(compactCalendarView, Calendar.AUGUST, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("09")){
                                    addEvents1(compactCalendarView, Calendar.SEPTEMBER, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("10")){
                                    addEvents1(compactCalendarView, Calendar.OCTOBER, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("11")){
                                    addEvents1(compactCalendarView, Calendar.NOVEMBER, String.valueOf(j),subtitle,subtitle);
                                }
                                else if(months.equalsIgnoreCase("12")){
                                    addEvents1(compactCalendarView, Calendar.DECEMBER, String.valueOf(j),subtitle,subtitle);
                                }
                            }
                            else if(Name.equalsIgnoreCase("Holiday")){
                                // Holidays use addEvents, which applies the year taken from the
                                // date, unlike Birthday entries.
                                if(months.equalsIgnoreCase("01")) {
                                    {
                                        addEvents(compactCalendarView, Calendar.JANUARY, String.valueOf(j), subtitle, subtitle,years);
                                    }
                                }
                                else if(months.equalsIgnoreCase("02")){
                                    addEvents(compactCalendarView, Calendar.FEBRUARY, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("03")){
                                    addEvents(compactCalendarView, Calendar.MARCH, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("04")){
                                    addEvents(compactCalendarView, Calendar.APRIL, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("05")){
                                    addEvents(compactCalendarView, Calendar.MAY, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("06")){
                                    addEvents(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("07")){
                                    addEvents(compactCalendarView, Calendar.JULY, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("06")){
                                    addEvents(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("08")){
                                    addEvents(compactCalendarView, Calendar.AUGUST, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("09")){
                                    addEvents(compactCalendarView, Calendar.SEPTEMBER, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("10")){
                                    addEvents(compactCalendarView, Calendar.OCTOBER, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("11")){
                                    addEvents(compactCalendarView, Calendar.NOVEMBER, String.valueOf(j),subtitle,subtitle,years);
                                }
                                else if(months.equalsIgnoreCase("12")){
                                    addEvents(compactCalendarView, Calendar.DECEMBER, String.valueOf(j),subtitle,subtitle,years);
                                }
                            }
                            else {
                                // Ordinary events: the long title goes in as desc, which getEvents
                                // stores as the marker text.
                                if (months.equalsIgnoreCase("01")) {
                                    addEvents(compactCalendarView, Calendar.JANUARY, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("02")) {
                                    addEvents(compactCalendarView, Calendar.FEBRUARY, String.valueOf(j),subtitle,title,years);

                                } else if (months.equalsIgnoreCase("03")) {
                                    addEvents(compactCalendarView, Calendar.MARCH, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("04")) {
                                    addEvents(compactCalendarView, Calendar.APRIL, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("05")) {
                                    addEvents(compactCalendarView, Calendar.MAY, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("07")) {
                                    addEvents(compactCalendarView, Calendar.JULY, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, Calendar.JUNE, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("08")) {
                                    addEvents(compactCalendarView, Calendar.AUGUST, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("09")) {
                                    addEvents(compactCalendarView, Calendar.SEPTEMBER, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("10")) {
                                    addEvents(compactCalendarView, Calendar.OCTOBER, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("11")) {
                                    addEvents(compactCalendarView, Calendar.NOVEMBER, String.valueOf(j),subtitle,title,years);
                                } else if (months.equalsIgnoreCase("12")) {
                                    addEvents(compactCalendarView, Calendar.DECEMBER, String.valueOf(j),subtitle,title,years);
                                }
                            }
                        }
                    }
                }catch(Exception e){
                    // Any exception in the loop, including a parse failure in getDates, stops
                    // processing the remaining events; markers already added stay on the view.
                    Log.e(TAG, "Could not load events", e);
                    // The toast needs an attached activity; the callback can arrive after the
                    // fragment has been detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Events", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // Network or conversion failure: the dialog is closed and no markers or message are
            // shown.
            @Override
            public void onFailure(Call<AllAttendance> call, Throwable distributorContacts) {
                loading.dismiss();
            }
        });
    }



    /**
     * Unlike addEvents, this method never sets the year, so Birthday entries are always
     * placed in the current calendar year, whatever year the server sent.
     */
    private void addEvents1(CompactCalendarView compactCalendarView, int month, String day,String title,String desc) {
        // Day is forced to 1 before the month is changed so that, for example, today being the
        // 31st and a target of February cannot roll the date into March.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();


        currentCalender.setTime(firstDayOfMonth);
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }
        // day is a zero-based offset from the first of the month
        int j=Integer.parseInt(day);
        // Offset j moves from the 1st to the target day; with j 0 the marker stays on the 1st.
        currentCalender.add(Calendar.DATE, j);
        // Markers are keyed to midnight so they fall on the same day the view uses for its day
        // lookups.
        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();

        List<Event> events = getEvents(timeInMillis, j,title,desc);

        // Each call adds one marker; nothing checks for an existing marker on that day, so
        // repeated loads add more.
        compactCalendarView.addEvents(events);


    }

    /**
     * Returns every day from the first date to the second, both included; if the end is before the
     * start, the list is empty.
     */
    private List<Date> getDates(String dateString1, String dateString2)
    {
        ArrayList<Date> dates = new ArrayList<Date>();
        // Expects day/month/year with slashes; the pattern uses the default locale and time zone.
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");

        Date date1 = null;
        Date date2 = null;

        // On a parse failure the stack trace is printed and the date stays null, so the following
        // setTime call throws and the caller's catch block handles it.
        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (final ParseException ex) {
            ex.printStackTrace();
        }

        final Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);


        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);




        // Steps one day at a time from the parsed start time, which is midnight, until past the
        // end date.
        while(!cal1.after(cal2))
        {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }




        return dates;
    }

    /**
     * Debug output only: logs the view's markers for the current month and for January of the
     * current year, and leaves currentCalender pointed at that January.
     */
    private void logEventsByMonth(CompactCalendarView compactCalendarView) {
        Log.d(TAG, "Events for current month: " + compactCalendarView.getEventsForMonth(new Date()));
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        currentCalender.set(Calendar.MONTH, Calendar.JANUARY);
        Log.d(TAG, "Events for Jan month: " + compactCalendarView.getEventsForMonth(currentCalender.getTime()));

    }


    /**
     * Same placement as addEvents1, but the year is taken from the event's date, so a marker can
     * land in a year other than the current one.
     */
    private void addEvents(CompactCalendarView compactCalendarView, int month, String day,String title,String desc,String year) {
        currentCalender.setTime(new Date());
        // Resetting to the 1st before changing month and year keeps the later field sets from
        // rolling over into the next month.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();


        currentCalender.setTime(firstDayOfMonth);
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }
        // day is a zero-based offset from the first of the month
        int j=Integer.parseInt(day);
        // The year is applied before the day offset, so the offset counts within that year's month.
        currentCalender.set(Calendar.YEAR,Integer.parseInt(year));
        // With month 2, year 2025 and j 9, the result is the 10th of March in that year.
        currentCalender.add(Calendar.DATE, j);

        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();

        // Wraps the single marker in a list because the view's addEvents takes a list.
        List<Event> events = getEvents(timeInMillis, j,title,desc);

        compactCalendarView.addEvents(events);


    }

    /**
     * Builds one marker with a fixed opaque red-brown colour at the given time, with desc as its
     * data; desc is what onDayClick later shows in the list.
     */
    private List<Event> getEvents(long timeInMillis, int day,String title,String desc) {
        return Arrays.asList(new Event(Color.argb(255, 169, 68, 65),timeInMillis,desc));
    }

    /**
     * Clears the time part so the marker's timestamp is the start of its day in the default time
     * zone.
     */
    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

}
