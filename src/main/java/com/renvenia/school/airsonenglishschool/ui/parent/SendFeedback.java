/*
 * Lets a parent write feedback about the student in the session, pick a category and a subject for
 * it, and send it to the school server. onCreate reads ids and names from the parent and student
 * sessions and starts a fetch of categories. Each category the spinner reports starts a fetch of
 * that category's subjects, which refills the second spinner. The submit button sends the comment,
 * the ids, a copy flag from the checkbox and the chosen category and subject text. A "1" reply
 * resets the form, logs an analytics event and replaces this screen with the received-feedback
 * screen.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetSubSubjectforInterFeedback;
import com.renvenia.school.airsonenglishschool.api.GetSubforInterFeedback;
import com.renvenia.school.airsonenglishschool.api.SendFeddbackApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.EventCircularTypePojo;
import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendFeedback extends AppCompatActivity {

    private static final String TAG = "SendFeedback";
    EditText edt_fcomment;
    Spinner spn_fcategory,spn_fsubject;
    /**
     * categorytype and subjecttype hold the label text currently selected and are what submit
     * sends; they are null until a selection is reported, and clearSubjects sets subjecttype back
     * to null.
     */
    String comment, category, subject,tch_cc_id,categorytype, subjecttype;
    CheckBox chkforcc;
    Button btn_fsubmit;
    /**
     * User_Id and Parent_Id are both read from the same "puserid" key, so they hold the same value
     * once onCreate has run.
     */
    String User_Id = "", Parent_Id = "", Std_Id = "",Tch_Id="", fname, lname;
    /**
     * sublist is shared by both fetches: it holds the categories just before populateSpinner runs
     * and the subjects just before populateSpinner1 runs, so each populate method must follow its
     * own fetch directly.
     */
    private ArrayList<EventCircularTypePojo> sublist;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private Tracker mTracker;
    private String name = "SendFeedback Screen";
    private String name1 = "Write Feedback Screen";
    Bundle bundle;
    /**
     * Extra key and value passed to PReceivedFeedback after a successful send.
     */
    public static final String KEY_TODAYHOME="key_todayhome";
    public static final String Pagename2="Feedbacksend";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.Feedback);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) this.getApplication();
        mTracker = application.getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Id = user.get("puserid");
        Parent_Id = user.get("puserid");
        fname = user.get("pfname");
        lname = user.get("plname");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");
        Tch_Id = user2.get("sdtch_id");
        edt_fcomment = (EditText) findViewById(R.id.edt_fcomment);
        spn_fcategory = (Spinner) findViewById(R.id.spn_fcategory);
        spn_fsubject = (Spinner) findViewById(R.id.spn_fsubject);
        chkforcc = (CheckBox) findViewById(R.id.chkforcc);
        btn_fsubmit = (Button) findViewById(R.id.btn_fsubmit);

        //populate the spinner with list from server
        getspinnersubjects();

        btn_fsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox becomes "1" or "0" in the request.
                if (chkforcc.isChecked()) {
                    tch_cc_id = "1";
                } else {
                    tch_cc_id= "0";
                }
                comment = edt_fcomment.getText().toString();

                // Sends whatever the fields hold, with no checks here; an empty comment, or a
                // category or subject that was never selected, goes to the server as it is, the
                // latter as null.
                sendFeddback(comment, User_Id, Parent_Id, Std_Id,Tch_Id,tch_cc_id,categorytype, subjecttype);
            }
        });
        spn_fcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // category and categorytype get the same label; only categorytype is sent. Every
                // reported selection, including the one for the first item once the adapter is
                // filled, fetches that category's subjects, so the subject list follows the
                // category.
                category = parent.getItemAtPosition(position).toString();
                categorytype = spn_fcategory.getSelectedItem().toString();
                getspinnersubsubject(categorytype);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_fsubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                subject = parent.getItemAtPosition(position).toString();
                subjecttype = spn_fsubject.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fname and lname are joined with no space, so first name "A" and last name "B" give
        // "SendFeedback Screen AB"; the client id combines the parent id, the student id and
        // name1.
        mTracker.setScreenName(name +" "+fname+lname);
        mTracker.setClientId(Parent_Id +" "+Std_Id+" "+name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void sendFeddback(String comment, String User_Id, String Parent_Id, String Std_Id, String Tch_Id,String tch_cc_id,String categorytype, String subjecttype) {

        // The dialog cannot be cancelled, which blocks a second submit until a callback dismisses
        // it; both callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SendFeddbackApi api = retrofit.create(SendFeddbackApi.class);
        api.authenticate(comment, User_Id, Parent_Id,Std_Id, Tch_Id,tch_cc_id,categorytype, subjecttype).enqueue(new retrofit2.Callback<AttendancePojo>() {

            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                // A missing body or success value is treated like a "0" reply.
                if (response.body() == null || response.body().success == null) {
                    Toast.makeText(SendFeedback.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String value = response.body().success;
                if (value.trim().equals("1")) {
                    Toast.makeText(SendFeedback.this, "Thanks for your Feedback", Toast.LENGTH_LONG).show();
                    // The form is reset before the screen is finished; setSelection(0) on the
                    // category can report a new selection and start another subject fetch if the
                    // first item was not already selected.
                    edt_fcomment.setText("");
                    spn_fcategory.setSelection(0);
                    spn_fsubject.setSelection(0);
                    chkforcc.setChecked(false);
                    Tracker t = ((GoogleAnalyticsApplication) SendFeedback.this.getApplication()).getDefaultTracker();
                    // The event's category is the user id, so events are grouped per parent.
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory(SendFeedback.this.User_Id)
                            .setAction("Sent Feedback")
                            .setLabel("Feedback").build());
                    t.setClientId(SendFeedback.this.Parent_Id +" "+SendFeedback.this.Std_Id+"  Click event : Sent Feedback ");
                    // Opens the received-feedback list with KEY_TODAYHOME set to Pagename2, then
                    // finish removes this screen so back does not return to the sent form.
                    Intent in = new Intent(getApplicationContext(), PReceivedFeedback.class);
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename2);
                    in.putExtras(bundle);
                    startActivity(in);
                    finish();
                }
                if (value.trim().equals("0")) {
                    Toast.makeText(SendFeedback.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable error) {
                Log.d("Error", String.valueOf(error.getMessage()));
                loading.dismiss();
                Toast.makeText(SendFeedback.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the subjects for the given category label; on a null body or a failure the subject
     * spinner is emptied rather than keeping the previous category's subjects.
     */
    private void getspinnersubsubject(String categorytype) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetSubSubjectforInterFeedback api = retrofit.create(GetSubSubjectforInterFeedback.class);
        api.authenticate(categorytype).enqueue(new retrofit2.Callback<SubInteractMessagingResponse>() {
            @Override
            public void onResponse(Call<SubInteractMessagingResponse> call, Response<SubInteractMessagingResponse> response) {
                SubInteractMessagingResponse msgr = response.body();
                if (msgr == null) {
                    clearSubjects();
                    return;
                }
                // Replaces sublist with a mutable copy of the returned array.
                sublist = new ArrayList(Arrays.asList(msgr.getFssubject()));
                populateSpinner1();
            }

            @Override
            public void onFailure(Call<SubInteractMessagingResponse> call, Throwable error) {
                Log.d("Error", String.valueOf(error.getMessage()));
                clearSubjects();
            }
        });
    }

    /** Empties the subject spinner and forgets the picked subject, so no stale one is sent. */
    private void clearSubjects() {
        sublist = new ArrayList<>();
        populateSpinner1();
        subject = null;
        subjecttype = null;
    }

    /**
     * Subject labels come from getEvent_Circular_Remark, while categories use
     * getEvent_Circular_Desc. An empty sublist gives an empty spinner with no selection, so no
     * subject callback refills subjecttype.
     */
    private void populateSpinner1() {
        List<String> lables1 = new ArrayList<>();
        for (int i = 0; i < sublist.size(); i++) {
            lables1.add(sublist.get(i).getEvent_Circular_Remark());
        }

        ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables1);
        spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_fsubject.setAdapter(spinnerAdapter1);
    }

    /**
     * Fetches categories once, from onCreate; a null body or a failure leaves the category spinner
     * untouched, so no subject fetch follows.
     */
    private void getspinnersubjects() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetSubforInterFeedback api = retrofit.create(GetSubforInterFeedback.class);
        api.getJSON().enqueue(new retrofit2.Callback<SubInteractMessagingResponse>() {

            @Override
            public void onResponse(Call<SubInteractMessagingResponse> call, Response<SubInteractMessagingResponse> response) {
                SubInteractMessagingResponse msgr = response.body();
                if (msgr == null) {
                    return;
                }
                sublist = new ArrayList(Arrays.asList(msgr.getFsubject()));
                populateSpinner();
            }

            @Override
            public void onFailure(Call<SubInteractMessagingResponse> call, Throwable error) {
                Log.d("Error", String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * Category labels come from getEvent_Circular_Desc in server order; spinner index i matches
     * sublist index i only until the next subject fetch overwrites sublist.
     */
    private void populateSpinner() {
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < sublist.size(); i++) {
            lables.add(sublist.get(i).getEvent_Circular_Desc());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_fcategory.setAdapter(spinnerAdapter);
    }
}
