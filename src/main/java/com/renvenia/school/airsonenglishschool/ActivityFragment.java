/*
 * Shows a weekday activity timetable for the signed-in user and lets them open an attachment link
 * that comes back with it. onCreate reads the parent-side and student-side ids from three session
 * stores. onCreateView labels the current day, requests that day's rows, and wires previous/next
 * buttons that move a shared day index and request again. Each reply from getactivitytt replaces
 * the list, the adapter and filepath, which the download button later opens with an ACTION_VIEW
 * intent. The shared state the handlers depend on is the index i, daydesc and filepath.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetActivityTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityFragment extends Fragment {

    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle and onCreate
     * reads them back; the framework keeps that Bundle when it recreates the fragment, so the
     * values survive recreation.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    LinearLayout linear2;
    private ArrayList<AttendancePojo> activityttlist;
    private activityadapter adapter;
    ListView lst_classttactivity;
    ImageButton btn_previousttactivity, btn_nextttactivity;
    /**
     * Six day names; i picks the one shown and sent as the day filter, and count is set to this
     * length in onCreate, so i stays in the range 0 to 5.
     */
    String[] daysname = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    ParentSession session;
    TextView tv_daynamettactivity;
    int i = 0, count;
    /**
     * The unsuffixed ids come from the parent's student record and the ids ending in 1 come from
     * the student session; filepath holds the attachment link taken from the latest reply.
     */
    String usertype, User_Id, Cls_Id = "", Cls_Div_Id = "", Std_Id, Std_Id1, Cls_Id1 = "", Cls_Div_Id1 = "", daydesc, utype, filepath;
    StudentDetails session2;
    StudentSession session1;
    private SimpleDateFormat dateFormatter;
    Calendar newCalendar;
    String Type = "Activity TimeTable";
    Button btn_downloadactivitytt;
    File destinationFile;

    private Tracker mTracker;
    private String name = "Studies Activity TT Screen";

    private int STORAGE_PERMISSION_CODE = 23;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    public ActivityFragment() {
        // Required empty public constructor
    }

    public static ActivityFragment newInstance(String param1, String param2) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        newCalendar = Calendar.getInstance();
        // The cast requires the host activity's Application to be a GoogleAnalyticsApplication.
        mTracker = ((GoogleAnalyticsApplication) getActivity().getApplication()).getDefaultTracker();

        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        session = new ParentSession(getActivity());
        // The ids are read once, when the fragment is created, so later changes to the sessions
        // are not seen until the fragment is created again.
        HashMap<String, String> parentdet = session.getParentDetails();
        usertype = parentdet.get("pusertype");
        User_Id = parentdet.get("puserid");

        session2 = new StudentDetails(getActivity());
        HashMap<String, String> Studentdet1 = session2.getStudentDetails1();
        Cls_Id = Studentdet1.get("sdcid");
        Std_Id = Studentdet1.get("sduserid");
        Cls_Div_Id = Studentdet1.get("sddiv");

        session1 = new StudentSession(getActivity());
        HashMap<String, String> Studentdetails = session1.getStudentDetails();
        utype = Studentdetails.get("susertype");
        Cls_Id1 = Studentdetails.get("scid");
        Cls_Div_Id1 = Studentdetails.get("sdiv");
        Std_Id1 = Studentdetails.get("suserid");
        count = daysname.length;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-view hit on every resume, with a client id built from the user id, a
        // space and the screen name.
        mTracker.setScreenName(name);
        mTracker.setClientId(User_Id + " " + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_activity, container, false);
        linear2 = (LinearLayout) rootView.findViewById(R.id.linear2);
        lst_classttactivity = (ListView) rootView.findViewById(R.id.lst_classttactivity);
        btn_downloadactivitytt = (Button) rootView.findViewById(R.id.btn_downloadactivitytt);
        tv_daynamettactivity = (TextView) rootView.findViewById(R.id.tv_daynamettactivity);
        btn_previousttactivity = (ImageButton) rootView.findViewById(R.id.btn_previousttactivity);
        btn_nextttactivity = (ImageButton) rootView.findViewById(R.id.btn_nextttactivity);
        // The label starts at the day at index i, which is Monday on first creation, and daydesc
        // copies its text, so the day sent to the server always matches the day shown.
        tv_daynamettactivity.setText(daysname[i]);
        daydesc = tv_daynamettactivity.getText().toString();

        btn_downloadactivitytt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // filepath stays null until a reply fills the list. A bad Uri, or no app
                    // that handles ACTION_VIEW, ends in the catch with the same message.
                    if (filepath == null || filepath.equals("")) {
                        Toast.makeText(getActivity().getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                    } else {
                        // This local Intent named i shadows the day index field, which is left
                        // unchanged.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(filepath));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity().getApplicationContext(), "No Attachment", Toast.LENGTH_LONG).show();
                }
            }
        });
        //***************** activity and parent tt *****************
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                getactivitytt(Type, Cls_Id, Cls_Div_Id, Std_Id, daydesc);
            }
        }
        //***************** activity and student tt*****************
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                getactivitytt(Type, Cls_Id1, Cls_Div_Id1, Std_Id1, daydesc);
            }
        }
        btn_previousttactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Steps back one day, wrapping from Monday (i = 0) to count - 1 = 5, Saturday,
                // then reloads that day's rows.
                if (i > 0) {
                    i = i - 1;

                } else {
                    i = count - 1;
                }
                tv_daynamettactivity.setText(daysname[i]);
                daydesc = tv_daynamettactivity.getText().toString();

                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        getactivitytt(Type, Cls_Id, Cls_Div_Id, Std_Id, daydesc);
                    }
                }
                //***************** studenttt*****************
                if (!utype.equals("")) {
                    if (utype.equals("Student")) {
                        getactivitytt(Type, Cls_Id1, Cls_Div_Id1, Std_Id1, daydesc);
                    }
                }
            }
        });
        btn_nextttactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward and wraps: a tap at i = 5 (Saturday) sets i = 0 (Monday).
                if (i < count - 1) {
                    i = i + 1;
                } else {
                    i = 0;
                }
                tv_daynamettactivity.setText(daysname[i]);
                daydesc = tv_daynamettactivity.getText().toString();
                if (!usertype.equals("")) {
                    if (usertype.equals("Parent")) {
                        getactivitytt(Type, Cls_Id, Cls_Div_Id, Std_Id, daydesc);
                    }
                }
                //***************** student tt*****************
                if (!utype.equals("")) {
                    if (utype.equals("Student")) {
                        getactivitytt(Type, Cls_Id1, Cls_Div_Id1, Std_Id1, daydesc);
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Builds a Retrofit client for each call and sends the type, class, division, student id and
     * day name. The call runs in the background and its callbacks run on the main thread, so they
     * may update views. Retrofit requires the base URL to end with a slash, which the appended
     * path keeps.
     */
    private void getactivitytt(final String type, final String clsid, final String clsdivid, final String stdid, String daydesc) {

        //creating retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        //api interface
        GetActivityTTApi api = retrofit.create(GetActivityTTApi.class);
        Call<Coderesponse> call = api.authenticate(type, clsid, clsdivid, stdid, daydesc);
        call.enqueue(new Callback<Coderesponse>() {
            @Override
            public void onResponse(Call<Coderesponse> call, Response<Coderesponse> response) {
                // The reply can arrive after the fragment has been detached, when getActivity()
                // returns null; returning here keeps the callback from touching views or building
                // a Toast without a context.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit gives a null body for non-2xx responses. A missing body or time array
                // is treated as an empty list.
                Coderesponse coderesponse = response.body();
                AttendancePojo[] att = coderesponse != null ? coderesponse.getAtime() : null;
                // A new list is built on every reply, so rows from the previously shown day never
                // pile up with the current day's rows.
                activityttlist = new ArrayList<AttendancePojo>();
                if (att != null) {
                    activityttlist.addAll(Arrays.asList(att));
                }
                // filepath is overwritten on every reply, including empty ones, so the download
                // button always refers to the day now shown.
                filepath = AttendancePojo.firstAttachment(activityttlist);
                // On an empty result, both the list and the download button are hidden, so no rows
                // from an earlier day stay on screen.
                if (activityttlist != null && activityttlist.size() > 0) {
                    adapter = new activityadapter(activityttlist);
                    lst_classttactivity.setAdapter(adapter);
                    lst_classttactivity.setVisibility(View.VISIBLE);
                    btn_downloadactivitytt.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();
                    btn_downloadactivitytt.setVisibility(View.GONE);
                    lst_classttactivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Coderesponse> call, Throwable t) {
                // Whether or not the fragment is still attached, the call is cancelled; the Toast
                // is guarded by the same attachment check as onResponse.
                call.cancel();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Wraps the list it is given at construction. A new adapter is set on every reply instead of
     * updating this one in place.
     */
    private class activityadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> activityttlist;
        private LayoutInflater inflater;

        public activityadapter(ArrayList<AttendancePojo> activityttlist) {
            this.activityttlist = activityttlist;
        }

        @Override
        public int getCount() {
            return activityttlist.size();
        }

        @Override
        public Object getItem(int i) {
            return activityttlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id, so the ids are not stable across replies.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv_sub, tv_stime, tv_etime;
            // The inflater is taken from the host activity the first time any row is drawn, then
            // reused.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getLayoutInflater();
            // A recycled row view is reused and only missing rows are inflated. The three text
            // fields are always reset from the item at position i, so a recycled row never keeps
            // an earlier item's text.
            if (view == null)
                view = inflater.inflate(R.layout.tt_item, null);
            tv_sub = (TextView) view.findViewById(R.id.tv_sub);
            tv_stime = (TextView) view.findViewById(R.id.tv_stime);
            tv_etime = (TextView) view.findViewById(R.id.tv_etime);
            AttendancePojo pojo = activityttlist.get(i);
            tv_sub.setText(pojo.getSub_Name());
            tv_stime.setText(pojo.getTime_From());
            tv_etime.setText(pojo.getTime_To());

            return view;
        }
    }
}
