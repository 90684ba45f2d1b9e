/*
 * Shows a management home screen as an expandable list whose groups act as shortcuts. onCreate
 * reads the logged-in user from ManagementSession and fills the list from AdminExpandListData. A
 * group-expand listener matches the group title against fixed strings and opens the matching
 * screen, passing the user id as "Admin_Id". A popup menu on the home button handles logout, an
 * alerts notice and a terms page, and currentInstance lets the logout path finish this screen.
 * Back asks for confirmation and then sends the user to the launcher instead of closing the
 * activity.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.AdminTextMessage;
import com.renvenia.school.airsonenglishschool.AdminUpdatesheet;
import com.renvenia.school.airsonenglishschool.DailyAttendance;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.SendDummyAlerts;
import com.renvenia.school.airsonenglishschool.SendRemarkAlert;
import com.renvenia.school.airsonenglishschool.StatusList;
import com.renvenia.school.airsonenglishschool.session.ManagementSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AdminHomePage extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance() returns the most recently created
     * live instance and the logout item can finish it.
     */
    static AdminHomePage currentInstance;

    Bundle bundle;
    ExpandableListView expandableListtoday;
    LinkedHashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;
    AdminExpandListAdapter expandableListAdapter;

    String musertype = "";
    String musermobile = "";
    String musername = "";
    String muserid = "";
    ManagementSession session4;
    ImageButton homemenu;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = "AdminHomePage";

    public static final String KEY_CIRCULARTYPE1 = "key_circular1";
    public static final String KEY_TODAYHOME = "key_todayhome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home_page);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setLogo(getResources().getDrawable(R.drawable.headerlogo));
        myToolbar.setLogoDescription("");
        myToolbar.setBackground(getResources().getDrawable(R.color.whitecolor));

        // This assignment runs on every create, so a newer instance replaces an older one as the
        // value getInstance returns.
        currentInstance = this;
        session4 = new ManagementSession(getApplicationContext());
        // HashMap.get returns null for a missing key. musertype is later compared with equals in
        // the menu handler, so it needs a non-null value there.
        HashMap<String, String> managementsession = session4.getManagementDetails();
        musertype = managementsession.get("manageusertype");
        musermobile = managementsession.get("managemobile");
        musername = managementsession.get("managefname");
        muserid = managementsession.get("manageuserid");

        homemenu = (ImageButton) findViewById(R.id.homemenu);

        expandableListtoday = (ExpandableListView) findViewById(R.id.expand_mgmthome);
        expandableListDetail = AdminExpandListData.getData();
        // The title list copies the map's keys in insertion order, so index groupPosition in the
        // listener names the same group the adapter shows.
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        expandableListAdapter = new AdminExpandListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListtoday.setAdapter(expandableListAdapter);

        expandableListtoday.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Matching is by exact title text, so a title changed in AdminExpandListData no
                // longer opens its screen. A group whose title matches none of the six strings
                // just expands normally.
                if (expandableListTitle.get(groupPosition).equals("Dummy Alert")) {
                    Intent sendsms = new Intent(AdminHomePage.this,SendDummyAlerts.class);
                    sendsms.putExtra("Admin_Id",muserid);
                    startActivity(sendsms);
                    // The group is collapsed right after its screen starts, so the next tap
                    // expands it again and fires this listener again. If it stayed expanded, a
                    // second tap would only collapse it and open nothing.
                    expandableListtoday.collapseGroup(groupPosition);
                }
                if (expandableListTitle.get(groupPosition).equals("Attendance")) {
                    Intent attendance = new Intent(AdminHomePage.this,DailyAttendance.class);
                    attendance.putExtra("Admin_Id",muserid);
                    startActivity(attendance);
                    expandableListtoday.collapseGroup(groupPosition);
                }
                if (expandableListTitle.get(groupPosition).equals("Remark")) {
                    Intent remark = new Intent(AdminHomePage.this,SendRemarkAlert.class);
                    remark.putExtra("Admin_Id",muserid);
                    startActivity(remark);
                    expandableListtoday.collapseGroup(groupPosition);
                }
                if (expandableListTitle.get(groupPosition).equals("Update Sheet")) {
                    Intent updatesheet = new Intent(AdminHomePage.this,AdminUpdatesheet.class);
                    updatesheet.putExtra("Admin_Id",muserid);
                    startActivity(updatesheet);
                    expandableListtoday.collapseGroup(groupPosition);
                }
                if (expandableListTitle.get(groupPosition).equals("Text Message")) {
                    Intent sendalerts = new Intent(AdminHomePage.this,AdminTextMessage.class);
                    sendalerts.putExtra("Admin_Id",muserid);
                    startActivity(sendalerts);
                    expandableListtoday.collapseGroup(groupPosition);
                }
                if (expandableListTitle.get(groupPosition).equals("Status")) {
                    Intent status = new Intent(AdminHomePage.this,StatusList.class);
                    status.putExtra("Admin_Id",muserid);
                    startActivity(status);
                    expandableListtoday.collapseGroup(groupPosition);
                }
            }
        });

        homemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on every tap, anchored to the home button.
                PopupMenu popup = new PopupMenu(AdminHomePage.this, homemenu);
                popup.getMenuInflater().inflate(R.menu.homepage_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu items are matched by their displayed title, so the titles in the
                        // homepage_menu resource must equal these strings exactly.
                        if (item.getTitle().equals("Logout")) {
                            // With an empty user type nothing happens. Otherwise the session is
                            // cleared and the live instance, if any, is finished.
                            if (musertype.equals("")) {
                            } else {
                                session4.logoutUser();
                                if (AdminHomePage.getInstance() != null) AdminHomePage.getInstance().finish();
                            }
                        }
                        if (item.getTitle().equals("Set App Alerts")) {
                            if (musertype.equals("")) {
                            } else {
                                // Only the "Admin" user type gets a reply; other non-empty types
                                // get no feedback.
                                if (musertype.equals("Admin"))
                                    Toast.makeText(AdminHomePage.this, "Not applicable for Admin", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (item.getTitle().equals("T&C")) {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse("https://school.example/tnc.htm"));
                            startActivity(viewIntent);
                        }
                        // Returning true marks every item as handled, whether it matched a title
                        // or not.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Returns null when no instance is live, as after onDestroy, so callers must check the result
     * as the logout path does.
     */
    public static AdminHomePage getInstance() {
        return currentInstance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance that is being destroyed from clearing the
        // reference held by a newer one.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so only Yes or No closes it; No dismisses it and stays on
        // this screen.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes starts the launcher home screen in a new task rather than
                                // calling finish, so this activity remains in its task.
                                Intent a = new Intent(Intent.ACTION_MAIN);
                                a.addCategory(Intent.CATEGORY_HOME);
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }
                        })
                .setNegativeButton("No", null)
                .show();
    }
}
