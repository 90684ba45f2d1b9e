/*
 * Shows one weekday's class timetable for a selected class and division, stepping from Monday to
 * Saturday with previous and next buttons. onCreateView reads the class and division ids from the
 * fragment arguments, labels the first day and calls getmgmtclasstt. That method sends the type,
 * the ids and the day name through Retrofit, and on reply builds a new list adapter. Each button
 * press wraps dayIndex around the six-entry daysname array, updates the label and fetches again.
 * The label text, not the index, is what gets sent, and the inner adapter renders each
 * AttendancePojo as a subject with its start and end times.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class MgmtAcademicTT extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageButton btn_nextttmgmt,btn_previousttmgmt;
    String daydesc;
    /**
     * This fragment always sends "ClassTimeTable" as the request type, while MgmtActivityTT sends
     * "Activity TimeTable" through the same MgmtTTApi call.
     */
    String Type="ClassTimeTable";
    TextView tv_daynamettmgmt;
    Calendar newCalendar;
    private SimpleDateFormat dateFormatter;
    /**
     * These exact strings are sent as the day parameter, so changing the text or the order changes
     * what the server is asked for.
     */
    String [] daysname={"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
    /**
     * count is set to daysname.length (6) in onCreate, and the button handlers keep dayIndex
     * within 0..count-1.
     */
    int count ;
    int dayIndex=0;
    private String mParam1;
    private String mParam2;
    LinearLayout l1;
    private mgmtacademicadapter adapter;
    ListView lst_classttacademimgmt;
    /**
     * Replaced by a new list on every successful response; the adapter holds the same list
     * reference.
     */
    private ArrayList<AttendancePojo> academicttlist;

    public MgmtAcademicTT() {
        // Required empty public constructor
    }

    /**
     * Puts only param1 and param2 into the arguments, but onCreateView also reads "selected_divid"
     * and "selected_clsid", so callers must add those keys to the bundle.
     */
    public static MgmtAcademicTT newInstance(String param1, String param2) {
        MgmtAcademicTT fragment = new MgmtAcademicTT();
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
        // Set here, before any view exists, so the wrap-around bounds are ready by the time the
        // buttons can be pressed.
        count= daysname.length;

    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_mgmt_academic_tt, container, false);

        l1=(LinearLayout)layout.findViewById(R.id.l1);
        lst_classttacademimgmt=(ListView)layout.findViewById(R.id.lst_classttacademimgmt);
        tv_daynamettmgmt=(TextView)layout.findViewById(R.id.tv_daynamettmgmt);

        btn_previousttmgmt=(ImageButton)layout.findViewById(R.id.btn_previousttmgmt);
        btn_nextttmgmt=(ImageButton)layout.findViewById(R.id.btn_nextttmgmt);
        // onCreateView dereferences getArguments() without a null check, so arguments must be set.
        // The ids are final so that the click listeners below can capture them.
        final String selected_divid = getArguments().getString("selected_divid");
        getArguments().getString("selected_divgrade");
        final String selected_clsid = getArguments().getString("selected_clsid");

        // dayIndex is a field, so a view recreated on this same fragment instance reopens on the
        // last chosen day rather than on Monday.
        tv_daynamettmgmt.setText(daysname[dayIndex]);
        daydesc=tv_daynamettmgmt.getText().toString();
        getmgmtclasstt(Type,selected_clsid,selected_divid,daydesc);

        lst_classttacademimgmt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        btn_previousttmgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backwards: pressing previous on Monday (index 0) moves to count-1 = 5,
                // which is Saturday.
                if(dayIndex>0)
                    dayIndex--;
                else
                    dayIndex=count-1;
                tv_daynamettmgmt.setText(daysname[dayIndex]);
                // Read back from the label, so the value sent always equals daysname[dayIndex].
                daydesc=tv_daynamettmgmt.getText().toString();
                getmgmtclasstt(Type,selected_clsid,selected_divid,daydesc);
            }
        });

        btn_nextttmgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forwards: pressing next on Saturday (index 5 = count-1) moves to 0, which
                // is Monday.
                if(dayIndex<count-1)
                    dayIndex++;
                else
                    dayIndex=0;
                tv_daynamettmgmt.setText(daysname[dayIndex]);
                daydesc=tv_daynamettmgmt.getText().toString();
                getmgmtclasstt(Type,selected_clsid,selected_divid,daydesc);
            }
        });

        return layout;
    }

    private void getmgmtclasstt(String Type, String selected_classid, String selected_divisionid, String daydesc) {

        // Modal and not cancelable. Both callbacks dismiss it first, so it closes whether the
        // request succeeds or fails.
        final ProgressDialog loading = ProgressDialog.show(getActivity(),"Fetching Data","Please wait...",false,false);
        // A new Retrofit instance is built on each call, using the school server base plus
        // "phpfiles/ver2/" and Gson to parse the reply into DetailMarksResponse.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        MgmtTTApi getapi = retrofit.create(MgmtTTApi.class);
        retrofit2.Call<DetailMarksResponse> call = getapi.authenticate(Type,selected_classid,selected_divisionid,daydesc);


        // The request runs in the background; Retrofit on Android delivers these callbacks on the
        // main thread, so the views are touched directly.
        call.enqueue(new retrofit2.Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {
                loading.dismiss();
                // The screen may have been left while the request ran
                if (getActivity() == null) {
                    return;
                }
                // body() is null for non-2xx replies, so HTTP errors reach the same "No data"
                // toast as a reply without a getMgmt array.
                DetailMarksResponse dresponse = response.body();
                if (dresponse == null || dresponse.getMgmt() == null){
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty array yields an empty list, which shows an empty ListView and no toast.
                academicttlist = new ArrayList<AttendancePojo>(Arrays.asList(dresponse.getMgmt()));
                if (academicttlist.equals("null")){
                    Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
                }else {
                    // A fresh adapter replaces the previous day's rows instead of updating the old
                    // list in place.
                    adapter = new mgmtacademicadapter(academicttlist);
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
                // Retrofit also routes response-parsing errors here, so they show the same
                // connection message.
                Toast.makeText(getActivity(), "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over one day's fetched entries; an item's id is simply its position.
     */
    private class mgmtacademicadapter extends BaseAdapter {

        private LayoutInflater inflater=null;
        private  ArrayList<AttendancePojo> academicttlist;

        public mgmtacademicadapter(ArrayList<AttendancePojo> academicttlist) {
            this.academicttlist = academicttlist;
        }

        @Override
        public int getCount() {
            return academicttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return academicttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is taken from the host activity on the first row, which requires the
            // fragment to still be attached.
            if (inflater == null)
                inflater = getActivity().getLayoutInflater();
            if (convertView == null)
                convertView =inflater.inflate(R.layout.tt_item, null);
            TextView tv_sub;
            TextView tv_stime;
            TextView tv_etime;

            // A recycled row gets its three TextViews looked up again and all three overwritten,
            // so no text from its previous position remains.
            tv_sub=(TextView) convertView.findViewById(R.id.tv_sub);
            tv_stime=(TextView) convertView.findViewById(R.id.tv_stime);
            tv_etime=(TextView)convertView.findViewById(R.id.tv_etime);

            AttendancePojo pojo = academicttlist.get(position);
            tv_sub.setText(pojo.getSub_Name());
            tv_stime.setText(pojo.getTime_From());
            tv_etime.setText(pojo.getTime_To());
            return convertView;
        }
    }
}
