/*
 * Shows the signed-in student's pocket money records in a list. onCreate reads the student id from
 * StudentDetails, enqueues the fetch in viewParent and then prepares the RecyclerView in
 * initViews. When the reply arrives, its spocket array is copied into a list and handed to a new
 * SPockeMoneyAdapter. A missing body or array, or a failed call, only writes to the log and leaves
 * the list empty.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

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
import com.renvenia.school.airsonenglishschool.adapter.SPockeMoneyAdapter;
import com.renvenia.school.airsonenglishschool.api.SPocketMoneyViewApi;
import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;
import com.renvenia.school.airsonenglishschool.pojo.PocketMoney;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewStudentPocketMoney extends AppCompatActivity {


    private static final String TAG = "ViewStudentPocketMoney";
    StudentDetails session1;

    private RecyclerView lst_viewstudentpocmoney;

    Spinner spntypeofmenu;
    String typeofmenu, typemenu;
    String Std_id;
    private ArrayList<PocketMoney> data;
    private SPockeMoneyAdapter adapter;

    private Tracker mTracker;
    private String name="ViewStudentPocketMoney Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_student_pocket_money);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
        session1 = new StudentDetails(getApplicationContext());

        // The id is stored under the key sduserid and cast to String; it is the only value the
        // request sends.
        Std_id = (String) session1.getStudentDetails1().get("sduserid");


        // Enqueuing before initViews works because Retrofit posts the callback to the main thread.
        // That thread cannot run it until onCreate returns, by which time the RecyclerView field
        // is set.
        viewParent(Std_id);

        initViews();


    }

    private void initViews() {
        lst_viewstudentpocmoney = (RecyclerView) this.findViewById(R.id.lst_viewstudentpocmoney);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it skips relayout of the view itself.
        lst_viewstudentpocmoney.setHasFixedSize(true);

        // A default LinearLayoutManager stacks rows vertically; without a layout manager the
        // RecyclerView shows nothing.
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        lst_viewstudentpocmoney.setLayoutManager(llm);
    }
    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds a fresh Retrofit client against the same ver2 base path as the debit screen and sends
     * only the student id.
     */
    private void viewParent(String studentid) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SPocketMoneyViewApi feesApi = retrofit.create(SPocketMoneyViewApi.class);
        Call<Canteenresponse> call = feesApi.authenticate(studentid);
        call.enqueue(new Callback<Canteenresponse>() {
            @Override
            public void onResponse(Call<Canteenresponse> call, Response<Canteenresponse> response) {
                Canteenresponse chapterList = response.body();
                if (chapterList == null || chapterList.getSpocket() == null) {
                    Log.d(TAG, "No pocket money data in response: " + response.code());
                    return;
                }
                // Copies the array into a new list and replaces the adapter each time, so each
                // reply shows its own records in full rather than appending to earlier ones.
                data = new ArrayList<>(Arrays.asList(chapterList.getSpocket()));
                adapter = new SPockeMoneyAdapter(data);
                lst_viewstudentpocmoney.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<Canteenresponse> call, Throwable t) {
                // Failures show nothing to the user; the list stays empty.
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });

    }
}
