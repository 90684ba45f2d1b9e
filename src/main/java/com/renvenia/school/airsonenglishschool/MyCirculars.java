/*
 * Shows the user's saved circulars in a list and lets them open a circular's attachment or remove
 * it from the saved set. onCreate reads the parent, student-detail and student session maps into
 * fields, then getmycirculars fetches the list with Retrofit and binds it to mycircularadapter.
 * Each row's buttons look up their item by position and either launch a view intent or pass the
 * row's My_Cir_Id to updatestatus. User_Type and stype decide which analytics client id is set and
 * whether a screen-view hit is sent in onResume.
 */
package com.renvenia.school.airsonenglishschool;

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

import com.renvenia.school.airsonenglishschool.api.GetMyCircularApi;
import com.renvenia.school.airsonenglishschool.api.UpdateCircularStatusApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.MyCircularResponse;
import com.renvenia.school.airsonenglishschool.pojo.UserFavCircularPojo;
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

public class MyCirculars extends AppCompatActivity {
    private static final String TAG = "MyCirculars";
    /**
     * Replaced by a new adapter each time a fetch succeeds, so it always wraps the list from the
     * latest response.
     */
    private mycircularadapter adapter;
    ConnectionDetector cd;
    ListView lst_mycircular;
    String User_Id="";
    String User_Type="";
    String Std_Id="";
    private ArrayList<UserFavCircularPojo> mycircularlist;
    private Tracker mTracker;
    private String name="MyCirculars Screen";
    /**
     * Holds the id of the row whose remove button was pressed last, which is then passed to
     * updatestatus.
     */
    String mycircular_id;
    String sid;
    String stype;
    /**
     * Read once in onCreate, so the download button tests this snapshot and does not see
     * connectivity changes made while the screen is open.
     */
    Boolean isInternetPresent = false;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    File destinationFile;
    private int STORAGE_PERMISSION_CODE = 23;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circulars);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.my_circulars);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Type = user.get("pusertype");
        User_Id = user.get("puserid");

        session1=new StudentDetails(getApplicationContext());
        // Std_Id is used only in the parent's analytics client ids, not in any request.
        String Std_Userid=session1.getStudentDetails1().get("sduserid");
        Std_Id=Std_Userid;

        session2=new StudentSession(getApplicationContext());
        HashMap<String, String> user1=session2.getStudentDetails();
        stype=user1.get("susertype");
        sid=user1.get("suserid");


        lst_mycircular=findViewById(R.id.lst_mycircular);
        // The list is requested with the parent user id User_Id whatever the user type. The call
        // is asynchronous and its callback runs on the main thread after onCreate returns, so cd
        // and isInternetPresent below are set before any row can be clicked.
        getmycirculars(User_Id);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
    }
    @Override
    protected void onResume() {

        super.onResume();
        // This block and the student block are independent, so a hit is sent for each session that
        // holds its type, and none when neither matches.
        if (!User_Type.equals("") && User_Type.equals("Parent")) {

            mTracker.setScreenName(name);
            // The client id joins the ids and screen name with spaces, e.g. parent 12 and student
            // 34 give "12 34 MyCirculars Screen".
            mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if (!stype.equals("") && stype.equals("Student")) {

            mTracker.setScreenName(name);
            mTracker.setClientId(sid+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    /**
     * Builds a Retrofit client per call against the school server's "phpfiles/ver2/" path with
     * Gson parsing, and shows a blocking dialog until one of the callbacks dismisses it.
     */
    private void getmycirculars(String userid) {
        // The final false makes the dialog non-cancelable, so the user cannot leave the wait with
        // back; both callbacks must dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading..","Please wait...",false,false);
        String url=ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit=new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        GetMyCircularApi getMyCircularApi = retrofit.create(GetMyCircularApi.class);
        Call<MyCircularResponse> mycircularresponse = getMyCircularApi.authenticate(userid);
        mycircularresponse.enqueue(new Callback<MyCircularResponse>() {
            @Override
            public void onResponse(Call<MyCircularResponse> call, Response<MyCircularResponse> response) {

                loading.dismiss();
                MyCircularResponse x=response.body();
                // Copies the returned inbox array into a mutable ArrayList; the adapter receives
                // this same list object, so the field and the adapter share it.
                mycircularlist = new ArrayList<UserFavCircularPojo>(Arrays.asList(x.getMycircularinbox()));
                adapter=new mycircularadapter(mycircularlist);
                lst_mycircular.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<MyCircularResponse> call, Throwable t) {

                loading.dismiss();
                call.cancel();
                Toast.makeText(MyCirculars.this,"Something went wrong!",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Binds each UserFavCircularPojo to a mycircular_item row and wires that row's download and
     * remove buttons to the item at its position.
     */
    private class mycircularadapter extends BaseAdapter{

        /**
         * Shadows the activity field of the same name; it refers to whatever list was passed to
         * the constructor.
         */
        private ArrayList<UserFavCircularPojo> mycircularlist;
        private LayoutInflater inflater;
        public mycircularadapter(ArrayList<UserFavCircularPojo> circularlists){
            mycircularlist = circularlists;
        }
        @Override
        public int getCount() {
            return mycircularlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mycircularlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change if the list order changes.
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {

            if(inflater==null){
                inflater=(MyCirculars.this).getLayoutInflater();
            }

            // Recycled row views are reused as given and only a missing view is inflated, so every
            // field and listener below must be set again on each bind.
            if(v==null){
                v=inflater.inflate(R.layout.mycircular_item,null);
            }
            TextView tv_mycircularid=v.findViewById(R.id.tv_mycircular_id);
            TextView tv_mycircularsub=v.findViewById(R.id.tv_mycircular_sub);
            // The subject view is hidden on every bind, though its text is still filled in below.
            tv_mycircularsub.setVisibility(View.GONE);
            TextView tv_mycircularcategory=v.findViewById(R.id.tv_mycircularcategory);
            TextView tv_mycircularlevel=v.findViewById(R.id.tv_mycircularlevel);
            TextView tv_mycircularno=v.findViewById(R.id.tv_mycircularno);
            TextView tv_mycirculardatefrom=v.findViewById(R.id.tv_mycirculardatefrom);
            TextView tv_mycirculardateto=v.findViewById(R.id.tv_mycirculardateto);
            TextView tv_mycirculardescription=v.findViewById(R.id.tv_mycirculardescription);
            TextView tv_mycirculartchid=v.findViewById(R.id.tv_mycirculartchid);
            TextView tv_mycircularinchargename=v.findViewById(R.id.tv_mycircularinchargename);
            Button btn_remove=v.findViewById(R.id.btn_remove_fav);
            ImageButton btn_mycirculardownload=v.findViewById(R.id.imgbtn_mycirculardownload);

            final UserFavCircularPojo userfavcirclar=mycircularlist.get(position);
            tv_mycircularid.setText(userfavcirclar.getMy_Cir_Id());
            tv_mycircularsub.setText(userfavcirclar.getCircular_Subject());
            tv_mycircularcategory.setText(userfavcirclar.getEvent_Circular_Name());
            tv_mycircularlevel.setText(userfavcirclar.getIs_For_Board_School());
            tv_mycircularno.setText(userfavcirclar.getEvent_Circular_No());
            tv_mycirculardatefrom.setText(userfavcirclar.getEvent_Circular_From_Date());
            tv_mycirculardateto.setText(userfavcirclar.getEvent_Circular_To_Date());
            tv_mycirculardescription.setText(userfavcirclar.getEvent_Circular_Descpt());
            tv_mycirculartchid.setText(userfavcirclar.getTch_Id());
            tv_mycircularinchargename.setText(userfavcirclar.getTeacherFullName());

            // A new listener is set on each bind, replacing the one from the row this view showed
            // before, so the click always uses this bind's position.
            btn_mycirculardownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isInternetPresent) {
                            String fileUrl = mycircularlist.get(position).getEvent_Circular_Attachment();

                            // A null or empty attachment URL gives a toast instead of an intent.
                            if (fileUrl == null || fileUrl.equals("")) {
                                Toast.makeText(MyCirculars.this, "No Attachment", Toast.LENGTH_LONG).show();
                            } else {

                                // When neither session type matches, the click passes this check
                                // but opens nothing.
                                if (!User_Type.equals("") && User_Type.equals("Parent")) {
                                    // ACTION_VIEW with the parsed URL hands the attachment to
                                    // whatever installed app handles that link.
                                    Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                                    startActivity(i);
                                    // Only changes the tracker's client id for later hits; no hit
                                    // is sent here.
                                    mTracker.setClientId(User_Id+" "+Std_Id+"  Click event : Parent Downloaded the circular ");
                                }

                              if (!stype.equals("") && stype.equals("Student")) {
                                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                                startActivity(i);
                                mTracker.setClientId(sid+"  Click event : Student Downloaded the circular ");
                              }



                            }
                        } else {
                        Toast.makeText(MyCirculars.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row stays in the list after the call; the adapter's list is not changed
                    // by this click.
                    mycircular_id=mycircularlist.get(position).getMy_Cir_Id();
                    updatestatus(mycircular_id);
                }
            });



            return v;
        }
    }


    /**
     * Sends the saved-circular id to the status endpoint and reads the reply as an AttendancePojo
     * whose success field decides the toast.
     */
    private void updatestatus(String id) {
        final ProgressDialog loading = ProgressDialog.show(this,"Loading..","Please wait...",false,false);
        String url=ApiUtils.schoolServer() + "phpfiles/ver2/";
        Retrofit retrofit=new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        UpdateCircularStatusApi updateCircularStatusApi =retrofit.create(UpdateCircularStatusApi.class);
        Call<AttendancePojo> updatecircularstatus=updateCircularStatusApi.authenticate(id);
        updatecircularstatus.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo x= response.body();
                String success=x.success;
                // Trimming lets a reply such as "1" with trailing whitespace still count as
                // success.
                if ((success.trim()).equals("1")){
                    Toast.makeText(MyCirculars.this,"Success",Toast.LENGTH_LONG).show();
                    ((GoogleAnalyticsApplication) MyCirculars.this.getApplication()).getDefaultTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("This User Id "+User_Id)
                            .setAction("Removed from My Circulars")
                            .setLabel("My Circulars")
                            .build());
                    // Changes the client id for later hits, after the event above is sent.
                    mTracker.setClientId(User_Id+" "+Std_Id+" "+name+"  Click event : Removed from Mycircular ");
                }
                // Only "0" shows an error; any other success value leaves the screen without a
                // toast.
                if ((success.trim()).equals("0")){
                    Toast.makeText(MyCirculars.this,"Error",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(MyCirculars.this,"Something went wrong!",Toast.LENGTH_LONG).show();
            }
        });
    }

}
