/*
 * Fetches a student's fee payments from the school server and shows them as a list. onCreate
 * copies parent and student identifiers out of three session stores into fields. onCreateView
 * inflates the list and starts an asynchronous request with Std_Id. When the reply arrives, its
 * summary fee array is copied into a list and bound to the ListView through the inner adapter,
 * which shows type, amount, cheque status and date for each row. A progress dialog stays up from
 * the start of the request until either callback runs.
 */
package com.renvenia.school.airsonenglishschool.fragment;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetSummaryFeeApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaidFeesfragment extends Fragment {

    ParentSession session;
    StudentDetails session1;
    StudentSession session2;

    /**
     * Filled in onCreate from the session maps; if a key is missing from its map, HashMap.get
     * returns null, so a field first set to "" can still end up null.
     */
    String pid, sid, sid1, house, house1;
    String uid = "";
    String stype = "";
    String utype = "";
    String Cls_Id = "";
    String Cls_Id1 = "";
    String Std_Id = "";
    String Div_Id1 = "";
    ListView lst_summaryfees;
    private SummaryFeeAdapter adapter;
    private ArrayList<StudentFees> summaryfeelist;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores the two strings in the argument Bundle so they survive the fragment being recreated;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static PaidFeesfragment newInstance(String param1, String param2) {
        PaidFeesfragment fragment = new PaidFeesfragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PaidFeesfragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Session values are read here, before onCreateView runs, because onCreateView needs
        // Std_Id to start the request.
        session = new ParentSession(getActivity());
        HashMap<String, String> user = session.getParentDetails();
        utype = user.get("pusertype");
        pid = user.get("puserid");

        session1 = new StudentDetails(getActivity());
        HashMap<String, String> user2 = session1.getStudentDetails1();
        uid = user2.get("sduserid");
        house = user2.get("house");
        Cls_Id1 = user2.get("sdcid");
        // Reads the same "sduserid" key as uid; this copy is the one passed to the fee request.
        Std_Id = user2.get("sduserid");
        Div_Id1 = user2.get("sddiv");

        session2 = new StudentSession(getActivity());
        HashMap<String, String> user1 = session2.getStudentDetails();
        stype = user1.get("susertype");
        sid1 = user1.get("suserid");
        house1 = user1.get("house");
        Cls_Id = user1.get("scid");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view of fragment_paid_feesfragment must be a FrameLayout, or this cast throws.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_paid_feesfragment, container, false);
        lst_summaryfees = (ListView) layout.findViewById(R.id.lst_summaryfees);
        // The request starts on every view creation, so the fees are fetched again each time this
        // fragment's view is rebuilt.
        getsummaryfee(Std_Id);
        return layout;

    }

    private void getsummaryfee(String studentValue) {
        // Empty title and message; the final false makes the dialog non-cancelable, so the back
        // key cannot close it and only the callbacks below dismiss it.
        final ProgressDialog loading = ProgressDialog.show(getActivity(), "", "", false, false);
        // A new Retrofit client is built on each call; Retrofit requires the base URL to end in
        // "/", which "phpfiles/ver2/" provides.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetSummaryFeeApi api = retrofit.create(GetSummaryFeeApi.class);

        // The reply is parsed as AllAttendance, but only its summary fee array is used.
        Call<AllAttendance> call = api.authenticate(studentValue);

        call.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {
                loading.dismiss();

                final AllAttendance fileUploadResponse = response.body();

                // Retrofit returns a null body for unsuccessful responses, so an error status ends
                // up here and shows "No Data". The getActivity check keeps Toast from getting a
                // null context once the fragment is detached.
                if (fileUploadResponse != null && fileUploadResponse.getSummaryfees() != null) {
                    // Arrays.asList returns a fixed-size view of the array; copying it into an
                    // ArrayList gives the adapter its own list. An empty array binds an empty list
                    // and shows no toast.
                    summaryfeelist = new ArrayList<StudentFees>(Arrays.asList(fileUploadResponse.getSummaryfees()));
                    adapter = new SummaryFeeAdapter(summaryfeelist);
                    lst_summaryfees.setAdapter(adapter);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                loading.dismiss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Backed by the list given to its constructor; each row's position is its id, so getItemId(2)
     * returns 2.
     */
    private class SummaryFeeAdapter extends BaseAdapter {
        private ArrayList<StudentFees> summaryfeelist;
        private LayoutInflater inflater = null;

        public SummaryFeeAdapter(ArrayList<StudentFees> summaryfeelist)  {
            this.summaryfeelist = summaryfeelist;
        }

        @Override
        public int getCount() {
            return summaryfeelist.size();
        }

        @Override
        public Object getItem(int i) {
            return summaryfeelist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Gets the inflater from the host activity the first time a row is built and reuses it
            // for later rows.
            if (inflater == null)
                inflater = getActivity().getLayoutInflater();
            // A recycled row keeps its old views, but all four texts are overwritten below, so no
            // values from a previous item remain.
            if (view == null)
                view = inflater.inflate(R.layout.summaryfee_item, null);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_summaryfee_type);
            TextView tv_amount = (TextView) view.findViewById(R.id.tv_summaryamount);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_summarystatus);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_summarydate);

            StudentFees item = summaryfeelist.get(i);

            tv_type.setText(item.getFees_Type());
            // Prefixes the amount with "Rs. ", so an amount of 1500 is shown as "Rs. 1500".
            tv_amount.setText("Rs. " + item.getFees_Amount());
            tv_status.setText(item.getCheque_Status());
            tv_date.setText(item.getLog_Date());


            return view;
        }
    }
}
