/*
 * A fragment that reads the signed-in user's identifiers from three session stores when it is
 * created and inflates the academic layout as its view. onCreate stores the parent session's user
 * type and id, the StudentDetails class, division and student ids, and the StudentSession type,
 * class, division and id in fields. onCreateView only looks up the container and list views; its
 * user-type checks have empty branches, so the same view is returned whatever the type.
 * AdminsideAdapter reuses a recycled album_card row when one is given and binds no data to it.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AdminSide extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ConnectionDetector cd;
    LinearLayout l1;
    Calendar newCalendar;
    private SimpleDateFormat dateFormatter;
    ListView lst_classttacademic;
    ParentSession session;
    StudentDetails session2;
    ImageButton btn_nexttt, btn_previoustt;
    TextView tv_daynamett;
    String User_Id;String usertype;
    private String mParam1;
    private String mParam2;
    Button btn_downloadclstt;
    String daydesc;
    /**
     * The six weekday names, Monday through Saturday.
     */
    String[] daysname = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private ArrayList<AttendancePojo> academicttlist;
    String Cls_Id = "", Cls_Div_Id = "", Std_Id;
    String filepath = "";
    File destinationFile;
    int i = 0;
    private Tracker mTracker;
    StudentSession session1;
    String Type = "Admin",utype;String Std_Id1, Cls_Id1 = "", Cls_Div_Id1 = "";
    private String name = "Admin Fragment";
    private int STORAGE_PERMISSION_CODE = 23;int count;
    Boolean isInternetPresent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connectivity is checked once at creation, and the result is kept in isInternetPresent.
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        newCalendar = Calendar.getInstance();
        // The cast requires the app's Application class to be GoogleAnalyticsApplication.
        mTracker = ((GoogleAnalyticsApplication) getActivity().getApplication()).getDefaultTracker();
        session = new ParentSession(getActivity());
        // The parent session supplies the "pusertype" and "puserid" entries.
        HashMap<String, String> parent = session.getParentDetails();
        usertype = parent.get("pusertype");
        User_Id = parent.get("puserid");
        session2 = new StudentDetails(getActivity());
        // StudentDetails uses the "sd"-prefixed keys, kept apart from the StudentSession values
        // read below.
        HashMap<String, String> student1 = session2.getStudentDetails1();
        Cls_Id = student1.get("sdcid");
        Std_Id = student1.get("sduserid");
        Cls_Div_Id = student1.get("sddiv");
        session1 = new StudentSession(getActivity());
        // StudentSession uses the "s"-prefixed keys; its user type is stored in utype and checked
        // in onCreateView.
        HashMap<String, String> student = session1.getStudentDetails();
        utype = student.get("susertype");
        Cls_Id1 = student.get("scid");
        Cls_Div_Id1 =student.get("sdiv");
        Std_Id1 = student.get("suserid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated, its views are looked up, and it is returned as the fragment's view.
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_academic, container, false);
        l1 = (LinearLayout) rootView.findViewById(R.id.l1);
        lst_classttacademic = (ListView) rootView.findViewById(R.id.lst_classttacademic);
        // Both branches are empty, so neither user type changes the view that is returned.
        if (usertype.equals("")) {
        } else if (usertype.equals("Admin")) {}
        if (utype.equals("")) {
        } else if (utype.equals("Managemet")) {}
        return rootView;


    }

    private class AdminsideAdapter extends BaseAdapter {
        private ArrayList<AttendancePojo> academicttlist;
        private LayoutInflater inflater;

        public AdminsideAdapter(ArrayList<AttendancePojo> academicttlist) {
            this.academicttlist = academicttlist;
        }

        @Override
        public int getCount() {
            return academicttlist.size();
        }

        @Override
        public Object getItem(int position) {
            return academicttlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched from the host activity on the first bind and reused
            // afterwards.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getLayoutInflater();
            // A recycled row is returned as is; only a null convertView causes a new album_card
            // inflation.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.album_card, null);
            return convertView;
        }
    }
}
