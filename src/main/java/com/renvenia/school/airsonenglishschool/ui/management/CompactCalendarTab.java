/*
 * Shows school events on a month calendar for whoever is signed in as a parent or a student, and
 * lists the event texts of a tapped day below it. onCreateView reads identity values from several
 * session stores, takes a single connectivity reading, wires the list adapter, the calendar
 * listener and the buttons, then calls loadEvents. When online, loadEvents starts up to two
 * GetDataMonth requests. Their callbacks expand each event's date range with getDates, plot every
 * day through addEvents or addEvents1, and rewrite the local cache rows kept under stud_id. When
 * offline, getOflineData reads those rows back and they are plotted the same way, while the
 * loaders share eventlist, oflineListData and list with the adapter's row coloring and every
 * plotting helper reuses currentCalender.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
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

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.EventApi;
import com.renvenia.school.airsonenglishschool.api.ManagementEventApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.CircularPojo;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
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

/**
 * The host must be an AppCompatActivity with a support action bar, because onCreateView stores
 * that bar in toolbar and the month listener and onResume write titles to it. onResume also relies
 * on toolbar and compactCalendarView having been set by onCreateView.
 */
public class CompactCalendarTab extends Fragment {
    /**
     * Log tag for the day-tap and per-month debug lines.
     */
    private static final String TAG = "Event";
    /**
     * Color string shared by the loaders and the row adapter. Each loader leaves it at the color
     * of the last event it walked, and getView overwrites it with the color of the event matching
     * the row. A row with no matching event is therefore drawn in whatever color was left there
     * before.
     */
    String list;
    /**
     * Holds the row view most recently built by the adapter; it is reassigned on every getView
     * call and carries nothing from one row to the next.
     */
    TextView textView;
    TextView txt1;
    /**
     * Events from the most recent online response, replaced as a whole by each callback that
     * reaches its parsing step. The adapter searches this list for row colors while
     * isInternetPresent is true.
     */
    private ArrayList<CircularPojo> eventlist;
    /**
     * Scratch calendar shared by addEvents, addEvents1 and logEventsByMonth. Each of them first
     * resets it to the current time and to day 1 before setting other fields, so no value carries
     * over from an earlier call.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Toolbar title format: abbreviated month name, a dash and the four-digit year, in the device
     * locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());

    /**
     * Assigned once in onCreateView; the loaders, the listeners and onResume all work on this same
     * view.
     */
    private CompactCalendarView compactCalendarView;
    private Tracker mTracker;
    /**
     * One flag for both the slide button and the animation button. It starts false, so the first
     * press of either button hides the calendar and the next press of either shows it again.
     */
    private boolean shouldShow = false;
    /**
     * Sent as the second request parameter in every GetDataMonth call made from loadEvents.
     */
    String All = "All";

    private String name = "CompactCalendarTab Screen";

    Dialog dialog;
    /**
     * Identity values copied from session stores in onCreateView. The plain names come from the
     * parent and student-details stores and the names ending in 1 from the student store.
     * loadEvents sends one set or the other with each request.
     */
    String User_Type="",Circular_Type="",Cls_Id="",Div_Id="",PTA="",User_Id="",Std_Id="",Std_Id1="",Cls_Id1="",Div_Id1="",
    house = "",house1 = "";
    /**
     * stype and CR come from the student store. Representative is reassigned in loadEvents
     * immediately before each request, from PTA for a parent or from CR for a student.
     */
    String stype,CR,Representative;
    ParentSession session;
    StudentDetails session1;
    StudentIdSession idSession;
    StudentSession session2;
    ManagementSession session4;
    /**
     * Connectivity checker; it is queried a single time, in onCreateView.
     */
    ConnectionDetector connectionDetector;
    /**
     * Connectivity snapshot taken in onCreateView and never refreshed. Later loadEvents runs and
     * the adapter's choice of color list both follow the state at view creation.
     */
    Boolean isInternetPresent = false;
    String musername = "", muserid = "", musertype = "";
    /**
     * Cache rows last read by getOflineData; the adapter searches them for row colors while
     * offline.
     */
    ArrayList<CircularPojo> oflineListData;
    ListView bookingsListView;

    /**
     * Key under which event rows are cached and read back. It comes from StudentIdSession and keys
     * the cache for both parent and student requests.
     */
    String stud_id;
    /**
     * Builds the screen in a fixed order. Session values are read first, because loadEvents reads
     * them to choose and fill its requests. The list, adapter and connectivity reading follow,
     * then the calendar that loadEvents plots onto. It returns the inflated view with every
     * listener attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab,container,false);
        session = new ParentSession(getContext());
        HashMap<String, String> user = session.getParentDetails();
        // loadEvents calls equals on User_Type and PTA when online, so these values must be
        // non-null then; an empty User_Type means no parent request is made.
        User_Type = user.get("pusertype");
        PTA = user.get("prepresentative");
        User_Id = user.get("puserid");
        session1 = new StudentDetails(getContext());

        HashMap<String, String> user1 = session1.getStudentDetails1();
        Div_Id = user1.get("sddiv");
        Std_Id = user1.get("sduserid");
        Cls_Id = user1.get("sdcid");
        house = user1.get("house");


        // Uses the application context. The id read here becomes stud_id, the cache key, and it
        // comes from a different store than the ids sent in requests.
        idSession = new StudentIdSession(getActivity().getApplicationContext());
        HashMap<String, String> user2 = idSession.getStudentId();
        stud_id = user2.get("sduserid");

        session4 = new ManagementSession(getContext());
        HashMap<String, String> user4 = session4.getManagementDetails();
        musertype = user4.get("manageusertype");
        musername = user4.get("managefname");
        muserid = user4.get("manageuserid");

        session2 = new StudentSession(getContext());
        HashMap<String, String> user3 = session2.getStudentDetails();
        // loadEvents dereferences stype and CR when online, so they must be non-null there; an
        // empty stype skips the student request.
        stype = user3.get("susertype");
        Div_Id1 = user3.get("sdiv");
        Std_Id1 = user3.get("suserid");
        Cls_Id1 = user3.get("scid");
        CR = user3.get("srepresentative");
        house1 = user3.get("house");

        // Backing list of the adapter; onDayClick empties it and refills it with the tapped day's
        // event texts.
        final List<String> mutableBookings = new ArrayList<>();
        bookingsListView = (ListView) view.findViewById(R.id.bookings_listview);
        final Button prev_button = (Button) view.findViewById(R.id.prev_button);
        final Button next_button = (Button) view.findViewById(R.id.next_button);

        final Button slideCalendarButton = (Button) view.findViewById(R.id.slide_calendar);
        final Button showWithAnimationButton = (Button) view.findViewById(R.id.show_with_animation_calendar);

        final Button setLocaleButton = (Button) view.findViewById(R.id.set_locale);

        final Button removeAllEventsButton = (Button) view.findViewById(R.id.remove_all_events);
        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        // The single connectivity check in this class; its result is kept for the life of the
        // view.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        // Anonymous adapter subclass, so that each row's text color can be taken from the event it
        // shows while the row texts themselves come from mutableBookings.
        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, mutableBookings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Color the row text with the event's color

                textView = (TextView) super.getView(position, convertView, parent);
                // The row color comes from the event the row shows, in whichever list matches
                // the connectivity flag read in onCreateView. Color.parseColor throws
                // IllegalArgumentException for a color string it does not recognise.
                for (CircularPojo e : isInternetPresent ? eventlist : oflineListData) {
                    if (e.isShownAs(getItem(position))) {
                        // Later matches overwrite earlier ones, so when several events match the
                        // same row text the last one in the list decides the color.
                        list = e.getEvent_Color();
                    }
                }
                textView.setTextColor(Color.parseColor(list));


                return textView;
            }
        };

        bookingsListView.setAdapter(adapter);

        // Today's cell and the selected cell get fixed resource colors that do not depend on any
        // event color.
        compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.header_normal));
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));

        // When online this only queues requests, so events appear on the calendar later, as each
        // callback runs; when offline the cached events are plotted before it returns.
        loadEvents(compactCalendarView);
        // Redraws with whatever loadEvents added synchronously, which happens only in the offline
        // case.
        compactCalendarView.invalidate();

        // Logging only. In online mode it runs before any response has arrived, so the events it
        // logs may not be there yet.
        logEventsByMonth(compactCalendarView);

        // set title on calendar scroll
        toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        // The title starts at the month the calendar opens on. The cast on the line above fails
        // for a host that is not an AppCompatActivity.
        toolbar.setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Returns the events whose timestamps fall on the tapped day; this is the only
                // place where the list below the calendar gets filled.
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                // A null result leaves the list as it was, and an empty one clears it, so a day
                // without events shows no rows.
                if (events != null) {
                    Log.d(TAG, events.toString());
                    mutableBookings.clear();
                    for (Event event : events) {
                        // The cast relies on every Event carrying a String as its data, which
                        // getEvents ensures by storing the det text there.
                        mutableBookings.add((String) event.getData());
                    }
                    // Triggers getView for the new rows, and getView is where each row's color is
                    // chosen.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the toolbar title on the month now displayed after the calendar scrolls.
                toolbar.setTitle(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });

        // The prev and next buttons only move the displayed month and reload nothing. Every
        // fetched event was already plotted on its own date, so other months already hold their
        // events.
        prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showPreviousMonth();
            }
        });

        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showNextMonth();
            }
        });


        // Plain show and hide without animation. The animated button below shares the same flag,
        // so the two buttons can be pressed in any order.
        slideCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldShow) {
                    compactCalendarView.showCalendar();
                } else {
                    compactCalendarView.hideCalendar();
                }
                shouldShow = !shouldShow;
            }
        });

        showWithAnimationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldShow) {
                    compactCalendarView.showCalendarWithAnimation();
                } else {
                    compactCalendarView.hideCalendarWithAnimation();
                }
                shouldShow = !shouldShow;
            }
        });


        setLocaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the calendar labels to French with three-letter day names. It then runs
                // loadEvents again, which in online mode refetches.
                compactCalendarView.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                compactCalendarView.setUseThreeLetterAbbreviation(true);

                // loadEvents adds to the calendar without removing the events already on it.
                loadEvents(compactCalendarView);

            }
        });





        removeAllEventsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the calendar dots. eventlist, the cache and the list under the
                // calendar keep their content, and nothing brings the events back until loadEvents
                // runs again.
                compactCalendarView.removeAllEvents();
            }
        });

        return view;
    }

    /**
     * Support action bar of the host. It is assigned in onCreateView and written by the month
     * listener and by onResume.
     */
    private ActionBar toolbar;



    @Override
    public void onResume() {
        super.onResume();
        // The title is built from today's date, which formats to the same month that
        // setCurrentDate shows on the next line.
        toolbar.setTitle(dateFormatForMonth.format(new Date()));
        compactCalendarView.setCurrentDate(new Date());
    }


    // Online: fetch the events from the server, replacing the cached events; offline: show the cached events
    private void loadEvents(final CompactCalendarView compactCalendarView) {
        // Picks the data source from the connectivity snapshot taken in onCreateView. In both
        // modes the plotted events are added on top of whatever the calendar already holds.
        if (isInternetPresent) {
            // The cached rows for this student are kept while the request runs. GetDataMonth
            // replaces them only after a successful, non-empty response has been fully plotted.
            // A failed request leaves the cache as it was.

            if (!User_Type.equals("")) {
                // A parent request is made only for User_Type "Parent" with PTA "Y" or "N"; any
                // other PTA value sends nothing. The two cases differ only in the Representative
                // value sent.
                if (User_Type.equals("Parent")) {

                    if (PTA.equals("Y")) {
                        Representative = "OPRST";
                        GetDataMonth(User_Type, All, Cls_Id, Div_Id, Representative, house, User_Id);
                    } else if (PTA.equals("N")) {
                        Representative = "0";
                        GetDataMonth(User_Type, All, Cls_Id, Div_Id, Representative, house, User_Id);
                    }
                }
            }


            // Checked independently of the parent branch. When both session stores hold values,
            // two requests run at once, each with its own progress dialog.
            if (!stype.equals("")) {
                if (stype.equals("Student")) {

                    // Same pattern as the parent branch. It sends the student id, class, division
                    // and house fields, and CR takes the place of PTA.
                    if (CR.equals("Y")) {
                        Representative = "OSRST";
                        GetDataMonth(stype, All, Cls_Id1, Div_Id1, Representative, house1, Std_Id1);
                    } else if (CR.equals("N")) {
                        Representative = "0";
                        GetDataMonth(stype, All, Cls_Id1, Div_Id1, Representative, house1, Std_Id1);
                    }
                }
            }

        } else {
            // Reads the cache rows saved for stud_id by the last GetDataMonth that reached its
            // cache write. The result is also kept in the field for the adapter's color lookup.
            oflineListData = getOflineData();
            if (oflineListData != null && oflineListData.size() > 0) {
                for (int i = 0; i < oflineListData.size(); i++) {
                    String Date_From = oflineListData.get(i).getDate_From();
                    String Date_To = oflineListData.get(i).getDate_To();
                    String Event_Name = oflineListData.get(i).getEvent_Name();
                    // After the loop, list holds the color of the last cached event.
                    list = oflineListData.get(i).getEvent_Color();
                    // Gives one Date per day from Date_From to Date_To inclusive, so a multi-day
                    // event puts the same text on every day of its range.
                    List<Date> dates = getDates(Date_From, Date_To);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    for (Date date : dates) {
                        // The month comes out as two digits, "01" to "12", and the branches below
                        // match against that text.
                        String datestr = (String) DateFormat.format("MM", date);
                        String d = (String) DateFormat.format("dd", date);
                        String d1 = (String) DateFormat.format("yyyy", date);
                        Log.e("month", datestr);
                        // Offset from the first of the month. A day of "15" gives 14, and adding
                        // 14 days to the 1st lands on the 15th.
                        int d2 = (Integer.parseInt(d) - 1);
                        // Full text with the range line, used for events that are neither Birthday
                        // nor Holiday.
                        String Details = (oflineListData.get(i).getEvent_Name() + ":\n" + oflineListData.get(i).getDetails() + "\n" + "From " + oflineListData.get(i).getDate_From() + " To " + oflineListData.get(i).getDate_To());
                        // Name and details only; Birthday and Holiday events show this as their
                        // text.
                        String Event_Name1 = (oflineListData.get(i).getEvent_Name() + ":\n" + oflineListData.get(i).getDetails());
                        // Birthday goes through addEvents1, which keeps the current year, and
                        // Holiday through addEvents in its own year. Their text has no
                        // "From ... To" line.
                        if (Event_Name.equalsIgnoreCase("Birthday")) {
                            // Each two-digit month maps to its zero-based Calendar index, so "01"
                            // becomes 0 and "12" becomes 11. A month outside "01" to "12" matches
                            // no branch and adds nothing.
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents1(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents1(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents1(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents1(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents1(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents1(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents1(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents1(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents1(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents1(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents1(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1);
                            }

                        } else if (Event_Name.equalsIgnoreCase("Holiday")) {
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1, d1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            }

                        } else {
                            // Every other event name passes Details, so its text ends with the
                            // From ... To line. Like a Holiday, it is placed in its own year.
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Details, d1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Details, d1);
                            }
                        }
                    }
                }

            } else {
                // Shown when the cache holds no rows for stud_id; the calendar then stays empty.
                Toast.makeText(getActivity().getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds one CircularPojo per cached row for stud_id, copying the six stored columns. It
     * returns an empty list rather than null when there are no rows, and closes the cursor after
     * the last row.
     */
    private ArrayList<CircularPojo> getOflineData() {
        ArrayList<CircularPojo> temp = new ArrayList<>();

        DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
        Cursor c = db.getDataEvent(stud_id);
        // A fresh cursor sits before its first row, so moveToNext visits every row exactly once.
        while (c.moveToNext()) {
            CircularPojo complaintPogo = new CircularPojo();

            String Event_Id = c.getString(c.getColumnIndex("Event_Id"));
            String Details = c.getString(c.getColumnIndex("Details"));
            String Date_From = c.getString(c.getColumnIndex("Date_From"));
            String Date_To = c.getString(c.getColumnIndex("Date_To"));
            String Event_Name = c.getString(c.getColumnIndex("Event_Name"));
            String Event_Color = c.getString(c.getColumnIndex("Event_Color"));

            complaintPogo.setEvent_Id(Event_Id);
            complaintPogo.setDetails(Details);
            complaintPogo.setDate_From(Date_From);
            complaintPogo.setDate_To(Date_To);
            complaintPogo.setEvent_Name(Event_Name);
            complaintPogo.setEvent_Color(Event_Color);

            try {
                temp.add(complaintPogo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
        return temp;
    }


    /**
     * Management variant. It fetches a list with no request parameters from ManagementEventApi and
     * plots it with the same per-day expansion and branching as the loaders above. Unlike
     * GetDataMonth, it writes nothing to the local cache.
     */
    private void GetDataMonthformgmt() {
        final ProgressDialog loading;
        // Non-cancelable dialog that each callback dismisses as its first step, so it closes after
        // both success and failure.
        loading = ProgressDialog.show(getContext(), "", "", false, false);
        // Builds a new Retrofit instance for each call, with Gson conversion. The base URL is the
        // school server plus the same API folder that GetDataMonth uses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ManagementEventApi service = retrofit.create(ManagementEventApi.class);
        Call<AcademicTTResponse> call = service.getJSON();
        call.enqueue(new Callback<AcademicTTResponse>() {
            @Override
            public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {

                loading.dismiss();
                AcademicTTResponse jsonResponse = response.body();
                // Replaces eventlist, so while online the adapter colors rows from this list
                // afterwards.
                eventlist = new ArrayList<CircularPojo>(Arrays.asList(jsonResponse.getMgmteventcalender()));
                for (int i = 0; i < eventlist.size(); i++) {
                    String Date_From = eventlist.get(i).getDate_From();
                    String Date_To = eventlist.get(i).getDate_To();
                    String Event_Name = eventlist.get(i).getEvent_Name();
                    list = eventlist.get(i).getEvent_Color();
                    // Same inclusive day-by-day expansion as in loadEvents, and the branches below
                    // repeat the offline ones exactly.
                    List<Date> dates = getDates(Date_From, Date_To);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    for (Date date : dates) {
                        String datestr = (String) DateFormat.format("MM", date);
                        String d = (String) DateFormat.format("dd", date);
                        String d1 = (String) DateFormat.format("yyyy", date);
                        Log.e("month", datestr);
                        int d2 = (Integer.parseInt(d) - 1);
                        String Details = (eventlist.get(i).getEvent_Name() + ":\n" + eventlist.get(i).getDetails() + "\n" + "From " + eventlist.get(i).getDate_From() + " To " + eventlist.get(i).getDate_To());
                        String Event_Name1 = (eventlist.get(i).getEvent_Name() + ":\n" + eventlist.get(i).getDetails());
                        if (Event_Name.equalsIgnoreCase("Birthday")) {
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents1(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents1(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents1(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents1(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents1(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents1(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents1(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents1(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents1(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents1(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents1(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1);
                            }

                        } else if (Event_Name.equalsIgnoreCase("Holiday")) {
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1, d1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                            }

                        } else {
                            if (datestr.equalsIgnoreCase("01")) {
                                addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Details, d1);

                            } else if (datestr.equalsIgnoreCase("02")) {
                                addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("03")) {
                                addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("04")) {
                                addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("05")) {
                                addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("07")) {
                                addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("06")) {
                                addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("08")) {
                                addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("09")) {
                                addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("10")) {
                                addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("11")) {
                                addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Details, d1);
                            } else if (datestr.equalsIgnoreCase("12")) {
                                addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Details, d1);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<AcademicTTResponse> call, Throwable t) {


                loading.dismiss();

                // Shown for any failure of the request; nothing is plotted and eventlist is left
                // as it was.
                Toast.makeText(getActivity().getApplicationContext(), "Low internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Requests the event calendar for one parent or student, passing its parameters in order to
     * EventApi.authenticate. On a non-empty response it plots every day of every event, then
     * replaces the cached rows for stud_id with the new list.
     */
    private void GetDataMonth(String User_Type, String All, String Cls_Id, String Div_Id, String Representative, String house, String User_Id) {

        final ProgressDialog loading;
        // Modal and non-cancelable; both callbacks dismiss it first.
        loading = ProgressDialog.show(getContext(), "", "", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        EventApi service = retrofit.create(EventApi.class);

        // The call is enqueued and runs asynchronously, so this method returns before any event is
        // plotted.
        Call<AllAttendance> call = service.authenticate(User_Type, All, Cls_Id, Div_Id, Representative, house, User_Id);

        call.enqueue(new Callback<AllAttendance>() {
            // The dialog is dismissed before the activity check, so it also closes when the
            // fragment has been detached. The code below calls getActivity() for toasts and the
            // database, so the callback stops once the fragment is no longer attached.
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                loading.dismiss();
                if (getActivity() == null) return;
                AllAttendance jsonResponse = response.body();
                // The new list replaces the previous one, so after parallel parent and student
                // requests, row colors follow whichever response arrived last.
                // Any exception while reading or plotting, such as a missing body, a bad date or a
                // non-numeric day, is reported as "No Events". Events added before the exception
                // stay on the calendar.
                try {
                    // Replaces eventlist for the adapter before plotting starts.
                    eventlist = new ArrayList<CircularPojo>(Arrays.asList(jsonResponse.getEventcalender()));
                    if (eventlist != null && eventlist.size() > 0) {
                        for (int i = 0; i < eventlist.size(); i++) {
                            String Date_From = eventlist.get(i).getDate_From();
                            String Date_To = eventlist.get(i).getDate_To();
                            String Event_Name = eventlist.get(i).getEvent_Name();
                            list = eventlist.get(i).getEvent_Color();
                            List<Date> dates = getDates(Date_From, Date_To);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd");
                            for (Date date : dates) {
                                String datestr = (String) DateFormat.format("MM", date);
                                String d = (String) DateFormat.format("dd", date);
                                String d1 = (String) DateFormat.format("yyyy", date);
                                Log.e("month", datestr);
                                // Same day offset as in loadEvents: day "01" gives 0, so the event
                                // lands on the 1st.
                                int d2 = (Integer.parseInt(d) - 1);
                                String Details = (eventlist.get(i).getEvent_Name() + ":\n" + eventlist.get(i).getDetails() + "\n" + "From " + eventlist.get(i).getDate_From() + " To " + eventlist.get(i).getDate_To());
                                String Event_Name1 = (eventlist.get(i).getEvent_Name() + ":\n" + eventlist.get(i).getDetails());
                                // Branching is identical to the offline path in loadEvents.
                                // Birthday goes through addEvents1 with name and details, Holiday
                                // through addEvents with name and details, and all others through
                                // addEvents with the range line added.
                                if (Event_Name.equalsIgnoreCase("Birthday")) {
                                    if (datestr.equalsIgnoreCase("01")) {
                                        addEvents1(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1);

                                    } else if (datestr.equalsIgnoreCase("02")) {
                                        addEvents1(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("03")) {
                                        addEvents1(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("04")) {
                                        addEvents1(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("05")) {
                                        addEvents1(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("07")) {
                                        addEvents1(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents1(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("08")) {
                                        addEvents1(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("09")) {
                                        addEvents1(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("10")) {
                                        addEvents1(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("11")) {
                                        addEvents1(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1);
                                    } else if (datestr.equalsIgnoreCase("12")) {
                                        addEvents1(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1);
                                    }

                                } else if (Event_Name.equalsIgnoreCase("Holiday")) {
                                    if (datestr.equalsIgnoreCase("01")) {
                                        addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Event_Name1, d1);

                                    } else if (datestr.equalsIgnoreCase("02")) {
                                        addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("03")) {
                                        addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("04")) {
                                        addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("05")) {
                                        addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("07")) {
                                        addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("08")) {
                                        addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("09")) {
                                        addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("10")) {
                                        addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("11")) {
                                        addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    } else if (datestr.equalsIgnoreCase("12")) {
                                        addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Event_Name1, d1);
                                    }

                                } else {
                                    if (datestr.equalsIgnoreCase("01")) {
                                        addEvents(compactCalendarView, 0, String.valueOf(d2), Event_Name1, Details, d1);

                                    } else if (datestr.equalsIgnoreCase("02")) {
                                        addEvents(compactCalendarView, 1, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("03")) {
                                        addEvents(compactCalendarView, 2, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("04")) {
                                        addEvents(compactCalendarView, 3, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("05")) {
                                        addEvents(compactCalendarView, 4, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("07")) {
                                        addEvents(compactCalendarView, 6, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("06")) {
                                        addEvents(compactCalendarView, 5, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("08")) {
                                        addEvents(compactCalendarView, 7, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("09")) {
                                        addEvents(compactCalendarView, 8, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("10")) {
                                        addEvents(compactCalendarView, 9, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("11")) {
                                        addEvents(compactCalendarView, 10, String.valueOf(d2), Event_Name1, Details, d1);
                                    } else if (datestr.equalsIgnoreCase("12")) {
                                        addEvents(compactCalendarView, 11, String.valueOf(d2), Event_Name1, Details, d1);
                                    }
                                }


                            }
                        }
                        // Reached only after every day of every event was plotted without an
                        // exception. The cache is keyed by stud_id whichever role made the
                        // request, so when the parent and student requests both succeed, the one
                        // finishing last decides the cached rows.
                        DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
                        // Clearing first means the cache holds exactly this response's events, not
                        // a mix with older rows.
                        db.clearDatabaseEvent(stud_id);
                        for (int i = 0; i < eventlist.size(); i++) {
                            String Event_Id = eventlist.get(i).getEvent_Id();
                            String Details = eventlist.get(i).getDetails();
                            String Date_From = eventlist.get(i).getDate_From();
                            String Date_To = eventlist.get(i).getDate_To();
                            String Event_Name = eventlist.get(i).getEvent_Name();
                            String Event_Color = eventlist.get(i).getEvent_Color();
                            // Dates are stored as the received text, and getDates parses that text
                            // again as dd/MM/yyyy when offline.
                            db.insertEventData(stud_id, Event_Id, Details, Date_From, Date_To, Event_Name, Event_Color);
                        }


                    } else {
                        // An empty event array counts as no events and leaves the cache as it was.
                        Toast.makeText(getActivity().getApplicationContext(), "No Events", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity().getApplicationContext(), "No Events", Toast.LENGTH_SHORT).show();

                }
            }


            // Called when the request cannot be completed or its body cannot be converted.
            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                loading.dismiss();
                if (getActivity() == null) return;

                // Network failures only show a toast. The calendar keeps whatever was already
                // added and the cache keeps its previous rows.
                Toast.makeText(getActivity().getApplicationContext(), "Low internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Places one event on the given month and day of the current year. It sets today's date, moves
     * to day 1, switches to the month, adds duration days and truncates to midnight. For month 11
     * and duration "24" the result is the 25th of the twelfth month of the current year.
     */
    private void addEvents1(CompactCalendarView compactCalendarView, int month, String duration, String Event_Name, String Details) {
        currentCalender.setTime(new Date());
        // Day 1 is set before the month so that a short target month cannot roll over. Starting
        // from a 31st, setting month index 1 directly would push the date into the following
        // month.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        // The callers in this class pass only 0 to 11, so the month is set on every call from
        // them.
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }

        // duration must be a decimal integer string. The loaders pass day-of-month minus one, 0 to
        // 30.
        int d = Integer.parseInt(duration);
        // For a valid day the month is kept: adding 30 days to the 1st of a 31-day month gives the
        // 31st.
        currentCalender.add(Calendar.DATE, d);
        // Truncating to midnight gives every event for one day the same start-of-day timestamp.
        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();

        List<Event> events = getEvents(timeInMillis, d, Event_Name, Details);

        // Adds to the events already on the view; nothing here removes earlier ones.
        compactCalendarView.addEvents(events);
    }

    /**
     * Returns every date from dateString1 to dateString2 inclusive, both parsed as dd/MM/yyyy. Day
     * 5 to day 7 of the same month gives three dates, and an end before the start gives an empty
     * list.
     */
    private List<Date> getDates(String dateString1, String dateString2) {
        Log.i(dateString1, dateString2 + "   < ---  >");
        ArrayList<Date> dates = new ArrayList<Date>();
        Date date1 = null;
        Date date2 = null;
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");


        // A string that does not match the pattern is only logged and leaves its date null.
        // Calendar.setTime then throws on that null, and GetDataMonth turns the exception into its
        // "No Events" toast.
        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both calendars use the default time zone, the same as the parser, so each date starts at
        // local midnight and stepping one day at a time keeps that time of day.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Log.i(dateString1, cal1 + "  <<<--- < ---  >");


        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        Log.i(dateString1, cal2 + "  <<<--- < ---  >");


        // The loop is inclusive: a start equal to the end still yields one date.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;


    }

    /**
     * Debug logging only. It logs the view's events for the current month and for January of the
     * current year, changes nothing on screen, and leaves currentCalender at that January, which
     * the plotting helpers reset before use.
     */
    private void logEventsByMonth(CompactCalendarView compactCalendarView) {

        Log.d(TAG, "Events for current month: " + compactCalendarView.getEventsForMonth(new Date()));


        currentCalender.setTime(new Date());
        // Day 1 is set before the month change, for the same rollover reason as in addEvents1.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        currentCalender.set(Calendar.MONTH, Calendar.JANUARY);
        Log.d(TAG, "Events for Jan month: " + compactCalendarView.getEventsForMonth(currentCalender.getTime()));


    }

    /**
     * Like addEvents1, but the year is set from d1, so the event is tied to one specific
     * year.
     */
    private void addEvents(CompactCalendarView compactCalendarView, int month, String duration, String Event_Name, String Details, String d1) {
        // Same steps as addEvents1, with the year taken from d1 as well. d1 must be a four-digit
        // year string, as produced by the "yyyy" format in the loaders.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        // The year is applied before the month and the day arithmetic, so the day is counted in
        // the year the event was recorded for. Events other than Birthday therefore appear in that
        // year.
        currentCalender.set(Calendar.YEAR, Integer.parseInt(d1));
        // The callers in this class pass 0 to 11 here as well.
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }
        int d = Integer.parseInt(duration);
        // With month 1 and duration "27", the 1st of the second month plus 27 days is its 28th, in
        // the year given by d1.
        currentCalender.add(Calendar.DATE, d);

        setToMidnight(currentCalender);
        long timeInMillis = currentCalender.getTimeInMillis();

        List<Event> events = getEvents(timeInMillis, d, Event_Name, Details);

        compactCalendarView.addEvents(events);
    }


    /**
     * Wraps one calendar Event with a fixed opaque color, the given timestamp and det as its data;
     * only timeInMillis and det are stored in it. The dot color is the same for every event, and
     * per-event colors appear only as the row text color in the list.
     */
    private List<Event> getEvents(long timeInMillis, int day, String event, String det) {

        return Arrays.asList(new Event(Color.argb(255, 169, 68, 65), timeInMillis, det));

    }

    /**
     * Zeroes hour, minute, second and millisecond in the calendar's own time zone and leaves the
     * date fields as they are.
     */
    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
