/*
 * Shows the complete canteen menu for the current weekday. onCreate reads the parent and student
 * sessions, formats today's date as an English weekday name, and then calls initViews. initViews
 * prepares the RecyclerView and starts the request for that day. The whole returned array is shown
 * without filtering. onResume sends an Analytics screen view whose client id depends on whether
 * the session is a parent's or a student's.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.renvenia.school.airsonenglishschool.adapter.CanteenAdapter;
import com.renvenia.school.airsonenglishschool.api.CanteenApi;
import com.renvenia.school.airsonenglishschool.pojo.Canteen;
import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CanteenMenu extends AppCompatActivity {

    private static final String TAG = "CanteenMenu";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private RecyclerView view_canteenmenu;
    private CanteenAdapter adapter;
    private ArrayList<Canteen> data;
    /**
     * Only the session ids, the user types and dayOfTheWeek are read. The rest are never assigned
     * outside this declaration.
     */
    String Std_Id,Std_Id1,User_Id, stype = "", mobile = "", utype1 = "", cls_id = "", cls_id1 = "", user_id, replymsg,event_id,dayOfTheWeek;
    private Tracker mTracker;
    private String name = "CanteenMenu Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_canteen_menu);
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        mobile = parent.get("pmobile");
        utype1 = parent.get("pusertype");
        User_Id = parent.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String,String> name2 = session2.getStudentDetails1();
        Std_Id1= name2.get("sduserid");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        Std_Id = student.get("suserid");
        stype = student.get("susertype");

        // "EEEE" yields the full weekday name in English whatever the device locale, e.g. "Monday".
        // That string is what the server receives.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date date = new Date();
        dayOfTheWeek = simpledateformat.format(date);

        // Must run after dayOfTheWeek is set, because initViews passes it straight to the request.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!utype1.equals("") && utype1.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // For a parent, the student id comes from StudentDetails. For example, ids 12 and 34
            // give "12 34 CanteenMenu Screen".
            mTracker.setClientId(User_Id+" "+Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(!stype.equals("") && stype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Sets up a vertical list and starts loading today's menu. The list stays empty until the
     * response arrives.
     */
    private void initViews()
    {
        view_canteenmenu = (RecyclerView) findViewById(R.id.view_canteenmenu);
        // Tells RecyclerView that content changes do not alter its own size.
        view_canteenmenu.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        view_canteenmenu.setLayoutManager(layoutManager);
        loadJSON(dayOfTheWeek);
    }

    private void loadJSON(String day) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        CanteenApi service = retrofit.create(CanteenApi.class);
        // Returns the menu for the given day, e.g. "Monday", with every meal group included.
        Call<Canteenresponse> call = service.authenticate(day);
        call.enqueue(new Callback<Canteenresponse>() {
            @Override
            public void onResponse(Call<Canteenresponse> call, Response<Canteenresponse> response) {
                Canteenresponse jsonResponse = response.body();
                // A missing body returns without any message, leaving the list empty.
                if (jsonResponse == null) {
                    return;
                }
                // The array is copied into a new list, and a new adapter replaces any earlier one.
                data = new ArrayList<>(Arrays.asList(jsonResponse.getCanteenmenu()));
                adapter = new CanteenAdapter(data);
                view_canteenmenu.setAdapter(adapter);

            }

            // A failed request shows no message and leaves the list as it was.
            @Override
            public void onFailure(Call<Canteenresponse> call, Throwable t) {

            }
        });
    }

}
