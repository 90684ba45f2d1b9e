/*
 * Builds the Info screen as an expandable list: group titles come from InfoExpandListData, a title
 * is removed from the title list when its flag in ActiveMenuSession is "N", and the adapter pairs
 * the remaining titles with the unfiltered title-to-children map. Expanding certain groups starts
 * a screen directly. Clicking a child under the fees, profile or circulars group starts the
 * matching screen, and the parent or student type read from the sessions decides between screens
 * or shows a parents-only toast. Session values read in onCreate are kept in fields and reused by
 * both listeners and by onResume, which sends an analytics screen view tagged with the user ids.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.AlbumView;
import com.renvenia.school.airsonenglishschool.Alerts;
import com.renvenia.school.airsonenglishschool.Circulars;
import com.renvenia.school.airsonenglishschool.DigitalDiary;
import com.renvenia.school.airsonenglishschool.EventCalender;
import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.FeeReceipts;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.HolidayList;
import com.renvenia.school.airsonenglishschool.LostFound;
import com.renvenia.school.airsonenglishschool.MainSummaryFee;
import com.renvenia.school.airsonenglishschool.MyCirculars;
import com.renvenia.school.airsonenglishschool.MyFees;
import com.renvenia.school.airsonenglishschool.NewsMainPage;
import com.renvenia.school.airsonenglishschool.PayFees;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.ui.parent.PHealthInfo;
import com.renvenia.school.airsonenglishschool.ui.parent.PParentProfile;
import com.renvenia.school.airsonenglishschool.ui.parent.PStudentProfile;
import com.renvenia.school.airsonenglishschool.ui.student.SHealthInfo;
import com.renvenia.school.airsonenglishschool.ui.student.SParentProfile;
import com.renvenia.school.airsonenglishschool.ui.student.SStudentProfile;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class InfoHomePage extends AppCompatActivity {
    ExpandableListView expandableListinfo;
    InfoExpandListData infoExpandListData;
    /**
     * Full title-to-children map as returned by InfoExpandListData; it is never filtered, so child
     * lookups by title work for every group.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * Visible group titles in display order; the groupPosition passed to both listeners indexes
     * this list, not the map.
     */
    List<String> expandableListTitle;
    InfoExpandListAdapter expandableListAdapter;
    private static final String TAG = InfoHomePage.class.getSimpleName();
    /**
     * Extra key that tells the started screen it was opened from here, with the value Pagename1;
     * it is used for the news, fee receipts and circulars screens.
     */
    public static final String KEY_TODAYHOME = "key_todayhome";
    /**
     * Extra key for the circular kind: "B" for the first circulars child and "S" for the second.
     */
    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    public static final String Pagename1 = "InfoHome";
    /**
     * utype1 holds the parent session's user type and stype the student session's; the rest are
     * per-menu flags from ActiveMenuSession, where "N" hides that group.
     */
    String utype1, stype, My_Profile, Circulars, Alerts, News, Health_Info, Digital_Dairy, Lost_Found, Holiday_List, Event_Calender, My_Fees, Gallary;
    Bundle bundle;
    /**
     * The fields ending in 1 come from StudentSession and the others from StudentDetails; in
     * onResume, Std_Id1 tags student hits while User_Id and Std_Id tag parent hits.
     */
    String Cls_Id1, Cls_Div_Id1, Std_Id1, Cls_Id, Std_Id, Cls_Div_Id, User_Id;
    String[] paths;
    ParentSession session;
    StudentSession session1;
    ActiveMenuSession activeMenuSession;
    StudentDetails session2;
    /**
     * Used both as the analytics screen name and as the suffix of the client id built in onResume.
     */
    private String name = "InfoHomePage Screen";
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Loads the whitecolor color resource as a drawable so it can be set as the toolbar
        // background.
        final Drawable upArrow = getResources().getDrawable(R.color.whitecolor);
        toolbar.setBackground(upArrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));
        setTitle(R.string.infoimg);
        // The tracker comes from the application object, so the app must use
        // GoogleAnalyticsApplication or this cast fails at startup.
        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        // Equals "Parent" when a parent is logged in; the listeners and onResume compare against
        // it again rather than storing a flag.
        utype1 = user.get("pusertype");
        User_Id = user.get("puserid");
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        // Equals "Student" when a student is logged in; both this and utype1 are checked
        // independently, so both branches run if both sessions hold a type.
        stype = user1.get("susertype");
        Cls_Id1 = user1.get("scid");
        Cls_Div_Id1 = user1.get("sdiv");
        Std_Id1 = user1.get("suserid");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Cls_Id = user2.get("sdcid");
        Std_Id = user2.get("sduserid");
        Cls_Div_Id = user2.get("sddiv");
        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        HashMap<String, String> activemenu = activeMenuSession.getActiveMenu();
        // Each flag is compared with "N" by calling equals on it, so every key read here must be
        // present in the active-menu map.
        Alerts = activemenu.get("alerts");
        News = activemenu.get("news");
        My_Profile = activemenu.get("my_profile");
        Health_Info = activemenu.get("health_info");
        Digital_Dairy = activemenu.get("digital_dairy");
        Circulars = activemenu.get("circulars");
        Lost_Found = activemenu.get("lost_found");
        Holiday_List = activemenu.get("holiday_list");
        Event_Calender = activemenu.get("event_calender");
        My_Fees = activemenu.get("my_fees");
        Gallary = activemenu.get("gallary");
        expandableListinfo = (ExpandableListView) findViewById(R.id.expand_infohome);
        infoExpandListData = new InfoExpandListData(InfoHomePage.this);
        expandableListDetail = infoExpandListData.getData();
        // The titles follow the map's key order; because the map is a LinkedHashMap, that is the
        // order InfoExpandListData inserted them.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        for (int i = 0; i < expandableListTitle.size(); i++) {
            // Each flag is paired with a fixed slot of info: 0 alerts, 1 news, 2 profile, 3
            // health, 4 diary, 5 circulars, 6 lost and found, 7 holidays, 8 events, 9 fees, 10
            // gallery. Reordering that resource array would change which group each flag hides.
            if (Alerts.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[0])) {
                    expandableListTitle.remove(i);
                }
            }

            if (News.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[1])) {
                    expandableListTitle.remove(i);
                }
            }
            if (My_Profile.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[2])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Health_Info.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[3])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Digital_Dairy.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[4])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Circulars.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[5])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Lost_Found.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[6])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Holiday_List.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[7])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Event_Calender.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[8])) {
                    expandableListTitle.remove(i);
                }

            }
            if (My_Fees.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[9])) {
                    expandableListTitle.remove(i);
                }
            }
            if (Gallary.equals("N")) {
                if (expandableListTitle.get(i).equals(infoExpandListData.info[10])) {
                    expandableListTitle.remove(i);
                }
            }
        }
        // The filtered title list decides which groups show and in what order, and the full map
        // supplies each title's children.
        expandableListAdapter = new InfoExpandListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListinfo.setAdapter(expandableListAdapter);
        // This method is called when the group is expanded
        expandableListinfo.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[7])) {
                    Intent intent = new Intent(InfoHomePage.this, HolidayList.class);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[4])) {
                    Intent intent = new Intent(InfoHomePage.this, DigitalDiary.class);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[1])) {
                    Intent intent = new Intent(InfoHomePage.this, NewsMainPage.class);
                    // Passes KEY_TODAYHOME = "InfoHome" so the news screen knows which page opened
                    // it.
                    bundle = new Bundle();
                    bundle.putString(KEY_TODAYHOME, Pagename1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[8])) {
                    Intent intent = new Intent(InfoHomePage.this, EventCalender.class);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[6])) {
                    Intent intent = new Intent(InfoHomePage.this, LostFound.class);
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[10])) {
                    Intent intent = new Intent(InfoHomePage.this, AlbumView.class);
                    // The album screen receives "Other" as its type and this page's name as the
                    // caller.
                    intent.putExtra("Type", "Other");
                    intent.putExtra("pagename", "InfoHomePage");
                    startActivity(intent);
                }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[0])) {
                    Intent intent = new Intent(InfoHomePage.this, Alerts.class);
                    intent.putExtra("Alertpage", "Alertpage");
                    startActivity(intent);
                }
                // The health group opens PHealthInfo for a parent and SHealthInfo for a student.
                // The two checks are separate, so no screen opens if neither type matches.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[3])) {
                    if (utype1.equals("Parent")) {
                        Intent intent = new Intent(InfoHomePage.this, PHealthInfo.class);
                        startActivity(intent);

                    }

                    if (stype.equals("Student")) {
                        Intent intent = new Intent(InfoHomePage.this, SHealthInfo.class);
                        startActivity(intent);

                    }
                }
            }
        });
// This method is called when a child is clicked
        expandableListinfo.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Each branch first matches the group title and then the child's text, taken from
                // the map's list for that title, against a fixed slot of the fees or profile or
                // circular array. For example, fees[0] under info[9] opens PayFees for a parent
                // and shows a toast for a student.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[9]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.fees[0])) {
                        // The empty-string check comes first, so a session with no user type skips
                        // both the toast and the navigation.
                        if (!stype.equals("")) {
                            if (stype.equals("Student")) {
                                Toast.makeText(InfoHomePage.this, "This section is available for parents only", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {
                                Intent intent = new Intent(InfoHomePage.this, PayFees.class);
                                startActivity(intent);
                            }
                        }
                    }
                // fees[1] opens MyFees with no user-type check, so both parents and students reach
                // it.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[9]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.fees[1])) {
                        Intent intent = new Intent(InfoHomePage.this, MyFees.class);
                        startActivity(intent);
                    }
                // fees[2] follows the same parent-only rule as fees[0], opening the fee summary
                // for parents and showing a toast for students.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[9]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.fees[2])) {
                        if (!stype.equals("")) {
                            if (stype.equals("Student")) {
                                Toast.makeText(InfoHomePage.this, "This section is available for parents only", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {
                                Intent intent = new Intent(InfoHomePage.this, MainSummaryFee.class);
                                startActivity(intent);
                            }
                        }
                    }
                // fees[3] is parent-only and also passes KEY_TODAYHOME, so the receipts screen
                // knows it was opened from Info.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[9]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.fees[3])) {
                        if (!stype.equals("")) {
                            if (stype.equals("Student")) {
                                Toast.makeText(InfoHomePage.this, "This section is available for parents only", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (!utype1.equals("")) {
                            if (utype1.equals("Parent")) {
                                Intent intent = new Intent(InfoHomePage.this, FeeReceipts.class);
                                bundle = new Bundle();
                                bundle.putString(KEY_TODAYHOME, Pagename1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                // For a parent, profile[0] opens the parent-side student profile and profile[1]
                // opens the parent-side parent profile.
                if (!utype1.equals("")) {
                    if (utype1.equals("Parent")) {
                        if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[2]))
                            if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.profile[0])) {
                                Intent intent = new Intent(InfoHomePage.this, PStudentProfile.class);
                                startActivity(intent);
                            }
                        if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[2]))
                            if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.profile[1])) {
                                Intent intent = new Intent(InfoHomePage.this, PParentProfile.class);
                                startActivity(intent);
                            }
                    }

                }
                // For a student, the same two profile children open the student-side screens
                // instead.
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[2]))
                            if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.profile[0])) {
                                Intent intent = new Intent(InfoHomePage.this, SStudentProfile.class);
                                startActivity(intent);
                            }
                        if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[2]))
                            if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.profile[1])) {
                                Intent intent = new Intent(InfoHomePage.this, SParentProfile.class);
                                startActivity(intent);
                            }
                    }

                }
                // circulars[0] and circulars[1] open the same Circulars screen, differing only in
                // KEY_CIRCULARTYPE1 ("B" or "S"). circulars[2] opens MyCirculars with no extras.
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[5]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.circular[0])) {
                        Intent intent = new Intent(InfoHomePage.this, Circulars.class);
                        bundle = new Bundle();
                        bundle.putString(KEY_TODAYHOME, Pagename1);
                        bundle.putString(KEY_CIRCULARTYPE1, "B");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[5]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.circular[1])) {
                        Intent intent = new Intent(InfoHomePage.this, Circulars.class);
                        bundle = new Bundle();
                        bundle.putString(KEY_TODAYHOME, Pagename1);
                        bundle.putString(KEY_CIRCULARTYPE1, "S");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                if (expandableListTitle.get(groupPosition).equals(infoExpandListData.info[5]))
                    if (expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).equals(infoExpandListData.circular[2])) {
                        Intent intent = new Intent(InfoHomePage.this, MyCirculars.class);
                        startActivity(intent);
                    }
                // Returning false reports the click as not consumed, so the list's default
                // child-click handling still runs after any screen is started.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends one screen-view hit per resume. For a parent with User_Id "101" and Std_Id "55",
        // the client id becomes "101 55 InfoHomePage Screen".
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        // A student's client id uses Std_Id1 only; for example, "55" gives "55 InfoHomePage
        // Screen". If both types are set, two hits are sent.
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
        // Inflates menu_faq, whose event_faq item is handled in onOptionsItemSelected; returning
        // true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_faq, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.event_faq:
                // Opens the FAQ screen with Menu_Title "Info" so it knows which section's
                // questions to show. The method then still returns the superclass result.
                Intent intent = new Intent(InfoHomePage.this, Faq.class);
                intent.putExtra("Menu_Title", "Info");
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
