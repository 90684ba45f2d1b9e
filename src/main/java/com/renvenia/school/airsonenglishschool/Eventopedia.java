/*
 * onCreate reads the student id, builds a cache key from it and the event name, then picks a data
 * source by connectivity. Online, getExamDetails sends the event name through a Retrofit call; its
 * callback fills the labels and values and replaces the cached row. Offline, the last cached row
 * for the key fills the same views. The Reference field holds the link opened when the reference
 * text is tapped, so it is set from whichever source filled the screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.getEventDetailsApi;
import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows details of one exam event named by the "key_eventname" extra. It fetches the details
 * online and caches them per student and event for offline viewing.
 */
public class Eventopedia extends AppCompatActivity {

    TextView tv_eventname,tv_syll_desc, tv_examdate, tv_fees, tv_description, tv_reference;
    TextView tvw_eventname,tvw_syll_desc, tvw_examdate, tvw_fees, tvw_description, tvw_reference;
    String ExamEventName= "";
    StudentIdSession idSession;
    String stud_id = "";
    String Syllabus, Exam_Date, Exam_Fees, Exam_Desc, Reference;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventopedia);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));



        idSession = new StudentIdSession(getApplicationContext());
        // The cast expects the session map to hold the id as a String; this value becomes the
        // first part of the cache key.
        stud_id = (String) idSession.getStudentId().get("sduserid");



         // The intent must carry extras; if key_eventname itself is absent, the name is empty. For
         // id "S12" and event "Olympiad", the key below becomes "S12 Olympiad".
         ExamEventName = getIntent().getExtras().getString("key_eventname", "");
        setTitle(ExamEventName);
        // The cache is keyed by the student id with the event name, so each event keeps its own details.
        stud_id = stud_id + " " + ExamEventName;

        tv_eventname = (TextView) findViewById(R.id.tv_eventname);
        tv_syll_desc = (TextView) findViewById(R.id.tv_syll_desc);
        tv_examdate = (TextView) findViewById(R.id.tv_examdate);
        tv_fees = (TextView) findViewById(R.id.tv_fees);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_reference = (TextView) findViewById(R.id.tv_reference);


        tvw_eventname = (TextView) findViewById(R.id.tvw_eventname);
        tvw_syll_desc = (TextView) findViewById(R.id.tvw_syll_desc);
        tvw_examdate = (TextView) findViewById(R.id.tvw_examdate);
        tvw_fees = (TextView) findViewById(R.id.tvw_fees);
        tvw_description = (TextView) findViewById(R.id.tvw_description);
        tvw_reference = (TextView) findViewById(R.id.tvw_reference);

        tv_reference.setPaintFlags(tv_reference.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // to make the text underlined



        /**
         * To check whether internet connection is present are not
         */
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked once at creation; the screen does not switch sources later.
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent)
        {

            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            // The cached rows for this student and event are replaced only when the response reports Success "1".

            getExamDetails(ExamEventName);
        }
        else
        {
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            Cursor c = db.getDataEventopedia(stud_id);
            // With no cached row nothing is filled and the layout's own texts remain, but the
            // offline toast below still appears.
            if(c != null && c.getCount() > 0)
            {
                // The loop keeps only the last row's values; each successful fetch clears the
                // key's rows before inserting one.
                while(c.moveToNext())
                {
                    Syllabus = c.getString(c.getColumnIndex("Syllabus"));
                    Exam_Date = c.getString(c.getColumnIndex("Exam_Date"));
                    Exam_Fees = c.getString(c.getColumnIndex("Exam_Fees"));
                    Exam_Desc =  c.getString(c.getColumnIndex("Exam_Desc"));
                    Reference =  c.getString(c.getColumnIndex("Reference"));
                }
                tvw_eventname.setText("Event Name");
                tvw_syll_desc.setText("Syllabus Description");
                tvw_examdate.setText("Date of Exam");
                tvw_fees.setText("Eligibility and Fees");
                tvw_description.setText("Description");
                tvw_reference.setText("Reference");

                // The event name comes from the intent, not the cache.
                tv_eventname.setText(ExamEventName);
                tv_syll_desc.setText(Syllabus);
                tv_examdate.setText(Exam_Date);
                tv_fees.setText(Exam_Fees);
                tv_description.setText(Exam_Desc);
                tv_reference.setText(Reference);
            }
            if (c != null)
            {
                // The cursor is closed whether or not it returned rows.
                c.close();
            }
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }


        tv_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Reference;
                // Reference is null until the cache or a successful response fills it, so a tap
                // before then does nothing.
                if (url == null)
                {
                    return;
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                // startActivity needs an installed app that can view this URI; if none is found,
                // ActivityNotFoundException is thrown.
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    private void getExamDetails(String ExamEventName)
    {
        // Not cancelable (last argument false), so it covers the screen until onResponse or
        // onFailure dismisses it.
        final ProgressDialog loading = ProgressDialog.show(Eventopedia.this, "", "", false, false);



        // Retrofit requires a base URL that ends in "/", which this suffix keeps.
        String base_url= ApiUtils.schoolServer() + "phpfiles/ver2/";

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        getEventDetailsApi api=retrofit.create(getEventDetailsApi.class);
        // The event name is the only value sent; enqueue runs the call off the UI thread, and on
        // Android Retrofit delivers the callbacks on the main thread, so they can set views
        // directly.
        Call<ExamEventPojo> call=api.authenticate(ExamEventName);
        call.enqueue(new Callback <ExamEventPojo>() {

            @Override
            public void onResponse(Call<ExamEventPojo> call, Response<ExamEventPojo> response)
            {
                loading.dismiss();
                // body() is null for an unsuccessful HTTP status or an empty reply, which falls to
                // the "No Data" branch.
                ExamEventPojo examEventPojo =response.body();
                		if ( examEventPojo != null && examEventPojo.Success.equals("1"))
				          {

                            tvw_eventname.setText("Event Name");
                            tvw_syll_desc.setText("Syllabus Description");
                            tvw_examdate.setText("Date of Exam");
                            tvw_fees.setText("Eligibility and Fees");
                            tvw_description.setText("Description");
                            tvw_reference.setText("Reference");


                            // The event name shown is the one requested, not a field of the
                            // response.
                            tv_eventname.setText(ExamEventName);
                             tv_syll_desc.setText(examEventPojo.Syllabus);
                             tv_examdate.setText(examEventPojo.Exam_Date);
                             tv_fees.setText(examEventPojo.Exam_Fees);
                             tv_description.setText(examEventPojo.Exam_Desc);
                             tv_reference.setText(examEventPojo.Reference);

                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            Syllabus = examEventPojo.Syllabus;
                            Exam_Date = examEventPojo.Exam_Date;
                            Exam_Fees = examEventPojo.Exam_Fees;
                            Exam_Desc =  examEventPojo.Exam_Desc;
                            Reference =  examEventPojo.Reference;
                            // Clearing the key before inserting leaves one cached row per student
                            // and event, which is the row read back when offline.
                            db.clearDatabaseEventopedia(stud_id);
                            db.insertAlertData(stud_id, Syllabus, Exam_Date, Exam_Fees, Exam_Desc, Reference);

				          }
				          else
				          {


                              // Any reply other than Success "1" leaves both the cache and the
                              // views untouched.
                              Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();


				          }

            }

            @Override
            public void onFailure(Call<ExamEventPojo> call, Throwable t) {
                loading.dismiss();
                // onFailure covers transport or conversion errors. Any error leaves the existing
                // cache for this student in place.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
