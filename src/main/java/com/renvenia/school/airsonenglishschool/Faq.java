/*
 * Shows the frequently asked questions for the menu title passed in the intent, as question and
 * answer pairs in a list. onCreate reads the student id from StudentIdSession and the title, then
 * picks a source once. With a connection, getfaq requests the pairs over Retrofit, shows them and
 * rewrites the local cache for that student and title. Without one, getOflineData reads that cache
 * through DatabaseHelper. Both paths hand an ArrayList of FaqPojo to ListOfFaqAdapter, and both
 * key the cache by stud_id and Menu_Title, so those two fields must be set before either path
 * runs.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.FaqApi;
import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;
import com.renvenia.school.airsonenglishschool.pojo.FaqPojo;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Faq extends AppCompatActivity {
    ListView lst_faq;
    TextView tv_faq_que, tv_faq_ans;
    String stud_id, Menu_Title;
    StudentIdSession idSession;
    ConnectionDetector cd;
    /**
     * Set once in onCreate, so the source is not chosen again if the connection changes while the
     * screen is open.
     */
    Boolean isInternetPresent = false;
    private ArrayList<FaqPojo> faqarray;
    private ListOfFaqAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.FAQ);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));

        idSession = new StudentIdSession(getApplicationContext());
        HashMap<String, String> studid = idSession.getStudentId();
        // The value stored under "sduserid" keys every cache read, clear and insert on this
        // screen.
        stud_id = studid.get("sduserid");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        tv_faq_que = (TextView) findViewById(R.id.tv_faq_que);
        tv_faq_ans = (TextView) findViewById(R.id.tv_faq_ans);
        lst_faq = (ListView) findViewById(R.id.lst_faq);

        Menu_Title = getIntent().getStringExtra("Menu_Title");

        if (isInternetPresent) {
            //Fetch data from api FaqApi.class using menu title
            getfaq(Menu_Title);

        } else {
            //Fetch data from local database
            ArrayList<FaqPojo> fpo = getOflineData();
            // When no cached rows match this student and title, a toast appears instead of an
            // empty list.
            if (null != fpo && fpo.size() > 0) {
                adapter = new ListOfFaqAdapter(getApplicationContext(), fpo);
                lst_faq.setAdapter(adapter);
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Builds the list from cached rows for the current student and title, reading the FAQ_que and
     * FAQ_ans columns of each row in cursor order. It returns an empty list when nothing matches,
     * and it closes the cursor after the loop.
     */
    private ArrayList<FaqPojo> getOflineData() {
        ArrayList<FaqPojo> faqarray = new ArrayList<FaqPojo>();
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        Cursor cursor = db.getDataFaq(stud_id, Menu_Title);
        while (cursor.moveToNext()) {
            FaqPojo faq = new FaqPojo();
            String faq_que = cursor.getString(cursor.getColumnIndex("FAQ_que"));
            faq.setFAQ_que(faq_que);

            String faq_ans = cursor.getString(cursor.getColumnIndex("FAQ_ans"));
            faq.setFAQ_ans(faq_ans);
            try {
                faqarray.add(faq);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cursor.close();
        return faqarray;
    }


    private void getfaq(final String menu_Title) {
        // The user cannot cancel it, and both callbacks dismiss it, so it stays up until the
        // request ends one way or the other.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        // A new Retrofit client is built on every call, using the server address from ApiUtils
        // plus the ver2 script folder.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/").addConverterFactory(GsonConverterFactory.create()).build();
        FaqApi api = retrofit.create(FaqApi.class);
        Call<ExamEventPojo> call=api.authenticate(menu_Title);
        call.enqueue(new Callback<ExamEventPojo>() {
            @Override
            public void onResponse(Call<ExamEventPojo> call, Response<ExamEventPojo> response) {
                loading.dismiss();
                ExamEventPojo examEventPojo =  response.body();
                // A missing body and a body without a FAQ array both give null, which selects the
                // last branch below.
                faqarray = (null != examEventPojo && null != examEventPojo.getFaq())
                        ? new ArrayList<FaqPojo>(Arrays.asList(examEventPojo.getFaq())) : null;

                // Once a reply has arrived, the stored rows are cleared because the code below
                // inserts every pair again under the same student id and menu title. A failed
                // request keeps them.
                if (null != examEventPojo) {
                    new DatabaseHelper(getApplicationContext()).clearDatabaseFaq(stud_id, Menu_Title);
                }

                if (null != faqarray && faqarray.size() > 0) {
                    adapter = new ListOfFaqAdapter(getApplicationContext(), faqarray);
                    lst_faq.setAdapter(adapter);
                    String que;
                    String ans;
                    //Insert all faq Que and Ans in local database
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    // Inserts each pair in list order under stud_id and the field Menu_Title,
                    // which holds the same title that onCreate passed in.
                    for (int i = 0; i < faqarray.size(); i++) {
                        que = faqarray.get(i).getFAQ_que();
                        ans = faqarray.get(i).getFAQ_ans();
                        db.insertFaqData(stud_id, Menu_Title, que, ans);
                    }

                } else if (null != faqarray && !faqarray.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No FAQ Available", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ExamEventPojo> call, Throwable t) {
                loading.dismiss();
                // The cache is left as it was, and no offline fallback is tried here.
                Toast.makeText(Faq.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each FaqPojo to the tv_faq_que and tv_faq_ans views of a faq row.
     */
    private class ListOfFaqAdapter extends ArrayAdapter<FaqPojo> {
        private final Context context;
        private ArrayList<FaqPojo> faqlist;

        public ListOfFaqAdapter(Context context, ArrayList<FaqPojo> fl) {
            super(context, R.layout.faq, fl);
            this.context = context;
            faqlist = fl;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and convertView is ignored, so rows that
            // scroll off are not reused.
            View view = in.inflate(R.layout.faq, parent, false);

            TextView tvfaqqu = (TextView) view.findViewById(R.id.tv_faq_que);
            TextView tvfaqans = (TextView) view.findViewById(R.id.tv_faq_ans);
            FaqPojo n = faqlist.get(position);

            tvfaqqu.setText(n.getFAQ_que());
            tvfaqans.setText(n.getFAQ_ans());
            return view;
        }
    }

}
