/*
 * Lets a student record a pocket money debit: a from date and a to date picked from dialogs, an
 * amount, and a purpose from a spinner. onCreate reads the student and class ids from
 * StudentSession, fixes today's date, and wires up the pickers, the spinner and the add button.
 * The add button's handler checks the input and only then calls insertdebitamt, which sends the
 * values to the school server through Retrofit and reports the outcome in a toast. Dates travel as
 * text in the single dateFormatter pattern, so the pickers, the checks and the request all depend
 * on it.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.SPocketMoneyApi;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StudentPocketMoney extends AppCompatActivity {


    private static final String TAG = "StudentPocketMoney";
    EditText edt_debit_fromdate, edt_debit_todate,edt_debit_amount;
    Spinner spn_purpose_debit;
    Button btn_adddebit, btn_viewdebit;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    String fromdatepocket,todatepocket;
    Date fromdate,todate;
    Date currentdt;
    StudentSession session1;
    /**
     * Captured when the activity object is created, so the "today" used in the checks is the day
     * the screen opened, not the day of the click.
     */
    Date dNow = new Date();
    String stype, sid = "";
    String cid = "";
    String currdate;
    String picturePath;
    String utype1;
    ParentSession session;
    String pid = "";
    String purpose;


    private Tracker mTracker;
    private String name="StudentPocketMoney Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_pocket_money);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();

        session1 = new StudentSession(getApplicationContext());

        // The ids come from this map; a key absent from it leaves the matching field null,
        // replacing the empty-string defaults.
        final HashMap<String, String> userDetails = session1.getStudentDetails();

        stype = userDetails.get("susertype");
        sid = userDetails.get("suserid");
        cid = userDetails.get("scid");

        // Month without padding, two-digit day, four-digit year, separated by dashes: month 3 and
        // day 5 format as 3-05- followed by the year. Every date shown, compared and sent passes
        // through this one formatter.
        dateFormatter = new SimpleDateFormat("M-dd-yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        // Today's date without the time part, for comparing with the picked dates
        currdate = dateFormatter.format(dNow).toString();

        try {

            // Parsing the formatted text back yields the start of the day, so a date picked for
            // today compares as equal to it, not before it.
            currentdt = dateFormatter.parse(currdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        edt_debit_fromdate = (EditText) findViewById(R.id.edt_debit_fromdate);
        edt_debit_todate = (EditText) findViewById(R.id.edt_debit_todate);
        // The dialogs are assigned further down, but a click can only arrive after onCreate
        // returns, so both fields are set by then.
        edt_debit_fromdate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fromDatePickerDialog.show();
            }

        });
        edt_debit_todate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toDatePickerDialog.show();
            }
        });

        edt_debit_amount = findViewById(R.id.edt_debit_amount);
        spn_purpose_debit = findViewById(R.id.spn_purpose_debit);
        spn_purpose_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the text of the latest spinner choice; the add handler sends whatever
                // purpose holds at click time.
                purpose = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_adddebit = findViewById(R.id.btn_adddebit);
        btn_viewdebit = findViewById(R.id.btn_viewdebit);

        // Both dialogs open on today's date. DatePickerDialog reports a zero-based month, which
        // Calendar.set also expects, so it is passed through unchanged; formatting drops the
        // current time that getInstance carries.
        fromDatePickerDialog = new DatePickerDialog(this, (newDate, year, month, dayOfMonth) -> {
            Calendar newDate1 = Calendar.getInstance();
            newDate1.set(year, month, dayOfMonth);
            edt_debit_fromdate.setText(dateFormatter.format(newDate1.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, (newDate, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate11 = Calendar.getInstance();
            newDate11.set(year, monthOfYear, dayOfMonth);
            edt_debit_todate.setText(dateFormatter.format(newDate11.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        btn_adddebit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its name, todatestr1 holds the from-date text, and dnowstr1 holds the
                // to-date text.
                String todatestr1 = edt_debit_fromdate.getText().toString();
                String dnowstr1 = edt_debit_todate.getText().toString();

                String price = edt_debit_amount.getText().toString();

                try {
                    // An empty or unparseable field throws ParseException. The catch below ends
                    // the click with no request and asks for valid details.
                    fromdate = dateFormatter.parse(todatestr1);
                    todate = dateFormatter.parse(dnowstr1);


                    // Rejects a range whose start is after its end, either date before today, or a
                    // blank amount. A range from today to today passes, since equal dates are
                    // neither after nor before each other; today to yesterday fails on the first
                    // test.
                    if (fromdate.after(todate) || fromdate.before(currentdt) || todate.before(currentdt) || price.trim().length() == 0) {

                        Toast.makeText(StudentPocketMoney.this, "Enter valid details", Toast.LENGTH_SHORT).show();


                    } else {
                        // Re-formatting the parsed dates sends the server the exact pattern,
                        // whatever text was parsed.
                        fromdatepocket = dateFormatter.format(fromdate);
                        todatepocket = dateFormatter.format(todate);
                        // Argument order follows insertdebitamt's parameters: student id, from
                        // date, to date, amount, purpose, class id.
                        insertdebitamt(sid,fromdatepocket,todatepocket,price,purpose,cid);




                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(StudentPocketMoney.this, "Enter valid details", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_viewdebit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen records another screen view.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Builds a fresh Retrofit client on each call, with the base URL from ApiUtils plus the ver2
     * folder, and enqueues the request so the click handler returns at once. Retrofit delivers
     * both callbacks on the main thread, which lets them show toasts directly.
     */
    private void insertdebitamt(String studentid,String fromdate,String todate,String price,String puropose,String classid) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SPocketMoneyApi feesApi = retrofit.create(SPocketMoneyApi.class);
        Call<SStudent> call = feesApi.authenticate(studentid,fromdate,todate,price,puropose,classid);
        call.enqueue(new Callback<SStudent>() {
            @Override
            public void onResponse(Call<SStudent> call, Response<SStudent> response) {
                SStudent resource = response.body();
                // A non-2xx HTTP status gives a null body; a body without a success value is
                // treated the same way.
                if (resource == null || resource.success == null) {
                    Toast.makeText(StudentPocketMoney.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = resource.success;
                // The server's success field is compared after trimming. Only "1" and "0" produce
                // a toast; any other value shows nothing. A missing body or value shows the error.
                if (success.trim().equals("1")) {
                    Toast.makeText(StudentPocketMoney.this, "Success", Toast.LENGTH_LONG).show();

                }
                if (success.trim().equals("0")) {
                    Toast.makeText(StudentPocketMoney.this, "Error", Toast.LENGTH_LONG).show();

                }
            }
            @Override
            public void onFailure(Call<SStudent> call, Throwable t) {
                // Reached on network or conversion failures; String.valueOf logs "null" when the
                // throwable has no message.
                Log.d("Error", String.valueOf(t.getMessage()));
                Toast.makeText(StudentPocketMoney.this, "Error", Toast.LENGTH_LONG).show();
            }
        });


    }
}
