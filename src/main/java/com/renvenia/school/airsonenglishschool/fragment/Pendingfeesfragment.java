/*
 * Fetches a student's unpaid fees and lists the type and amount of each. onCreate loads ids from
 * three session stores, and onCreateView inflates the list and starts the request. The in-flight
 * call and its progress dialog are kept in fields so onDestroyView can cancel the call and close
 * the dialog. Both callbacks return early on a cancelled call or a detached fragment, so they
 * change no views and show no toast once the view is gone.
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
import com.renvenia.school.airsonenglishschool.api.GetPendingFeeApi;
import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;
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

public class Pendingfeesfragment extends Fragment {


    ParentSession session;
    StudentDetails session1;
    StudentSession session2;

    String pid, sid, sid1, house, house1;
    String uid = "";
    String stype = "";
    String utype = "";
    String Cls_Id = "";
    String Cls_Id1 = "";
    String Std_Id = "";
    String Div_Id1 = "";
    ListView lst_pendingfees;
    /**
     * The most recently started request, set in getpendingfees and cancelled in onDestroyView.
     */
    private Call<BdayInboxResponse> pendingCall;
    /**
     * The same dialog as the local variable in getpendingfees, kept in a field so onDestroyView
     * can reach it.
     */
    private ProgressDialog pendingLoading;
    private PendingFeeAdapter adapter;
    private ArrayList<StudentFees> pendingfeelist;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static Pendingfeesfragment newInstance(String param1, String param2) {
        Pendingfeesfragment fragment = new Pendingfeesfragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Pendingfeesfragment() {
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
        utype = user.get("pusertype");
        pid = user.get("puserid");

        session1 = new StudentDetails(getActivity());
        HashMap<String, String> user2 = session1.getStudentDetails1();
        uid = user2.get("sduserid");
        house = user2.get("house");
        Cls_Id1 = user2.get("sdcid");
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
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_pendingfeesfragment, container, false);
        lst_pendingfees = (ListView) layout.findViewById(R.id.lst_pendingfees);
        getpendingfees(Std_Id);
        return layout;

    }

    /**
     * When an enqueued Retrofit call is cancelled, it reports through onFailure with isCanceled()
     * true, so the guard in that callback skips all UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        // The isShowing check skips a dialog that a callback has already dismissed.
        if (pendingLoading != null && pendingLoading.isShowing()) {
            pendingLoading.dismiss();
        }
    }

    private void getpendingfees(String std_id) {
        // The dialog cannot be cancelled by the user. Both callbacks dismiss it first, and
        // onDestroyView dismisses it if the view goes away before a reply.
        final ProgressDialog loading = ProgressDialog.show(getActivity(), "", "", false, false);
        pendingLoading = loading;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetPendingFeeApi api = retrofit.create(GetPendingFeeApi.class);

        // The request uses the Std_Id field, which onCreate read from the "sduserid" key.
        Call<BdayInboxResponse> call = api.authenticate(Std_Id);
        // Stored before enqueue so that onDestroyView can cancel it from then on.
        pendingCall = call;

        call.enqueue(new Callback<BdayInboxResponse>() {
            @Override
            public void onResponse(Call<BdayInboxResponse> call, Response<BdayInboxResponse> response) {
                // On a cancelled call or a detached fragment, the dialog is left for onDestroyView
                // to close and no toast is shown, because getActivity would be null.
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                loading.dismiss();

                final BdayInboxResponse fileUploadResponse = response.body();

                // A null body, which Retrofit returns for error statuses, or a missing array shows
                // "No pending fees"; an empty array binds an empty list instead.
                if (fileUploadResponse != null && fileUploadResponse.getPendingfees() != null) {
                    // Copies the fixed-size Arrays.asList view into a list that the adapter owns.
                    pendingfeelist = new ArrayList<StudentFees>(Arrays.asList(fileUploadResponse.getPendingfees()));
                    adapter = new PendingFeeAdapter(pendingfeelist);
                    lst_pendingfees.setAdapter(adapter);
                } else {
                    Toast.makeText(getActivity(), "No pending fees", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BdayInboxResponse> call, Throwable t) {
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                loading.dismiss();
                Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Backed by the list given to its constructor; each row's position is also its id.
     */
    private class PendingFeeAdapter extends BaseAdapter {
        private ArrayList<StudentFees> pendingfeelist;
        private LayoutInflater inflater = null;

        public PendingFeeAdapter(ArrayList<StudentFees> pendingfeelist)  {
            this.pendingfeelist = pendingfeelist;
        }

        @Override
        public int getCount() {
            return pendingfeelist.size();
        }

        @Override
        public Object getItem(int i) {
            return pendingfeelist.get(i);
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
                view = inflater.inflate(R.layout.pendingfee_item, null);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_pendingfee_type);
            TextView tv_amount = (TextView) view.findViewById(R.id.tv_pendingamount);

            StudentFees item = pendingfeelist.get(i);

            tv_type.setText(item.getFees_Type());
            // An amount of 250 is shown as "Rs. 250".
            tv_amount.setText("Rs. " + item.getFees_Amount());


            return view;
        }
    }
}
