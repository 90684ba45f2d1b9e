/*
 * Lets a logged-in parent or student report a lost or found item and send it to the school server.
 * onCreate reads the user's identity from three session stores. It then wires the form: a date
 * picker fills the date field, two spinners keep the chosen action type and place in fields, and
 * an image chooser returns a bitmap through onActivityResult. On submit the bitmap is turned into
 * Base64 JPEG text, the fields are checked, and insertlostfound posts everything through Retrofit.
 * A successful reply clears the form, logs an analytics event and opens the lost or found list
 * that matches the action type.
 */
package com.renvenia.school.airsonenglishschool;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.LostFoundApi;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LostFound extends AppCompatActivity {
    private static final String TAG = "LostFound";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Spinner spn_actiontype,spn_place;
    /**
     * Hold the text of the currently selected spinner items. Only the selection listeners write
     * them, and only submit reads them.
     */
    String actiontype,actionplace;
    Button btn_submit,btn_browseimage;
    EditText edt_otherplace,edt_itemname,edt_lostfounddate,edt_itemdesc;
    Button tv_viewfounddata,tv_viewlostdata;
    ImageView img_lostfound;
    ImageButton img_btnlostfoundate;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog LostFoundDatePickerDialog;
    RelativeLayout relativelostfound;
    /**
     * Base64 text of the picked image, filled at submit time. It stays empty when no image was
     * picked, and the empty string is sent as is.
     */
    String lostfoundimg = "";
    /**
     * Set only in onActivityResult; submit encodes it only when it is non-null.
     */
    Bitmap bitmap;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to tell
     * the image pick apart from other results.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * utype comes from the student session and usertype from the parent session. Which of them
     * equals its role name decides whose id is sent and tracked.
     */
    String utype="";
    String usertype="";
    String sid="",sid1 = "";
    String  grno1="";
    String uid="";
    private Tracker mTracker;
    private String name = "LostFound Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_found);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(this.getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.blue));
        setTitle(R.string.title_lost_and_found);

        // The cast requires the application class to be GoogleAnalyticsApplication; one tracker is
        // shared by onCreate's handlers and onResume.
        mTracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        // Parent login values: puserid becomes the sender id and pusertype the role checked
        // against "Parent".
        HashMap<String,String> parentKey = session.getParentDetails();
        uid = parentKey.get("puserid");
        usertype = parentKey.get("pusertype");

        session2 = new StudentDetails(getApplicationContext());
        // sduserid and sdgrno are the values used when a parent submits; sid also goes into the
        // analytics client ids.
        HashMap<String,String> studentKey1 = session2.getStudentDetails1();
        sid = studentKey1.get("sduserid");
        grno1 = studentKey1.get("sdgrno");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String,String> studentKey = session1.getStudentDetails();
        // utype is compared with equals right below and in onResume, so this session must return a
        // non-null value here.
        utype = studentKey.get("susertype");
        sid1 = studentKey.get("suserid");
        // A student sends their own GR number; a parent keeps the picked child's from above.
        if (utype.equals("Student")) grno1 = studentKey.get("sgrno");


        relativelostfound = (RelativeLayout) findViewById(R.id.relativelostfound);
        img_lostfound = (ImageView) findViewById(R.id.img_lostfound);
        edt_otherplace = (EditText) findViewById(R.id.edt_otherplace);
        edt_itemname = (EditText) findViewById(R.id.edt_itemname);
        edt_lostfounddate = (EditText) findViewById(R.id.edt_lostfounddate);
        // TYPE_NULL keeps the soft keyboard from opening on this field, so the date is entered
        // only through the picker dialog.
        edt_lostfounddate.setInputType(InputType.TYPE_NULL);
        edt_itemdesc = (EditText) findViewById(R.id.edt_itemdesc);
        tv_viewfounddata = (Button)findViewById(R.id.tv_viewfounddata);
        tv_viewlostdata = (Button)findViewById(R.id.tv_viewlostdata);
        img_btnlostfoundate = (ImageButton) findViewById(R.id.img_btnlostfoundate);
        spn_actiontype = (Spinner) findViewById(R.id.spn_actiontype);
        spn_place = (Spinner) findViewById(R.id.spn_place);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_browseimage = (Button) findViewById(R.id.btn_browseimage);
        // Runs after relativelostfound is found, because it needs that view's window token.
        hidekeyboard();

        img_btnlostfoundate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built further down in onCreate; this works because a click can
                // only arrive after onCreate has returned.
                LostFoundDatePickerDialog.show();
            }
        });

        tv_viewfounddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),ViewFoundData.class);
                startActivity(i);
            }
        });

        tv_viewlostdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),ViewLostData.class);
                startActivity(i);
            }
        });

        // DatePicker months are zero-based, like Calendar.set. For example, day 5 with monthOfYear
        // 2 formats as "05/3/" followed by the four-digit year, because "M" prints the month
        // without padding.
        dateFormatter = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's year, month and day, taken from newCalendar.
        LostFoundDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                edt_lostfounddate.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));

        spn_actiontype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                actiontype = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_place.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                actionplace = adapterView.getItemAtPosition(i).toString();
                // This only reveals the free-text place field. Picking another place afterwards
                // leaves it visible, but submit then ignores its text.
                if (actionplace.equals("Other Place")){
                    edt_otherplace.setVisibility(View.VISIBLE);
                }
             }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_browseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFileChooser();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String itemname = edt_itemname.getText().toString();
                String lostfounddate = edt_lostfounddate.getText().toString();
                String itemdesc = edt_itemdesc.getText().toString();
                // The image is encoded at submit time, not when it is picked, so picking again
                // before submitting replaces it.
                if(bitmap != null) {
                    lostfoundimg = getStringImage(bitmap);
                    mTracker.setClientId(uid+" "+sid+" "+name+"  Click event : Selected image for lostfound");

                }
                // Only item name, date and description are checked, and each must contain at least
                // one non-whitespace character. The action type and place are not checked.
                if (itemname.trim().length() > 0 && lostfounddate.trim().length() > 0 && itemdesc.trim().length() > 0){
                    // When "Other Place" is selected, the typed text is sent as the place;
                    // otherwise the spinner text is sent.
                    String place = "Other Place".equals(actionplace) ? edt_otherplace.getText().toString() : actionplace;
                    // The parent branch sends the parent's user id and role, and the student
                    // branch sends the student's own. Each branch runs on its own check, so if
                    // both sessions report their roles, two requests are sent.
                    if (!usertype.equals("") && usertype.equals("Parent")) {
                        insertlostfound(actiontype, lostfounddate, itemname, itemdesc, place, grno1, uid, usertype, "N", lostfoundimg);
                    }
                    if (utype.equals("Student")) {
                        insertlostfound(actiontype, lostfounddate, itemname, itemdesc, place, grno1, sid1, utype, "N", lostfoundimg);
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Details cannot be empty",Toast.LENGTH_SHORT).show();
                }
            }
            // Builds a fresh Retrofit client on each submit, using the ApiUtils server root plus
            // "phpfiles/ver2/". Both callers pass "N" as s. The parameters uid, usertype and
            // actionplace shadow the fields of the same names inside this method and its callback.
            private void insertlostfound(final String actiontype, String lostfounddate, String itemname, String itemdesc, String actionplace, String grno1, final String uid, final String usertype, String s, String lostfoundirm) {
                // Passing false as the last argument makes the dialog non-cancelable, so it blocks
                // the form until one of the two callbacks dismisses it.
                final ProgressDialog loading = ProgressDialog.show(LostFound.this, "", "", false, false);
                Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
                LostFoundApi api =retrofit.create(LostFoundApi.class);
                // Arguments are positional and must stay in the order LostFoundApi.authenticate
                // declares.
                Call<SStudent> call = api.authenticate(actiontype,lostfounddate,itemname,itemdesc,actionplace,grno1,uid,usertype,s,lostfoundirm);
                call.enqueue(new retrofit2.Callback<SStudent>() {
                    @Override
                    public void onResponse(Call<SStudent> call, final Response<SStudent> response) {
                        loading.dismiss();
                        // A missing body or a missing success field is treated as an error and
                        // ends handling before success is trimmed.
                        if (response.body() == null || response.body().success == null) {
                            Toast.makeText(LostFound.this,"Error",Toast.LENGTH_LONG).show();
                            return;
                        }
                        String success = (response.body().success);
                        // A "1" reply counts as success. The text fields are cleared, both
                        // spinners go back to their first item, and the preview image is removed.
                        if (success.trim().equals("1")){
                            Toast.makeText(LostFound.this,"Submitted Successfully",Toast.LENGTH_LONG).show();
                            edt_itemname.setText("");
                            edt_itemdesc.setText("");
                            edt_lostfounddate.setText("");
                            spn_actiontype.setSelection(0);
                            spn_place.setSelection(0);
                            img_lostfound.setImageResource(0);
                            // LostFound.this is needed to reach the usertype field, because
                            // usertype here is the method parameter. The event category, however,
                            // uses the parameter uid.
                            if (!LostFound.this.usertype.equals("") && LostFound.this.usertype.equals("Parent")) {
                                Tracker t = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                                t.send(new HitBuilders.EventBuilder().setCategory(uid).setAction("Inserted " + actiontype + " Data").setLabel("LostFound").build());
                                t.setClientId(uid+" "+sid+" "+name+"  Click event : Inserted "+actiontype+"   data");
                            }
                            if (!LostFound.this.utype.equals("") && LostFound.this.utype.equals("Student")) {
                                Tracker t = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                                t.send(new HitBuilders.EventBuilder().setCategory(sid1).setAction("Inserted " + actiontype + " Data").setLabel("LostFound").build());
                                t.setClientId(sid1+" "+name+"  Click event : Inserted "+actiontype+"   data");
                            }
                            // The action type decides the follow-up screen, and finish closes this
                            // form so Back does not return to it. With any other action type the
                            // user stays on the cleared form.
                            if (actiontype.equals("Lost")){
                                Intent i =new Intent(LostFound.this,ViewLostData.class);
                                startActivity(i);
                                finish();
                                mTracker.setClientId(uid+" "+sid+" "+name+"  Click event : View lost data");
                            }else {
                                if (actiontype.equals("Found")){
                                    Intent i =new Intent(LostFound.this,ViewFoundData.class);
                                    startActivity(i);
                                    finish();
                                    mTracker.setClientId(sid1+" "+name+"  Click event : View found data");
                                }
                            }
                        }
                        // Only "1" and "0" are handled; any other success value closes the dialog
                        // with no message.
                        if(success.trim().equals("0")){
                            Toast.makeText(LostFound.this,"Error",Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<SStudent> call, Throwable t) {
                        loading.dismiss();
                        // On failure the entered details remain in place and an error toast is
                        // shown.
                        Toast.makeText(LostFound.this,"Error",Toast.LENGTH_LONG).show();
                        // String.valueOf makes a null message log as "null".
                        Log.d("Error",String.valueOf(t.getMessage()));
                    }
                });

            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen-view hit under whichever role matches; the client id uses the parent id
        // plus the student id for a parent, and the student's own id for a student.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid + " " + sid + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(sid1 + " " + name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Any exception while hiding the keyboard is caught and ignored, so a failure here does not
     * stop onCreate.
     */
    private void hidekeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(relativelostfound.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes the whole byte array in memory.
     * Base64.DEFAULT inserts line breaks into the output.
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
        // The chooser lists apps that can return any image type; the result comes back to
        // onActivityResult under PICK_IMAGE_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri leaves the earlier
        // bitmap and preview unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // Loads the image at full resolution. On IOException the assignment does not
                // happen, so bitmap keeps its earlier value.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                img_lostfound.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
