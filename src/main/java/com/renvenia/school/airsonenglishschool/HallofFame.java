/*
 * Fetches the school's hall-of-fame entries from the server and shows them as a table of
 * white-text cells. onCreate reads the parent, student and student-details sessions into fields
 * and then starts gethalloffame. The Retrofit callback stores the parsed entries in halloffamelist
 * and passes them to getlist, which adds one header row followed by one row per entry. onResume
 * sends an analytics screen-view hit built from those same session fields, so it depends on
 * onCreate having filled them first.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.HalloffameApi;
import com.renvenia.school.airsonenglishschool.pojo.AcademicActPojo;
import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HallofFame extends AppCompatActivity {
    private static final String TAG = HallofFame.class.getSimpleName();
    /**
     * Assigned only in onResponse. getlist takes its loop bound from this field but reads cells
     * from its hlist parameter; the only caller passes this same list, so the two always agree.
     */
    private ArrayList<AcademicActPojo> halloffamelist;
    private String name = "HallofFame Screen";
    private Tracker mTracker;

    /**
     * Starts as "" and is then replaced in onCreate by the parent session's "pusertype" value,
     * which onResume compares against "Parent".
     */
    String usertype = "";
    String fname;
    String lname;
    String User_Id = "";
    String Tch_Id = "";
    String Std_Id = "";
    String Std_Id1 = "";
    ParentSession parentSession;
    StudentSession studentSession;
    StudentDetails studentDetailsSession;
    /**
     * Student user type from the student session ("susertype"); onResume sends a student-keyed hit
     * only when it equals "Student".
     */
    String stype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hallof_fame);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_hallof_fame);
        
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        //Get Tracker.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        //Getting Parent Session
        parentSession = new ParentSession(getApplicationContext());
        // Parent details are read from the map by key: type, first and last name, and user id.
        // Only the type and user id are used later, for tracking.
        HashMap<String, String> user = parentSession.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        User_Id = user.get("puserid");

        //Getting Student Session
        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> user3 = studentSession.getStudentDetails();
        Std_Id = user3.get("suserid");
        stype = user3.get("susertype");

        //Getting Student Session Id
        studentDetailsSession = new StudentDetails(getApplicationContext());
        // The student id stored in StudentDetails; it is paired with the parent's User_Id in the
        // parent tracking client id.
        Std_Id1 = (String) studentDetailsSession.getStudentDetails1().get("sduserid");

        // The request runs asynchronously, so onCreate returns with an empty table. Rows appear
        // only once the callback delivers data.
        gethalloffame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parent hit: the client id joins User_Id, Std_Id1 and the screen name with single spaces,
        // e.g. ids 12 and 34 give "12 34 HallofFame Screen".
        if (!usertype.equals("")) {
            if(usertype.equals("Parent")){
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 +" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        // This check is independent of the parent one above. If both sessions hold a type
        // ("Parent" and "Student"), two screen-view hits are sent on each resume.
        if(!stype.equals("")){
            if(stype.equals("Student")){
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id +" "+ name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then enqueues the hall-of-fame request.
     * Both callbacks dismiss the dialog before doing anything else, so it closes whether the
     * request succeeds or fails.
     */
    private void gethalloffame() {
        //Showing a progress dialog
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        //Creating a rest adapter
        Retrofit adapter = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build(); //Creating object for our interface

        // Endpoint paths declared in HalloffameApi resolve against schoolServer() +
        // "phpfiles/ver2/". Retrofit requires the base URL to end in "/", which the literal keeps.
        HalloffameApi api = adapter.create(HalloffameApi.class);
        //Defining the method
        retrofit2.Call<Holidayresponse> hresponses = api.getJSON();
        //Calling the method
        hresponses.enqueue(new retrofit2.Callback<Holidayresponse>() {
            @Override
            public void onResponse(retrofit2.Call<Holidayresponse> call, Response<Holidayresponse> response) {
                //Dismissing the loading progressbar
                loading.dismiss();
                //Storing the data in our list
                Holidayresponse hresponses = response.body();
                // Retrofit returns a null body for non-2xx responses, or when nothing could be
                // converted. In that case a toast is shown and the method returns before the list
                // is built, leaving halloffamelist untouched.
                if (hresponses == null) {
                    Toast.makeText(getApplicationContext(), "Hall Of Fame Data Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The array from getHof() is copied into a new ArrayList, so the list is never
                // null here. Only an empty array reaches the "not available" branch below.
                halloffamelist = new ArrayList<AcademicActPojo>(Arrays.asList(hresponses.getHof()));
                if (halloffamelist != null && halloffamelist.size() > 0) {
                    //Calling a method to show the list
                    getlist(halloffamelist);
                } else if (halloffamelist == null || halloffamelist.isEmpty()) {
                    //if the returned list is empty
                    Toast.makeText(getApplicationContext(), "Hall Of Fame Data Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Holidayresponse> call, Throwable t) {
                //you can handle errors too
                loading.dismiss();
                // Network or conversion failures are only logged under the "Error" tag; the user
                // sees the dialog close with an empty table and no toast.
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds the whole table in one pass: a header row of six labelled cells, then one data row
     * per entry with the same six cells. The table is never cleared, so each call appends a new
     * header and rows after any existing ones.
     */
    private void getlist(ArrayList<AcademicActPojo> hlist) {
        TableLayout table_halloffame = (TableLayout) findViewById(R.id.table_halloffame);

        // The order of the header cells defines the columns: Year, Class Name, Topper Name, Marks
        // Scored, Marks Out Of, Topper. Each data row must add its cells in this same order to
        // line up.
        final TableRow row = new TableRow(this);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView tvU = new TextView(this);
        tvU.setText(R.string.Year);
        tvU.setPadding(5, 5, 5, 5);
        tvU.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU.setTextColor(getResources().getColor(R.color.whitecolor));
        row.addView(tvU);

        TextView tvU1 = new TextView(this);
        tvU1.setText(R.string.Class_Name);
        tvU1.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU1.setTextColor(getResources().getColor(R.color.whitecolor));
        tvU1.setPadding(5, 5, 5, 5);
        row.addView(tvU1);

        TextView tvU3 = new TextView(this);
        tvU3.setText(R.string.Topper_Name);
        tvU3.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU3.setTextColor(getResources().getColor(R.color.whitecolor));
        tvU3.setPadding(5, 5, 5, 5);
        row.addView(tvU3);

        TextView tvU5 = new TextView(this);
        tvU5.setText(R.string.Marks_scored);
        tvU5.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU5.setTextColor(getResources().getColor(R.color.whitecolor));
        tvU5.setPadding(5, 5, 5, 5);
        row.addView(tvU5);

        TextView tvU6 = new TextView(this);
        tvU6.setText(R.string.Marks_Out_Of);
        tvU6.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU6.setPadding(5, 5, 5, 5);
        tvU6.setTextColor(getResources().getColor(R.color.whitecolor));
        row.addView(tvU6);

        TextView tvU9 = new TextView(this);
        tvU9.setText(R.string.Topper);
        tvU9.setBackground(getResources().getDrawable(R.drawable.cell_shape));
        tvU9.setTextColor(getResources().getColor(R.color.whitecolor));
        tvU9.setPadding(5, 5, 5, 5);
        row.addView(tvU9);

        table_halloffame.addView(row);

        //One row per hall of fame entry
        for (int i = 0; i < halloffamelist.size(); i++) {
            // Each row gets MATCH_PARENT width and WRAP_CONTENT height, as the header row does.
            // Data cells are additionally centred both horizontally and vertically.
            TableRow row2 = new TableRow(this);
            row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            TextView tvU21 = new TextView(this);
            // The first cell holds the entry's year, placed under the Year header.
            tvU21.setText(hlist.get(i).getYear());
            tvU21.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU21.setPadding(5, 5, 5, 5);
            tvU21.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU21.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU21);

            TextView tvU22 = new TextView(this);
            tvU22.setText(hlist.get(i).getClassName());
            tvU22.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU22.setPadding(5, 5, 5, 5);
            tvU22.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU22.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU22);

            TextView tvU23 = new TextView(this);
            tvU23.setText(hlist.get(i).getStudentName());
            tvU23.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU23.setPadding(5, 5, 5, 5);
            tvU23.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU23.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU23);

            TextView tvU25 = new TextView(this);
            // Obtained marks go under Marks Scored, and the subject total in the next cell goes
            // under Marks Out Of.
            tvU25.setText(hlist.get(i).getObtained_Marks());
            tvU25.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU25.setPadding(5, 5, 5, 5);
            tvU25.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU25.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU25);

            TextView tvU26 = new TextView(this);
            tvU26.setText(hlist.get(i).getSub_Total_Marks());
            tvU26.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU26.setPadding(5, 5, 5, 5);
            tvU26.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU26.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU26);

            TextView tvU29 = new TextView(this);
            // The last column, under the Topper header, shows the entry's getPaperTest value.
            tvU29.setText(hlist.get(i).getPaperTest());
            tvU29.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvU29.setPadding(5, 5, 5, 5);
            tvU29.setBackground(getResources().getDrawable(R.drawable.cell_shape));
            tvU29.setTextColor(getResources().getColor(R.color.whitecolor));
            row2.addView(tvU29);

            // The row is added only after all six cells are attached, so every data row has
            // exactly as many columns as the header.
            table_halloffame.addView(row2);
        }
    }
}
