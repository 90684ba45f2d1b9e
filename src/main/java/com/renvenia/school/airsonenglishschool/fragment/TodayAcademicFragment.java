/*
 * Shows today's class timetable for either a parent's selected child or a logged-in student.
 * onCreate reads ids from the parent session and both student stores and formats today's English
 * weekday name once. onCreateView shows that name and starts a request for each user type that
 * matches. A parent request uses values from StudentDetails and a student request uses values from
 * StudentSession. Each reply's time array is bound to the ListView through the inner adapter,
 * which shows subject, start and end time per row.
 */
package com.renvenia.school.airsonenglishschool.fragment;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetActivityTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayAcademicFragment extends Fragment {
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    LinearLayout l5;
    TextView tv_daynametttoday;
    String Std_Id;
    String Std_Id1;
    String dayOfTheWeek, usertype, utype;
    /**
     * "EEEE" gives the full weekday name in English whatever the device locale, e.g. "Monday". That
     * same text is shown on screen and sent to the server.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    /**
     * Captured when the fragment object is constructed and formatted in onCreate, so the day shown
     * is the day the instance was created; a view rebuilt after midnight on the same instance
     * still shows the earlier day.
     */
    Date d = new Date();
    private ArrayList<AttendancePojo> todayacademicttlist;
    ListView lst_classttacademictoday;
    /**
     * Sent as the request type on every call made from this fragment.
     */
    String Type = "ClassTimeTable";
    String Cls_Id = "";
    String Cls_Div_Id = "";
    String Cls_Id1 = "";
    String Cls_Div_Id1 = "";
    String User_Id = "";
    private todayacademicadapter adapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static TodayAcademicFragment newInstance(String param1, String param2) {
        TodayAcademicFragment fragment = new TodayAcademicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TodayAcademicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        session = new ParentSession(getActivity());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");

        session2 = new StudentDetails(getActivity());
        HashMap<String, String> user2 = session2.getStudentDetails1();

        Cls_Id = user2.get("sdcid");
        Cls_Div_Id = user2.get("sddiv");
        Std_Id = user2.get("sduserid");

        session1 = new StudentSession(getActivity());
        HashMap<String, String> user1 = session1.getStudentDetails();

        utype = user1.get("susertype");
        Cls_Id1 = user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        Std_Id1 = user1.get("suserid");

        // A date that falls on a Wednesday gives "Wednesday".
        dayOfTheWeek = sdf.format(d);//Day of week
    }

    /**
     * Builds a new Retrofit client on each call; the base URL ends in "/", as Retrofit requires.
     */
    private void gettodayclasstt(String type, final String clsid, String divid, String stdid, final String day) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetActivityTTApi api = retrofit.create(GetActivityTTApi.class);

        // The arguments are passed in the order type, class, division, student, day, which must
        // match the parameters of the interface method.
        Call<Coderesponse> call = api.authenticate(type, clsid, divid, stdid, day);

        call.enqueue(new Callback<Coderesponse>() {
            @Override
            public void onResponse(Call<Coderesponse> call, Response<Coderesponse> response) {

                final Coderesponse fileUploadResponse1 = response.body();

                // A null body, which Retrofit returns for error statuses, or a missing time array
                // shows "No data"; an empty array shows an empty list without a toast.
                if (fileUploadResponse1 != null && fileUploadResponse1.getAtime() != null) {
                    // Copies the fixed-size Arrays.asList view into a list that the adapter owns.
                    todayacademicttlist = new ArrayList<AttendancePojo>(Arrays.asList(fileUploadResponse1.getAtime()));
                    adapter = new todayacademicadapter(todayacademicttlist);
                    lst_classttacademictoday.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Coderesponse> call, Throwable t) {
                // Cancelling a call that has already failed only marks it as cancelled; the
                // failure is then reported as a connection problem.
                call.cancel();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_today_academic, container, false);
        l5 = (LinearLayout) layout.findViewById(R.id.l5);
        lst_classttacademictoday = (ListView) layout.findViewById(R.id.lst_classttacademictoday);
        tv_daynametttoday = (TextView) layout.findViewById(R.id.tv_daynametttoday);

        // The day is set before any request starts, so it is shown even when the requests fail.
        tv_daynametttoday.setText(dayOfTheWeek);

        // The equals("Parent") test alone decides this branch. If usertype is "Parent" and utype
        // is "Student", both requests run, and whichever reply arrives last replaces the adapter.
        // If neither matches, no request is made and the list stays empty.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            gettodayclasstt(Type, Cls_Id, Cls_Div_Id, Std_Id, dayOfTheWeek);
        }
        // Uses the StudentSession values, so a logged-in student sees their own class and
        // division.
        if (!utype.equals("") && utype.equals("Student")) {
            gettodayclasstt(Type, Cls_Id1, Cls_Div_Id1, Std_Id1, dayOfTheWeek);
        }
        return layout;
    }

    /**
     * Backed by the list given to its constructor; each row's position is also its id.
     */
    private class todayacademicadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> todayacademicttlist;
        private LayoutInflater inflater = null;

        public todayacademicadapter(ArrayList<AttendancePojo> todayacademicttlist) {
            this.todayacademicttlist = todayacademicttlist;
        }

        @Override
        public int getCount() {
            return todayacademicttlist.size();
        }

        @Override
        public Object getItem(int i) {
            return todayacademicttlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (inflater == null)
                inflater = getActivity().getLayoutInflater();
            if (view == null)
                view = inflater.inflate(R.layout.tt_item, null);
            TextView chktvsub = (TextView) view.findViewById(R.id.tv_sub);

            TextView chktvstime = (TextView) view.findViewById(R.id.tv_stime);
            TextView chktvetime = (TextView) view.findViewById(R.id.tv_etime);


            AttendancePojo item = todayacademicttlist.get(i);
            // Each row shows the subject, then the start and end times exactly as the server sent
            // them.
            chktvsub.setText(item.getSub_Name());
            chktvstime.setText(item.getTime_From());
            chktvetime.setText(item.getTime_To());
            return view;
        }
    }
}
