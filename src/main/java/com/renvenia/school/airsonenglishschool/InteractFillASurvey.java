/*
 * Shows one survey as a list of questions for a parent to answer, then sends each answer to the
 * school server as its own request. onCreate reads the parent and student ids from the session
 * stores and the survey code and name from the launching intent. Online, loadJSON fetches the
 * questions and refreshes the local SQLite cache; offline, the same list is rebuilt from that
 * cache. SurveyAdapter draws each question with up to six tappable options or a free-text field,
 * and writes the chosen letter or the typed text into ansArr at the row's position. The submit
 * button checks that ansArr holds a non-empty entry for each of totalQ questions, then calls
 * insertsuverydata once per answer, pairing ansArr[i] with the question id in data[i]. A stored
 * opinion on the last question, from the server or the cache, marks the survey as already answered
 * and hides the button.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetFillaSurvey;
import com.renvenia.school.airsonenglishschool.api.SubmitSurveyApi;
import com.renvenia.school.airsonenglishschool.expandableviews.SurveyHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.FillASurveyPojo;
import com.renvenia.school.airsonenglishschool.pojo.FillaSurveyresponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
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

public class InteractFillASurvey extends AppCompatActivity {
    Button btn_submitsurvey;
    private RadioButton rd_option1,rd_option2,rd_option3,rd_option4,rd_option5,rd_option6, rdselectedans;
    private RadioGroup radiogrp_surveyoptions;
    private EditText  edt_surveyopt,inputTextFld;
    private TextView tv_surveyqno,tv_surveyquestion;
    String selectedAns = "";String SUser_Id= "";
    private ArrayList<FillASurveyPojo> data;
    String surveyid,Act_Code,surveyopinion,utype,usertype,qCount,txtAns;
    private TextView Qst_Opt_A,Qst_Opt_B,Qst_Opt_C,Qst_Opt_D,Survey_Type,surveyquestion,tv_listno;
    private Button btn_saveans;
    private SurveyAdapter adapter;
    private TextView inetstatus;
    ConnectionDetector cd;private ListView lst_fillasurvey;
    int positionForTxtField = 0;
    String Pagename = null;
    String Pagename1 = null;
    String sname,Intent_ClsId = null,Intent_DivId = null,Intent_StdId = null;
    /**
     * msgToastShow becomes true once the already-submitted status has been shown, and loadJSON
     * checks it before showing that status itself.
     */
    Boolean textFieldShow = false;Boolean msgToastShow = false;
    private Tracker mTracker;private String name = "FillASurvey Screen";
    String Std_Id = "";ParentSession session; StudentSession session1; StudentDetails session2;
    String scode,stud_id,PUser_Id;
    /**
     * totalQ is overwritten from the qCount of each row that getView draws, so the submit check
     * uses the value from whichever row was drawn last.
     */
    int totalQ = 0;private String Surveyquestion;
    int selectedoption;
    Boolean isInternetPresent = false;
    /**
     * Holds one answer per question, indexed by list position: a letter A to F for option
     * questions, or the trimmed typed text for free-text ones. An empty string means unanswered.
     * getView pads the list and writes to it, and the submit handler reads it.
     */
    ArrayList<String> ansArr = new ArrayList<String>();
    /**
     * Holds the stored opinion of the last row written by getView or by the caching loop in
     * loadJSON. loadJSON treats any non-null value as already answered.
     */
    String surveyOP = "";
    /**
     * In the offline branch each element is a list holding the question text followed by its six
     * option strings; the whole list is written to the log.
     */
    ArrayList<Object> offlinedataArr = new ArrayList<Object>();
    /**
     * Set from each row's option count in getView and logged by ViewHolder; it starts at 3 before
     * any row is drawn.
     */
    int count1 = 3;
    LayoutInflater inflater;
    private static final String TAG = InteractFillASurvey.class.getSimpleName();
    private ArrayList<FillASurveyPojo> oflineListData = null;
    /**
     * Reads the identities and intent extras first, because the click handler and onResume later
     * compare usertype and utype and send the ids. It then fills the list from the server or from
     * the cache, depending on connectivity at this moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_fill_asurvey);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        // The tracker comes from the application object and is shared with onResume and
        // insertsuverydata.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        /*******************GET Parent DATA**************************************************************/
        session = new ParentSession(getApplicationContext());
        // The parent id and user type; usertype decides whether the submit button does anything
        // and which analytics client id onResume sends.
        HashMap<String, String> parent = session.getParentDetails();
        PUser_Id= parent.get("puserid");
        usertype= parent.get("pusertype");
        session1 = new StudentSession(getApplicationContext());
        // The student user id and type are used only by onResume, for the student analytics hit.
        HashMap<String, String> users = session1.getStudentDetails();
        SUser_Id = users.get("suserid");
        utype= users.get("susertype");
        /*******************GET Student Details**************************************************************/
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> studentid = session2.getStudentDetails1();
        // Std_Id identifies the child the survey is answered for. It is sent in both server
        // requests and stored with each cached row.
        Std_Id = studentid.get("sduserid");

        // Each extra is read with an empty-string default, so a missing key gives "" rather than
        // null. scode keys both the server request and the offline cache lookup, and sname becomes
        // the title and is stored with each question.
        Bundle bundle = getIntent().getExtras();
        sname = bundle.getString("key_surveytype","");
        scode = bundle.getString(SurveyHomePage.KEY_SURVEYCODE,"");
        setTitle(sname);
        // These two values record where the screen was opened from; only "SurveyHomePage" and
        // "Notification" lead to a fetch below.
        Pagename1 = bundle.getString("SurveyHomePage", "");
        Pagename = bundle.getString("key_notification", "");
        Intent_ClsId = bundle.getString("key_clsid", "");
        Intent_DivId = bundle.getString("key_divid", "");
        Intent_StdId = bundle.getString("key_stdid", "");
        lst_fillasurvey = (ListView) findViewById(R.id.lst_fillasurvey);
        btn_saveans = (Button) findViewById(R.id.btn_submit1);
        inetstatus = (TextView) findViewById(R.id.tv_inetstatus);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled once here; the submit handler reuses this stored value and does
        // not check again.
        isInternetPresent = cd.isConnectingToInternet();
        // Online, the list fills only when loadJSON's callback runs. If neither launch value
        // matches, no request is made and the list stays empty.
        if(isInternetPresent){
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            if(!Pagename.equals("") && Pagename.equals("Notification")) {
                loadJSON(PUser_Id,scode,Std_Id);
            }
            if(!Pagename1.equals("") && Pagename1.equals("SurveyHomePage")) {
                loadJSON(PUser_Id,scode,Std_Id);
            }
        }else{
            // Offline, the questions come from rows that an earlier online load cached under the
            // same survey code. An empty cursor gives an empty list and no rows.
            data = new ArrayList();
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            Cursor c = db.getDataSurveyQuest(scode);
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
            String Survey_Id="",Qst_Name="",Qst_Opt_A="",Qst_Opt_B="",Qst_Opt_C="",Qst_Opt_D="",Qst_Opt_E="",Qst_Opt_F="",qCount="",SurveyTypeName="",Survey_Opinion=null;
            int optCount=0;
            Log.i(TAG,"final cursor count size: "+c.getCount());
            // Rows are copied in cursor order, so ansArr positions follow that order. Each row's
            // stored opinion goes into its pojo so getView can show an earlier answer.
            while(c.moveToNext()){
                ArrayList<Object> offlineeachListData = new ArrayList<Object>();
                Qst_Name=c.getString(c.getColumnIndex("Ques"));
                Survey_Id =c.getString(c.getColumnIndex("Survey_Id"));
                Qst_Opt_A=c.getString(c.getColumnIndex("Qst_Opt_A"));
                Qst_Opt_B=c.getString(c.getColumnIndex("Qst_Opt_B"));
                Qst_Opt_C=c.getString(c.getColumnIndex("Qst_Opt_C"));
                Qst_Opt_D=c.getString(c.getColumnIndex("Qst_Opt_D"));
                Qst_Opt_E=c.getString(c.getColumnIndex("Qst_Opt_E"));
                Qst_Opt_F=c.getString(c.getColumnIndex("Qst_Opt_F"));
                optCount=c.getInt(c.getColumnIndex("optCount"));
                qCount=c.getString(c.getColumnIndex("qCount"));
                Survey_Opinion=c.getString(c.getColumnIndex("Survey_Opinion"));
                SurveyTypeName=c.getString(c.getColumnIndex("Survey_name"));
                offlineeachListData.add(Qst_Name);
                offlineeachListData.add(Qst_Opt_A);
                offlineeachListData.add(Qst_Opt_B);
                offlineeachListData.add(Qst_Opt_C);
                offlineeachListData.add(Qst_Opt_D);
                offlineeachListData.add(Qst_Opt_E);
                offlineeachListData.add(Qst_Opt_F);
                offlinedataArr.add(offlineeachListData);
                data.add(new FillASurveyPojo(Survey_Id,Qst_Name,Qst_Opt_A,Qst_Opt_B,Qst_Opt_C,Qst_Opt_D,Qst_Opt_E,Qst_Opt_F,optCount,qCount,Survey_Opinion,sname));
            }
            c.close();
            adapter = new SurveyAdapter(getApplicationContext(),data);
            adapter.getCount();
            // The selection shown in each row comes from the pojos and ansArr, not from the
            // ListView's checked items.
            lst_fillasurvey.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lst_fillasurvey.setAdapter(adapter);
            Log.i(TAG,"final Array size: "+offlinedataArr.size()+"   SOpinion:"+offlinedataArr+"   --   ");
            // The loop leaves Survey_Opinion holding the last row's value: an answered survey
            // hides the button, an empty cursor or a NULL column in the last cached row keeps it.
            if(Survey_Opinion!=null) {
                btn_saveans.setVisibility(View.GONE);inetstatus.setVisibility(View.VISIBLE);
                inetstatus.setText("You have already submited your opinion.");
                msgToastShow = true;
            }
        }
        // Submission runs only for parents. It requires ansArr to hold exactly totalQ entries, all
        // non-empty, before anything is sent. For example, with totalQ 3 and ansArr [A, "", C],
        // answeredTotal reaches 2 and the select-all toast appears.
        btn_saveans.setOnClickListener(new View.OnClickListener() {
            int answeredTotal = 0;
            @Override
            public void onClick(View view) {
                if(usertype.equals("Parent")){
                    // answeredTotal is a field of this listener, so it is reset on each click;
                    // otherwise counts from earlier clicks would add up.
                    answeredTotal = 0;
                    Log.i(TAG,"final Array size: "+ansArr.size()+"   SOpinion:"+surveyopinion+"   --   "+totalQ);
                    // A size mismatch, such as an empty ansArr before any row has been drawn,
                    // skips the whole handler without a message.
                    if(ansArr.size()>0 && ansArr.size() == totalQ){
                        for(int i = 0; i < totalQ; i++){
                            if(!ansArr.get(i).equals("")){
                                answeredTotal ++;
                            }
                        }
                        if(answeredTotal == totalQ){
                            // One request is enqueued per answer, pairing ansArr[i] with the
                            // question id of data[i]. The pairing holds because getView writes
                            // each answer at the adapter position of this same list.
                            for(int i = 0; i < ansArr.size(); i++){
                                surveyid = data.get(i).getSurvey_Id().toString();
                                Log.i(TAG,"Answered total value  "+answeredTotal+" total que "+totalQ);
                                final String surveyans = ansArr.get(i);
                                // Offline, the answers are neither sent nor stored here; the
                                // button is hidden and the status line is shown.
                                if(isInternetPresent){
                                    insertsuverydata(PUser_Id, surveyid, surveyans, Std_Id);
                                    // The button is hidden as soon as the request is enqueued, so
                                    // the same answers cannot be sent twice. insertsuverydata
                                    // shows it again if a request fails or returns no body.
                                    btn_saveans.setVisibility(View.GONE);inetstatus.setVisibility(View.INVISIBLE);
                                }else{
                                    btn_saveans.setVisibility(View.GONE);
                                    inetstatus.setVisibility(View.VISIBLE);
                                }
                            }
                            // The thank-you toast appears right after the requests are enqueued,
                            // before any response has arrived.
                            if(isInternetPresent){
                                Toast.makeText(InteractFillASurvey.this, "Thank you for sharing your opinion...", Toast.LENGTH_SHORT).show();
                            }else{
                                inetstatus.setVisibility(View.VISIBLE);
                                inetstatus.setText("You are currently offline..!");
                            }
                        }else{
                            // When some answers are missing, the button stays visible so the user
                            // can finish the survey and press it again.
                            if(isInternetPresent){
                                btn_saveans.setVisibility(View.VISIBLE);
                                inetstatus.setVisibility(View.INVISIBLE);
                            }else{
                                btn_saveans.setVisibility(View.VISIBLE);
                                inetstatus.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(InteractFillASurvey.this, "Please select all answers.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }
    /**
     * Sends one screen-view hit per resume. The parent block uses a client id built from the
     * parent id, the student id and the screen name; the student block uses the student user id.
     * Both blocks run if both session types match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!usertype.equals("") && usertype.equals("Parent")) {
            /*****Google Analytics*******************************************************************/
            mTracker.setScreenName(name);
            mTracker.setClientId(PUser_Id+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            /*****Google Analytics ends*******************************************************************/
        }
        if(!utype.equals("") && utype.equals("Student")) {
            /*****Google Analytics*******************************************************************/
            mTracker.setScreenName(name);
            mTracker.setClientId(SUser_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            /****Google Analytics ends****************************************************************/
        }
    }

    /**
     * Binds each FillASurveyPojo to a survey_item2 row. The selection is kept in two places: the
     * pojo's selected-answer string, which draws the option images, and ansArr, which is used for
     * submission.
     */
    private class SurveyAdapter extends BaseAdapter {
        private ArrayList<FillASurveyPojo> data;
        LayoutInflater inflater;

        /**
         * The context argument is not kept; the inflater comes from the enclosing activity.
         */
        public SurveyAdapter(Context context, ArrayList<FillASurveyPojo> data) {
            inflater = getLayoutInflater();
            this.data = data;
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * Inflates a new row on every call instead of reusing convertView. Each row therefore gets
         * fresh click listeners and a fresh TextWatcher, and none carry over from another
         * position.
         */
        @Override
        public View getView(final int position, View convertView,final ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.survey_item2, parent, false);
            final ViewHolder holder = new ViewHolder(rowView);
            rowView.setTag(holder);
            final ViewHolder finalHolder = holder;
            count1 = data.get(position).getOptCount();
            qCount = data.get(position).getqCount();
            // Integer.parseInt throws NumberFormatException if qCount is null or not numeric, so
            // each row must carry a numeric question count.
            totalQ =  Integer.parseInt(qCount);
            Log.i("hello","totalQ  >   "+totalQ);
            // Pads ansArr only while it is shorter than totalQ. For example, from empty with
            // qCount "3" it becomes three empty strings, one per question.
            if(ansArr.size()<totalQ) {
                for (int i = 0; i < totalQ; i++) {
                    ansArr.add("");
                }
            }
            // Each option click stores "surveyId,N" in the pojo for redrawing and the letter A to
            // F in ansArr for submission; option 1 maps to A and option 6 to F.
            // notifyDataSetChanged makes the list call getView again so the selected image moves.
            finalHolder.linearOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",1");
                    notifyDataSetChanged();
                    ansArr.set(position, "A");
                }
            });
            finalHolder.linearOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",2");
                    notifyDataSetChanged();
                    ansArr.set(position,"B");
                }
            });
            finalHolder.linearOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",3");
                    notifyDataSetChanged();
                    ansArr.set(position,"C");
                }
            });
            finalHolder.linearOption4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",4");
                    notifyDataSetChanged();
                    ansArr.set(position,"D");
                }
            });
            finalHolder.linearOption5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",5");
                    notifyDataSetChanged();
                    ansArr.set(position,"E");
                }
            });
            finalHolder.linearOption6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setSelectedAnswer(data.get(position).getSurvey_Id()+ ",6");
                    notifyDataSetChanged();
                    ansArr.set(position,"F");
                }
            });
            // Draws the tapped selection: the option whose "surveyId,N" matches the pojo gets the
            // selected image and the other five get the deselect image. A value that matches none
            // leaves the images as inflated.
            if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",1")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",2")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",3")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",4")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",5")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (data.get(position).getSelectedAnswer().equalsIgnoreCase(data.get(position).getSurvey_Id()+ ",6")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.selected));
            }


            // Hides the option rows above optCount; for example, optCount 4 hides options 5 and 6
            // and the text field. A count with no branch here, such as 1, leaves all six options
            // and the text field as inflated.
            if(data.get(position).getOptCount() == 6){
                finalHolder.inputTextFld.setVisibility(View.GONE);
                textFieldShow = false;
            }
            if(data.get(position).getOptCount() == 5){
                finalHolder.linearOption6.setVisibility(View.GONE);
                finalHolder.inputTextFld.setVisibility(View.GONE);
                textFieldShow = false;
            }
            if(data.get(position).getOptCount() == 4){
                finalHolder.linearOption5.setVisibility(View.GONE);
                finalHolder.linearOption6.setVisibility(View.GONE);
                finalHolder.inputTextFld.setVisibility(View.GONE);
                textFieldShow = false;
            }
            if(data.get(position).getOptCount() == 3){
                finalHolder.linearOption4.setVisibility(View.GONE);
                finalHolder.linearOption5.setVisibility(View.GONE);
                finalHolder.linearOption6.setVisibility(View.GONE);
                finalHolder.inputTextFld.setVisibility(View.GONE);
                textFieldShow = false;
            }
            if(data.get(position).getOptCount() == 2){
                finalHolder.linearOption3.setVisibility(View.GONE);
                finalHolder.linearOption4.setVisibility(View.GONE);
                finalHolder.linearOption5.setVisibility(View.GONE);
                finalHolder.linearOption6.setVisibility(View.GONE);
                finalHolder.inputTextFld.setVisibility(View.GONE);
                textFieldShow = false;
            }

            // optCount 0 marks a free-text question: every option row is hidden, only the text
            // field shows, and positionForTxtField records this row.
            if(data.get(position).getOptCount() == 0){
                finalHolder.linearOption1.setVisibility(View.GONE);
                finalHolder.linearOption2.setVisibility(View.GONE);
                finalHolder.linearOption3.setVisibility(View.GONE);
                finalHolder.linearOption4.setVisibility(View.GONE);
                finalHolder.linearOption5.setVisibility(View.GONE);
                finalHolder.linearOption6.setVisibility(View.GONE);
                finalHolder.inputTextFld.setVisibility(View.VISIBLE);
                textFieldShow = true;
                positionForTxtField = position;
            }

            // The text field is filled from ansArr before the TextWatcher is attached below, so
            // this setText does not write back into ansArr. For option questions it holds the
            // chosen letter, but the field is hidden for counts 2 to 6.
            finalHolder.inputTextFld.setText(ansArr.get(position));
            finalHolder.tv_surveyquestion.setText(data.get(position).getQst_Name());
            finalHolder.tv_surveyqno.setText(data.get(position).getSurvey_Id());
            finalHolder.txtOption1.setText(data.get(position).getQst_Opt_A());
            finalHolder.txtOption2.setText(data.get(position).getQst_Opt_B());
            finalHolder.txtOption3.setText(data.get(position).getQst_Opt_C());
            finalHolder.txtOption4.setText(data.get(position).getQst_Opt_D());
            finalHolder.txtOption5.setText(data.get(position).getQst_Opt_E());
            finalHolder.txtOption6.setText(data.get(position).getQst_Opt_F());
            // The stored opinion is passed through edt_surveyopt and read back as a String.
            // surveyOP therefore keeps the value from the last row drawn.
            finalHolder.edt_surveyopt.setText(data.get(position).getSurvey_Opinion());
            surveyopinion = finalHolder.edt_surveyopt.getText().toString();
            surveyOP =  finalHolder.edt_surveyopt.getText().toString();
            Log.i("hello"," OPINION  >   "+surveyopinion);
            // A stored opinion that is neither empty nor a single letter A to F (compared without
            // case) is typed text. It is shown in the text field, and the field is disabled so it
            // cannot be edited. For example, "Very helpful" locks the field and "b" does not.
            if (!(surveyopinion.equalsIgnoreCase("A") || surveyopinion.equalsIgnoreCase("B") || surveyopinion.equalsIgnoreCase("C") ||
                    surveyopinion.equalsIgnoreCase("D") || surveyopinion.equalsIgnoreCase("E") || surveyopinion.equalsIgnoreCase("F") ||
                    surveyopinion.equalsIgnoreCase(""))) {
                finalHolder.inputTextFld.setText(surveyopinion);
                finalHolder.inputTextFld.setActivated(false);
                finalHolder.inputTextFld.setEnabled(false);
            }
            Log.d("hello"," CHECKED Check  >   "+data.get(position).current);
            // A stored letter is drawn after the tap-selection block above, so the stored answer
            // overrides the tap. With opinion B and a tap on option 1, option 2 still shows as
            // selected. Unlike the check above, this one trims spaces and is case-sensitive.
            if (surveyopinion.trim().equals("A")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (surveyopinion.trim().equals("B")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (surveyopinion.trim().equals("C")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (surveyopinion.trim().equals("D")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (surveyopinion.trim().equals("E")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
            }else if (surveyopinion.trim().equals("F")){
                finalHolder.imageOption1.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption2.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption3.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption4.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption5.setImageDrawable(getResources().getDrawable(R.drawable.deselect));
                finalHolder.imageOption6.setImageDrawable(getResources().getDrawable(R.drawable.selected));
            }

            // Keeps ansArr in step with this row's typed text, trimmed. An entry of only spaces
            // becomes empty and counts as unanswered on submit.
            finalHolder.inputTextFld.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    ansArr.set(position,finalHolder.inputTextFld.getText().toString().trim());
                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            });

            return rowView;
        }
    }

    /**
     * Holds the row's widgets, looked up once after inflation. It also stores the row's tv_listno
     * in the activity field, which therefore refers to the most recently inflated row.
     */
    class ViewHolder {
        EditText edt_surveyopt, inputTextFld;
        TextView txtOption1,txtOption2,txtOption3,txtOption4,txtOption5,txtOption6,tv_surveyquestion = null,tv_surveyqno = null;
        ImageView imageOption1,imageOption2,imageOption3,imageOption4, imageOption5, imageOption6;
        LinearLayout linearOption1,linearOption2,linearOption3,linearOption4,linearOption5, linearOption6;

        ViewHolder(View v){
            int count = count1;
            Log.i("hello","count value  >   "+count1);
            tv_surveyqno = (TextView) v.findViewById(R.id.tv_surveyqno);
            inputTextFld =(EditText) v.findViewById(R.id.input_Text);
            tv_surveyquestion = (TextView)v.findViewById(R.id.tv_surveyquestion);
            tv_listno = (TextView)v.findViewById(R.id.tv_listno);
            edt_surveyopt = (EditText) v.findViewById(R.id.edt_surveyopt);
            txtOption1 = (TextView)v.findViewById(R.id.txtOption1);
            txtOption2 = (TextView)v.findViewById(R.id.txtOption2);
            txtOption3 = (TextView)v.findViewById(R.id.txtOption3);
            txtOption4 = (TextView)v.findViewById(R.id.txtOption4);
            txtOption5 = (TextView)v.findViewById(R.id.txtOption5);
            txtOption6 = (TextView)v.findViewById(R.id.txtOption6);
            imageOption1 = (ImageView)v.findViewById(R.id.imageOption1);
            imageOption2 = (ImageView)v.findViewById(R.id.imageOption2);
            imageOption3 = (ImageView)v.findViewById(R.id.imageOption3);
            imageOption4 = (ImageView)v.findViewById(R.id.imageOption4);
            imageOption5 = (ImageView)v.findViewById(R.id.imageOption5);
            imageOption6 = (ImageView)v.findViewById(R.id.imageOption6);
            linearOption1 = (LinearLayout) v.findViewById(R.id.linearOption1);
            linearOption2 = (LinearLayout) v.findViewById(R.id.linearOption2);
            linearOption3 = (LinearLayout) v.findViewById(R.id.linearOption3);
            linearOption4 = (LinearLayout) v.findViewById(R.id.linearOption4);
            linearOption5 = (LinearLayout) v.findViewById(R.id.linearOption5);
            linearOption6 = (LinearLayout) v.findViewById(R.id.linearOption6);
        }
    }

    /**
     * Fetches this survey's questions for the given parent, survey code and student, shows them,
     * and replaces the cached copy that the offline branch of onCreate reads. A progress dialog
     * that cannot be cancelled covers the screen until either callback dismisses it.
     */
    private void loadJSON(String puserId, String scode, final String Std_Id) {
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        // Every request in this screen uses ApiUtils.schoolServer() followed by the phpfiles/ver2/
        // path, with Gson parsing the JSON reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetFillaSurvey request1 = retrofit.create(GetFillaSurvey.class);
        Call<FillaSurveyresponse> call = request1.authenticate(puserId, scode,Std_Id);
        call.enqueue(new Callback<FillaSurveyresponse>() {
            @Override
            public void onResponse(Call<FillaSurveyresponse> call, Response<FillaSurveyresponse> response) {
                loading.dismiss();
                FillaSurveyresponse jsonResponse = response.body();
                // Retrofit gives a null body for unparsable replies and for HTTP error codes, so
                // in both cases the list stays unchanged and only a toast is shown.
                if (jsonResponse == null) {
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<FillASurveyPojo> list1 = new ArrayList<FillASurveyPojo>(Arrays.asList(jsonResponse.getFillservery()));
                data = new ArrayList<FillASurveyPojo>();
                for(int i =0; i<list1.size(); i++){
                    // Each server item is copied into a new pojo with sname as the survey type of
                    // every question.
                    data.add(new FillASurveyPojo(list1.get(i).getSurvey_Id(),list1.get(i).getQst_Name(),list1.get(i).getQst_Opt_A(),list1.get(i).getQst_Opt_B(),list1.get(i).getQst_Opt_C(),list1.get(i).getQst_Opt_D(),list1.get(i).getQst_Opt_E(),list1.get(i).getQst_Opt_F(),list1.get(i).getOptCount(),list1.get(i).getqCount(),list1.get(i).getSurvey_Opinion(),sname));
                }
                if (data != null && data.size() >0) {
                    adapter = new SurveyAdapter(getApplicationContext(), data);
                    adapter.getCount();
                    lst_fillasurvey.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    lst_fillasurvey.setAdapter(adapter);
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    // Cached questions stored under this survey name are cleared before the fresh
                    // set is inserted, so repeated online loads do not pile up duplicate rows.
                    db.clearDatabaseSurveyQuest(sname);
                    // Each question is cached with the student id, survey code, options, counts
                    // and stored opinion, which the offline cursor reads back column by column.
                    for (int pos = 0; pos < data.size(); pos++) {
                        String onlinequestId = data.get(pos).getSurvey_Id();
                        String onlineqstNAME = data.get(pos).getQst_Name();
                        String onlineqstA = data.get(pos).getQst_Opt_A();
                        String onlineqstB = data.get(pos).getQst_Opt_B();
                        String onlineqstC = data.get(pos).getQst_Opt_C();
                        String onlineqstD = data.get(pos).getQst_Opt_D();
                        String onlineqstE = data.get(pos).getQst_Opt_E();
                        String onlineqstF = data.get(pos).getQst_Opt_F();
                        int onlineOptCount = data.get(pos).getOptCount();
                        String onlineQuestionCount = data.get(pos).getqCount();
                        String onlineSurveyOpinion = data.get(pos).getSurvey_Opinion();
                        surveyOP =  data.get(pos).getSurvey_Opinion();
                        db.insertAlertData(Std_Id,scode,onlinequestId,onlineqstNAME,onlineqstA,onlineqstB,onlineqstC,onlineqstD,onlineqstE,onlineqstF,onlineQuestionCount,onlineSurveyOpinion,onlineOptCount,sname);
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                }
                // After the caching loop, surveyOP holds the last question's stored opinion. Any
                // non-null value is taken to mean the parent has already answered, so the button
                // is hidden. For example, a three-question survey whose third item has opinion "A"
                // hides it.
                if (!msgToastShow && data.size() > 0 && surveyOP!= null){
                    btn_saveans.setVisibility(View.GONE);inetstatus.setVisibility(View.VISIBLE);
                    inetstatus.setText("You have already submited your opinion.");
                    msgToastShow = true;
                }
            }
            @Override
            public void onFailure(Call<FillaSurveyresponse> call, Throwable t) {
                loading.dismiss();
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(),"Could not load the survey. Please try again.",Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Posts one answer for one question. The submit handler calls this once per question, and each
     * call shows its own progress dialog. The reply's success field is "1" when stored and "0"
     * when the server reports a failure.
     */
    private void insertsuverydata(String puserId,String surveyId, String surveyans, final String stud_id) {
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SubmitSurveyApi request = retrofit.create(SubmitSurveyApi.class);
        Call<AttendancePojo> call = request.authenticate(puserId, surveyId,surveyans,stud_id);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                String Survey_inserted="";
                // With no body the answer's outcome is unknown, so the button is shown again and
                // the user can resubmit.
                if (response.body() == null) {
                    Toast.makeText(InteractFillASurvey.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    btn_saveans.setVisibility(View.VISIBLE);
                    return;
                }
                final String Surveydata1 = response.body().success;
                // On success the tracker's client id is changed to describe the submit event; no
                // hit is sent from this method.
                if(Surveydata1.trim().equals("1")){
                    Survey_inserted = "1";
                    /*********Google Analytiics Event******************************************************************/
                    mTracker.setClientId(PUser_Id+" "+scode+" "+stud_id+" "+name+"  Click event : Parent submitted survey answer");
                    /*********Google Analytiics Event******************************************************************/
                }
                if(Surveydata1.trim().equals("0")){
                    Survey_inserted = "Something went wrong";
                    loading.dismiss();
                    Toast.makeText(InteractFillASurvey.this, Survey_inserted, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Log.d("Error",String.valueOf(t.getMessage()));
                btn_saveans.setVisibility(View.VISIBLE);
                Toast.makeText(InteractFillASurvey.this, "Your opinion could not be sent. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
