/*
 * Shows an offline (cash or cheque) fee payment for confirmation and posts it to the school
 * server. onCreate reads the parent, student-details and student session maps and the launching
 * intent's extras into fields, fills the text views and wires the two buttons. Confirm passes
 * those fields to insertpayment, which sends them through Retrofit asynchronously and reports the
 * server's "success" flag with a toast. onResume sends an analytics screen view tagged with
 * whichever user types the sessions hold.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.OfflinePaymentApi;
import com.renvenia.school.airsonenglishschool.pojo.StudentFees;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OfflinePayment extends AppCompatActivity {
    /**
     * Cheque and bank details from the intent extras; they are shown on screen and, apart from
     * cashdate, submitted to the server.
     */
    String bankname,branchname,chequeno,chequedate,cashdate;
    TextView tv_chequedate;
    TextView tv_chequeno;
    TextView tv_cashdate;
    TextView tv_bankname;
    TextView tv_branchname;
    /**
     * Student and fee details from the intent; the quarter and amount are also submitted and used
     * in the analytics event text.
     */
    String stuname,stugrno,sturollno,stustddiv,stuquarter,stufeeamt;
    TextView tv_studentname;
    TextView tv_feesquarter;
    TextView tv_rollno;
    TextView tv_feesamount;
    TextView tv_grno;
    TextView tv_stddiv;
    /**
     * Either "Cash" or "Cheque", decided once in onCreate and sent as the last server argument.
     */
    String Payment_Mode;
    String utype;
    AlertDialog.Builder builder;
    Button btn_confirmfee;
    Button btn_cancelfee;

    /**
     * sid1 is the student-session id used as the analytics client id when a student is logged in.
     */
    String house1,sid1;

    /**
     * Student id from the student-details session, used as the category of the success event.
     */
    String uid = "";
    StudentSession studentSession;
    String stype = "";
    String Cls_Id = "";
    String sid;
    String pid;
    StudentDetails studentDetailsSession;
    ParentSession session;
    String Cls_Id1 = "";
    String Std_Id = "";
    String Div_Id1 = "";
    String house;
    private Tracker mTracker;
    private String name = "Offline Payment Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        tv_chequedate = (TextView) findViewById(R.id.tv_chequedate);
        tv_cashdate = (TextView) findViewById(R.id.tv_cashdate);
        tv_chequeno = (TextView) findViewById(R.id.tv_chequeno);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_branchname = (TextView) findViewById(R.id.tv_branchname);
        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        tv_rollno = (TextView) findViewById(R.id.tv_rollno);
        tv_grno = (TextView) findViewById(R.id.tv_grno);
        tv_stddiv = (TextView) findViewById(R.id.tv_stddiv);
        tv_feesquarter = (TextView) findViewById(R.id.tv_feesquarter);
        tv_feesamount = (TextView) findViewById(R.id.tv_feesamount);
        btn_confirmfee = (Button) findViewById(R.id.btn_confirmfee);
        btn_cancelfee = (Button) findViewById(R.id.btn_cancelfee);


        // The parent session supplies the user type that gates analytics and the parent id sent
        // first to the server.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> userdetails = session.getParentDetails();
        utype = userdetails.get("pusertype");
        pid = userdetails.get("puserid");

        // Student id, class and division sent with the payment come from this session; uid and
        // Std_Id read the same "sduserid" key.
        studentDetailsSession = new StudentDetails(getApplicationContext());
        HashMap<String, String> userdetails1 = studentDetailsSession.getStudentDetails1();
        uid = userdetails1.get("sduserid");
        house = userdetails1.get("house");
        Cls_Id1 = userdetails1.get("sdcid");
        Std_Id = userdetails1.get("sduserid");
        Div_Id1 = userdetails1.get("sddiv");

        // The student session is read only for the student analytics branch in onResume.
        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> userDetails = studentSession.getStudentDetails();
        stype = userDetails.get("susertype");
        sid1 = userDetails.get("suserid");
        house1 = userDetails.get("house");
        Cls_Id = userDetails.get("scid");

        Intent i = getIntent();
        chequeno = i.getStringExtra("chequeno");
        chequedate = i.getStringExtra("chequedate");
        cashdate = i.getStringExtra("chequedate");
        bankname = i.getStringExtra("feebankname");
        branchname = i.getStringExtra("branch");
        stuname = i.getStringExtra("stuname");
        sturollno = i.getStringExtra("sturollno");
        stugrno = i.getStringExtra("stugrno");
        stustddiv = i.getStringExtra("stddiv");
        stuquarter = i.getStringExtra("feetype");
        stufeeamt = i.getStringExtra("feesamount");
        // The offline tab collects a cheque; without a cheque number it is a cash payment.
        Payment_Mode = chequeno == null || chequeno.equals("") ? "Cash" : "Cheque";

        tv_chequedate.setText(chequedate);
        tv_cashdate.setText(cashdate);
        tv_chequeno.setText(chequeno);
        tv_bankname.setText(bankname);
        tv_branchname.setText(branchname);
        tv_studentname.setText(stuname);
        tv_rollno.setText(sturollno);
        tv_grno.setText(stugrno);
        tv_stddiv.setText(stustddiv);
        tv_feesquarter.setText(stuquarter);
        tv_feesamount.setText(stufeeamt);

        // The click sends the field values set in onCreate; nothing on screen can be edited, so
        // what is shown is what is submitted.
        btn_confirmfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertpayment(pid,Std_Id,Cls_Id1,Div_Id1,stuquarter,stufeeamt,chequeno,chequedate,bankname,branchname,Payment_Mode);
            }
        });
        // Cancel closes the screen without contacting the server.
        btn_cancelfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // For a parent with pid "12" and Std_Id "34" the client id becomes "12 34 Offline Payment
        // Screen".
        if (!utype.equals("")&&utype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(pid + " " + Std_Id + " " +name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Checked separately from the parent branch, so if both sessions hold a user type, two
        // screen views are sent.
        if (!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid1 +" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    /**
     * Each call builds a new Retrofit client on ApiUtils.schoolServer() plus "phpfiles/ver2/",
     * with Gson turning the reply into StudentFees; enqueue runs the request off the main thread
     * and Retrofit on Android delivers the callback back on it, so the toasts can touch the UI.
     */
    private void insertpayment(String pid,String Std_Id,String Cls_Id1,String Div_Id1,String stuquarter,String stufeeamt,String chequeno,String chequedate,String bankname,String branchname,String paymentmode){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OfflinePaymentApi api=retrofit.create(OfflinePaymentApi.class);
        Call<StudentFees> call=api.authenticate(pid,Std_Id,Cls_Id1,Div_Id1,stuquarter,stufeeamt,chequeno,chequedate,bankname,branchname,paymentmode);
        call.enqueue(new Callback<StudentFees>()
                     {
                         @Override
                         public void onResponse(Call<StudentFees> call, Response<StudentFees> response) {
                             // A missing body or missing success field becomes "", which matches
                             // neither "1" nor "0", so no toast is shown.
                             String msg=response.body()==null||response.body().success==null?"":response.body().success;
                             // Only "1" (after trimming whitespace) counts as success.
                             if (msg.trim().equals("1"))
                             {
                                 Toast.makeText(OfflinePayment.this, "Submitted Successfully", Toast.LENGTH_LONG).show();
                                 // Only parents get the success event; students see the toast
                                 // alone.
                                 if (!utype.equals("")&&utype.equals("Parent")) {
                                     Tracker mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                                     mTracker.send(new HitBuilders.EventBuilder()
                                             .setCategory(uid)
                                             .setAction("Sent Offline Payment for"+stuquarter+"for"+ Std_Id+"Class"+Cls_Id1+"Div"+Div_Id1+"Amount"+stufeeamt)
                                             .setLabel("Offline Payment").build());
                                     // The client id is set after the event is sent, so it applies
                                     // to later hits, not this one.
                                     mTracker.setClientId(pid+" "+Std_Id+" "+"Offline Payment Screen"+" "+" Click event : Offline payment completed");
                                 }
                             }
                             // "0" is the only value reported as an error; any other reply is
                             // silent.
                             if(msg.trim().equals("0"))
                                 Toast.makeText(OfflinePayment.this, "Error", Toast.LENGTH_LONG).show();
                         }

                         @Override
                         public void onFailure(Call<StudentFees> call, Throwable t) {
                             // Called when the request cannot complete or the reply cannot be
                             // parsed; the screen stays open so the user can press confirm again.
                             Toast.makeText(OfflinePayment.this, "Something went wrong", Toast.LENGTH_LONG).show();
                         }
                     }
        );
    }
}
