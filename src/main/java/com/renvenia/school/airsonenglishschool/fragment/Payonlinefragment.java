/*
 * Shows a fixed pay-online screen. onCreate copies the parent's user type, first and last name and
 * id from ParentSession, the selected student's class, division and id from StudentDetails, and
 * the user type, class and division from StudentSession into fields. It then reads the two
 * optional factory arguments. onCreateView inflates fragment_payonlinefragment and passes none of
 * these values to the layout.
 */
package com.renvenia.school.airsonenglishschool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;

import java.util.HashMap;

public class Payonlinefragment extends Fragment {

    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    String stype, usertype = "";
    String Cls_Id, fname, lname;
    String Cls_Div_Id;
    String Cls_Id1;
    String Cls_Div_Id1;
    String User_Id = "", Tch_Id = "";
    String Std_Id = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores the two strings under "param1" and "param2" in the argument Bundle; onCreate reads
     * them back after the session lookups.
     */
    public static Payonlinefragment newInstance(String param1, String param2) {
        Payonlinefragment fragment = new Payonlinefragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Payonlinefragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each session object is built from the host activity, which onCreate can reach because
        // the fragment is already attached at this point.
        session = new ParentSession(getActivity());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        User_Id = user.get("puserid");
        session2 = new StudentDetails(getActivity());
        HashMap<String, String> user1 = session2.getStudentDetails1();
        Cls_Id = user1.get("sdcid");
        Cls_Div_Id = user1.get("sddiv");
        Std_Id = user1.get("sduserid");

        session1 = new StudentSession(getActivity());
        HashMap<String, String> user2 = session1.getStudentDetails();
        stype = user2.get("susertype");

        // StudentSession uses the key "sdiv" for the division, while StudentDetails above uses
        // "sddiv".
        Cls_Id1 = user2.get("scid");
        Cls_Div_Id1 = user2.get("sdiv");
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payonlinefragment, container, false);
    }

}
