/*
 * Lists lost items for the signed-in parent or student and lets them mark an item as recovered.
 * onCreate takes the user type and id from ParentSession and StudentSession, and getlostdata
 * fetches the records through the same GetFoundApi call with the incident type "Lost". lostadapter
 * fills one lostdata_list row per item, showing its recovery status and, for items marked "N", a
 * recover button. Pressing that button calls updaterecovery, which posts the item's LF id, the
 * user id, the type and the status "Y" through UpdateRecoveryApi and reports the outcome with a
 * toast.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetFoundApi;
import com.renvenia.school.airsonenglishschool.api.UpdateRecoveryApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.FoundDataResponse;
import com.renvenia.school.airsonenglishschool.pojo.ItemLostFoundPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewLostData extends AppCompatActivity {
    ListView lst_lostdata;
    private lostadapter adapter;
    private ArrayList<ItemLostFoundPojo> lostlist;
    /**
     * "Lost" is both the filter sent by getlostdata and the incident type passed to
     * updaterecovery. Std_Id is replaced in onCreate and appears only in parent tracker client
     * ids.
     */
    String Std_Id = "", Incident_Type = "Lost";
    /**
     * These fields are set once in onCreate and read later by onResume and by the row click
     * listeners, so those handlers depend on onCreate having run.
     */
    String pid, stype, sid, utype1;
    private Tracker mTracker;
    private String name = "ViewLostData Screen";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private static final String TAG = ViewLostData.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lost_data);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.LostData);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());

        HashMap<String, String> user = session.getParentDetails();
        utype1 = user.get("pusertype");
        pid = user.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        Std_Id = (String) session2.getStudentDetails1().get("sduserid");


        session1 = new StudentSession(getApplicationContext());

        HashMap<String, String> user1 = session1.getStudentDetails();
        stype = user1.get("susertype");
        sid = user1.get("suserid");

        lst_lostdata = (ListView)findViewById(R.id.lst_lostdata);
        // The parent and student checks run independently. Both can start a request when both
        // sessions match, and then the later reply replaces the adapter. When neither matches,
        // nothing is fetched.
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                getlostdata(pid, Incident_Type);
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                getlostdata(sid, Incident_Type);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                // A parent client id has the form "parent id, student id, screen name" joined by
                // spaces; the student form below has only the student id and the screen name.
                mTracker.setClientId(pid + " " +Std_Id+" "+ name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid+" "+ name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Same request as the found-data screen: a new Retrofit client on the "phpfiles/ver2/" base
     * URL under ApiUtils.schoolServer(), and an enqueued GetFoundApi.authenticate(id, type). A
     * dialog that cannot be cancelled blocks the screen until one of the callbacks dismisses it.
     */
    private void getlostdata(final String id, final String type) {
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetFoundApi api = retrofit.create(GetFoundApi.class);

        Call<FoundDataResponse> lostcall = api.authenticate(id,type);

        lostcall.enqueue(new Callback<FoundDataResponse>() {
            @Override
            public void onResponse(Call<FoundDataResponse> call, Response<FoundDataResponse> response) {
                loading.dismiss();
                FoundDataResponse foundDataResponse = response.body();
                // A null body, as for a non-2xx reply, or a missing data array shows "Something
                // went wrong!" and leaves any earlier adapter in place.
                if (foundDataResponse == null || foundDataResponse.getLfdata() == null) {
                    Toast.makeText(ViewLostData.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }

                // The array is copied into a new ArrayList, which the adapter reads by position.
                lostlist = new ArrayList<ItemLostFoundPojo>(Arrays.asList(foundDataResponse.getLfdata()));

                adapter = new lostadapter(lostlist);
                lst_lostdata.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<FoundDataResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                // Network and conversion failures both end here with the same toast as an empty
                // reply.
                Toast.makeText(ViewLostData.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts one status change for a single record: the LF id, the acting user's id, the incident
     * type and the new status. No progress dialog is shown, and the caller has already hidden the
     * recover button, so the list stays usable while the request runs.
     */
    private void updaterecovery(final String lfid, final String userid,final String incident_type,final String incident_status) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        UpdateRecoveryApi api = retrofit.create(UpdateRecoveryApi.class);

        Call<AttendancePojo> updatelist = api.authenticate(lfid,userid,incident_type,incident_status);

        updatelist.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo attendancePojo = response.body();
                // A missing body, for example from an error reply, shows "Error" without reading
                // any field.
                if (attendancePojo == null) {
                    Toast.makeText(ViewLostData.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }

                // The server's success string is trimmed before comparing, so surrounding
                // whitespace is ignored. "1" shows "Success", "0" shows "Error", and any other
                // value shows no toast.
                String istatus = attendancePojo.success;

                if (istatus.trim().equals("1")) {
                    Toast.makeText(ViewLostData.this, "Success", Toast.LENGTH_LONG).show();

                }
                if (istatus.trim().equals("0")) {
                    Toast.makeText(ViewLostData.this, "Error", Toast.LENGTH_LONG).show();

                }
        }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // Transport failures are only written to the debug log under the "Error" tag; the
                // user sees no message.
                Log.d("Error", t.getMessage());
            }

        });
        }



    /**
     * Adapts lostlist for the ListView. The position doubles as the item id, and each row is
     * rebuilt from the ItemLostFoundPojo at that position, including its status and recover
     * button.
     */
    private class lostadapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<ItemLostFoundPojo> lostlist;

        public lostadapter(ArrayList<ItemLostFoundPojo> lostlist) {
            this.lostlist = lostlist;
        }

        @Override
        public int getCount() {
            return lostlist.size();
        }

        @Override
        public Object getItem(int position) {
            return lostlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once and kept, and a recycled row is reused with every field
            // overwritten below.
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();

            if (convertView == null)
                convertView = inflater.inflate(R.layout.lostdata_list, null);
            TextView tv_lostdate =(TextView)convertView.findViewById(R.id.tv_viewlostdate);
            TextView tv_lostitem =(TextView)convertView.findViewById(R.id.tv_viewlostitem);
            TextView tv_lostdesc =(TextView)convertView.findViewById(R.id.tv_viewlostdesc);
            TextView tv_lostplace =(TextView)convertView.findViewById(R.id.tv_viewlostplace);
            TextView tv_lostdate1 =(TextView)convertView.findViewById(R.id.tv_viewlostposteddate);
            ImageView img_attach=(ImageView)convertView.findViewById(R.id.img_viewlostattachment);
            // Declared final because the recover button's click listener hides btn_lostrecover.
            final TextView tv_lost_recoverystatus=(TextView)convertView.findViewById(R.id.tv_lostrecoverystat);
            final Button btn_lostrecover =(Button)convertView.findViewById(R.id.btn_lostrecover);
            final TextView tv_Lfid=(TextView)convertView.findViewById(R.id.tv_lfid);

            ItemLostFoundPojo l1 = lostlist.get(position);

            tv_lostdate.setText(l1.getIncident_Date());
            tv_lostitem.setText(l1.getItem_Name());
            tv_lostdesc.setText(l1.getItem_Desc());
            tv_lostplace.setText(l1.getIncident_Place());
            tv_lostdate1.setText(l1.getLog_Date());
            tv_lost_recoverystatus.setText(l1.getIncident_Status());
            // tv_Lfid shows the record's LF id on the row. The recover handler takes the id from
            // lostlist instead.
            tv_Lfid.setText(l1.getLF_Id());
            // The status is read back from the TextView that was just filled, so it matches the
            // item's Incident_Status text; for example, "N" for an item not yet recovered.
            final String lstatus = tv_lost_recoverystatus.getText().toString();


            // Captured as final for the click listener. Each getView installs a new listener, so a
            // recycled row opens the attachment of its current item.
            final String imagelink = lostlist.get(position).getItem_Attachment();
            Picasso.with(getApplicationContext()).load(imagelink).placeholder(R.drawable.defaultimg)
                    .into(img_attach);

            img_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A link that contains "NoPreviewAvailable.jpg" counts as having no image and
                    // only shows a toast. Any other link is handed to Downloadfiles in the
                    // "imagelink" extra, and the same toast is shown if that start throws.
                    if(imagelink.contains("NoPreviewAvailable.jpg")){
                        Toast.makeText(ViewLostData.this,"Image not available",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        try {
                            Intent intent = new Intent(ViewLostData.this, Downloadfiles.class);
                            intent.putExtra("imagelink", imagelink);
                            startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(ViewLostData.this, "Image not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The image click is recorded by rewriting the tracker's client id with an
                    // event description, in the parent or student form.
                    if(!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            mTracker.setClientId(pid + " " +Std_Id+  " "+ name + "  Click event : Parent viewed image in Lost data");
                        }
                    }
                    if(!stype.equals("")) {
                        if (stype.equals("Student")) {
                            mTracker.setClientId(sid+" " + name + "  Click event : Student viewed image in Lost data");
                        }
                    }
                }
            });

            // "N" shows the recover button and "Y" hides it. Any other status leaves the button's
            // visibility as the inflated or recycled row had it.
            if(lstatus.equals("N")){
                btn_lostrecover.setVisibility(View.VISIBLE);

            }
            if(lstatus.equals("Y")){
                btn_lostrecover.setVisibility(View.GONE);

            }
            // lfid is taken per position, and a new listener is installed on each getView, so the
            // button posts the id of the item the row currently shows.
            final String lfid=lostlist.get(position).getLF_Id();
            btn_lostrecover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A parent's update carries pid and a student's carries sid, both with the
                    // status "Y". The button is hidden straight away, without waiting for the
                    // server's answer, and the toast from updaterecovery reports the result later.
                    if(!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            updaterecovery(lfid,pid,Incident_Type,"Y");
                            mTracker.setClientId(pid + " " +Std_Id +" "+ name + "  Click event : Parent clicked recover button in Lost data");
                            btn_lostrecover.setVisibility(View.GONE);
                        }
                    }
                    if(!stype.equals("")) {
                        if (stype.equals("Student")) {
                            updaterecovery(lfid,sid,Incident_Type,"Y");
                            btn_lostrecover.setVisibility(View.GONE);
                            mTracker.setClientId(sid+" " + name + "  Click event : Student clicked recover button in Lost data");
                        }
                    }

                }
            });
            return convertView;
        }
    }

}
