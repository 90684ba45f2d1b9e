/*
 * Lets an admin write a text message and send it either to everyone or to one class and division
 * through the school server. On creation the screen loads the class list for the admin id from the
 * intent, and choosing a class fetches that class's divisions. Each spinner listener stores its
 * choice in shared fields, and the submit handler checks those fields before the send call. The
 * send, class and division requests each build their own Retrofit client against the same base
 * path, and Retrofit runs their callbacks on the main thread, so they update views directly. A
 * success reply or a failed request returns to the admin home screen and closes this one.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.DummyAlertApi;
import com.renvenia.school.airsonenglishschool.api.GetClassNamepi;
import com.renvenia.school.airsonenglishschool.api.GetDivnameApi;
import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ClassDetailsPojo;
import com.renvenia.school.airsonenglishschool.pojo.DivDetailsPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdminTextMessage extends AppCompatActivity {
    Spinner spn_messageto, spn_cls_name, spn_div_name;
    EditText edt_msg;
    Button btn_submit_msg;
    /**
     * msg_type holds the label chosen in the type spinner. child_class and child_div hold the
     * target, set to "0" in All mode and cleared to null when a division lookup fails. admin_Id
     * comes from the launching intent and is sent with every request.
     */
    String msg_type, child_class, child_div, msg, admin_Id;
    /**
     * Rebuilt from each division response and read only by populateSpinner1.
     */
    private ArrayList<DivDetailsPojo> divlist;
    TextView tv_clsname, tv_divname;
    /**
     * Rebuilt from each class response and read only by populateSpinner.
     */
    private ArrayList<ClassDetailsPojo> clslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_text_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Text Message");
        Intent i = getIntent();
        // Null if the launching intent lacks the extra; the value is passed as-is to the class
        // lookup, the division lookup and the send.
        admin_Id = i.getStringExtra("Admin_Id");
        spn_messageto = (Spinner) findViewById(R.id.spn_messageto);
        spn_cls_name = (Spinner) findViewById(R.id.spn_cls_name);
        spn_div_name = (Spinner) findViewById(R.id.spn_div_name);
        tv_clsname = (TextView) findViewById(R.id.tv_clsname);
        tv_divname = (TextView) findViewById(R.id.tv_divname);
        edt_msg = (EditText) findViewById(R.id.edt_msg);
        btn_submit_msg = (Button) findViewById(R.id.btn_submit_msg);
        // Starts the asynchronous class lookup before the listeners are attached. The class
        // spinner is filled later in the response callback, and any selection on that spinner then
        // runs the class listener below, which requests divisions.
        getClassName(admin_Id);
        spn_messageto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {

                // The label text decides the mode; any label other than the two compared below
                // leaves visibility and targets unchanged.
                msg_type = adapterView.getItemAtPosition(position).toString();

                if (msg_type.equals("Class Div wise")) {
                    tv_clsname.setVisibility(View.VISIBLE);
                    tv_divname.setVisibility(View.VISIBLE);
                    spn_cls_name.setVisibility(View.VISIBLE);
                    spn_div_name.setVisibility(View.VISIBLE);
                    // The current selections are read again because the All branch overwrites
                    // child_class and child_div with "0", and switching back would otherwise keep
                    // "0". Either value is null while its spinner has no adapter or no selection,
                    // and the submit check rejects null.
                    Object selCls = spn_cls_name.getSelectedItem();
                    Object selDiv = spn_div_name.getSelectedItem();
                    child_class = selCls == null ? null : selCls.toString();
                    child_div = selDiv == null ? null : selDiv.toString();
                }
                if (msg_type.equals("All")) {
                    tv_clsname.setVisibility(View.GONE);
                    tv_divname.setVisibility(View.GONE);
                    spn_cls_name.setVisibility(View.GONE);
                    spn_div_name.setVisibility(View.GONE);
                    child_class = "0";
                    child_div = "0";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

                Toast.makeText(AdminTextMessage.this, "Please select type", Toast.LENGTH_LONG).show();

            }
        });

        spn_cls_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {

                // Runs for every selection, including a placeholder entry and selections made
                // while the spinner is hidden. Each selection starts a new division request for
                // the chosen class.
                child_class = adapterView.getItemAtPosition(position).toString();
                getDivName(child_class);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Toast.makeText(AdminTextMessage.this, "Please select proper class", Toast.LENGTH_LONG).show();
            }
        });

        spn_div_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {

                // The placeholder that populateSpinner1 selects also lands here, and the submit
                // check rejects it.
                child_div = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

                Toast.makeText(AdminTextMessage.this, "Please select proper divison", Toast.LENGTH_LONG).show();
            }
        });
        btn_submit_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = edt_msg.getText().toString();
                // This only shows a toast. The branches below still run, but neither matches this
                // label, so nothing is sent.
                if (msg_type.equals("--Select Type--")) {
                    Toast.makeText(AdminTextMessage.this, "Please select proper type", Toast.LENGTH_LONG).show();
                }

                if (msg_type.equals("All")) {
                    if (msg.equals("")) {
                        Toast.makeText(AdminTextMessage.this, "Please enter your message", Toast.LENGTH_LONG).show();
                    } else {
                        // Section, date and time are sent as empty strings; the last argument is
                        // the typed text.
                        sendDummyAlerts(child_class, child_div, "", "", "", msg);
                    }
                } else if (msg_type.equals("Class Div wise")) {
                    // Checks run in the order class, division, message, so only the first problem
                    // is reported.
                    if (child_class == null || child_class.equals("--Select Class--")) {
                        Toast.makeText(AdminTextMessage.this, "Please select proper class", Toast.LENGTH_LONG).show();
                    } else if (child_div == null || child_div.equals("--Select division--")) {
                        Toast.makeText(AdminTextMessage.this, "Please select proper division", Toast.LENGTH_LONG).show();
                    } else if (msg.equals("")) {
                        Toast.makeText(AdminTextMessage.this, "Please enter your message", Toast.LENGTH_LONG).show();
                    } else {
                        sendDummyAlerts(child_class, child_div, "", "", "", msg);
                    }

                }

            }
        });
    }

    private void sendDummyAlerts(String c_class, String c_div, String section, String date, String time, String message) {
        // The dialog is not cancelable and is dismissed in both callbacks, so the screen stays
        // blocked until the request completes or fails.
        final ProgressDialog loading = ProgressDialog.show(this, "", " ", false, false);
        // Connect and read timeouts are two minutes each; the same client setup is repeated in
        // both lookup methods.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();
        final Retrofit downloadretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        DummyAlertApi dummyAlertApi = downloadretrofit.create(DummyAlertApi.class);
        // Arguments in order: class, division, section, date, time, message, admin id and the
        // fixed channel "sms".
        Call<AttendancePojo> exerciselistcall = dummyAlertApi.authenticate(c_class, c_div, section, date, time, message, admin_Id, "sms");
        exerciselistcall.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo loginResponse = response.body();
                // Retrofit returns a null body for a non-2xx reply, so that case also lands here.
                if (loginResponse == null || loginResponse.success == null) {
                    Toast.makeText(AdminTextMessage.this, "No response", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = loginResponse.success;
                // The value is trimmed, so "1" with surrounding whitespace still counts. A value
                // other than "1" or "0" dismisses the dialog and shows nothing.
                if (success.trim().equals("1")) {
                    Toast.makeText(AdminTextMessage.this, "E01 Message Sent successfully", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(AdminTextMessage.this, AdminHomePageNew.class);
                    startActivity(i);
                    finish();
                }
                // On "0" the screen stays open with the typed text still in place, so the admin
                // can submit again.
                if (success.trim().equals("0")) {

                    Toast.makeText(AdminTextMessage.this, "No response", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                // Unlike a "0" reply, a network or parsing failure leaves the screen and discards
                // the typed message.
                Toast.makeText(AdminTextMessage.this, "E02 Message not sent", Toast.LENGTH_LONG).show();
                Intent i = new Intent(AdminTextMessage.this, AdminHomePageNew.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Receives admin_Id from onCreate; the class array in the response replaces clslist as a
     * whole.
     */
    private void getClassName(String schlid) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();
        final Retrofit downloadretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        GetClassNamepi getClassesApi = downloadretrofit.create(GetClassNamepi.class);
        Call<AdmissionPojo> exerciselistcall = getClassesApi.authenticate(schlid);
        exerciselistcall.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo loginResponse = response.body();
                // A null body or missing array leaves clslist and the spinner as they were.
                if (loginResponse == null || loginResponse.getClsname() == null) {
                    return;
                }
                // The array is copied into a new ArrayList instead of being kept as the fixed-size
                // Arrays.asList view.
                clslist = new ArrayList<ClassDetailsPojo>(Arrays.asList(loginResponse.getClsname()));
                populateSpinner();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                // The class spinner simply stays empty.
            }
        });
    }

    /**
     * Maps each class to its display name in response order and installs a new adapter, replacing
     * any earlier one.
     */
    private void populateSpinner() {

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < clslist.size(); i++) {
            lables.add(clslist.get(i).getCls_Name());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);

        // Both branches set the same drop-down layout. No placeholder is added here, so the lookup
        // below finds "--Select Class--" only if the server list contains it, and gets -1
        // otherwise.
        if (lables.size() > 1) {
            // Drop down layout style - list view with radio button
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        } else
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spn_cls_name.setAdapter(spinnerAdapter);
        // The condition is always true, so the lookup and selection run on every population.
        if (!"--Select Class--".equals(null)) {
            int spinnerPosition = spinnerAdapter.getPosition("--Select Class--");
            spn_cls_name.setSelection(spinnerPosition);
        }
    }

    /**
     * The argument is the selected class label; it is sent with admin_Id to fetch that class's
     * divisions.
     */
    private void getDivName(String divName) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES);

        OkHttpClient client = httpClient.build();
        final Retrofit downloadretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        GetDivnameApi getDivnameApi = downloadretrofit.create(GetDivnameApi.class);
        Call<AdmissionPojo> exerciselistcall = getDivnameApi.authenticate(divName, admin_Id);
        exerciselistcall.enqueue(new Callback<AdmissionPojo>() {
            @Override
            public void onResponse(Call<AdmissionPojo> call, Response<AdmissionPojo> response) {
                AdmissionPojo loginResponse = response.body();
                if (loginResponse == null || loginResponse.getDivname() == null) {
                    // Clearing child_div makes submit stop at the division check instead of
                    // sending a division left over from an earlier class. In All mode the "0" is
                    // left alone.
                    if ("Class Div wise".equals(msg_type)) {
                        child_div = null;
                    }
                    return;
                }
                divlist = new ArrayList<DivDetailsPojo>(Arrays.asList(loginResponse.getDivname()));
                populateSpinner1();
            }

            @Override
            public void onFailure(Call<AdmissionPojo> call, Throwable t) {
                // The division spinner is not refreshed, and the previous division is not kept.
                if ("Class Div wise".equals(msg_type)) {
                    child_div = null;
                }
            }
        });
    }

    /**
     * Builds the division spinner the same way populateSpinner builds the class spinner, but
     * appends a placeholder when there is more than one division.
     */
    private void populateSpinner1() {

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < divlist.size(); i++) {
            lables.add(divlist.get(i).getDiv_Grade());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);

        if (lables.size() > 1) {
            // Example: divisions A, B and C give the labels A, B, C, --Select division--. The
            // lookup below returns 3, so the placeholder is selected and the admin must pick a
            // real division before submit passes. With one division no placeholder is added, and
            // the lookup returns -1.
            spinnerAdapter.add("--Select division--");
            // Drop down layout style - list view with radio button
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        } else
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spn_div_name.setAdapter(spinnerAdapter);
        // The condition is always true, so the placeholder lookup and selection run after every
        // division response.
        if (!"--Select division--".equals(null)) {
            int spinnerPosition = spinnerAdapter.getPosition("--Select division--");
            spn_div_name.setSelection(spinnerPosition);
        }
    }
}
