/*
 * Runs a mock test for one student. onCreate reads the class, exam type, question type, subject,
 * question count, student id and mock test id from the starting intent, then getmocktestquest
 * fetches the questions and hands them to MocktestAdapter. Each row shows a question with four
 * options or a true/false pair, depending on Qst_type, and keeps the chosen letter per row. A
 * row's save button posts that answer through insertansformocktest and then posts a running score
 * through insertmocktestresult. The score counters live on the activity and are shared by every
 * row.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetStudentMockTestApi;
import com.renvenia.school.airsonenglishschool.api.InsertMockResultApi;
import com.renvenia.school.airsonenglishschool.api.InsertMockTestAnsApi;
import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;
import com.renvenia.school.airsonenglishschool.pojo.SMockTestQstResponse;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SAppearMockTest extends AppCompatActivity {


    ListView lst_mocktest;
    Button btn_submittest;
    private ArrayList<MockTestPojo> data;
    private MocktestAdapter adapter;
    /**
     * These view fields are reassigned to the current row's views on every getView call, so after
     * binding they point to the row drawn last, not to a fixed row.
     */
    TextView tv_qstlistno;
    TextView tv_mocktestqno;
    TextView tv_mocktstquest;
    RadioGroup radiogrp_mocktestoptions;
    RadioButton rd_mocktestopt1;
    RadioButton rd_mocktestopt2;
    RadioButton rd_mocktestopt3;
    RadioButton rd_mocktestopt4;
    TextView tv_mocktest_rightans;
    Button btn_savemocktestans;

    RadioGroup radiogrp_truefalse;
    RadioButton rd_opt_true;
    RadioButton rd_opt_false;

    String Cls_Id;
    String Exam_type;
    String Qst_type;
    String Total_Questions;
    String Std_Id;
    String Mock_Test_Id;
    /**
     * Like questiontype, overwritten by each getView call with the answer of the row just bound.
     */
    String right_ans;
    /**
     * Shared by both radio group listeners; each change writes it and then copies it into the
     * adapter's answers map for that row.
     */
    String selectedans;
    String questiontype;
    String question_id;

    String str_rightans;
    String str_totalcount;
    String Sub_name;


    /**
     * Running counts over all rows saved while this activity lives; loading the question list does
     * not reset them.
     */
    int count_right = 0;
    int count_wrong = 0;

    private ArrayList<String> anslist;

    Intent intent;

    private Tracker mTracker;
    private String name = "SAppearMockTest Screen";


    private static final String TAG = "SAppearMockTest";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sappear_mock_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        //Set ToolBar
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        lst_mocktest = (ListView) findViewById(R.id.lst_mocktest);

        btn_submittest=(Button)findViewById(R.id.btn_submittest);

        // Every extra is read as a String, and a missing extra leaves its field null; getView and
        // the submit listener call equals on Qst_type, so the qtype extra has to be present.
        intent = getIntent();
        Cls_Id = intent.getStringExtra("Cls_Id");
        Exam_type = intent.getStringExtra("etype");
        Qst_type = intent.getStringExtra("qtype");
        Sub_name = intent.getStringExtra("sname");
        Total_Questions = intent.getStringExtra("totalques");
        Std_Id = intent.getStringExtra("Std_Id");
        Mock_Test_Id = intent.getStringExtra("Mock_Test_Id");


        // The five values go straight into the request; Std_Id and Mock_Test_Id are kept for
        // saving answers later.
        getmocktestquest(Cls_Id, Exam_type, Qst_type, Sub_name, Total_Questions);

        // Submitting does nothing yet for any question type
        btn_submittest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Qst_type.equals("O")){
                }
                else if(Qst_type.equals("T") ) {
                }
                else {
                    Qst_type.equals("F");
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name);
        // Here the analytics client id is the student id from the intent.
        mTracker.setClientId(Std_Id);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }




    private void getmocktestquest(String cls_id, String exam_type, String qst_type, String sname, String Total_Questions) {


        // Each request builds its own Retrofit client on the ver2 folder of the school server.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetStudentMockTestApi service = retrofit.create(GetStudentMockTestApi.class);

        Call<SMockTestQstResponse> callto = service.authenticate(cls_id, exam_type, qst_type, sname, Total_Questions);

        callto.enqueue(new Callback<SMockTestQstResponse>() {
            @Override
            public void onResponse(Call<SMockTestQstResponse> call, Response<SMockTestQstResponse> response) {

                SMockTestQstResponse examresponse = response.body();
                // Retrofit gives a null body for non-2xx replies, and the list then gets no
                // adapter.
                if (examresponse == null) {
                    Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                // getExamq returns an array that is copied into a new list, one row per question.
                data = new ArrayList<MockTestPojo>(Arrays.asList(examresponse.getExamq()));

                adapter = new MocktestAdapter(data);
                lst_mocktest.setAdapter(adapter);


            }

            @Override
            public void onFailure(Call<SMockTestQstResponse> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" for the log
                // call.
                Log.d("Error", String.valueOf(t.getMessage()));
                Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * answers maps a row position to its picked letter, and savedrows holds the positions already
     * saved with a non-null answer; both are keyed by position in data, whose order is fixed after
     * construction.
     */
    private class MocktestAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<MockTestPojo> data;
        /**
         * Choices are kept here rather than in the recycled RadioGroups, so a row scrolled away
         * and back gets its choice restored.
         */
        private HashMap<Integer, String> answers = new HashMap<Integer, String>();
        private HashSet<Integer> savedrows = new HashSet<Integer>();

        public MocktestAdapter(ArrayList<MockTestPojo> list) {
            data = list;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                inflater = getLayoutInflater();
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mocktest_item, null);
            }
            tv_mocktestqno = (TextView) convertView.findViewById(R.id.tv_mocktestqno);
            tv_qstlistno = (TextView) convertView.findViewById(R.id.tv_qstlistno);
            tv_mocktstquest = (TextView) convertView.findViewById(R.id.tv_mocktstquest);
            radiogrp_mocktestoptions = (RadioGroup) convertView.findViewById(R.id.radiogrp_mocktestoptions);

            rd_mocktestopt1 = (RadioButton) convertView.findViewById(R.id.rd_mocktestopt1);
            rd_mocktestopt2 = (RadioButton) convertView.findViewById(R.id.rd_mocktestopt2);
            rd_mocktestopt3 = (RadioButton) convertView.findViewById(R.id.rd_mocktestopt3);
            rd_mocktestopt4 = (RadioButton) convertView.findViewById(R.id.rd_mocktestopt4);
            tv_mocktest_rightans=(TextView)convertView.findViewById(R.id.tv_mocktest_rightans);

            radiogrp_truefalse=(RadioGroup)convertView.findViewById(R.id.radiogrp_truefalse);
            rd_opt_true=(RadioButton)convertView.findViewById(R.id.rd_opt_true);
            rd_opt_false=(RadioButton)convertView.findViewById(R.id.rd_opt_false);

            btn_savemocktestans=(Button)convertView.findViewById(R.id.btn_savemocktestans);


            final MockTestPojo model = data.get(position);

            // "O" and "F" bind the same way: question id, text and four options in the option
            // group; "T" uses the true/false group with its two labels, and any other type leaves
            // the recycled views with their old text.
            if (Qst_type.equals("O")) {

                tv_mocktstquest.setVisibility(View.VISIBLE);
                tv_qstlistno.setVisibility(View.VISIBLE);
                radiogrp_mocktestoptions.setVisibility(View.VISIBLE);

                tv_mocktestqno.setText(model.getQst_Id());
                tv_mocktstquest.setText(model.getQst_Name());

                questiontype=model.getQst_Type();

                rd_mocktestopt1.setText(model.getQst_Opt_A());
                rd_mocktestopt2.setText(model.getQst_Opt_B());
                rd_mocktestopt3.setText(model.getQst_Opt_C());
                rd_mocktestopt4.setText(model.getQst_Opt_D());

                tv_mocktest_rightans.setText(model.getQst_Answer());

                // The correct answer is put into a text view and read back; scoring on save
                // compares against model.getQst_Answer() directly, not this field.
                right_ans = tv_mocktest_rightans.getText().toString();


            }

            else if (Qst_type.equals("F")) {

                tv_mocktstquest.setVisibility(View.VISIBLE);
                tv_qstlistno.setVisibility(View.VISIBLE);
                radiogrp_mocktestoptions.setVisibility(View.VISIBLE);

                tv_mocktestqno.setText(model.getQst_Id());
                tv_mocktstquest.setText(model.getQst_Name());
                questiontype=model.getQst_Type();



                rd_mocktestopt1.setText(model.getQst_Opt_A());
                rd_mocktestopt2.setText(model.getQst_Opt_B());
                rd_mocktestopt3.setText(model.getQst_Opt_C());
                rd_mocktestopt4.setText(model.getQst_Opt_D());

                tv_mocktest_rightans.setText(model.getQst_Answer());
                right_ans = tv_mocktest_rightans.getText().toString();
            }

            else if (Qst_type.equals("T")) {

                tv_mocktstquest.setVisibility(View.VISIBLE);
                tv_qstlistno.setVisibility(View.VISIBLE);
                radiogrp_truefalse.setVisibility(View.VISIBLE);

                tv_mocktestqno.setText(model.getQst_Id());
                tv_mocktstquest.setText(model.getQst_Name());
                questiontype=model.getQst_Type();

                rd_opt_true.setText(model.getQst_Opt_T());
                rd_opt_false.setText(model.getQst_Opt_Bl());


                tv_mocktest_rightans.setText(model.getQst_Answer());
                right_ans = tv_mocktest_rightans.getText().toString();

            }

            // The listeners are removed before clearing and restoring, so the old listener, which
            // holds the position this view had before it was recycled, is not fired by clearCheck
            // or check and cannot write into another row's entry in answers.
            radiogrp_truefalse.setOnCheckedChangeListener(null);
            radiogrp_mocktestoptions.setOnCheckedChangeListener(null);
            radiogrp_truefalse.clearCheck();
            radiogrp_mocktestoptions.clearCheck();
            // Null when the row has no choice yet; both groups then stay cleared.
            String savedans = answers.get(position);
            // Letters map to buttons in order: for true/false, "A" is true and "B" is false; for
            // the option group, "A" to "D" are the four options.
            if (Qst_type.equals("T")) {
                if ("A".equals(savedans)) radiogrp_truefalse.check(R.id.rd_opt_true);
                if ("B".equals(savedans)) radiogrp_truefalse.check(R.id.rd_opt_false);
            } else {
                if ("A".equals(savedans)) radiogrp_mocktestoptions.check(R.id.rd_mocktestopt1);
                if ("B".equals(savedans)) radiogrp_mocktestoptions.check(R.id.rd_mocktestopt2);
                if ("C".equals(savedans)) radiogrp_mocktestoptions.check(R.id.rd_mocktestopt3);
                if ("D".equals(savedans)) radiogrp_mocktestoptions.check(R.id.rd_mocktestopt4);
            }

            // Attached after the restore, so only the user's taps reach it; position is the final
            // parameter of this getView call, so the answer goes to the row this view now shows.
            radiogrp_truefalse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {

                        case R.id.rd_opt_true:
                            selectedans = "A";
                            break;

                        case R.id.rd_opt_false:
                            selectedans = "B";
                            break;

                    }
                    answers.put(position, selectedans);

                }
            });

            radiogrp_mocktestoptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {

                        case R.id.rd_mocktestopt1:
                            selectedans = "A";
                            break;

                        case R.id.rd_mocktestopt2:
                            selectedans = "B";
                            break;

                        case R.id.rd_mocktestopt3:
                            selectedans = "C";
                            break;

                        case R.id.rd_mocktestopt4:
                            selectedans = "D";
                            break;
                    }
                    answers.put(position, selectedans);
                }
            });


            // Each tap reads answers again, so the letter saved is the row's latest choice.
            btn_savemocktestans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String rowans = answers.get(position);
                    // A row without an answer, which the server refuses, may be saved again.
                    if (rowans != null && !savedrows.add(position)) {
                        return;
                    }
                    // The ListView count equals the number of questions, which is sent as the
                    // result's total.
                    int total = lst_mocktest.getCount();
                    // Saves this row's answer once and scores it against this row's question.
                    question_id = data.get(position).getQst_Id();

                    // The answer and the score are two separate asynchronous calls made back to
                    // back, so their replies and toasts can arrive in either order.
                    insertansformocktest(Std_Id, Mock_Test_Id, question_id, rowans);

                    // A match needs the stored answer to use the same letters "A" to "D"; the
                    // comparison is case-sensitive, and a row with no choice sends null and always
                    // counts as wrong.
                    if (model.getQst_Answer().equals(rowans)) {
                        count_right = count_right + 1;

                    } else {
                        count_wrong = count_wrong + 1;

                    }
                    // Example with 10 questions: saving row 1 correctly sends "1" and "10"; saving
                    // row 4 wrongly raises only count_wrong and sends "1" and "10" again; a
                    // correct row 7 then sends "2" and "10". Each save posts the whole running
                    // score, not just this row.
                    str_rightans = String.valueOf(count_right);
                    str_totalcount = String.valueOf(total);

                    insertmocktestresult(Std_Id, Mock_Test_Id, Sub_name, str_rightans, str_totalcount, Exam_type);

                }
            });


            return convertView;

        }
    }

    /**
     * Posts the running score for this mock test; the server replies with a MockTestPojo whose
     * success field is read below.
     */
    private void insertmocktestresult(String stduserid, String mocktestid, String subname1, String rightans, String tot_count, String exam_type1) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        InsertMockResultApi service = retrofit.create(InsertMockResultApi.class);

        Call<MockTestPojo> callto = service.authenticate(stduserid, mocktestid, subname1, rightans, tot_count, Exam_type);

        callto.enqueue(new Callback<MockTestPojo>() {
            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {


                MockTestPojo examresponse = response.body();
                if (examresponse == null) {
                    Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success=examresponse.success;


                // trim lets surrounding whitespace pass; a value other than "1" or "0" shows no
                // message.
                if (success.trim().equals("1")) {

                    Toast.makeText(SAppearMockTest.this, "Result Saved", Toast.LENGTH_LONG).show();


                }

                if (success.trim().equals("0")) {

                    Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();
                }
                }



            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                // A failed request is only logged; the counters have already moved, so the next
                // save still sends the updated score.
                Log.d("Error", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Posts one row's chosen letter, which is null for a row with no choice, under the student,
     * mock test and question id.
     */
    private void insertansformocktest(String std_userid, String mtid, String quest_id, final String selectedans) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        InsertMockTestAnsApi service = retrofit.create(InsertMockTestAnsApi.class);

        Call<MockTestPojo> callto = service.authenticate(std_userid, mtid, quest_id, selectedans);


        callto.enqueue(new Callback<MockTestPojo>() {
            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {



                MockTestPojo examresponse = response.body();
                if (examresponse == null) {
                    Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                String success=examresponse.success;


                if (success.trim().equals("1")) {

                    Toast.makeText(SAppearMockTest.this, "Answer Saved", Toast.LENGTH_LONG).show();


                }

                if (success.trim().equals("0")) {

                    Toast.makeText(SAppearMockTest.this, "Error", Toast.LENGTH_LONG).show();
                }
            }



            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                // Failures are only logged, so a row with an answer stays in savedrows and a
                // second tap does not send it again.
                Log.d("Error", String.valueOf(t.getMessage()));

            }
        });


    }


    }
