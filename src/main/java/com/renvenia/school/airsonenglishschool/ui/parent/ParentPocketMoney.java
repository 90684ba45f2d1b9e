/*
 * Lets a parent schedule a pocket-money credit for the student held in the session and open the
 * screens that list past credits. onCreate reads the parent id, and the student id and cid, from
 * two session stores. It wires two date pickers that write into the from and to fields. When the
 * add button is pressed, those fields, the amount and today's date are validated before they are
 * posted through Retrofit. The purpose sent is whatever the spinner listener last stored, and a
 * separate button reveals two links that open the parent and student history screens.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.PPocketMoneyApi;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.ui.student.ViewStudentPocketMoney;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParentPocketMoney extends AppCompatActivity {

    private static final String TAG = "ParentPocketMoney";
    TextView tv_balance,tvparent,tvstudent;
    Button btn_addcredit,btn_viewcredit;
    String stype;
    EditText edt_credit_fromdate,edt_credit_todate,edt_credit_amount;
    ImageButton img_btn_creditfrmdate,img_btn_credittodate;
    /**
     * One pattern, "M-dd-yyyy", formats the picker output, parses the fields on submit and formats
     * the dates sent to the server, so all three stay in step; a field typed in another shape
     * fails parsing on submit.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * currentdt is today at midnight, built in onCreate from dNow; dNow is taken once when the
     * activity is created, so a screen left open past midnight keeps comparing against the earlier
     * day.
     */
    Date fromdate,todate,currentdt,dNow=new Date();
    /**
     * purpose stays null until the spinner reports a selection, and is sent as it is at submit
     * time.
     */
    String fromdatepocket,todatepocket,currdate,currentdate,purpose;
    Spinner spn_purpose_credit;
    ParentSession session;
    StudentDetails session1;
    /**
     * pid, sid and cid start empty and are overwritten from the sessions in onCreate; a key
     * missing from a session map leaves them null instead.
     */
    String utype1, picturePath,pid="",sid="",cid="";
    private Tracker mTracker;
    private String name="ParentPocketMoney Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_pocket_money);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        // The parent session supplies the id sent as pid; the student details below supply the
        // student id and the cid that go with every credit request.
        HashMap<String, String> user = session.getParentDetails();
        utype1 = user.get("pusertype");
        pid= user.get("puserid");
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails1();
        stype = user1.get("sdusertype");
        sid = user1.get("sduserid");
        cid = user1.get("sdcid");

        img_btn_creditfrmdate = (ImageButton) findViewById(R.id.img_btn_creditfrmdate);
        img_btn_credittodate = (ImageButton) findViewById(R.id.img_btn_credittodate);

        dateFormatter = new SimpleDateFormat("M-dd-yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();

        // Formatting and parsing back drops the time of day: at 15:45 the text holds only the day,
        // and parsing it gives 00:00 of that day, so a from date of today is not before currentdt
        // and passes the check on submit.
        currdate = dateFormatter.format(dNow).toString();
        try {
            currentdt = dateFormatter.parse(currdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvparent= (TextView) findViewById(R.id.tvparent);
        // Both history links stay hidden until the view button is pressed.
        tvparent.setVisibility(View.GONE);
        tvstudent= (TextView) findViewById(R.id.tvstudent);
        tvstudent.setVisibility(View.GONE);
        edt_credit_fromdate = (EditText) findViewById(R.id.edt_credit_fromdate);
        edt_credit_todate = (EditText) findViewById(R.id.edt_credit_todate);
        edt_credit_amount = (EditText) findViewById(R.id.edt_credit_amount);
        spn_purpose_credit = (Spinner) findViewById(R.id.spn_purpose_credit);
        btn_addcredit = (Button) findViewById(R.id.btn_addcredit);
        btn_viewcredit = (Button) findViewById(R.id.btn_viewcredit);

        // Both pickers open on the day the activity was created. The picker's month is zero-based
        // like Calendar's, so month 2 with day 5 is formatted as "3-05-" plus the year; the time
        // copied from getInstance is dropped by the pattern.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_credit_fromdate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_credit_todate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Each image button only opens its dialog; the chosen date reaches the field through the
        // listeners above.
        img_btn_creditfrmdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
        img_btn_credittodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });
        btn_addcredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // str3 is only checked for non-blank text; it goes to the server as typed, with no
                // numeric parsing.
                String str1 = edt_credit_fromdate.getText().toString();
                String str2 = edt_credit_todate.getText().toString();
                String str3 = edt_credit_amount.getText().toString();
                try {
                    // An empty or unparsable date field throws here. The catch below ends the
                    // click with no request and asks for valid details.
                    fromdate = dateFormatter.parse(str1);
                    todate = dateFormatter.parse(str2);
                    // Rejects a range that runs backwards or starts or ends before today; equal
                    // from and to dates pass, and so does today itself, because both sides of each
                    // comparison sit at midnight.
                    if (fromdate.after(todate) || fromdate.before(currentdt) || todate.before(currentdt)
                            || str3.trim().length()==0) {
                        Toast.makeText(ParentPocketMoney.this, "Enter valid details", Toast.LENGTH_SHORT).show();
                    }else {
                        // Re-formatting normalises what was typed, e.g. a typed day "5" goes out
                        // as "05".
                        fromdatepocket = dateFormatter.format(fromdate);
                        todatepocket = dateFormatter.format(todate);

                     insertcreditamt(pid,sid,fromdatepocket,todatepocket,str3, purpose,cid);


                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(ParentPocketMoney.this, "Enter valid details", Toast.LENGTH_SHORT).show();
                }
            }

            // Builds a new Retrofit client for each submit against the school server's
            // phpfiles/ver2/ path, with Gson turning the reply into an SStudent. The call runs
            // asynchronously and Retrofit delivers the callbacks on the main thread, so the toasts
            // are shown directly. The parameters shadow the activity fields of the same names.
            private void insertcreditamt(String pid, String sid, String fromdatepocket, String todatepocket, String str3, String purpose, String cid) {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                PPocketMoneyApi api = retrofit.create(PPocketMoneyApi.class);
                api.authenticate(pid,sid, fromdatepocket,todatepocket, str3, purpose, cid).enqueue(new retrofit2.Callback<SStudent>() {

                    @Override
                    public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                        // Only "1" and "0" show a message. Any other value returns silently; a
                        // missing body or value shows the error.
                        if (response.body() == null || response.body().success == null) {
                            Toast.makeText(ParentPocketMoney.this,"Error",Toast.LENGTH_LONG).show();
                            return;
                        }
                        String value= response.body().success;
                        if(value.trim().equals("1")){
                            Toast.makeText(ParentPocketMoney.this,"Success",Toast.LENGTH_LONG).show();
                        }
                        if(value.trim().equals("0")){
                            Toast.makeText(ParentPocketMoney.this,"Error",Toast.LENGTH_LONG).show();
                        }
                    }
                    // A network or conversion failure shows the same message as a "0" reply.
                    @Override
                    public void onFailure(Call<SStudent> call, Throwable error) {
                        Toast.makeText(ParentPocketMoney.this,"Error",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        btn_viewcredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// Each click registers the same listeners on the two links again; showing them a second time has
// no further effect.
tvparent.setVisibility(View.VISIBLE);
                tvparent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the parent-side list of credits with no extras in the intent.
                        Intent i=new Intent(getApplicationContext(),ViewParentPocketMoney.class);
                        startActivity(i);
                    }
                });
                tvstudent.setVisibility(View.VISIBLE);
                tvstudent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i=new Intent(getApplicationContext(),ViewStudentPocketMoney.class);
                        startActivity(i);
                    }
                });
            }
        });

        spn_purpose_credit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Stores the label text of the chosen item; this text is what goes to the server
                // as purpose.
                purpose = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, not just the first start, sends one screen-view hit under the
        // fixed screen name.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
