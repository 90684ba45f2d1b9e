/*
 * Shows the list of found items for the signed-in parent or student. onCreate reads the user type
 * and id from ParentSession and StudentSession, then getfounddata asks the school server for that
 * user's records through a Retrofit GetFoundApi call with the incident type "Found". The reply's
 * array is copied into foundlist and wrapped in foundadapter, which fills one founddata_list row
 * per item and loads its attachment with Picasso. onResume and the image click handler report to
 * the analytics tracker using the same user fields, so onCreate must fill them first.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetFoundApi;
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

public class ViewFoundData extends AppCompatActivity {
    ListView lst_founddata;
    private foundadapter adapter;
    private ArrayList<ItemLostFoundPojo> foundlist;
    /**
     * Incident_Type is the fixed type sent with every request from this screen. Std_Id starts
     * empty and is replaced in onCreate by the "sduserid" value from StudentDetails; it is used
     * only in tracker client ids.
     */
    String Std_Id = "", Incident_Type = "Found";
    /**
     * pid and utype1 come from the parent session, sid and stype from the student session. Each
     * branch below compares a type string with "Parent" or "Student" before using the matching id.
     */
    String pid, stype, sid, utype1;
    private Tracker mTracker;
    private String name = "ViewFoundData Screen";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private static final String TAG = ViewFoundData.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_found_data);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.FoundData);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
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

        lst_founddata = (ListView)findViewById(R.id.lst_founddata);
        // The parent and student checks are independent. If both sessions hold a matching type,
        // two requests run and the list shows whichever reply sets its adapter last. If neither
        // matches, no request is made and the list stays empty.
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {

                getfounddata(pid, Incident_Type);
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                getfounddata(sid, Incident_Type);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                // For a parent the client id joins the parent id, the student id and the screen
                // name with single spaces, as in "P1 S2 ViewFoundData Screen"; the student form
                // below leaves out the middle id.
                mTracker.setClientId(pid + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if(!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Builds a new Retrofit client on each call, with the Gson converter and a base URL formed
     * from ApiUtils.schoolServer() plus "phpfiles/ver2/". It then enqueues
     * GetFoundApi.authenticate(id, type) so the reply arrives on a callback. The progress dialog
     * cannot be cancelled and is dismissed in both callbacks, so the screen stays blocked until
     * the request ends.
     */
    private void getfounddata(final String id, final String type) {
        final ProgressDialog loading = ProgressDialog.show(this,"Fetching Data","Please wait...",false,false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetFoundApi api = retrofit.create(GetFoundApi.class);

        Call<FoundDataResponse> foundcall = api.authenticate(id,type);

        foundcall.enqueue(new Callback<FoundDataResponse>() {
            @Override
            public void onResponse(Call<FoundDataResponse> call, Response<FoundDataResponse> response) {
                loading.dismiss();
                FoundDataResponse foundDataResponse = response.body();
                // A missing body, which Retrofit gives for a non-2xx reply, or a missing data
                // array ends here without any message, and any earlier adapter stays in place.
                if (foundDataResponse == null || foundDataResponse.getLfdata() == null) {
                    return;
                }

                // The array is copied into a new ArrayList, which the adapter then reads by
                // position.
                foundlist = new ArrayList<ItemLostFoundPojo>(Arrays.asList(foundDataResponse.getLfdata()));

                adapter = new foundadapter(foundlist);
                lst_founddata.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<FoundDataResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(ViewFoundData.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapts foundlist for the ListView. The position doubles as the item id, and each row is
     * rebuilt from the ItemLostFoundPojo at that position.
     */
    private class foundadapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<ItemLostFoundPojo> foundlist;

        public foundadapter(ArrayList<ItemLostFoundPojo> foundlist) {
            this.foundlist = foundlist;
        }

        @Override
        public int getCount() {
            return foundlist.size();
        }

        @Override
        public Object getItem(int position) {
            return foundlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on first use and kept for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) getLayoutInflater();

            // A row recycled by the ListView is reused, and every field below is overwritten, so
            // no text from the previous item remains.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.founddata_list, null);
            TextView tv_founddate =(TextView)convertView.findViewById(R.id.tv_viewfounddate);
            TextView tv_founditem =(TextView)convertView.findViewById(R.id.tv_viewfounditem);
            TextView tv_founddesc =(TextView)convertView.findViewById(R.id.tv_viewfounddesc);
            TextView tv_foundplace =(TextView)convertView.findViewById(R.id.tv_viewfoundplace);
            TextView tv_founddate1 =(TextView)convertView.findViewById(R.id.tv_viewfoundposteddate);
            ImageView img_attach=(ImageView)convertView.findViewById(R.id.img_viewfoundattachment);


            ItemLostFoundPojo f1 = foundlist.get(position);

            tv_founddate.setText(f1.getIncident_Date());
            tv_founditem.setText(f1.getItem_Name());
            tv_founddesc.setText(f1.getItem_Desc());
            tv_foundplace.setText(f1.getIncident_Place());
            tv_founddate1.setText(f1.getLog_Date());


            // Held in a final local so the click listener below can use it. Each getView call
            // installs a new listener, so a recycled row always opens the attachment of the item
            // it now shows.
            final String imagelink = foundlist.get(position).getItem_Attachment();
            Picasso.with(getApplicationContext()).load(f1.getItem_Attachment()).placeholder(R.drawable.defaultimg)
                    .into(img_attach);

            img_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An attachment link that contains "NoPreviewAvailable.jpg" counts as having
                    // no image. In that case a toast is shown instead of opening Downloadfiles
                    // with the link in the "imagelink" extra.
                    if(imagelink.contains("NoPreviewAvailable.jpg")) {
                        Toast.makeText(ViewFoundData.this, "Image not available", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        try {
                            Intent intent = new Intent(ViewFoundData.this, Downloadfiles.class);
                            intent.putExtra("imagelink", imagelink);
                            startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(ViewFoundData.this, "Image not available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The click is recorded by rewriting the tracker's client id with a
                    // description of the event, in the same parent or student form used in
                    // onResume.
                    if(!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            mTracker.setClientId(pid + " " + Std_Id + " " + name + "  Click event : Parent viewed image in Found data");
                        }
                    }
                    if(!stype.equals("")) {
                        if (stype.equals("Student")) {
                            mTracker.setClientId(sid+ " " + name + "  Click event : Student viewed image in Found data");
                        }
                    }
                }
            });
            return convertView;
        }
    }

}
