/*
 * Shows one school information list, such as sports, schedules or honours, for the parent or
 * student held in the session stores, chosen by the key_submenu extra. onCreate turns that extra
 * into act_title, and act_title then serves three purposes: the request parameter, the cache key
 * and the choice of row layout. When a connection is found, getTeamHousesData fetches rows from
 * the school server, shows them through TeachersAdapter and rewrites the local cache for stud_id
 * and act_title. Without a connection, getOflineData reads that cache back instead. Both stud_id
 * and act_title are shared state, so they must be set before any fetch, cache access or row
 * binding.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.TeacherInChargeApi;
import com.renvenia.school.airsonenglishschool.pojo.ActivityMenuPojo;
import com.renvenia.school.airsonenglishschool.pojo.TeacherInChargePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen whose fields are all filled once in onCreate. The network callback and the row adapter
 * read them later, so both depend on act_title already holding a matched label.
 */
public class TeacherInCharge extends AppCompatActivity {
    /**
     * Gets an adapter only when the chosen source, server or cache, yields at least one row;
     * otherwise it is left without one.
     */
    ListView view_activity;
    /**
     * User_Type comes from the parent session and turns on the parent branch of the fetch only
     * when it equals "Parent".
     */
    String User_Type, User_Id;
    StudentDetails session1;
    /**
     * Identifiers from the StudentDetails session; these are the values a parent's request sends.
     */
    String Div_Id, Std_Id, Cls_Id;
    StudentSession session2;
    /**
     * stype and the identifiers ending in 1 come from the student session and drive the student
     * branch. stud_id comes from a separate id session and is the key under which rows are cached
     * and read back, whichever identifiers the request used.
     */
    String stype,Div_Id1, Std_Id1, Cls_Id1, stud_id;
    ParentSession session;
    StudentIdSession idSession;
    /**
     * Rows from the latest server reply, never null once onResponse has run; TeachersAdapter holds
     * a reference to the same list.
     */
    private ArrayList<ActivityMenuPojo> data;
    private TeachersAdapter adapter;
    /**
     * Pagename and Pagename1 record which home screen opened this one, teacher_in_charge holds the
     * submenu label, and act_title is the matched label that every later step uses.
     */
    String Pagename, Pagename1, teacher_in_charge, teacher_in_charge1, act_title,offline_act_title;
    /**
     * Message view shown in place of the list when the server answers with no rows.
     */
    TextView tv_teacher;
    String std_fname, std_lname;
    ConnectionDetector cd;
    /**
     * Sampled once in onCreate and never rechecked, so a connection lost after this point shows up
     * only through onFailure.
     */
    Boolean isInternetPresent = false;
    /**
     * Reads the session stores and the extras, sets the screen title and act_title, then either
     * starts a fetch or shows cached rows. Every step after the title chain reads act_title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_in_charge);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        cd=new ConnectionDetector(getApplicationContext());
        // This single check chooses between the network path and the cache path further down.
        isInternetPresent=cd.isConnectingToInternet();
        session = new ParentSession(getApplicationContext());
        // Parent session values; an empty or different user type leaves the parent branch off.
        HashMap<String, String> user = session.getParentDetails();
        User_Type = user.get("pusertype");
        User_Id = user.get("puserid");
        // get user data from session
        session1 = new StudentDetails(getApplicationContext());
        // The child's class, division and id, used when the parent branch sends its request.
        HashMap<String, String> student1 = session1.getStudentDetails1();
        Div_Id = student1.get("sddiv");
        Std_Id = student1.get("sduserid");
        Cls_Id = student1.get("sdcid");
        session2 = new StudentSession(getApplicationContext());
        // Student session values; the student branch runs only when susertype equals "Student".
        HashMap<String, String> student = session2.getStudentDetails();
        stype = student.get("susertype");
        Div_Id1 = student.get("sdiv");
        Std_Id1 = student.get("suserid");
        Cls_Id1 = student.get("scid");
        idSession = new StudentIdSession(getApplicationContext());
        // This id is the cache key for both the inserts in onResponse and the offline read. Cached
        // rows therefore follow this session value rather than the id sent in the request.
        String student_Id = (String) idSession.getStudentId().get("sduserid");
        stud_id=student_Id;
        // Extras are read with an empty default, so a missing key compares as "" in the checks
        // below rather than as null.
        Bundle b = getIntent().getExtras();
        Pagename = b.getString("ActivityHome", "");
        Pagename1 = b.getString("NavHomePage", "");
        teacher_in_charge = b.getString("key_submenu", "");
        teacher_in_charge1 = b.getString("key_submenu", "");
        view_activity = (ListView) findViewById(R.id.view_teacher);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        // Each menu label is matched against a fixed string, and the matched string becomes
        // act_title. The same string must appear in a getView branch, or rows bind no text. For
        // example, "Sports" sets the Sports title here and later selects the two-pair Sports
        // layout.
        if(teacher_in_charge.equals("Teams/Houses") || teacher_in_charge1.equals("Teams/Houses")) {
            act_title="Teams/Houses";
            setTitle(R.string.title_team_houses);
        }
        if(teacher_in_charge.equals("Sports")) {
            act_title="Sports";
            setTitle(R.string.title_sports);
        }
        if(teacher_in_charge.equals("Competitions")) {
            act_title="Competitions";
            setTitle(R.string.title_competitions);
        }
        if(teacher_in_charge.equals("Activities")) {
            act_title="Activities";
            setTitle(R.string.title_activities);
        }
        if(teacher_in_charge.equals("Others")) {
            act_title="Others";
            setTitle(R.string.others);
        }
        // "Teams/HousesMenu" shares the Teams/Houses screen title but keeps its own act_title. Its
        // rows therefore use the house, captain and teacher layout rather than the Teams/Houses
        // one.
        if(teacher_in_charge.equals("Teams/HousesMenu")) {
            act_title="Teams/HousesMenu";
            setTitle(R.string.title_team_houses);
        }
        if(teacher_in_charge.equals("Current Events")) {
            act_title="Current Events";
            setTitle(R.string.current_events);
        }
        if(teacher_in_charge.equals("LIVE Scores")) {
            act_title="LIVE Scores";
            setTitle(R.string.live_scores);
        }
        if(teacher_in_charge.equals("All Sports")) {
            act_title="All Sports";
            setTitle(R.string.All_Sports);
        }
        if(teacher_in_charge.equals("Rules")) {
            act_title="Rules";
            setTitle(R.string.Rules);
        }
        if(teacher_in_charge.equals("Participants") || teacher_in_charge1.equals("Participants")) {
            act_title="Participants";
            setTitle(R.string.Participants);
        }
        if(teacher_in_charge.equals("Results")) {
            act_title="Results";
            setTitle(R.string.Results);
        }
        if(teacher_in_charge.equals("Instructions")) {
            act_title="Instructions";
            setTitle(R.string.Instructions);
        }
        if(teacher_in_charge.equals("Journey Updates")) {
            act_title="Journey Updates";
            setTitle(R.string.Journey_Updates);
        }
        if(teacher_in_charge.equals("Parade Schedules") || teacher_in_charge1.equals("Parade Schedules")) {
            act_title="Parade Schedules";
            setTitle(R.string.Parade_Schedules);
        }
        if(teacher_in_charge.equals("Camp Schedules")) {
            act_title="Camp Schedules";
            setTitle(R.string.Camp_Schedules);
        }
        if(teacher_in_charge.equals("Insignia")) {
            act_title="Insignia";
            setTitle(R.string.Insignia);
        }
        if(teacher_in_charge.equals("Code of Conduct")) {
            act_title="Code of Conduct";
            setTitle(R.string.CodeofConduct);
        }
        if(teacher_in_charge.equals("Role of Honour") || teacher_in_charge1.equals("Role of Honour")) {
            act_title="Role of Honour";
            setTitle(R.string.RoleofHonour);
        }
        if(teacher_in_charge.equals("Editorial Board")) {
            act_title="Editorial Board";
            setTitle(R.string.EditorialBoard);
        }
        if(teacher_in_charge.equals("Hall of Fame")) {
            act_title="Hall of Fame";
            setTitle(R.string.HallofFame);
        }
        // The Download/Share label shows the Articles title; its rows and Hall of Fame rows are
        // the only ones that load an image.
        if(teacher_in_charge.equals("Download/Share")) {
            act_title="Download/Share";
            setTitle(R.string.Articles);
        }
        // The cached rows for this student and title are cleared in onResponse once the server
        // answers. The rows inserted there then replace the old copy instead of adding to it.
        if(isInternetPresent) {
            // This block runs only when the screen was opened from the activity home; the
            // identifiers sent depend on which session holds a matching user type.
            if (!(Pagename.equals("")) && Pagename.equals("ActivityHome")) {
                // A parent's request sends the child's identifiers taken from StudentDetails.
                if (!(User_Type.equals("")) && User_Type.equals("Parent")) {
                    getTeamHousesData(Std_Id, Cls_Id, Div_Id,act_title);
                }
                // A student's request uses the student session identifiers. For Download/Share no
                // request is sent, so the list stays without an adapter.
                if (!(stype.equals("")) && stype.equals("Student")) {
                    if(!act_title.equals("Download/Share"))
                        getTeamHousesData(Std_Id1, Cls_Id1, Div_Id1,act_title);
                }
            }
            // The same selection applies when the screen was opened from the navigation home page.
            if (!(Pagename1.equals("")) && Pagename1.equals("NavHomePage")) {
                if (!(User_Type.equals("")) && User_Type.equals("Parent")) {
                    getTeamHousesData(Std_Id, Cls_Id, Div_Id,act_title);
                }
                if (!(stype.equals("")) && stype.equals("Student")) {
                    if(!act_title.equals("Download/Share"))
                        getTeamHousesData(Std_Id1, Cls_Id1, Div_Id1,act_title);
                }
            }
        } else {
            // Offline, the cached rows for stud_id and act_title are shown if any exist; an empty
            // cache ends with the no-connection toast instead.
            ArrayList<ActivityMenuPojo> oflineData = getOflineData();
            if (oflineData != null && oflineData.size() > 0) {
                adapter = new TeachersAdapter(oflineData);
                view_activity.setAdapter(adapter);
            }else{
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Rebuilds one ActivityMenuPojo per cached row for stud_id and act_title from the named
     * columns. Returns an empty list, never null, when nothing is cached, and the caller treats
     * that the same as no data.
     */
    private ArrayList<ActivityMenuPojo> getOflineData() {
        ArrayList<ActivityMenuPojo> activitypojo = new ArrayList<>();
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // The cursor is walked forward once. moveToNext returns false on its first call when there
        // are no rows, so the loop body never runs for an empty cache.
        Cursor cursor = db.getDataTeamHouse(stud_id, act_title);
        while(cursor.moveToNext()) {
            ActivityMenuPojo pojo= new ActivityMenuPojo();
            // Overwritten on every row and not stored in the pojo, so only the last row's title is
            // kept here.
            offline_act_title = cursor.getString(cursor.getColumnIndex("Activity_Title"));
            // These thirteen fields are the same ones onResponse passes to insertAlertData. A
            // field added on one side needs adding on the other, or offline rows will differ from
            // online ones.
            pojo.setStudent_Name(cursor.getString(cursor.getColumnIndex("Student_Name")));
            pojo.setAct_Status(cursor.getString(cursor.getColumnIndex("Act_Status")));
            pojo.setIncharge_Name(cursor.getString(cursor.getColumnIndex("Incharge_Name")));
            pojo.setAct_Desc(cursor.getString(cursor.getColumnIndex("Act_Desc")));
            pojo.setDate_From(cursor.getString(cursor.getColumnIndex("Date_From")));
            pojo.setDate_To(cursor.getString(cursor.getColumnIndex("Date_To")));
            pojo.setTime_From(cursor.getString(cursor.getColumnIndex("Time_From")));
            pojo.setTime_To(cursor.getString(cursor.getColumnIndex("Time_To")));
            pojo.setAttachment_Path(cursor.getString(cursor.getColumnIndex("Attachment_Path")));
            pojo.setAct_Remark(cursor.getString(cursor.getColumnIndex("Act_Remark")));
            pojo.setIs_Active(cursor.getString(cursor.getColumnIndex("Is_Active")));
            pojo.setAy1(cursor.getString(cursor.getColumnIndex("Ay1")));
            pojo.setAy2(cursor.getString(cursor.getColumnIndex("Ay2")));
            try {
                activitypojo.add(pojo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cursor and helper are closed after the loop; the list already holds the strings that
        // were read.
        cursor.close();
        db.close();
        return activitypojo;
    }
    /**
     * Sends one request for rows of the given title for the given student, class and division, and
     * returns at once. The callback then shows the rows, refreshes the cache and toggles the empty
     * message.
     */
    private void getTeamHousesData(final String stuid, final String cid, final String div, final String act_title) {
        // The dialog is not cancelable, so the screen stays blocked until onResponse or onFailure
        // dismisses it; each callback does this as its first step.
        final ProgressDialog loading = ProgressDialog.show(this,"Loading..", "Please wait...",false,false);
        // A new Retrofit instance is built for each call, with Gson turning the JSON reply into a
        // TeacherInChargePojo. The phpfiles/ver2/ path is appended to the server root to form the
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        TeacherInChargeApi apiInterface = retrofit.create(TeacherInChargeApi.class);
        // Parameters go in the order student id, class id, division, title; this act_title is the
        // parameter, which callers pass from the field.
        Call<TeacherInChargePojo> call = apiInterface.authenticate(stuid, cid, div, act_title);
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // Android main thread, so views can be changed directly inside them.
        call.enqueue(new Callback<TeacherInChargePojo>() {
            // Called for any HTTP reply, error statuses included; only a transport or conversion
            // failure goes to onFailure.
            @Override
            public void onResponse(Call<TeacherInChargePojo> call, Response<TeacherInChargePojo> response) {
                loading.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status, and even a present
                // body can lack the activity array.
                final TeacherInChargePojo temp1 = response.body();
                // Both cases become an empty list, so later code never sees null. A body with
                // three activities gives a three-element mutable copy, while a null body gives
                // size 0 and leads to the empty message.
                data = (temp1 != null && temp1.getActivity() != null)
                        ? new ArrayList<ActivityMenuPojo>(Arrays.asList(temp1.getActivity()))
                        : new ArrayList<ActivityMenuPojo>();
                // Once the server has answered, its rows replace this student's cached ones.
                if (temp1 != null) {
                    // A null body leaves the cache untouched, so an error status keeps the last
                    // good copy for offline use. A body without an activity array still clears it,
                    // which leaves the offline path with nothing to show.
                    new DatabaseHelper(getApplicationContext()).clearDatabaseTeamHouse(stud_id, act_title);
                }
                // With at least one row, the list gets an adapter and the empty message is removed
                // from the layout with GONE.
                if(data != null && data.size() > 0) {
                    adapter = new TeachersAdapter(data);
                    view_activity.setAdapter(adapter);
                    tv_teacher.setVisibility(View.GONE);
                    // One helper serves every insert in the loop.
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    for (int i = 0; i < data.size(); i++) {
                        String Student_Name = data.get(i).getStudent_Name();
                        String Act_Status = data.get(i).getAct_Status();
                        String Incharge_Name = data.get(i).getIncharge_Name();
                        String Act_Desc = data.get(i).getAct_Desc();
                        String Date_From = data.get(i).getDate_From();
                        String Date_To = data.get(i).getDate_To();
                        String Time_From = data.get(i).getTime_From();
                        String Time_To = data.get(i).getTime_To();
                        String Attachment_Path = data.get(i).getAttachment_Path();
                        String Act_Remark = data.get(i).getAct_Remark();
                        String Is_Active = data.get(i).getIs_Active();
                        String Ay1 = data.get(i).getAy1();
                        String Ay2 = data.get(i).getAy2();
                        // Each row is stored under stud_id and act_title, the same keys the clear
                        // above and getOflineData use. Because the clear ran first, five rows from
                        // the server leave exactly five cached rows.
                        db.insertAlertData(stud_id, act_title, Student_Name, Act_Status,Incharge_Name,Act_Desc,
                                Date_From,Date_To,Time_From, Time_To,Attachment_Path,Act_Remark,Is_Active, Ay1, Ay2);
                    }
                } else {
                    // With no rows the list gets no adapter, and the message shows the
                    // R.string.tic text instead.
                    tv_teacher.setVisibility(View.VISIBLE);
                    Log.i("Value : ", "tv_teacher : " +tv_teacher);
                    tv_teacher.setText(R.string.tic);
                }
            }
            @Override
            public void onFailure(Call<TeacherInChargePojo> call, Throwable t) {
                // On a network or parsing failure only a short toast appears. The cache is left as
                // it was, and cached rows are not shown on this path even if they exist.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Binds each ActivityMenuPojo into a fixed row of six label/value pairs and one image. The
     * labels, the fields shown and the hidden views are chosen from the activity's act_title.
     */
    private class TeachersAdapter extends BaseAdapter {
        private ArrayList<ActivityMenuPojo> data;
        /**
         * Fetched on the first getView call and reused after that.
         */
        private LayoutInflater inflater = null;
        public TeachersAdapter(ArrayList<ActivityMenuPojo> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only a null convertView causes a fresh inflate.
            View vi = convertView;
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();
            if (convertView == null)
                vi = inflater.inflate(R.layout.teacher_in_charge_list, null, true);
            // Views are looked up on every call, since no holder is stored on the row.
            TextView tv_teacher_header1 = (TextView) vi.findViewById(R.id.tv_teacher_header1);
            TextView tv_teacher_value1 = (TextView) vi.findViewById(R.id.tv_teacher_value1);
            TextView tv_teacher_header2 = (TextView) vi.findViewById(R.id.tv_teacher_header2);
            TextView tv_teacher_value2 = (TextView) vi.findViewById(R.id.tv_teacher_value2);
            TextView tv_teacher_header3 = (TextView) vi.findViewById(R.id.tv_teacher_header3);
            TextView tv_teacher_value3 = (TextView) vi.findViewById(R.id.tv_teacher_value3);
            TextView tv_teacher_header4 = (TextView) vi.findViewById(R.id.tv_teacher_header4);
            TextView tv_teacher_value4 = (TextView) vi.findViewById(R.id.tv_teacher_value4);
            TextView tv_teacher_header5 = (TextView) vi.findViewById(R.id.tv_teacher_header5);
            TextView tv_teacher_value5 = (TextView) vi.findViewById(R.id.tv_teacher_value5);
            TextView tv_teacher_header6 = (TextView) vi.findViewById(R.id.tv_teacher_header6);
            TextView tv_teacher_value6 = (TextView) vi.findViewById(R.id.tv_teacher_value6);
            TouchImageView img_detailnews4 = (TouchImageView) vi.findViewById(R.id.img_detailnews4);
            ActivityMenuPojo pojo = data.get(position);
            // Each branch sets the labels and values it needs and hides the rest. Because
            // act_title is fixed for the activity, every row takes the same branch, so views
            // hidden in a recycled row are the ones this branch hides anyway and never need to be
            // made visible again.
            if(act_title.equals("Teams/Houses")){
                // Teams/Houses shows Student_Name under the SportsName label and Act_Status under
                // HouseName; the same pojo fields carry different meanings for each title.
                tv_teacher_header1.setText(R.string.SportsName);
                tv_teacher_value1.setText(pojo.getStudent_Name());
                tv_teacher_header2.setText(R.string.HouseName);
                tv_teacher_value2.setText(pojo.getAct_Status());
                tv_teacher_header3.setText(R.string.TeacherInchargeName);
                tv_teacher_value3.setText(pojo.getIncharge_Name());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Sports, Activities and LIVE Scores put Act_Status in the first value, while
            // Competitions below uses Act_Desc for the competition name.
            if(act_title.equals("Sports")){
                tv_teacher_header1.setText(R.string.SportsName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.TeacherInchargeName);
                tv_teacher_value2.setText(pojo.getIncharge_Name());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Competitions")){
                tv_teacher_header1.setText(R.string.CompetitionName);
                tv_teacher_value1.setText(pojo.getAct_Desc());
                tv_teacher_header2.setText(R.string.TeacherInchargeName);
                tv_teacher_value2.setText(pojo.getIncharge_Name());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Activities")){
                tv_teacher_header1.setText(R.string.ActivityName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.TeacherInchargeName);
                tv_teacher_value2.setText(pojo.getIncharge_Name());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Others")){
                tv_teacher_header1.setText(R.string.Particulars);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Description);
                tv_teacher_value2.setText(pojo.getAct_Desc());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Teams/HousesMenu")){
                tv_teacher_header1.setText(R.string.TeamHouseName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Captain);
                tv_teacher_value2.setText(pojo.getAct_Desc());
                tv_teacher_header3.setText(R.string.TeacherInchargeName);
                tv_teacher_value3.setText(pojo.getIncharge_Name());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Current Events shows four pairs: the name from Act_Status, the date from Date_From
            // only, Act_Desc, and Act_Remark under the venue label.
            if(act_title.equals("Current Events")){
                tv_teacher_header1.setText(R.string.EventName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Date);
                tv_teacher_value2.setText(pojo.getDate_From());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setText(R.string.VenueandComment);
                tv_teacher_value4.setText(pojo.getAct_Remark());
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("LIVE Scores")){
                tv_teacher_header1.setText(R.string.SportsName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Description);
                tv_teacher_value2.setText(pojo.getAct_Desc());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("All Sports")){
                tv_teacher_header1.setText(R.string.SportsName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Participated);
                tv_teacher_value2.setText(pojo.getIs_Active());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Rules")){
                tv_teacher_header1.setText(R.string.SportsName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Rules);
                tv_teacher_value2.setText(pojo.getAct_Desc());
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Participants and Results share this layout and differ only in the fourth label;
            // Act_Remark carries the participant names in one and the comment in the other.
            if(act_title.equals("Participants")){
                tv_teacher_header1.setText(R.string.CompetitionName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Date);
                tv_teacher_value2.setText(pojo.getDate_From());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setText(R.string.NameofParticipants);
                tv_teacher_value4.setText(pojo.getAct_Remark());
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Results")){
                tv_teacher_header1.setText(R.string.CompetitionName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Date);
                tv_teacher_value2.setText(pojo.getDate_From());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setText(R.string.Comment);
                tv_teacher_value4.setText(pojo.getAct_Remark());
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Instructions and Code of Conduct show a single value, Act_Desc, and hide every other
            // view.
            if(act_title.equals("Instructions")){
                tv_teacher_header1.setText(R.string.Instructions);
                tv_teacher_value1.setText(pojo.getAct_Desc());
                tv_teacher_header2.setVisibility(View.GONE);
                tv_teacher_value2.setVisibility(View.GONE);
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Journey Updates shows only the start date and time, with Act_Remark as the place;
            // Date_To and Time_To are not read for this title.
            if(act_title.equals("Journey Updates")){
                tv_teacher_header1.setText(R.string.Date);
                tv_teacher_value1.setText(pojo.getDate_From());
                tv_teacher_header2.setText(R.string.Time);
                tv_teacher_value2.setText(pojo.getTime_From());
                tv_teacher_header3.setText(R.string.Place);
                tv_teacher_value3.setText(pojo.getAct_Remark());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Parade Schedules")){
                tv_teacher_header1.setText(R.string.Date);
                tv_teacher_value1.setText(pojo.getDate_From());
                tv_teacher_header2.setText(R.string.Time);
                tv_teacher_value2.setText(pojo.getTime_From());
                tv_teacher_header3.setText(R.string.Venue);
                tv_teacher_value3.setText(pojo.getAct_Remark());
                tv_teacher_header4.setText(R.string.Description);
                tv_teacher_value4.setText(pojo.getAct_Desc());
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Camp Schedules is the only branch that fills all six pairs, with Act_Status under
            // the dress code label; only the image is hidden.
            if(act_title.equals("Camp Schedules")){
                tv_teacher_header1.setText(R.string.DateFrom);
                tv_teacher_value1.setText(pojo.getDate_From());
                tv_teacher_header2.setText(R.string.DateTo);
                tv_teacher_value2.setText(pojo.getDate_To());
                tv_teacher_header3.setText(R.string.Time);
                tv_teacher_value3.setText(pojo.getTime_From());
                tv_teacher_header4.setText(R.string.Venue);
                tv_teacher_value4.setText(pojo.getAct_Remark());
                tv_teacher_header5.setText(R.string.Description);
                tv_teacher_value5.setText(pojo.getAct_Desc());
                tv_teacher_header6.setText(R.string.DressCode);
                tv_teacher_value6.setText(pojo.getAct_Status());
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Insignia")){
                tv_teacher_header1.setText(R.string.Particulars);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Description);
                tv_teacher_value2.setText(pojo.getAct_Desc());
                tv_teacher_header3.setText(R.string.Comment);
                tv_teacher_value3.setText(pojo.getAct_Remark());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Code of Conduct")){
                tv_teacher_header1.setText(R.string.Points);
                tv_teacher_value1.setText(pojo.getAct_Desc());
                tv_teacher_header2.setVisibility(View.GONE);
                tv_teacher_value2.setVisibility(View.GONE);
                tv_teacher_header3.setVisibility(View.GONE);
                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Role of Honour shows Student_Name first, as Teams/Houses and Download/Share also do.
            if(act_title.equals("Role of Honour")){
                tv_teacher_header1.setText(R.string.Name);
                tv_teacher_value1.setText(pojo.getStudent_Name());
                tv_teacher_header2.setText(R.string.Particulars);
                tv_teacher_value2.setText(pojo.getAct_Status());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setText(R.string.Comment);
                tv_teacher_value4.setText(pojo.getAct_Remark());
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            if(act_title.equals("Editorial Board")){
                tv_teacher_header1.setText(R.string.NameandResponsibility);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Position);
                tv_teacher_value2.setText(pojo.getAct_Remark());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                img_detailnews4.setVisibility(View.GONE);
            }
            // Hall of Fame fills five pairs and, with Download/Share, is one of the two branches
            // that leave the image visible.
            if(act_title.equals("Hall of Fame")){
                tv_teacher_header1.setText(R.string.NameandEventName);
                tv_teacher_value1.setText(pojo.getAct_Status());
                tv_teacher_header2.setText(R.string.Date);
                tv_teacher_value2.setText(pojo.getDate_From());
                // Joins Ay1 and Ay2 with a hyphen: "18" and "19" give "18-19", while a null Ay2
                // gives "18-null" through Java string concatenation.
                String academicyear = pojo.getAy1() + "-" + pojo.getAy2();
                tv_teacher_header3.setText(R.string.AcademicYear);
                tv_teacher_value3.setText(academicyear);
                tv_teacher_header4.setText(R.string.Description);
                tv_teacher_value4.setText(pojo.getAct_Desc());
                tv_teacher_header5.setText(R.string.Comment);
                tv_teacher_value5.setText(pojo.getAct_Remark());
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                // The path is captured by the click listener set just below, so each click opens
                // the attachment of the row last bound into that view.
                String path = pojo.getAttachment_Path();
                // Picasso shows defaultimg until the image arrives, and a new load into a reused
                // ImageView replaces any earlier request for it.
                Picasso.with(getApplicationContext()).load (path).placeholder(R.drawable.defaultimg).into(img_detailnews4);
                img_detailnews4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A path containing NoPreviewAvailable.jpg marks an entry with no real
                        // image, so a toast is shown instead of opening the viewer.
                        if (!(path.contains("NoPreviewAvailable.jpg"))) {
                            try {
                                // The link is passed to Downloadfiles under the imagelink extra;
                                // if starting it throws, the same not-available toast is shown.
                                Intent i = new Intent(TeacherInCharge.this, Downloadfiles.class);
                                i.putExtra("imagelink",  path);
                                startActivity(i);
                            } catch (Exception e) {
                                Toast.makeText(TeacherInCharge.this, "Image not available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TeacherInCharge.this, "Image not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Download/Share uses the same image and click handling as Hall of Fame, with three
            // text pairs: Student_Name, Act_Status as the article name, and Act_Desc.
            if(act_title.equals("Download/Share")){
                tv_teacher_header1.setText(R.string.Name);
                tv_teacher_value1.setText(pojo.getStudent_Name());
                tv_teacher_header2.setText(R.string.ArticleName);
                tv_teacher_value2.setText(pojo.getAct_Status());
                tv_teacher_header3.setText(R.string.Description);
                tv_teacher_value3.setText(pojo.getAct_Desc());
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);
                String path = pojo.getAttachment_Path();
                Picasso.with(getApplicationContext()).load (path).placeholder(R.drawable.defaultimg).into(img_detailnews4);
                img_detailnews4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(path.contains("NoPreviewAvailable.jpg"))) {
                            try {
                                Intent i = new Intent(TeacherInCharge.this, Downloadfiles.class);
                                i.putExtra("imagelink",  path);
                                startActivity(i);
                            } catch (Exception e) {
                                Toast.makeText(TeacherInCharge.this, "Image not available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TeacherInCharge.this, "Image not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // The same row view is returned whether it was inflated here or recycled.
            return vi;
        }
    }
}
