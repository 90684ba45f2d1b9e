/*
 * Lets a parent set a password after receiving a one-time code, then hands off to
 * FillParentDetails. The OTP, mobile number, parent type and registration flag arrive as Intent
 * extras in onCreate and are kept in fields that the click handler and the network callbacks read
 * later. The submit button validates the three inputs, then calls submitpasswd for an unregistered
 * parent or updatepassword otherwise. Both methods post to the school server through Retrofit,
 * block the screen with a progress dialog until the reply comes, and on a "1" result start
 * FillParentDetails with the parent ids and close this screen.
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

import com.renvenia.school.airsonenglishschool.api.SubmitPasswdApi;
import com.renvenia.school.airsonenglishschool.api.UpdatePasswdApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewGeneratePasswd extends AppCompatActivity {

    private static final String TAG = GeneratePassword.class.getSimpleName();
    private String name = "Generate Staging Password Screen";
    private Tracker mTracker;
    EditText edt_stagingotp,edt_stagingnewpassword,edt_stagingconfirmpassword;
    Button btn_stagingsubmitpassword;
    String otp;
    String newpassword;
    String confirmpassword;
    String OtpMsg;
    /**
     * Both come from the launching Intent; parent_type goes to both endpoints and is forwarded to
     * the next screen, and verified_mobile is sent by submitpasswd and forwarded as "parentphone".
     */
    String verified_mobile,parent_type;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * fid and mid are only filled for a registered parent; otherwise they keep their empty-string
     * defaults and are not read, because updatepassword is not reached.
     */
    String uid = "",utype = "",sid = "",Std_Id = "",fm_id = "",fid = "",mid = "";
    String fatherid;
    String motherid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_generate_passwd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        edt_stagingotp =(EditText)findViewById(R.id.edt_stagingotp);
        edt_stagingnewpassword=(EditText)findViewById(R.id.edt_stagingnewpassword);
        edt_stagingconfirmpassword=(EditText)findViewById(R.id.edt_stagingconfirmpassword);
         btn_stagingsubmitpassword=(Button)findViewById(R.id.btn_stagingsubmitpassword);



        Intent intent = getIntent();
        OtpMsg = intent.getStringExtra("otp");
        verified_mobile = intent.getStringExtra("mobile");
        parent_type = intent.getStringExtra("parent_type");
        // Read once here and captured by the click listener; it decides which endpoint the submit
        // button calls.
        final String IsRegistered = intent.getStringExtra("IsRegistered");
        if(IsRegistered.equals("Yes")){
            // fm_id holds "<fatherId>_<motherId>"
            fm_id = intent.getStringExtra("fm_id");
             // Example: "12_34" gives fid "12" and mid "34"; the part before the first underscore
             // is the father id and the part after it is the mother id.
             String[] ss = fm_id.split("_");
              fid = ss[0];
              mid = ss[1];

        }

        btn_stagingsubmitpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = edt_stagingotp.getText().toString();
                newpassword = edt_stagingnewpassword.getText().toString();
                confirmpassword = edt_stagingconfirmpassword.getText().toString();

                // Checks run in a fixed order and the first failing one shows its toast and stops,
                // so at most one message appears per click. Inputs made only of spaces count as
                // empty.
                if(otp.trim().length()>0 && newpassword.trim().length()>0 && confirmpassword.trim().length()>0){

                    // The OTP is checked on the device against the code passed in the Intent, not
                    // against the server. The comparison uses the untrimmed input, so " 1234" does
                    // not match "1234".
                    if(otp.equals(OtpMsg)){
                        // Only length is checked, after trimming, so any four or more characters
                        // pass. For example "abcd" is accepted even though the toast asks for
                        // digits.
                        if(newpassword.trim().length()>=4 && confirmpassword.trim().length()>=4){
                            // Compared untrimmed, so "abcd" and "abcd " count as different
                            // passwords.
                            if(confirmpassword.equals(newpassword)){
                                // Only a trimmed "No" leads to account creation; every other
                                // value, including "Yes", takes the update path.
                                if(IsRegistered.trim().equals("No")){
                                    submitpasswd(otp,newpassword,confirmpassword);
                                }else {
                                    updatepassword(otp,newpassword,confirmpassword);
                                }

                            }else {
                                Toast.makeText(getApplicationContext(),"Password and confirm password do not match",Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            Toast.makeText(getApplicationContext(),"Please enter 4 digit password",Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(getApplicationContext(),"Invalid OTP",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Please fill details",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Updates the password of an existing parent record, identified by fid and mid. On success the
     * server's reply also carries both parents' names and phones, which are forwarded so the next
     * screen opens prefilled.
     */
    private void updatepassword(String otp, String newpassword, String confirmpassword) {
        // The dialog cannot be cancelled, so the user stays blocked until one of the two callbacks
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this,"","Please wait...",false,false);

        // A new Retrofit client is built on every call. Gson converts the JSON reply into
        // AttendancePojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UpdatePasswdApi api = retrofit.create(UpdatePasswdApi.class);


        Call<AttendancePojo> call = api.authenticate(fid,mid,parent_type,otp,newpassword,confirmpassword);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                // Dismissed before any other check, so the dialog closes even when the body is
                // null or the result code is unknown.
                loading.dismiss();
                AttendancePojo parent = response.body();
                // Retrofit leaves the body null for non-2xx responses; in that case nothing is
                // shown and the user stays on this screen.
                if(parent == null){
                    return;
                }
                String success = parent.success;
                // On success, finish() removes this screen from the back stack, so pressing back
                // on FillParentDetails does not return to the OTP form.
                if(success.trim().equals("1")){
                    String fa_fname = parent.fa_fname;
                    String fa_lname = parent.fa_lname;
                    String fa_phone1 = parent.fa_phone1;
                    String mo_fname = parent.mo_fname;
                    String mo_lname = parent.mo_lname;
                    String mo_phone1 = parent.mo_phone1;

                    Intent intent = new Intent(NewGeneratePasswd.this, FillParentDetails.class);
                    intent.putExtra("fatherid",fid);
                    intent.putExtra("motherid",mid);
                    intent.putExtra("fa_fname",fa_fname);
                    intent.putExtra("fa_lname",fa_lname);
                    intent.putExtra("fa_phone1",fa_phone1);
                    intent.putExtra("mo_fname",mo_fname);
                    intent.putExtra("mo_lname",mo_lname);
                    intent.putExtra("mo_phone1",mo_phone1);
                    intent.putExtra("IsRegistered","Yes");
                    intent.putExtra("parent_type",parent_type);
                    intent.putExtra("parentphone",verified_mobile);
                    startActivity(intent);
                    finish();

                }
                // Only "1" and "0" are handled. Any other success value leaves the screen as it
                // is, with no message.
                if(success.trim().equals("0")){
                    Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // Called for transport errors and for replies that cannot be converted, so the
                // message covers more than connectivity problems.
                loading.dismiss();
                Toast.makeText(getApplicationContext(),"Unable to update password. Please check your connection and try again",Toast.LENGTH_LONG).show();
            }
        });

    }



    /**
     * Creates the password for a parent who is not yet registered. The request sends the verified
     * mobile number instead of ids, and the server's reply supplies the new father and mother ids.
     */
    private void submitpasswd(final String otp, final String newpassword, final String confirmpassword) {
        final ProgressDialog loading = ProgressDialog.show(this,"","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SubmitPasswdApi api = retrofit.create(SubmitPasswdApi.class);


        Call<AttendancePojo> call = api.authenticate(parent_type,verified_mobile,otp,newpassword,confirmpassword);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo parent = response.body();
                if(parent == null){
                    return;
                }
                String success = parent.success;
                if(success.trim().equals("1")){
                    // These ids come from the server response, unlike the update path, which
                    // forwards the ids taken from the Intent.
                    fatherid = parent.FatherId;
                    motherid = parent.MotherId;




                    Intent intent = new Intent(NewGeneratePasswd.this, FillParentDetails.class);
                    intent.putExtra("fatherid",fatherid);
                    intent.putExtra("motherid",motherid);
                    intent.putExtra("parent_type",parent_type);
                    intent.putExtra("parentphone",verified_mobile);
                    // Tells FillParentDetails that no parent names were sent, unlike the "Yes"
                    // path in updatepassword.
                    intent.putExtra("IsRegistered","No");
                    startActivity(intent);
                    finish();

                }
                if(success.trim().equals("0")){
                    Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(),"Unable to submit password. Please check your connection and try again",Toast.LENGTH_LONG).show();
            }
        });


    }
    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. "No" only closes the dialog, because the negative
        // button has a null listener.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Calls the inherited back handling directly; calling this class's
                        // onBackPressed here would open the dialog again instead of leaving the
                        // screen.
                        NewGeneratePasswd.super.onBackPressed();
                    }
                }).create().show();
    }

}
