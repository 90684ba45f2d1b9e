/*
 * Builds the screen where a parent writes a message to the class teacher or a subject teacher
 * about a chosen subject and posts it to the school server. On creation it reads ids from three
 * session stores, then starts two asynchronous Retrofit requests: one fills the subject spinner,
 * the other fills the class teacher's name. The recipient spinner switches which teacher fields
 * are visible, and picking from the autocomplete list stores the chosen teacher's id in a hidden
 * field. The send button reads all fields and posts them; a success value of "1" clears the form,
 * logs an Analytics event and moves on to PReceivedMsg.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.TeacherAdapter;
import com.renvenia.school.airsonenglishschool.api.ClsTchNameApi;
import com.renvenia.school.airsonenglishschool.api.GetSubforInterMessage;
import com.renvenia.school.airsonenglishschool.api.SendMsgApi;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InteractMessaging extends AppCompatActivity {
    /**
     * Bundle key under which Pagename2 is handed to PReceivedMsg after a successful send.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    public  static final String Pagename2 = InteractMessaging.class.getSimpleName();
   /**
    * Loaded from R.array.messageto on each recipient selection; entries 1 and 2 are compared
    * against the chosen label, both for field visibility and for picking the send route.
    */
   String[] interactMessaging;
    //Variable for Google Analytics Tracker
    private Tracker mTracker;
    private static final String TAG = InteractMessaging.class.getSimpleName();
     ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bundle bundle;
    /**
     * Subject entries from the server, replaced on each successful response and read by
     * populateSpinner to build the spinner labels.
     */
    private ArrayList<EventCircularTypePojo> sublist;
    Spinner spn_messageto, spn_msgsub;
     EditText edt_clstchname;
     EditText edt_subtchnameid;
     EditText edt_message;
     Button btn_interactsendmsg;
    AutoCompleteTextView autotv_subtchname;
     String Std_Id = "";
     String usertype = "";
    String User_Id = "";
     String Tch_Id = "";
     String sid = "";;
    String Event_sub = "Interact_Messaging";
    String teachertype;
    /**
     * Screen name reported to Analytics each time the activity resumes.
     */
    private String name = "Write a Message Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_messaging);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));


        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        setTitle(R.string.messaging);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        // User_Id is sent as the sender of every message and is also part of every Analytics
        // client id set here.
        usertype = user.get("pusertype");
        User_Id = user.get("puserid");
        //Called for cal Student_details
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> jasperStudent1 = session2.getStudentDetails1();
        Std_Id = jasperStudent1.get("sduserid");
        // Tch_Id is the class teacher id kept with the student details; both send routes pass it
        // as tch_id.
        Tch_Id = jasperStudent1.get("sdtch_id");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> jasperSession = session1.getStudentDetails();
        sid = jasperSession.get("suserid");


       spn_messageto=(Spinner)findViewById(R.id.spn_messageto);
        edt_clstchname = (EditText) findViewById(R.id.edt_clstchname);
        // The class teacher field stays hidden until the recipient matches entry 1 or 2 of the
        // messageto array.
        edt_clstchname.setVisibility(View.GONE);
        spn_msgsub=(Spinner)findViewById(R.id.spn_msgsub);

        edt_message = (EditText) findViewById(R.id.edt_message);
        edt_subtchnameid = (EditText) findViewById(R.id.edt_subtchnameid);
        btn_interactsendmsg = (Button) findViewById(R.id.btn_interactsendmsg);
        autotv_subtchname = (AutoCompleteTextView) findViewById(R.id.autotv_subtchname);
        autotv_subtchname.setVisibility(View.GONE);
        // Final so the click listener below can read the picked item; each item supplies first
        // name, last name and teacher id.
        final TeacherAdapter adapter = new TeacherAdapter(this, android.R.layout.simple_dropdown_item_1line);
        autotv_subtchname.setAdapter(adapter);

        // Both calls return at once and their callbacks fill the subject spinner and class teacher
        // field later, so the subject spinner can still be empty when the user taps send, which
        // onClick checks.
        getspinnersubjects();
        getclassteachername(Std_Id);
        spn_messageto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Entry 1 shows only the class teacher's name; entry 2 also shows the autocomplete
                // box for choosing a subject teacher. Any other item, such as entry 0, leaves
                // visibility as it was.
                teachertype =adapterView.getItemAtPosition(i).toString();
                interactMessaging = getResources().getStringArray(R.array.messageto);
                if(teachertype.equals(interactMessaging[1])){
                    edt_clstchname.setVisibility(View.VISIBLE);
                               edt_subtchnameid.setVisibility(View.GONE);
                               autotv_subtchname.setVisibility(View.GONE);
                }
                if(teachertype.equals(interactMessaging[2]))
                {
                    edt_clstchname.setVisibility(View.VISIBLE);
                    edt_subtchnameid.setVisibility(View.GONE);
                    autotv_subtchname.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        autotv_subtchname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows "First Last" in the box and writes the teacher id into the hidden
                // edt_subtchnameid, which the send path reads as subteacherid; typing a name
                // without picking a list item leaves that id field unchanged.
                String tchname = adapter.getItem(i).getName() + " " + adapter.getItem(i).getLname();
                String tchid   = adapter.getItem(i).getTch_Id();
                autotv_subtchname.setText(tchname);
                edt_subtchnameid.setText(tchid);

            }
        });
        btn_interactsendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String messageto=spn_messageto.getSelectedItem().toString();
                String classteachername =edt_clstchname.getText().toString();
                // Guards against an empty subject spinner, for example when the subject request
                // failed or has not returned yet.
                if (spn_msgsub.getSelectedItem() == null) {
                    Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();
                    return;
                }
                String msgsub=spn_msgsub.getSelectedItem().toString();
                String message=edt_message.getText().toString() ;

                // A label ending with entry 1 goes to the class teacher with subteacherid "0";
                // every other label takes the subject teacher route with whatever id the hidden
                // field holds, an empty string if none was picked. Example: choosing entry 2 and
                // picking a teacher whose id is "12" sends subteacherid "12".
                if (messageto.endsWith(interactMessaging[1])) {
                    sendMessage(messageto,message,User_Id,Std_Id,Tch_Id,"0",msgsub);
                    // The tracker's client id is replaced with the user id, student id and a
                    // description of the click, so later hits from this tracker carry it.
                    mTracker.setClientId(User_Id+" "+Std_Id + "  Click event :"+" Sent message from Interact Messaging to Class teacher");

                }
                else{
                    String subteacherid=edt_subtchnameid.getText().toString();
                    sendMessage(messageto,message,User_Id,Std_Id,Tch_Id,subteacherid,msgsub);
                    mTracker.setClientId(User_Id+" "+Std_Id + "  Click event :"+" Sent message from Interact Messaging to Subject teacher");

                }


            }

            // Posts the seven fields, in this order, to SendMsgApi.authenticate on the server's
            // "phpfiles/ver2/" path, with Gson turning the reply into an AttendancePojo whose
            // success string decides the outcome.
            private void sendMessage(String messageto, String message, String user_id, String std_id, String tch_id, String subteacherid,String msgsub) {
                // With the last argument false the dialog cannot be cancelled by the user, so both
                // onResponse and onFailure must dismiss it.
                final ProgressDialog loading = ProgressDialog.show(InteractMessaging.this, "", " ", false, false);

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                SendMsgApi api = retrofit.create(SendMsgApi.class);
                Call<AttendancePojo> attendanceCall = api.authenticate(messageto,message,user_id,std_id,tch_id,subteacherid,msgsub);

                attendanceCall.enqueue(new Callback<AttendancePojo>() {
                    @Override
                    public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                        loading.dismiss();
                        // A null body, such as one from an error status or an unparsable reply,
                        // shows "Error" and keeps the typed message in place.
                        AttendancePojo att = response.body();
                        if (att == null) {
                            Toast.makeText(InteractMessaging.this, "Error", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String success =att.success;

                        // Success is trimmed before comparing, so "1 " counts as success; values
                        // other than "1" and "0" give no feedback at all.
                        if (success.trim().equals("1")) {
                            Toast.makeText(InteractMessaging.this, "Message sent successfully", Toast.LENGTH_LONG).show();
                            // Resets both spinners to their first entries and empties every text
                            // field.
                            spn_messageto.setSelection(0);
                            edt_clstchname.setText("");
                            edt_clstchname.setText("");
                            spn_msgsub.setSelection(0);
                            edt_message.setText("");
                            edt_subtchnameid.setText("");
                            autotv_subtchname.setText("");

                            // Get tracker.
                            Tracker t = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                            // Build and send an Event.
                            t.send(new HitBuilders.EventBuilder()
                                    .setCategory(User_Id)
                                    .setAction("Sent Message")
                                    .setLabel("Messaging")
                                    .build());


                            // Passes this activity's simple name under KEY_TODAYHOME, and finish
                            // removes this screen so Back does not return to the sent form.
                            Intent intent1 = new Intent(getApplicationContext(), PReceivedMsg.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME, Pagename2);
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                          finish();
                        }
                        if (success.trim().equals("0")) {
                            Toast.makeText(InteractMessaging.this, "Error", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendancePojo> call, Throwable t) {
                        loading.dismiss();
                        Toast.makeText(InteractMessaging.this, "Error", Toast.LENGTH_LONG).show();
                    }

                });
                //send Msg code end here
            }

        });

    }

    //Google Analytics Screen Name code
    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the foreground, so each return sends another screen
        // view with a client id made of the user id, student id and screen name.
        mTracker.setScreenName(name);
        mTracker.setClientId(User_Id + " " + Std_Id +" "+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
    //Get Class teacher name

    private void getclassteachername(String Student_Id){
        // Posts the student id; a success of "1" joins Tch_FName and Tch_LName with a space into
        // the class teacher field, while "0", a null body or a failed call each show "No Data".
        ClsTchNameApi clstch = getInterfaceService();
        Call<AttendancePojo> call = clstch.authenticate(Student_Id);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendancepojo = response.body();
                if (attendancepojo == null) {
                    Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = attendancepojo.success;
                String Tchname = attendancepojo.Tch_FName;
                String tchlastname=attendancepojo.Tch_LName;

                if (success.trim().equals("1")) {

                    edt_clstchname.setText(Tchname+" "+tchlastname);

                }
                if (success.trim().equals("0")) {

                    Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();
            }
        });
    }

    //Interface  class Teacher name interface
    private ClsTchNameApi getInterfaceService() {
        // A new Retrofit instance is built on each call, using the same base URL and Gson
        // converter as the send and subject requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ClsTchNameApi service = retrofit.create(ClsTchNameApi.class);
        return service;
    }

    // get spinner values method
    private void getspinnersubjects() {
        //Creating a retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating object for our interface
        GetSubforInterMessage api = retrofit.create(GetSubforInterMessage.class);

        //calling the api for the subject spinner values
        Call<SubInteractMessagingResponse> call = api.getJSON();

        //finally performing the call
        call.enqueue(new Callback<SubInteractMessagingResponse>() {
            @Override
            public void onResponse(Call<SubInteractMessagingResponse> call, Response<SubInteractMessagingResponse> response) {
                SubInteractMessagingResponse jsonResponse = response.body();
                // A missing body and a missing subject array are both treated as no data, and the
                // spinner keeps whatever adapter it had, none on first load.
                if (jsonResponse == null || jsonResponse.getMsubject() == null) {
                    Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();
                    return;
                }
                // Wraps the returned subject array in a new list that populateSpinner reads.
                sublist = new ArrayList<>(Arrays.asList(jsonResponse.getMsubject()));

                populateSpinner();
            }

            @Override
            public void onFailure(Call<SubInteractMessagingResponse> call, Throwable t) {
                Toast.makeText(InteractMessaging.this, "No Data", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void populateSpinner() {
        List<String> lables = new ArrayList<String>();
        // One label per subject, in server order; the selected label text is what onClick sends as
        // msgsub.
        for (int i = 0; i < sublist.size(); i++) {
            lables.add(sublist.get(i).getEvent_Circular_Desc());
        }


        // Setting a new adapter replaces any earlier list, and the spinner's selection moves back
        // to the first subject.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables );
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_msgsub.setAdapter(spinnerAdapter);
    }



}
