/*
 * Lets an ex-student set a password after receiving an OTP. onCreate reads the expected OTP, the
 * mobile number, a registration flag and, for registered users, a sid from the launching Intent;
 * the submit button then checks the three fields on the device. A valid form goes to updatepasswd
 * when IsRegistered is "Yes" and to submitpasswd otherwise. Each builds its own Retrofit client
 * for the school server's phpfiles/ver2/ path and posts asynchronously behind a non-cancelable
 * progress dialog. On success the activity finishes and opens NavHomePage (update path) or
 * InsertExStudent (submit path).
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

import com.renvenia.school.airsonenglishschool.api.ExStudSavePasswdApi;
import com.renvenia.school.airsonenglishschool.api.SubmitExStudPasswdApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.SavePassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExStudentGeneratePassword extends AppCompatActivity {
    EditText edt_stagingotp,edt_stagingnewpassword,edt_stagingconfirmpassword;
    Button btn_stagingsubmitpassword;
    /**
     * The three input strings are refreshed on every click. OtpMsg, mobile, IsRegistered and sid
     * are set once in onCreate, and sid stays null unless IsRegistered is "Yes".
     */
    String otp,newpassword,confirmpassword,OtpMsg,mobile, IsRegistered, sid;
    SavePassword savePassword;
    ExStudentSession exStudentSession;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_student_generate_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));


        savePassword = new SavePassword(getApplicationContext());
        exStudentSession = new ExStudentSession(getApplicationContext());


        Intent intent=getIntent();
        OtpMsg=intent.getStringExtra("otp");
        mobile = intent.getStringExtra("mobile");
        IsRegistered = intent.getStringExtra("IsRegistered");
        // The launching Intent must carry IsRegistered, because equals is called on it directly
        // here and again in the click handler.
        if(IsRegistered.equals("Yes")) {
            sid = intent.getStringExtra("sid");
        }

        edt_stagingotp=(EditText)findViewById(R.id.edt_stagingotp);
        edt_stagingnewpassword=(EditText)findViewById(R.id.edt_stagingnewpassword);
        edt_stagingconfirmpassword=(EditText)findViewById(R.id.edt_stagingconfirmpassword);
        btn_stagingsubmitpassword=(Button)findViewById(R.id.btn_stagingsubmitpassword);

        btn_stagingsubmitpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp=edt_stagingotp.getText().toString();
                newpassword=edt_stagingnewpassword.getText().toString();
                confirmpassword=edt_stagingconfirmpassword.getText().toString();

                // Checks run in this order: none of the fields is blank after trimming, the OTP
                // matches, both passwords are long enough, then both passwords are equal. Only the
                // first failing check shows its toast.
                if (otp.trim().length() > 0 && newpassword.trim().length() > 0 && confirmpassword.trim().length() > 0) {
                    // The OTP is compared untrimmed and case-sensitively. For example, typing
                    // "1234 " against an expected "1234" reports Invalid OTP.
                    if(!otp.equals(OtpMsg)){
                        Toast.makeText(getApplicationContext(), "Invalid OTP", Toast.LENGTH_SHORT).show();
                    } else if(newpassword.trim().length() >=4 && confirmpassword.trim().length() >= 4){
                        if (!(confirmpassword.equals(newpassword))) {
                            Toast.makeText(getApplicationContext(), "Password and confirm password do not match", Toast.LENGTH_SHORT).show();
                        } else {
                            if(IsRegistered.equals("Yes")){
                                updatepasswd(otp, newpassword, confirmpassword, sid);
                            } else {
                                submitpasswd(mobile, otp, newpassword, confirmpassword);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter 4 digit password", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Please fill details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Requires sid to have been set in onCreate, which holds because this is only reached when
     * IsRegistered is "Yes".
     */
    private void updatepasswd(String otp,String newpassword,String confirmPassword,String sid){
        // The dialog cannot be cancelled by the user, so both onResponse and onFailure dismiss it
        // before anything else to unblock the screen.
        final ProgressDialog  loading = ProgressDialog.show(this,"","Please wait...",false,false);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        SubmitExStudPasswdApi service1 = retrofit.create(SubmitExStudPasswdApi.class);
        // SubmitExStudPasswdApi takes otp, new password, confirm password, sid in that order. This
        // differs from the order used by submitpasswd's API.
        Call<AttendancePojo> call1 = service1.authenticate(otp,newpassword,confirmPassword,sid);
        call1.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                // A null body covers non-success HTTP responses and bodies Gson could not parse
                // into AttendancePojo.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = response.body().success;

                // Only "1" and "0" are handled. Any other success value leaves the user on this
                // screen with the dialog gone and no message.
                if (success.trim().equals("1")) {
                    // The session is written before saving the password and before navigating, so
                    // NavHomePage starts with the ex-student session in place. The typed password
                    // is passed twice to createSavePassword.
                    exStudentSession.createExStudentLoginSession(sid,"","", "Ex-Student",mobile);
                    savePassword.createSavePassword("Ex-Student",newpassword, sid,newpassword);
                    Intent intent=new Intent(ExStudentGeneratePassword.this,NavHomePage.class);
                    startActivity(intent);
                    finish();
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void submitpasswd(String mobile, String otp, String newPassword, String confirmPassword){
        final ProgressDialog loading = ProgressDialog.show(this,"","Please wait...",false,false);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ExStudSavePasswdApi service1 = retrofit.create(ExStudSavePasswdApi.class);
        // ExStudSavePasswdApi takes mobile, otp, new password, confirm password. No sid is sent,
        // because unregistered users have none yet.
        Call<AttendancePojo> call1 = service1.authenticate(mobile,otp,newPassword,confirmPassword);
        call1.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo attendancePojo=response.body();
                if (attendancePojo == null) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = attendancePojo.success;

                if (success.trim().equals("1")) {
                    // The student id comes from the server's response rather than the Intent and
                    // is handed on under the same "sid" key that onCreate reads.
                    String stdId = attendancePojo.Std_Id;
                    Intent intent=new Intent(ExStudentGeneratePassword.this,InsertExStudent.class);
                    intent.putExtra("sid", stdId);
                    startActivity(intent);
                    finish();
                }
                if (success.trim().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. The negative button has no listener, so it only closes
        // the dialog and keeps this screen.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The qualified super call runs the default back behaviour; calling
                        // onBackPressed() here would reopen this dialog instead.
                        ExStudentGeneratePassword.super.onBackPressed();
                    }
                }).create().show();
    }
}
