/*
 * Reads the logged-in user's type and class id from the session stores, picks a class id by user
 * type, and fetches that class's upcoming birthdays with Retrofit. The results are shown as a
 * plain list with two lines per entry. The parent type is checked first, so when both a parent
 * type and a student type are stored, the child's class is used. The request is asynchronous: its
 * callback dismisses the progress dialog and then either fills the list or shows a toast.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetUpcomingbirthdayApi;
import com.renvenia.school.airsonenglishschool.pojo.Birthday;
import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the coming birthdays of the class: the child's class for a parent (StudentDetails), the
 * student's own class for a student (StudentSession), as RetrieveBirthdays does for today's.
 */
public class UpcomingBirthdays extends AppCompatActivity {
    ListView lst_upcoming_bdays;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    /**
     * utype1 and stype hold the stored user types; Cls_Id is the student's own class id and
     * Cls_Id1 the child's class id from StudentDetails.
     */
    String utype1 = "", stype = "", Cls_Id = "", Cls_Id1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthdays);
        setTitle("Upcoming Birthdays");
        lst_upcoming_bdays = (ListView) findViewById(R.id.lst_upcoming_bdays);

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        stype = student.get("susertype");
        Cls_Id = student.get("scid");

        session = new ParentSession(getApplicationContext());
        utype1 = session.getParentDetails().get("pusertype");
        session2 = new StudentDetails(getApplicationContext());
        Cls_Id1 = session2.getStudentDetails1().get("sdcid");

        // Only the exact strings "Parent" and "Student" start a fetch; any other stored type
        // leaves the list empty with no message.
        if (utype1.equals("Parent")) {
            getupcomingbirthdays(Cls_Id1);
        } else if (stype.equals("Student")) {
            getupcomingbirthdays(Cls_Id);
        }
    }

    private void getupcomingbirthdays(String ClsId) {
        // The last argument makes the dialog non-cancelable, so it stays up until one of the two
        // callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        // Retrofit needs a base URL that ends in a slash, which the "phpfiles/ver2/" suffix
        // supplies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        GetUpcomingbirthdayApi request = retrofit.create(GetUpcomingbirthdayApi.class);
        Call<DetailMarksResponse> call = request.authenticate(ClsId);
        call.enqueue(new Callback<DetailMarksResponse>() {
            @Override
            public void onResponse(Call<DetailMarksResponse> call, Response<DetailMarksResponse> response) {
                loading.dismiss();
                DetailMarksResponse jsonResponse = response.body();
                // A null body (Retrofit gives one for a non-2xx response), a missing array and an
                // empty array all take the toast branch.
                if (jsonResponse != null && jsonResponse.getUpcomingbdays() != null && jsonResponse.getUpcomingbdays().length > 0) {
                    ArrayList<String> rows = new ArrayList<String>();
                    for (Birthday b : jsonResponse.getUpcomingbdays()) {
                        // With first name "A", last name "B" and date of birth "X", the row reads
                        // "A B" with "X" on the line below.
                        rows.add(b.getStd_FName() + " " + b.getStd_LName() + "\n" + b.getStd_Dob());
                    }
                    lst_upcoming_bdays.setAdapter(new ArrayAdapter<String>(UpcomingBirthdays.this, android.R.layout.simple_list_item_1, rows));
                } else {
                    Toast.makeText(UpcomingBirthdays.this, "No upcoming birthdays", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DetailMarksResponse> call, Throwable t) {
                // Network and conversion errors land here; the dialog is dismissed first so it
                // never outlives the request.
                loading.dismiss();
                Toast.makeText(UpcomingBirthdays.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
