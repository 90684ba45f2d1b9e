/*
 * Loads the parent's pocket-money records from the server and shows them in a vertical
 * RecyclerView. onCreate reads the parent id from ParentSession, starts the asynchronous request
 * in viewParent, then sets up the list in initViews. The callback later copies the returned array
 * into a list and binds it through PPockeMoneyAdapter, while onResume reports a screen view to
 * Google Analytics.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Spinner;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.adapter.PPockeMoneyAdapter;
import com.renvenia.school.airsonenglishschool.api.PocketMoneyViewApi;
import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;
import com.renvenia.school.airsonenglishschool.pojo.PocketMoney;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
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

public class ViewParentPocketMoney extends AppCompatActivity {
    private static final String TAG = "ViewParentPocketMoney";

    Spinner spntypeofmenu;
    private RecyclerView lst_viewparpocmoney;

    private PPockeMoneyAdapter adapter;
    private ArrayList<PocketMoney> data;

    private Tracker mTracker;
    private String name = "ViewParentPocketMoney Screen";
    String User_Id;
    ParentSession session;
    StudentDetails session1;


    String typemenu;
    String typeofmenu;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_parent_pocket_money);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        User_Id = user.get("puserid");

        // Starting the request before initViews works because Retrofit posts the reply to the main
        // thread, which cannot run it until onCreate returns, and by then lst_viewparpocmoney is
        // assigned.
        viewParent(User_Id);
        setSupportActionBar(toolbar);


        initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Notify Google Analytics of getting into this screen
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
    private void initViews()

    {
        lst_viewparpocmoney = (RecyclerView) findViewById(R.id.lst_viewparpocmoney);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so it
        // skips re-measuring itself when items change.
        lst_viewparpocmoney.setHasFixedSize(true);
        // A LinearLayoutManager built this way lays items out vertically, one row per pocket-money
        // record.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        lst_viewparpocmoney.setLayoutManager(layoutManager);

    }

    /**
     * Each call builds its own Retrofit client for the server root plus "phpfiles/ver2/" and sends
     * only the parent id; errors are logged, not shown to the user.
     */
    private void viewParent(String User_Id) {

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        PocketMoneyViewApi TCONLINEADM = retrofit.create(PocketMoneyViewApi.class);

        Call<Canteenresponse> result = TCONLINEADM.authenticate(User_Id);

        result.enqueue(new Callback<Canteenresponse>() {
            @Override
            public void onResponse(Call<Canteenresponse> call, Response<Canteenresponse> response) {

                Canteenresponse canteenresponse = response.body();
                // A non-2xx reply gives a null body and a reply missing the pocket array gives
                // null here; either way the HTTP code is logged, e.g. a 404 logs "No pocket money
                // data in response: 404", and the list keeps whatever it showed before.
                if (canteenresponse == null || canteenresponse.getPpocket() == null) {
                    Log.d(TAG, "No pocket money data in response: " + response.code());
                    return;
                }
                // Each successful reply replaces the adapter rather than updating the old one.
                data = new ArrayList<>(Arrays.asList(canteenresponse.getPpocket()));
                adapter = new PPockeMoneyAdapter(data);
                lst_viewparpocmoney.setAdapter(adapter);

            }
            @Override
            public void onFailure(Call<Canteenresponse> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }



}
