/*
 * Lets a parent or a student set a new password using an OTP that arrives by SMS. onCreate reads
 * the signed-in identities from the parent and student sessions, routes incoming OTP text into the
 * OTP field and checks the form on submit. submitpassword then sends user type, OTP, user id and
 * new password through the Retrofit client built by getInterfaceService. Once the server reports
 * success, the values are stored in SavePassword, an analytics event is sent, and the matching
 * home screen replaces this one. Back presses ask for confirmation before leaving.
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

import com.renvenia.school.airsonenglishschool.api.SendOtpApi;
import com.renvenia.school.airsonenglishschool.pojo.Otp;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.SavePassword;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeneratePassword extends AppCompatActivity {


    /**
     * Computed once when the class is loaded, from the server address plus a path ending in a
     * slash, as Retrofit base URLs require.
     */
    private static final String SERVER_URL =ApiUtils.schoolServer() + "phpfiles/ver2/";
    private EditText edtotp,edt_newpassword,edt_confirmpassword;
    Button btnsubmitpassword;
    private static final String TAG = GeneratePassword.class.getSimpleName();
    String uid="",utype="",sid="",Std_Id="",utype1="";

    /**
     * The otp field holds the typed OTP string; newpassword is read again inside the response
     * callback when the password is saved.
     */
    String otp,newpassword,confirmpassword,otpstring;
    private String msg;
    private SmsBroadcastReceiver receiver;
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    SavePassword session3;

    String[] splittedmsg;

    private String name = "Generate Password Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generate_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));


        //analytics
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session3=new SavePassword(getApplicationContext());

        session = new ParentSession(getApplicationContext());
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        uid = user.get("puserid");
        String grno = user.get("pgrno");
        utype = user.get("pusertype");

        HashMap<String, String> user1 = session1.getStudentDetails();
        sid = user1.get("suserid");
        String grno1 = user1.get("sgrno");
        utype1 = user1.get("susertype");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");

        edtotp = (EditText) findViewById(R.id.edt_otp);
        // The OTP message from the school's sender fills the OTP field (SmsBroadcastReceiver).
        SmsBroadcastReceiver.bindListener(this::msgReceived);
        edt_newpassword = (EditText) findViewById(R.id.edt_newpassword);
        edt_confirmpassword = (EditText) findViewById(R.id.edt_confirmpassword);
        btnsubmitpassword = (Button) findViewById(R.id.btn_submitpassword);

        btnsubmitpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = edtotp.getText().toString();
                newpassword = edt_newpassword.getText().toString();
                confirmpassword = edt_confirmpassword.getText().toString();

                // All three fields must hold non-blank text; otherwise the final else shows
                // "error". Passwords are compared untrimmed, so "abc " and "abc" do not match.
                if (otp.trim().length() > 0&&newpassword.trim().length()>0&&confirmpassword.trim().length()>0) {
                    // A non-empty parent type takes precedence: the student branch runs only when
                    // utype is empty, and a non-empty utype other than "Parent" does nothing.
                    if(!utype.equals(""))
                    {
                        if (utype.equals("Parent")) {
                            if (confirmpassword.equals(newpassword)) {
                                submitpassword(utype, otp, uid, newpassword);
                            } else {
                                Toast.makeText(getApplicationContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
                            }
                        }
                        }else if(!utype1.equals("") && utype1.equals("Student")){
                        if (confirmpassword.equals(newpassword)) {
                            // For a student, the student session's id is sent as the user id.
                            submitpassword(utype1, otp, sid, newpassword);
                        } else {
                            Toast.makeText(getApplicationContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
                        }
                    }
                    } else {
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Parent hits combine the parent id with the StudentDetails id; student hits use only the
        // student's own id. Both can fire on one resume.
        if(!utype.equals("") && utype.equals("Parent")) {
            //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(uid+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!utype1.equals("") && utype1.equals("Student")) {
            //Tracking Google Analytics
            mTracker.setScreenName(name);
            mTracker.setClientId(sid+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * The uid parameter hides the field of the same name and carries whichever id the click
     * handler chose, the parent's or the student's. It must be called on the main thread because
     * it shows a dialog.
     */
    private void submitpassword(final String usertype, String otp, final String uid, String password) {

        // Not cancelable, so it stays up until a callback dismisses it; both callbacks dismiss it
        // before anything else.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading..", "Please wait...", false, false);

        SendOtpApi api =getInterfaceService();

        Call<Otp> call = api.authenticate(usertype, otp, uid, password);
        call.enqueue(new Callback<Otp>() {
            @Override
            public void onResponse(Call<Otp> call, Response<Otp> response) {
                // This local otp is the parsed reply and hides the field of the same name; the
                // typed OTP is reached below as GeneratePassword.this.otp.
                Otp otp = response.body();
                loading.dismiss();


                if (otp == null) {
                    Toast.makeText(GeneratePassword.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                String res = otp.success;
                // success is compared after trimming, so " 1" counts as success. Values other than
                // "1" and "0" show nothing and leave the form open.
                if (res.trim().equals("1")) {
                    // saved only once the server took the OTP: LoginPage skips the login with it
                    session3.createSavePassword(usertype, GeneratePassword.this.otp, uid, newpassword);
                    if (usertype.equals("Parent")) {
                        Tracker mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(uid)
                                .setAction("Changed Password")
                                .setLabel("Changed Password")
                                .build());
                        // finish removes this screen, so Back from the home screen does not return
                        // to the password form.
                        Intent intent = new Intent(GeneratePassword.this, ParentChildHome.class);
                        startActivity(intent);
                        finish();
                        mTracker.setClientId(uid+" "+Std_Id+" "+name+" Click event : Parent changed the password ");

                    }


                    if (usertype.equals("Student")) {
                        Tracker mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(uid)
                                .setAction("Changed Password")
                                .setLabel("Changed Password")
                                .build());
                        Intent intent = new Intent(GeneratePassword.this, NavHomePage.class);
                        startActivity(intent);
                        finish();
                        mTracker.setClientId(sid+" "+name+"  Click event : Student changed the password ");
                    }
                }
                if (res.trim().equals("0")) {
                    Toast.makeText(GeneratePassword.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Otp> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(GeneratePassword.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each call builds a fresh Retrofit instance; Gson turns the JSON reply into an Otp object.
     */
    private SendOtpApi getInterfaceService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(SendOtpApi.class);
    }

    /**
     * Public and taking one String, so it fits the method reference passed to the receiver in
     * onCreate. It replaces whatever the user typed with the text as delivered.
     */
    public void msgReceived(String messageText) {
        edtotp.setText(messageText);
    }

    @Override
    public void onBackPressed() {
        // The negative button has no listener and only closes the dialog. Inside the anonymous
        // listener a bare super would refer to the listener's own superclass, so the outer class's
        // super is named to get the default back behaviour, which finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GeneratePassword.super.onBackPressed();
                    }
                }).create().show();
    }
}
