/*
 * Builds the studies menu as an expandable list. It reads the parent, student and active-menu
 * session maps, takes group titles and child labels from StudyExpandListData, drops groups whose
 * menu flag is "N", and hands the remaining titles plus the full detail map to
 * StudyExpandListAdapterNew. Expanding some groups opens their screen at once, while tapping a
 * child under the timetable, syllabus or results groups opens the matching screen. All matching is
 * done on text against the study, timetables, portion and test_exam_results arrays, so those
 * arrays must agree with what getData returns. onResume sends an analytics screen view for parent
 * or student users.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.Attendance;
import com.renvenia.school.airsonenglishschool.BirthdayHome;
import com.renvenia.school.airsonenglishschool.CanteenMenu;
import com.renvenia.school.airsonenglishschool.ui.management.CurrentEvent;
import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.HallofFame;
import com.renvenia.school.airsonenglishschool.InteractTodayRemark;
import com.renvenia.school.airsonenglishschool.CommonValues;
import com.renvenia.school.airsonenglishschool.MainActivity;
import com.renvenia.school.airsonenglishschool.MockTestPortal;
import com.renvenia.school.airsonenglishschool.PaperPatternHome;
import com.renvenia.school.airsonenglishschool.PracticeQuestionHome;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.ResultsMyMarksHome;
import com.renvenia.school.airsonenglishschool.StudiesProject;
import com.renvenia.school.airsonenglishschool.StudiesVacation;
import com.renvenia.school.airsonenglishschool.StudiesWorksheet;
import com.renvenia.school.airsonenglishschool.StudyClassnotes;
import com.renvenia.school.airsonenglishschool.StudyExamTTHome;
import com.renvenia.school.airsonenglishschool.SyllabusHome;
import com.renvenia.school.airsonenglishschool.TodayUpdateSheet;
import com.renvenia.school.airsonenglishschool.ViewTimetable;
import com.renvenia.school.airsonenglishschool.WeeklyHome;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class StudyHomePageNew extends AppCompatActivity
{
    private Tracker mTracker;
    /**
     * Sent as the analytics screen name and appended to the client id in onResume.
     */
    private String name = "StudyHomePage Screen";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    private static final String TAG = StudyHomePage.class.getSimpleName();
    /**
     * usertype and User_Id come from ParentSession, and utype comes from StudentSession. onResume
     * uses them to decide which analytics hit, if any, to send.
     */
    String usertype, User_Id, utype;
    /**
     * The ids without a suffix come from StudentDetails and the ones ending in 1 come from
     * StudentSession. The Reports group picks between Std_Id1 and Std_Id depending on whether
     * utype is "Student".
     */
    String Cls_Id = "";
    String Cls_Div_Id = "";
    String Cls_Id1 = "";
    String Cls_Div_Id1 = "";
    String Std_Id, Std_Id1;

    ActiveMenuSession activeMenuSession;
    /**
     * Per-menu switches read from ActiveMenuSession. Only the exact value "N" hides a group; any
     * other non-null value leaves it visible.
     */
    String Timetable, Remarks, Worksheet, Projects, Mocktest, Syllabus, Testresult,
            Vacationwork, Currentevents, Birthdays, FoodMnu, Scholarship, Reports, Attendance,
            Updatesheet, Classnotes;

    /**
     * Value stored under KEY_TODAYHOME in the extras of most launched screens, telling them which
     * page opened them.
     */
    public static final String Pagename1 = "StudyHome";

    ExpandableListView expandableListstudy;
    StudyExpandListAdapterNew expandableListAdapter;
    List<String> expandableListTitle;
    /**
     * LinkedHashMap keeps insertion order, so the key list built from it shows the groups in the
     * order getData added them.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;
    StudyExpandListData studyExpandListData;

    public static final String KEY_TODAYHOME = "key_todayhome";
    /**
     * Extra key that carries the section label ("Paper Pattern" or "Practice Questions") to the
     * syllabus-related screens.
     */
    public static final String Key_SYLLABUS = "key_syllabus";


    /**
     * Shared field that each launch replaces with a new Bundle before filling it, so extras from
     * an earlier launch are not carried over.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_home_page_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar colours are set in code after setSupportActionBar, which overrides the layout's
        // defaults.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.studiesimg);

        // The tracker comes from the application object, so the Application class declared for the
        // app must be GoogleAnalyticsApplication or this cast fails.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        // Holds the logged-in parent's type and id under the "pusertype" and "puserid" keys.
        HashMap<String, String> pdetails = session.getParentDetails();

        usertype = pdetails.get("pusertype");
        User_Id = pdetails.get("puserid");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> details = session2.getStudentDetails1();

        // Class, division and student id of the selected child as kept by StudentDetails.
        Cls_Id = details.get("sdcid");
        Std_Id = details.get("sduserid");
        Cls_Div_Id = details.get("sddiv");

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> sdetails = session1.getStudentDetails();

        // The student-login view of the same data. utype is later compared with "Student" in
        // onResume and in the Reports branch.
        utype = sdetails.get("susertype");
        Cls_Id1 = sdetails.get("scid");
        Cls_Div_Id1 = sdetails.get("sdiv");
        Std_Id1 = sdetails.get("suserid");

        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        HashMap<String, String> details1 = activeMenuSession.getActiveMenu();

        // Every flag below is dereferenced with equals in the filter loop, so the active-menu map
        // must contain each of these keys.
        Timetable = details1.get("Timetable");
        Remarks = details1.get("Remarks");
        Attendance = details1.get("Attendance");
        Updatesheet = details1.get("Updatesheet");
        Classnotes = details1.get("Classnotes");
        Worksheet = details1.get("Worksheet");
        Projects = details1.get("Projects");
        Syllabus = details1.get("Syllabus");
        Mocktest = details1.get("Mocktest");
        Testresult = details1.get("Testresult");
        Vacationwork = details1.get("Vacationwork");
        Currentevents = details1.get("Currentevents");
        Birthdays = details1.get("Birthdays");
        FoodMnu = details1.get("FoodMnu");
        Scholarship = details1.get("Scholarship");
        Reports = details1.get("Reports");

        expandableListstudy = (ExpandableListView)findViewById(R.id.expand_studyhome);
        studyExpandListData = new StudyExpandListData(StudyHomePageNew.this);
        expandableListDetail = studyExpandListData.getData();
        // The titles are copied into a separate ArrayList so that hiding groups shrinks only the
        // displayed list. The detail map keeps every group, and the adapter looks up children by
        // title.
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());

        // Hide the groups whose menu is switched off ("N")
        for (int i=0; i<expandableListTitle.size(); i++)
        {
            // Each flag is paired with one fixed index in study: Timetable 0, Remarks 1,
            // Attendance 2, Updatesheet 3, Classnotes 4, Worksheet 5, Projects 6, Syllabus 7,
            // Mocktest 8, Testresult 9, Vacationwork 10, Currentevents 11, Birthdays 12, FoodMnu
            // 13, Scholarship 14, Reports 15. Reordering study requires changing these pairings
            // here and in both listeners.
            if (Timetable.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[0]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Remarks.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[1]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Attendance.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[2]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Updatesheet.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[3]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Classnotes.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[4]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Worksheet.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[5]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Projects.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[6]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Syllabus.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[7]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Mocktest.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[8]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Testresult.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[9]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Vacationwork.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[10]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Currentevents.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[11]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Birthdays.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[12]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (FoodMnu.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[13]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Scholarship.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[14]))
                {
                    expandableListTitle.remove(i);
                }
            }
            if (Reports.equals("N"))
            {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[15]))
                {
                    expandableListTitle.remove(i);
                }
            }
        }

        // The adapter gets the filtered title list together with the unfiltered map. Group
        // positions therefore refer to the filtered list.
        expandableListAdapter = new StudyExpandListAdapterNew(StudyHomePageNew.this, expandableListTitle, expandableListDetail);
        expandableListstudy.setAdapter(expandableListAdapter);

        // groupPosition indexes the filtered list, so each branch compares the title text with a
        // study entry instead of using the position. That keeps navigation right after groups are
        // hidden. Because map keys are distinct, at most one branch matches per expansion.
        expandableListstudy.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {

            @Override
            public void onGroupExpand(int groupPosition)
            {
                // The Updatesheet group (study[3]) opens its screen as soon as it expands, passing
                // Pagename1 under KEY_TODAYHOME.
                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[3]))
                {
                    Intent intent = new Intent(getApplicationContext(), TodayUpdateSheet.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[5]))
                {
                    Intent intent = new Intent(getApplicationContext(), StudiesWorksheet.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[6]))
                {
                    Intent intent = new Intent(getApplicationContext(), StudiesProject.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // The mock test portal is launched without the KEY_TODAYHOME extra, unlike most
                // other groups.
                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[8]))
                {
                    Intent intent = new Intent(getApplicationContext(), MockTestPortal.class);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[10]))
                {
                    Intent intent = new Intent(getApplicationContext(), StudiesVacation.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // The Scholarship group (study[14]) only shows a toast and opens no screen.
                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[14]))
                {
                    Toast.makeText(getApplicationContext(),"We will alert you once this section goes LIVE.", Toast.LENGTH_SHORT).show();
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[4]))
                {
                    Intent intent = new Intent(getApplicationContext(), StudyClassnotes.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[2]))
                {
                    Intent intent = new Intent(getApplicationContext(), Attendance.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // The Current events, Birthdays and Canteen menu groups open their screens without
                // any extras.
                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[11]))
                {
                    Intent intent = new Intent(getApplicationContext(), CurrentEvent.class);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[12]))
                {
                    Intent intent = new Intent(getApplicationContext(), BirthdayHome.class);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[13]))
                {
                    Intent intent = new Intent(getApplicationContext(), CanteenMenu.class);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[1]))
                {
                    Intent intent = new Intent(getApplicationContext(), InteractTodayRemark.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[15]))
                {
                    // Writes the chosen student id into the static CommonValues.Std_Id before
                    // MainActivity starts, so the next screen reads it from there. For example, if
                    // utype is "Student", Std_Id1 from StudentSession is used; if utype is
                    // anything else, including a parent login, Std_Id from StudentDetails is used.
                    CommonValues.Std_Id = "Student".equals(utype) ? Std_Id1 : Std_Id;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Only the timetable (study[0]), syllabus (study[7]) and results (study[9]) groups react
        // to child taps. Children are resolved by looking up the title in the detail map and then
        // taking the entry at childPosition.
        expandableListstudy.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]))
                {
                    // timetables[0] opens the class timetable with no extras.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.timetables[0]))
                    {
                        Intent intent = new Intent(getApplicationContext(), ViewTimetable.class);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]))
                {
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.timetables[1]))
                    {
                        Intent intent = new Intent(getApplicationContext(), StudyExamTTHome.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]))
                {
                    // This child is matched against a literal rather than an array entry. The
                    // label getData supplies must equal this text exactly, or the tap does
                    // nothing.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals("Weekly Test Schedule"))
                    {
                        Intent intent = new Intent(getApplicationContext(), WeeklyHome.class);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]))
                {
                    // portion[0] opens the syllabus screen. portion[1] and portion[2] below open
                    // the paper-pattern and practice-question screens and also send the section
                    // label under Key_SYLLABUS.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.portion[0]))
                    {
                        Intent intent = new Intent(getApplicationContext(), SyllabusHome.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]))
                {
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.portion[1]))
                    {
                        Intent intent = new Intent(getApplicationContext(), PaperPatternHome.class);
                        bundle=new Bundle();
                        bundle.putString(Key_SYLLABUS,"Paper Pattern");
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]))
                {
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.portion[2]))
                    {
                        Intent intent = new Intent(getApplicationContext(), PracticeQuestionHome.class);
                        bundle=new Bundle();
                        bundle.putString(Key_SYLLABUS,"Practice Questions");
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[9]))
                {
                    // test_exam_results[0] opens the marks screen with KEY_TODAYHOME.
                    // test_exam_results[1] below opens the hall of fame with no extras.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.test_exam_results[0]))
                    {
                        Intent intent = new Intent(getApplicationContext(), ResultsMyMarksHome.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                if (expandableListTitle.get(groupPosition).equals(studyExpandListData.study[9]))
                {
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(studyExpandListData.test_exam_results[1]))
                    {
                        Intent intent = new Intent(getApplicationContext(), HallofFame.class);
                        startActivity(intent);
                    }
                }

                // Returning false leaves the click unconsumed, so the list view still applies its
                // default child-click handling after the screen is launched.
                return false;
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // An empty usertype skips the parent hit. The parent and student checks run independently,
        // so if both session types are set, both hits are sent.
        if(usertype.equals("")){
        }else{
            if(usertype.equals("Parent"))
            {
                mTracker.setScreenName(name);
                // The client id joins the parent id, the student id and the screen name with
                // spaces. For example, "P1", "S9" and name give "P1 S9 StudyHomePage Screen".
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if(utype.equals("")){
        }else{
            if(utype.equals("Student"))
            {
                mTracker.setScreenName(name);
                // A student login sends only its own id and the screen name as the client id.
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // Adds the FAQ action to the toolbar. Returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_faq, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.event_faq:
                // Opens the FAQ screen with "Studies" as the Menu_Title extra. Any other item
                // falls through to the superclass.
                Intent intent = new Intent(getApplicationContext(),Faq.class);
                intent.putExtra("Menu_Title","Studies");
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
