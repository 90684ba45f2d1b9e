/*
 * Lets a user pick a date, class and division, then opens AttandanceList for that choice. onCreate
 * reads the Admin_Id extra, wires the widgets and starts getClassName, whose response fills the
 * class spinner through populateSpinner. Choosing a class calls getspinnersubsubject, whose
 * response fills the division spinner through populateSpinner1 or empties it through
 * clearDivisions. The spinner listeners keep the chosen labels in att_class and att_div, and the
 * date field supplies att_date. The save button passes all three, plus the admin id, only once
 * each is set and is not a placeholder entry.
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

import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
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

public class DailyAttendance extends AppCompatActivity {
    private static final String TAG = "DailyAttendance";
    EditText edt_date;
    Spinner spn_childclassnames;
    Spinner spn_childdivision;

    Button btn_save;
    String Classid,Classname,divname;
    AlertDialog.Builder show_msg;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    String returnedResponse;
    AlertDialog.Builder builder;
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    Date dNow = new Date();
    Date currdate ;
    String admin_Id;
    /**
     * cls starts as the four-letter text "null", not a null reference; populateSpinner compares
     * against that text to fall back to the class placeholder, and populateSpinner1 restores div
     * only when the selected class equals cls.
     */
    String cls="null",div;
    /**
     * Shared by the date picker and getClassName, so both write the field in the same dd/M/yyyy
     * shape that is later passed on as att_date.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog DateFromPickerDialog;
    private DatePickerDialog DateToPickerDialog;
    String student_id,student_grno,student_rollno,student_fname,student_gender,student_dob,student_mob,student_busno;

    String student_namearr="null";

    private DatePickerDialog.OnDateSetListener mDateSetListener1;

    String att_date;
    String att_search;
    String att_class;
    String att_div;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        edt_date = (EditText) findViewById(R.id.edt_date);
        spn_childclassnames=(Spinner)findViewById(R.id.spn_childclassnames);
        spn_childdivision=(Spinner)findViewById(R.id.spn_childdivision);
        btn_save=(Button)findViewById(R.id.btn_save) ;
        final Intent i=getIntent();
        // getStringExtra gives null if the starting Intent lacks this extra; the value is sent
        // unchanged to both server calls and forwarded to AttandanceList.
        admin_Id = i.getStringExtra("Admin_Id");
        // Started before dateFormatter is assigned, but Retrofit delivers its callback on the main
        // thread after onCreate returns, so the formatter exists by the time the response is
        // handled.
        getClassName(admin_Id);
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        currdate = Calendar.getInstance().getTime();


        // The picker opens on today's year, month and day.
        Calendar newCalendar = Calendar.getInstance();
        DateFromPickerDialog = new DatePickerDialog(DailyAttendance.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so monthOfYear goes in
                // directly; for month index 2 and day 5 the field shows "05/3/" followed by the
                // year, since pattern M prints no leading zero.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date.setText(dateFormatter.format(newDate.getTime()));

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DateFromPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFromPickerDialog.show();

            }
        });


        spn_childclassnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                           @Override
                                                           public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                                               // The spinner holds plain label strings, so the
                                                               // class name itself, not an id, is stored and sent
                                                               // to the division lookup.
                                                               att_class = adapterView.getItemAtPosition(position).toString();
                                                               // Each class selection starts a new division
                                                               // request, and whichever response is handled fills
                                                               // the division spinner.
                                                               getspinnersubsubject(att_class);
                                                           }

                                                           @Override
                                                           public void onNothingSelected(AdapterView<?> adapterView) {
                                                               Toast.makeText(DailyAttendance.this, "Please select proper class", Toast.LENGTH_LONG).show();
                                                           }
                                                       }

        );
        spn_childdivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                          @Override
                                                          public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                                              att_div = adapterView.getItemAtPosition(position).toString();

                                                          }

                                                          @Override
                                                          public void onNothingSelected(AdapterView<?> adapterView) {
                                                              Toast.makeText(DailyAttendance.this, "Please select proper class", Toast.LENGTH_LONG).show();
                                                          }
                                                      }

        );

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                att_date=edt_date.getText().toString();
                // Checks run in order and stop at the first gap: date, then class, then division;
                // a null value or the placeholder label in either spinner counts as unset.
                if(att_date.equals("")){
                    Toast.makeText(DailyAttendance.this, "Please select date", Toast.LENGTH_LONG).show();
                } else if(att_class == null || att_class.equals("--Select Class--")){
                    Toast.makeText(DailyAttendance.this, "Please select proper class", Toast.LENGTH_LONG).show();
                } else if(att_div == null || att_div.equals("--Select division--")){
                    Toast.makeText(DailyAttendance.this, "Please select proper division", Toast.LENGTH_LONG).show();
                } else {
                    Intent in=new Intent(DailyAttendance.this,AttandanceList.class);
                    in.putExtra("att_date",att_date);
                    in.putExtra("att_class",att_class);
                    in.putExtra("att_div",att_div);
                    in.putExtra("Admin_Id",admin_Id);
                    startActivity(in);
                    // finish() takes this screen off the back stack, so going back from
                    // AttandanceList does not return here.
                    finish();
                }
            }
        });
    }
    /**
     * Builds a fresh client for each call with two-minute connect and read timeouts, then asks the
     * server for the divisions of the named class for this admin; the callback runs on the main
     * thread, so it can update the spinner directly.
     */
    private void getspinnersubsubject(String selectedclsname) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).client(client)
                .build();

        GetDivnameApi api = retrofit.create(GetDivnameApi.class);

        Call<AdmissionPojo> call = api.authenticate(selectedclsname,admin_Id);


        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo loginresponse = response.body();
                // A null body, as from an error status, clears the old divisions so one left over
                // from the previous class cannot be saved with the new class.
                if (loginresponse == null) {
                    clearDivisions();
                    return;
                }
                // The getDivname array is copied into divlist, which populateSpinner1 reads.
                divlist = new ArrayList<DivDetailsPojo>(Arrays.asList(loginresponse.getDivname()));
                populateSpinner1();

            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                clearDivisions();
            }
        });
    }
    /**
     * Fills the division spinner with each entry's getDiv_Grade label in server order, then picks
     * the first item shown: the remembered div when the selected class equals cls, otherwise the
     * "--Select division--" label if the server sent one.
     */
    private void populateSpinner1() {

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < divlist.size(); i++) {
            lables.add(divlist.get(i).getDiv_Grade());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
        if(lables.size()>1){
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision.setAdapter(spinnerAdapter);
        } else {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision.setAdapter(spinnerAdapter);

        }
        spn_childdivision.setAdapter(spinnerAdapter);

        // Reads the class spinner as it stands when the response is handled, rather than the class
        // that started the request.
        String selectedItem = spn_childclassnames.getSelectedItem().toString();

        if(selectedItem.equals(cls)) {
            int spinnerPosition = spinnerAdapter.getPosition(div);
            spn_childdivision.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = spinnerAdapter.getPosition("--Select division--");
            spn_childdivision.setSelection(spinnerPosition);
        }

    }
    /**
     * Empties the division spinner and resets att_div to null, so the save button reports a
     * missing division until a new list loads.
     */
    private void clearDivisions() {
        spn_childdivision.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, new ArrayList<String>()));
        att_div = null;
    }
    /**
     * Shows a progress dialog that cannot be cancelled and that both callbacks dismiss, then
     * requests the class names for admin_id.
     */
    private void getClassName(String admin_id) {

        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).client(client)
                .build();

        GetClassNamepi api = retrofit.create(GetClassNamepi.class);

        Call<AdmissionPojo> call = api.authenticate(admin_id);


        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {

                loading.dismiss();
                AdmissionPojo loginresponse = response.body();
                // Without a body the class spinner keeps its contents and the date field stays
                // blank.
                if (loginresponse == null) {
                    return;
                }
                String value = loginresponse.success;
                String DoB = loginresponse.Date_From;
                Calendar newCalendar = Calendar.getInstance();
                // Today's date is written into the field for any non-null body, before the success
                // value is checked.
                edt_date.setText(dateFormatter.format(newCalendar.getTime()));

                // Success values "0" and "1" are handled the same way; any other value leaves the
                // class spinner unfilled.
                if(value.trim().equals("0")) {
                    clslist = new ArrayList<ClassDetailsPojo>(Arrays.asList(loginresponse.getClsname()));
                    populateSpinner();
                }
                if(value.trim().equals("1")) {
                    clslist = new ArrayList<ClassDetailsPojo>(Arrays.asList(loginresponse.getClsname()));
                    populateSpinner();
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                loading.dismiss();

            }
        });
    }

    /**
     * Lists each class's getCls_Name label in server order, then chooses the first selection from
     * cls.
     */
    private void populateSpinner() {

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
        if(lables.size()>1){
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames.setAdapter(spinnerAdapter);
        } else {
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames.setAdapter(spinnerAdapter);

        }

        String checkcls = cls;

        if(!cls.equals(null)) {
            int spinnerPosition = spinnerAdapter.getPosition(cls);
                spn_childclassnames.setSelection(spinnerPosition);
        } else {
            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
                spn_childclassnames.setSelection(spinnerPosition);
        }
        // Runs after the branch above and overrides its selection whenever cls is still the text
        // "null", so the "--Select Class--" label is shown.
        if(checkcls.equals("null")) {
            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
            spn_childclassnames.setSelection(spinnerPosition);
        }

    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
