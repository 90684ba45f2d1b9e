/*
 * Runs the registration screen, where a parent, student or ex-student enters a mobile number and
 * asks for a one-time password. A button click checks connectivity and the number's length. It
 * then sends Ex-Student requests to sendExStudentOtp and all other user types to generateotp, each
 * posting the user type and mobile through Retrofit to the server's ver2 endpoint. A reply coded
 * "1" stores the returned profile in the matching session store, sends an analytics event and
 * moves to a password screen, finishing this one. Codes "2" and "3" lead to a second OTP request
 * that opens NewGeneratePasswd, with "3" asking for the parent's relation first. The fields
 * mobileno, parent_type and otp carry values between the click handler and these asynchronous
 * callbacks.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.ExStudRegisterApi;
import com.renvenia.school.airsonenglishschool.api.RegisterApi;
import com.renvenia.school.airsonenglishschool.api.SendRegOtpApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity behind the OTP request flow; its fields hold the views, the three session stores, and
 * values that click handlers and network callbacks share.
 */
public class Login extends AppCompatActivity {
    EditText edtgrno, edtmobile;
    Spinner spnusertype;

    /**
     * mobileno is captured on each Generate OTP click and read later by the callbacks for sessions
     * and intent extras; mob1 keeps the number that was prefilled when the screen was created.
     */
    String mobileno, mob1;
    /**
     * Relation picked in the "3" dialog, read by getotp when it builds its intent; generateotp's
     * Parent branch uses a local of the same name and leaves this field unchanged.
     */
    String parent_type;
    /**
     * OTP from the latest SendRegOtpApi reply, forwarded as the "otp" extra to NewGeneratePasswd.
     */
    String otp;

    ParentSession session;

    String theme;

    RelativeLayout relative_login;

    TextView tv_callsupport;

    Button btngenerateotp;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Text of the spinner's selected item; compared against "Ex-Student", "Parent" and "Student"
     * and sent to the server as is.
     */
    String usertype;

    private Tracker mTracker;
    /**
     * Screen name used for analytics screen views and folded into every client id set here.
     */
    private String name = "Register Screen";

    StudentSession session1;

    ExStudentSession session2;
    /**
     * Base URL shared by every Retrofit client built in this class; the "phpfiles/ver2/" suffix
     * ends in a slash, which Retrofit requires of a base URL.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";


    private static final String TAG = "Login";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(null);
        getWindow().setBackgroundDrawableResource(R.drawable.loginbackground_two);
        // The background comes from the "togglestatus" flag in the private "tgpref" preferences,
        // defaulting to true (loginbackground_two) when the flag was never written.
        SharedPreferences prefs = getSharedPreferences("tgpref", MODE_PRIVATE);
        boolean status = prefs.getBoolean("togglestatus", true);
        if (status) {
            getWindow().setBackgroundDrawableResource(R.drawable.loginbackground_two);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.loginbackground);
        }
        toolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        toolbar.setLogoDescription("");
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        cd = new ConnectionDetector(getApplicationContext());

        relative_login = (RelativeLayout) findViewById(R.id.relative_login);

        edtmobile = (EditText) findViewById(R.id.edt_login_mobile);
        tv_callsupport = (TextView) findViewById(R.id.tv_callsupport);

        // The same session objects read here are used later by the callbacks to write a new login
        // session once the server confirms the user.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> shash = session.getParentDetails();
        String spmobile = shash.get("pmobile");
        String spusertype = shash.get("pusertype");

        edtmobile.getText().toString();

        //Student Session
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> studhash = session1.getStudentDetails();
        String smobile = studhash.get("smobile");
        String susertype = studhash.get("susertype");


        //Ex-Student Session
        session2 = new ExStudentSession(getApplicationContext());
        HashMap<String, String> exstudhash = session2.getExStudentDetails();
        String exmobile = exstudhash.get("exmobile");
        String exusertype = exstudhash.get("exusertype");


        // Assigned before any request can start, so the Parent branch in generateotp can call
        // createThemeSession on it.
        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> themehash = sessionTheme.getThemeDetails();
        theme = themehash.get("themeselected");


        // The calling screen can prefill the number under the "registermobile" extra; without that
        // extra the field shows nothing.
        String registermobile = getIntent().getStringExtra("registermobile");
        edtmobile.setText(registermobile);
        mob1 = edtmobile.getText().toString();

        tv_callsupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mv) {
                // ACTION_DIAL only opens the dialer with the support number filled in; the user
                // still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550100100"));
                startActivity(callIntent);
            }
        });

        //hide keyboard
        hidekeyboard();


        spnusertype = (Spinner) findViewById(R.id.spn_usertype);
        btngenerateotp = (Button) findViewById(R.id.btn_generateotp);

        // Keeps usertype in step with the spinner, so the click handler always acts on the
        // currently shown choice.
        spnusertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posn, long l) {
                String usertypeadapter = adapterView.getItemAtPosition(posn).toString();
                usertype = usertypeadapter;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btngenerateotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mv) {
                // Connectivity is checked on every click; with no connection a toast is shown and
                // the handler returns before any request is made.
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (cd.isConnectingToInternet()) {

                } else {
                    Toast.makeText(Login.this, "Unable To Generate OTP. No Internet Connection", Toast.LENGTH_LONG).show();
                    return;
                }
                mobileno = edtmobile.getText().toString();
                // Only length is checked: blank input gives "Please enter mobile number", and a
                // trimmed length under 10, for example "98765" (5 characters), gives the invalid
                // message. The untrimmed text is what gets sent.
                if (mobileno.trim().length() > 0) {
                    if (mobileno.trim().length() < 10) {
                        Toast.makeText(Login.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        // Ex-Student goes through ExStudRegisterApi; every other spinner value
                        // goes through RegisterApi.
                        if (usertype.equals("Ex-Student")) {
                            sendExStudentOtp(usertype, mobileno);
                        } else {
                            generateotp(usertype, mobileno);
                        }
                    }
                } else {
                    Toast.makeText(Login.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records a screen view; before the first click mobileno is unset, so string
        // concatenation makes the client id "null Register Screen".
        mTracker.setScreenName(name);
        mTracker.setClientId(mobileno + " " + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Hides the soft keyboard using the login layout's window token; any exception is swallowed so
     * that a failure cannot stop the screen from opening.
     */
    private void hidekeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(relative_login.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }


    /**
     * Posts the user type and mobile to ExStudRegisterApi. Either reply opens
     * ExStudentGeneratePassword with the OTP and mobile: "1" also saves the ex-student session and
     * passes "sid" with IsRegistered "Yes", while any other code passes IsRegistered "No" and no
     * id.
     */
    private void sendExStudentOtp(String usertype, String mobile) {

        // Indeterminate off and cancelable false, so the user cannot dismiss the dialog; each
        // callback branch dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ExStudRegisterApi api = retrofit.create(ExStudRegisterApi.class);
        Call<AttendancePojo> call = api.authenticate(usertype, mobile);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                // Retrofit gives a null body for non-2xx replies, and a null body also follows
                // when the reply has no content to convert; either case shows the support toast
                // and keeps the user here.
                AttendancePojo atdpojo = response.body();
                if (atdpojo == null) {
                    Toast.makeText(Login.this, "Error.Call Support.", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = atdpojo.success;
                String exotp = atdpojo.OTP;
                // trim lets a code padded with whitespace, such as " 1\n", still count as success.
                if (success.trim().equals("1")) {
                    String exstud_id = atdpojo.Std_Id;
                    String exstud_fname = atdpojo.Std_FName;
                    String exstud_lname = atdpojo.Std_LName;
                    // The session is stored with the literal "Ex-Student" type and the number
                    // captured at click time, not the text currently in the field.
                    session2.createExStudentLoginSession(exstud_id, exstud_fname, exstud_lname, "Ex-Student", mobileno);
                    GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                    Tracker tracker = application.getDefaultTracker();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("This User Id " + exstud_id)
                            .setAction("Generated Password")
                            .setLabel("Register")
                            .build());
                    mTracker.setClientId(exstud_id + " " + name + "  Click event : Ex-Student Generated password");
                    Intent intent = new Intent(Login.this, ExStudentGeneratePassword.class);
                    intent.putExtra("sid", exstud_id);
                    intent.putExtra("otp", exotp);
                    intent.putExtra("mobile", mobileno);
                    intent.putExtra("IsRegistered", "Yes");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(Login.this, ExStudentGeneratePassword.class);
                    intent.putExtra("otp", exotp);
                    intent.putExtra("mobile", mobileno);
                    intent.putExtra("IsRegistered", "No");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(Login.this, "Lost internet connectivity", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Theme session store, assigned in onCreate and set to "Bubble_Theme" after a parent is
     * confirmed.
     */
    ThemeSession sessionTheme;

    /**
     * Posts the type and mobile to RegisterApi. Code "1" means a known user: the profile for the
     * chosen type is saved to its session and GeneratePassword opens. "2" forwards the server's
     * parent type and FM_ID to getregistrationotp. "3" asks for the relation, then calls getotp.
     * Any other code shows an error toast.
     */
    private void generateotp(final String usertype, String mobile) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        // A new Retrofit client is built for each request through getInterfaceService.
        RegisterApi rapi = getInterfaceService();
        Call<Register> call = rapi.authenticate(usertype, mobile);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                loading.dismiss();
                Register register = response.body();
                if (register == null) {
                    Toast.makeText(Login.this, "Error.Call Support.", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = register.success;

                if (success.trim().equals("1")) {
                    // usertype here is the final parameter captured at click time, so changing the
                    // spinner while the request runs does not change the branch taken.
                    if (usertype.equals("Parent")) {
                        String parentid = register.Parent_Id;
                        String parent_r = register.Parent_R;
                        String parentfname = register.Parent_Fname;
                        String parentlname = register.Parent_Lname;
                        String parent_type = register.Parent_Type;

                        // Parent session takes id, names, Parent_R, type, parent type and the
                        // clicked number, in that order.
                        session.createLoginSession(parentid, parentfname, parentlname, parent_r, usertype, parent_type, mobileno);
                        // Confirming a parent also resets the stored theme to "Bubble_Theme".
                        sessionTheme.createThemeSession("Bubble_Theme");

                        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                        Tracker tracker = application.getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("This User Id " + parentid)
                                .setAction("Generated Password")
                                .setLabel("Register")
                                .build());
                        // No extras are attached; the profile exists only in the session stored
                        // above.
                        Intent intent = new Intent(Login.this, GeneratePassword.class);
                        startActivity(intent);
                        finish();
                        mTracker.setClientId(parentid + " " + name + "  Click event : Parent Generated password");
                    } else if (usertype.equals("Student")) {
                        String sid = register.Std_Id;
                        String cls_id = register.Cls_Id;
                        String Gr_no = register.GR_No;
                        String div_id = register.Div_Id;
                        String std_fname = register.Std_FName;
                        String std_lname = register.Std_LName;
                        String is_student_cr = register.Is_Student_CR;
                        String roll_no = register.Roll_No;
                        String parent_m_id = register.Parent_M_Id;
                        String parent_f_id = register.Parent_F_Id;

                        String tch_id = register.Tch_Id;
                        String house_team = register.House_Team;
                        // Fourteen values go in the order createStudentLoginSession takes them,
                        // ending with the clicked number and the house team.
                        session1.createStudentLoginSession(sid, cls_id, Gr_no, div_id,
                                std_fname, std_lname, is_student_cr, usertype,
                                roll_no, parent_m_id, parent_f_id, tch_id, mobileno, house_team);
                        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                        Tracker tracker = application.getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("This User Id " + sid)
                                .setAction("Generated Password")
                                .setLabel("Register")
                                .build());
                        mTracker.setClientId(sid + " " + name + "  Click event : Student Generated password");
                        Intent intent = new Intent(Login.this, GeneratePassword.class);
                        startActivity(intent);
                        finish();

                    } else if (usertype.equals("Ex-Student")) {
                        String exstud_id = register.Std_Id;
                        String exstud_fname = register.Std_FName;
                        String exstud_lname = register.Std_LName;
                        session2.createExStudentLoginSession(exstud_id, exstud_fname, exstud_lname, usertype, mobileno);
                        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                        Tracker tracker = application.getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("This User Id " + exstud_id)
                                .setAction("Generated Password")
                                .setLabel("Register")
                                .build());
                        mTracker.setClientId(exstud_id + " " + name + "  Click event : Ex-Student Generated password");
                        Intent intent = new Intent(Login.this, GeneratePassword.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (success.trim().equals("2")) {
                    String parent_type = register.Parent_Type;
                    String fm_id = register.FM_ID;
                    getregistrationotp(parent_type, fm_id, mobileno);

                } else if (success.trim().equals("3")) {
                    //Open Single choice dialog to select relation with child
                    AlertDialog.Builder singlechoicedialogbuilder = new AlertDialog.Builder(Login.this, R.style.myDialog);
                    singlechoicedialogbuilder.setCancelable(false);
                    singlechoicedialogbuilder.setTitle("Choose relation with child");
                    final String[] relation = {"Father", "Mother"};
                    parent_type = relation[0];
                    singlechoicedialogbuilder.setSingleChoiceItems(relation, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface mdialog, int which) {
                            parent_type = relation[which];
                        }
                    });
                    singlechoicedialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // OK is the only way out of the dialog; getotp reads the parent_type
                            // field when its reply arrives.
                            getotp(mobileno);
                        }
                    });
                    AlertDialog ad = singlechoicedialogbuilder.create();
                    ad.show();
                } else {
                    Toast.makeText(Login.this, "Error.Call Support.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(Login.this, "Lost internet connectivity", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Requests an OTP for the number through SendRegOtpApi with no progress dialog. On "1" it
     * opens NewGeneratePasswd with mobile, the given parent type, fm_id, the OTP and IsRegistered
     * "Yes".
     */
    private void getregistrationotp(final String ptype, final String fm_id, String mobile) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        SendRegOtpApi api = retrofit.create(SendRegOtpApi.class);
        Call<AttendancePojo> call = api.authenticate(mobile);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo atdpojo = response.body();
                if (atdpojo == null) {
                    Toast.makeText(Login.this, "Error.Call Support.", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = atdpojo.success;
                // The OTP is stored in the field before the success code is read.
                otp = atdpojo.OTP;
                if (success.trim().equals("1")) {
                    Intent intent = new Intent(Login.this, NewGeneratePasswd.class);
                    intent.putExtra("mobile", mobileno);
                    intent.putExtra("parent_type", ptype);
                    intent.putExtra("fm_id", fm_id);
                    intent.putExtra("otp", otp);
                    intent.putExtra("IsRegistered", "Yes");
                    startActivity(intent);
                    finish();
                }
                // This is a separate check rather than an else; codes other than "1" and "0" give
                // the user no feedback.
                if (success.trim().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // No dialog was shown for this request, so failure only shows a toast.
                Toast.makeText(Login.this, "Lost internet connectivity", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same OTP request as getregistrationotp, but with a progress dialog. It takes the relation
     * from the parent_type field set by the dialog, sends no fm_id, and marks IsRegistered "No".
     */
    private void getotp(String mobile) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        SendRegOtpApi api = retrofit.create(SendRegOtpApi.class);
        Call<AttendancePojo> call = api.authenticate(mobile);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo atdpojo = response.body();
                if (atdpojo == null) {
                    Toast.makeText(Login.this, "Error.Call Support.", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = atdpojo.success;
                otp = atdpojo.OTP;
                if (success.trim().equals("1")) {
                    // The extras differ from getregistrationotp: the relation comes from the
                    // dialog and no family id is sent.
                    Intent intent = new Intent(getApplicationContext(), NewGeneratePasswd.class);
                    intent.putExtra("mobile", mobileno);
                    intent.putExtra("parent_type", parent_type);
                    intent.putExtra("otp", otp);
                    intent.putExtra("IsRegistered", "No");
                    startActivity(intent);
                    finish();
                }
                // As in getregistrationotp, only "0" produces a toast; other non-"1" codes leave
                // the screen silently.
                if (success.trim().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(Login.this, "Lost internet connectivity", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a Retrofit client on SERVER_URL with a Gson converter and returns its RegisterApi
     * proxy; each call creates a new client.
     */
    private RegisterApi getInterfaceService() {
        final Retrofit restAdapter =
                new Retrofit.Builder().baseUrl(SERVER_URL).addConverterFactory(GsonConverterFactory.create()).build();
        RegisterApi restInterface = restAdapter.create(RegisterApi.class);
        return restInterface;
    }

}
