/*
 * Collects the father's and mother's names and phone numbers, validates them and posts them to the
 * school server together with the father and mother ids. onCreate reads the intent extras,
 * prefills the six fields when the parents are already registered, and locks the phone of the
 * parent who is logged in. The save click reads the fields and runs an ordered chain of checks.
 * Only when every check passes does insertparentdetails send an asynchronous request. A success
 * reply opens ChildDetails with a child count taken from the returned student ids and closes this
 * screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.InsertParentApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FillParentDetails extends AppCompatActivity {

    EditText edt_fa_fname,edt_fa_lname,edt_fa_phone,edt_mo_fname,edt_mo_lname,edt_mo_phone;
    Button btn_saveparent;

    /**
     * fatherid and motherid come from the intent and are passed unchanged to the server call and
     * to ChildDetails; the six name and phone strings are reloaded from the fields on every save
     * click.
     */
    String parentphone,fatherid,motherid,fa_fname,fa_lname,fa_phone,mo_fname,mo_lname,mo_phone;
    /**
     * parent_type selects which phone field is locked; it is compared with "F" in the registered
     * branch and with "Father" or "Mother" afterwards.
     */
    String parent_type;
    String usertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_parent_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        Intent getparentphone=getIntent();
        fatherid=getparentphone.getStringExtra("fatherid");
        motherid=getparentphone.getStringExtra("motherid");
        parent_type=getparentphone.getStringExtra("parent_type");

        parentphone=getparentphone.getStringExtra("parentphone");
        // IsRegistered is read with equals on the value itself, so the caller has to supply this
        // extra.
        String IsRegistered=getparentphone.getStringExtra("IsRegistered");


        edt_fa_fname=(EditText)findViewById(R.id.edt_fa_fname);
        edt_fa_lname=(EditText)findViewById(R.id.edt_fa_lname);
        edt_fa_phone=(EditText)findViewById(R.id.edt_fa_phone);
        edt_mo_fname=(EditText)findViewById(R.id.edt_mo_fname);
        edt_mo_lname=(EditText)findViewById(R.id.edt_mo_lname);
        edt_mo_phone=(EditText)findViewById(R.id.edt_mo_phone);

        btn_saveparent=(Button)findViewById(R.id.btn_saveparent);

        /*if the parents are already registered, retrieve their data and set it in the fields*/
        if(IsRegistered.equals("Yes")) {
            fa_fname = getparentphone.getStringExtra("fa_fname");
            fa_lname = getparentphone.getStringExtra("fa_lname");
            fa_phone = getparentphone.getStringExtra("fa_phone1");
            mo_fname = getparentphone.getStringExtra("mo_fname");
            mo_lname = getparentphone.getStringExtra("mo_lname");
            mo_phone = getparentphone.getStringExtra("mo_phone1");
            edt_fa_fname.setText(fa_fname);
            edt_fa_lname.setText(fa_lname);
            edt_fa_phone.setText(fa_phone);
            edt_mo_fname.setText(mo_fname);
            edt_mo_lname.setText(mo_lname);
            edt_mo_phone.setText(mo_phone);

            // In the registered case a parent_type of exactly "F" locks the father's phone, and
            // every other value locks the mother's phone.
            if (parent_type.equals("F")) {
                edt_fa_phone.setFocusable(false);
            } else {
                edt_mo_phone.setFocusable(false);
            }
        }
        /*if currently father logs in set text and make it uneditable*/
        if (parent_type.equals("Father")) {
            edt_fa_phone.setText(parentphone);
            edt_fa_phone.setFocusable(false);
        }

        /*if currently mother logs in set text and make it uneditable*/
        if(parent_type.equals("Mother"))
        {
            edt_mo_phone.setText(parentphone);
            edt_mo_phone.setFocusable(false);
        }

        btn_saveparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fa_fname=edt_fa_fname.getText().toString();
                fa_lname=edt_fa_lname.getText().toString();
                fa_phone=edt_fa_phone.getText().toString();
                mo_fname=edt_mo_fname.getText().toString();
                mo_lname=edt_mo_lname.getText().toString();
                mo_phone=edt_mo_phone.getText().toString();

                // The checks run in a fixed order, and the first failure shows its toast and sends
                // nothing. All four names are required. A phone may be left empty, but if it is
                // given it needs at least 10 characters, so "98765" is rejected.
                if (fa_fname.equals("")) {
                    Toast.makeText(FillParentDetails.this, "Please enter fathers first Name", Toast.LENGTH_LONG).show();
                }
                else if (fa_lname.equals("")) {
                    Toast.makeText(FillParentDetails.this, "Please enter fathers last name", Toast.LENGTH_LONG).show();
                }
                else if (mo_fname.equals("")) {
                    Toast.makeText(FillParentDetails.this, "Please enter mothers first name", Toast.LENGTH_LONG).show();
                }
                else if (mo_lname.equals("")) {
                    Toast.makeText(FillParentDetails.this, "Please enter mothers last name", Toast.LENGTH_LONG).show();
                }
                else if (!fa_phone.equals("") &&  fa_phone.length() < 10) {
                    Toast.makeText(FillParentDetails.this, "Please enter valid mobile number", Toast.LENGTH_LONG).show();
                }
                else if (!mo_phone.equals("") && mo_phone.length() < 10) {
                    Toast.makeText(FillParentDetails.this, "Please enter valid mobile number", Toast.LENGTH_LONG).show();
                }
                else if (fa_fname.equalsIgnoreCase(fa_lname)){
                    Toast.makeText(FillParentDetails.this, "Fathers first name and last name should not be same", Toast.LENGTH_LONG).show();
                }
                else if(mo_fname.equalsIgnoreCase(mo_lname)) {
                    Toast.makeText(FillParentDetails.this, "Mothers first name and last name should not be same", Toast.LENGTH_LONG).show();
                }
                else if(fa_fname.equalsIgnoreCase(mo_fname)) {
                    Toast.makeText(FillParentDetails.this, "Fathers first name and mothers first name should not be same", Toast.LENGTH_LONG).show();
                }
                else if(!fa_phone.equals("") && fa_phone.equals(mo_phone)){
                    Toast.makeText(FillParentDetails.this, "Fathers mobile number and mothers mobile number should not be same", Toast.LENGTH_LONG).show();
                }
                else{
                    insertparentdetails(fa_fname, fa_lname, fa_phone, mo_fname, mo_lname, mo_phone);
                }

            }
        });
    }
    /**
     * Each call shows a non-cancelable progress dialog and builds a new Retrofit client on the
     * server's "phpfiles/ver2/" path with Gson conversion.
     */
    private void insertparentdetails(String fa_fname, String fa_lname, String fa_phone, String mo_fname, String mo_lname, String mo_phone)
    {

        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        InsertParentApi api = retrofit.create(InsertParentApi.class);

        // The mother's phone is passed before the mother's last name, so the order must match the
        // parameters of InsertParentApi.authenticate.
        Call<AttendancePojo> call = api.authenticate(fa_fname,fa_lname,fa_phone,mo_fname,mo_phone,mo_lname,fatherid,motherid);


        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                loading.dismiss();
                // body() is null for an error status or an empty reply, and that case only shows
                // "Error".
                AttendancePojo pojo = response.body();
                if (pojo == null) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                String res = pojo.success;
                String studentid=pojo.student_id;
                String ch = studentid;
                // Splitting on runs of whitespace and subtracting one gives the child count. For
                // example " 4 7" splits into "", "4" and "7", so cntchild is 2. "4 7" splits into
                // two tokens and gives 1.
                String[] cchars = ch.split("\\s+");
                int cntchild = cchars.length-1;

                String IsRegistered="No";
                String childExists="0";

                // The literal text "null" in student_id means no children: IsRegistered stays "No"
                // and childExists stays "0".
                if(!studentid.trim().equals("null")){
                    IsRegistered="Yes";
                    String noofchild=String.valueOf(cntchild);
                    childExists=noofchild;
                }

                // "1" opens ChildDetails with pagecount "1" and finishes this activity so back
                // does not return here. "0" shows an error, and any other value leaves the screen
                // as it is.
                if(res.trim().equals("1")){
                    Intent intent = new Intent(FillParentDetails.this, ChildDetails.class);
                    intent.putExtra("fatherid",fatherid);
                    intent.putExtra("motherid",motherid);
                    intent.putExtra("student_id",studentid);
                    intent.putExtra("pagecount","1");
                    intent.putExtra("childExists",childExists);
                    intent.putExtra("IsRegistered",IsRegistered);
                    intent.putExtra("parent_type",parent_type);
                    startActivity(intent);
                    finish();
                }

                if(res.trim().equals("0")){
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // On a network or conversion failure the dialog is only dismissed and no message
                // is shown.
                loading.dismiss();
            }

        });
    }
    @Override
    public void onBackPressed() {

        // Back asks for confirmation first. "No" only closes the dialog, and "Yes" calls the
        // default back handling, which finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FillParentDetails.super.onBackPressed();
                    }
                }).create().show();

    }
}
