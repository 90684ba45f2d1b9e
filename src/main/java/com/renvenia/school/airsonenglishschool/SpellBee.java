/*
 * Shows a scrolling list of spelling-bee entries fetched from the school server, either for a
 * parent's child or for a signed-in student. onCreate reads parent, child and student details from
 * three session stores and reads the launching intent's extras. It then sets up the RecyclerView
 * and calls getfundata with the class and division ids that fit the user type. getfundata sends an
 * asynchronous Retrofit request, and when a body comes back it installs a new adapter built from
 * the returned array. onResume sends a screen-view hit to the analytics tracker, tagged with the
 * user's id.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.renvenia.school.airsonenglishschool.api.SpellbeeApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.SpellBeePojo;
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

public class SpellBee extends AppCompatActivity {

    String ALL = "ALL";
    String Pagename = null,Pagename1 = null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;
    private static final String TAG = "SpellBee";
    private ArrayList<SpellBeePojo> data;
    private RecyclerView card_goodmanners;
    private SpellBeeAdapter adapter;
    private Tracker mTracker;
    private String name = "Keywords Screen";
    ParentSession session;StudentSession session1;
    StudentDetails session2;
    String utype = "", usertype = "", uid = "",sid1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_bee);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);//================toolbar
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // session class instance for parent..............................
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> ParentDetails = session.getParentDetails();

        uid = ParentDetails.get("puserid");//-------------get the uid
        usertype = ParentDetails.get("pusertype");//-------get the usertype

        // getting parent's student details in session class object............
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> Parentstuudetails = session2.getStudentDetails1();

        String p_sdcid = Parentstuudetails.get("sduserid");//------------------user id
        String p_sdccid = Parentstuudetails.get("sdcid");//-------------------------class id
        String p_sdsdiv = Parentstuudetails.get("sddiv");//------------------------div id

        // session class instance for student..................................
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> Studentdetails = session1.getStudentDetails();
        utype = Studentdetails.get("susertype");//-------------get the existed usertype.....
        String clsid = Studentdetails.get("scid");//----------get the existed class id.....
        String divid = Studentdetails.get("sdiv");//----------get the existed division id.....
        sid1 = Studentdetails.get("suserid");

        //getting intent values.........................
        Bundle bundle1 = getIntent().getExtras();
        Pagename1 = bundle1.getString("key_todayhome","");
        Pagename = bundle1.getString("key_notification","");
        Intent_ClsId = bundle1.getString("key_clsid","");
        Intent_DivId = bundle1.getString("key_divid","");
        Intent_StdId = bundle1.getString("key_stdid","");

        // Must run before getfundata so that card_goodmanners exists when the callback sets the
        // adapter.
        initViews();

        // The Notification and InteractHomePage blocks, and the parent and student checks inside
        // them, are independent. If several conditions hold, getfundata runs several times, each
        // call with its own dialog, and the last response to arrive sets the list.
        if (!Pagename.equals("") && Pagename.equals("Notification")){
            // A parent sees the child's class and division from StudentDetails, while a student
            // uses their own from StudentSession; the first argument is always "ALL".
            if(!usertype.equals("") && usertype.equals("Parent")) {
                getfundata(ALL, p_sdccid, p_sdsdiv);
            }
            if(!utype.equals("") && utype.equals("Student")){
                getfundata(ALL, clsid, divid);
            }
        }

        if (!Pagename1.equals("") && Pagename1.equals("InteractHomePage")){
            if(!usertype.equals("") && usertype.equals("Parent")) {
                getfundata(ALL, p_sdccid, p_sdsdiv);
            }
            if(!utype.equals("") && utype.equals("Student")){
                getfundata(ALL, clsid, divid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //=========================for parent===========================
        if(!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(uid);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        //=========================for student===========================
        if(!utype.equals("") && utype.equals("Student")){
            mTracker.setScreenName(name);
            mTracker.setClientId(sid1);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void getfundata(String did, String cid, String divid) {
        // The last argument makes the dialog non-cancelable, so it stays on screen until
        // onResponse or onFailure dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        // A new Retrofit instance is built on every call, with the base URL formed from the server
        // root given by ApiUtils plus "phpfiles/ver2/", and Gson parsing the reply into AlbumPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Defining retrofit api service
        SpellbeeApi api = retrofit.create(SpellbeeApi.class);

        //Fetching the spelling bee list
        Call<AlbumPojo> call = api.authenticate(did,cid,divid);

        call.enqueue(new Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
//               Dismissing the loading progressbar
                loading.dismiss();

                // Retrofit leaves body() null for a non-2xx response; in that case the list is
                // left unchanged and nothing is shown to the user.
                AlbumPojo pojo = response.body();
                if (pojo == null) {
                    return;
                }
                //Adding data to an array list
                data = new ArrayList<>(Arrays.asList(pojo.getSpellbee()));
                //Initializing adapter
                adapter = new SpellBeeAdapter(data);
                card_goodmanners.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                //hide progress dialog
                loading.dismiss();
                Log.d("Error", t.getMessage());
            }
        });
    }

    private void initViews() {
        card_goodmanners = (RecyclerView) findViewById(R.id.card_spellbe);
        // Tells RecyclerView that its own size does not depend on adapter contents, so it can skip
        // re-measuring when the data changes.
        card_goodmanners.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        card_goodmanners.setLayoutManager(layoutManager);
    }
}
