/*
 * Shows the students in the user's class whose birthday is today and lets the user open a wish
 * screen for one of them. onCreate reads the student, parent and student-detail session maps,
 * formats today as "dd/MM", and calls getbirthdaylist with the class id that fits the user type.
 * The callback removes every entry whose date of birth does not start with today's "dd/MM" and
 * then binds a birthdayadapter. Each row's button passes that student's details to WishBirthday,
 * and onResume sends an analytics screen view.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetBirthdayApi;
import com.renvenia.school.airsonenglishschool.pojo.Birthday;
import com.renvenia.school.airsonenglishschool.pojo.RetrieveBirthdayResponse;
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

public class RetrieveBirthdays extends AppCompatActivity {

    private SimpleDateFormat dateFormatter;
    /**
     * currdate holds today as "dd/MM", e.g. 5 March gives "05/03"; dob holds the same
     * five-character prefix of the row being drawn.
     */
    String currdate,dob,mob = "",stype = "",mobile = "",std_id,Cls_Id = "" ,Std_Id = "",utype1 = "",Cls_Id1 = "" ,Std_Id1 = "",stu_fname,stu_lname,stu_dob,stu_stdid;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;

    private ListView lst_birthdaylist;
    private birthdayadapter adapter;
    private ArrayList<Birthday> birthdaylist;
    TextView tv_birthday_stuname, tv_birthday_dob, tv_birthday_stdid;
    Button btn_wishbirthday;
    private String name = "RetrieveBirthdays Screen",name1 = "Today's Birthday Screen";
    private Tracker mTracker;
    private static final String TAG = RetrieveBirthdays.class.getSimpleName();
    /**
     * dNow is set when the activity object is created, so currdate stays fixed for as long as this
     * screen lives.
     */
    Date dobfrmdb,dNow = new Date();
    String User_Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_birthdays);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_birthday);

        // GoogleAnalytics
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session1 = new StudentSession(getApplicationContext());
        HashMap<String,String> student = session1.getStudentDetails();
        stype = student.get("susertype");
        Cls_Id = student.get("scid");
        Std_Id = student.get("suserid");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> User = session.getParentDetails();
        utype1 = User.get("pusertype");
        User_Id = User.get("puserid");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String,String> student1 = session2.getStudentDetails1();
        Cls_Id1 = student1.get("sdcid");
        Std_Id1 = student1.get("sduserid");

        lst_birthdaylist = findViewById(R.id.lst_birthdaylist);
        // Locale.US keeps the day and month digits in the same form as the "dd/MM" prefix of the
        // server's date strings.
        dateFormatter = new SimpleDateFormat("dd/MM", Locale.US);
        currdate = dateFormatter.format(dNow).toString();
        // A parent fetches with the class id from StudentDetails ("sdcid"), while a student
        // fetches with the class id from its own StudentSession ("scid").
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                getbirthdaylist(Cls_Id1);
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                getbirthdaylist(Cls_Id);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name1);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name1);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name1);
                mTracker.setClientId(Std_Id + " " + name1);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    private void getbirthdaylist(final String ClsId) {
        // Blank title and message, determinate and not cancelable; both callbacks dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this,"","",false,false);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        GetBirthdayApi request = retrofit.create(GetBirthdayApi.class);
        // Sends the class id, so the server returns the birthday list for that class.
        Call<RetrieveBirthdayResponse> call = request.authenticate(ClsId);
        call.enqueue(new Callback<RetrieveBirthdayResponse>() {
            @Override
            public void onResponse(Call<RetrieveBirthdayResponse> call, Response<RetrieveBirthdayResponse> response) {
                loading.dismiss();
                RetrieveBirthdayResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(RetrieveBirthdays.this, "Low internet connection", Toast.LENGTH_LONG).show();
                    return;
                }
                birthdaylist = new ArrayList<>(Arrays.asList(jsonResponse.getBirthday()));
                // The loop runs from the end so that removing index j never shifts an entry that
                // has not been checked yet. Example: "05/03/2010" gives "05/03", which is kept
                // when currdate is "05/03", while "06/03/2011" is removed. Each date string must
                // have at least five characters, or substring throws.
                for (int j = birthdaylist.size() - 1; j >= 0; j--) {
                    if (!birthdaylist.get(j).getStd_Dob().substring(0, 5).equals(currdate)) {
                        birthdaylist.remove(j);
                    }
                }
                Log.i("birthday list    ",""+String.valueOf(birthdaylist));
                // When nothing is left after filtering, no adapter is set and only the toast
                // appears.
                if(birthdaylist.size() > 0){
                    adapter = new RetrieveBirthdays.birthdayadapter(birthdaylist);
                    lst_birthdaylist.setAdapter(adapter);
                }else{
                    Toast.makeText(RetrieveBirthdays.this, "No Birthday today", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<RetrieveBirthdayResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(RetrieveBirthdays.this, "Low internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over the filtered birthday list; each row shows name, date of birth and student id,
     * plus a wish button.
     */
    private class birthdayadapter extends BaseAdapter {

        // Declare Variables
        private ArrayList<Birthday> birthdaylist;
        private LayoutInflater inflater;

        public birthdayadapter(ArrayList<Birthday> arraylist) {
            this.birthdaylist = arraylist;
        }

        public int getCount() {
            return birthdaylist.size();
        }

        public Object getItem(int position) {
            return birthdaylist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * vi starts as the recycled view, and a new birthday_item layout is inflated only when
         * there is none.
         */
        public View getView(final int position, final View view, ViewGroup parent) {
            View vi = view;
            if (inflater == null)
                inflater = getLayoutInflater();

            if (view == null)
                vi = inflater.inflate(R.layout.birthday_item, null);

            //  ID Assigning
            tv_birthday_stuname = vi.findViewById(R.id.tv_birthday_stuname);
            tv_birthday_dob = vi.findViewById(R.id.tv_birthday_dob);
            tv_birthday_stdid = vi.findViewById(R.id.tv_birthday_studentid);
            btn_wishbirthday = vi.findViewById(R.id.btn_wishbirthday);
            Birthday contacts = birthdaylist.get(position);
            String dob1 = contacts.getStd_Dob();
            // "dd/MM" part of the date of birth, compared with today's date
            dob = dob1.substring(0, 5);
            // The list is already filtered to today's date, so this branch normally matches; the
            // else branch blanks the row so that a recycled view does not show an earlier
            // student's data.
            if (dob.equals(currdate)) {
                tv_birthday_dob.setText(dob1);
                tv_birthday_stuname.setText((contacts.getStd_FName()) + " " + (contacts.getStd_LName()));
                tv_birthday_stdid.setText((contacts.getStd_Id()));
                adapter.notifyDataSetChanged();
            } else {
                tv_birthday_dob.setText("");
                tv_birthday_stuname.setText("");
                tv_birthday_stdid.setText("");
            }
            // A new listener is attached on every bind and captures the final position, so the
            // button always refers to the row it was drawn in.
            btn_wishbirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's values are copied into activity fields and then put into
                    // the intent.
                    stu_fname = birthdaylist.get(position).getStd_FName();
                    stu_lname = birthdaylist.get(position).getStd_LName();
                    stu_dob = birthdaylist.get(position).getStd_Dob();
                    stu_stdid = birthdaylist.get(position).getStd_Id();
                    Intent i = new Intent(RetrieveBirthdays.this, WishBirthday.class);
                    // "std_id" carries the student id from StudentSession (the student who is
                    // signed in), while "stu_stdid" carries the id of the birthday student in the
                    // tapped row.
                    i.putExtra("std_id", Std_Id);
                    i.putExtra("stu_fname", stu_fname);
                    i.putExtra("stu_lname", stu_lname);
                    i.putExtra("stu_dob", stu_dob);
                    i.putExtra("stu_stdid", stu_stdid);
                    startActivity(i);
                }
            });
            return vi;
        }
    }
}
