/*
 * Lists homework records for a management user. onCreate reads the session's user type, name and
 * id, then calls getallhomeworks when the intent extras show the screen was opened from
 * "StudyHome" or from a "Notification". getallhomeworks calls MgmtHomweorkApi.getJSON with no
 * arguments and, on reply, sets a MgmtHomeworkAdapter over the returned records. A scroll listener
 * calls loadMore whenever the last row is on screen; isLoading stops overlapping calls, and next
 * tracks a page offset in steps of 10.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.MgmtHomweorkApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.ExamTermResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MgmtHomework extends AppCompatActivity  {

    /**
     * Filled in onCreate from ManagementSession.getManagementDetails().
     */
    ManagementSession session4;
    String musertype="",musername="",muserid="";
    private ArrayList<AttendancePojo> mgmthomeworklist;
    private ListView lst_mgmt_homework;
    private MgmtHomeworkAdapter adapter;
    /**
     * next is the offset loadMore works from: it starts at 0, and each run of loadMore on a list
     * of at most 90 items raises it by 10 (0 to 10 to 20).
     */
    int pagerno=0, next;
    String Pagename= null, Pagename1=null , Pagename2=null;
    String Intent_ClsId = null ,Intent_DivId=null,Intent_StdId = null;
    String Circular_Type ="",Circular_Type1 = null,Circular_Type2=null;
    /**
     * Set true just before loadMore runs. loadMore clears it when the list is still null or holds
     * at most 90 items.
     */
    boolean isLoading=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmt_homework);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        lst_mgmt_homework= (ListView) findViewById(R.id.lst_mgmt_homework);
        getIntent();
        Bundle bundle = getIntent().getExtras();
        // The "" defaults mean a missing key simply skips that fetch instead of failing on equals.
        Pagename1=bundle.getString("key_todayhome","");
        Pagename=bundle.getString("key_notification","");
        session4=new ManagementSession(getApplicationContext());
        HashMap<String, String> usertype5 = session4.getManagementDetails();
        musertype = usertype5.get("manageusertype");
        musername=usertype5.get("managefname");
        muserid = usertype5.get("manageuserid");

        // Each matching extra starts its own fetch, so an intent that carries both starts two
        // requests.
        if(!Pagename1.equals("")&&Pagename1.equals("StudyHome")){
            getallhomeworks();
        }

        if(!Pagename.equals("")&&Pagename.equals("Notification")){
            getallhomeworks();
        }

        lst_mgmt_homework.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                Toast.makeText(MgmtHomework.this, "Total count" + totalItemCount, Toast.LENGTH_LONG).show();
                //totalItemCount is the total items which u have added in adapter
                //firstVisibleItem is the first visible item in that screen
                //visibleItemCount is the no. of items which is visible

                if ((firstVisibleItem + visibleItemCount >= totalItemCount)) {
                    if (!isLoading) {
                        isLoading = true;//here isLoading is used to avoid multiple loading at same time

                        loadMore();

                    }
                }
            }
        });
        // adapter is still null here because the fetch is asynchronous, so the list starts empty
        // until onResponse sets a real adapter.
        lst_mgmt_homework.setAdapter(adapter);
    }

    private void loadMore() {

        // the list is not there until the first response has arrived
        if (mgmthomeworklist == null) {
            isLoading = false;
            return;
        }

        // Lists of up to 90 items advance next and refresh the adapter; larger lists leave next
        // unchanged.
        if(mgmthomeworklist.size()<=90){

            int i;
            // The loop has an empty body, and only its exit value is used: i ends at next + 10,
            // for example 10 when next is 0.
            for (i=next;i<=(next+9);i++){

            }
            adapter.notifyDataSetChanged();
            isLoading = false;
            next=i;

        }

    }

    private void getallhomeworks() {

        // A fresh Retrofit client is built per call, with base URL schoolServer() +
        // "phpfiles/ver2/" and a Gson converter for ExamTermResponse.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        MgmtHomweorkApi getapi = retrofit.create(MgmtHomweorkApi.class);
        retrofit2.Call<ExamTermResponse> call = getapi.getJSON();

        call.enqueue(new retrofit2.Callback<ExamTermResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ExamTermResponse> call, Response<ExamTermResponse> response) {

                // body() is null for non-2xx replies, so those replies and replies without a
                // homework array both end in the "No Data" toast.
                ExamTermResponse eresponse = response.body();
                if (eresponse == null || eresponse.getMgmthomework() == null){
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                    return;
                }
                mgmthomeworklist= new ArrayList<AttendancePojo>(Arrays.asList(eresponse.getMgmthomework()));
                if (mgmthomeworklist!=null){
                    // The new adapter replaces whatever the ListView held, including the null one
                    // set in onCreate.
                    adapter=new MgmtHomeworkAdapter(mgmthomeworklist);
                    lst_mgmt_homework.setAdapter(adapter);
                }else
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();

            }
            @Override
            public void onFailure(retrofit2.Call<ExamTermResponse> call, Throwable t) {
                // Network and parsing failures show the same "No Data" message as an empty reply.
                Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders each homework record into a mgmt_homeworklist row; item ids are positions.
     */
    public class MgmtHomeworkAdapter extends BaseAdapter {

        LayoutInflater layoutInflater=null;
        ArrayList<AttendancePojo> mgmthomeworklist;

        public MgmtHomeworkAdapter(ArrayList<AttendancePojo> mgmthomeworklist) {
            this.mgmthomeworklist = mgmthomeworklist;
        }

        @Override
        public int getCount() {
            return mgmthomeworklist.size();
        }

        @Override
        public Object getItem(int position) {
            return mgmthomeworklist.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The activity's inflater is fetched once, on the first row, and kept for later rows.
            if(layoutInflater==null)
                layoutInflater=getLayoutInflater();
            if(convertView==null)
                convertView=layoutInflater.inflate(R.layout.mgmt_homeworklist,null);
            TextView tv_mgmthomeworkid,tv_mgmthomewrk_clsname,tv_mgmthomewrk_tchname,tv_mgmthomewrk_subname,tv_mgmthomewrk_desc,tv_mgmthomewrk_lessonno,tv_mgmthomewrk_datefrom,tv_mgmthomewrk_dateto,tv_mgmthomework_attach;
            ImageButton imgbtn_mgmthomeworkdownload;

            tv_mgmthomeworkid = (TextView)convertView.findViewById(R.id.tv_mgmthomeworkid);
            tv_mgmthomewrk_clsname = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_clsname);
            tv_mgmthomewrk_tchname = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_tchname);
            tv_mgmthomewrk_subname = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_subname);
            tv_mgmthomewrk_desc = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_desc);
            tv_mgmthomewrk_lessonno = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_lessonno);
            tv_mgmthomewrk_datefrom = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_datefrom);
            tv_mgmthomewrk_dateto = (TextView)convertView.findViewById(R.id.tv_mgmthomewrk_dateto);
            tv_mgmthomework_attach = (TextView)convertView.findViewById(R.id.tv_mgmthomework_attach);
            imgbtn_mgmthomeworkdownload = (ImageButton)convertView.findViewById(R.id.imgbtn_mgmthomeworkdownload);

            // All fields are rewritten on every call, so a recycled row shows only the current
            // record.
            AttendancePojo pojo = mgmthomeworklist.get(position);

            tv_mgmthomeworkid.setText(pojo.getAct_Desc());
            tv_mgmthomewrk_clsname.setText(pojo.getCls_Name());
            // The teacher's first and last names are joined with a space; string concatenation
            // prints a null part as "null".
            tv_mgmthomewrk_tchname.setText(pojo.getTch_FName() + " "+ pojo.getTch_LName());
            tv_mgmthomewrk_subname.setText(pojo.getSub_Name());
            tv_mgmthomewrk_desc.setText(pojo.getAct_Desc());
            tv_mgmthomewrk_lessonno.setText(pojo.getAct_Remark());
            tv_mgmthomewrk_datefrom.setText(pojo.getDate_From());
            tv_mgmthomewrk_dateto.setText(pojo.getDate_To());
            tv_mgmthomework_attach.setText(pojo.getAttachment_Path());

            // setOnClickListener replaces the listener from the row's earlier use, so a recycled
            // row's button refers to its current position.
            imgbtn_mgmthomeworkdownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mgmthomeworklist.get(position).getAttachment_Path();
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
