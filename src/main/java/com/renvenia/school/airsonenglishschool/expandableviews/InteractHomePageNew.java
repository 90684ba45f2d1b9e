/*
 * Builds the Interact menu as an expandable list whose group titles come from
 * InteractExpandListData. It hides groups that the active-menu flags switch off, and groups
 * reserved for parents when a student is signed in. It turns group expands, group collapses and
 * child clicks into launches of feature screens or Toast messages. onCreate copies the parent,
 * student and student-details session values into fields before wiring the listeners, which read
 * those fields later. Groups are recognised by comparing titles with interact[] entries rather
 * than by position, since pruning shifts positions. Access hinges on the user type strings
 * "Parent" and "Student" and on class id strings.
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

public class InteractHomePageNew extends AppCompatActivity {
    private static final String TAG = InteractHomePage.class.getSimpleName();
    /**
     * Adapter built once at the end of onCreate from the pruned title list and the unpruned detail
     * map; none of the listeners refer to it afterwards.
     */
    InteractExpandListAdapterNew expandableListAdapter;
    /**
     * Holds the interact[] group titles and the whatsnews[] child labels. Every listener compares
     * against these same arrays, so an index such as interact[5] must keep naming the group that
     * the data class puts in its map.
     */
    InteractExpandListData interactExpandListData;
    /**
     * The list view from the layout; the collapse, expand and child-click listeners are all
     * attached to it in onCreate.
     */
    ExpandableListView expandableListinteract;
    /**
     * Group titles left after pruning, in the map's key order. The groupPosition handed to every
     * listener is used as an index into this list, so it has to be the same list the adapter was
     * given.
     */
    List<String> expandableListTitle;
    /**
     * Maps each group title to its child labels, as returned by getData. Pruning removes titles
     * only from expandableListTitle, so this map still holds entries for hidden groups.
     * onChildClick reaches a child label by looking up the group title here.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;

    /**
     * Shared by every bundled launch; each branch assigns a fresh Bundle before putting extras, so
     * no extras carry over from one launch into the next.
     */
    Bundle bundle;
    /**
     * Extra key under which every bundled launch from this screen stores Pagename1.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    /**
     * Extra key used only by the FunGoodManners launches: its value is "M" when it comes from
     * group interact[5] and "H" when it comes from group interact[6].
     */
    public static final String KEY_FUNTYPE = "key_funtype";
    /**
     * Value stored under KEY_TODAYHOME; it is separate from name, which feeds only the analytics
     * tracker.
     */
    public static final String Pagename1 = "InteractHomePage";

    /**
     * One active-menu flag per group, read from ActiveMenuSession in onCreate. The pruning loop
     * pairs them, in declaration order, with interact[0] through interact[14]. Only the exact
     * value "N" hides a group; any other value leaves it shown.
     */
    String Communion,InteractRemarks,Messaging, LeaveApp ,WhatsNews,GoodManners,HappyParenting, WordsWorth,WorthyWords,Feedback, PTAChannel,GoodGames,ParentChild,FunScores,FillSurvey;

    /**
     * Source of utype1 and User_Id; utype1 must equal "Parent" for any parent branch in the
     * listeners or in onResume to run.
     */
    ParentSession session;
    ActiveMenuSession activeMenuSession;
    /**
     * Source of stype, Cls_Id1, Cls_Div_Id1 and Std_Id1; stype must equal "Student" for any
     * student branch to run, including the extra pruning in onCreate.
     */
    StudentSession session1;
    /**
     * Source of Cls_Id, Std_Id and Cls_Div_Id. Parent branches gate on Cls_Id from here, while
     * student branches gate on Cls_Id1 from StudentSession, so the two paths can see different
     * class ids.
     */
    StudentDetails session2;
    /**
     * Session values copied in onCreate. The "" initialisers on the class id fields are replaced
     * by the map lookups there, so at listener time these fields hold whatever the sessions
     * returned.
     */
    String utype, stype, usertype, User_Id, Std_Id, Std_Id1, utype1, Cls_Id = "", Cls_Div_Id = "", Cls_Id1 = "", Cls_Div_Id1 = "";
    /**
     * Analytics tracker fetched from the application in onCreate and used only in onResume to send
     * screen views.
     */
    private Tracker mTracker;
    /**
     * Screen name sent with each screen view and also appended to the client id after a space.
     */
    private String name = "InteractHomePage Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, or the toolbar and list lookups below
        // return null.
        setContentView(R.layout.activity_interact_home_page_new);

        // The toolbar becomes the action bar, which is where onCreateOptionsMenu later places the
        // FAQ item. It is then given the whitecolor background, the menutitle title colour and the
        // interactimg string as its title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.interactimg);

        // Casting getApplication() requires the app's Application class to be
        // GoogleAnalyticsApplication; any other class makes this cast throw ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        // Only the user type and user id are taken from the parent details. The type decides every
        // parent branch, and the id forms the parent's analytics client id in onResume.
        HashMap<String, String> parentDetails = session.getParentDetails();
        utype1 = parentDetails.get("pusertype");
        User_Id = parentDetails.get("puserid");

        session1 = new StudentSession(getApplicationContext());
        // The student session supplies the type, class id, division and user id. Cls_Id1 gates
        // every student branch, and Std_Id1 forms the student's analytics client id.
        HashMap<String, String> studentDetails = session1.getStudentDetails();
        stype = studentDetails.get("susertype");
        Cls_Id1 = studentDetails.get("scid");
        Cls_Div_Id1 = studentDetails.get("sdiv");
        Std_Id1 = studentDetails.get("suserid");

        // Kept so its details can be read below, after the active-menu flags are loaded.
        session2 = new StudentDetails(getApplicationContext());

        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        // The active menu is read once here, so later changes to it take effect only when this
        // screen is created again.
        HashMap<String, String> activeMenu = activeMenuSession.getActiveMenu();

        // Each flag is looked up under its own key; the pruning loop below tests all fifteen of
        // them.
        Communion = activeMenu.get("Communion");
        InteractRemarks = activeMenu.get("InteractRemarks");
        Messaging = activeMenu.get("Messaging");
        LeaveApp = activeMenu.get("LeaveApp");
        WhatsNews = activeMenu.get("WhatsNews");
        GoodManners = activeMenu.get("GoodManners");
        HappyParenting = activeMenu.get("HappyParenting");
        WordsWorth = activeMenu.get("WordsWorth");
        WorthyWords = activeMenu.get("WorthyWords");
        Feedback = activeMenu.get("Feedback");
        PTAChannel = activeMenu.get("PTAChannel");
        GoodGames = activeMenu.get("GoodGames");
        ParentChild = activeMenu.get("ParentChild");
        FunScores = activeMenu.get("FunScores");
        FillSurvey = activeMenu.get("FillSurvey");



        // These keys (sdcid, sduserid, sddiv) differ from the StudentSession keys (scid, suserid,
        // sdiv), so Cls_Id and Cls_Id1 come from separate stores; the parent checks use Cls_Id.
        HashMap<String, String> studentDetails1 = session2.getStudentDetails1();
        Cls_Id = studentDetails1.get("sdcid");
        Std_Id = studentDetails1.get("sduserid");
        Cls_Div_Id = studentDetails1.get("sddiv");

        expandableListinteract = (ExpandableListView) findViewById(R.id.expand_interacthome);

        // The data object is built with this activity as its context. getData returns a
        // LinkedHashMap, so keySet iterates titles in insertion order and the groups appear in
        // that order.
        interactExpandListData = new InteractExpandListData(this);
        expandableListDetail = interactExpandListData.getData();
        // Copying the keys into a new ArrayList gives a list that can be edited; removals from it
        // leave expandableListDetail unchanged.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());

        // Hide menu groups that are switched off in the active menu
        for (int i = 0; i < expandableListTitle.size(); i++) {

            // For each position i, the fifteen checks run in turn, one per flag. When a flag is
            // "N" and the title at i equals the paired interact entry, that title is removed. The
            // remaining checks of that pass then test the title that moved into position i.
            // Example: with LeaveApp "N" and interact[3] at index 3, index 3 is removed, and the
            // later checks read what was index 4.
            if (Communion.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[0])) {
                    expandableListTitle.remove(i);
                }
            }

            if (InteractRemarks.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[1])) {
                    expandableListTitle.remove(i);
                }
            }

            if (Messaging.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[2])) {
                    expandableListTitle.remove(i);
                }
            }

            if (LeaveApp.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[3])) {
                    expandableListTitle.remove(i);
                }
            }
            if (WhatsNews.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[4])) {
                    expandableListTitle.remove(i);
                }
            }

            if (GoodManners.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[5])) {
                    expandableListTitle.remove(i);
                }
            }
            if (HappyParenting.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[6])) {
                    expandableListTitle.remove(i);
                }
            }

            if (WordsWorth.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[7])) {
                    expandableListTitle.remove(i);
                }
            }

            if (WorthyWords.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[8])) {
                    expandableListTitle.remove(i);
                }
            }

            if (Feedback.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[9])) {
                    expandableListTitle.remove(i);
                }
            }

            if (PTAChannel.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[10])) {
                    expandableListTitle.remove(i);
                }
            }

            if (GoodGames.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[11])) {
                    expandableListTitle.remove(i);
                }
            }

            if (ParentChild.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[12])) {
                    expandableListTitle.remove(i);
                }
            }

            if (FunScores.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[13])) {
                    expandableListTitle.remove(i);
                }
            }

            if (FillSurvey.equals("N")) {
                if (expandableListTitle.get(i).equals(interactExpandListData.interact[14])) {
                    expandableListTitle.remove(i);
                }
            }
        }

        // Students do not see the parent-only groups
        if (!stype.equals("")) {
            // A student loses titles interact[2], [3], [9], [10] and [14]. Every check after the
            // first is guarded by i < size, because an earlier removal in the same pass can
            // shorten the list until i equals its size. Example: with three titles and i = 2,
            // removing the last title leaves size 2, so every later guard fails and nothing else
            // is read at i.
            if (stype.equals("Student")) {
                for (int i = 0; i < expandableListTitle.size(); i++) {

                    if (expandableListTitle.get(i).equals(interactExpandListData.interact[2])) {
                        expandableListTitle.remove(i);
                    }
                    if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[3])) {
                        expandableListTitle.remove(i);
                    }
                    if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[9])) {
                        expandableListTitle.remove(i);
                    }
                    if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[10])) {
                        expandableListTitle.remove(i);
                    }
                    if (i < expandableListTitle.size() && expandableListTitle.get(i).equals(interactExpandListData.interact[14])) {
                        expandableListTitle.remove(i);
                    }
                }
            }
        }
        // The adapter is created after both pruning passes, so it receives the final title list
        // that the listeners' groupPosition values refer to.
        expandableListAdapter = new InteractExpandListAdapterNew(this, expandableListTitle, expandableListDetail);
        expandableListinteract.setAdapter(expandableListAdapter);

        // Collapsing a group is what opens most feature screens. Groups interact[5] to [8] and
        // [11] to [13] act only here, interact[4] acts only through its children, and the
        // remaining groups act on both expand and collapse. Each group block is a separate if, and
        // so is each parent and student branch inside it; every block whose title matches runs.
        expandableListinteract.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Rule for group interact[5]: a class id of "24" or "25" shows the school-students
                // Toast, and "11" to "23" opens FunGoodManners with KEY_FUNTYPE "M". Any other
                // value, including "", does nothing. Example: Cls_Id "15" launches and "25" only
                // toasts. Unlike the PTA and Communion checks, these comparisons do not trim.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[5])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            if (Cls_Id.equals("24") ||Cls_Id.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                    || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")) {
                                Intent goodmanners = new Intent(getApplicationContext(), FunGoodManners.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                bundle.putString(KEY_FUNTYPE, "M");
                                goodmanners.putExtras(bundle);
                                startActivity(goodmanners);
                            }
                        }
                    }
                    // The student branch applies the same rule to Cls_Id1. It runs independently
                    // of the parent branch above, so each branch checks its own class id.
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                    || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                Intent intent = new Intent(getApplicationContext(), FunGoodManners.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                bundle.putString(KEY_FUNTYPE, "M");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }
                // Group interact[6] follows the interact[5] rule exactly but sends KEY_FUNTYPE
                // "H", so both groups open FunGoodManners and only the extra tells them apart.
                if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[6])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            if (Cls_Id.equals("24") ||Cls_Id.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                    || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")) {
                                Intent goodmanners = new Intent(getApplicationContext(), FunGoodManners.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                bundle.putString(KEY_FUNTYPE, "H");
                                goodmanners.putExtras(bundle);
                                startActivity(goodmanners);
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                    || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                Intent intent = new Intent(getApplicationContext(), FunGoodManners.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                bundle.putString(KEY_FUNTYPE, "H");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }
                // Group interact[7] uses a wider rule. "11" gets the Nursery Toast, shown long,
                // while "12" to "25" open WordsWorth. "24" and "25" are admitted here even though
                // the FunGoodManners groups refuse them. Example: Cls_Id "24" launches WordsWorth,
                // and "11" only toasts.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[7])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            if (Cls_Id.equals("11")) {
                                Toast.makeText(getApplicationContext(), "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                            }
                            if (Cls_Id.equals("12") || Cls_Id.equals("13") ||  Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16") || Cls_Id.equals("17")
                                    || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")
                                    || Cls_Id.equals("24") || Cls_Id.equals("25"))
                            {
                                Intent intent = new Intent(getApplicationContext(), WordsWorth.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("11")) {
                                Toast.makeText(getApplicationContext(), "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                            }
                            if (Cls_Id1.equals("12") || Cls_Id1.equals("13") ||  Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16") || Cls_Id1.equals("17")
                                    || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")
                                    || Cls_Id1.equals("24")|| Cls_Id1.equals("25"))
                            {
                                Intent intent = new Intent(getApplicationContext(), WordsWorth.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }
                // Group interact[8] applies the interact[7] class rule but opens WorthyWords.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[8])) {
                    // This parent branch has no separate empty-string test, but equals("Parent")
                    // is false for "" anyway, so the outcome matches the other groups.
                    if (utype1.equals("Parent")) {

                        if (Cls_Id.equals("11")) {
                            Toast.makeText(getApplicationContext(), "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                        }

                        if (Cls_Id.equals("12") || Cls_Id.equals("13") ||  Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16") || Cls_Id.equals("17")
                                || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")
                                || Cls_Id.equals("24") || Cls_Id.equals("25"))
                        {
                            Intent intent = new Intent(getApplicationContext(), WorthyWords.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME, Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("11")) {
                                Toast.makeText(getApplicationContext(), "This feature is not available for Nursery Class.", Toast.LENGTH_LONG).show();
                            }
                            if (Cls_Id1.equals("12") || Cls_Id1.equals("13") ||  Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16") || Cls_Id1.equals("17")
                                    || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")
                                    || Cls_Id1.equals("24")|| Cls_Id1.equals("25"))
                            {
                                Intent intent = new Intent(getApplicationContext(), WorthyWords.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }
                // Group interact[11] opens GoodGames under the school-class rule: "11" to "23"
                // launch, and "24" or "25" toast.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[11])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            if (Cls_Id.equals("24")||Cls_Id.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }

                            if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                    || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23"))
                            {
                                Intent intent = new Intent(getApplicationContext(), GoodGames.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("24") || Cls_Id1.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id1.equals("11") || Cls_Id1.equals("12") || Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                    || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23"))
                        {
                            Intent intent = new Intent(getApplicationContext(), GoodGames.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME, Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
                }
                // Group interact[12] opens ParentvsChild under the same school-class rule as
                // interact[11], for both parents and students.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[12])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            if (Cls_Id.equals("24") || Cls_Id.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                    || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23")) {
                                Intent intent = new Intent(getApplicationContext(), ParentvsChild.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                    || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                Intent intent = new Intent(getApplicationContext(), ParentvsChild.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }
                // Group interact[13] opens FunScores under the same school-class rule, with
                // KEY_TODAYHOME set to Pagename1.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[13])) {
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            if (Cls_Id.equals("24")||Cls_Id.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }

                            if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                    || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23"))
                            {
                                Intent intent = new Intent(getApplicationContext(), FunScores.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                            }
                            if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                    || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                Intent intent = new Intent(getApplicationContext(), FunScores.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    }

                    }
                // On collapse, InteractViewRemark opens only for a parent, without a class check.
                // On expand, students get the parent-only Toast instead.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[1])) {
                    if (!utype1.equals("") && utype1.equals("Parent")) {
                        Intent intent = new Intent(getApplicationContext(), InteractViewRemark.class);
                        startActivity(intent);
                    }
                }
                // Groups interact[2], [3] and [9] behave the same on collapse and on expand. A
                // student sees the parent-only Toast. A parent opens ParentMessaging,
                // PLeaveApplication or FeedbackHome respectively, with no class check and no
                // extras.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[2])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent intent = new Intent(getApplicationContext(), ParentMessaging.class);
                            startActivity(intent);
                        }
                    }
                }
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[3])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent intent = new Intent(getApplicationContext(), PLeaveApplication.class);
                            startActivity(intent);
                        }
                    }
                }
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[9])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent intent = new Intent(getApplicationContext(), FeedbackHome.class);
                            startActivity(intent);
                        }
                    }
                }
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[10])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            // Trimming means a stored class id with surrounding spaces, such as "
                            // 24", still counts as "24". Any other parent value, including "",
                            // opens PPTAChannelHome on collapse.
                            if (!(Cls_Id.trim().equals("24") || Cls_Id.trim().equals("25"))) {
                                Intent intent = new Intent(getApplicationContext(), PPTAChannelHome.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
                // The survey group opens SurveyHomePage for a parent and, unlike the other
                // parent-only groups, passes a bundle carrying KEY_TODAYHOME.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[14])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent intent = new Intent(getApplicationContext(), SurveyHomePage.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME, Pagename1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
                // Group interact[0] inverts the usual class rule. A trimmed "24" or "25" opens
                // InteractCommunion with KEY_TODAYHOME, while "11" to "23" get the
                // college-students Toast. Example: a student Cls_Id1 of "24 " still launches
                // because of the trim.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[0])) {

                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            if (Cls_Id.trim().equals("24") || Cls_Id.trim().equals("25")) {
                                Intent intent = new Intent(getApplicationContext(), InteractCommunion.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (Cls_Id.trim().equals("11") || Cls_Id.trim().equals("12") || Cls_Id.trim().equals("13") || Cls_Id.trim().equals("14") || Cls_Id.trim().equals("15") || Cls_Id.trim().equals("16") ||
                                    Cls_Id.trim().equals("17") || Cls_Id.trim().equals("18") || Cls_Id.trim().equals("19") || Cls_Id.trim().equals("20") || Cls_Id.trim().equals("21") || Cls_Id.trim().equals("22") || Cls_Id.trim().equals("23"))
                            {
                                Toast.makeText(getApplicationContext(), "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // The student half of the interact[0] rule reads Cls_Id1 from StudentSession
                    // and applies the same inverted split.
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.trim().equals("24") || Cls_Id1.trim().equals("25")) {
                                Intent intent = new Intent(getApplicationContext(), InteractCommunion.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (Cls_Id1.trim().equals("11") || Cls_Id1.trim().equals("12") || Cls_Id1.trim().equals("13") || Cls_Id1.trim().equals("14") || Cls_Id1.trim().equals("15") || Cls_Id1.trim().equals("16") ||
                                    Cls_Id1.trim().equals("17") || Cls_Id1.trim().equals("18") || Cls_Id1.trim().equals("19") || Cls_Id1.trim().equals("20") || Cls_Id1.trim().equals("21") || Cls_Id1.trim().equals("22") || Cls_Id1.trim().equals("23"))
                            {
                                Toast.makeText(getApplicationContext(), "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }


                }
        });

        // Expanding a group acts only on interact[1], [2], [3], [9], [10], [14] and [0]; the other
        // groups do nothing on expand. The collapse listener also handles these same groups, so
        // their logic runs on both events.
        expandableListinteract.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Group interact[1] on expand: a student gets the parent-only Toast, and a parent
                // opens InteractViewRemark with no class check.
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[1])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent remarks = new Intent(getApplicationContext(), InteractViewRemark.class);
                            startActivity(remarks);
                        }
                    }
                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[2])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent remarks = new Intent(getApplicationContext(), ParentMessaging.class);
                            startActivity(remarks);
                        }
                    }
                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[3])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent remarks = new Intent(getApplicationContext(), PLeaveApplication.class);
                            startActivity(remarks);
                        }
                    }
                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[9])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            Intent remarks = new Intent(getApplicationContext(), FeedbackHome.class);
                            startActivity(remarks);
                        }
                    }
                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[10])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            // On expand, the parent path to PPTAChannelHome is also gated by class
                            // id: "11" to "23" open it, and "24"/"25" get the Toast. The collapse
                            // handler opens it for any parent class except "24"/"25".
                            if (Cls_Id.trim().equals("24") || Cls_Id.trim().equals("25"))
                                {
                                    Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                                }
                            // Trimmed parent class ids "11" to "23" open PPTAChannelHome; ids
                            // outside "11" to "25" get neither a Toast nor a launch.
                            if (Cls_Id.trim().equals("11") || Cls_Id.trim().equals("12") ||  Cls_Id.trim().equals("13") || Cls_Id.trim().equals("14") || Cls_Id.trim().equals("15") || Cls_Id.trim().equals("16") ||
                                     Cls_Id.trim().equals("17") || Cls_Id.trim().equals("18") || Cls_Id.trim().equals("19") || Cls_Id.trim().equals("20") || Cls_Id.trim().equals("21") || Cls_Id.trim().equals("22") || Cls_Id.trim().equals("23")) {
                                Intent remarks = new Intent(getApplicationContext(), PPTAChannelHome.class);
                                startActivity(remarks);
                            }
                        }
                    }
                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[14])) {
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {
                            Toast.makeText(getApplicationContext(), "Its only for Parent", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {
                            // Same SurveyHomePage launch as on collapse, with KEY_TODAYHOME set to
                            // Pagename1.
                            Intent remarks = new Intent(getApplicationContext(), SurveyHomePage.class);
                            bundle = new Bundle();
                            bundle.putString(KEY_TODAYHOME, Pagename1);
                            remarks.putExtras(bundle);
                            startActivity(remarks);
                        }
                    }


                }if(expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[0])) {

                    if (!utype1.equals("")) {
                        if (utype1.equals("Parent")) {

                            // Same inverted rule as the collapse handler: a trimmed "24" or "25"
                            // opens InteractCommunion, and "11" to "23" get the college-students
                            // Toast.
                            if (Cls_Id.trim().equals("24") || Cls_Id.trim().equals("25")) {
                                Intent intent = new Intent(getApplicationContext(), InteractCommunion.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (Cls_Id.trim().equals("11") || Cls_Id.trim().equals("12") || Cls_Id.trim().equals("13") || Cls_Id.trim().equals("14") || Cls_Id.trim().equals("15") || Cls_Id.trim().equals("16") ||
                                    Cls_Id.trim().equals("17") || Cls_Id.trim().equals("18") || Cls_Id.trim().equals("19") || Cls_Id.trim().equals("20") || Cls_Id.trim().equals("21") || Cls_Id.trim().equals("22") || Cls_Id.trim().equals("23"))
                            {
                                Toast.makeText(getApplicationContext(), "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    if (!stype.equals("")) {
                        if (stype.equals("Student")) {

                            if (Cls_Id1.trim().equals("24") || Cls_Id1.trim().equals("25")) {
                                Intent intent = new Intent(getApplicationContext(), InteractCommunion.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (Cls_Id1.trim().equals("11") || Cls_Id1.trim().equals("12") || Cls_Id1.trim().equals("13") || Cls_Id1.trim().equals("14") || Cls_Id1.trim().equals("15") || Cls_Id1.trim().equals("16") ||
                                    Cls_Id1.trim().equals("17") || Cls_Id1.trim().equals("18") || Cls_Id1.trim().equals("19") || Cls_Id1.trim().equals("20") || Cls_Id1.trim().equals("21") || Cls_Id1.trim().equals("22") || Cls_Id1.trim().equals("23"))
                            {
                                Toast.makeText(getApplicationContext(), "This feature is available only for college students", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            }
        });

        // Only children of group interact[4] are handled. The child label is found by looking up
        // the group title in expandableListDetail and taking childPosition from its list, then it
        // is compared with whatsnews[0] and whatsnews[1]. Other groups and other children fall
        // through to return false.
        expandableListinteract.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (expandableListTitle.get(groupPosition).equals(interactExpandListData.interact[4])) {
                    // Child whatsnews[0] opens WhatsNew under the school-class rule: "24" or "25"
                    // toast, and "11" to "23" launch with KEY_TODAYHOME.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(
                            interactExpandListData.whatsnews[0])) {
                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {

                                if (Cls_Id.equals("24") ||Cls_Id.equals("25")) {
                                    Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                                }
                                if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                        || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23"))
                                {
                                    Intent intent = new Intent(getApplicationContext(), WhatsNew.class);
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                        if (!stype.equals("")) {
                            if (stype.equals("Student")) {

                                if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                    Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                                }
                                if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                        || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                    Intent intent = new Intent(getApplicationContext(), WhatsNew.class);
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }
                        }
                    }
                    // Child whatsnews[1] follows the same class rule as whatsnews[0] but opens
                    // VideoWhatsNew.
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(
                            interactExpandListData.whatsnews[1])) {

                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {

                                if (Cls_Id.equals("24") ||Cls_Id.equals("25")) {
                                    Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                                }
                                if (Cls_Id.equals("11") || Cls_Id.equals("12") ||  Cls_Id.equals("13") || Cls_Id.equals("14") || Cls_Id.equals("15") || Cls_Id.equals("16")
                                        || Cls_Id.equals("17") || Cls_Id.equals("18") || Cls_Id.equals("19") || Cls_Id.equals("20") || Cls_Id.equals("21") || Cls_Id.equals("22") || Cls_Id.equals("23"))
                                {
                                    Intent intent = new Intent(getApplicationContext(), VideoWhatsNew.class);
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                        if (!stype.equals("")) {
                            if (stype.equals("Student")) {

                                if (Cls_Id1.equals("24") ||Cls_Id1.equals("25")) {
                                    Toast.makeText(getApplicationContext(), "This feature is available only for school students", Toast.LENGTH_SHORT).show();
                                }
                                if (Cls_Id1.equals("11") || Cls_Id1.equals("12") ||  Cls_Id1.equals("13") || Cls_Id1.equals("14") || Cls_Id1.equals("15") || Cls_Id1.equals("16")
                                        || Cls_Id1.equals("17") || Cls_Id1.equals("18") || Cls_Id1.equals("19") || Cls_Id1.equals("20") || Cls_Id1.equals("21") || Cls_Id1.equals("22") || Cls_Id1.equals("23")) {
                                    Intent intent = new Intent(getApplicationContext(), VideoWhatsNew.class);
                                    bundle = new Bundle();
                                    bundle.putString(KEY_TODAYHOME, Pagename1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }
                        }

                    }
                }
                // Returning false reports the click as not consumed, so ExpandableListView goes on
                // with its default handling after this listener.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // A screen view is sent on every resume, not just the first, so coming back from a
        // launched feature screen records another hit. The client id joins the user id and name
        // with a space; for example, a parent id 42 gives "42 InteractHomePage Screen".
        super.onResume();
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        // Student hits use Std_Id1 from StudentSession. The parent and student checks are
        // separate, so each type that is set sends its own hit.
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The FAQ menu is inflated after super, and returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_faq, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only event_faq is handled; it opens Faq with Menu_Title "Interact". The method's result
        // still comes from super, whichever item was chosen.
        switch (item.getItemId()) {
            case R.id.event_faq:
                Intent intent = new Intent(getApplicationContext(), Faq.class);
                intent.putExtra("Menu_Title", "Interact");
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
