/*
 * Inflates the admin detail layout and fills three text views from the map returned by
 * ManagementSession.getManagementDetails, under the keys managefname, managemobile and
 * manageusertype. The values are read again each time the view is created.
 */
package com.renvenia.school.airsonenglishschool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.util.HashMap;

/**
 * "View Admin" tab of AdminHomePageNew: shows the logged-in admin as LoginPage stored it in
 * ManagementSession (name, mobile, user type).
 */
public class ViewAdmin extends Fragment {

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and take no arguments.
     */
    public ViewAdmin() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_admin, container, false);
        TextView tv_viewadmin_name = (TextView) rootView.findViewById(R.id.tv_viewadmin_name);
        TextView tv_viewadmin_mobile = (TextView) rootView.findViewById(R.id.tv_viewadmin_mobile);
        TextView tv_viewadmin_type = (TextView) rootView.findViewById(R.id.tv_viewadmin_type);

        // Read on every onCreateView, so a rebuilt view shows whatever is stored at that moment.
        HashMap<String, String> manage = new ManagementSession(getActivity()).getManagementDetails();
        tv_viewadmin_name.setText(manage.get("managefname"));
        tv_viewadmin_mobile.setText(manage.get("managemobile"));
        tv_viewadmin_type.setText(manage.get("manageusertype"));
        return rootView;
    }
}
