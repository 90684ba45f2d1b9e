/*
 * Shows the Interact menu as an expandable list and sends taps on its groups and children to
 * feature screens, or to toasts, depending on user type and class ID. onCreate reads the parent,
 * student, student-details and active-menu sessions into fields. It builds the group titles from
 * InteractExpandListData, removes titles whose feature flag is "N" and, for a student login, five
 * more titles, then gives the filtered titles and the full child map to InteractExpandListAdapter.
 * The collapse, expand and child-click listeners match the tapped title against the interact and
 * whatsnews arrays and read the session fields captured earlier to pick a screen or a toast.
 * onResume sends an analytics screen view for the logged-in role, and the options menu opens the
 * FAQ screen.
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

import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.FunGoodManners;
import com.renvenia.school.airsonenglishschool.FunScores;
import com.renvenia.school.airsonenglishschool.GoodGames;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.InteractCommunion;
import com.renvenia.school.airsonenglishschool.InteractViewRemark;
import com.renvenia.school.airsonenglishschool.ParentvsChild;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.VideoWhatsNew;
import com.renvenia.school.airsonenglishschool.WhatsNew;
import com.renvenia.school.airsonenglishschool.WordsWorth;
import com.renvenia.school.airsonenglishschool.WorthyWords;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.ui.parent.FeedbackHome;
import com.renvenia.school.airsonenglishschool.ui.parent.PLeaveApplication;
import com.renvenia.school.airsonenglishschool.ui.parent.PPTAChannelHome;
import com.renvenia.school.airsonenglishschool.ui.parent.ParentMessaging;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * onCreate fills these fields from the sessions before it registers the listeners. The listeners
 * and onResume read the fields later and do not read the sessions again, so a session change made
 * while this activity is alive is not seen here until onCreate runs again.
 */
public class InteractHomePage extends AppCompatActivity {
    ExpandableListView expandableListinteract;
    /**
     * Visible group titles, in the key order of the map from getData minus removed entries. The
     * listeners use the list view's groupPosition as an index into this list, so it must stay in
     * the same order as the adapter's groups; removing a title after the adapter is built would
     * make taps resolve to the wrong feature.
     */
    List<String> expandableListTitle;
    InteractExpandListAdapter expandableListAdapter;
    /**
     * Full title-to-children map returned by getData. Nothing in this class removes entries from
     * it, so a hidden title keeps its children here, and the child-click listener reaches a child
     * list by looking up the visible title in this map.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * Kept as a field because the filter loops and all three listeners compare titles against its
     * interact and whatsnews arrays. The same interact index names one feature everywhere in this
     * class, so reordering that array changes which flag hides which group and which screen a tap
     * opens.
     */
    InteractExpandListData interactExpandListData;
    /**
     * Taken from the application in onCreate and used in onResume. onResume assumes onCreate has
     * already set it.
     */
    private Tracker mTracker;
    /**
     * Used both as the analytics screen name and as the suffix of the client ID that onResume
     * builds.
     */
    private String name = "InteractHomePage Screen";
    /**
     * Extra key under which launched feature screens receive Pagename1, so each target gets the
     * same page-name tag from this screen.
     */
    public static final String KEY_TODAYHOME="key_todayhome";
    /**
     * Extra key carrying "M" or "H" to FunGoodManners. The groups at interact[5] and interact[6]
     * both open that activity and differ only in this value.
     */
    public static final String KEY_FUNTYPE="key_funtype";
    /**
     * Supplies utype1 and User_Id. Parent branches test utype1 against "Parent". Where they also
     * check a class, they use Cls_Id from StudentDetails, not the class ID from the student
     * session.
     */
    ParentSession session;
    /**
     * Supplies stype, Cls_Id1, Cls_Div_Id1 and Std_Id1. Student branches test stype against
     * "Student" and check Cls_Id1.
     */
    StudentSession session1;
    /**
     * Source of Cls_Id, Std_Id and Cls_Div_Id through getStudentDetails1. Of these, the
     * parent-side class checks in the listeners read Cls_Id.
     */
    StudentDetails session2;
    /**
     * Source of the per-feature visibility flags that the filter loop in onCreate reads.
     */
    ActiveMenuSession activeMenuSession;
    /**
     * utype1 is the parent role string and User_Id the parent analytics ID. Std_Id1 is the student
     * analytics ID used in onResume.
     */
    String usertype,utype,utype1,User_Id,Std_Id,Std_Id1;
    /**
     * One flag per feature, read from ActiveMenuSession by key. The filter loop hides a feature
     * only when its flag equals exactly "N". String.equals is case-sensitive, so "n" or "No"
     * leaves the group shown.
     */
    String Communion,InteractRemarks,Messaging,LeaveApp,WhatsNews,GoodManners,HappyParenting,WordsWorth,WorthyWords,Feedback,PTAChannel,GoodGames,ParentChild,FunScores,FillSurvey;
    /**
     * Cls_Id and Cls_Div_Id come from StudentDetails, and Cls_Id1, Cls_Div_Id1 and stype from
     * StudentSession. Class IDs are compared as strings against "11" to "25". Only the Communion
     * checks and the expand-time PTA check trim them first, so elsewhere a value such as " 15"
     * matches nothing.
     */
    String Cls_Id="",stype,Cls_Div_Id="",Cls_Id1="",Cls_Div_Id1="";
    /**
     * A new Bundle is assigned to this field before each launch that sends extras, so extras from
     * one launch do not carry into the next.
     */
    Bundle bundle;
    private static final String TAG = "InteractHomePage";
    /**
     * Value stored under KEY_TODAYHOME in launch extras.
     */
    public static final String Pagename1 = "InteractHomePage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; before this, the toolbar and
        // list views cannot be found.
        setContentView(R.layout.activity_interact_home_page);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The whitecolor resource is loaded as a drawable for the toolbar background, and the
        // title text gets the menutitle colour on the next lines.
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        int myColor= getResources().getColor(R.color.menutitle);
        toolbar.setTitleTextColor(myColor);
        // The title is set after setSupportActionBar, so it shows in the toolbar that was just
        // installed.
        setTitle(R.string.interactimg);

        // The cast requires the app's Application class to be GoogleAnalyticsApplication; any
        // other Application class throws ClassCastException here, before the list is built.
        GoogleAnalyticsApplication application=(GoogleAnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();
        session=new ParentSession(getApplicationContext());

        // utype1 is the role string compared to "Parent" in the listeners and in onResume. User_Id
        // becomes the first part of the parent's analytics client ID.
        HashMap<String,String> user=session.getParentDetails();
        utype1=user.get("pusertype");
        User_Id=user.get("puserid");

        // stype gates every student branch. Cls_Id1 is the class ID those branches test, and
        // Std_Id1 forms the student's analytics client ID.
        session1=new StudentSession(getApplicationContext());
        HashMap<String,String> studentlogin=session1.getStudentDetails();
        stype=studentlogin.get("susertype");
        Cls_Id1=studentlogin.get("scid");
        Cls_Div_Id1=studentlogin.get("sdiv");
        Std_Id1 = studentlogin.get("suserid");

        // A second student store, separate from session1. Its class ID (read further down) is the
        // one the parent-side checks use.
        session2= new StudentDetails(getApplicationContext());

        // Every flag read below must be present in the map, because each is later compared with
        // equals("N") in the filter loop.
        activeMenuSession=new ActiveMenuSession(getApplicationContext());
        HashMap<String ,String> menu=activeMenuSession.getActiveMenu();
        Communion=menu.get("Communion");
        InteractRemarks=menu.get("InteractRemarks");
        Messaging=menu.get("Messaging");
        LeaveApp=menu.get("LeaveApp");
        WhatsNews=menu.get("WhatsNews");
        GoodManners=menu.get("GoodManners");
        HappyParenting=menu.get("HappyParenting");
        WordsWorth=menu.get("WordsWorth");
        WorthyWords=menu.get("WorthyWords");
        Feedback=menu.get("Feedback");

        PTAChannel=menu.get("PTAChannel");
        GoodGames=menu.get("GoodGames");
        ParentChild=menu.get("ParentChild");
        FunScores=menu.get("FunScores");
        FillSurvey=menu.get("FillSurvey");

        // Keys differ from the student session ("sdcid" versus "scid"), so Cls_Id and Cls_Id1 can
        // hold different classes when both stores are filled.
        HashMap<String,String> user1=session2.getStudentDetails1();
        Cls_Id=user1.get("sdcid");
        Std_Id=user1.get("sduserid");
        Cls_Div_Id=user1.get("sddiv");

        //Interact List
        expandableListinteract=(ExpandableListView)findViewById(R.id.expand_interacthome);
        // getData receives this activity. Because getData returns a LinkedHashMap, its keySet
        // iterates in insertion order, and that order becomes the group order.
        interactExpandListData=new InteractExpandListData(this);
        expandableListDetail = interactExpandListData.getData();
        // Copying the keys into a new ArrayList lets the loops below remove titles without
        // changing expandableListDetail.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());

        // Walks the titles and, for each feature whose flag is "N", removes the title at i if it
        // equals that feature's interact entry. A removal shifts later titles down, so the checks
        // after it in the same pass test the title that moved into i, and the loop condition
        // re-reads size on every pass. Example: if the titles begin interact[0], interact[1] and
        // Communion is "N", then at i = 0 interact[0] is removed, interact[1] moves to index 0,
        // and the InteractRemarks check then tests it.
        for(int i=0; i<expandableListTitle.size(); i++)
        {


            // The flag-to-index pairing used here is 0 Communion, 1 InteractRemarks, 2 Messaging,
            // 3 LeaveApp, 4 WhatsNews, 5 GoodManners, 6 HappyParenting, 7 WordsWorth, 8
            // WorthyWords, 9 Feedback, 10 PTAChannel, 11 GoodGames, 12 ParentChild, 13 FunScores
            // and 14 FillSurvey.
            if (Communion.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[0] )){
                    expandableListTitle.remove(i);
                }
            }

            if (InteractRemarks.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[1] )){
                    expandableListTitle.remove(i);
                }
            }

            if (Messaging.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[2] )){
                    expandableListTitle.remove(i);
                }
            }

            if (LeaveApp.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[3] )){
                    expandableListTitle.remove(i);
                }
            }

            if (WhatsNews.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[4] )){
                    expandableListTitle.remove(i);
                }
            }

            if (GoodManners.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[5] )){
                    expandableListTitle.remove(i);
                }
            }

            if (HappyParenting.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[6] )){
                    expandableListTitle.remove(i);
                }
            }

            if (WordsWorth.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[7] )){
                    expandableListTitle.remove(i);
                }
            }

            if (WorthyWords.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[8] )){
                    expandableListTitle.remove(i);
                }
            }

            if (Feedback.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[9] )){
                    expandableListTitle.remove(i);
                }
            }

            if (PTAChannel.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[10] )){
                    expandableListTitle.remove(i);
                }
            }

            if (GoodGames.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[11] )){
                    expandableListTitle.remove(i);
                }
            }

            if (ParentChild.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[12] )){
                    expandableListTitle.remove(i);
                }
            }

            if (FunScores.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[13] )){
                    expandableListTitle.remove(i);
                }
            }

            if (FillSurvey.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[14] )){
                    expandableListTitle.remove(i);
                }
            }
        }



        // For a student login this loop also removes interact[2], [3], [9], [10] and [14], the
        // titles paired with the Messaging, LeaveApp, Feedback, PTAChannel and FillSurvey flags.
        // The first check is covered by the loop condition, and the later ones re-test i against
        // size.
        if (!stype.equals("") && stype.equals("Student")) {

            for(int i=0; i<expandableListTitle.size(); i++) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[2] )){
                    expandableListTitle.remove(i);
                }

                // A removal just above can leave i equal to the new size. For example, removing
                // the last of three titles at i = 2 leaves size 2, and get(2) would throw without
                // this guard.
                if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[3] )){
                    expandableListTitle.remove(i);
                }

                if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[9] )){
                    expandableListTitle.remove(i);
                }

                if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[10] )){
                    expandableListTitle.remove(i);
                }

                if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[14] )){
                    expandableListTitle.remove(i);
                }
            }
        }

        // The adapter gets the filtered title list together with the unfiltered child map. Later,
        // groupPosition values from the list view are resolved through expandableListTitle, so
        // this list and the adapter's groups must stay the same.
        expandableListAdapter = new InteractExpandListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListinteract.setAdapter(expandableListAdapter);

        // This method is called when the group is collapsed
        expandableListinteract.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            // Collapse handler. The groups at interact[5], [6], [7], [8], [11], [12] and [13] open
            // their screens only from here, because the expand handler has no branch for them.
            // Parent and student branches are separate ifs, so if both sessions report a role,
            // both run and up to two activities can start from one collapse.
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Class IDs "24" and "25" get a toast, and "11" to "23" open FunGoodManners with
                // fun type "M". Any other ID, such as "" or "26", does nothing. Example: a parent
                // whose Cls_Id is "15" collapses this group, and FunGoodManners starts with
                // KEY_TODAYHOME set to Pagename1 and KEY_FUNTYPE set to "M".
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[5])){
                    // The non-empty test adds nothing beyond equals("Parent"). The branch runs
                    // only for the parent role and checks the class ID from StudentDetails.
                    if(!utype1.equals("")&&utype1.equals("Parent")){
                        if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                                ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this,FunGoodManners.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_FUNTYPE, "M");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    // The student branch mirrors the parent one but tests Cls_Id1 from
                    // StudentSession, so each role is gated by the class stored in its own
                    // session.
                    if(!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this,FunGoodManners.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_FUNTYPE, "M");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }

                // Same gating as the previous group (24 and 25 get a toast, 11 to 23 open the
                // screen), but KEY_FUNTYPE is "H". This value is what sets the two launches of
                // FunGoodManners apart.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[6])){
                    if(!utype1.equals("")&&utype1.equals("Parent")){
                        if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                                ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this,FunGoodManners.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_FUNTYPE,"H");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    if(!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this,FunGoodManners.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            bundle.putString(KEY_FUNTYPE,"H");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }

                // Gated differently from the fun features: "11" gets the nursery toast, while "12"
                // through "25" open WordsWorth, including 24 and 25, which the school-only
                // features reject.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[7])){
                    if(!utype1.equals("")&&utype1.equals("Parent")){
                        if(Cls_Id.equals("11")){
                            Toast.makeText(InteractHomePage.this, "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                        }
                        if(Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                                ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")||Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Intent intent = new Intent(InteractHomePage.this,WordsWorth.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    if(!stype.equals("")&&stype.equals("Student")) {
                        if(Cls_Id1.equals("11")){
                            Toast.makeText(InteractHomePage.this, "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                        }
                        if(Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")||Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Intent intent = new Intent(InteractHomePage.this,WordsWorth.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }

                // Same class rule as the previous group (11 gets the toast, 12 to 25 open the
                // screen), but the target is WorthyWords. The parent test is split into two nested
                // ifs with the same effect as the combined test used elsewhere.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[8])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            if (Cls_Id.equals("11")) {
                                Toast.makeText(InteractHomePage.this, "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                            }
                            if (Cls_Id.equals("12") || Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16") || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20")
                                    || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23") || Cls_Id.equals("24") || Cls_Id.equals("25")) {
                                Intent intent = new Intent(InteractHomePage.this, WorthyWords.class);
                                bundle=new Bundle();
                                bundle.putString(KEY_TODAYHOME,Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }

                        // This student check sits inside the title test but outside the parent
                        // ifs, so it runs whatever utype1 holds, like the student branches of the
                        // other groups.
                        if (!stype.equals("") && stype.equals("Student")) {
                            if (Cls_Id1.equals("11")) {
                                Toast.makeText(InteractHomePage.this, "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                            }
                            if (Cls_Id1.equals("12") || Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16") || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20")
                                    || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23") || Cls_Id1.equals("24") || Cls_Id1.equals("25")) {
                                Intent intent = new Intent(InteractHomePage.this, WorthyWords.class);
                                bundle=new Bundle();
                                bundle.putString(KEY_TODAYHOME,Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                }

                // 24 and 25 get the school-only toast, and 11 to 23 open GoodGames with the
                // page-name extra.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[11])) {
                    if (!utype1.equals("") && utype1.equals("Parent")) {
                        if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                             ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, GoodGames.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    ;
                    if (!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, GoodGames.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                }
                // Same class rule as GoodGames, launching ParentvsChild. The group pairs with the
                // ParentChild flag.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[12])) {
                    if (!utype1.equals("") && utype1.equals("Parent")) {
                        if (Cls_Id.equals("24") || Cls_Id.equals("25")) {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if (Cls_Id.equals("11") || Cls_Id.equals("12") || Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16") || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20")
                                || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")) {
                            Intent intent = new Intent(InteractHomePage.this, ParentvsChild.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
               ;
                    if (!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, ParentvsChild.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                }
            // Same class rule again, launching FunScores with the page-name extra.
            if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[13])){
                if(!utype1.equals("")&&utype1.equals("Parent")){
                    if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                        Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                    }
                    if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                            ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                        Intent intent = new Intent(InteractHomePage.this,FunScores.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                ;
                if (!stype.equals("") && stype.equals("Student")) {
                    if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                        Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                    }
                    if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                            ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                        Intent intent = new Intent(InteractHomePage.this,FunScores.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }

            // On collapse, the remarks group opens InteractViewRemark for parents, with no class
            // check and no extras, and does nothing for students. The expand handler adds a
            // student toast for the same group.
            if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[1])) {
                if(!utype1.equals("") && utype1.equals("Parent")) {
                    Intent intent = new Intent(InteractHomePage.this, InteractViewRemark.class);
                    startActivity(intent);
                }

                }


            // On collapse, the groups at interact[2], [3], [9], [10] and [14] give students the
            // "Its only for Parent" toast and open a parent screen for parents, with no class
            // check. Only the survey launch carries the page-name extra.
            if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[2])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, ParentMessaging.class);
                        startActivity(intent);
                    }
            }

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[3])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, PLeaveApplication.class);
                        startActivity(intent);
                    }

                }

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[9])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, FeedbackHome.class);
                        startActivity(intent);
                    }

                }

                // On collapse, this group opens PPTAChannelHome for a parent with any class ID.
                // The expand handler for the same group adds the 24/25 toast and the 11 to 23
                // check.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[10])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, PPTAChannelHome.class);
                        startActivity(intent);
                    }

                }

                // The survey launch is the one parent-only screen here that also receives
                // KEY_TODAYHOME.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[14])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, SurveyHomePage.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

                /*********************interact communion*************************/

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[0])) {

                    // Communion inverts the usual rule: class IDs 24 and 25 open
                    // InteractCommunion, and 11 to 23 get a toast saying it is for college
                    // students.
                    if(!utype1.equals("")&&utype1.equals("Parent")) {

                        // trim() lets an ID stored with surrounding spaces, such as " 24", still
                        // match. Most other class checks compare the raw string.
                        if(Cls_Id.trim().equals("24")||Cls_Id.trim().equals("25"))
                        {
                            Intent intent = new Intent(InteractHomePage.this, InteractCommunion.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if(Cls_Id.trim().equals("11")||Cls_Id.trim().equals("12")||
                                Cls_Id.trim().equals("13")||Cls_Id.trim().equals("14")||
                                Cls_Id.trim().equals("15")||Cls_Id.trim().equals("16")||
                                Cls_Id.trim().equals("17")||Cls_Id.trim().equals("18")||
                                Cls_Id.trim().equals("19")||Cls_Id.trim().equals("20")||Cls_Id.trim().equals("21")
                                ||Cls_Id.trim().equals("22")||Cls_Id.trim().equals("23")) {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if(!stype.equals("")&&stype.equals("Student")) {

                        if(Cls_Id1.trim().equals("24")||Cls_Id1.trim().equals("25"))
                        {
                            Intent intent = new Intent(InteractHomePage.this, InteractCommunion.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if(Cls_Id1.trim().equals("11")||Cls_Id1.trim().equals("12")||
                                Cls_Id1.trim().equals("13")||Cls_Id1.trim().equals("14")||
                                Cls_Id1.trim().equals("15")||Cls_Id1.trim().equals("16")||
                                Cls_Id1.trim().equals("17")||Cls_Id1.trim().equals("18")||
                                Cls_Id1.trim().equals("19")||Cls_Id1.trim().equals("20")||Cls_Id1.trim().equals("21")
                                ||Cls_Id1.trim().equals("22")||Cls_Id1.trim().equals("23")) {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });




        // This method is called when the group is expanded

        expandableListinteract.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Expand handler. It has branches for the groups at interact[0], [1], [2], [3], [9],
            // [10] and [14], all of which the collapse handler also handles, so each open and each
            // close of one of these groups starts its screen or shows its toast again.
            @Override
            public void onGroupExpand(int groupPosition) {

                // Unlike the collapse branch for this group, expanding it as a student shows the
                // parent-only toast. Parents get InteractViewRemark on both expand and collapse.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[1])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, InteractViewRemark.class);
                        startActivity(intent);
                    }

                }

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[2])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, ParentMessaging.class);
                        startActivity(intent);
                    }
                }

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[3])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, PLeaveApplication.class);
                        startActivity(intent);
                    }

                }

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[9])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, FeedbackHome.class);
                        startActivity(intent);
                    }

                }

                // The student toast here matches the collapse branch, but the parent side adds a
                // class check that the collapse branch lacks.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[10])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        // Trimmed class IDs "24" and "25" get the school-only toast, and "11" to
                        // "23" open PPTAChannelHome. Any other value, such as "", does nothing.
                        if(Cls_Id.trim().equals("24")||Cls_Id.trim().equals("25"))
                        {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }

                        if(Cls_Id.trim().equals("11")||Cls_Id.trim().equals("12")||
                                Cls_Id.trim().equals("13")||Cls_Id.trim().equals("14")||
                                Cls_Id.trim().equals("15")||Cls_Id.trim().equals("16")||
                                Cls_Id.trim().equals("17")||Cls_Id.trim().equals("18")||
                                Cls_Id.trim().equals("19")||Cls_Id.trim().equals("20")||Cls_Id.trim().equals("21")
                                ||Cls_Id.trim().equals("22")||Cls_Id.trim().equals("23")) {
                            Intent intent = new Intent(InteractHomePage.this, PPTAChannelHome.class);
                            startActivity(intent);
                        }

                    }

                }

                // Same as the collapse branch for the survey group: a student toast, and for
                // parents SurveyHomePage with the page-name extra.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[14])) {
                    if(!stype.equals("") && stype.equals("Student"))
                    {
                        Toast.makeText(InteractHomePage.this, "Its only for Parent", Toast.LENGTH_SHORT).show();
                    }
                    if(!utype1.equals("") && utype1.equals("Parent"))
                    {

                        Intent intent = new Intent(InteractHomePage.this, SurveyHomePage.class);
                        bundle=new Bundle();
                        bundle.putString(KEY_TODAYHOME,Pagename1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                /*********************interact communion*************************/

                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[0])) {

                    // Same inverted rule as on collapse: parents whose trimmed Cls_Id is 24 or 25
                    // open InteractCommunion, and 11 to 23 get the college-only toast.
                    if(!utype1.equals("")&&utype1.equals("Parent")) {

                        if(Cls_Id.trim().equals("24")||Cls_Id.trim().equals("25"))
                        {
                            Intent intent = new Intent(InteractHomePage.this, InteractCommunion.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if(Cls_Id.trim().equals("11")||Cls_Id.trim().equals("12")||
                                Cls_Id.trim().equals("13")||Cls_Id.trim().equals("14")||
                                Cls_Id.trim().equals("15")||Cls_Id.trim().equals("16")||
                                Cls_Id.trim().equals("17")||Cls_Id.trim().equals("18")||
                                Cls_Id.trim().equals("19")||Cls_Id.trim().equals("20")||Cls_Id.trim().equals("21")
                                ||Cls_Id.trim().equals("22")||Cls_Id.trim().equals("23")) {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if(!stype.equals("")&&stype.equals("Student")) {

                        if(Cls_Id1.trim().equals("24")||Cls_Id1.trim().equals("25"))
                        {
                            Intent intent = new Intent(InteractHomePage.this, InteractCommunion.class);

                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if(Cls_Id1.trim().equals("11")||Cls_Id1.trim().equals("12")||
                                Cls_Id1.trim().equals("13")||Cls_Id1.trim().equals("14")||
                                Cls_Id1.trim().equals("15")||Cls_Id1.trim().equals("16")||
                                Cls_Id1.trim().equals("17")||Cls_Id1.trim().equals("18")||
                                Cls_Id1.trim().equals("19")||Cls_Id1.trim().equals("20")||Cls_Id1.trim().equals("21")
                                ||Cls_Id1.trim().equals("22")||Cls_Id1.trim().equals("23")) {
                            Toast.makeText(InteractHomePage.this, "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Reacts only to children of the group at interact[4], the group paired with the WhatsNews
        // flag. The child text is found by looking up the visible title in the full map and
        // indexing that list with childPosition, then compared with the whatsnews entries.
        expandableListinteract.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListViewItems, View view, int groupPosition, int childPosition, long id) {


                // A child equal to whatsnews[0] opens WhatsNew for class IDs 11 to 23 and shows a
                // toast for 24 and 25. Example: a student with Cls_Id1 "20" taps this child, and
                // WhatsNew starts with the page-name extra.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[4]) && expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(interactExpandListData.whatsnews[0])) {
                    if(!utype1.equals("")&&utype1.equals("Parent")){
                        if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                            ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, WhatsNew.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                    if(!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, WhatsNew.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                }
                // A child equal to whatsnews[1] follows the same class rule but opens
                // VideoWhatsNew. A tap on any other child of this group falls through both tests
                // and does nothing.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[4]) && expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(interactExpandListData.whatsnews[1])) {
                    if(!utype1.equals("")&&utype1.equals("Parent")){
                        if(Cls_Id.equals("24")||Cls_Id.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id.equals("11")||Cls_Id.equals("12")||Cls_Id.equals("13")||Cls_Id.equals("14")||Cls_Id.equals("15")||Cls_Id.equals("16")||Cls_Id.equals("17")||Cls_Id.equals("18")||Cls_Id.equals("19")||Cls_Id.equals("20")
                                ||Cls_Id.equals("21")||Cls_Id.equals("22")||Cls_Id.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, VideoWhatsNew.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                    if(!stype.equals("") && stype.equals("Student")) {
                        if(Cls_Id1.equals("24")||Cls_Id1.equals("25")){
                            Toast.makeText(InteractHomePage.this, "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                        }
                        if(Cls_Id1.equals("11")||Cls_Id1.equals("12")||Cls_Id1.equals("13")||Cls_Id1.equals("14")||Cls_Id1.equals("15")||Cls_Id1.equals("16")||Cls_Id1.equals("17")||Cls_Id1.equals("18")||Cls_Id1.equals("19")||Cls_Id1.equals("20")
                                ||Cls_Id1.equals("21")||Cls_Id1.equals("22")||Cls_Id1.equals("23")){
                            Intent intent = new Intent(InteractHomePage.this, VideoWhatsNew.class);
                            bundle=new Bundle();
                            bundle.putString(KEY_TODAYHOME,Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                }
                // Returning false reports the click as not handled, so the list view's default
                // child-click handling still runs after any launch above.
                return false;
            }
        });


    }

    /**
     * Runs after onCreate and on every return to this screen, and sends one screen-view hit for
     * each matching role. It depends on onCreate having set utype1, stype and mTracker.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if(!utype1.equals("") && utype1.equals("Parent"))
        {
            mTracker.setScreenName(name);
            // The client ID joins the user ID, a space and the screen name. For example, User_Id
            // "P7" gives "P7 InteractHomePage Screen".
            mTracker.setClientId(User_Id+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // This is a separate if, not an else, so if both sessions report a role, two hits are
        // sent, the second with the student's ID.
        if(!stype.equals("") && stype.equals("Student"))
        {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1+" "+name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
/*
Menu Items
*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_faq into the action bar. Returning true makes the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_faq,menu);
        return true;
    }

    /*
    Menu Icons Selected
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // Opens the FAQ screen with "Interact" under the Menu_Title extra. Other item IDs skip
            // the switch.
            case R.id.event_faq:
                Intent intent=new Intent(InteractHomePage.this,Faq.class);
                intent.putExtra("Menu_Title","Interact");
                startActivity(intent);

                break;

        }
        // Every item, including event_faq after the FAQ launch, returns the superclass result
        // rather than true.
        return super.onOptionsItemSelected(item);
    }
}
