/*
 * Lets a parent submit a leave request for the selected student, made up of a date range, a reason
 * from a spinner, a description and an optional image. onCreate loads the parent and student IDs
 * from session stores and wires up two date pickers, the image chooser, the reason spinner and the
 * submit and view buttons. Submitting checks the dates against today and the reason against the
 * spinner entries, then posts everything through Retrofit, with the image sent as Base64 JPEG
 * text. A success reply opens ViewLeaveApplication with the inbox key and closes this screen. The
 * view button opens the same screen with a different key and keeps this one open.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.LeaveApplicationApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PLeaveApplication extends AppCompatActivity {
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Request code that onActivityResult matches to recognise the result from the image chooser.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private static final String TAG = "PLeaveApplication";
    /**
     * Extras keys and page names passed to ViewLeaveApplication: submission uses KEY_TODAYHOME1
     * with Pagename2, while the view button uses KEY_TODAYHOME with Pagename1.
     */
    public static final String KEY_PARENTID = "key_parentid";
    public static final String KEY_TODAYHOME1 = "key_todayhome1";
    public static final String Pagename2 = "LeaveInbox";
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Pagename1 = "LeaveAppHomePage";

    /**
     * Reloaded from R.array.leavereason on each spinner selection; index 0 counts as no reason
     * chosen and index 4 as the free-text option.
     */
    String[] array;

    EditText edt_leavefromdate,
            edt_leavetodate,
            edt_leaveother,
            edt_leavedesc;

    ImageView img_leave,img_btn_leavefrmdate, img_btn_leavetodate;
    Spinner spn_leavereason;

    Button btn_submitleave,
            btn_attachleave,
            btn_viewleaveapp;

    /**
     * Holds the last image decoded from the chooser; it stays null when nothing was picked, and a
     * later pick replaces it.
     */
    Bitmap bitmap;

    String picturePath;
    String fromleavedate,
            toleavedate;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bundle bundle;
    Date fromdate, todate,currentdt;

    /**
     * The event type is the same for every submission; the other strings are filled from the form
     * at submit time.
     */
    String eventtype="LeaveApplication",
            reasonforleave,
            description,leaveimg,otherreason;

    String User_Id="", Parent_Id="",Std_Id="",Tch_Id="";

    /**
     * Captured once when the activity is created, so "today" does not roll over while the screen
     * stays open.
     */
    Date dNow = new Date( );
    String currdate;

    private Tracker mTracker;
    private String name = "PLeaveApplication Screen";
    private String name1 = "Parent LeaveApplication Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pleave_application);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        setTitle(R.string.title_activity_pleave_application);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        User_Id = parent.get("puserid");
        // Same value as User_Id; the request sends it as both poster and receiver.
        Parent_Id = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> student = session2.getStudentDetails1();
        Std_Id = student.get("sduserid");
        Tch_Id = student.get("sdtch_id");

        // Day/month/year pattern used both to display picked dates and to parse them back, so the
        // text in the fields and the parser always agree.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        // Formatting and then parsing drops the time of day, which leaves currentdt at midnight
        // today; a from-date of today then compares equal to it rather than before it.
        currdate = dateFormatter.format(dNow).toString();
        try {
            currentdt = dateFormatter.parse(currdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        edt_leavefromdate = (EditText) findViewById(R.id.edt_leavefromdate);
        // TYPE_NULL keeps the soft keyboard from opening, so the pickers are what fill these
        // fields.
        edt_leavefromdate.setInputType(InputType.TYPE_NULL);
        edt_leavetodate = (EditText) findViewById(R.id.edt_leavetodate);
        edt_leavetodate.setInputType(InputType.TYPE_NULL);
        edt_leaveother=(EditText) findViewById(R.id.edt_leaveother);
        edt_leavedesc=(EditText) findViewById(R.id.edt_leavedesc);
        img_leave=(ImageView) findViewById(R.id.img_leave);
        img_btn_leavefrmdate = (ImageView) findViewById(R.id.img_btn_leavefrmdate);
        img_btn_leavetodate = (ImageView) findViewById(R.id.img_btn_leavetodate);
        spn_leavereason=(Spinner) findViewById(R.id.spn_leavereason);
        btn_attachleave=(Button) findViewById(R.id.btn_attachleave);
        btn_submitleave=(Button) findViewById(R.id.btn_submitleave);
        btn_viewleaveapp=(Button) findViewById(R.id.btn_viewleaveapp);

        // Both pickers open on today's date; the chosen day is formatted with the same pattern, so
        // the text later parses back to midnight of that day.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_leavefromdate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_leavetodate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        btn_attachleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
            }
        });

        img_btn_leavefrmdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        img_btn_leavetodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });

        spn_leavereason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The other-reason field becomes visible for index 4, and it is not hidden again
                // if another reason is chosen later.
                reasonforleave = adapterView.getItemAtPosition(i).toString();
                array = getResources().getStringArray(R.array.leavereason);
                if(reasonforleave.equals(array[4])) {
                    edt_leaveother.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_submitleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field makes parse throw ParseException, which is handled at the bottom
                // with the "select both dates" message.
                fromleavedate=edt_leavefromdate.getText().toString();
                toleavedate=edt_leavetodate.getText().toString();

                // The image is encoded at submit time from the latest pick; with no pick, an empty
                // string is sent.
                if (bitmap != null) {
                    leaveimg = getStringImage(bitmap);
                    // This client ID is set whenever an image is attached, before the dates are
                    // checked.
                    mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Selected image for leave application ");
                } else {
                    leaveimg = "";
                }

                try {
                    fromdate = dateFormatter.parse(fromleavedate);
                    todate = dateFormatter.parse(toleavedate);
                    description=edt_leavedesc.getText().toString();


                    // Rejects a range that runs backwards or starts before today. For example,
                    // with from = tomorrow and to = today, todate.before fails the check; with
                    // from = to = today it passes, since equal dates are neither after nor before
                    // each other.
                    if(fromdate.after(todate) || fromdate.before(currentdt) || todate.before(currentdt) ) {
                        Toast.makeText(PLeaveApplication.this, "Invalid Dates", Toast.LENGTH_SHORT).show();

                    }
                    else{
                        long diff = fromdate.getTime();
                        long diffDays = (todate.getTime() - diff) / (24 * 60 * 60 * 1000);

                        // Order matters here: the free-text option is checked first and sends the
                        // typed text in place of the spinner label; index 0 blocks submission; any
                        // other entry sends its own label as the reason.
                        if(reasonforleave.equals(array[4])) {
                            otherreason = edt_leaveother.getText().toString();
                            insertleave(eventtype, description, User_Id, Parent_Id, Std_Id, fromleavedate, toleavedate,Tch_Id,otherreason,leaveimg);

                        }else if(reasonforleave.equals(array[0])){
                            Toast.makeText(PLeaveApplication.this,"Leave reason cannot be empty",Toast.LENGTH_SHORT).show();
                        }
                        else {

                            insertleave(eventtype, description, User_Id, Parent_Id, Std_Id, fromleavedate, toleavedate, Tch_Id, reasonforleave, leaveimg);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(PLeaveApplication.this, "Please select both dates", Toast.LENGTH_SHORT).show();
                }
            }

            // Declared inside the submit listener, so only that listener calls it. The arguments
            // go to the API in order: poster and receiver both get the parent ID, and deleg_id
            // gets the student ID.
            private void insertleave(String eventtype,String description, String poster_id, String receiver_id, String deleg_id, String startdate, String enddate,String Tch_Id,String reasonforleave,String leaveimg) {
                // The dialog is not cancelable and has no text; both callbacks dismiss it first.
                final ProgressDialog loading = ProgressDialog.show(PLeaveApplication.this, "", "", false, false);

                // A new Retrofit instance is built for each submission, against the same ver2
                // script folder as the other parent screens.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                LeaveApplicationApi api = retrofit.create(LeaveApplicationApi.class);

                Call<AttendancePojo> call = api.authenticate(eventtype,description, poster_id , receiver_id ,deleg_id , startdate, enddate,Tch_Id, reasonforleave,leaveimg);
                call.enqueue(new Callback<AttendancePojo>() {
                    @Override
                    public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                        loading.dismiss();
                        AttendancePojo MapsPojo = response.body();
                        if (MapsPojo == null) {
                            Toast.makeText(PLeaveApplication.this, "Error", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only "1" and "0", after trimming, are acted on; any other value just
                        // closes the dialog with no message.
                        String success = MapsPojo.success;
                        Log.i("returnedResponse ", "Response success value-----  "+success );
                        if (success.trim().equals("1")) {
                            Toast.makeText(PLeaveApplication.this, "Submitted Successfully", Toast.LENGTH_LONG).show();
                            // Obtain the shared Tracker instance.
                            GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                            // Fetches the application's shared tracker into a local that shadows
                            // the field; the event's category is the parent ID.
                            Tracker mTracker = application.getDefaultTracker();
                            // Build and send an Event.
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(User_Id)
                                    .setAction("Sent LeaveApplication")
                                    .setLabel("LeaveApplication")
                                    .build()
                            );
                            mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Submitted Leave Application ");
                            // On success the inbox view opens with the parent ID, and finish
                            // removes this form from the back stack so Back does not return to it.
                            Intent i = new Intent(PLeaveApplication.this, ViewLeaveApplication.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME1, Pagename2);
                            bundle.putString(KEY_PARENTID, Parent_Id);
                            i.putExtras(bundle);
                            startActivity(i);
                            finish();
                        }
                        if (success.trim().equals("0")){
                            Toast.makeText(PLeaveApplication.this,"Error", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendancePojo> call, Throwable t) {
                        loading.dismiss();
                        Toast.makeText(PLeaveApplication.this, "Leave application not submitted", Toast.LENGTH_LONG).show();
                        // Any exception thrown while logging is caught, so onFailure still
                        // completes after the toast.
                        try {
                            Log.d("Error", t.getMessage());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        btn_viewleaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the success path, this keeps the form open, so Back returns to it with
                // its entries intact.
                Intent i = new Intent(PLeaveApplication.this, ViewLeaveApplication.class);
                bundle=new Bundle();
                bundle.putString(KEY_TODAYHOME, Pagename1);
                bundle.putString(KEY_PARENTID, Parent_Id);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // The client ID joins the parent ID, student ID and screen label, and is set before each
        // screen-view hit.
        mTracker.setClientId(User_Id + " " + Std_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Compresses to JPEG at quality 70, then Base64-encodes with DEFAULT flags, which wrap the
     * text with line breaks; the result is sent as leaveimg.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lists apps that offer image content; the pick comes back to onActivityResult
        // tagged with PICK_IMAGE_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the previous bitmap and preview
        // unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Decodes the full image through the content resolver; on IOException the old
                // bitmap stays and only the stack trace is printed.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                img_leave.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
