/*
 * Shows the administrator menu as an expandable list and turns expanding a group into a screen
 * launch. onCreate reads the signed-in management user's type, mobile, first name and id from
 * ManagementSession. onCreateView then fills the list from AdminExpandListData.getData() and
 * attaches a group-expand listener. That listener compares the expanded group's title with fixed
 * strings and starts the matching activity, passing the user id as the "Admin_Id" extra. onResume
 * collapses every group so the list comes back closed.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.renvenia.school.airsonenglishschool.expandableviews.AdminExpandListAdapter;
import com.renvenia.school.airsonenglishschool.expandableviews.AdminExpandListData;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AdminFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AdminFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = AdminHomePageNew.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String KEY_TODAYHOME = "key_todayhome";
    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    List<String>  expandableListTitle;
    AdminExpandListAdapter expandableListAdapter;
    LinkedHashMap<String, List<String>> expandableListDetail;
    ExpandableListView expandableListtoday;
    Bundle bundle;

    ManagementSession session4;
    String musertype = "";
    String musermobile = "";
    String musername = "";
    String muserid = "";

    ImageButton admin_homemenu;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public AdminFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the fragment's argument Bundle under ARG_PARAM1 and ARG_PARAM2
     * before returning the new fragment.
     */
    public static AdminFragment newInstance(String param1, String param2) {
        AdminFragment fragment = new AdminFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The fragment is attached to its activity by the time onCreate runs, so getActivity()
        // gives the session a usable context.
        session4 = new ManagementSession(getActivity());
        HashMap<String , String > management_user = session4.getManagementDetails();

        // Values are looked up by these fixed keys; a key the session map lacks yields null.
        musertype = management_user.get("manageusertype");
        musermobile = management_user.get("managemobile");
        musername = management_user.get("managefname");
        muserid = management_user.get("manageuserid");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FrameLayout fragmentView = (FrameLayout)inflater.inflate(R.layout.fragment_admin, container, false);



        expandableListtoday = (ExpandableListView) fragmentView.findViewById(R.id.expand_mgmthomeAdmin) ;

        // The map's keys are the group titles and each value holds that group's child rows.
        expandableListDetail = AdminExpandListData.getData();
        // A LinkedHashMap key set keeps insertion order, so title index i is group position i in
        // both the adapter and the expand listener below.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new AdminExpandListAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expandableListtoday.setAdapter(expandableListAdapter);
        // Launches happen on expand rather than on click, so a group left expanded must be
        // collapsed before a tap on it fires again; onResume does that.
        expandableListtoday.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Titles are matched exactly and case-sensitively. Keys are unique and each branch
                // checks a different literal, so at most one screen starts per expand, and a title
                // with no branch simply expands. muserid is read at expand time, after onCreate
                // has set it.
                if (expandableListTitle.get(groupPosition).equals("Dummy Alert")) {//Dummy Alert

                    Intent i = new Intent(getContext(),SendDummyAlerts.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);
                }
                if (expandableListTitle.get(groupPosition).equals("Attendance")) {//Attendance

                    Intent i = new Intent(getContext(),DailyAttendance.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);
                }

                if (expandableListTitle.get(groupPosition).equals("Remark")) {//Remark

                    Intent i = new Intent(getContext(), SendRemarkAlert.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);

                }
                if (expandableListTitle.get(groupPosition).equals("Update Sheet")) {//Update Sheet

                    Intent i = new Intent(getContext(), AdminUpdatesheet.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);

                }
                if (expandableListTitle.get(groupPosition).equals("Text Message")) {//Text Message

                    Intent i = new Intent(getContext(), AdminTextMessage.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);

                }
                if (expandableListTitle.get(groupPosition).equals("Status")) {//Status

                    Intent i = new Intent(getContext(), StatusList.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);

                }

                if (expandableListTitle.get(groupPosition).equals("Edit Roll No.")) {//Edit Roll No.

                    Intent i = new Intent(getContext(), AdminRollNo.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);

                }
                if (expandableListTitle.get(groupPosition).equals("Circulars")) {
                    Intent i = new Intent(getContext(), AdminCirculars.class);
                    i.putExtra("Admin_Id", muserid);
                    startActivity(i);
                }

            }
        });


        return fragmentView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the title list and view already exist. Collapsing
        // each group on return lets the same group's next tap expand it and launch again; left
        // expanded, that tap would only collapse it.
        for (int g = 0; g < expandableListTitle.size(); g++) {
            expandableListtoday.collapseGroup(g);
        }
    }


}
