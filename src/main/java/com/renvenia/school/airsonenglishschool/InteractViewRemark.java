/*
 * Lists every remark for the signed-in parent's child or for the signed-in student, with an
 * attachment viewer and a reply button on each row. onCreate reads the parent and student sessions
 * and calls getinteractremark once for each user type that is set. A non-empty response fills
 * remarkadapter, which binds each row. insertreplyforremark posts a reply message for a remark id
 * and reports the server's success flag in a toast, while a row's reply button opens RemarkReply
 * instead. onResume sends a screen view each time the activity comes to the front.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetInteractRemarkApi;
import com.renvenia.school.airsonenglishschool.api.SendRemarkReplyApi;
import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;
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

public class InteractViewRemark extends AppCompatActivity {


    private static final String TAG = "InteractViewRemark";


    ListView lst_interact_viewremark;
    TextView tv_viewtchname, tv_myremarks_view, tv_remarkteacher_id;

    String FilePath;


    File destinationFile;


    /**
     * Parent type and id, plus the selected child's id. A Parent request sends User_Id with
     * Std_Id, and onResume builds its analytics client id from these same two values.
     */
    String type = "", User_Id = "", Std_Id = "";


    ParentSession session;
    StudentSession session1;
    StudentDetails session2;


    /**
     * Student type and id. A Student request sends Sid as both the user id and the student id.
     */
    String stype, Sid;
    private ArrayList<Teacher_StudentPojo> remarklist;
    private remarkadapter adapter;

    /**
     * Remark id of the reply button pressed last, set just before RemarkReply is started.
     */
    String Tch_Std_Id;
    private Tracker mTracker;
    private int STORAGE_PERMISSION_CODE = 23;
    String stdid="";
    private String name = "Interact Remark Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_view_remark);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_remark);

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();


        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user1 = session.getParentDetails();
        type = user1.get("pusertype");
        User_Id = user1.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user12 = session2.getStudentDetails1();

        Std_Id = user12.get("sduserid");


        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user = session1.getStudentDetails();
        stype = user.get("susertype");
        Sid = user.get("suserid");


        lst_interact_viewremark = (ListView) findViewById(R.id.lst_interact_viewremark);

        tv_myremarks_view = (TextView) findViewById(R.id.tv_myremarks_view);


        // The two checks are independent. If both sessions hold a type, two requests run, and the
        // list shows whichever response is handled last.
        if (!type.equals("")) {

            if (type.equals("Parent")){
                getinteractremark(type, User_Id,Std_Id);
            }
        }

        if (!stype.equals("")) {
           if (stype.equals("Student")){
                getinteractremark(stype, Sid, Sid);
            }

        }

    }
    @Override
    protected void onResume(){
        super.onResume();
        // Unlike the type checks in onCreate, this runs for every user type. The client id always
        // uses the parent values, so for a Student it carries whatever User_Id and Std_Id the
        // sessions returned.
        mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    private void getinteractremark(String type, String user_id, String std_id) {
        // The dialog is not cancelable. Both callbacks dismiss it before touching the views, and
        // Retrofit on Android delivers them on the main thread.
        final ProgressDialog loading = ProgressDialog.show(this, " ", " ", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/") // here we set server url
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetInteractRemarkApi api = retrofit.create(GetInteractRemarkApi.class);

        // The request carries the user type, the user id and the student id; for a Student the
        // last two are the same value.
        Call<InteractRemarkResponse> call = api.authenticate(type, user_id,std_id);

        call.enqueue(new Callback<InteractRemarkResponse>() {
            @Override
            public void onResponse(Call<InteractRemarkResponse> call, Response<InteractRemarkResponse> response) {
                loading.dismiss();
                InteractRemarkResponse jsonResponse = response.body();
                // an error response has no body; treat it like an empty list
                if (jsonResponse != null && jsonResponse.getRemark() != null) {
                    remarklist = new ArrayList<>(Arrays.asList(jsonResponse.getRemark()));
                } else {
                    remarklist = new ArrayList<>();
                }
                // A non-empty list hides the empty-state text and installs a fresh adapter. An
                // empty or missing list shows "No remarks!" and leaves the list's previous adapter
                // in place.
                if ((remarklist != null) && (remarklist.size() > 0)) {
                    tv_myremarks_view.setVisibility(View.GONE);
                    adapter = new InteractViewRemark.remarkadapter(remarklist);
                    lst_interact_viewremark.setAdapter(adapter);
                } else {
                    tv_myremarks_view.setVisibility(View.VISIBLE);
                    tv_myremarks_view.setText("No remarks!");

                }
            }

            @Override
            public void onFailure(Call<InteractRemarkResponse> call, Throwable t) {
                loading.dismiss();
                // Network and JSON conversion failures end here with a toast, and the list is not
                // cleared.
                call.cancel();
                Toast.makeText(InteractViewRemark.this, "No Remark", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Sends a reply for one remark: parentmessage is the text and teacherstudentid identifies the
     * remark. The trimmed success field decides the toast: "1" shows Success, "0" shows Error, and
     * any other value shows nothing.
     */
    private void insertreplyforremark(String parentmessage,String teacherstudentid) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/") // here we set server url
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendRemarkReplyApi api = retrofit.create(SendRemarkReplyApi.class);

        Call<Teacher_StudentPojo> call = api.authenticate(parentmessage,teacherstudentid);

        call.enqueue(new Callback<Teacher_StudentPojo>() {
            @Override
            public void onResponse(Call<Teacher_StudentPojo> call, Response<Teacher_StudentPojo> response) {
                loading.dismiss();
                Teacher_StudentPojo jsonResponse = response.body();
                String s = jsonResponse.success;

                if(s.trim().equals("1")){
                    Toast.makeText(InteractViewRemark.this, "Success", Toast.LENGTH_LONG).show();
                }
                if(s.trim().equals("0")){
                    Toast.makeText(InteractViewRemark.this,"Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Teacher_StudentPojo> call, Throwable t) {
                loading.dismiss();
                // Failures are only logged. The user gets no message beyond the dialog closing.
                Log.d("Error",t.getMessage());

            }
        });
    }
    /**
     * Binds remarks to interactremark_item rows, the same row layout the today screen uses, and
     * uses the position as the item id.
     */
    private class remarkadapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<Teacher_StudentPojo> remarklist;


        public remarkadapter(ArrayList<Teacher_StudentPojo> remarklist) {
            this.remarklist = remarklist;
        }

        @Override
        public int getCount() {
            return remarklist.size();
        }

        @Override
        public Object getItem(int location) {
            return remarklist.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // getting the remark object for the respective position
            final Teacher_StudentPojo remark = remarklist.get(position);

            // inflate layout
            if (view == null) {
                // Rows are recycled, so the id, the seek-respond text and the reply button are
                // hidden on every bind before the remark's own values decide what shows.
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.interactremark_item, null);

            }

            // getting the remark components
            TextView tv_viewtchname = (TextView) view.findViewById(R.id.tv_viewtchname);
            final TextView tv_TchstdId = (TextView) view.findViewById(R.id.tv_remarkteacher_id);
            tv_TchstdId.setVisibility(View.GONE);
            TextView tv_remarktitle = (TextView) view.findViewById(R.id.tv_remarktitle);
            TextView tv_remarkdate = (TextView) view.findViewById(R.id.tv_remarkdate);
            final TextView tv_remarkseekrespond = (TextView) view.findViewById(R.id.tv_seekrespond);
            tv_remarkseekrespond.setVisibility(View.GONE);
            TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            TextView tv_remarkreply = (TextView) view.findViewById(R.id.tv_resond);
            final Button btn_remarkreply = (Button) view.findViewById(R.id.btn_interactreply);
            btn_remarkreply.setVisibility(View.GONE);
            final ImageButton download1 = (ImageButton) view.findViewById(R.id.imgbtn_remarkdownload);
            TextView tv_remarkattachment = (TextView) view.findViewById(R.id.tv_remarkattachment);

            // display the values into the respective components.
            tv_viewtchname.setText(remark.getTeacherName());
            tv_remarktitle.setText(remark.getTitle());
            tv_remarkdate.setText(remark.getTch_Std_DateTime());
            tv_remarkseekrespond.setText(remark.getIs_seek_Respond());
            tv_remark.setText(remark.getParent_Message());
            tv_TchstdId.setText(remark.getTch_Std_Id());
            tv_remarkreply.setText(remark.getRespond());
            tv_remarkattachment.setText(remark.getAttachment());

           // Only an exact, case-sensitive "Y" shows the reply button and the reply text for this
           // remark.
           if (remarklist.get(position).getIs_seek_Respond().equals("Y")){
                btn_remarkreply.setVisibility(View.VISIBLE);
               tv_remarkreply.setVisibility(View.VISIBLE);
            }


            download1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String attachment = ((Teacher_StudentPojo) remarklist.get(position)).getAttachment();
                    // The try catches anything thrown while parsing the URI or starting the
                    // viewer, such as no installed app being able to open it. It reports this the
                    // same way as a missing attachment.
                    try {
                        if (attachment != null) {
                            if (attachment.equals("")) {
                                Toast.makeText(InteractViewRemark.this, "No Attachment", Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(InteractViewRemark.this, "No Attachment", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(InteractViewRemark.this, "No Attachment", Toast.LENGTH_LONG).show();
                    }
                }
            });

            btn_remarkreply.setOnClickListener(new View.OnClickListener() {
                                                   public void onClick(View v) {
                                                       // Reads the id at click time from the position
                                                       // captured at bind. It hands the id to RemarkReply
                                                       // under remarktch_std_id, the same key the today
                                                       // screen uses.
                                                       Tch_Std_Id=((Teacher_StudentPojo) remarklist.get(position)).getTch_Std_Id();
                                                       Intent i = new Intent(InteractViewRemark.this, RemarkReply.class);
                                                       i.putExtra("remarktch_std_id",Tch_Std_Id);
                                                       startActivity(i);

                                                       // setClientId sends no hit; the value only travels
                                                       // with the next hit this tracker sends. onResume
                                                       // here overwrites it before sending its own screen
                                                       // view.
                                                       mTracker.setClientId(User_Id + " " + Std_Id + " " + name + "  Click event : " + "Parent sending remark reply");
                                                   }
                                               }
            );

            return view;
        }
    }
}
