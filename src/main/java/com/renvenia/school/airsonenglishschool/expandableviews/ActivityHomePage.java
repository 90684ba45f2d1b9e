/*
 * Builds the activities menu as an expandable list and turns taps on it into launches of other
 * screens. onCreate first reads the parent session, both student stores and the active-menu flags.
 * It then takes groups and children from ActivityExpandListData, drops groups whose flag is "N",
 * trims the Newsletters children for students, and binds ActivityExpandListAdapter with a
 * group-expand listener and a child-click listener. The listeners pick a target by comparing the
 * tapped group and child text with fixed entries of ActivityExpandListData's arrays, then pick who
 * may open it from User_Type and stype. onResume sends an analytics screen view, and the options
 * menu opens the FAQ screen.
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

import com.renvenia.school.airsonenglishschool.ActivityNewsLetters;
import com.renvenia.school.airsonenglishschool.AlbumView;
import com.renvenia.school.airsonenglishschool.Circulars;
import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.TeacherInCharge;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.ui.management.ManagementCirculars;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Both anonymous listeners created in onCreate read this activity's fields when a tap happens, not
 * when they are registered. Any field they use must therefore be assigned in onCreate before the
 * user can touch the list.
 */
public class ActivityHomePage extends AppCompatActivity {

    /**
     * The list view found in the layout; onCreate gives it the adapter and both listeners.
     */
    ExpandableListView expand_activityhome;
    ActivityExpandListAdapter expandableListAdapter;
    /**
     * A LinkedHashMap keeps insertion order, so the order in which getData filled it becomes the
     * group order shown on screen. Each key is a group title and each value holds the child titles
     * shown under it.
     */
    LinkedHashMap<String,List<String>> expandableListDetail;
    /**
     * A separate copy of the map's keys. Removing a title here hides that group without touching
     * the map. The adapter's group positions index into this list, so the listeners must read
     * titles through it, not assume fixed positions.
     */
    List<String> expandableListTitle;
    /**
     * Holds the activities array of group titles and the per-group child arrays
     * (teacher_in_charge, event, sport, competitions, picnics, scoutss, news1) that all routing
     * below compares against.
     */
    ActivityExpandListData activityExpandListData;
    /**
     * One flag per group, read from ActiveMenuSession. Only the exact value "N" hides a group; any
     * other string keeps it. Each flag has equals called on it in the filtering loop, so a missing
     * value would throw there.
     */
    String TeacherInCharge,TeamHouses,ActEvents,Sports,Competitions,Picnic,ScoutsGuide,Newletters,HallofFame;
    private static final String TAG = ActivityHomePage.class.getSimpleName();
    /**
     * Shared by every launch. Each branch assigns a fresh Bundle before putExtras, so no extras
     * carry over from an earlier tap.
     */
    Bundle bundle;
    ActiveMenuSession activeMenuSession;

    /**
     * Set in onCreate from the application object and used in onResume, which always runs after
     * onCreate.
     */
    private Tracker mTracker;
    /**
     * Used both as the analytics screen name and as the suffix of the client id built in onResume.
     */
    private String name="ActivityHomePage Screen";

    ParentSession session;
    /**
     * User_Type decides parent and management routing in both listeners and in onResume; Parent_Id
     * is the prefix of the parent's analytics client id.
     */
    String Parent_Id,Parent_FName,Parent_LName,Parent_Name,Parent_Type,Parent_R,User_Type;

    StudentDetails session1;
    String Std_Id,GRNo,Roll_No,Std_M_Id,Std_F_Id,Std_Cls_Id,Std_Div_Id,Std_Tch_Id,HouseTeam;

    StudentSession session2;
    /**
     * stype selects the student routes and the removal of news1[2]; Std_Id1 is the prefix of the
     * student's analytics client id.
     */
    String stype,Student_FName,Student_LName,Student_Name,GRNo1,Roll_No1,Std_Id1,Std_M_Id1,Std_F_Id1,Std_Cls_Id1,Std_Div_Id1,Std_Tch_Id1,Student_R,HouseTeam1;

    /**
     * Extra key for the circular type. Every circular launch here puts the value "S" under it.
     */
    public  static final String KEY_CIRCULARTYPE1="key_circular1";
    /**
     * Used as both key and value when opening TeacherInCharge, so the receiving screen finds
     * "ActivityHome" stored under the key "ActivityHome".
     */
    public static final String Pagename="ActivityHome";

    /**
     * Extra key that tells the circular screens which page opened them. Here it always carries
     * Pagename1, "InfoHome".
     */
    public  static final String KEY_TODAYHOME = "key_todayhome";
    public static final String Pagename1="InfoHome";

    /**
     * Extra key for the submenu label sent to TeacherInCharge. That screen tells the submenus
     * apart only by these exact strings, so any wording change must be made on both sides.
     */
    public static final String KEY_SUBMENU = "key_submenu";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar and expand_activityhome ids, or the findViewById
        // casts below yield null and the next call on them throws.
        setContentView(R.layout.activity_activity_home_page);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar background is a drawable built from a color resource, with the title color
        // set separately to contrast with it.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.activitiesimg);

        // The cast requires the app's Application class to be GoogleAnalyticsApplication; any
        // other class would throw ClassCastException here.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String,String> parent = session.getParentDetails();
        // User_Type is later compared with equals in onResume and in both listeners. This key
        // therefore needs a non-null value; an empty string, meaning no parent, is handled.
        User_Type = parent.get("pusertype");
        Parent_Id = parent.get("puserid");
        Parent_FName = parent.get("pfname");
        Parent_LName = parent.get("plname");
        Parent_Type = parent.get("ptype");
        Parent_R = parent.get("prepresentative");
        // Plain string concatenation, so a missing first or last name shows up as the text "null"
        // in Parent_Name.
        Parent_Name = Parent_FName + " " + Parent_LName;

        session1 = new StudentDetails(getApplicationContext());
        // Fills a second set of student fields from StudentDetails. The routing and analytics in
        // this class read the StudentSession values instead, for example Std_Id1 rather than
        // Std_Id.
        HashMap<String,String> student = session1.getStudentDetails1();
        Std_Id = student.get("sduserid");
        GRNo = student.get("sdgrno");
        Roll_No = student.get("sdrollno");
        Std_M_Id = student.get("sdmid");
        Std_F_Id = student.get("sdfid");
        Std_Cls_Id = student.get("sdcid");
        Std_Div_Id = student.get("sddiv");
        Std_Tch_Id = student.get("sdtch_id");
        HouseTeam = student.get("house");

        // StudentSession supplies stype, which decides the student-only routes and the removal of
        // the news1[2] child further down.
        session2 = new StudentSession(getApplicationContext());
        HashMap<String,String> student1 = session2.getStudentDetails();
        stype = student1.get("susertype");
        Student_FName = student1.get("sname");
        Student_LName = student1.get("slname");
        Student_Name = Student_FName + " " + Student_LName;
        GRNo1 = student1.get("sgrno");
        Roll_No1 = student1.get("srollno");
        Std_Id1 = student1.get("suserid");
        Std_M_Id1 = student1.get("smid");
        Std_F_Id1 = student1.get("sfid");
        Std_Cls_Id1 = student1.get("scid");
        Std_Div_Id1 = student1.get("sdiv");
        Std_Tch_Id1 = student1.get("stch_id");
        Student_R = student1.get("srepresentative");
        HouseTeam1 =student1.get("house");

        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        // One map of menu flags read by key. The nine lookups below must match the keys
        // ActiveMenuSession stores.
        HashMap<String,String> setting = activeMenuSession.getActiveMenu();
        TeacherInCharge = setting.get("TeacherInCharge");
        TeamHouses = setting.get("TeamHouses");
        ActEvents = setting.get("ActEvents");
        Sports = setting.get("Sports");
        Competitions = setting.get("Competitions");
        Picnic = setting.get("Picnic");
        ScoutsGuide = setting.get("ScoutsGuide");
        Newletters = setting.get("Newletters");
        HallofFame = setting.get("HallofFame");

        expand_activityhome = (ExpandableListView)findViewById(R.id.expand_activityhome);
        // Built with this activity as its context, before getData is called, so that the arrays
        // used for matching below come from the same instance.
        activityExpandListData = new ActivityExpandListData(ActivityHomePage.this);
        expandableListDetail = activityExpandListData.getData();
        // ArrayList copies the key set in the map's insertion order, so group positions start out
        // as getData's order.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());

        // Hide the groups switched off ("N") in the active menu settings
        for(int i=0;i<expandableListTitle.size();i++){
            // Each of the nine checks re-reads the title at index i. After a removal, the
            // remaining checks in the same pass test the title that slid into i. The loop
            // condition re-reads size() every pass, so it ends at the shortened length.
            if(TeacherInCharge.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[0]))){
                expandableListTitle.remove(i);
            }
            if(TeamHouses.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[1]))){
                expandableListTitle.remove(i);
            }
            if(ActEvents.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[2]))){
                expandableListTitle.remove(i);
            }
            if(Sports.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[3]))){
                expandableListTitle.remove(i);
            }
            if(Competitions.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[4]))){
                expandableListTitle.remove(i);
            }
            if(Picnic.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[5]))){
                expandableListTitle.remove(i);
            }
            if(ScoutsGuide.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[6]))){
                expandableListTitle.remove(i);
            }
            if(Newletters.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[7]))){
                expandableListTitle.remove(i);
            }
            if(HallofFame.equals("N") && (expandableListTitle.get(i).equals(activityExpandListData.activities[8]))){
                expandableListTitle.remove(i);
            }
        }

        // Student sessions also lose the Newsletters child news1[2]: writing an article is for
        // parents only.
        if(!stype.equals("") && stype.equals("Student")){
            // Runs before the adapter is built, so the adapter never sees the trimmed child. It
            // edits the list held in the map itself. With a String argument, List.remove(Object)
            // is chosen, which drops the first equal entry and does nothing if there is none.
            // Because the child is gone, the news1[2] click branch below cannot match for
            // students.
            expandableListDetail.get(activityExpandListData.activities[7]).remove(activityExpandListData.news1[2]);
        }

        // The adapter gets the filtered title list and the map. The groupposition and
        // childposition the listeners receive are indexes into these same two structures.
        expandableListAdapter = new ActivityExpandListAdapter(ActivityHomePage.this,expandableListTitle,expandableListDetail);
        expand_activityhome.setAdapter(expandableListAdapter);


        // Expanding the Teams/Houses group (activities[1]) or the Hall of Fame group
        // (activities[8]) opens TeacherInCharge at once. The listener returns nothing, so the
        // group still expands as usual.
        expand_activityhome.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupposition) {

                // The parent check and the student check are separate ifs, not else-if. A
                // Management or any other user type starts nothing from a group expansion.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[1]))){
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent teamhouse = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        // Group expansion sends "Teams/HousesMenu", while the teacher_in_charge[0]
                        // child sends "Teams/Houses", so TeacherInCharge receives two different
                        // labels for this area.
                        bundle.putString(KEY_SUBMENU, "Teams/HousesMenu");
                        teamhouse.putExtras(bundle);
                        startActivity(teamhouse);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent teamhouse = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Teams/HousesMenu");
                        teamhouse.putExtras(bundle);
                        startActivity(teamhouse);
                    }
                }

                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[8]))){
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent halloffame = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        // The Hall of Fame group sends the label "Hall of Fame" through the same
                        // TeacherInCharge screen used for the other submenus.
                        bundle.putString(KEY_SUBMENU, "Hall of Fame");
                        halloffame.putExtras(bundle);
                        startActivity(halloffame);

                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent halloffame = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Hall of Fame");
                        halloffame.putExtras(bundle);
                        startActivity(halloffame);
                    }
                }

            }

        });

        // Every branch is an independent if that matches the group title and the child text.
        // Hiding groups earlier shifts positions but not routing, because positions are resolved
        // to strings first.
        expand_activityhome.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupposition, int childposition, long l) {

                // Children 0 to 4 of the activities[0] group map to the labels Teams/Houses,
                // Sports, Competitions, Activities and Others. Only "Parent" or "Student" opens
                // them.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[0]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.teacher_in_charge[0])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Teams/Houses");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Teams/Houses");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                }

                // teacher_in_charge[1] sends "Sports". Do not confuse it with the activities[3]
                // Sports group, whose children route separately further down.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[0]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.teacher_in_charge[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Sports");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Sports");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                }

                // teacher_in_charge[2] sends "Competitions" to TeacherInCharge. The Competitions
                // group, activities[4], has its own children below.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[0]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.teacher_in_charge[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Competitions");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Competitions");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                }

                // teacher_in_charge[3] sends "Activities". As in the other TeacherInCharge
                // branches, Management users open nothing here.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[0]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.teacher_in_charge[3])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Activities");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Activities");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                }

                // teacher_in_charge[4], the last child of this group, sends "Others".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[0]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.teacher_in_charge[4])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Others");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent incharge  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Others");
                        incharge.putExtras(bundle);
                        startActivity(incharge);
                    }
                }

                // The first child of the events, sports, competitions, picnic, scouts and
                // newsletter groups all open the same circular list with type "S". Management
                // users get ManagementCirculars; every other non-empty User_Type and a student
                // get Circulars.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[2]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.event[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        // Management is tested first inside the outer check. For example,
                        // User_Type "Management" opens ManagementCirculars; "Parent" opens
                        // Circulars; an empty User_Type with stype "Student" also reaches
                        // Circulars, because the empty string fails the Management test.
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            // Both circular screens receive the same two extras: KEY_TODAYHOME set
                            // to "InfoHome" and KEY_CIRCULARTYPE1 set to "S".
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else {
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }


                    }

                }

                // event[1] sends "Current Events" and, unlike event[0], goes only to parents and
                // students, not to management.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[2]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.event[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Current Events");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Current Events");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // sport[0] repeats the event[0] circular routing exactly, including the Management
                // split.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[3]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.sport[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else {
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                    }
                }

                // sport[1] sends "LIVE Scores" to TeacherInCharge for parents and students.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[3]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.sport[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "LIVE Scores");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "LIVE Scores");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // sport[2] sends "All Sports".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[3]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.sport[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "All Sports");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "All Sports");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // Photo children check no user type, so any signed-in type, or none, opens
                // AlbumView. The extras are "Type" set to "Other" and "pagename" set to the simple
                // class name "ActivityHomePage". sport[3], competitions[4], picnics[3] and
                // scoutss[6] all send these same values.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[3]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.sport[3])))
                {
                    Intent photos = new Intent( ActivityHomePage.this , AlbumView.class);
                    photos.putExtra("Type","Other");
                    photos.putExtra("pagename",ActivityHomePage.class.getSimpleName());
                    startActivity(photos);

                }

                // competitions[0] uses the same circular routing as event[0] and sport[0].
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[4]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.competitions[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else{
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                    }
                }

                // competitions[1] to [3] send "Rules", "Participants" and "Results", each to
                // parents and students only.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[4]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.competitions[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Rules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Rules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // "Participants" goes through the same TeacherInCharge screen; only the
                // KEY_SUBMENU value differs from the neighbouring branches.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[4]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.competitions[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Participants");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Participants");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // competitions[3] sends "Results".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[4]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.competitions[3])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Results");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Results");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // The Competitions photo child is index 4, while the Sports and Picnic photo
                // children are index 3, following each group's child array.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[4]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.competitions[4])))
                {
                    Intent photos = new Intent( ActivityHomePage.this , AlbumView.class);
                    photos.putExtra("Type","Other");
                    photos.putExtra("pagename",ActivityHomePage.class.getSimpleName());
                    startActivity(photos);
                }

                // picnics[0] uses the same circular routing, with the Management split.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[5]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.picnics[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else {
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                    }
                }

                // picnics[1] sends "Instructions".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[5]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.picnics[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Instructions");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Instructions");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // picnics[2] sends "Journey Updates".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[5]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.picnics[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Journey Updates");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Journey Updates");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // The Picnic photos child opens the same AlbumView view as the other photo
                // children.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[5]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.picnics[3])))
                {
                    Intent photos = new Intent( ActivityHomePage.this , AlbumView.class);
                    photos.putExtra("Type","Other");
                    photos.putExtra("pagename",ActivityHomePage.class.getSimpleName());
                    startActivity(photos);
                }

                // scoutss[0] uses the shared circular routing.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else {
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                    }
                }

                // scoutss[1] to [5] send "Parade Schedules", "Camp Schedules", "Insignia", "Code
                // of Conduct" and "Role of Honour" in that order.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Parade Schedules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Parade Schedules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // scoutss[2] sends "Camp Schedules".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Camp Schedules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Camp Schedules");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // scoutss[3] sends "Insignia".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[3])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Insignia");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Insignia");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // scoutss[4] sends "Code of Conduct".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[4])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Code of Conduct");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Code of Conduct");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // scoutss[5] sends "Role of Honour".
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[5])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Role of Honour");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Role of Honour");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // The scouts group's photo child sits at index 6 because this group has six other
                // children before it.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[6]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.scoutss[6])))
                {
                    Intent photos = new Intent( ActivityHomePage.this , AlbumView.class);
                    photos.putExtra("Type","Other");
                    photos.putExtra("pagename",ActivityHomePage.class.getSimpleName());
                    startActivity(photos);
                }

                // news1[0] uses the shared circular routing as well.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[7]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.news1[0])))
                {
                    if(!User_Type.equals("") || stype.equals("Student"))
                    {
                        if(User_Type.equals("Management")){
                            Intent event  = new Intent(ActivityHomePage.this , ManagementCirculars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }
                        else{
                            Intent event  = new Intent(ActivityHomePage.this , Circulars.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_CIRCULARTYPE1, "S");
                            event.putExtras(bundle);
                            startActivity(event);
                        }

                    }
                }

                // news1[1] sends "Editorial Board" and is open to both parents and students.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[7]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.news1[1])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Editorial Board");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                    if(!stype.equals("") && (stype.equals("Student")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Editorial Board");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // Only "Parent" reaches ActivityNewsLetters, and it is started with an empty
                // Bundle, so that screen receives no page or submenu extras.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[7]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.news1[2])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , ActivityNewsLetters.class);
                        bundle = new Bundle();
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }

                // news1[3] sends "Download/Share" to parents only. A student's tap on this child
                // starts nothing.
                if((expandableListTitle.get(groupposition).equals(activityExpandListData.activities[7]))&&(expandableListDetail.get(expandableListTitle.get(groupposition)).get(childposition).equals(activityExpandListData.news1[3])))
                {
                    if(!User_Type.equals("") && (User_Type.equals("Parent")))
                    {
                        Intent event  = new Intent(ActivityHomePage.this , TeacherInCharge.class);
                        bundle = new Bundle();
                        bundle.putString(Pagename, ActivityHomePage.Pagename);
                        bundle.putString(KEY_SUBMENU, "Download/Share");
                        event.putExtras(bundle);
                        startActivity(event);
                    }
                }


                // Returning false tells ExpandableListView that the click was not handled here, so
                // its default handling still runs after any launch.
                return false;
            }
        });
    }

    /**
     * Runs each time the screen comes to the foreground, so every return to this menu records
     * another screen view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!User_Type.equals("") && (User_Type.equals("Parent")))
        {
            mTracker.setScreenName(name);
            // The client id is the id, a space and the screen name. For example, Parent_Id "42"
            // gives "42 ActivityHomePage Screen".
            mTracker.setClientId(Parent_Id +" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Students are tracked with Std_Id1 from StudentSession. If neither check matches, for
        // example for a Management user, no hit is sent.
        if(!stype.equals("") && (stype.equals("Student")))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1 +" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates menu_faq into the toolbar; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_faq, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Only event_faq is handled. It opens Faq with "Menu_Title" set to "Activity", and
            // then, like any other item, falls through to the superclass call below.
            case R.id.event_faq:
                Intent faq = new Intent(this, Faq.class);
                faq.putExtra("Menu_Title", "Activity");
                startActivity(faq);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
