/*
 * Lists either good manners or good habits entries fetched from the school server. The
 * "key_funtype" extra picks which: "M" gives manners and any other value gives habits. The screen
 * reacts only when opened with "key_notification" set to "Notification" or "key_todayhome" set to
 * "InteractHomePage". In those cases it sets the title and calls getfundata, which fills the
 * RecyclerView through a MannerHabitAdapter or shows "No Data". With neither key set, the list
 * stays empty. onResume reports a screen view to the analytics tracker for a parent or student
 * session.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.adapter.MannerHabitAdapter;
import com.renvenia.school.airsonenglishschool.api.MannersHabitsApi;
import com.renvenia.school.airsonenglishschool.pojo.MannerHabitResponse;
import com.renvenia.school.airsonenglishschool.pojo.StudentInstruction;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FunGoodManners extends AppCompatActivity {

    String fname,lname;
    String Pagename=null;
    String Pagename1=null;
    String Intent_ClsId=null;
    String Intent_DivId=null;
    String Intent_StdId=null;
    String Fun_type=null;
    private RecyclerView card_goodmanners;
    private MannerHabitAdapter adapter;
    private ArrayList<StudentInstruction> data;
    private static final String TAG = FunGoodManners.class.getSimpleName();

    Intent intent;
    String funtype;
    String stype;
    private Tracker mTracker;
    ParentSession session;
    StudentSession session1;

    //Pageview
    String usertype="";
    String User_Id="";
    String Tch_Id="";
    String Std_Id="";
    String Std_Id1="";
    private String name = "Fun GoodManners Screen";
    StudentDetails session2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_good_manners);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Id = user.get("puserid");
        usertype = user.get("pusertype");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        Std_Id = student.get("suserid");
        stype=student.get("susertype");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> S2 = session2.getStudentDetails1();
        Std_Id1=S2.get("sduserid");

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        //Getting Id from intent
        intent=getIntent();
        // The extras bundle itself must be present. Each getString defaults to "", so a missing
        // key fails the later equals checks instead of being null.
        Bundle extras = getIntent().getExtras();
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification", "");
        Intent_ClsId = extras.getString("key_clsid", "");
        Intent_DivId = extras.getString("key_divid", "");
        Intent_StdId = extras.getString("key_stdid", "");
        Fun_type = extras.getString("key_funtype", "");

        // funtype reads the same key as Fun_type, so both launch paths request the same type.
        funtype=extras.getString("key_funtype", "");

        // The two launch checks are independent: if both keys match, the title is set twice and
        // getfundata runs twice, sending two requests.
        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            if(Fun_type.equals("M"))
            {
                setTitle(R.string.GoodManners);
            }else {
                setTitle(R.string.GoodHabits);
            }
        }
        if (!Pagename1.equals("") && Pagename1.equals("InteractHomePage")){
            if(funtype.equals("M"))
            {
                setTitle(R.string.GoodManners);
            }else {
                setTitle(R.string.GoodHabits);
            }
        }

        // initViews has to run before getfundata, because the response callback sets the adapter
        // on card_goodmanners.
        initViews();


        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            getfundata(Fun_type);
        }

        if (!Pagename1.equals("") && Pagename1.equals("InteractHomePage")){
            getfundata(funtype);
        }
    }

    /**
     * setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size, and
     * the vertical LinearLayoutManager stacks the entries.
     */
    private void initViews() {
        card_goodmanners=(RecyclerView)findViewById(R.id.card_goodmanners);
        card_goodmanners.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        card_goodmanners.setLayoutManager(linearLayoutManager);
    }

    private void getfundata(String fun_type) {

        // The non-cancelable dialog blocks input until the response or the failure callback
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MannersHabitsApi api = retrofit.create(MannersHabitsApi.class);

        // The request carries only the type code; the server's reply decides which entries come
        // back.
        Call<MannerHabitResponse> call = api.authenticate(fun_type);
        call.enqueue(new Callback<MannerHabitResponse>() {
            @Override
            public void onResponse(Call<MannerHabitResponse> call, Response<MannerHabitResponse> response) {

                loading.dismiss();
                MannerHabitResponse taskResponse = response.body();
                // data starts empty on every reply, so a null body or null array falls through to
                // the "No Data" toast.
                data=new ArrayList<>();
                if (taskResponse != null && taskResponse.getMannerhabit() != null) {
                    data=new ArrayList<>(Arrays.asList(taskResponse.getMannerhabit()));
                }
                if(data!=null && data.size()>0)
                {
                    // A new adapter replaces any earlier one, so a second reply redraws the whole
                    // list.
                    adapter = new MannerHabitAdapter(data);
                    card_goodmanners.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<MannerHabitResponse> call, Throwable t) {
                loading.dismiss();
                // String.valueOf turns a null failure message into "null". Apart from dismissing
                // the dialog, the user gets no other feedback.
                Log.d("Error", String.valueOf(t.getMessage()));
            }

        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Parent hits combine the parent id with the StudentDetails id, while student hits use the
        // StudentSession id. The two checks are separate, so both hits can be sent.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);

            mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if (!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);

            mTracker.setClientId(Std_Id + " " + name);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }
}
