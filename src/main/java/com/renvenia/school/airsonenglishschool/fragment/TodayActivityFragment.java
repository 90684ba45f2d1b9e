/*
 * Shows today's activity timetable as a list of rows, each with a subject and its start and end
 * times. onCreate must run before onCreateView: it reads ids and user types from ParentSession,
 * StudentDetails and StudentSession and formats the weekday name, and onCreateView uses those
 * fields to choose the request. gettodayactivityclasstt sends the request asynchronously through
 * Retrofit, and its callback turns the returned array into the list that the inner adapter binds
 * to tt_item rows. The parent and student checks are independent, so if both match, two requests
 * run and whichever answer arrives last sets the list's adapter.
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

public class TodayActivityFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ParentSession parentSession;
    StudentSession studentSession;
    StudentDetails studentDetails;
    LinearLayout l6;
    TextView tv_daynametttodayactivity;

    /**
     * Rebuilt from the server's array on each successful answer and handed to a new adapter.
     */
    private ArrayList<AttendancePojo> todayactivityttlist;
    /**
     * usertype comes from the parent session and utype from the student session; Std_Id and
     * studentSessionId are the uid values sent for the parent and student requests respectively.
     */
    String usertype, utype, Std_Id, studentSessionId, dayOfTheWeek;

    /**
     * "EEEE" gives the full weekday name in English whatever the device locale, for example
     * "Monday". The same text is shown in the header and sent to the server as the day name.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    /**
     * Captured when the fragment object is built, so the day shown and sent is the day of
     * construction, even if the view is created later.
     */
    Date today = new Date();

    /**
     * Sent unchanged as the first request argument on both the parent and student paths.
     */
    String Type = "Activity TimeTable";
    /**
     * Cls_Id and Cls_Div_Id come from StudentDetails and feed the parent request; the
     * studentSession pair feeds the student request.
     */
    String Cls_Id = "", Cls_Div_Id = "", studentSessionClsId = "", studentSessionClsDivId = "";
    String User_Id = "";

    ListView lst_classttactivitytoday;
    private todayactivityadapter adapter;

    private String mParam1;
    private String mParam2;

    public TodayActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TodayActivityFragment.
     */
    public static TodayActivityFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than fields, because Android restores a
        // fragment's arguments when it recreates the fragment, and onCreate reads them back from
        // there.
        TodayActivityFragment fragment = new TodayActivityFragment();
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


        // The parent session supplies the user type that decides whether the parent request runs.
        parentSession = new ParentSession(getActivity());
        HashMap<String, String> userd = parentSession.getParentDetails();
        usertype = userd.get("pusertype");
        User_Id = userd.get("puserid");

        // The parent request takes its class, division and student ids from these stored student
        // details, not from the student session.
        studentDetails = new StudentDetails(getActivity());
        HashMap<String, String> user = studentDetails.getStudentDetails1();
        Cls_Id = user.get("sdcid");
        Cls_Div_Id = user.get("sddiv");
        Std_Id = user.get("sduserid");

        // The student session supplies its own user type and ids, used only on the student path in
        // onCreateView.
        studentSession = new StudentSession(getActivity());
        HashMap<String, String> userds = studentSession.getStudentDetails();
        utype = userds.get("susertype");
        studentSessionClsId = userds.get("scid");
        studentSessionClsDivId = userds.get("sdiv");
        studentSessionId = userds.get("suserid");

        // Formatted once here; a date falling on a Monday gives "Monday", which is both the header
        // text and the day name sent to the server.
        dayOfTheWeek = sdf.format(today);

    }


    /**
     * Builds a fresh Retrofit client on each call, with the base URL formed as
     * ApiUtils.schoolServer() plus "phpfiles/ver2/" and Gson for the response body, then sends the
     * type, class id, division id, user id and day name in that order.
     */
    private void gettodayactivityclasstt(String Type, String clstype, String clstypeid, String uid, String dname) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetActivityTTApi myInterface = retrofit.create(GetActivityTTApi.class);

        Call<Coderesponse> call = myInterface.authenticate(Type, clstype, clstypeid, uid, dname);

        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread,
        // which is why they can touch the ListView and show toasts directly.
        call.enqueue(new Callback<Coderesponse>() {
            @Override
            public void onResponse(Call<Coderesponse> call, Response<Coderesponse> response) {
                Coderesponse user = response.body();

                // A null body or a missing atime array both show "No data"; an empty array still
                // passes and yields an empty list with no toast. The getActivity check skips the
                // toast when the fragment is no longer attached by the time the answer arrives.
                if (user != null && user.getAtime() != null) {
                    // Arrays.asList gives a fixed-size view of the array, and wrapping it in
                    // ArrayList makes a separate resizable list.
                    todayactivityttlist = new ArrayList<>(Arrays.asList(user.getAtime()));

                    adapter = new todayactivityadapter(todayactivityttlist);

                    lst_classttactivitytoday.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (getActivity() != null)
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();


            }

            @Override
            public void onFailure(Call<Coderesponse> call, Throwable t) {
                // After a network or conversion failure the call is cancelled and the list keeps
                // whatever adapter it had before.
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
        FrameLayout rootView;
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_today_activity, container, false);
        l6 = (LinearLayout) rootView.findViewById(R.id.l6);
        lst_classttactivitytoday = (ListView) rootView.findViewById(R.id.lst_classttactivitytoday);
        tv_daynametttodayactivity = (TextView) rootView.findViewById(R.id.tv_daynametttodayactivity);
        // The day name appears before any request is sent, so it shows even if the request fails.
        tv_daynametttodayactivity.setText(dayOfTheWeek);
        // Only the exact text "Parent" starts the parent request; any other non-empty value sends
        // nothing on this path.
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                gettodayactivityclasstt(Type, Cls_Id, Cls_Div_Id, Std_Id, dayOfTheWeek);
            }
        }
        // This check runs whether or not the parent check matched, so a user stored in both
        // sessions triggers two requests.
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                gettodayactivityclasstt(Type, studentSessionClsId, studentSessionClsDivId, studentSessionId, dayOfTheWeek);
            }
        }
        return rootView;
    }

    /**
     * Binds AttendancePojo entries to rows, showing only the subject name and the from and to
     * times of each entry.
     */
    private class todayactivityadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> todayactivityttlist;
        private LayoutInflater inflater;

        public todayactivityadapter(ArrayList<AttendancePojo> todayactivityttlist) {
            this.todayactivityttlist = todayactivityttlist;
        }

        @Override
        public int getCount() {
            return todayactivityttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return todayactivityttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched lazily from the host activity on the first getView, which
            // needs the fragment to be attached at that moment.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity()
                        .getLayoutInflater();
            // Recycled rows are reused, and only a null convertView inflates a new tt_item;
            // inflating with a null parent means the row's root layout params are not applied.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.tt_item, null);

            TextView tsub = (TextView) convertView.findViewById(R.id.tv_sub);
            TextView tstime = (TextView) convertView.findViewById(R.id.tv_stime);
            TextView tetime = (TextView) convertView.findViewById(R.id.tv_etime);


            // Values are set as the server sent them, with no time formatting.
            AttendancePojo lc = todayactivityttlist.get(position);
            tsub.setText(lc.getSub_Name());
            tstime.setText(lc.getTime_From());
            tetime.setText(lc.getTime_To());
            return convertView;
        }
    }
}
