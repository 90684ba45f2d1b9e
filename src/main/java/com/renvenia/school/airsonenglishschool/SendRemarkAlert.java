/*
 * Lets an admin send a remark about one student, tied to a teacher and a date range. Student and
 * teacher names are typed into autocomplete fields whose adapters supply suggestions. Picking a
 * suggestion stores that entry's id in Std_Id or Tch_Id and rewrites the field with first and last
 * name. The send button checks those ids, both dates and the remark text, then posts them with the
 * admin id from the intent; a reply of "1" opens AdminHomePageNew and finishes this screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.StudentsAdapter;
import com.renvenia.school.airsonenglishschool.adapter.TeacherAdapter;
import com.renvenia.school.airsonenglishschool.api.StudentRemarkApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendRemarkAlert extends AppCompatActivity {
    private static final String TAG = "SendRemarkAlert";
    private SimpleDateFormat dateFormatter;
    /**
     * Std_Id and Tch_Id are set only when a suggestion is picked, so typing a name without picking
     * leaves them null and blocks sending; editing the text after a pick does not clear them.
     */
    String admin_Id, remark_date_from, remark_date_to, remark_message, Tch_Id, Std_Id;
    EditText edt_date_from, edt_date_to, edt_description;
    AutoCompleteTextView edt_studentname, edt_teachername;
    Button btn_send_remark;
    private DatePickerDialog DateFromPickerDialog;
    private DatePickerDialog DateToPickerDialog;
    private DatePickerDialog.OnDateSetListener mDateSetListener1;
    Date dNow = new Date();

    // Screen for sending a remark about a student.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_remark_alert);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        edt_date_from = (EditText) findViewById(R.id.edt_date_from);
        edt_date_to = (EditText) findViewById(R.id.edt_date_to);
        edt_description = (EditText) findViewById(R.id.edt_description);
        edt_studentname = (AutoCompleteTextView) findViewById(R.id.edt_sname);
        edt_teachername = (AutoCompleteTextView) findViewById(R.id.edt_tchname);
        btn_send_remark = (Button) findViewById(R.id.btn_send_remark);
        // Read once here and sent with every remark request.
        admin_Id = getIntent().getStringExtra("Admin_Id");



        // Pads the day to two digits but not the month, so day 5 of the third month prints as
        // "05/3/" followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        // Date picker for the start date
        Calendar newCalendar = Calendar.getInstance();
        // Both pickers open on the day read into newCalendar when the screen was created.
        DateFromPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view1, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar's month field, so it passes through
                // unchanged.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date_from.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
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

        // Autocomplete adapters for student and teacher names; picking an entry stores its id
        final StudentsAdapter studentsAdapter = new StudentsAdapter(SendRemarkAlert.this, android.R.layout.simple_dropdown_item_1line);
        edt_studentname.setAdapter(studentsAdapter);

        final TeacherAdapter teachersAdapter = new TeacherAdapter(SendRemarkAlert.this, android.R.layout.simple_dropdown_item_1line);
        edt_teachername.setAdapter(teachersAdapter);

        edt_teachername.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the picked entry by its position in the adapter; the field shows first and
                // last name joined by a space, while the id goes into Tch_Id.
                String name = teachersAdapter.getItem(position).getName() + " " + teachersAdapter.getItem(position).getLname();
                Tch_Id = teachersAdapter.getItem(position).getTch_Id();
                edt_teachername.setText(name);
            }
        });
        edt_studentname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = studentsAdapter.getItem(position).getName() + " " + studentsAdapter.getItem(position).getLname();
                // Std_Id is filled from the picked student item's getTch_Id value.
                Std_Id = studentsAdapter.getItem(position).getTch_Id();
                edt_studentname.setText(name);
            }
        });

        // Setting onClickListener to Send Remark submit button.
        btn_send_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark_date_from = edt_date_from.getText().toString();
                remark_date_to = edt_date_to.getText().toString();
                remark_message = edt_description.getText().toString();


                // The ids are checked before the form fields, so an unpicked name is reported
                // first even when the dates are also empty; the first failing check is the only
                // message shown.
                if (Std_Id == null || Std_Id.equals("")) {
                    Toast.makeText(SendRemarkAlert.this, "Please Enter Student Name" , Toast.LENGTH_LONG).show();
                } else if (Tch_Id == null || Tch_Id.equals("")) {
                    Toast.makeText(SendRemarkAlert.this, "Please Enter Teachers Name", Toast.LENGTH_LONG).show();
                } else if (remark_date_from.equals("")) {
                    Toast.makeText(SendRemarkAlert.this, "Please select date from", Toast.LENGTH_LONG).show();
                } else if (remark_date_to.equals("")) {
                    Toast.makeText(SendRemarkAlert.this, "Please select date to", Toast.LENGTH_LONG).show();
                } else if (remark_message.equals("")) {
                    Toast.makeText(SendRemarkAlert.this, "Please Enter Reamrk", Toast.LENGTH_LONG).show();
                }else {
                    sendStudentRemark(Std_Id,Tch_Id,remark_date_from,remark_date_to,remark_message);
                }
            }
        });

    }

    /**
     * Posts one remark through a new Retrofit client and reports the result; the progress dialog
     * is non-cancelable and is dismissed in both callbacks.
     */
    private void sendStudentRemark(String std_id, String tch_id, final String remark_date_from, String remark_date_to, String remark_message) {
        final ProgressDialog loading = ProgressDialog.show(this,"", " ", false, false);
        // Connect and read timeouts of two minutes each limit how long the dialog can stay up.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient) // the client here
                .build();
        StudentRemarkApi api = retrofit.create(StudentRemarkApi.class);
        // The arguments must follow the parameter order of StudentRemarkApi.authenticate.
        Call<AttendancePojo> call = api.authenticate(std_id, tch_id, remark_date_from, remark_date_to, remark_message, admin_Id);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                // Dismissed before any check so the early return below also clears the dialog.
                loading.dismiss();
                AttendancePojo pojo = response.body();
                // Retrofit leaves the body null for non-2xx replies, which get the same message as
                // a "0" reply.
                if (pojo == null) {
                    Toast.makeText(SendRemarkAlert.this, "Something went wrong..", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = pojo.success;
                // Only "1" after trimming counts as success; "0" shows an error, and any other
                // value closes the dialog with no message.
                if (success.trim().equals("1")) {
                    Toast.makeText(SendRemarkAlert.this, "E01 Successful", Toast.LENGTH_LONG).show();
                    // Finishing after starting the home screen keeps Back from returning to this
                    // form.
                    Intent intent=new Intent(SendRemarkAlert.this,AdminHomePageNew.class);
                    startActivity(intent);
                    finish();
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(SendRemarkAlert.this, "Something went wrong..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(SendRemarkAlert.this, "E02 Remark not sent", Toast.LENGTH_LONG).show();

            }
        });
    }
}
