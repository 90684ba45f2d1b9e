/*
 * Shows one weekday's activity timetable for a selected class and division, cycling Monday through
 * Saturday with previous and next buttons. On view creation it reads the class and division ids
 * from the arguments, labels Monday and calls getactclassmgmttt. That method posts "Activity
 * TimeTable", the ids and the day name through MgmtTTApi and puts the result into a new
 * mgmtactivityadapter. The buttons wrap dayIndex around daysname, refresh the label and fetch the
 * new day each time. Rows use the shared tt_item layout, showing subject, start time and end time.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.MgmtTTApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MgmtActivityTT extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout l2;
    TextView tv_daynamettmgmtact;
    ImageButton btn_previousttmgmtact,btn_nextttmgmtact;
    /**
     * Sent verbatim as the day argument; the array length also sets the wrap bounds through count.
     */
    String [] daysname={"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
    /**
     * count becomes 6 in onCreate. dayIndex starts at 0 (Monday) and the buttons keep it in 0..5.
     */
    int count,dayIndex=0 ;
    private ArrayList<AttendancePojo> mgmtactlist;
    /**
     * Bound to R.id.lst_classttactmgmt, despite the field name it shares with the academic
     * timetable fragment.
     */
    ListView lst_classttacademimgmt;
    private mgmtactivityadapter adapter;
    private String mParam1;
    private String mParam2;
    private SimpleDateFormat dateFormatter;
    Calendar newCalendar;
    String daydesc;
    /**
     * Passed unchanged as the first argument of every request from this fragment; the academic
     * screen sends "ClassTimeTable" instead.
     */
    String Type="Activity TimeTable";

    public MgmtActivityTT() {
        // Required empty public constructor
    }

    /**
     * Stores only param1 and param2. The "selected_divid" and "selected_clsid" keys read in
     * onCreateView must be added to the arguments separately.
     */
    public static MgmtActivityTT newInstance(String param1, String param2) {
        MgmtActivityTT fragment = new MgmtActivityTT();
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
        // Computed before any view exists, so the wrap-around limits are ready before a button can
        // be pressed.
        count= daysname.length;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_mgmt_activity_tt, container, false);

        l2=(LinearLayout)layout.findViewById(R.id.l2);
        lst_classttacademimgmt=(ListView)layout.findViewById(R.id.lst_classttactmgmt);
        tv_daynamettmgmtact=(TextView)layout.findViewById(R.id.tv_daynamettmgmtact);
        btn_previousttmgmtact=(ImageButton)layout.findViewById(R.id.btn_previousttmgmtact);
        btn_nextttmgmtact=(ImageButton)layout.findViewById(R.id.btn_nextttmgmtact);
        // getArguments() is used without a null check, so the fragment must have arguments. The
        // ids are final so that both click listeners can capture them.
        final String selected_divid = getArguments().getString("selected_divid");
        getArguments().getString("selected_divgrade");
        final String selected_clsid = getArguments().getString("selected_clsid");
        // Because dayIndex lives on the fragment, recreating this instance's view restores the
        // last selected day.
        tv_daynamettmgmtact.setText(daysname[dayIndex]);
        daydesc=tv_daynamettmgmtact.getText().toString();
        getactclassmgmttt(Type,selected_clsid,selected_divid,daydesc);

        btn_previousttmgmtact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous on Monday (0) jumps to count-1 = 5, which is Saturday; otherwise it
                // steps back one day.
                if(dayIndex>0)
                    dayIndex--;
                else
                    dayIndex=count-1;
                tv_daynamettmgmtact.setText(daysname[dayIndex]);
                // Taken from the label just set, so the request always carries daysname[dayIndex].
                daydesc=tv_daynamettmgmtact.getText().toString();
                getactclassmgmttt(Type,selected_clsid,selected_divid,daydesc);
            }
        });

        btn_nextttmgmtact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next on Saturday (5) jumps back to 0, which is Monday; otherwise it steps
                // forward one day.
                if(dayIndex<count-1)
                    dayIndex++;
                else
                    dayIndex=0;
                tv_daynamettmgmtact.setText(daysname[dayIndex]);
                daydesc=tv_daynamettmgmtact.getText().toString();
                getactclassmgmttt(Type,selected_clsid,selected_divid,daydesc);
            }
        });

        return layout;
    }

    private void getactclassmgmttt(String Type, String selected_classid, String selected_divsionid, String daydesc) {

        // Non-cancelable modal dialog; each button press opens its own, and each callback closes
        // it before anything else.
        final ProgressDialog loading = ProgressDialog.show(getActivity(),"Fetching Data","Please wait...",false,false);
        // A new Retrofit client is built per request, with base URL schoolServer() +
        // "phpfiles/ver2/" and a Gson converter for DetailMarksResponse.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        MgmtTTApi getapi = retrofit.create(MgmtTTApi.class);
        retrofit2.Call<DetailMarksResponse> call = getapi.authenticate(Type,selected_classid,selected_divsionid,daydesc);

        // Asynchronous; Retrofit on Android runs these callbacks on the main thread, which is why
        // views are updated inside them.
        call.enqueue(new retrofit2.Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {
                loading.dismiss();
                // The screen may have been left while the request ran
                if (getActivity() == null) {
                    return;
                }
                // A non-2xx reply has a null body and falls into the "No data" branch, as does a
                // body whose getMgmt() is null.
                DetailMarksResponse dresponse = response.body();
                if (dresponse == null || dresponse.getMgmt() == null){
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // The array is copied into a new ArrayList; an empty array gives an empty list
                // that renders no rows and raises no toast.
                mgmtactlist = new ArrayList<AttendancePojo>(Arrays.asList(dresponse.getMgmt()));
                if (mgmtactlist.equals("null")){
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                }else {
                    // Setting a new adapter discards the rows of the previously shown day.
                    adapter = new mgmtactivityadapter(mgmtactlist);
                    lst_classttacademimgmt.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<DetailMarksResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                if (getActivity() == null) {
                    return;
                }
                // Also reached on JSON conversion errors, which Retrofit reports through
                // onFailure.
                Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over the current day's activity entries; item ids are list positions.
     */
    private class mgmtactivityadapter extends BaseAdapter {

        private LayoutInflater inflater=null;
        private ArrayList<AttendancePojo> mgmtactlist;

        public mgmtactivityadapter(ArrayList<AttendancePojo> mgmtactlist) {
            this.mgmtactlist = mgmtactlist;
        }

        @Override
        public int getCount() {
            return mgmtactlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mgmtactlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater comes from the activity on the first getView call, so the fragment must
            // still be attached at that point.
            if (inflater == null)
                inflater = getActivity().getLayoutInflater();
            if (convertView == null)
                convertView =inflater.inflate(R.layout.tt_item, null);
            TextView tv_sub;
            TextView tv_stime;
            TextView tv_etime;

            // Views are looked up again on every call, and all three texts are rewritten so a
            // reused row never keeps old values.
            tv_sub=(TextView) convertView.findViewById(R.id.tv_sub);
            tv_stime=(TextView) convertView.findViewById(R.id.tv_stime);
            tv_etime=(TextView)convertView.findViewById(R.id.tv_etime);

            AttendancePojo pojo = mgmtactlist.get(position);
            tv_sub.setText(pojo.getSub_Name());
            tv_stime.setText(pojo.getTime_From());
            tv_etime.setText(pojo.getTime_To());
            return convertView;

        }
    }
}
