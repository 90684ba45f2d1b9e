/*
 * Activity where a former student submits a first name, last name and passing year for the id
 * received as the intent extra "sid". The year field suggests from a fixed list of 200 years. The
 * save button checks its rules in order and calls sendStudentDetails only once all pass. A server
 * reply of "1" shows a dialog that cannot be cancelled; its OK button opens LoginPage and closes
 * this screen. A "0" reply, a null body or a network failure shows an "Error" toast. Pressing back
 * asks for confirmation before leaving.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.SendExStudDetailsApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InsertExStudent extends AppCompatActivity {

    EditText edt_childstud_fname, edt_childstud_lname;
    Button btn_childsave;

    /**
     * AutoCompleteTextView only suggests entries and still accepts any typed text, which is why
     * the save handler checks the year against yearsarray.
     */
    AutoCompleteTextView edt_passingyear;
    ArrayAdapter<String> yearadapter;

    String child_fname, child_lname, child_passingyear, std_id;

    AlertDialog.Builder show_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_ex_student);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Student Details");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        edt_childstud_fname = (EditText) findViewById(R.id.edt_childstud_fname);
        edt_childstud_lname = (EditText) findViewById(R.id.edt_childstud_lname);
        edt_passingyear = (AutoCompleteTextView) findViewById(R.id.edt_passingyear);

        btn_childsave = (Button) findViewById(R.id.btn_childsave);

        std_id = getIntent().getStringExtra("sid");

        // The loop below writes consecutive years, so index k holds 1901 + k: k = 0 gives "1901"
        // and k = 199 gives "2100".
        int toyear = 1901;

        // years 1901 to 2100
        final String[] yearsarray = new String[200];

        for (int k = 0; k < 200; k++) {
            yearsarray[k] = String.valueOf(toyear);
            toyear = toyear + 1;
        }
        // The adapter filters yearsarray by the typed prefix, so typing "19" lists 1901 to 1999 as
        // plain text rows.
        yearadapter = new ArrayAdapter<String>(InsertExStudent.this,android.R.layout.simple_list_item_1,yearsarray);
        edt_passingyear.setAdapter(yearadapter);

        // The dialog builder is configured once here and creates a fresh dialog on each successful
        // reply.
        show_msg = new AlertDialog.Builder(InsertExStudent.this, R.style.myDialog);
        // Not cancellable, so the only way out is OK, which always leads to the login screen.
        show_msg.setCancelable(false);
        show_msg.setTitle("Registration Completed");
        show_msg.setMessage("Your request is under review.You can login after 1 working day.");
        show_msg.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // finish() removes this form from the back stack, so pressing back on the login
                // screen does not return to an already submitted form.
                Intent i = new Intent(InsertExStudent.this, LoginPage.class);
                startActivity(i);
                finish();
                dialog.dismiss();
            }
        });

        btn_childsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                child_fname = edt_childstud_fname.getText().toString();
                child_lname = edt_childstud_lname.getText().toString();
                child_passingyear = edt_passingyear.getText().toString();

                // Only the first failing rule is reported. equals("") does not trim, so a name
                // made only of spaces passes this check.
                if (child_fname.equals("")) {
                    Toast.makeText(InsertExStudent.this, "Please enter first name", Toast.LENGTH_LONG).show();
                } else if (child_lname.equals("")) {
                    Toast.makeText(InsertExStudent.this, "Please enter last name", Toast.LENGTH_LONG).show();
                } else if (child_fname.equalsIgnoreCase(child_lname)) {
                    Toast.makeText(InsertExStudent.this, "Students first name and last name should not be same", Toast.LENGTH_LONG).show();
                } else if (!Arrays.asList(yearsarray).contains(child_passingyear))  {
                    Toast.makeText(InsertExStudent.this, "Please enter valid year", Toast.LENGTH_LONG).show();
                } else {
                    sendStudentDetails(child_fname, child_lname, child_passingyear, std_id);
                }
            }
        });
    }

    private void sendStudentDetails(String fname, String lname, String passingyr, String exstdid){

        // Not cancellable; each of the two callbacks dismisses it before doing anything else.
        final ProgressDialog loading = ProgressDialog.show(InsertExStudent.this, "", " ", false, false);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        SendExStudDetailsApi service = retrofit.create(SendExStudDetailsApi.class);
        Call<AttendancePojo> call = service.authenticate(fname, lname, passingyr, exstdid);

        call.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();

                AttendancePojo u = response.body();
                // Retrofit gives a null body for non-2xx replies or bodies that could not be
                // parsed into AttendancePojo.
                if (u == null) {
                    Toast.makeText(InsertExStudent.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                String resp = u.success;

                // trim() lets a reply such as "1\n" still count as success.
                if (resp.trim().equals("1")) {
                    show_msg.create().show();
                }
                // A reply other than "1" or "0" closes the dialog with no message and leaves the
                // form as it was.
                if (resp.trim().equals("0"))
                    Toast.makeText(InsertExStudent.this, "Error", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // A network failure closes the dialog and shows an error, and the form stays
                // filled in for another try.
                loading.dismiss();
                Toast.makeText(InsertExStudent.this, "Error", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The negative button has a null listener, so it only closes the dialog and the user stays
        // on this screen.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Calling the superclass directly skips this override; calling
                        // onBackPressed() here would just open the confirmation dialog again.
                        InsertExStudent.super.onBackPressed();
                    }
                }).create().show();
    }
}
