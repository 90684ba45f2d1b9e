/*
 * Lists fee installments for the class of the parent's child or of the signed-in student. onCreate
 * reads three session maps; a parent session uses the class id from StudentDetails and a student
 * session the one from StudentSession, and getfees posts that id and wraps the returned array in
 * FeeAdapter. Each row shows an installment description, a last payment date and an amount
 * prefixed with "Rs. ". onResume sends a screen-view hit whose client id depends on the user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetfeesApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.FillaSurveyresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFees extends AppCompatActivity {
    private static final String TAG = "MyFees";
    ListView lst_displayfees;
    private FeeAdapter adapter;
    /**
     * These three fields are reassigned on every getView, so they point at the views of the last
     * row bound.
     */
    TextView tv_installmenttype;
    TextView tv_lastpaymenttdate;
    TextView tv_amttobpaid;
    private Tracker mTracker;
    private String name="MyFees Screen";
    /**
     * Holds the latest response's fee rows; the adapter receives the same list object.
     */
    private ArrayList<AttendancePojo> feelist;
    ParentSession session;
    String uid;
    String usertype;
    String Cls_Id;
    String Cls_Div_Id;
    String Cls_Id1;
    String Cls_Div_Id1;
    String Std_Id="";
    String sid;
    String utype;
    StudentSession session1;
    StudentDetails session2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fees);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_my_fees);
        lst_displayfees=findViewById(R.id.lst_displayfees);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        uid = user.get("puserid");

        session2=new StudentDetails(getApplicationContext());
        HashMap<String, String> std = session2.getStudentDetails1();
        Cls_Id = std.get("sdcid");
        Cls_Div_Id=std.get("sddiv");
        Std_Id=std.get("sduserid");

        session1=new StudentSession(getApplicationContext());
        HashMap<String, String> user1=session1.getStudentDetails();
        utype=user1.get("susertype");
        Cls_Id1=user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        sid=user1.get("suserid");

        // Each matching session type starts its own request, so when both hold their type two
        // fetches run and whichever answers last sets the adapter.
        if (!usertype.equals("") && usertype.equals("Parent")) {

            getfees(Cls_Id);
        }
        if (!utype.equals("") && utype.equals("Student")) {

            getfees(Cls_Id1);
        }
    }

    private void getfees(String Clsid) {
        // Non-cancelable dialog with blank title and message, dismissed by either callback.
        final ProgressDialog loading = ProgressDialog.show(this," "," ",false,false);
        String url=ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit=new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        GetfeesApi getfeesApi =retrofit.create(GetfeesApi.class);
        Call<FillaSurveyresponse> displayfees=getfeesApi.authenticate(Clsid);
        displayfees.enqueue(new Callback<FillaSurveyresponse>() {
            @Override
            public void onResponse(Call<FillaSurveyresponse> call, Response<FillaSurveyresponse> response) {
                loading.dismiss();

                FillaSurveyresponse x=response.body();
                // A null body or a null fee array shows "No Data" and leaves the list as it was.
                if (x!=null && x.getDisplayfees()!=null) {
                    feelist= new ArrayList<>(Arrays.asList(x.getDisplayfees()));
                    adapter=new FeeAdapter(feelist);
                    lst_displayfees.setAdapter(adapter);
                }else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                }            }

            @Override
            public void onFailure(Call<FillaSurveyresponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(MyFees.this,"No data",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows fee rows stored in AttendancePojo objects: Act_Desc is read as the installment type,
     * Date_To as the last payment date and Act_Remark as the amount.
     */
    private class FeeAdapter extends BaseAdapter {

        private ArrayList<AttendancePojo> feelist;
        private LayoutInflater inflater;
        public FeeAdapter(ArrayList<AttendancePojo> attendancepojos){
            feelist=attendancepojos;
        }

        @Override
        public int getCount() {
            return feelist.size();
        }

        @Override
        public Object getItem(int i) {
            return feelist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            if(inflater==null){
                inflater=(MyFees.this).getLayoutInflater();
            }
            // Reuses a recycled row view and inflates feeitem only when none is given.
            if(v==null){
                v=inflater.inflate(R.layout.feeitem,null);
            }
             tv_installmenttype=v.findViewById(R.id.tv_installmenttype);
             tv_lastpaymenttdate=v.findViewById(R.id.tv_lastpaymenttdate);
             tv_amttobpaid=v.findViewById(R.id.tv_amttobpaid);
            AttendancePojo surveypojo=feelist.get(i);
            String installment_type=surveypojo.getAct_Desc();
            String lastpaymentdate=surveypojo.getDate_To();
            String amttobepaid=surveypojo.getAct_Remark();
            tv_installmenttype.setText(installment_type);
            tv_lastpaymenttdate.setText(lastpaymentdate);
            // The amount is concatenated after the prefix, e.g. "5000" becomes "Rs. 5000"; a null
            // amount would show as "Rs. null".
            tv_amttobpaid.setText("Rs. "+amttobepaid);

            return v;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in onCreate, parent and student hits are sent independently, each with its own client
        // id format.
        if (!usertype.equals("") && usertype.equals("Parent")) {

            mTracker.setScreenName(name);
            mTracker.setClientId(uid+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (!utype.equals("") && utype.equals("Student")) {

            mTracker.setScreenName(name);
            mTracker.setClientId(sid+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
