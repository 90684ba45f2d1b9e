/*
 * Shows the activity timetable screen and reports each visit to Google Analytics. onCreate styles
 * the toolbar, reads the parent login from ParentSession and the student's ids from both
 * StudentDetails and StudentSession into fields, then finds the timetable ListView. onResume uses
 * the stored user types to decide which id a screen-view hit is sent under. activityadapter binds
 * AttendancePojo rows, each with a day, description and from/to time, into the classac_list
 * layout.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyActivityTT extends AppCompatActivity {
    ListView lst_activitytt;
    private ArrayList<AttendancePojo> activityttlist;
    private activityadapter adapter;
    ParentSession session;
    StudentSession session1;

    StudentDetails session2;

    /**
     * usertype comes from the parent session and utype from the student session; each one
     * independently decides whether onResume sends a hit.
     */
    String usertype, utype, Std_Id1;
    /**
     * Values read from StudentDetails (Std_Id, Cls_Id, Cls_Div_Id) and from StudentSession
     * (Std_Id1, Cls_Id1, Cls_Div_Id1) are kept apart in these separately named fields.
     */
    String Cls_Id = "";
    String Cls_Div_Id = "";
    String Cls_Id1 = "";
    String Cls_Div_Id1 = "";
    String Std_Id;

    String Type = "Activity TimeTable";
    private static final String TAG = "StudyActivityTT";

    private Tracker mTracker;
    /**
     * Screen name attached to every hit sent from onResume.
     */
    private String name = "StudyActivityTT Screen";

    String User_Id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_activity_tt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // The tracker comes from the application object, so the app's Application class must be
        // GoogleAnalyticsApplication or this cast throws a ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        User_Id = parent.get("puserid");


        session2 = new StudentDetails(getApplicationContext());
        final HashMap<String, String> student1 = session2.getStudentDetails1();
        Std_Id = student1.get("sduserid");
        Cls_Id = student1.get("sdcid");
        Cls_Div_Id = student1.get("sddiv");

        session1 = new StudentSession(getApplicationContext());

        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Std_Id1 = student.get("suserid");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 = student.get("sdiv");


        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
            }
        }

        if (!utype.equals("")) {
            if (utype.equals("Student")) {
            }
        }

        lst_activitytt = (ListView) findViewById(R.id.lst_activitytt);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, not only the first, so each visit is counted. The
        // parent and student checks are independent: if both sessions hold a matching user type,
        // two hits are sent, one under the parent id and one under the student id.
        if (!usertype.equals("")) {
            if (usertype.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        if (!utype.equals("")) {
            if (utype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Keeps its own reference to the list it was built with; getCount, getItem and getView read
     * only that list.
     */
    private class activityadapter extends BaseAdapter {
        private ArrayList<AttendancePojo> activityttlist;
        private LayoutInflater inflater;

        public activityadapter(ArrayList<AttendancePojo> activityttlist) {
            this.activityttlist = activityttlist;
        }

        @Override
        public int getCount() {
            return activityttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return activityttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first bind and recycled rows are reused, so each bind
            // only looks up and refills the four TextViews.
            if (inflater == null)
                inflater = getLayoutInflater();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.classac_list, null);
            TextView tv_clsacday = (TextView) convertView.findViewById(R.id.tv_clsacday);
            TextView tv_clsacsub = (TextView) convertView.findViewById(R.id.tv_clsacsub);
            TextView tv_clsactimefrom = (TextView) convertView.findViewById(R.id.tv_clsactimefrom);
            TextView tv_clsactimeto = (TextView) convertView.findViewById(R.id.tv_clsactimeto);

            AttendancePojo act1 = activityttlist.get(position);

            tv_clsactimefrom.setText(act1.getTime_From());
            tv_clsactimeto.setText(act1.getTime_To());
            tv_clsacday.setText(act1.getAct_Day());
            tv_clsacsub.setText(act1.getAct_Desc());
            return convertView;
        }
    }
}
