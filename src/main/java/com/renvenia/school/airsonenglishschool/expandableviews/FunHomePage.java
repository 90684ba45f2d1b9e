/*
 * Lists event names as groups of an expandable list, loading them from a server when online and
 * from a local SQLite cache when offline. With a connection, onCreate clears the student's cached
 * rows, and getExamExpandListData fetches the list through Retrofit. Its callback builds the map
 * with getData, sets the adapter and writes each name back to the cache. Without a connection,
 * getOflineData reads the cached names and OfflineData turns them into groups. Every group has an
 * empty child list, so expanding a group only acts as a tap that starts Eventopedia with the
 * title.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.Eventopedia;
import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetExamEventList;
import com.renvenia.school.airsonenglishschool.pojo.ExamEventListPojo;
import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FunHomePage extends AppCompatActivity {
    Bundle bundle;
    StudentIdSession idSession;
    ConnectionDetector cd;
    LinkedHashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;
    FunExpandListAdapter expandableListAdapter;
    ExpandableListView expandableListfun;
    Boolean isInternetPresent = false;
    String stud_id;
    /**
     * Rows read back from the cache when offline; only Event_Name is filled in each item.
     */
    private ArrayList<ExamEventPojo> oflineListData;
    /**
     * Set by the network callback and then read by getData, so getData must not run before a
     * response has arrived.
     */
    private ArrayList<ExamEventListPojo> examEventList;
    public static final String KEY_EVENTNAME = "key_eventname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.eventopediaimg);

        idSession = new StudentIdSession(getApplicationContext());

        HashMap<String,String> sduseridsession = idSession.getStudentId();
        // The student id keys the cache clear as well as the cache reads and writes below.
        stud_id = sduseridsession.get("sduserid");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        expandableListfun = (ExpandableListView) findViewById(R.id.expand_funhome);

        if (isInternetPresent) {
            DatabaseHelper clearList = new DatabaseHelper(getApplicationContext());
            // The cache is cleared before the request is sent. A failed request therefore leaves
            // nothing cached for this student for the next offline start.
            clearList.clearDatabaseExamList(stud_id);

            getExamExpandListData(); // get  list data
        }
        else {
            oflineListData = getOflineData();
            // Without cached rows no adapter is set, so the list stays empty and only the toast is
            // shown.
            if (oflineListData!= null && oflineListData.size()>0){

                expandableListDetail = OfflineData();
                expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                expandableListAdapter = new FunExpandListAdapter(getApplicationContext(),expandableListTitle, expandableListDetail);
                expandableListfun.setAdapter(expandableListAdapter);
            }else{
                Toast.makeText(FunHomePage.this,"No Internet Connection",Toast.LENGTH_LONG).show();
            }
        }

        // The listener reads the expandableListTitle field when a group expands, so it sees titles
        // set later by the network callback. It has no groups to fire on until an adapter has been
        // set.
        expandableListfun.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Titles are the map keys in insertion order, so groupPosition indexes the same
                // title the adapter shows.
                String eventname = expandableListTitle.get(groupPosition).toString();

                Intent photosIntent = new Intent(FunHomePage.this,Eventopedia.class);
                bundle = new Bundle();
                bundle.putString(KEY_EVENTNAME, eventname);
                photosIntent.putExtras(bundle);
                startActivity(photosIntent);

            }
        });
    }

    /**
     * Each cached event name becomes a group with no children. A repeated name keeps its first
     * position and makes only one group, so there can be fewer groups than cached rows.
     */
    private LinkedHashMap<String, List<String>> OfflineData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        for (int i = 0; i< oflineListData.size();i++){
            expandableListDetail.put(oflineListData.get(i).getEvent_Name(),new ArrayList<String>());
        }

        return expandableListDetail;
    }

    private ArrayList<ExamEventPojo> getOflineData() {
        ArrayList<ExamEventPojo> OflineData = new ArrayList<>();
        Cursor c = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // The cursor starts before the first row and is walked with moveToNext, so an empty result
        // gives an empty list. The Event_Name column is looked up by name on each row.
        c = databaseHelper.getDataExamList(stud_id);

        while(c.moveToNext())
        {
            ExamEventPojo examEventPojo  = new ExamEventPojo();

            examEventPojo.setEvent_Name(c.getString(c.getColumnIndex("Event_Name")));
            try {
                OflineData.add(examEventPojo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        c.close();
        return OflineData;
    }

    private void getExamExpandListData() {
        // The progress dialog is not cancelable, so it blocks the screen until one of the two
        // callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        //Creating a retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating an object of our api interface
        GetExamEventList api = retrofit.create(GetExamEventList.class);

        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure on the main thread on Android. That is why the adapter can be set directly in
        // the callback.
        api.authenticate("eventopedia").enqueue(
                //Creating an anonymous callback
                new Callback<ExamEventPojo>() {
                    @Override
                    public void onResponse(Call<ExamEventPojo> call, Response<ExamEventPojo> response) {
                        loading.dismiss();
                        ExamEventPojo root = null;
                        root = response.body();
                        // A null body, which Retrofit gives for a non-success status, ends here
                        // with a toast and no list.
                        if (root == null) {
                            Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                            return;
                        }

                        examEventList = new ArrayList<>(Arrays.asList(root.getActivity()));
                        // An empty activity array skips the adapter and cache writes and falls
                        // through to the "No data" toast.
                        if(examEventList.size() > 0)
                        {
                            expandableListDetail = getData();
                            expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                            expandableListAdapter = new FunExpandListAdapter(getApplicationContext(),expandableListTitle, expandableListDetail);
                            expandableListfun.setAdapter(expandableListAdapter);

                            // Each activity name is stored with the student id, after the adapter
                            // is already showing the list.
                            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());

                            for (int i = 0; i< examEventList.size();i++){
                                String activity_title;
                                activity_title = examEventList.get(i).getAct_Name();
                                databaseHelper.insertAlertData(stud_id,activity_title);
                            }

                        }
                        else
                            Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<ExamEventPojo> call, Throwable error) {
                        // On failure only the dialog is closed: no toast is shown and no adapter
                        // is set.
                        loading.dismiss();
                    }
                });
    }

    /**
     * Works like OfflineData but over the network list, keyed by getAct_Name; repeated names
     * collapse into one group.
     */
    public LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        for (int i = 0; i< examEventList.size();i++){
            expandableListDetail.put(examEventList.get(i).getAct_Name(),new ArrayList<String>());
        }

        return expandableListDetail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_faq, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.event_faq:
                Intent statusfaq = new Intent(this,Faq.class);
                statusfaq.putExtra("Menu_Title","Eventopedia");
                startActivity(statusfaq);
                break;
            default:
                break;
        }
        // The superclass call runs for every item, including the FAQ item after its screen has
        // been started.
        return super.onOptionsItemSelected(item);
    }

}
