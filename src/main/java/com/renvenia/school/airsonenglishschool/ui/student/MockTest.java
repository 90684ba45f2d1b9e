/*
 * Lets a student set up and start a mock test: pick exam type, question type and subject, see how
 * many questions are available, enter how many to take, and open SAppearMockTest. onCreate
 * resolves the student and class ids, wires the button and spinners, and calls getdata, whose
 * reply fills all three spinners from one list. Spinner selections are kept in etype, qtype and
 * sname and drive getavailableque, which writes the available count into its field. The button
 * checks the requested count against that field and calls setmocktest, which on success passes
 * every choice plus the new test id to the next screen.
 */
package com.renvenia.school.airsonenglishschool.ui.student;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.MockTestSEQApi;
import com.renvenia.school.airsonenglishschool.api.SetMockTestApi;
import com.renvenia.school.airsonenglishschool.api.TotalAvailableQueApi;
import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;
import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MockTest extends AppCompatActivity {
    private static final String TAG = "MockTest";

    /**
     * Entries from getdata's reply; each one gives one label to each of the three spinners, so the
     * spinners have equal lengths and item i in each comes from entry i.
     */
    private ArrayList<MockTestPojo> categoriesList;
    private ArrayAdapter adapter;
    /**
     * etype, qtype and sname hold the current selections shared by the spinner listeners, the
     * button and getavailableque; qtype stays null until the question-type spinner first reports,
     * and the other listeners treat that as a signal to wait.
     */
    String Std_Id, sname, exam_type, que_type, etype, qtype, sub_name;
    String totalques;
    String Cls_Id, Mock_Test_Id;
    Spinner spn_examtype, spn_quetype, spn_subject;




    EditText edt_total_available_que, edt_total_que;

    Button btn_quelist ;


    private Tracker mTracker;
    private String name = "MockTest Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        // The logged-in student's ids: a student's own, or those of the child a parent picked.
        HashMap<String, String> student = new StudentSession(getApplicationContext()).getStudentDetails();
        HashMap<String, String> child = new StudentDetails(getApplicationContext()).getStudentDetails1();
        // The user-type check is an exact, case-sensitive match on "Student"; any other value,
        // including a missing one, falls back to the child record, and the class id follows the
        // same choice.
        Std_Id = "Student".equals(student.get("susertype")) ? student.get("suserid") : child.get("sduserid");
        Cls_Id = "Student".equals(student.get("susertype")) ? student.get("scid") : child.get("sdcid");


        spn_examtype = (Spinner) findViewById(R.id.spn_examtype);
        spn_subject = (Spinner) findViewById(R.id.spn_subject);
        spn_quetype = (Spinner) findViewById(R.id.spn_quetype);

        edt_total_available_que = (EditText) findViewById(R.id.edt_total_available_que);
        edt_total_que = (EditText) findViewById(R.id.edt_total_que);
        btn_quelist = (Button) findViewById(R.id.btn_quelist);

        btn_quelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must parse as plain integers: an empty field, letters or surrounding
                // spaces throw NumberFormatException and show the same prompt.
                int total, avlabletotal;
                try {
                    total = Integer.parseInt(edt_total_que.getText().toString());
                    avlabletotal = Integer.parseInt(edt_total_available_que.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(MockTest.this, "Enter total que", Toast.LENGTH_LONG).show();
                    return;
                }
                // The text as typed is sent, not the parsed number, so "05" passes the check as 5
                // but goes to the server as "05".
                totalques = edt_total_que.getText().toString();
                // Equal counts are allowed: asking for 8 with 8 available proceeds, while 9 with 8
                // is refused with a toast and no request.
                if (total > avlabletotal) {
                    Toast.makeText(MockTest.this, "Total que is more thaan available que", Toast.LENGTH_LONG).show();
                } else {

                    setmocktest(Std_Id, Cls_Id, etype, sname, qtype, totalques);

                }

            }
        });

        // Spinner contents arrive only through this reply, so until it lands the spinners are
        // empty and no availability lookup runs.
        getdata(Cls_Id);







    // Listeners are attached before getdata's reply fills the spinners; a Spinner reports its
    // initial selection once an adapter with items is set, so each listener also fires once on
    // population without user action.
    spn_examtype.setOnItemSelectedListener(new

            AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView < ? > parent, View view,int position, long id){

                exam_type = parent.getItemAtPosition(position).toString();
                etype = exam_type;
                // Looks up availability only once qtype exists, so the first lookup waits for the
                // question-type listener, which reads all three spinners at once.
                if (qtype != null) {
                    getavailableque(Cls_Id, qtype, etype, sname);
                }

            }

                @Override
                public void onNothingSelected (AdapterView < ? > parent){

            }
            });
        spn_quetype.setOnItemSelectedListener(new

            AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView < ? > parent, View view,int position, long id){
                que_type = parent.getItemAtPosition(position).toString();

                // Reads all three spinners directly instead of relying on the other listeners, so
                // the lookup gets a full set of choices whatever order the initial selection
                // events arrive in.
                etype = spn_examtype.getSelectedItem().toString();
                qtype = spn_quetype.getSelectedItem().toString();
                sname = spn_subject.getSelectedItem().toString();

                getavailableque(Cls_Id, qtype, etype, sname);

            }

                @Override
                public void onNothingSelected (AdapterView < ? > parent){

            }
            });

        spn_subject.setOnItemSelectedListener(new

            AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView < ? > parent, View view,int position, long id){

                sub_name = parent.getItemAtPosition(position).toString();
                sname = sub_name;
                if (qtype != null) {
                    getavailableque(Cls_Id, qtype, etype, sname);
                }

            }

                @Override
                public void onNothingSelected (AdapterView < ? > parent){

            }
            });
}
    @Override
    protected void onResume() {
        super.onResume();
        // Notify Google Analytics of getting into this screen
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }



    /**
     * Parameters shadow the fields; their final values are captured by the callback and forwarded
     * as intent extras.
     */
    private void setmocktest(final String Std_Id, final String Cls_Id, final String etype, final String sname, final String qtype, final String totalques) {

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        SetMockTestApi TCONLINEADM = retrofit.create(SetMockTestApi.class);

        Call<MockTestPojo> result = TCONLINEADM.authenticate(Std_Id, Cls_Id, etype, sname, qtype, totalques);

        result.enqueue(new Callback<MockTestPojo>() {
            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {


                MockTestPojo user = response.body();
                // A null body from a non-2xx reply, or a missing success flag, is reported as
                // "Error".
                if (user == null || user.success == null) {
                    Toast.makeText(MockTest.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }


                String result = user.success;

                // The flag is compared after trimming, so " 1" counts as success; the two checks
                // are separate, and a value other than "1" or "0" produces no message at all.
                if (result.trim().equals("1")) {
                    Mock_Test_Id = user.Mock_Test_Id;

                    Toast.makeText(MockTest.this, "Success", Toast.LENGTH_LONG).show();

                    // SAppearMockTest receives every choice under the extra keys below, plus the
                    // Mock_Test_Id returned by the server, which is also shown in a toast.
                    Intent i = new Intent(MockTest.this, SAppearMockTest.class);
                    i.putExtra("Cls_Id", Cls_Id);
                    i.putExtra("etype", etype);
                    i.putExtra("qtype", qtype);
                    i.putExtra("sname", sname);
                    i.putExtra("totalques", totalques);
                    i.putExtra("Mock_Test_Id", Mock_Test_Id);
                    i.putExtra("Std_Id", Std_Id);

                    Toast.makeText(MockTest.this, Mock_Test_Id,Toast.LENGTH_LONG).show();

                    startActivity(i);


                }
                if (result.trim().equals("0")) {
                    Toast.makeText(MockTest.this, "Error", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }

    /**
     * Fetches how many questions match the class, question type, exam type and subject, and writes
     * the result into edt_total_available_que, which the button later parses as the upper bound.
     */
    private void getavailableque(final String Cls_Id, final String qtype, final String etype, final String sname) {

        TotalAvailableQueApi api = getInterfaceService();

        Call<MockTestPojo> mService = api.authenticate(Cls_Id,qtype,etype,sname);
        mService.enqueue(new Callback<MockTestPojo>() {


            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {
                MockTestPojo user = response.body();
                if (user == null || user.success == null) {
                    Toast.makeText(MockTest.this, "No Data", Toast.LENGTH_LONG).show();
                    return;
                }

                String result = user.success;
                String qst_id = user.Qst_Id;

                if (result.trim().equals("1")) {

                    // On "1" the reply's Qst_Id is what goes into the available-count field, so it
                    // must hold a number for the button's check to pass.
                    edt_total_available_que.setText(qst_id);





                }
                if (result.trim().equals("0")) {
                    // On "0" the count is set to 0, so any positive request is refused by the
                    // button; on failure or a null body the field keeps its previous count.
                    edt_total_available_que.setText("0");
                    Toast.makeText(MockTest.this, "No Data", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(MockTest.this, "No Data", Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Builds a new Retrofit client on each call; nothing is cached between lookups.
     */
    private TotalAvailableQueApi getInterfaceService() {

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        TotalAvailableQueApi mService = retrofit.create(TotalAvailableQueApi.class);

        return mService;
    }
    private void getdata(String  Cls_Id) {

        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        MockTestSEQApi TCONLINEADM = retrofit.create(MockTestSEQApi.class);

        // Requests the mock-test options for the class; the reply's Mtest array feeds all three
        // spinners.
        Call<AllAttendance> result = TCONLINEADM.authenticate(Cls_Id);


        result.enqueue(new Callback<AllAttendance>() {
            @Override
            public void onResponse(Call<AllAttendance> call, Response<AllAttendance> response) {

                AllAttendance allAttendance = response.body();
                // A null body or missing array leaves the spinners empty, so no question type is
                // ever chosen and no availability lookup runs.
                if (allAttendance == null || allAttendance.getMtest() == null) {
                    Toast.makeText(MockTest.this, "No Data", Toast.LENGTH_LONG).show();
                    return;
                }

                // Stored on the activity so the three populate methods read the same entries.
                categoriesList = new ArrayList<>(Arrays.asList(allAttendance.getMtest()));

                // Each spinner gets a new adapter, and the three calls do not depend on one
                // another's order.
                populateSpinner1();
                populateSpinner2();
                populateSpinner3();

            }


            @Override
            public void onFailure(Call<AllAttendance> call, Throwable t) {
                Log.d("Error",t.getMessage());
            }
        });
    }
    private void populateSpinner1() {

        List<String> lables = new ArrayList<>();

        // One label per entry, in reply order and without de-duplication, so an exam type shared
        // by several entries appears several times.
        for (int i = 0; i < categoriesList.size(); i++) {
            lables.add(categoriesList.get(i).getExam_Type());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> adaptere = new ArrayAdapter<>(MockTest.this, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        adaptere.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spn_examtype.setAdapter(adaptere);
    }

    private void populateSpinner2() {

        List<String> lables = new ArrayList<>();

        for (int i = 0; i < categoriesList.size(); i++) {
            lables.add(categoriesList.get(i).getQst_Type());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> adapterq = new ArrayAdapter<String>(MockTest.this, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        adapterq.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spn_quetype.setAdapter(adapterq);
    }

    private void populateSpinner3() {

        List<String> lables = new ArrayList<>();

        for (int i = 0; i < categoriesList.size(); i++) {
            lables.add(categoriesList.get(i).getSub_Name());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(MockTest.this, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spn_subject.setAdapter(adapter1);
    }


}
