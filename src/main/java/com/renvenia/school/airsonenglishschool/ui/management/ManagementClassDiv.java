/*
 * Lets a management user pick a date, a class and a division, then opens the screen named by the
 * "keyword" intent extra with those choices. onCreate fetches the class list for Mgmt_Id from the
 * school server. Filling the class spinner triggers a division fetch for the selected class, and
 * the save button is enabled only once a division response with a body arrives. Class and division
 * names are kept in lists parallel to their ID lists, so a spinner position indexes the matching
 * ID. Save checks the date, class and division in that order before routing.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.AlbumView;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementClassDiv extends AppCompatActivity {

    Spinner spn_childclassnames_mgmt,spn_childdivision_mgmt;
    Button btn_save_mgmt;
    String Mgmt_Id;
    private DatePickerDialog DateFromPickerDialog;
    private SimpleDateFormat dateFormatter;
    EditText edt_date_mgmt;
    String returnedResponse;
    private ArrayList<ClassDetailsPojo> clslist;
    private ArrayList<DivDetailsPojo> divlist;
    /**
     * Holds the most recent division request; both division callbacks compare their call against
     * it so that only the latest request updates the spinner.
     */
    private Call<AdmissionPojo> divCall;
    Date currdate;
    /**
     * cls starts as the literal text "null", and both populate methods compare the current class
     * against it. With that default, the placeholder entries end up selected.
     */
    String div,cls="null";
    String att_class,Cls_id,Div_id, mgmt_Id,att_div;
    Bundle bundle;
    String keyword;
    /**
     * Names and IDs are filled in the same loop order from the same server list, so index i of
     * classes_name and classes_ID describe the same class. div_names and div_ids follow the same
     * rule.
     */
    List<String> classes_name = new ArrayList<String>();
    List<String> classes_ID = new ArrayList<String>();
    List<String> div_names = new ArrayList<String>();
    List<String> div_ids = new ArrayList<String>();
    /**
     * Bundle key under which the calling page name arrives in the intent and is passed on
     * unchanged to whichever screen save opens.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    ManagementSession session4;
    String musertype,musername,muserid,Pagename1;
    private Tracker mTracker;
    /**
     * These are only defaults. onCreate replaces keyword and Pagename1 from the intent and the
     * three user fields from the session.
     */
    public ManagementClassDiv() {
        musertype = "";
        musername = "";
        muserid = "";
        keyword = "";
        Pagename1="ManagementTeacherHomePage";
    }
    String att_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_class_div);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Reads the stored management user type, first name and user id from ManagementSession.
        // The keys used here must match the ones the session stores.
        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> user1 = session4.getManagementDetails();
        musertype = user1.get("manageusertype");
        musername = user1.get("managefname");
        muserid = user1.get("manageuserid");

        edt_date_mgmt=(EditText)findViewById(R.id.edt_date_mgmt);
        spn_childclassnames_mgmt=(Spinner) findViewById(R.id.spn_childclassnames_mgmt);
        spn_childdivision_mgmt=(Spinner)findViewById(R.id.spn_childdivision_mgmt);
        btn_save_mgmt=(Button)findViewById(R.id.btn_save_mgmt);
        // Stays disabled until getspinnersubsubject gets a division response, so a class must
        // already be selected and att_class set before save can run.
        btn_save_mgmt.setEnabled(false);
        Intent intent = getIntent();
        Mgmt_Id = intent.getStringExtra("Mgmt_Id");
        // keyword sets the toolbar title and decides which screen save opens.
        keyword = intent.getStringExtra("keyword");

        this.setTitle(keyword);
        // getExtras() must be non-null here. A missing key falls back to an empty page name.
        Pagename1 = getIntent().getExtras().getString(KEY_TODAYHOME, "");
        // The request starts before dateFormatter is assigned below. Retrofit delivers callbacks
        // on the Android main thread, so the response handler cannot run until onCreate has
        // returned and the formatter exists.
        getClassName(Mgmt_Id);

        // Day is padded to two digits, month is not padded, and the year has four digits. The
        // picker and the class-load callback both write the date text in this form.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        currdate=Calendar.getInstance().getTime();

        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's year, month and day, taken from a fresh Calendar.
        DateFromPickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's monthOfYear is zero-based, like Calendar's month field, so it is
                // passed through without adjustment.
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_date_mgmt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Colour 0 is fully transparent ARGB, so only the dialog's own content is drawn.
        DateFromPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        edt_date_mgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFromPickerDialog.show();
            }
        });
        // A Spinner also reports its initial selection after an adapter is set. So populateSpinner
        // filling this spinner is enough to start the first division fetch.
        spn_childclassnames_mgmt.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The position indexes classes_ID because it runs parallel to the names
                        // shown in the spinner.
                        Cls_id=classes_ID.get(position).toString();
                        Log.i("id value","   " + Cls_id);
                        att_class = parent.getItemAtPosition(position).toString();

                        // The division lookup is sent the class name shown in the spinner, not
                        // Cls_id.
                        getspinnersubsubject(att_class);

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getApplicationContext(), "Please select proper class", Toast.LENGTH_LONG).show();
                    }
                });
        spn_childdivision_mgmt.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Same parallel-list rule as for classes: the position maps into div_ids.
                        Div_id=div_ids.get(position).toString();

                        att_div = parent.getItemAtPosition(position).toString();

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getApplicationContext(), "Please select proper class", Toast.LENGTH_LONG).show();
                    }

                });
        btn_save_mgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty date, class placeholder, division placeholder. The
                // first one that fails shows a toast and stops; only then is keyword matched.
                att_date=edt_date_mgmt.getText().toString();
                if(att_date.equals("")){
                    Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_LONG).show();
                }else if(att_class.equals("--Select Class--")){
                    Toast.makeText(getApplicationContext(), "Please select proper class", Toast.LENGTH_LONG).show();
                }else if (att_div.equals("--Select division--")){
                    Toast.makeText(getApplicationContext(), "Please select proper division", Toast.LENGTH_LONG).show();
                }else if(keyword.equals("Alerts")){

                    //ManagementAlerts
                    Intent intent = new Intent(getApplicationContext(), ManagementAlerts.class);
                    bundle=new Bundle();
                    intent.putExtra("att_date",att_date);
                    // The class and division are passed as IDs, not names, under the keys
                    // att_class and att_div.
                    intent.putExtra("att_class",Cls_id);
                    intent.putExtra("att_div",Div_id);
                    intent.putExtra("Mgmt_Id",Mgmt_Id);
                    intent.putExtra("pagename","MgmtClsDiv");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(keyword.equals("Update Sheet")){

                    //MgmtUpdateSheet

                    Intent intent = new Intent(getApplicationContext(), MgmtUpdateSheet.class);
                    // This branch sends no "pagename" extra, unlike the Alerts, Gallery and
                    // Circulars branches.
                    bundle=new Bundle();
                    intent.putExtra("att_date",att_date);
                    intent.putExtra("att_class",Cls_id);
                    intent.putExtra("att_div",Div_id);
                    intent.putExtra("Mgmt_Id",Mgmt_Id);
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(keyword.equals("Gallery")){

                    //AlbumView

                    Intent intent = new Intent(getApplicationContext(), AlbumView.class);
                    bundle=new Bundle();
                    intent.putExtra("att_date",att_date);
                    intent.putExtra("att_class",Cls_id);
                    intent.putExtra("att_div",Div_id);
                    intent.putExtra("Mgmt_Id",Mgmt_Id);
                    intent.putExtra("pagename","MgmtClsDiv");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(keyword.equals("Circulars")) {

                    Intent intent = new Intent(getApplicationContext(), ManagementCirculars.class);
                    bundle = new Bundle();
                    intent.putExtra("att_date", att_date);
                    intent.putExtra("att_class", Cls_id);
                    intent.putExtra("att_div", Div_id);
                    intent.putExtra("Mgmt_Id", Mgmt_Id);
                    intent.putExtra("pagename", "MgmtClsDiv");
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    // The circular type "S" goes both as an intent extra and in the bundle under
                    // key_circular1. putExtras then merges the bundle into the same extras.
                    intent.putExtra("circular_type", "S");
                    bundle.putString("key_circular1", "S");
                    intent.putExtras(bundle);

                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    private void getspinnersubsubject(String s) {
        // Two minutes applies to both connect and read. A slow server therefore delays the toast
        // in onFailure.
        int timeout = 2;
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(timeout, TimeUnit.MINUTES).connectTimeout(timeout, TimeUnit.MINUTES).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient);
        Retrofit retrofit = builder.build();
        GetDivnameApi client = retrofit.create(GetDivnameApi.class);
        // The call is stored before enqueue so that callbacks can tell whether they belong to the
        // latest selection.
        Call<AdmissionPojo> call = client.authenticate(s,Mgmt_Id);
        divCall = call;

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                // Example: the user picks class A, then class B before A answers. divCall now
                // refers to B's call, so A's late response is ignored and cannot overwrite B's
                // divisions.
                if (call != divCall) {
                    return;
                }
                AdmissionPojo classname = response.body();
                if (classname == null) {
                    Toast.makeText(getApplicationContext(), "Unable to load divisions", Toast.LENGTH_LONG).show();
                    return;
                }
                // The server's division array is copied into a list, and populateSpinner1 rebuilds
                // the spinner from it.
                divlist = new ArrayList<>(Arrays.asList(classname.getDivname()));
                populateSpinner1();
                // Enabled only on a non-null body. onFailure and a null body leave the button in
                // its previous state.
                btn_save_mgmt.setEnabled(true);
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                if (call != divCall) {
                    return;
                }
                Toast.makeText(getApplicationContext(), "Unable to load divisions", Toast.LENGTH_LONG).show();
            }
        });

    }
    private void populateSpinner1(){

        DivDetailsPojo ds;
        // Clearing first makes a new class selection replace the divisions instead of appending to
        // them, which keeps names and IDs at matching indices.
        div_names.clear();
        div_ids.clear();
        for (int i = 0; i < divlist.size(); i++) {
            ds=divlist.get(i);
            div_names.add(ds.getDiv_Grade());
        }
        for (int j = 0; j < divlist.size(); j++) {
            ds=divlist.get(j);
            div_ids.add(ds.getDiv_Id());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManagementClassDiv.this, R.layout.spinner_item, div_names);
        if (div_names.size()>1) {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision_mgmt.setAdapter(adapter);
        }
        else{
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childdivision_mgmt.setAdapter(adapter);
        }

        spn_childdivision_mgmt.setAdapter(adapter);
        // Compares the selected class with cls. While cls is still "null", the else branch runs
        // and selects the "--Select division--" entry.
        String cls1=spn_childclassnames_mgmt.getSelectedItem().toString();
        if(cls1.equals(cls)){
            int spinnerPosition = adapter.getPosition(div);
            spn_childdivision_mgmt.setSelection(spinnerPosition);
        }else {
            // ArrayAdapter.getPosition returns -1 when the placeholder text is not among the
            // server's division names.
            int spinnerPosition = adapter.getPosition("--Select division--");
            spn_childdivision_mgmt.setSelection(spinnerPosition);
        }
    }

    private void getClassName(String mgmt_Id) {
        int timeout = 2;
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(timeout, TimeUnit.MINUTES).connectTimeout(timeout, TimeUnit.MINUTES).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient);
        Retrofit retrofit = builder.build();
        GetClassNamepi client = retrofit.create(GetClassNamepi.class);
        // Uses the same base URL and two-minute client as the division request, keyed only by the
        // management id.
        Call<AdmissionPojo> call = client.authenticate(mgmt_Id);

        call.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo admission = response.body();
                if (admission == null) {
                    Toast.makeText(getApplicationContext(), "Unable to load classes", Toast.LENGTH_LONG).show();
                    return;
                }
                // success must be present in the body, because trim() is called on it below.
                String success = admission.success;
                String Date_From = admission.Date_From;

                Calendar newCalendar = Calendar.getInstance();
                // The date field is set to today for any non-null body, whatever success says.
                edt_date_mgmt.setText(dateFormatter.format(newCalendar.getTime()));

                // success values "0" and "1" both fill the class spinner. Any other value leaves
                // it empty, so no division fetch follows and save stays disabled.
                if (success.trim().equals("0")) {
                    clslist = new ArrayList<>(Arrays.asList(admission.getClsname()));
                    populateSpinner();

                }
                if (success.trim().equals("1")) {
                    clslist = new ArrayList<>(Arrays.asList(admission.getClsname()));
                    populateSpinner();
                }
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Unable to load classes", Toast.LENGTH_LONG).show();
            }
        });
    }



    private void populateSpinner() {

        ClassDetailsPojo c1;
        // These lists are not cleared here. The method runs once per activity, from the class-load
        // callback started in onCreate.
        for (int i = 0; i < clslist.size(); i++) {
            c1 = clslist.get(i);
            classes_name.add(c1.getCls_Name());
        }
        for (int j = 0; j < clslist.size(); j++) {
            c1 = clslist.get(j);
            classes_ID.add(c1.getCls_Id());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManagementClassDiv.this, R.layout.spinner_item, classes_name);

        if (classes_name.size()>1) {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames_mgmt.setAdapter(adapter);
        }
        else{
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_childclassnames_mgmt.setAdapter(adapter);
        }

        // cls1 keeps the value of cls before selection. The final check then selects "--Select
        // Class--" while cls is still the literal "null".
        String cls1=cls;
        if (!cls.equals(null)){
            int spinnerPosition = adapter.getPosition(cls);
            spn_childclassnames_mgmt.setSelection(spinnerPosition);
        }else{
            int spinnerPosition = adapter.getPosition("--Select Class--");
            spn_childclassnames_mgmt.setSelection(spinnerPosition);
        }
        if(cls1.equals("null")){
            int spinnerPosition = adapter.getPosition("--Select Class--");
            spn_childclassnames_mgmt.setSelection(spinnerPosition);
        }

    }



}
