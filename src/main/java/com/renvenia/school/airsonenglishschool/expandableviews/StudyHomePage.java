/*
 * Builds the studies home screen as an expandable list of sections, hides the sections whose
 * active-menu flag is "N", and opens the matching screen when a section or one of its entries is
 * picked. onCreate reads the parent, student and active-menu sessions, builds the filtered group
 * titles from StudyExpandListData and wires two listeners. Expanding a group with no sub-entries
 * opens its screen at once, while the timetable, syllabus and result groups route through child
 * clicks instead. onResume sends an analytics screen view using the ids read in onCreate. The
 * toolbar menu opens the FAQ screen.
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

/**
 * Group titles and child texts are matched by their string values against the arrays of
 * StudyExpandListData, so routing keeps working after some groups are removed from the title list.
 */
public class StudyHomePage extends AppCompatActivity {
    ExpandableListView expandableListstudy;
    StudyExpandListAdapter expandableListAdapter;
    StudyExpandListData studyExpandListData;
    List<String> expandableListTitle;
    /**
     * Maps each group title to its child texts. It keeps every group even after filtering, because
     * only the title list is trimmed.
     */
    LinkedHashMap<String,List<String>> expandableListDetail;
    /**
     * Key under which most launched screens receive Pagename1, so each target can tell that it was
     * opened from this page.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Key_SYLLABUS = "key_syllabus";
    public static final String Pagename1 = "StudyHome";
    /**
     * Reused holder for extras. Each launch assigns a fresh Bundle before filling it, so one
     * screen's extras never carry over to the next.
     */
    Bundle bundle;
    ParentSession session;
    String usertype,User_Id;
    StudentSession session1;
    StudentDetails session2;
    String utype;
    /**
     * The plain names hold ids from StudentDetails, and Std_Id is paired with the parent user id
     * in analytics. The names ending in 1 hold ids from StudentSession and are used when the
     * student type is "Student".
     */
    String Std_Id,Cls_Id = "",Cls_Div_Id = "",Cls_Id1 = "",Cls_Div_Id1 = "",Std_Id1;
    private static final String TAG = "StudyHomePage";
    private String name="StudyHomePage Screen";
    private Tracker mTracker;
    ActiveMenuSession activeMenuSession;
    /**
     * One flag per section, read from ActiveMenuSession in onCreate. Only the exact value "N"
     * removes a section.
     */
    String Timetable,Remarks, Attendance, Updatesheet, Classnotes, Worksheet,Projects,Syllabus,Mocktest,
            Testresult,Vacationwork,Currentevents, Birthdays, FoodMnu, Scholarship,Reports;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_home_page);
        final Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A colour resource is loaded as the toolbar's background drawable.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.studiesimg);

        // The tracker comes from the application object, which must be a
        // GoogleAnalyticsApplication or the cast fails. It is used only in onResume.
        mTracker=((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();

        // All session reads happen here, before onResume runs, so usertype, utype, User_Id, Std_Id
        // and Std_Id1 are set by the time analytics needs them.
        session = new ParentSession(getApplicationContext());
        final HashMap<String, String> pasuserid = session.getParentDetails();
        usertype = pasuserid.get("pusertype");
        User_Id = pasuserid.get("puserid");
        // Reads the student ids under the "sd" keys, which the reports branch falls back to when
        // the user type is not "Student".
        session2 = new StudentDetails(getApplicationContext());
        final HashMap<String,String> studentdetail = session2.getStudentDetails1();
        Cls_Id = studentdetail.get("sdcid");
        Std_Id = studentdetail.get("sduserid");
        Cls_Div_Id = studentdetail.get("sddiv");
        // Reads the student login fields under the "s" keys. utype from here decides both the
        // Student analytics branch and which id the reports section uses.
        session1 = new StudentSession(getApplicationContext());
        final HashMap<String,String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");
        Std_Id1 = student.get("suserid");
        // Each flag is looked up by its section name, and the values are compared with "N" below.
        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        final HashMap<String, String> activemenu = activeMenuSession.getActiveMenu();
        Timetable = activemenu.get("Timetable");
        Remarks = activemenu.get("Remarks");
        Attendance = activemenu.get("Attendance");
        Updatesheet = activemenu.get("Updatesheet");
        Classnotes = activemenu.get("Classnotes");
        Worksheet = activemenu.get("Worksheet");
        Projects = activemenu.get("Projects");
        Syllabus = activemenu.get("Syllabus");
        Mocktest = activemenu.get("Mocktest");
        Testresult = activemenu.get("Testresult");
        Vacationwork = activemenu.get("Vacationwork");
        Currentevents = activemenu.get("Currentevents");
        Birthdays = activemenu.get("Birthdays");
        FoodMnu = activemenu.get("FoodMnu");
        Scholarship = activemenu.get("Scholarship");
        Reports = activemenu.get("Reports");

        expandableListstudy = (ExpandableListView) findViewById(R.id.expand_studyhome);
        studyExpandListData = new StudyExpandListData(this);
        // Returns a LinkedHashMap, so iteration follows the order in which StudyExpandListData
        // inserted the sections.
        expandableListDetail = studyExpandListData.getData();
        // Copies the keys into a separate list. Removing titles from this copy leaves
        // expandableListDetail untouched.
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());

        // Hide the sections that are switched off ("N") in the active menu
        for(int i=0;i<expandableListTitle.size();i++) {
            // The sixteen flags pair with study[0] through study[15] in declaration order, from
            // Timetable for study[0] to Reports for study[15]. A title is removed only when its
            // flag is exactly "N" and the title at index i equals that section's study entry.
            if(Timetable.equals("N")) {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[0])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Remarks.equals("N")) {
                if (expandableListTitle.get(i).equals(studyExpandListData.study[1])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Attendance.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[2])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Updatesheet.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[3])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Classnotes.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[4])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Worksheet.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[5])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Projects.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[6])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Syllabus.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[7])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Mocktest.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[8])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Testresult.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[9])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Vacationwork.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[10])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Currentevents.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[11])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Birthdays.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[12])) {
                    expandableListTitle.remove(i);
                }
            }
            if(FoodMnu.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[13])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Scholarship.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[14])) {
                    expandableListTitle.remove(i);
                }
            }
            if(Reports.equals("N")) {
                if(expandableListTitle.get(i).equals(studyExpandListData.study[15])) {
                    expandableListTitle.remove(i);
                }
            }
        }
        // The adapter receives the trimmed title list and the full map, and it finds each group's
        // children by title.
        expandableListAdapter = new StudyExpandListAdapter(this,expandableListTitle,expandableListDetail);
        //setting list adapter
        expandableListstudy.setAdapter(expandableListAdapter);

        // group positions refer to the filtered title list, so each branch resolves the position
        // back to a title before comparing.
        expandableListstudy.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The checks run one after another with no else, and each compares the expanded
                // title to a fixed study entry. study[0], study[7] and study[9] have no branch
                // here; those groups only expand and act through the child listener.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[3])) {
                    Intent updatesheet = new Intent(StudyHomePage.this, TodayUpdateSheet.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    updatesheet.putExtras(bundle);
                    startActivity(updatesheet);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[5])) {
                    Intent worksheet = new Intent(StudyHomePage.this, StudiesWorksheet.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    worksheet.putExtras(bundle);
                    startActivity(worksheet);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[6])) {
                    Intent project = new Intent(StudyHomePage.this, StudiesProject.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    project.putExtras(bundle);
                    startActivity(project);
                }
                // Some sections (mock test, events, birthdays, food menu) are started without the
                // KEY_TODAYHOME extra.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[8])) {
                    Intent mocktest = new Intent(StudyHomePage.this, MockTestPortal.class);
                    startActivity(mocktest);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[10])) {
                    Intent vacationwork = new Intent(StudyHomePage.this, StudiesVacation.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    vacationwork.putExtras(bundle);
                    startActivity(vacationwork);
                }
                // The scholarship section (study[14]) opens no screen and only shows a short
                // notice.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[14])) {
                    Toast.makeText(getApplicationContext(),"We will alert you once this section goes LIVE.",Toast.LENGTH_SHORT).show();
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[4])) {
                    Intent classnotes = new Intent(StudyHomePage.this, StudyClassnotes.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    classnotes.putExtras(bundle);
                    startActivity(classnotes);
                }
                // The Attendance.class here is the imported activity class, not the String field
                // named Attendance that holds the menu flag.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[2])) {
                    Intent attendance = new Intent(StudyHomePage.this, Attendance.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    attendance.putExtras(bundle);
                    startActivity(attendance);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[11])) {
                    Intent events = new Intent(StudyHomePage.this, CurrentEvent.class);
                    startActivity(events);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[12])) {
                    Intent birthday = new Intent(StudyHomePage.this, BirthdayHome.class);
                    startActivity(birthday);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[13])) {
                    Intent foodmenu = new Intent(StudyHomePage.this, CanteenMenu.class);
                    startActivity(foodmenu);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[1])) {
                    Intent remarks = new Intent(StudyHomePage.this, InteractTodayRemark.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    remarks.putExtras(bundle);
                    startActivity(remarks);
                }
                // For example, with utype "Student" the StudentSession id Std_Id1 is stored. With
                // any other value, including a null utype, the StudentDetails id Std_Id is used.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[15])) {
                    // The reports section starts MainActivity with no extras; the reports read the
                    // current student's id from CommonValues.
                    CommonValues.Std_Id = "Student".equals(utype) ? Std_Id1 : Std_Id;
                    Intent reports = new Intent(StudyHomePage.this, MainActivity.class);
                    startActivity(reports);
                }
            }
        });
/*ExpandableListView Child OnClickListener*/
        expandableListstudy.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
            // Each child is identified by its group title plus the child text found at
            // childPosition in that title's list in the full map. The handler then compares both
            // to the arrays in StudyExpandListData.
            public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition,long id) {
                // For example, tapping child 1 of the timetable group finds the text at index 1 of
                // study[0]'s list. That text equals timetables[1], so the second branch opens
                // StudyExamTTHome.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.timetables[0])) {
                    Intent ttable = new Intent(StudyHomePage.this, ViewTimetable.class);
                    startActivity(ttable);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.timetables[1])) {
                    Intent examtt = new Intent(StudyHomePage.this, StudyExamTTHome.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    examtt.putExtras(bundle);
                    startActivity(examtt);
                }
                // This entry is matched against a literal string rather than an array element, so
                // it fires only if StudyExpandListData supplies exactly the text "Weekly Test
                // Schedule".
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[0]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals("Weekly Test Schedule")) {
                    Intent weekly = new Intent(StudyHomePage.this, WeeklyHome.class);
                    startActivity(weekly);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.portion[0])) {
                    Intent scurricullam = new Intent(StudyHomePage.this, SyllabusHome.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    scurricullam.putExtras(bundle);
                    startActivity(scurricullam);
                }

               // The paper-pattern and practice-question entries also pass a label under
               // Key_SYLLABUS, alongside the page name.
               if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.portion[1])) {
                    Intent paperpattern = new Intent(StudyHomePage.this, PaperPatternHome.class);
                    bundle=new Bundle();
                    bundle.putString(Key_SYLLABUS,"Paper Pattern");
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    paperpattern.putExtras(bundle);
                    startActivity(paperpattern);
                }

                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[7]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.portion[2])) {
                    Intent practiceitem = new Intent(StudyHomePage.this, PracticeQuestionHome.class);
                    bundle=new Bundle();
                    bundle.putString(Key_SYLLABUS,"Practice Questions");
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    practiceitem.putExtras(bundle);
                    startActivity(practiceitem);
                }
                // The results group (study[9]) has two entries: the marks screen receives the page
                // name, and HallofFame starts without extras.
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[9]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.test_exam_results[0])) {
                    Intent mymarks = new Intent(StudyHomePage.this, ResultsMyMarksHome.class);
                    bundle=new Bundle();
                    bundle.putString(KEY_TODAYHOME,Pagename1);
                    mymarks.putExtras(bundle);
                    startActivity(mymarks);
                }
                if(expandableListTitle.get(groupPosition).equals(studyExpandListData.study[9]) && expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition).equals(studyExpandListData.test_exam_results[1])) {
                    Intent hallofame = new Intent(StudyHomePage.this, HallofFame.class);
                    startActivity(hallofame);
                }
                // Returning false tells the ExpandableListView that the click was not consumed,
                // even when a screen was started above.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //get analytics data
        if(!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // This check is independent of the parent check, so both screen views are sent if the
        // parent and student sessions each hold their matching type.
        if(!utype.equals("") && utype.equals("Student")) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

//create menu in toolbar

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the FAQ action from menu_faq to the toolbar, and returning true makes the menu
        // visible.
        this.getMenuInflater().inflate(R.menu.menu_faq, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only event_faq is handled here, and any other item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.event_faq:
                Intent faq = new Intent(this, Faq.class);
                // Passes "Studies" under "Menu_Title" so the FAQ screen receives the section name.
                faq.putExtra("Menu_Title","Studies");
                startActivity(faq);
                break;
        }
        // The method returns the superclass result even after starting the FAQ screen, rather than
        // returning true for a handled item.
        return super.onOptionsItemSelected(item);
    }

}
