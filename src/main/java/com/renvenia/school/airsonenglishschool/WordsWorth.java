/*
 * Fetches word entries for one class and division from the school server and shows them in a list.
 * onCreate reads three stored sessions and the launching intent's extras, then picks which class
 * and division ids to send. A notification intent supplies the ids for a Parent; when opened from
 * the home page, the stored ids of the Parent's child or of the Student are used instead.
 * getfundata sends the request asynchronously and, on a non-empty reply, builds a WordsAdapter
 * over the entries, while onResume reports a screen view for whichever user type is stored.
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

import com.renvenia.school.airsonenglishschool.api.Wordsworthapi;
import com.renvenia.school.airsonenglishschool.pojo.Examresponse;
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
 * Screen that lists word entries for one class and division; a request runs when a Parent
 * opens it from a notification or from the home page, or a Student from the home page.
 */
public class WordsWorth extends AppCompatActivity {
    /**
     * Holds the entries from the latest reply; it is replaced on each response and set to null
     * when the body or its array is missing.
     */
    private ArrayList<InstructionsPojo> wordslist;
    ListView lst_wordsworth ;

    /**
     * A new adapter is built for each non-empty reply rather than updating the old one.
     */
    private WordsAdapter adapter;
    private static final String TAG = "WordsWorth";
    private Tracker mTracker;


    /*****SessionClass****/
    ParentSession session;
    StudentDetails session2;
    StudentSession session1;
    String Pagename = null,Pagename1=null,Intent_ClsId=null,Intent_DivId=null,Intent_StdId = null;
    /*****SessionClass****/

    private String name = "WordsWorth Screen";
    /**
     * Parent type and id come from ParentSession, Student type and id from StudentSession; an
     * empty type means that kind of user is not stored.
     */
    String utype = "", usertype = "",uid="", sid1 = "";
    /**
     * cls_id and div_id come from StudentDetails and are sent for a Parent; cls_id1 and div_id1
     * come from StudentSession and are sent for a Student.
     */
    String cls_id = "", div_id = "",cls_id1 = "", div_id1="";
    String sid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_worth);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(this.getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.blue));

        lst_wordsworth=(ListView)findViewById(R.id.lst_wordsworth);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        this.setTitle(R.string.title_activity_words_worth);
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
        // Each extra defaults to an empty string when its key is absent, so the equals checks
        // below compare strings rather than null.
        Pagename1 = extras.getString("key_todayhome","");
        Pagename = extras.getString("key_notification","");
        Intent_ClsId = extras.getString("key_clsid","");
        Intent_DivId = extras.getString("key_divid","");
        Intent_StdId = extras.getString("key_stdid","");

        // Notification path: only a Parent fetches, using the class and division carried by the
        // intent instead of the stored ones.
        if(!Pagename.equals("")){
            if(Pagename.equals("Notification")){
                if(!usertype.equals("")){
                    if(usertype.equals("Parent")){
                        getfundata(Intent_ClsId,Intent_DivId);

                    }
                }
            }


        }

        // Home-page path: the Parent and Student checks are independent, so if both types are
        // stored, two requests start and the reply that arrives last decides the list.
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

        // The Parent client id joins parent id, child id and screen name with spaces, e.g. ids
        // "12" and "34" give "12 34 WordsWorth Screen"; the Student branch leaves out the parent
        // part.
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
     * Sends class and division ids to the words endpoint and fills the list from the reply. The
     * progress dialog cannot be cancelled by the user and stays up until one of the two callbacks
     * dismisses it.
     */
    private void getfundata(String cls_id,final String divid_id) {

        final ProgressDialog loading = ProgressDialog.show(this, " ", " ", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Wordsworthapi service = retrofit.create(Wordsworthapi.class);
        Call<Examresponse> loginresponseCall = service.authenticate(cls_id,divid_id);
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so they can touch views and show toasts directly.
        loginresponseCall.enqueue(new Callback<Examresponse>() {
            @Override
            public void onResponse(Call<Examresponse> call, Response<Examresponse> response) {
                loading.dismiss();
                Examresponse examresponse = response.body();
                // A null body, as from an unsuccessful HTTP status, or a missing array leaves the
                // list null; otherwise the array is copied into a new ArrayList.
                wordslist = (examresponse != null && examresponse.getWordsworth() != null)
                        ? new ArrayList<>(Arrays.asList(examresponse.getWordsworth())) : null;
                // An empty or missing list shows "No data" and keeps whatever adapter was set
                // before.
                if(wordslist!=null && wordslist.size()>0)
                {
                    adapter = new WordsAdapter(wordslist);
                    lst_wordsworth.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(WordsWorth.this, "No data", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Examresponse> call, Throwable t) {
                // A failed call dismisses the dialog, shows a message and leaves the list as it was.
                loading.dismiss();
                Toast.makeText(WordsWorth.this, "Unable to load data", Toast.LENGTH_LONG).show();

            }
        });

    }


    /**
     * Binds each entry to one row of the worthy_list layout; it keeps its own list reference,
     * which shadows the activity field of the same name.
     */
    public class WordsAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        ArrayList<InstructionsPojo> wordslist;

        public WordsAdapter(ArrayList<InstructionsPojo> wordslist){
            this.wordslist=wordslist;
        }
        @Override
        public int getCount() {
            return wordslist.size();
        }

        @Override
        public Object getItem(int position) {
            return wordslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is taken from the enclosing activity on first use and kept for later
            // rows.
            if(layoutInflater==null)
            {
                layoutInflater=getLayoutInflater();
            }
            // A recycled row is reused as is; only a fresh row is inflated, with no parent, so it
            // is not attached here.
            if(convertView==null)
            {
                convertView=layoutInflater.inflate(R.layout.worthy_list,null);
            }

            // Views are looked up on every call, and all four are set, so a reused row shows no
            // text left from its earlier entry.
            TextView date=(TextView)convertView.findViewById(R.id.tv_date);
            TextView word=(TextView)convertView.findViewById(R.id.tv_Aword);
            TextView meaning=(TextView)convertView.findViewById(R.id.tv_MeaningShow);
            TextView sentence=(TextView)convertView.findViewById(R.id.tv_SentenceShow);
            final InstructionsPojo wordsshow=wordslist.get(position);
            date.setText(wordsshow.getLog_Date());
            word.setText(wordsshow.getStd_Inst_Short());
            meaning.setText(wordsshow.getStd_Inst_Desc());
            sentence.setText(wordsshow.getStd_Inst_Img_Path());

            return  convertView;
        }
    }
}
