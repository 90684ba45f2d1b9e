/*
 * Shows a student's remarks for the current day in a list, reached from a notification, the study
 * home screen or a shortcut menu. onCreate reads the parent and student sessions plus the launch
 * extras, and picks which user type and ids gettodayremark sends. gettodayremark fetches the
 * remarks asynchronously and hands a non-empty result to Todayremarkadapter. The adapter fills
 * each row and wires its attachment and reply buttons. Screen-view analytics are sent in onResume,
 * and a button opens InteractViewRemark for the full remark history.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetTodayRemarkApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;
import com.renvenia.school.airsonenglishschool.pojo.Teacher_StudentPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InteractTodayRemark extends AppCompatActivity {
    private static final String TAG = "InteractTodayRemark";
    /**
     * Base URL for this activity's requests. Retrofit requires a base URL ending in a slash so
     * that the relative endpoint paths of GetTodayRemarkApi resolve beneath phpfiles/ver2/.
     */
    private static final String SERVER_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

    ListView lst_today_viewremark;
    TextView tv_todayremarktitle, tv_todayremarkdate, tv_todayremark, tv_TchstdId, tv_viewtchname, tv_myremarks, tv_todayreply, tv_todayseekrespond;
    Button btn_todayinteractreply, tv_myremarks_btn;


    String FilePath;
    ConnectionDetector cd;
    File destinationFile;
    Boolean isInternetPresent = false;

    String type = "", User_Id = "";

    Dialog dialog;

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;


    /**
     * Student session type and id. A Student request sends Sid as both the user id and the student
     * id.
     */
    String stype, Sid;
    private ArrayList<Teacher_StudentPojo> todayremarklist;
    private Todayremarkadapter adapter;
    String Pagename = null;
    String Pagename1 = null;
    String Pagename2 = null;
    /**
     * Id of the remark whose reply button was pressed last. It is set in the click handler just
     * before it is passed to RemarkReply.
     */
    String Tch_Std_Id;

    String Intent_ClsId = null;
    String Intent_DivId = null;
    String Intent_StdId = null;
    String StdId= "";

    String Cls_Div_Id = "", Cls_Div_Id1 = "";
    private Tracker mTracker;
    /**
     * Screen name used for the analytics hits; it is also embedded in every client id string this
     * screen sets.
     */
    private String name = "Today Remark Screen";
    String stdid="";
    private int STORAGE_PERMISSION_CODE = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_today_remark);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_remark);


        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        lst_today_viewremark = (ListView) findViewById(R.id.lst_today_viewremark);


        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());

        // Parent session values: type selects the Parent branches below, and User_Id is sent with the
        // parent's requests and included in the analytics client id.
        HashMap<String, String> user1 = session.getParentDetails();
        type = user1.get("pusertype");
        User_Id = user1.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user12 = session2.getStudentDetails1();
        // Child selected in StudentDetails. For a Parent launched from StudyHome or ShortcutMenu,
        // this is the student whose remarks are fetched, and it also goes into the analytics
        // client ids.
        stdid = user12.get("sduserid");
        Cls_Div_Id = user12.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user = session1.getStudentDetails();
        stype = user.get("susertype");
        Sid = user.get("suserid");
        Cls_Div_Id1 = user.get("sdiv");

        // Pagename1 and Pagename2 read the same extra, key_todayhome, so one value drives both
        // blocks below. "StudyHome" runs the first block and "ShortcutMenu" the second, so they
        // never both match. A missing extra defaults to an empty string, which skips its blocks.
        Bundle extras = getIntent().getExtras();
        Pagename2 = extras.getString("key_todayhome", "");
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification", "");
        Intent_ClsId = extras.getString("key_clsid", "");
        Intent_DivId = extras.getString("key_divid", "");
        Intent_StdId = extras.getString("key_stdid", "");

        tv_myremarks = (TextView) findViewById(R.id.tv_myremarks);
        tv_myremarks_btn = (Button) findViewById(R.id.btn_previousremarks);
        tv_myremarks_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InteractTodayRemark.this, InteractViewRemark.class);
                startActivity(i);
                // setClientId sends nothing itself, so an event hit is sent right after it to carry
                // the click description.
                mTracker.setClientId(User_Id + " " + stdid + " " + name + "  Click event : " + "Clicked to view all remarks");
                mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction("Clicked to view all remarks").build());

            }
        });


        // A notification launch sends the parent's type and user id, but takes the student id from
        // the key_stdid extra instead of the session. This call runs without checking that type is
        // Parent.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                gettodayremark(type, User_Id, Intent_StdId);
            }
        }

        // The Parent and Student checks are independent. If both sessions hold a type, two
        // requests are sent, and the list shows whichever response is handled last.
        if (!Pagename1.equals("")) {
            if (Pagename1.equals("StudyHome")) {
                if (!type.equals("")) {
                    if (type.equals("Parent")) {
                        gettodayremark(type, User_Id, stdid);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        gettodayremark(stype, Sid, Sid);
                    }
                }
            }
        }

        if (!Pagename2.equals("")) {
            if (Pagename2.equals("ShortcutMenu")) {
                if (!type.equals("")) {
                    if (type.equals("Parent")) {
                        gettodayremark(type, User_Id, stdid);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        gettodayremark(stype, Sid, Sid);
                    }
                }
            }
        }



    }

    private void gettodayremark(String type, String user_id, String stdid) {
        // The dialog is not cancelable, so the user waits until onResponse or onFailure dismisses
        // it; each callback dismisses it first.
        final ProgressDialog loading = ProgressDialog.show(this, " ", " ", false, false);

        // A new Retrofit instance is built on every call, and the Gson converter maps the JSON
        // reply onto AcademicTTResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL) // here we set server url
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetTodayRemarkApi api = retrofit.create(GetTodayRemarkApi.class);

        Call<AcademicTTResponse> call = api.authenticate(type, user_id, stdid);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callback on the main thread, so the views can be touched directly inside it.
        call.enqueue(new Callback<AcademicTTResponse>() {
            @Override
            public void onResponse(Call<AcademicTTResponse> call, Response<AcademicTTResponse> response) {
                loading.dismiss();
                AcademicTTResponse jsonResponse = response.body();
                // an error response has no body; treat it like an empty list
                if (jsonResponse != null && jsonResponse.getRemarks() != null) {
                    todayremarklist = new ArrayList<>(Arrays.asList(jsonResponse.getRemarks()));
                } else {
                    todayremarklist = new ArrayList<>();
                }
                // With at least one remark, the empty-state text is hidden and a new adapter
                // replaces any earlier one; a reply with three remarks gives a three-row list.
                // With none, the history button is shown and tv_myremarks gets the no-remarks
                // message.
                if ((todayremarklist != null) && (todayremarklist.size() > 0)) {
                    tv_myremarks.setVisibility(View.GONE);
                    tv_myremarks_btn.setVisibility(View.VISIBLE);

                    adapter = new InteractTodayRemark.Todayremarkadapter(todayremarklist);
                    lst_today_viewremark.setAdapter(adapter);
                } else {
                    tv_myremarks_btn.setVisibility(View.VISIBLE);
                    tv_myremarks.setText("Hey, your child has no remarks so far! If he/she gets any Remarks, you'll get an Alert. So relax!");

                }
            }

            @Override
            public void onFailure(Call<AcademicTTResponse> call, Throwable t) {
                loading.dismiss();
                // Network and conversion failures end here. The user sees only a toast, and the
                // list keeps whatever it showed before.
                call.cancel();
                Toast.makeText(InteractTodayRemark.this, "No Remark", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Each session type that is present sends its own screen view. A Parent's client id joins
        // the parent id, child id and screen name; a Student's joins the student id and screen
        // name. If both types are set, two screen views are sent.
        if(!type.equals("")) {
            if (type.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + stdid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
            if (!stype.equals("")) {
                if (stype.equals("Student")){
                        mTracker.setScreenName(name);
                        mTracker.setClientId(Sid + " " + name);
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    }


             }
    }


    /**
     * Binds the remark list to rows of interactremark_item. getItemId returns the position itself,
     * since no numeric id from the remark is used here.
     */
    private class Todayremarkadapter extends BaseAdapter {


        private LayoutInflater inflater;
        private ArrayList<Teacher_StudentPojo> todayremarklist;

        public Todayremarkadapter(ArrayList<Teacher_StudentPojo> todayremarklist) {
            this.todayremarklist = todayremarklist;
        }

        @Override
        public int getCount() {
            return todayremarklist.size();
        }

        @Override
        public Object getItem(int location) {
            return todayremarklist.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // getting the remark object for the respective position
            final Teacher_StudentPojo todayremarks = todayremarklist.get(position);

            // inflate layout
            if (view == null) {
                // A row is inflated only when no recycled view is passed in. Because rows are
                // reused, the visibilities below are set on every bind, so state left by the row's
                // previous remark does not carry over.
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.interactremark_item, null);

            }

            // getting the remark components
            TextView tv_viewtchname = (TextView) view.findViewById(R.id.tv_viewtchname);
            TextView tv_TchstdId = (TextView) view.findViewById(R.id.tv_remarkteacher_id);
            tv_TchstdId.setVisibility(View.GONE);
            TextView tv_todayremarktitle = (TextView) view.findViewById(R.id.tv_remarktitle);
            TextView tv_todayremarkdate = (TextView) view.findViewById(R.id.tv_remarkdate);
            TextView tv_todayseekrespond = (TextView) view.findViewById(R.id.tv_seekrespond);
            tv_todayseekrespond.setVisibility(View.GONE);
            TextView tv_todayremark = (TextView) view.findViewById(R.id.tv_remark);
            TextView tv_todayreply = (TextView) view.findViewById(R.id.tv_resond);
            Button btn_todayinteractreply = (Button) view.findViewById(R.id.btn_interactreply);
            // The reply button starts hidden on every bind and is shown only by the seek-respond
            // check below.
            btn_todayinteractreply.setVisibility(View.GONE);
            final ImageButton download = (ImageButton) view.findViewById(R.id.imgbtn_remarkdownload);
            final TextView tv_todaytchattachment = (TextView) view.findViewById(R.id.tv_remarkattachment);

            // display the values into the respective components.
            tv_viewtchname.setText(todayremarks.getTeacherName());
            tv_todayremarktitle.setText(todayremarks.getTitle());
            tv_todayremarkdate.setText(todayremarks.getTch_Std_DateTime());
            tv_todayseekrespond.setText(todayremarks.getIs_seek_Respond());
            tv_todayremark.setText(todayremarks.getParent_Message());
            tv_TchstdId.setText(todayremarks.getTch_Std_Id());
            tv_todayreply.setText(todayremarks.getRespond());
            tv_todaytchattachment.setText(todayremarks.getAttachment());

            // This check only hides the button. The seek-respond check that follows runs
            // afterwards and decides the button's final visibility.
            if ((!stype.equals("")) && (stype.equals("Student"))) {
                btn_todayinteractreply.setVisibility(View.GONE);
            }
            // Only an exact, case-sensitive "Y" shows the reply button and reply text. Any other
            // value hides the reply text.
            if (todayremarklist.get(position).getIs_seek_Respond().equals("Y")) {
                btn_todayinteractreply.setVisibility(View.VISIBLE);
                tv_todayreply.setVisibility(View.VISIBLE);
            } else {
                tv_todayreply.setVisibility(View.GONE);
            }

            download.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String attachmentpath = ((Teacher_StudentPojo) todayremarklist.get(position)).getAttachment();
                    // A null or empty attachment shows a toast. Any other string is parsed as a
                    // URI and handed to whichever app can view it.
                    if(attachmentpath!=null){
                        if(attachmentpath.equals("")){
                            Toast.makeText(InteractTodayRemark.this, "No Attachment", Toast.LENGTH_LONG).show();
                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachmentpath));
                            startActivity(intent);
                        }

                    }else{
                        Toast.makeText(InteractTodayRemark.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }
                }
            });

            btn_todayinteractreply.setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                              // The id is read from the list at click time, using
                                                              // the position captured when the row was bound, then
                                                              // passed to RemarkReply under the key
                                                              // remarktch_std_id.
                                                              Tch_Std_Id=((Teacher_StudentPojo) todayremarklist.get(position)).getTch_Std_Id();
                                                              Intent i = new Intent(InteractTodayRemark.this, RemarkReply.class);
                                                              i.putExtra("remarktch_std_id",Tch_Std_Id);
                                                              startActivity(i);
                                                          }
                                                      }
            );


            return view;
        }
    }

}
