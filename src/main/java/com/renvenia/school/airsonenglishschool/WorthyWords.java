/*
 * Loads worthy word entries for one class and division from the school server and lists them.
 * onCreate gathers user types and ids from three stored sessions plus the intent extras, then
 * decides which ids to request. For a Parent opened from a notification it uses the ids in the
 * intent; from the home page it uses the child's stored ids for a Parent or the Student's own ids.
 * getfundata runs the call in the background and, when entries arrive, hands them to a
 * WorthyAdapter, and onResume sends one screen-view hit per matching user type.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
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

import com.renvenia.school.airsonenglishschool.api.WorthyApi;
import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;
import com.renvenia.school.airsonenglishschool.pojo.InstructionsPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen that lists worthy word entries for one class and division; a request runs when a
 * Parent opens it from a notification or from the home page, or a Student from the home page.
 */
public class WorthyWords extends AppCompatActivity {
    /**
     * Latest reply's entries, or null when the reply had no body or no array; each response
     * overwrites it.
     */
    private ArrayList<InstructionsPojo> worthlist;
    ListView lst_worthywords ;
    /**
     * Replaced by a fresh adapter on each non-empty reply.
     */
    private WorthyAdapter adapter;
    private static final String TAG = "WorthyWords";
    private Tracker mTracker;

    /*****SessionClass****/
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;
    String ALL = "All",Pagename = null,Pagename1=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId = null;
    /*****SessionClass****/

    private String name = "WorthyWords Screen";
    /**
     * An empty usertype means no Parent is stored, an empty utype no Student; both are checked
     * independently throughout.
     */
    String utype = "", usertype = "",uid="", sid1 = "";
    /**
     * div_id and cls_id are the child's stored ids used for a Parent; cls_id1 and div_id1 belong
     * to the Student session.
     */
    String div_id = "", cls_id = "",cls_id1 = "", div_id1="";
    String sid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worthy_words);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(this.getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.blue));

        lst_worthywords=(ListView)findViewById(R.id.lst_worthywords);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        this.setTitle(R.string.title_activity_worthy_words);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> userp = session.getParentDetails();
        uid = userp.get("puserid");
        usertype = userp.get("pusertype");

        /****StudentDb****/
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentdetails = session2.getStudentDetails1();
        sid = studentdetails.get("sduserid");
        cls_id = studentdetails.get("sdcid");
        div_id = studentdetails.get("sddiv");

        /****StudentApp****/
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        cls_id1 = student.get("scid");
        div_id1 = student.get("sdiv");
        sid1 = student.get("suserid");

        /**
         * For Notification***/
        Bundle extras = getIntent().getExtras();
        // getString with a default yields an empty string for a missing key, so later equals calls
        // run on a non-null value.
        Pagename1 = extras.getString("key_todayhome","");
        Pagename = extras.getString("key_notification","");
        Intent_ClsId = extras.getString("key_clsid","");
        Intent_DivId = extras.getString("key_divid","");
        Intent_StdId = extras.getString("key_stdid","");

        // From a notification only a Parent triggers a load, and it uses the class and division
        // passed in the intent rather than the stored ones.
        if(!Pagename.equals("")){
            if(Pagename.equals("Notification")){
                if(!usertype.equals("")){
                    if(usertype.equals("Parent")){
                        getfundata(Intent_ClsId,Intent_DivId);

                    }
                }
            }


        }

        // If both a Parent and a Student type are stored, both branches fire, two requests run,
        // and whichever reply lands last sets the list.
        if(!Pagename1.equals("")){
            if(Pagename1.equals("InteractHomePage")){
                if(!usertype.equals("")){
                    if(usertype.equals("Parent")){
                        getfundata(cls_id,div_id);

                    }
                }
                if(!utype.equals("") && utype.equals("Student")){
                    getfundata(cls_id1,div_id1);
                }
            }

        }
    }

    /**
     * AnalyticsClass
     *
     *******/
    @Override
    protected void onResume() {
        super.onResume();

        // Client id for a Parent is parent id, child id and screen name separated by spaces, for
        // example "7 9 WorthyWords Screen"; a Student's is its own id plus the screen name.
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(uid + " " + sid + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }
        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(sid1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }


    /**
     * Requests worthy words for the given class and division. The dialog is shown as
     * non-cancelable, so it blocks the screen until onResponse or onFailure dismisses it.
     */
    private void getfundata(String cls_id,final String divid_id) {

        final ProgressDialog loading = ProgressDialog.show(this, " ", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WorthyApi service = retrofit.create(WorthyApi.class);
        Call<BirthdayImageResponse> loginresponseCall = service.authenticate(cls_id,divid_id);
        // The call runs asynchronously; Retrofit on Android posts both callbacks to the main
        // thread, which is why they update the list and show toasts without switching threads.
        loginresponseCall.enqueue(new Callback<BirthdayImageResponse>() {
            @Override
            public void onResponse(Call<BirthdayImageResponse> call, Response<BirthdayImageResponse> response) {
                loading.dismiss();
                BirthdayImageResponse response1 = response.body();
                // The body is null for an unsuccessful status; if it or its array is missing the
                // list stays null, otherwise the array is copied into a new ArrayList.
                worthlist = (response1 != null && response1.getWorthywords() != null)
                        ? new ArrayList<>(Arrays.asList(response1.getWorthywords())) : null;
                // With no entries a "No data" toast appears and the list view keeps its previous
                // adapter.
                if(worthlist!=null && worthlist.size()>0)
                {
                    adapter = new WorthyAdapter(worthlist);
                    lst_worthywords.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(WorthyWords.this, "No data", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<BirthdayImageResponse> call, Throwable t) {
                // On failure the dialog is dismissed and a toast is shown; whatever list was shown
                // before remains.
                loading.dismiss();
                Toast.makeText(WorthyWords.this, "Unable to load data", Toast.LENGTH_LONG).show();

            }
        });

    }


    /**
     * Adapts the entry list to rows of the worthy_list layout; its own field shadows the
     * activity's list of the same name.
     */
    public class WorthyAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        ArrayList<InstructionsPojo> worthlist;

        public WorthyAdapter(ArrayList<InstructionsPojo> worthlist){
            this.worthlist=worthlist;
        }
        @Override
        public int getCount() {
            return worthlist.size();
        }

        @Override
        public Object getItem(int position) {
            return worthlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position is used directly as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater comes from the outer activity and is cached after the first row.
            if(layoutInflater==null)
            {
                layoutInflater=getLayoutInflater();
            }
            // Rows are recycled when offered; a new one is inflated without a parent, so it is not
            // attached here.
            if(convertView==null)
            {
                convertView=layoutInflater.inflate(R.layout.worthy_list,null);
            }

            // Lookups happen for every row, including recycled ones, and all four texts are
            // overwritten, so no value from a previous entry lingers.
            TextView date=(TextView)convertView.findViewById(R.id.tv_date);
            TextView word=(TextView)convertView.findViewById(R.id.tv_Aword);
            TextView meaning=(TextView)convertView.findViewById(R.id.tv_MeaningShow);
            TextView sentence=(TextView)convertView.findViewById(R.id.tv_SentenceShow);

            final InstructionsPojo worthyshow=worthlist.get(position);

            date.setText(worthyshow.getLog_Date());
            word.setText(worthyshow.getStd_Inst_Short());
            meaning.setText(worthyshow.getStd_Inst_Desc());
            sentence.setText(worthyshow.getStd_Inst_Img_Path());

            return  convertView;
        }
    }
}
