/*
 * Shows the alumni menu as an expandable list and opens a different screen for each group. The six
 * groups come from TodayExpandListData. Groups are then removed from the title list when their
 * ActiveMenuSession flag is "N", and the invitations group is also removed when the ex-student
 * user type is empty. Only the filtered titles reach TodayExpandListAdapter, while the detail map
 * keeps all six. Expanding a group matches its title text against the alumni array to choose the
 * activity. The options menu adds an FAQ entry.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.renvenia.school.airsonenglishschool.AlbumView;
import com.renvenia.school.airsonenglishschool.Alerts;
import com.renvenia.school.airsonenglishschool.AlumnyInvitation;
import com.renvenia.school.airsonenglishschool.Faq;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.SuccessStory;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TodayHomePage extends AppCompatActivity
{
    ExpandableListView expandableListtoday;
    TodayExpandListAdapter expandableListAdapter;
    TodayExpandListData todayExpandListData;
    List<String> expandableListTitle;
    LinkedHashMap<String, List<String>> expandableListDetail;
    Bundle bundle;
    private Tracker mTracker;
    public static final String Pagename1 = "TodayHome";
    public static final String KEY_TODAYHOME = "key_todayhome";

    /**
     * Filled from the parent, ex-student and active-menu sessions in onCreate; the six menu flags
     * and stype1 decide which groups are shown.
     */
    String mobile, mob, utype1, stype1, PTA, sid1, pid, AlumniAlerts, Invitations, SuccessStory1, CarrierGuide, AlumniHallofFame, AlumniGallary;

    ParentSession session;
    ExStudentSession exStudentSession;
    ActiveMenuSession activeMenuSession;
    private String name = "TodayHomePage Screen";
    private static final String TAG = "TodayHomePage";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_home_page);
        //Toolbar Title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.alumniimg);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.menutitle));

        // The tracker comes from the Application object, so the app must be started as
        // GoogleAnalyticsApplication or the cast fails.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> details = session.getParentDetails();
        mobile = details.get("pmobile");
        pid = details.get("puserid");
        utype1 = details.get("pusertype");
        PTA = details.get("prepresentative");

        exStudentSession = new ExStudentSession(getApplicationContext());
        HashMap<String, String> details1 = exStudentSession.getExStudentDetails();
        mob = details1.get("exmobile");
        sid1 = details1.get("exuserid");
        stype1 = details1.get("exusertype");

        activeMenuSession = new ActiveMenuSession(getApplicationContext());
        HashMap<String, String> details5 = activeMenuSession.getActiveMenu();

        // Each flag is later compared with equals, so a missing key gives null here and throws
        // when that flag is checked.
        AlumniAlerts = details5.get("AlumniAlerts");
        Invitations = details5.get("Invitations");
        SuccessStory1 = details5.get("SuccessStory");
        CarrierGuide = details5.get("CarrierGuide");
        AlumniHallofFame = details5.get("AlumniHallofFame");
        AlumniGallary = details5.get("AlumniGallary");

        expandableListtoday = (ExpandableListView) findViewById(R.id.expand_todayhome);
        todayExpandListData = new TodayExpandListData(this);
        // getData must run before any alumni[] lookup below, because it is what fills that array.
        expandableListDetail = todayExpandListData.getData();
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        // A flag of "N" removes the title equal to that flag's alumni entry; for example,
        // Invitations set to "N" drops the alumni[1] title from the list. Any other flag value
        // keeps its group.
        for (int i=0;i<expandableListTitle.size();i++) {
            if(AlumniAlerts.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[0]))
                    expandableListTitle.remove(i);
            }
            if(Invitations.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[1]))
                    expandableListTitle.remove(i);
            }
            if(SuccessStory1.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[2]))
                    expandableListTitle.remove(i);
            }
            if(CarrierGuide.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[3]))
                    expandableListTitle.remove(i);
            }
            if(AlumniHallofFame.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[4]))
                    expandableListTitle.remove(i);
            }
            if(AlumniGallary.equals("N"))
            {
                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[5]))
                    expandableListTitle.remove(i);
            }

        }

        // An empty ex-student user type removes the invitations title too, even when its menu flag
        // allowed it.
        if(stype1.equals("")) {
            for (int i = 0; i < expandableListTitle.size(); i++) {

                if (expandableListTitle.get(i).equals(todayExpandListData.alumni[1]))
                    expandableListTitle.remove(i);
            }
        }
        // The adapter gets the filtered titles but the full map, so only remaining titles are
        // shown as groups.
        expandableListAdapter = new TodayExpandListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListtoday.setAdapter(expandableListAdapter);
        // Groups are matched by title text, not position, so removing titles above does not change
        // which screen a title opens.
        expandableListtoday.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition)
            {
                //Invitation for  Alumni
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[1]))
                {

                    Intent in = new Intent(TodayHomePage.this, AlumnyInvitation.class);
                    bundle = new Bundle();;
                    // AlumnyInvitation receives the launching screen name under KEY_TODAYHOME.
                    bundle.putString(KEY_TODAYHOME, "TodayHome");
                    in.putExtras(bundle);
                    startActivity(in);
                }
                //Alumni Alerts
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[0]))
                {

                    Intent in = new Intent(TodayHomePage.this, Alerts.class);
                    in.putExtra("Alertpage", "Alertpage");
                    startActivity(in);
                }
                //Success Stories for Alumni
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[2]))
                {
                    // Success story, career guide and hall of fame all open SuccessStory and
                    // differ only in the KEY_SUBMENU value passed.
                    Intent in = new Intent(TodayHomePage.this, SuccessStory.class);
                    in.putExtra("KEY_SUBMENU", "Success Story");
                    startActivity(in);
                }
                //Carrier GuideForAlumni
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[3]))
                {

                    Intent in = new Intent(TodayHomePage.this, SuccessStory.class);
                    in.putExtra("KEY_SUBMENU", "Carrier Guide");
                    startActivity(in);
                }
                //Alumni Hall Of Fame
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[4]))
                {
                    Intent in = new Intent(TodayHomePage.this, SuccessStory.class);
                    in.putExtra("KEY_SUBMENU", "Hall of Fame");
                    startActivity(in);
                }
                //AlumniGallery
                if(expandableListTitle.get(groupPosition).equals(todayExpandListData.alumni[5]))
                {
                    Intent in3 = new Intent(TodayHomePage.this, AlbumView.class);
                    // AlbumView receives the user type as "ExStudent" and the page name as
                    // "ActivityHomePage".
                    in3.putExtra("Type", "ExStudent");
                    in3.putExtra("pagename", "ActivityHomePage");
                    startActivity(in3);

                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The FAQ menu is inflated after the base call, so its item appears in this screen's
        // action bar.
        super.onCreateOptionsMenu( menu );
        //Create a new menu
        this.getMenuInflater().inflate(R.menu.menu_faq, menu);
        //Boolean to true
        return true; // will always return true
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only event_faq is handled here; every item, including that one, is still passed to the
        // superclass afterwards.
        switch (item.getItemId())
        {

            case R.id.event_faq:
                Intent in=new Intent(TodayHomePage.this,Faq.class);
                // Faq gets "Alumni" as its menu title.
                in.putExtra("Menu_Title", "Alumni");
                startActivity(in);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
