/*
 * Shows the student's survey types as an expandable list and opens the survey screen when a group
 * is expanded. With a connection, getSurveyExpandListData fetches the types through Retrofit,
 * rebuilds the list in onResponse and replaces the student's cached rows in DatabaseHelper.
 * Without one, getOflineData reads those rows back and OfflineData turns them into groups. Both
 * paths fill data1 with name and code pairs. The group-expand listener reads the code from data1
 * at the same position as the title, so data1 and the group titles must stay in the same order.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.InteractFillASurvey;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.GetsurveytypeList;
import com.renvenia.school.airsonenglishschool.pojo.FillASurveyPojo;
import com.renvenia.school.airsonenglishschool.pojo.SurveyListPojo;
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

public class SurveyHomePage extends AppCompatActivity
{
    ExpandableListView expandableListsurvey;
    SurveyExpandListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    Bundle bundle;
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * Used as a bundle key whose value is also "SurveyHomePage", so InteractFillASurvey can tell
     * which screen launched it.
     */
    public static final String KEY_HOMETYPE = "SurveyHomePage";
    public static final String KEY_SURVEYTYPE = "key_surveytype";
    public static String KEY_SURVEYCODE= "";
    /**
     * Name and code pairs behind the groups; getOflineData or onResponse replaces it, and
     * onGroupExpand reads codes from it by group position.
     */
    private ArrayList<SurveyListPojo> data1;
    String stud_id;
    StudentIdSession idSession;
    /**
     * Holds only survey names from the cache; it decides whether the offline list can be shown.
     */
    private ArrayList<SurveyListPojo> oflineListData;
    ConnectionDetector cd;
    /**
     * Checked once in onCreate, so a connection change after start does not switch between the
     * online and offline paths.
     */
    Boolean isInternetPresent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_home_page);
        //Toolbar Title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));

        setTitle(R.string.FillASurvey);

        idSession = new StudentIdSession(getApplicationContext());

        HashMap<String, String> details1 = idSession.getStudentId();
        // The student id used as the key for the cached survey rows, both when clearing and
        // inserting them and when reading them offline.
        stud_id = details1.get("sduserid");

        cd=new ConnectionDetector(getApplicationContext());
        isInternetPresent=cd.isConnectingToInternet();

        // get the listview
        expandableListsurvey = (ExpandableListView) findViewById(R.id.expand_surveyhome);

        // The student's stored survey rows are deleted in onResponse once a list arrives, so the
        // inserts there replace the old rows instead of adding duplicates.
        if (isInternetPresent) {

            getSurveyExpandListData();
        }
        else
        {
            // Offline path: getOflineData also refills data1 with the cached codes, which the
            // expand listener needs.
            oflineListData = getOflineData();

            if (oflineListData != null && oflineListData.size() > 0)
            {
                expandableListDetail = OfflineData();
                expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                expandableListAdapter = new SurveyExpandListAdapter(getApplicationContext(), expandableListTitle, expandableListDetail);
                expandableListsurvey.setAdapter(expandableListAdapter);
            }
            else
            {
                // Reached only when there is no connection and no cached row for this student, so
                // the list stays empty.
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }

        }

        // Expanding a group starts InteractFillASurvey with the group title and the matching code.
        // Group children are always empty lists, so expansion acts only as a tap to open the
        // survey.
        expandableListsurvey.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Position 0 maps to the first inserted name, because LinkedHashMap keeps
                // insertion order and the title list copies that order.
                String Title = expandableListTitle.get(groupPosition).toString();
                String Type = data1.get(groupPosition).getScode().toString();

                Intent ste11 = new Intent(SurveyHomePage.this, InteractFillASurvey.class);
                bundle = new Bundle();
                bundle.putString(KEY_SURVEYTYPE, Title);
                bundle.putString(KEY_SURVEYCODE, Type);
                bundle.putString(KEY_HOMETYPE, "SurveyHomePage");
                ste11.putExtras(bundle);
                startActivity(ste11);

            }
        });

    }

    //offline

    private LinkedHashMap<String, List<String>> OfflineData() {
        // Each cached name becomes a group key with an empty child list; putting a name again
        // keeps its first position and leaves one entry.
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        for (int i = 0; i < oflineListData.size(); i++)
        {
            String eventName = oflineListData.get(i).getSname();
            expandableListDetail.put(eventName, new ArrayList<String>());
        }
        return expandableListDetail;

    }

    /**
     * Reads this student's cached rows into two lists: the returned list holds names only, while
     * data1 holds name and code pairs for the expand listener. On an empty cursor, both lists come
     * back empty.
     */
    private ArrayList<SurveyListPojo> getOflineData()
    {
        ArrayList<SurveyListPojo> gridOfline = new ArrayList<SurveyListPojo>();
        DatabaseHelper myDBHelper = new DatabaseHelper(getApplicationContext());
        data1 = new ArrayList<SurveyListPojo>();
        Cursor cursor2 = myDBHelper.getDataSurveyHomePage(stud_id);

        // moveToNext starts before the first row, so each row is read exactly once.
        while (cursor2.moveToNext())
        {
            SurveyListPojo obj = new SurveyListPojo();

            obj.setSname(cursor2.getString(cursor2.getColumnIndex("sname")));

            Log.d("hello", cursor2.getString(cursor2.getColumnIndex("sname")) + "   ");


            // Columns are looked up by the names "sname" and "scode" used when the rows were
            // stored.
            data1.add(new SurveyListPojo(cursor2.getString(cursor2.getColumnIndex("sname")),
                    cursor2.getString(cursor2.getColumnIndex("scode"))
            ));

            try
            {
                gridOfline.add(obj);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed before the helper so the database is released once reading ends.
        cursor2.close();
        myDBHelper.close();

        return gridOfline;

    }

    /**
     * Sends one asynchronous request for the survey types and builds the list when the answer
     * arrives. The progress dialog cannot be cancelled, so it stays until onResponse or onFailure
     * dismisses it.
     */
    private void getSurveyExpandListData()
    {
        //Creating a ProgressDialog
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        // The Retrofit base URL must end with "/", and this path does.
        String BASE_URL = ApiUtils.schoolServer() + "phpfiles/ver2/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //creating reafrofitobject
        GetsurveytypeList obj = retrofit.create(GetsurveytypeList.class);
        // The literal "surveytype" is the single argument the GetsurveytypeList call sends.
        Call<FillASurveyPojo> call = obj.authenticate("surveytype");

        // enqueue returns at once, so onCreate finishes before the list is filled; on Android,
        // Retrofit runs these callbacks on the main thread, which lets them touch views directly.
        call.enqueue(new Callback<FillASurveyPojo>()
        {
            @Override
            public void onResponse(Call<FillASurveyPojo> call, Response<FillASurveyPojo> response) {

                //Dismissing the progress dialog
                loading.dismiss();

                FillASurveyPojo jsonResponse = response.body();
                // A missing body, such as from an error status or a failed parse, leaves the old
                // cached rows untouched, because clearing happens only below.
                if (jsonResponse == null || jsonResponse.getSurveytype() == null) {
                    Toast.makeText(getApplicationContext(),"Survey Data Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                //clear database before storing and data
                DatabaseHelper myDBHelper = new DatabaseHelper(getApplicationContext());
                myDBHelper.clearDatabaseSurveyHomePage(stud_id);
                // The array is copied into a new ArrayList so data1 can be reassigned and read by
                // the expand listener.
                data1 = new ArrayList<SurveyListPojo>(Arrays.asList(jsonResponse.getSurveytype()));

                // An empty array still clears the cache first, so a later offline start finds no
                // rows and shows the no-connection toast.
                if(data1.size()>0)
                {
                    expandableListDetail = getData();
                    expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
                    expandableListAdapter = new SurveyExpandListAdapter(getApplicationContext(), expandableListTitle, expandableListDetail);
                    expandableListsurvey.setAdapter(expandableListAdapter);
                    // Reads group 0 for logging, which is valid here only because the size check
                    // above ensures at least one group.
                    Log.d("xyz",expandableListAdapter.getGroup(0)+  "   xyzxyz ");

                    // store the surveys for offline use
                    // Each survey is saved under this student's id so the offline path in onCreate
                    // can rebuild the list and its codes.
                    for(int i=0;i<data1.size();i++) {
                        String name = data1.get(i).getSname();
                        String scode1 = data1.get(i).getScode();
                        // Rows go in the same order as data1, so the offline path rebuilds the
                        // titles and codes in the same order.
                        myDBHelper.insertAlertData(stud_id, name, scode1);
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Survey Data Not Available", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<FillASurveyPojo> call, Throwable t) {

                // On a network or parse error, only the dialog is dismissed; the list and the
                // cache are left as they were.
                loading.dismiss();

            }

        });
    }

    /**
     * Same shape as OfflineData but built from data1: each survey name becomes a group with no
     * children, in response order.
     */
    public LinkedHashMap<String, List<String>> getData()
    {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        for(int i=0;i<data1.size();i++)
        {
            String eventName=data1.get(i).getSname();
            expandableListDetail.put(eventName, new ArrayList<String>());
        }

        return expandableListDetail;
    }

}
