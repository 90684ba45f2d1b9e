/*
 * Loads classwork entries for management users and lists them with class, teacher, subject,
 * description, remark and date. onCreate reads two optional page markers from the intent extras
 * and the logged-in user's details from ManagementSession. The fetch runs only when the screen was
 * opened from the study home or from a notification. getallclassworks enqueues the request and, on
 * a usable response, builds MgmtClsworkAdapter over the returned array.
 */
package com.renvenia.school.airsonenglishschool.ui.management;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.MgmtClswApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementClasswork extends AppCompatActivity {
    private ArrayList<AttendancePojo> mgmtclsworklist;
    private MgmtClsworkAdapter adapter;
    private ListView lst_mgmt_classwork;
    /**
     * Session for the logged-in management user; its detail map fills the three user fields in
     * onCreate.
     */
    ManagementSession session4;
    String musertype = "";
    String musername = "";
    String muserid = "";
    int pagerno = 0;
    /**
     * Markers showing which screen opened this one; each is "" when its extra is missing.
     */
    String Pagename = null;
    String Pagename1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_classwork);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        lst_mgmt_classwork = (ListView) findViewById(R.id.lst_mgmt_classwork);

        Bundle extras = getIntent().getExtras();
        // The default "" keeps both markers non-null for the equals checks, though the extras
        // Bundle itself must exist.
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification", "");

        session4 = new ManagementSession(getApplicationContext());
        HashMap<String, String> mdetails = session4.getManagementDetails();
        musertype = mdetails.get("manageusertype");
        musername = mdetails.get("managefname");
        muserid = mdetails.get("manageuserid");

        // Example: key_todayhome = "StudyHome" triggers the fetch, while any other value or none
        // skips it. If both markers match, getallclassworks runs twice and two requests are sent.
        if (!Pagename1.equals("") && Pagename1.equals("StudyHome")) {
            getallclassworks();
        }
        if (!Pagename.equals("") && Pagename.equals("Notification")) {
            getallclassworks();
        }
    }

    /**
     * Uses the same server path and Gson setup as the class screens; the classwork array comes
     * back inside InteractRemarkResponse.
     */
    private void getallclassworks() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgmtClswApi mgmtclsw = retrofit.create(MgmtClswApi.class);
        Call<InteractRemarkResponse> BirthCall = mgmtclsw.getJSON();
        BirthCall.enqueue(new Callback<InteractRemarkResponse>() {

            @Override

            public void onResponse(Call<InteractRemarkResponse> call, Response<InteractRemarkResponse> response) {
                InteractRemarkResponse interactrmkres = response.body();
                // Both the body and its classwork array must be non-null; if either is missing the
                // user sees "No Data", separate from the failure message.
                if (interactrmkres != null && interactrmkres.getMgmtclassw() != null) {
                    // Copies the array into a new list, which the adapter then holds for its whole
                    // life.
                    mgmtclsworklist = new ArrayList<AttendancePojo>(Arrays.asList(interactrmkres.getMgmtclassw()));
                    adapter = new MgmtClsworkAdapter(mgmtclsworklist);
                    lst_mgmt_classwork.setAdapter(adapter);
                }else{
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                }
            }

            @Override

            public void onFailure(Call<InteractRemarkResponse> call, Throwable t) {
                // Network and parsing failures are reported separately from an empty result.
                Toast.makeText(getApplicationContext(),"Unable to load classwork",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Read-only adapter, one row per classwork entry, indexed by list position.
     */
    public class MgmtClsworkAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        ArrayList<AttendancePojo> mgmtclsworklist;
        public MgmtClsworkAdapter(ArrayList<AttendancePojo> mgmtclsworklist) {
            this.mgmtclsworklist = mgmtclsworklist;
        }

        @Override
        public int getCount() {
            return mgmtclsworklist.size();
        }

        @Override
        public Object getItem(int i) {
            return mgmtclsworklist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(layoutInflater==null){
                layoutInflater=getLayoutInflater();
            }

            // Recycled rows are reused as they are; every field below is set again, so no text
            // from an earlier row remains.
            if(convertView==null){
                convertView=layoutInflater.inflate(R.layout.mgmt_classwork,null);
            }

            final TextView tvClassworkId = (TextView)convertView.findViewById(R.id.tv_mgmtclassworkid);
            final TextView tvClassworkClsName = (TextView)convertView.findViewById(R.id.tv_mgmtclassw_clsname);
            final TextView tvClassworkTchName = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_tchname);
            final TextView tvClassworkSubName = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_subname);
            final TextView tvClassworkDesc = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_desc);
            final TextView tvClassworkLessonNo = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_lessonno);
            final TextView tvClassworkDate = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_date);
            TextView tvClassworkAttach = (TextView)convertView.findViewById(R.id.tv_mgmtclasswork_attach);
            ImageButton imgbtn_dwnload = (ImageButton) convertView.findViewById(R.id.imgbtn_mgmtclassworkdownload);

            AttendancePojo mgmtclasswork = mgmtclsworklist.get(position);
            tvClassworkId.setText(mgmtclasswork.getAct_Desc());
            tvClassworkClsName.setText(mgmtclasswork.getCls_Name());
            // Teacher first and last names are joined with a space; string concatenation prints a
            // null part as "null".
            tvClassworkTchName.setText(mgmtclasswork.getTch_FName()+" "+mgmtclasswork.getTch_LName());
            tvClassworkSubName.setText(mgmtclasswork.getSub_Name());
            tvClassworkDesc.setText(mgmtclasswork.getAct_Desc());
            // The lesson-number view shows the entry's remark field.
            tvClassworkLessonNo.setText(mgmtclasswork.getAct_Remark());
            tvClassworkDate.setText(mgmtclasswork.getDate_From());

            // A new listener is attached on every bind and captures the current position, so a
            // recycled row's button refers to the entry it now shows.
            imgbtn_dwnload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mgmtclsworklist.get(position).getAttachment_Path();
                }
            });
            return convertView;
        }
    }
}
