/*
 * Lets an admin send an alert to one class and division for a date range. onCreate reads the admin
 * id from the launching intent and starts an asynchronous fetch of class names; when it returns,
 * the class spinner is filled, and each class selection fetches that class's divisions into the
 * second spinner. The spinner listeners keep the current labels in alert_class and alert_div. The
 * send button checks those labels along with the two dates and the text fields, then posts
 * everything with the admin id. A reply of "1" opens AdminHomePageNew and finishes this screen;
 * each of the three requests builds its own Retrofit client against the same base path.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.DummyAlertApi;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Form state lives in fields written by UI listeners and Retrofit callbacks, which Retrofit
 * delivers on the Android main thread, so no locking is involved.
 */
public class SendDummyAlerts extends AppCompatActivity {
    private static final String TAG = ChildDetails.class.getSimpleName();
    private SimpleDateFormat dateFormatter;
    String admin_Id, alert_date_from, alert_date_to, alert_message, alert_description, alert_class, alert_div;
    EditText edt_date_from, edt_date_to, edt_message, edt_description;
    Spinner spn_alertclassnames, spn_alertdivision;
    Button btn_send_alert;
    private DatePickerDialog DateFromPickerDialog;
    private DatePickerDialog DateToPickerDialog;
    private DatePickerDialog.OnDateSetListener mDateSetListener1;
    Date dNow = new Date();
    /**
     * Starts as the four-letter text "null", not a null reference; populateSpinner and
     * populateSpinner1 read this field, while getspinnersubsubject and sendDummyAlerts take
     * parameters of the same name that hide it.
     */
    String cls = "null";
    String div;
    AlertDialog.Builder builder;
    /**
     * Each list is replaced as a whole by a successful fetch and read only by its matching
     * populate method.
     */
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    String student_id, student_grno, student_busno, Classid, student_mob, student_dob, student_gender, divname, student_rollno,
            student_fname, Classname;
    String student_namearr = "null";

    AlertDialog.Builder show_msg;

    // Screen for sending an alert to a selected class and division.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dummy_alerts);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

//getting iDs from xml file
        edt_date_from = (EditText) findViewById(R.id.edt_date_from);
        edt_date_to = (EditText) findViewById(R.id.edt_date_to);
        edt_message = (EditText) findViewById(R.id.edt_message);
        edt_description = (EditText) findViewById(R.id.edt_description);
        spn_alertclassnames = (Spinner) findViewById(R.id.spn_childclassnames);
        spn_alertdivision = (Spinner) findViewById(R.id.spn_childdivision);
        btn_send_alert = (Button) findViewById(R.id.btn_send_alert);

        //getting UserId from Previous page
        admin_Id = getIntent().getStringExtra("Admin_Id");
        // getClassName only enqueues the request, so the rest of onCreate, including the spinner
        // listeners, is set up before any reply is handled.
        getClassName(admin_Id);

        // Pads the day to two digits but leaves the month unpadded, so day 5 of the third month
        // prints as "05/3/" followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        // Date picker for the start date
        Calendar newCalendar = Calendar.getInstance();
        DateFromPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view1, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month field, so it passes through
                // unchanged; the time of day left in newDate is dropped by the pattern.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date_from.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Clears the dialog window's own background so only the Holo dialog content is drawn.
        DateFromPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edt_date_from.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DateFromPickerDialog.show();
            }
        });

        // Date picker for the end date
        DateToPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view2, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date_to.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DateToPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edt_date_to.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DateToPickerDialog.show();
            }
        });

        // Selecting a class loads its divisions
        spn_alertclassnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the label text, not an id; choosing the "--Select Class--" placeholder
                // stores that text too and still starts a division fetch.
                alert_class = parent.getItemAtPosition(position).toString();

                // Every selection starts a new request; replies for a class that is no longer
                // selected are dropped in its callbacks.
                getspinnersubsubject(alert_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(SendDummyAlerts.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        spn_alertdivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // alert_class and alert_div are set by these two listeners, and alert_div is reset
                // to the placeholder when the divisions cannot be loaded. Each holds the label text
                // of the current selection.
                alert_div = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                Toast.makeText(SendDummyAlerts.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });


        // Validates the input and sends the alert
        btn_send_alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert_date_from = edt_date_from.getText().toString();
                alert_date_to = edt_date_to.getText().toString();
                alert_message = edt_message.getText().toString();
                alert_description = edt_description.getText().toString();


                // Checks run in this order and stop at the first failure, so each tap shows at
                // most one message; the dates are only checked for being non-empty.
                if (alert_date_from.equals("")) {
                    Toast.makeText(SendDummyAlerts.this, "Please select date from", Toast.LENGTH_LONG).show();
                } else if (alert_date_to.equals("")) {
                    Toast.makeText(SendDummyAlerts.this, "Please select date to", Toast.LENGTH_LONG).show();
                } else if (alert_message.equals("")) {
                    Toast.makeText(SendDummyAlerts.this, "Please Enter Alert Message", Toast.LENGTH_LONG).show();
                } else if (alert_description.equals("")) {
                    Toast.makeText(SendDummyAlerts.this, "Please Enter Alert Description", Toast.LENGTH_LONG).show();
                } else if (alert_class == null || alert_class.equals("--Select Class--")) {
                    Toast.makeText(SendDummyAlerts.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if (alert_div.equals("--Select division--")) {
                    Toast.makeText(SendDummyAlerts.this, "Please select proper division", Toast.LENGTH_LONG).show();
                } else {
                    // Sends the chosen class and division as their label texts.
                    sendDummyAlerts(alert_class, alert_div, alert_date_from, alert_date_to, alert_message, alert_description);
                }
            }
        });

    }

    /**
     * Posts the alert once through a new Retrofit client. The progress dialog is created
     * non-cancelable, so it stays up until one of the two callbacks dismisses it.
     */
    private void sendDummyAlerts(final String cls, final String div, final String dateFrom, final String dateTo, final String Message, final String Description) {
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        // Connect and read timeouts of two minutes each limit how long the dialog waits on a slow
        // or unreachable server.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient) // the client here
                .build();
        DummyAlertApi api = retrofit.create(DummyAlertApi.class);
        // The last argument is the fixed text "fcm"; the others must follow the parameter order of
        // DummyAlertApi.authenticate, with the admin id taken from the intent.
        Call<AttendancePojo> call = api.authenticate(cls, div, dateFrom, dateTo, Message, Description, admin_Id, "fcm");

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                // Dismissed first so every path below, including the early return, clears the
                // dialog.
                loading.dismiss();
                AttendancePojo pojo = response.body();
                // Retrofit leaves the body null for non-2xx replies, which are reported with the
                // same message as a network failure.
                if (pojo == null) {
                    Toast.makeText(SendDummyAlerts.this, "E02 Alert not sent", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = pojo.success;
                // Only "1" after trimming counts as success; "0" shows a generic error, and any
                // other value just closes the dialog with no message.
                if (success.trim().equals("1")) {
                    Toast.makeText(SendDummyAlerts.this, "E01 Alert Sent successfully", Toast.LENGTH_LONG).show();
                    // Finishing this activity after starting the home screen keeps Back from
                    // returning to the filled form.
                    Intent intent = new Intent(SendDummyAlerts.this, AdminHomePageNew.class);
                    startActivity(intent);
                    finish();
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(SendDummyAlerts.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(SendDummyAlerts.this, "E02 Alert not sent", Toast.LENGTH_LONG).show();

            }
        });

    }

    // Loads the divisions of the selected class
    private void getspinnersubsubject(final String cls) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        GetDivnameApi api = retrofit.create(GetDivnameApi.class);
        // Sends the class label with the admin id; cls is final so the callbacks can compare it
        // with the class selected when the reply arrives.
        Call<AdmissionPojo> call = api.authenticate(cls, admin_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                // Drops stale replies: if the user picks class A and then B before A's reply
                // lands, A's reply no longer matches alert_class and is ignored, leaving B's
                // request to fill the spinner.
                if (!cls.equals(alert_class)) {
                    return;
                }
                AdmissionPojo pojo = response.body();
                if (pojo == null) {
                    // Clearing the adapter removes the previous class's divisions, and resetting
                    // alert_div makes the send check refuse until a later fetch succeeds.
                    spn_alertdivision.setAdapter(null);
                    alert_div = "--Select division--";
                    Toast.makeText(SendDummyAlerts.this, "Could not load divisions", Toast.LENGTH_LONG).show();
                    return;
                }
                // getDivname returns an array; this list copy is what populateSpinner1 iterates.
                divlist = new ArrayList<>(Arrays.asList(pojo.getDivname()));
                populateSpinner1();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                if (!cls.equals(alert_class)) {
                    return;
                }
                spn_alertdivision.setAdapter(null);
                alert_div = "--Select division--";
                Toast.makeText(SendDummyAlerts.this, "Could not load divisions", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the division spinner from divlist, one getDiv_Grade label per entry in server
     * order.
     */
    private void populateSpinner1() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < divlist.size(); i++) {
            labels.add(divlist.get(i).getDiv_Grade());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, labels);
        // Drop down layout style - list view with radio button
        if (labels.size() > 1) {
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_alertdivision.setAdapter(dataAdapter);
        } else {
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_alertdivision.setAdapter(dataAdapter);
        }
        spn_alertdivision.setAdapter(dataAdapter);
        // Compares the selected class label with the field cls, which holds "null"; unless a class
        // carries that exact label, the else branch selects the "--Select division--" label, which
        // must be present in the server's list to be found.
        if (spn_alertclassnames.getSelectedItem().toString().equals(cls)) {
            int spinnerPosition1 = dataAdapter.getPosition(div);
            spn_alertdivision.setSelection(spinnerPosition1);
        } else {
            int spinnerPosition1 = dataAdapter.getPosition("--Select division--");
            spn_alertdivision.setSelection(spinnerPosition1);

        }
    }

    // Loads the class names for the admin
    private void getClassName(String admin_Id) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        GetClassNamepi api = retrofit.create(GetClassNamepi.class);
        Call<AdmissionPojo> call = api.authenticate(admin_Id);
        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                AdmissionPojo pojo = response.body();
                // A null body or a failure leaves the class spinner empty with no message, so
                // alert_class stays null and the send check reports "Please select proper class".
                if (pojo == null) {
                    return;
                }
                clslist = new ArrayList<>(Arrays.asList(pojo.getClsname()));
                populateSpinner();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the class spinner from clslist, one getCls_Name label per entry in server order.
     */
    private void populateSpinner() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < clslist.size(); i++) {
            labels.add(clslist.get(i).getCls_Name());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, labels);
        // Drop down layout style - list view with radio button
        if (labels.size() > 1) {
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_alertclassnames.setAdapter(dataAdapter);
        } else {
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_alertclassnames.setAdapter(dataAdapter);
        }
        spn_alertclassnames.setAdapter(dataAdapter);
        String str = cls;
        // cls still holds the text "null", and equals(null) on a non-null string is false, so this
        // branch runs and looks up the label "null".
        if (!cls.equals(null)) {
            int spinnerPosition = dataAdapter.getPosition(cls);
            spn_alertclassnames.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = dataAdapter.getPosition("--Select Class--");
            spn_alertclassnames.setSelection(spinnerPosition);
        }
        // Runs after either branch and wins while cls is "null", so the spinner ends on "--Select
        // Class--".
        if (str.equals("null")) {
            int spinnerPosition = dataAdapter.getPosition("--Select Class--");
            spn_alertclassnames.setSelection(spinnerPosition);
        }
    }
}
