/*
 * Shows one of three content lists, Success Story, Carrier Guide or Hall of Fame, chosen by the
 * KEY_SUBMENU intent extra. That single string sets the screen title, is the request parameter,
 * keys the local SQLite copy and selects how each row is filled. onCreate checks connectivity
 * once. When online it calls getSuccessStory, which shows the server rows and rewrites the cached
 * copy for that title. When offline it calls getOflineData to rebuild the list from that cache.
 * ListOfStoryAdapter maps the same generic row layout of header and value pairs differently for
 * each title.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetSuccessStoryApi;
import com.renvenia.school.airsonenglishschool.pojo.ActivityMenuPojo;
import com.renvenia.school.airsonenglishschool.pojo.TeacherInChargePojo;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SuccessStory extends AppCompatActivity {

    ListView lst_story;
    TextView test;
    /**
     * Must be non-null; onCreate, the request, the cache calls and every getView call compare or
     * pass it without a null check.
     */
    String Menu_Title;

    private ListOfStoryAdapter adapter;
    private ArrayList<ActivityMenuPojo> storyArray;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String offline_act_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_story);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));

        Intent i=getIntent();
        // Only the three listed strings change the title; any other value keeps the activity's
        // default title, and the adapter then fills no labels.
        Menu_Title=i.getStringExtra("KEY_SUBMENU");
        if(Menu_Title.equals("Success Story"))
            setTitle(R.string.title_activity_success_story);
        if(Menu_Title.equals("Carrier Guide"))
            setTitle(R.string.CarrierGuide);
        if(Menu_Title.equals("Hall of Fame"))
            setTitle(R.string.HallofFame);

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is read only here, so a connection that changes while the screen is open
        // does not switch between the online and offline paths.
        isInternetPresent = cd.isConnectingToInternet();


        lst_story=(ListView)findViewById(R.id.lst_successstory);

        //check for internet connection
        if(isInternetPresent)
        {
            getSuccessStory();
        }
        else
        {
            // getOflineData returns an empty list rather than null when nothing is cached, so the
            // toast appears only when there is neither a connection nor cached rows.
            ArrayList<ActivityMenuPojo> offline_data=getOflineData();
            if (offline_data != null && offline_data.size() > 0)
            {
                adapter = new ListOfStoryAdapter(offline_data);
                lst_story.setAdapter(adapter);
            }
            else
            {
                Toast.makeText(SuccessStory.this,"No Internet Connection",Toast.LENGTH_LONG).show();
            }
        }
    }

    private void getSuccessStory() {
        // Empty title and message; the dialog cannot be cancelled by the user and closes in either
        // callback.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);

        //Creating an object of our api interface
        GetSuccessStoryApi api = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetSuccessStoryApi.class);

        /**
         * Calling JSON
         */
        Call<TeacherInChargePojo> call = api.authenticate(Menu_Title);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<TeacherInChargePojo>() {
            @Override
            public void onResponse(Call<TeacherInChargePojo> call, Response<TeacherInChargePojo> response) {
                //Dismissing progress dialog
                loading.dismiss();

                TeacherInChargePojo res = response.body();

                // storyArray is null both when the body is null and when the body holds no
                // activity array; the check below treats both cases as no data.
                storyArray = (res != null && res.getActivity() != null)
                        ? new ArrayList<ActivityMenuPojo>(Arrays.asList(res.getActivity())) : null;

                //clear database table data if any, once the server has answered
                if (res != null) {
                    // The cache for this title is cleared whenever a body arrives, even if it
                    // carries no rows, so an empty server answer also empties the offline copy. A
                    // null body or a failure leaves the cache untouched.
                    new DatabaseHelper(getApplicationContext()).clearDatabaseAlumni(Menu_Title);
                }

                if (storyArray != null && storyArray.size() > 0) {

                    adapter = new ListOfStoryAdapter(storyArray);
                    // The list is shown before the rows are written to the database, so the
                    // display does not wait on the inserts.
                    lst_story.setAdapter(adapter);

                    //call db for insertion
                    DatabaseHelper helper=new DatabaseHelper(getApplicationContext());

                    // Each row is stored with Menu_Title, the same value later passed to
                    // getDataAlumni, so the offline path reads back only the rows for the current
                    // menu.
                    for(int i=0;i<storyArray.size();i++)
                    {
                        String Act_Status=storyArray.get(i).getAct_Status();
                        String Act_Desc=storyArray.get(i).getAct_Desc();
                        String Date_From=storyArray.get(i).getDate_From();
                        String Date_To=storyArray.get(i).getDate_To();
                        String Attachment_Path=storyArray.get(i).getAttachment_Path();
                        String Act_Remark=storyArray.get(i).getAct_Remark();
                        String Is_Active=storyArray.get(i).getIs_Active();
                        String Ay1=storyArray.get(i).getAy1();
                        String Ay2=storyArray.get(i).getAy2();

                        //insert story data
                        helper.insertAlertData(Menu_Title,Act_Status, Act_Desc, Date_From, Date_To, Attachment_Path, Act_Remark, Is_Active, Ay1, Ay2);
                    }
                } else {
                    // Shown both for a null body and for an empty array; on the null-body case the
                    // older cached rows are kept.
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeacherInChargePojo> call, Throwable t) {
                loading.dismiss();

                // A failure does not fall back to the cache; the list stays as it was, which is
                // empty on a first load.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the pojos from cached rows by column name. Activity_Title is read but not copied
     * into the pojo, so the rows carry the same fields that the server path saves.
     */
    private ArrayList<ActivityMenuPojo> getOflineData() {
        ArrayList<ActivityMenuPojo> actPojoList=new ArrayList<ActivityMenuPojo>();

        DatabaseHelper helper=new DatabaseHelper(getApplicationContext());
        Cursor cursor=helper.getDataAlumni(Menu_Title);

        // A new cursor starts before its first row, so moveToNext visits each row once and ends
        // the loop after the last one.
        while (cursor.moveToNext())
        {
            ActivityMenuPojo actPojo=new ActivityMenuPojo();

            //get data
            offline_act_title=cursor.getString(cursor.getColumnIndex("Activity_Title"));

            String offline_Act_Status=cursor.getString(cursor.getColumnIndex("Act_Status"));
            String offline_Act_Desc=cursor.getString(cursor.getColumnIndex("Act_Desc"));
            String offline_Date_From=cursor.getString(cursor.getColumnIndex("Date_From"));
            String offline_Date_To=cursor.getString(cursor.getColumnIndex("Date_To"));
            String offline_Attachment_Path=cursor.getString(cursor.getColumnIndex("Attachment_Path"));
            String offline_Act_Remark=cursor.getString(cursor.getColumnIndex("Act_Remark"));
            String offline_Is_Active=cursor.getString(cursor.getColumnIndex("Is_Active"));
            String offline_Ay1=cursor.getString(cursor.getColumnIndex("Ay1"));
            String offline_Ay2=cursor.getString(cursor.getColumnIndex("Ay2"));

            //set data
            actPojo.setAct_Status(offline_Act_Status);
            actPojo.setAct_Desc(offline_Act_Desc);
            actPojo.setDate_From(offline_Date_From);
            actPojo.setDate_To(offline_Date_To);
            actPojo.setAttachment_Path(offline_Attachment_Path);
            actPojo.setAct_Remark(offline_Act_Remark);
            actPojo.setIs_Active(offline_Is_Active);
            actPojo.setAy1(offline_Ay1);
            actPojo.setAy2(offline_Ay2);

            try {
                actPojoList.add(actPojo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed only after the whole loop has finished, before the list is
        // returned.
        cursor.close();
        return actPojoList;
    }

    /**
     * Fills the shared teacher_in_charge_list layout, which has six header and value pairs, a
     * description text and an image, from ActivityMenuPojo rows.
     */
    private class ListOfStoryAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<ActivityMenuPojo> data;

        public ListOfStoryAdapter(ArrayList<ActivityMenuPojo> data) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (inflater == null) {
                inflater = getLayoutInflater();
            }

            View rowView = convertView;
            if (convertView == null) {
                // With a null root, the attach flag has no effect and the row is returned
                // unattached.
                rowView = inflater.inflate(R.layout.teacher_in_charge_list, null, true);
            }

            TextView tv_teacher_header1=(TextView)rowView.findViewById(R.id.tv_teacher_header1);
            TextView tv_teacher_value1=(TextView)rowView.findViewById(R.id.tv_teacher_value1);

            TextView tv_teacher_header2=(TextView)rowView.findViewById(R.id.tv_teacher_header2);
            TextView tv_teacher_value2=(TextView)rowView.findViewById(R.id.tv_teacher_value2);

            TextView tv_teacher_header3=(TextView)rowView.findViewById(R.id.tv_teacher_header3);
            TextView tv_teacher_value3=(TextView)rowView.findViewById(R.id.tv_teacher_value3);

            TextView tv_teacher_header4=(TextView)rowView.findViewById(R.id.tv_teacher_header4);
            TextView tv_teacher_value4=(TextView)rowView.findViewById(R.id.tv_teacher_value4);

            TextView tv_teacher_header5=(TextView)rowView.findViewById(R.id.tv_teacher_header5);
            TextView tv_teacher_value5=(TextView)rowView.findViewById(R.id.tv_teacher_value5);

            TextView tv_teacher_header6=(TextView)rowView.findViewById(R.id.tv_teacher_header6);
            TextView tv_teacher_value6=(TextView)rowView.findViewById(R.id.tv_teacher_value6);

            TouchImageView img_detailnews4= rowView.findViewById(R.id.img_detailnews4);

            TextView tv_desc=(TextView)rowView.findViewById(R.id.tv_desc);

            ActivityMenuPojo listvalues = data.get(position);

            // Success Story and Carrier Guide fill rows the same way: the remark is shown as
            // Topic, the status as Title, and the description goes into tv_desc while value3 stays
            // hidden. Views are only set to GONE and never back to VISIBLE, which holds because
            // Menu_Title is fixed for the activity, so every recycled row uses the same branch.
            if(Menu_Title.equals("Success Story"))
            {
                tv_teacher_header1.setText(R.string.Topic);
                tv_teacher_value1.setText(listvalues.getAct_Remark());

                tv_teacher_header2.setText(R.string.Title);
                tv_teacher_value2.setText(listvalues.getAct_Status());

                tv_teacher_header3.setText(R.string.Description);
                tv_desc.setText(listvalues.getAct_Desc());

                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);

                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);

                img_detailnews4.setVisibility(View.GONE);

            }

            if(Menu_Title.equals("Carrier Guide"))
            {
                tv_teacher_header1.setText(R.string.Topic);
                tv_teacher_value1.setText(listvalues.getAct_Remark());

                tv_teacher_header2.setText(R.string.Title);
                tv_teacher_value2.setText(listvalues.getAct_Status());

                tv_teacher_header3.setText(R.string.Description);
                tv_desc.setText(listvalues.getAct_Desc());

                tv_teacher_value3.setVisibility(View.GONE);
                tv_teacher_header4.setVisibility(View.GONE);
                tv_teacher_header5.setVisibility(View.GONE);
                tv_teacher_header6.setVisibility(View.GONE);

                tv_teacher_value4.setVisibility(View.GONE);
                tv_teacher_value5.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);

                img_detailnews4.setVisibility(View.GONE);

            }

            // Hall of Fame shows the status as name and event, Date_From as the date, the
            // description and remark in value4 and value5, and the attachment as an image; tv_desc
            // is not set in this branch.
            if(Menu_Title.equals("Hall of Fame"))
            {
                tv_teacher_header1.setText(R.string.NameandEventName);
                tv_teacher_value1.setText(listvalues.getAct_Status());

                tv_teacher_header2.setText(R.string.Date);
                tv_teacher_value2.setText(listvalues.getDate_From());

                // The two academic-year parts are joined with a hyphen, so Ay1 X and Ay2 Y show as
                // X-Y; a null part prints as null.
                String AcademicYear=listvalues.getAy1()+"-"+listvalues.getAy2();
                tv_teacher_header3.setText(R.string.AcademicYear);
                tv_teacher_value3.setText(AcademicYear);

                tv_teacher_header4.setText(R.string.Description);
                tv_teacher_value4.setText(listvalues.getAct_Desc());

                tv_teacher_header5.setText(R.string.Comment);
                tv_teacher_value5.setText(listvalues.getAct_Remark());

                tv_teacher_header6.setVisibility(View.GONE);
                tv_teacher_value6.setVisibility(View.GONE);

                //get image
                final String path=listvalues.getAttachment_Path();
                // The default image is shown while Picasso loads the attachment path into the
                // row's image view.
                Picasso.with(getApplicationContext()).load(path).placeholder(R.drawable.defaultimg).into(img_detailnews4);

                // Tapping the image opens Downloadfiles and passes the same path under the extra
                // key imagelink.
                img_detailnews4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(SuccessStory.this,Downloadfiles.class);
                        i.putExtra("imagelink",path);
                        startActivity(i);
                    }
                });
            }

            return rowView;
        }
    }
}
