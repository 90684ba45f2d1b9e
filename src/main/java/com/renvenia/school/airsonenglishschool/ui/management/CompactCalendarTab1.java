/*
 * Shows a month calendar of school events for the signed-in parent or student, with a list under
 * it that fills with the entries of a tapped day. onCreateView reads the user's ids from three
 * session stores into fields, wires the list adapter and the buttons, then calls loadEvents.
 * loadEvents picks the user type and a representative code and calls GetDataMonth. GetDataMonth
 * fetches the events with Retrofit and, in its callback, expands each event's date range into
 * single days. Each day goes to addEvents or addEvents1, which build the date in the shared
 * currentCalender field before adding a dot to the view. The fetched events are also kept in
 * allEvents so the list adapter can color each row by its matching event.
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

/**
 * The host must be an AppCompatActivity with a support action bar, because onCreateView casts to
 * it and both onCreateView and onResume set that bar's title.
 */
public class CompactCalendarTab1 extends Fragment {

    /**
     * Shared by addEvents, addEvents1 and logEventsByMonth. Each of them starts with setTime(new
     * Date()), so no date carries over from one call to the next.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Toolbar title pattern in the default locale, giving text such as "Mar - 2024" for the first
     * of a month.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * list holds the most recent color string read, written both by the adapter's getView and by
     * the loop in GetDataMonth. Representative is the code sent to the server, and CR is the
     * student's "Y"/"N" representative flag.
     */
    String list, Representative, CR;
    /**
     * Starts false, so the first press of either the slide or the animate button hides the
     * calendar. Both buttons flip this same flag, so they stay in step with each other.
     */
    private boolean shouldShow = false;
    private static final String TAG = "Event";

    private CompactCalendarView compactCalendarView;
    private ActionBar toolbar;
    /**
     * The ids start empty and are replaced by session values in onCreateView. All is sent as the
     * circular type on every request.
     */
    String All = "All", User_Type = "", Circular_Type = "", Cls_Id = "", Div_Id = "", PTA = "", User_Id = "", Std_Id = "", Std_Id1 = "", Cls_Id1 = "", Div_Id1 = "", house = "", house1 = "";
    ParentSession session;
    ListView bookingsListView;
    TextView textView;
    StudentDetails session1;
    StudentSession session2;
    Dialog dialog;
    /**
     * eventlist is replaced by each response. allEvents accumulates across responses and is
     * cleared only by the locale button before it reloads.
     */
    private ArrayList<CircularPojo> eventlist;
    private final ArrayList<CircularPojo> allEvents = new ArrayList<>();
    TextView txt1;
    String stype;
    private Tracker mTracker;
    private String name = "CompactCalendarTab1 Screen";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab, container, false);

        // Parent values: user type, the "Y"/"N" representative flag and the parent's own user id,
        // which the parent branch of loadEvents sends as the user id.
        session = new ParentSession(getContext());
        HashMap<String, String> parentdetails=session.getParentDetails();
        User_Type = parentdetails.get("pusertype");
        PTA = parentdetails.get("prepresentative");
        User_Id = parentdetails.get("puserid");

        // Class, division and house for the parent branch come from StudentDetails, while the
        // student branch uses the StudentSession values read just below.
        session1 = new StudentDetails(getContext());
        HashMap<String, String> studentdetails = session1.getStudentDetails1();
        Div_Id = studentdetails.get("sddiv");
        Std_Id = studentdetails.get("sduserid");
        Cls_Id = studentdetails.get("sdcid");
        house = studentdetails.get("house");

        session2 = new StudentSession(getContext());
        HashMap<String, String> studentdetail = session2.getStudentDetails();
        stype = studentdetail.get("susertype");
        Div_Id1 = studentdetail.get("sdiv");
        Std_Id1 = studentdetail.get("suserid");
        Cls_Id1 = studentdetail.get("scid");
        CR = studentdetail.get("srepresentative");
        house1 = studentdetail.get("house");

        // Backing list of the adapter. onDayClick refills it with the text of the tapped day's
        // events.
        final List<String> mutableBookings = new ArrayList<>();
        bookingsListView = (ListView) view.findViewById(R.id.bookings_listview);
        Button prevButton = (Button) view.findViewById(R.id.prev_button);
        Button nextButton = (Button) view.findViewById(R.id.next_button);
        Button slideCalendarButton = (Button) view.findViewById(R.id.slide_calendar);
        Button animateButton = (Button) view.findViewById(R.id.show_with_animation_calendar);
        Button setLocaleButton = (Button) view.findViewById(R.id.set_locale);
        Button removeEvents = (Button) view.findViewById(R.id.remove_all_events);
        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);

        // Rows take their text color from the event they show. Color.parseColor
        // accepts forms such as "#RRGGBB" and throws on text it cannot parse.
        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, mutableBookings) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The field is overwritten for each row, so it only ever refers to the row built
                // last.
                textView = (TextView) super.getView(position, convertView, parent);
                // Every event is checked, so when several match the row text, the one latest in
                // allEvents decides the color. When none match, list keeps whatever value it held
                // before.
                for (CircularPojo e : allEvents) {
                    if (e.isShownAs(getItem(position))) {
                        list = e.getEvent_Color();
                    }
                }
                textView.setTextColor(Color.parseColor(list));
                return textView;
            }
        };

        // loadEvents only starts the requests. The dots are added later, when the Retrofit
        // callbacks run.
        bookingsListView.setAdapter(adapter);
        compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.header_normal));
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.blue));
        loadEvents(compactCalendarView);
        compactCalendarView.invalidate();

        // This runs before any response has arrived, so it logs only what the view holds at this
        // point.
        logEventsByMonth(compactCalendarView);

        toolbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        toolbar.setTitle(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Each Event's data is the String passed to getEvents, so the cast below holds for
                // events added by this class.
                List<Event> bookingsFromMap = compactCalendarView.getEvents(dateClicked);
                Log.d(TAG, "inside onclick " + dateClicked);
                if (bookingsFromMap != null) {
                    Log.d(TAG, bookingsFromMap.toString());
                    // The list is cleared before refilling so only the tapped day's entries show.
                    // When the view returns null, the previous entries stay on screen.
                    mutableBookings.clear();
                    for (Event booking : bookingsFromMap) {
                        mutableBookings.add((String) booking.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the toolbar title on the month now shown, using the same "MMM - yyyy"
                // pattern.
                toolbar.setTitle(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showPreviousMonth();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.showNextMonth();
            }
        });

        slideCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When shouldShow is true the calendar is shown, otherwise it is hidden, and then
                // the flag flips for the next press.
                if (shouldShow) {
                    compactCalendarView.showCalendar();
                } else {
                    compactCalendarView.hideCalendar();
                }
                shouldShow = !shouldShow;
            }
        });

        animateButton.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // The view switches to French day names with three-letter abbreviations. The
                // events are then fetched again, and allEvents is emptied first so the new
                // response is not stored twice.
                compactCalendarView.setLocale(TimeZone.getDefault(), Locale.FRANCE);
                compactCalendarView.setUseThreeLetterAbbreviation(true);
                allEvents.clear();
                loadEvents(compactCalendarView);
            }
        });
        removeEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dots are removed. allEvents and the rows currently in the list are left
                // as they are.
                compactCalendarView.removeAllEvents();
            }
        });



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this fragment always jumps the view and title to today's month, whatever
        // month had been scrolled to.
        toolbar.setTitle(dateFormatForMonth.format(new Date()));
        compactCalendarView.setCurrentDate(new Date());
    }

    /**
     * A parent with flag "Y" sends "OPRST" and one with "N" sends "0"; a student with "Y" sends
     * "OSRST" and one with "N" sends "0". Any other flag value sends no request. The parent and
     * student checks are independent, so two requests go out when both sessions match. Example: a
     * parent with PTA "N" sends ("Parent", "All", class, division, "0", house, parent user id).
     */
    private void loadEvents(CompactCalendarView compactCalendarView) {

        if (!User_Type.equals("") && User_Type.equals("Parent")) {
            if (PTA.equals("Y")) {
                Representative = "OPRST";
                GetDataMonth(User_Type, All, Cls_Id, Div_Id, Representative, house, User_Id);
            }
            else if (PTA.equals("N")) {
                Representative = "0";
                GetDataMonth(User_Type, All, Cls_Id, Div_Id, Representative, house, User_Id);
            }
        }
        if (!stype.equals("") && stype.equals("Student")) {
            if (CR.equals("Y")) {
                Representative = "OSRST";
                GetDataMonth(stype, All, Cls_Id1, Div_Id1, Representative, house1, Std_Id1);
            }
            else if (CR.equals("N")) {
                Representative = "0";
                GetDataMonth(stype, All, Cls_Id1, Div_Id1, Representative, house1, Std_Id1);
            }

        }
    }

    /**
     * A new Retrofit instance with a Gson converter is built for each call, rooted at the school
     * server plus "phpfiles/ver2/". The request runs asynchronously, and on Android Retrofit
     * delivers the callbacks on the main thread.
     */
    private void GetDataMonth(final String User_Type, String Circular_Type, final String Cls_Id, String Div_Id, String Rst, String House, final String User_Id) {

        // A non-cancelable progress dialog with empty title and message. Both onResponse and
        // onFailure dismiss it.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "", "", false, false);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        CurrentEventApi client = retrofit.create(CurrentEventApi.class);

        // Arguments go to the API in this order: user type, circular type, class, division,
        // representative code, house, user id.
        Call<AllAttendance> call = client.authenticate(User_Type, Circular_Type, Cls_Id, Div_Id, Rst, House, User_Id);
        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                loading.dismiss();
                // Retrofit gives a null body for an unsuccessful status. The next line then
                // throws, and the catch below logs it and shows a toast.
                AllAttendance ar1 = response.body();
                try {
                    // The response replaces eventlist. Its events are also kept in allEvents,
                    // which the list adapter reads for row colors.
                    eventlist = new ArrayList<>(Arrays.asList(ar1.getEventcalender()));
                    allEvents.addAll(eventlist);
                    for (int k = 0; k < eventlist.size(); k++) {
                        String from = eventlist.get(k).getDate_From();
                        String to = eventlist.get(k).getDate_To();
                        String type = eventlist.get(k).getEvent_Name();
                        // This value is overwritten for each event. The list rows get their color
                        // from getView, not from here.
                        list = eventlist.get(k).getEvent_Color();
                        // Both ends are included: "10/03/2024" to "12/03/2024" gives the 10th,
                        // 11th and 12th, and each day becomes its own dot.
                        List<Date> duration = getDates(from, to);
                        String monthk = "MM", dayk = "dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(dayk);
                        for (Date date : duration) {
                            String month = (String) android.text.format.DateFormat.format(monthk, date);
                            String day = (String) android.text.format.DateFormat.format(dayk, date);
                            String year = (String) android.text.format.DateFormat.format("yyyy", date);
                            Log.e("month", month);
                            // The day is turned into a zero-based offset because addEvents and
                            // addEvents1 add it to the 1st of the month. For example, "15" becomes
                            // 14, and 1 March plus 14 days is 15 March.
                            int dupday = Integer.parseInt(day);
                            dupday = dupday - 1;
                            // datadup adds the From/To range to the text, while datadup1 has only
                            // the name and details. Birthday and Holiday entries pass datadup1 as
                            // the last argument and other types pass datadup, so only other types
                            // show their range in the list.
                            String datadup = eventlist.get(k).getEvent_Name() + ":\n" + eventlist.get(k).getDetails() + "\n" +
                                    "From " + eventlist.get(k).getDate_From() + " To " + eventlist.get(k).getDate_To();
                            String datadup1 = eventlist.get(k).getEvent_Name() + ":\n" + eventlist.get(k).getDetails();
                            // The type is matched ignoring case. Any name other than Birthday goes
                            // through addEvents and keeps its year.
                            if (type.equalsIgnoreCase("Birthday")) {
                                if (month.equalsIgnoreCase("01")) {
                                    addEvents1(compactCalendarView, 0, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("02")) {
                                    addEvents1(compactCalendarView, 1, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("03")) {
                                    addEvents1(compactCalendarView, 2, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("04")) {
                                    addEvents1(compactCalendarView, 3, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("05")) {
                                    addEvents1(compactCalendarView, 4, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents1(compactCalendarView, 5, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("07")) {
                                    addEvents1(compactCalendarView, 6, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents1(compactCalendarView, 5, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("08")) {
                                    addEvents1(compactCalendarView, 7, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("09")) {
                                    addEvents1(compactCalendarView, 8, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("10")) {
                                    addEvents1(compactCalendarView, 9, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("11")) {
                                    addEvents1(compactCalendarView, 10, String.valueOf(dupday), datadup1,datadup1);
                                } else if (month.equalsIgnoreCase("12")) {
                                    addEvents1(compactCalendarView, 11, String.valueOf(dupday), datadup1,datadup1);
                                }
                            } else if (type.equalsIgnoreCase("Holiday")) {
                                if (month.equalsIgnoreCase("01")) {
                                    addEvents(compactCalendarView, 0, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("02")) {
                                    addEvents(compactCalendarView, 1, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("03")) {
                                    addEvents(compactCalendarView, 2, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("04")) {
                                    addEvents(compactCalendarView, 3, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("05")) {
                                    addEvents(compactCalendarView, 4, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, 5, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("07")) {
                                    addEvents(compactCalendarView, 6, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, 5, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("08")) {
                                    addEvents(compactCalendarView, 7, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("09")) {
                                    addEvents(compactCalendarView, 8, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("10")) {
                                    addEvents(compactCalendarView, 9, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("11")) {
                                    addEvents(compactCalendarView, 10, String.valueOf(dupday), datadup1,datadup1, year);
                                } else if (month.equalsIgnoreCase("12")) {
                                    addEvents(compactCalendarView, 11, String.valueOf(dupday), datadup1,datadup1, year);
                                }
                            } else {
                                if (month.equalsIgnoreCase("01")) {
                                    addEvents(compactCalendarView, 0, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("02")) {
                                    addEvents(compactCalendarView, 1, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("03")) {
                                    addEvents(compactCalendarView, 2, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("04")) {
                                    addEvents(compactCalendarView, 3, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("05")) {
                                    addEvents(compactCalendarView, 4, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, 5, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("07")) {
                                    addEvents(compactCalendarView, 6, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("06")) {
                                    addEvents(compactCalendarView, 5, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("08")) {
                                    addEvents(compactCalendarView, 7, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("09")) {
                                    addEvents(compactCalendarView, 8, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("10")) {
                                    addEvents(compactCalendarView, 9, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("11")) {
                                    addEvents(compactCalendarView, 10, String.valueOf(dupday), datadup1, datadup, year);
                                } else if (month.equalsIgnoreCase("12")) {
                                    addEvents(compactCalendarView, 11, String.valueOf(dupday), datadup1, datadup, year);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the loop stops the rest of this response from being
                    // processed. Dots already added stay on the calendar. The toast is shown only
                    // while the fragment is still attached to an activity.
                    Log.e(TAG, "Could not load events", e);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Could not load events", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                // On a network failure the dialog is closed, no events are added and no message is
                // shown.
                loading.dismiss();
            }

        });
    }

    /**
     * Places a Birthday entry. No year is set here, so the event always lands in the
     * current year whatever year the server sent: 15/03/2019 shows on 15 March of this year.
     */
    private void addEvents1(CompactCalendarView compactCalendarView, int month, String day, String data, String datadup1) {
        currentCalender.setTime(new Date());
        // The day is set to 1 before the month is changed. On the 31st, for example, a lenient
        // Calendar would otherwise turn a switch to February into early March.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        // The callers here always pass 0 to 11, so the month is always set.
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }

        // day is a zero-based offset from the first of the month
        int dupday = Integer.parseInt(day);
        // add rolls over month ends, so an offset past the month's length carries the date into
        // the following month.
        currentCalender.add(Calendar.DATE, dupday);
        // Clearing the time gives every event on the same day the same midnight timestamp, instead
        // of the time of day taken from new Date().
        setToMidnight(currentCalender);
        compactCalendarView.addEvents(getEvents(currentCalender.getTimeInMillis(), dupday, data, datadup1));
    }

    /**
     * Parses both strings as dd/MM/yyyy, giving midnight dates, then steps one day at a time from
     * the first date up to and including the second. A start after the end gives an empty list.
     * Example: "30/12/2023" to "02/01/2024" gives four dates, each with its own year, so a range
     * crossing New Year lands in the right years.
     */
    private List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Logs the current month's events, then those of January of the current year.
     */
    private void logEventsByMonth(CompactCalendarView compactCalendarView) {
        Log.d(TAG, "Events for current month: " + compactCalendarView.getEventsForMonth(new Date()));

        currentCalender.setTime(new Date());
        // The day is set to 1 before the month is set to January, for the same month-overflow
        // reason as in addEvents1.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        currentCalender.set(Calendar.MONTH, Calendar.JANUARY);
        Log.d(TAG, "Events for Jan month: " + compactCalendarView.getEventsForMonth(currentCalender.getTime()));
    }

    /**
     * Places a general event on the calendar in its own year. The date is built by moving to the
     * 1st of the current month, switching to the zero-based month, setting the year and then
     * adding the zero-based day offset. For 15/03/2024 the caller passes month 2 and day "14",
     * giving 1 March, then 1 March 2024, then 15 March 2024.
     */
    private void addEvents(CompactCalendarView compactCalendarView, int month, String day, String data, String datadup1, String yr) {
        // Same steps as addEvents1, except that the year is also set, so the event keeps the year
        // the server sent.
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        currentCalender.setTime(firstDayOfMonth);
        if (month > -1) {
            currentCalender.set(Calendar.MONTH, month);
        }

        int dupday = Integer.parseInt(day);
        // Integer.parseInt throws on text that is not a number, and the caller's catch then ends
        // the loop for that response.
        int year = Integer.parseInt(yr);
        // The year is set before the offset is added, so the day is counted within that year's
        // copy of the month.
        currentCalender.set(Calendar.YEAR, year);
        currentCalender.add(Calendar.DATE, dupday);
        setToMidnight(currentCalender);
        compactCalendarView.addEvents(getEvents(currentCalender.getTimeInMillis(), dupday, data, datadup1));
    }

    /**
     * Every dot gets the same fixed dark red color rather than the event's own Event_Color. The
     * last argument becomes the Event's data, which onDayClick casts to String and puts in the
     * list.
     */
    private List<Event> getEvents(long timeInMillis, int day, String data, String datadup) {
        return Arrays.asList(new Event(Color.argb(255, 169, 68, 65), timeInMillis, datadup));
    }

    /**
     * Clears the hour, minute, second and millisecond so that only the date part of the calendar
     * remains.
     */
    private void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
