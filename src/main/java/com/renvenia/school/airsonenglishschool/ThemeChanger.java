/*
 * Lets the user pick one of three home-screen layouts. onCreate stores the stdId extra in
 * StudentIdSession when it is present. It also loads parent, selected-child, student, ex-student,
 * reminder and theme values from their sessions into fields, and wires the three image buttons to
 * onClick. Each button saves its theme name in ThemeSession, starts ParentChildHome and finishes
 * this screen.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.CheckLoginSession;
import com.renvenia.school.airsonenglishschool.session.ExStudentSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.ReminderValueSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;

import java.util.HashMap;

/**
 * The activity is its own click listener for all three theme buttons, and onClick tells them apart
 * by view id.
 */
public class ThemeChanger extends AppCompatActivity implements View.OnClickListener {
    ImageButton nav_theme, bubble_theme, shortcut_theme;
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    CheckLoginSession session5;
    ReminderValueSession session3;
    ActiveMenuSession activeSession;
    ExStudentSession exStudentSession;
    ThemeSession sessionTheme;
    StudentIdSession idSession;
    String mobile;
    String mob;
    String pid;
    String regid;
    String mid;
    String PTA;
    String Representative;
    String parent_type;
    String Div_Id, Std_Id;
    String Cls_Id;
    String sid;
    String Div_Id1;
    String stype;
    String CR;
    String Cls_Id1;
    String fid;
    String Value;
    String utype1;
    String house, house1;
    Bundle bundle;
    String All = "All";
    /**
     * The theme saved before this screen opened, read from the themeselected entry.
     */
    String theme;

    RelativeLayout theme_layout;
    String theme_status;
    String sid1, stype1;
    String User_Id;
    String Std_Id1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_changer);
        Intent intent = getIntent();
        String student_id = intent.getStringExtra("stdId");
        activeSession = new ActiveMenuSession(getApplicationContext());
        idSession = new StudentIdSession(getApplicationContext());
        // The "stdId" extra is written to StudentIdSession when given; without it the child picked
        // before stays selected.
        if (student_id != null) idSession.createStudentId(student_id);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> pro = session.getParentDetails();
        // Parent profile values; the user type, representative flag and parent type come from the
        // same session map.
        mobile = pro.get("pmobile");
        pid = pro.get("puserid");
        utype1 = pro.get("pusertype");
        PTA = pro.get("prepresentative");
        parent_type = pro.get("ptype");
        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> users2 = session2.getStudentDetails1();
        // The selected child's class, division and house from StudentDetails, kept apart from the
        // logged-in student's own values read next.
        Div_Id = users2.get("sddiv");
        Std_Id = users2.get("sduserid");
        Cls_Id = users2.get("sdcid");
        house = users2.get("house");
        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> user1 = session1.getStudentDetails();
        mob = user1.get("smobile");
        sid = user1.get("suserid");
        stype = user1.get("susertype");
        Div_Id1 = user1.get("sdiv");
        Cls_Id1 = user1.get("scid");
        CR = user1.get("srepresentative");
        house1 = user1.get("house");

        /** ex-student session **/
        exStudentSession = new ExStudentSession(getApplicationContext());
        HashMap<String, String> user = exStudentSession.getExStudentDetails();
        // mob is reassigned here, so after onCreate it holds the ex-student mobile rather than the
        // student one read above.
        mob = user.get("exmobile");
        sid1 = user.get("exuserid");
        stype1 = user.get("exusertype");

        session5 = new CheckLoginSession(getApplicationContext());
        session5.getmobilechecksession();
        session3 = new ReminderValueSession(getApplicationContext());
        HashMap<String, String> reminder = session3.getValueDetails();
        Value = reminder.get("value");

        sessionTheme = new ThemeSession(getApplicationContext());
        HashMap<String, String> th = sessionTheme.getThemeDetails();
        // Read here only into a field; the buttons overwrite the stored theme rather than compare
        // against it.
        theme = th.get("themeselected");

        nav_theme = (ImageButton) findViewById(R.id.nav_theme);
        bubble_theme = (ImageButton) findViewById(R.id.bubble_theme);
        shortcut_theme = (ImageButton) findViewById(R.id.shortcut_theme);

        theme_layout = (RelativeLayout) findViewById(R.id.theme_layout);

        nav_theme.setOnClickListener(this);
        bubble_theme.setOnClickListener(this);
        shortcut_theme.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Intent intent = getIntent();
        String student_id = intent.getStringExtra("stdId");

        // Every branch saves the theme before starting ParentChildHome, then calls finish() so
        // that Back from the home screen does not return to this picker.
        if (view.getId() == R.id.nav_theme) {
            if (view.getId() == R.id.nav_theme) {
                Intent cnt = new Intent(getApplicationContext(), ParentChildHome.class);
                sessionTheme.createThemeSession("Nav_Theme");
                startActivity(cnt);
                finish();
            }
        }

        if(view.getId() == R.id.bubble_theme) {
            if (view.getId() == R.id.bubble_theme) {
                Intent cnt = new Intent(getApplicationContext(), ParentChildHome.class);
                sessionTheme.createThemeSession("Bubble_Theme");
                startActivity(cnt);
                finish();
            }
        }

        if(view.getId() == R.id.shortcut_theme) {
            Intent cnt = new Intent(getApplicationContext(), ParentChildHome.class);
            // Theme names are stored as plain strings: Nav_Theme, Bubble_Theme or Shortcut_Theme.
            sessionTheme.createThemeSession("Shortcut_Theme");
            startActivity(cnt);
            finish();
        }
    }
}
