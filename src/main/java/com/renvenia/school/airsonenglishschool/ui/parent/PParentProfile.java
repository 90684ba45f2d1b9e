/*
 * Shows a read-only profile screen for the signed-in parent, with one of three panels (mother,
 * father or guardian) picked by the parent type code M, F or G. onCreate reads ids and a cached
 * profile from several session stores, hides every panel, disables every input, and then either
 * asks the school server for the profile through getfatherdetails or, when offline, loads the last
 * copy saved in the local database. A successful server reply fills the visible panel and replaces
 * the local row for the current student, so the offline branch shows whatever the last successful
 * fetch stored. The three update methods post edited values through one shared update endpoint
 * and, on success, write them back to the profile session. They are called only from click
 * listeners on update buttons that onCreate hides.
 */
package com.renvenia.school.airsonenglishschool.ui.parent;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.GoogleAnalyticsApplication;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.api.ShowSMotherProfile;
import com.renvenia.school.airsonenglishschool.api.UpdateMotherProfile;
import com.renvenia.school.airsonenglishschool.pojo.SParent;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.ParentProfileSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentIdSession;
import com.renvenia.school.airsonenglishschool.sqlitedb.DatabaseHelper;
import com.flyco.roundview.RoundFrameLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity whose fields are shared by onCreate, the button listeners and the Retrofit callbacks,
 * all of which run on the main thread. The callbacks write into views that onCreate binds, so a
 * fetch may start only after those findViewById calls, as onCreate does.
 */
public class PParentProfile extends AppCompatActivity {

    /**
     * Log tag used only for the empty-body case in getfatherdetails; the other log calls pass
     * their own tag.
     */
    private static final String TAG = "PParentProfile";
    /**
     * Section labels for the emergency contact, one trio per panel with suffix m, f or g. onCreate
     * shows only the trio of the chosen panel.
     */
    TextView tv_emercontnamef,tv_guardianemercontnof,tv_guardianemercontnom;
    TextView tv_emergencymm,tv_emercontnamem,tv_emergencyf,tv_emercontnameg;
    TextView tv_emergencyg,tv_guardianemercontnog,pv1,pv2,pv3;
    /**
     * Source of stud_id, the key under which profile rows are cached in the local database.
     */
    StudentIdSession idSession;

    /**
     * Emergency contact choice for each panel. All three groups are disabled in onCreate, and the
     * update listeners read the checked button id from them.
     */
    RadioGroup rdgrp_emer_contf;
    RadioGroup rdgrp_emer_contg;
    RadioGroup rdgrp_emer_contm;

    /**
     * Four buttons per panel: suffix 1 sits in the mother panel, 2 in the father panel and 3 in
     * the guardian panel, and the m, f, g and o buttons are the ones checked for the codes M, F, G
     * and O. The update listeners overwrite rdemercontm1, rdemercontf2 and rdemercontg3 with
     * whichever button is checked at click time.
     */
    RadioButton rdemerconto1,rdemerconto2,rdemerconto3,rdemercontf1, rdemercontf2,rdemercontf3, rdemercontg1,rdemercontg2,rdemercontg3, rdemercontm1,rdemercontm2,rdemercontm3;

    /**
     * Inputs of the three panels, all disabled in onCreate. The guardian panel has a home number
     * and an office number where the other panels have a second mobile and an email, and those two
     * slots receive the second phone and the email value.
     */
    EditText edt_edit_motheremail,edt_edit_motheroffext,edt_edit_mothermobile2,edt_edit_mothermobile1,edt_edit_emergencycontnof,edt_edit_emergencycontnom,edt_edit_emergencycontnog,edt_edit_emergencycontnamef,edt_edit_emergencycontnameg,edt_edit_guardian_off_no,edt_edit_guardian_homeno,edt_edit_mothername,edt_edit_motheroccu,edt_edit_motheroffadd,edt_edit_fathername,edt_edit_fatheroccu,edt_edit_fatheroffadd,edt_edit_fatheroffext,edt_edit_fathermobile1,edt_edit_fathermobile2,edt_edit_fatheremail,edt_edit_guardian,edt_edit_guardian_occu,edt_edit_guardian_off_addr,edt_edit_guardian_mobile1,edt_edit_emergencycontnamem;
    /**
     * Update buttons of the panels; onCreate sets the chosen panel's button to GONE and attaches
     * its listener.
     */
    Button btn_update_motherprofile,btn_update_fatherprofile,btn_update_guardianprofile,btn_update_profile;

    /**
     * Working copies of the profile. The stumother* fields and emercontnamem, emercontnom and
     * emercontpersonm carry the loaded profile whatever its type, because onCreate fills the
     * father and guardian panels from them too. The stufather*, stuguardian* and f/g-suffixed
     * fields only hold values read back by the father and guardian listeners. Fields given no
     * initializer here start as null.
     */
    String Std_Id="",uid ="",type="",Utype="",regEx = "",stumothername,stuguardianname,stufathername,stuemercontname,emercontnamef,emercontnameg,stumotheroccu,emercontnamem,stuguardianoccu,
            stumotheroffadd,stumotheroffext,emercontnom,stuguardianoffaddr,emercontnog,stufatheroccu,emercontnof,stuguardianhomeno,stufatheroffadd,stufatheroffext,
            emercontpersonm,emercontpersonf,emercontpersong,stumothermobile1,stuguardianmobile1,stufathermobile1,
            stumothermobile2,stuguardianoffno,stufathermobile2,stumotheremail,stufatheremail,stuemercontno,emergcont;
    /**
     * Connectivity snapshot taken once in onCreate. The update listeners test this stored value,
     * so a connection gained or lost after the screen opened is not seen.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    ParentSession session;
    /**
     * Profile cache in session storage: onCreate reads it to prefill the fields, and each
     * successful update callback rewrites it.
     */
    ParentProfileSession session1;
    StudentDetails session2;
    /**
     * stud_id comes from StudentIdSession and keys the database rows, while Std_Id from
     * StudentDetails appears only in analytics client ids. part1 and part2 hold the remark's name
     * and number after splitting.
     */
    String stud_id,part1,part2;
    /**
     * Result of splitting the remark at commas in the response callback. A remark with no comma
     * gives one element, so reading parts[1] throws and the inner catch leaves the emergency
     * fields as they were.
     */
    String parts[] = null;
    /**
     * Analytics tracker set in onCreate; onResume relies on it being non-null, which holds because
     * onCreate runs first in the activity lifecycle.
     */
    private Tracker mTracker;
    private String name = "PParentProfile Screen";
    /**
     * Screen name that onResume sends with each screen view and puts into the client id.
     */
    private String name1 = "Parentside ParentProfile Screen";
    /**
     * Root layout whose window token is passed to hideSoftInputFromWindow after an update request
     * is queued.
     */
    RelativeLayout relative_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pparent_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.title_activity_pparent_profile);

        relative_profile = (RelativeLayout) findViewById(R.id.relative_profile);
        idSession = new StudentIdSession(getApplicationContext());
        // The student id comes from the map entry "sduserid"; a missing entry leaves stud_id null.
        HashMap<String, String> user3 = idSession.getStudentId();
        stud_id = user3.get("sduserid");

        session1 = new ParentProfileSession(getApplicationContext());
        // Prefill values for the form. The emergency contact keys carry no parent suffix, so one
        // stored profile feeds whichever panel is shown.
        HashMap<String, String> user1 = session1.getPProfileDetails();

         Utype = user1.get("type");
         stumothername = user1.get("stumothername");
         stumotheroccu = user1.get("stumotheroccu");
         stumotheroffadd = user1.get("stumotheroffadd");
         stumothermobile1 = user1.get("stumothermobile1");
         stumothermobile2 = user1.get("stufathermobile2");
         stumotheremail = user1.get("stumotheremail");
         emercontpersonm = user1.get("emercontperson");
         emercontnamem = user1.get("emercontname");
         emercontnom = user1.get("emercontno");

        // The tracker comes from the application object, so the cast needs this activity to run
        // under GoogleAnalyticsApplication.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        session2 =new StudentDetails(getApplicationContext());
        HashMap<String, String> user2 = session2.getStudentDetails1();
        Std_Id = user2.get("sduserid");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        // uid identifies the parent in every server request. type picks the panel below unless the
        // offline branch replaces it with the cached type.
        uid = user.get("puserid");
        type = user.get("ptype");

        // All three panels and their captions start hidden; the type checks after the data load
        // make at most one of them visible.
        RoundFrameLayout p1 = (RoundFrameLayout) findViewById(R.id.p1);
        p1.setVisibility(View.GONE);
        pv1 = (TextView)findViewById(R.id.pv1);
        pv1.setVisibility(View.GONE);
        RoundFrameLayout p2 = (RoundFrameLayout) findViewById(R.id.p2);
        p2.setVisibility(View.GONE);
        pv2 = (TextView)findViewById(R.id.pv2);
        pv2.setVisibility(View.GONE);
        RoundFrameLayout p3 = (RoundFrameLayout) findViewById(R.id.p3);
        p3.setVisibility(View.GONE);
        pv3 = (TextView)findViewById(R.id.pv3);
        pv3.setVisibility(View.GONE);

        // Buttons with suffix 1 belong to the mother group, 2 to the father group and 3 to the
        // guardian group, matching how getfatherdetails and the offline branch pick a set by
        // parent type.
        rdemercontm1 = (RadioButton)findViewById(R.id.rd_btn_mothermother);
        rdemercontf1 = (RadioButton)findViewById(R.id.rd_btn_father1);
        rdemercontg1 = (RadioButton)findViewById(R.id.rd_btn_guradian1);
        rdemerconto1 = (RadioButton)findViewById(R.id.rd_btn_other1);

        rdemercontm2 = (RadioButton)findViewById(R.id.rd_btn_mother2);
        rdemercontf2 = (RadioButton)findViewById(R.id.rd_btn_father2);
        rdemercontg2 = (RadioButton)findViewById(R.id.rd_btn_guradian2);
        rdemerconto2 = (RadioButton)findViewById(R.id.rd_btn_other2);

        rdemercontm3 = (RadioButton)findViewById(R.id.rd_btn_mother3);
        rdemercontf3 = (RadioButton)findViewById(R.id.rd_btn_father3);
        rdemercontg3 = (RadioButton)findViewById(R.id.rd_btn_guradian3);
        rdemerconto3 = (RadioButton)findViewById(R.id.rd_btn_other3);

        edt_edit_emergencycontnamem =(EditText)findViewById(R.id.edt_edit_emergencycontnamemother);
        edt_edit_emergencycontnom =(EditText)findViewById(R.id.edt_edit_emergencycontnomother);
        rdgrp_emer_contm = (RadioGroup)findViewById(R.id.rdgrp_emer_contmother);
        tv_emergencymm = (TextView)findViewById(R.id.tv_emergencymother);
        tv_emercontnamem =(TextView)findViewById(R.id.tv_emercontnamemother);
        tv_guardianemercontnom =(TextView)findViewById(R.id.tv_guardianemercontnomother);

        edt_edit_emergencycontnamef =(EditText)findViewById(R.id.edt_edit_emergencycontnamefather);
        edt_edit_emergencycontnof =(EditText)findViewById(R.id.edt_edit_emergencycontnofather);
        rdgrp_emer_contf = (RadioGroup)findViewById(R.id.rdgrp_emer_contfather);
        tv_emergencyf = (TextView)findViewById(R.id.tv_emergencyfather);
        tv_emercontnamef =(TextView)findViewById(R.id.tv_emercontnamefather);
        tv_guardianemercontnof =(TextView)findViewById(R.id.tv_guardianemercontnofather);

        edt_edit_emergencycontnameg =(EditText)findViewById(R.id.edt_edit_emergencycontnameguardian);
        edt_edit_emergencycontnog =(EditText)findViewById(R.id.edt_edit_emergencycontnoguardian);
        rdgrp_emer_contg = (RadioGroup)findViewById(R.id.rdgrp_emer_contguardian);
        tv_emergencyg = (TextView)findViewById(R.id.tv_emergencyguadian);
        tv_emercontnameg =(TextView)findViewById(R.id.tv_emercontnameguardian);
        tv_guardianemercontnog =(TextView)findViewById(R.id.tv_guardianemercontnoguardian);

        edt_edit_mothername = (EditText)findViewById(R.id.edt_edit_mothername);
        edt_edit_motheroccu = (EditText)findViewById(R.id.edt_edit_motheroccu);
        edt_edit_motheroffadd = (EditText)findViewById(R.id.edt_edit_motheroffadd);
        edt_edit_mothermobile1 = (EditText)findViewById(R.id.edt_edit_mothermobile1);
        edt_edit_mothermobile2 = (EditText)findViewById(R.id.edt_edit_mothermobile2);
        edt_edit_motheroffext = (EditText)findViewById(R.id.edt_edit_motheroffext);
        edt_edit_motheremail = (EditText)findViewById(R.id.edt_edit_motheremail);
        btn_update_motherprofile = (Button)findViewById(R.id.btn_update_motherprofile);

        edt_edit_fathername = (EditText)findViewById(R.id.edt_edit_fathername);
        edt_edit_fatheroccu = (EditText)findViewById(R.id.edt_edit_fatheroccu);
        edt_edit_fatheroffadd = (EditText)findViewById(R.id.edt_edit_fatheroffadd);
        edt_edit_fathermobile1 = (EditText)findViewById(R.id.edt_edit_fathermobile1);
        edt_edit_fathermobile2 = (EditText)findViewById(R.id.edt_edit_fathermobile2);
        edt_edit_fatheremail = (EditText)findViewById(R.id.edt_edit_fatheremail);
        btn_update_fatherprofile = (Button)findViewById(R.id.btn_update_fatherprofile);

        edt_edit_guardian = (EditText)findViewById(R.id.edt_edit_guardian);
        edt_edit_guardian_occu = (EditText)findViewById(R.id.edt_edit_guardian_occu);
        edt_edit_guardian_off_addr = (EditText)findViewById(R.id.edt_edit_guardian_off_addr);
        edt_edit_guardian_mobile1 = (EditText)findViewById(R.id.edt_edit_guardian_mobile1);
        edt_edit_guardian_homeno = (EditText)findViewById(R.id.edt_edit_guardian_homeno);
        edt_edit_guardian_off_no = (EditText)findViewById(R.id.edt_edit_guardian_off_no);
        btn_update_guardianprofile = (Button)findViewById(R.id.btn_update_guardianprofile);

        // Every input and radio control starts disabled, which makes the screen read-only; nothing
        // in this class enables them again.
        edt_edit_emergencycontnamem.setEnabled(false);edt_edit_emergencycontnom.setEnabled(false);rdgrp_emer_contm.setEnabled(false);
        edt_edit_emergencycontnamef.setEnabled(false);edt_edit_emergencycontnof.setEnabled(false);rdgrp_emer_contf.setEnabled(false);
        edt_edit_emergencycontnameg.setEnabled(false);edt_edit_emergencycontnog.setEnabled(false);rdgrp_emer_contg.setEnabled(false);

        rdemercontm1.setEnabled(false);rdemercontf1.setEnabled(false);rdemercontg1.setEnabled(false);rdemerconto1.setEnabled(false);
        rdemercontm2.setEnabled(false);rdemercontf2.setEnabled(false);rdemercontg2.setEnabled(false);rdemerconto2.setEnabled(false);
        rdemercontm3.setEnabled(false);rdemercontf3.setEnabled(false);rdemercontg3.setEnabled(false);rdemerconto3.setEnabled(false);

        edt_edit_mothername.setEnabled(false);edt_edit_motheroccu.setEnabled(false);edt_edit_motheroffadd.setEnabled(false);edt_edit_mothermobile1.setEnabled(false);edt_edit_mothermobile2.setEnabled(false);
        edt_edit_motheroffext.setEnabled(false);edt_edit_motheremail.setEnabled(false);

        edt_edit_fathername.setEnabled(false);edt_edit_fatheroccu.setEnabled(false);edt_edit_fatheroffadd.setEnabled(false);edt_edit_fathermobile1.setEnabled(false);
        edt_edit_fathermobile2.setEnabled(false);edt_edit_fatheremail.setEnabled(false);

        edt_edit_guardian.setEnabled(false); edt_edit_guardian_occu.setEnabled(false);edt_edit_guardian_off_addr.setEnabled(false);edt_edit_guardian_mobile1.setEnabled(false); edt_edit_guardian_homeno.setEnabled(false);edt_edit_guardian_off_no.setEnabled(false);
        cd = new ConnectionDetector(getApplicationContext());
        // Read once here; the result decides between fetch and cache now and is reused by every
        // update listener later.
        isInternetPresent = cd.isConnectingToInternet();

        // The cached rows for this student are dropped in the response callback, just before the
        // fresh row is inserted. If the fetch fails, the old cache stays for the next offline start.
        if (isInternetPresent) {
            // Both request arguments carry the parent id from ParentSession. The call returns at
            // once, so the panel code below runs first with the session prefill, and the callback
            // later overwrites those fields on the main thread.
            getfatherdetails(uid,uid);
        }
        else{
            // Offline: fall back to the cached profile
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            // Rows are looked up by stud_id. With several rows the loop keeps the last row's
            // values, since each pass overwrites the same fields; with none, the session prefill
            // stays.
            Cursor c = db.getDataparentprofiletable(stud_id);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()){
                    // The cached parent type replaces the session type here, so the panel chosen
                    // below follows the cache rather than the session.
                    type = c.getString(c.getColumnIndex("parenttype"));
                    stumothername = c.getString(c.getColumnIndex("parentfname"));
                    stumotheroccu = c.getString(c.getColumnIndex("parentoccu"));
                    stumotheroffadd = c.getString(c.getColumnIndex("parentoffaddress1"));
                    stumothermobile1 = c.getString(c.getColumnIndex("parentphone1"));
                    stumothermobile2 = c.getString(c.getColumnIndex("parentphone2"));
                    stumotheremail = c.getString(c.getColumnIndex("parentemail"));
                    emercontpersonm = c.getString(c.getColumnIndex("parentpoc"));
                    // The remark is split at commas into contact name and number. Example:
                    // "Uncle,12345" gives name Uncle and number 12345, "Uncle" alone has one part
                    // and leaves both session values in place, and "Uncle,12345,x" uses only the
                    // first two parts.
                    String remark = c.getString(c.getColumnIndex("Parent_Remark"));
                    if (remark != null) {
                        String[] rp = remark.split(",");
                        if (rp.length > 1) {
                            emercontnamem = rp[0];
                            emercontnom = rp[1];
                        }
                    }
                }
                // The parentpoc column can read back as null, and this check keeps equals from
                // throwing. The group of the panel for the cached type is set here.
                RadioButton rm = rdemercontm1, rf = rdemercontf1, rg = rdemercontg1, ro = rdemerconto1;
                // Type F switches to the father panel's buttons and G to the guardian panel's; any
                // other type keeps the mother set chosen above.
                if ("F".equals(type)) {
                    rm = rdemercontm2; rf = rdemercontf2; rg = rdemercontg2; ro = rdemerconto2;
                }
                if ("G".equals(type)) {
                    rm = rdemercontm3; rf = rdemercontf3; rg = rdemercontg3; ro = rdemerconto3;
                }
                if (emercontpersonm != null) {

                // The cached code picks which button to check, and the other three become
                // non-clickable so the saved choice cannot be changed by touch. A code other than
                // M, F, G or O checks nothing.
                if (emercontpersonm.equals("M")) {
                    rm.setChecked(true);
                    rf.setClickable(false);
                    rg.setClickable(false);
                    ro.setClickable(false);
                }
                if (emercontpersonm.equals("F")) {
                    rf.setChecked(true);
                    rm.setClickable(false);
                    rg.setClickable(false);
                    ro.setClickable(false);
                }
                if (emercontpersonm.equals("G")) {
                    rg.setChecked(true);
                    rf.setClickable(false);
                    rm.setClickable(false);
                    ro.setClickable(false);
                }
                if (emercontpersonm.equals("O")) {
                    ro.setChecked(true);
                    rg.setClickable(false);
                    rf.setClickable(false);
                    rm.setClickable(false);
                }
                }
            }
            // The cursor is closed whether or not it held rows, before the helper itself is
            // closed.
            if (c != null) {
                c.close();
            }
            db.close();
        }
        // type must be non-null here, since equals is called on it directly. The mother panel gets
        // the prefill values; in the online case the response callback overwrites them when it
        // arrives.
        if (type.equals("M"))
        {
            p1.setVisibility(View.VISIBLE);
            pv1.setVisibility(View.VISIBLE);
            edt_edit_mothername.setText(stumothername);
            edt_edit_mothername.setVisibility(View.VISIBLE);
            edt_edit_motheroccu.setText(stumotheroccu);
            edt_edit_motheroccu.setVisibility(View.VISIBLE);
            edt_edit_motheroffadd.setText(stumotheroffadd);
            edt_edit_motheroffadd.setVisibility(View.VISIBLE);
            edt_edit_mothermobile1.setText(stumothermobile1);
            edt_edit_mothermobile1.setVisibility(View.VISIBLE);
            edt_edit_mothermobile2.setText(stumothermobile2);
            edt_edit_mothermobile2.setVisibility(View.VISIBLE);
            // The office extension field is hidden and never filled on this screen.
            edt_edit_motheroffext.setVisibility(View.GONE);
            edt_edit_motheremail.setText(stumotheremail);
            edt_edit_motheremail.setVisibility(View.VISIBLE);

            btn_update_motherprofile.setVisibility(View.GONE);

            tv_emergencymm.setVisibility(View.VISIBLE);tv_emercontnamem.setVisibility(View.VISIBLE);

            edt_edit_emergencycontnom.setText(emercontnom);
            tv_guardianemercontnom.setVisibility(View.VISIBLE);
            edt_edit_emergencycontnamem.setVisibility(View.VISIBLE);
            edt_edit_emergencycontnamem.setText(emercontnamem);
            edt_edit_emergencycontnom.setVisibility(View.VISIBLE);

            rdgrp_emer_contm.setVisibility(View.VISIBLE);

            // Collects the mother panel's fields, turns the checked radio label into a one-letter
            // code and sends the update when the email passes the check. When the snapshot says
            // there is no connection, it only shows a toast.
            btn_update_motherprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isInternetPresent) {

                        stumothername = edt_edit_mothername.getText().toString();
                        stumotheroccu = edt_edit_motheroccu.getText().toString();
                        stumotheroffadd = edt_edit_motheroffadd.getText().toString();
                        stumothermobile1 = edt_edit_mothermobile1.getText().toString();
                        stumothermobile2 = edt_edit_mothermobile2.getText().toString();
                        stumotheremail = edt_edit_motheremail.getText().toString();
                        Pattern p = Pattern.compile(regEx);
                        p.matcher(stumotheremail);

                        // With no button checked the group returns -1 and findViewById returns
                        // null, so getText throws. The catch shows a toast and emercontpersonm
                        // keeps its earlier value, and the handler still goes on to the email
                        // check. A found button also replaces the rdemercontm1 field.
                        int selectedId = rdgrp_emer_contm.getCheckedRadioButtonId();
                        rdemercontm1 = (RadioButton) findViewById(selectedId);
                        try {
                            emercontpersonm = rdemercontm1.getText().toString();
                            // Labels Mother, Father, Guardian and Other become M, F, G and O, and
                            // any other label text is sent as it is. Example: a checked button
                            // labelled Guardian sends G.
                            if (emercontpersonm.equals("Mother")) {
                                emercontpersonm = "M";
                            }
                            if (emercontpersonm.equals("Father")) {
                                emercontpersonm = "F";
                            }
                            if (emercontpersonm.equals("Guardian")) {
                                emercontpersonm = "G";
                            }
                            if (emercontpersonm.equals("Other")) {
                                emercontpersonm = "O";
                            }
                        } catch (Exception e) {
                            Toast.makeText(v.getContext(), "Please select Emergency Contact", Toast.LENGTH_SHORT).show();
                        }
                        emercontnamem = edt_edit_emergencycontnamem.getText().toString();
                        emercontnom = edt_edit_emergencycontnom.getText().toString();

                        // The update is sent only when the email is non-empty and matches
                        // Android's email address pattern; an empty field fails the first test
                        // before the pattern runs.
                        if (!edt_edit_motheremail.getText().toString().equals("") && Patterns.EMAIL_ADDRESS.matcher(edt_edit_motheremail.getText().toString()).matches()) {
                            updatemotherprofile(uid, type, stumothername, stumotheroccu, stumotheroffadd, stumothermobile1, stumothermobile2, stumotheremail, emercontpersonm, emercontnamem, emercontnom);
                            try {
                                // Hiding the keyboard is best effort; any exception from it is
                                // ignored and does not affect the request already queued.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(relative_profile.getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(v.getContext(), "Invalid Email id", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(PParentProfile.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
        // The father panel is filled from the same stumother* and emercont*m values, because those
        // hold the loaded profile for any type.
        if (type.equals("F")) {
            p2.setVisibility(View.VISIBLE);
            pv2.setVisibility(View.VISIBLE);
            edt_edit_fathername.setVisibility(View.VISIBLE);
            edt_edit_fatheroccu.setVisibility(View.VISIBLE);
            edt_edit_fatheroffadd.setVisibility(View.VISIBLE);
            edt_edit_fathermobile1.setVisibility(View.VISIBLE);
            edt_edit_fathermobile2.setVisibility(View.VISIBLE);

            edt_edit_emergencycontnamef.setVisibility(View.VISIBLE);edt_edit_emergencycontnof.setVisibility(View.VISIBLE);rdgrp_emer_contf.setVisibility(View.VISIBLE);
            tv_emergencyf.setVisibility(View.VISIBLE);tv_emercontnamef.setVisibility(View.VISIBLE);tv_guardianemercontnof.setVisibility(View.VISIBLE);

            edt_edit_fathermobile2.setVisibility(View.VISIBLE);
            edt_edit_fatheremail.setVisibility(View.VISIBLE);

            edt_edit_fathername.setText(stumothername);
            edt_edit_fatheroccu.setText(stumotheroccu);edt_edit_fatheroffadd.setText(stumotheroffadd);edt_edit_fathermobile1.setText(stumothermobile1);
            edt_edit_fathermobile2.setText(stumothermobile2); edt_edit_fatheremail.setText(stumotheremail);edt_edit_emergencycontnamef.setText(emercontnamem);
            edt_edit_emergencycontnof.setText(emercontnom);
            // Hidden like the mother button; the listener below is attached anyway.
            btn_update_fatherprofile.setVisibility(View.GONE);

            btn_update_fatherprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same flow as the mother handler: read the fields, map the checked label to a
                    // code, then send only when the email is non-empty and matches the email
                    // pattern.
                    if(isInternetPresent) {

                        stufathername = edt_edit_fathername.getText().toString();
                        stufatheroccu = edt_edit_fatheroccu.getText().toString();
                        stufatheroffadd = edt_edit_fatheroffadd.getText().toString();
                        stufathermobile1 = edt_edit_fathermobile1.getText().toString();
                        stufathermobile2 = edt_edit_fathermobile2.getText().toString();
                        stufatheremail = edt_edit_fatheremail.getText().toString();
                        Pattern p = Pattern.compile(regEx);
                        p.matcher(stufatheremail);

                        int selectedId = rdgrp_emer_contf.getCheckedRadioButtonId();
                        // The checked button replaces the rdemercontf2 field, and its label is
                        // mapped to M, F, G or O as in the mother handler.
                        rdemercontf2 = (RadioButton) findViewById(selectedId);
                        emercontpersonf = rdemercontf2.getText().toString();
                        if (emercontpersonf.equals("Mother")) {
                            emercontpersonf = "M";
                        }
                        if (emercontpersonf.equals("Father")) {
                            emercontpersonf = "F";
                        }
                        if (emercontpersonf.equals("Guardian")) {
                            emercontpersonf = "G";
                        }
                        if (emercontpersonf.equals("Other")) {
                            emercontpersonf = "O";
                        }
                        emercontnamef = edt_edit_emergencycontnamef.getText().toString();
                        emercontnof = edt_edit_emergencycontnof.getText().toString();
                        if (!edt_edit_fatheremail.getText().toString().equals("") && Patterns.EMAIL_ADDRESS.matcher(edt_edit_fatheremail.getText().toString()).matches()) {
                            updatefatherprofile(uid,type, stufathername, stufatheroccu, stufatheroffadd, stufathermobile1, stufathermobile2, stufatheremail, emercontpersonf, emercontnamef, emercontnof);

                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(relative_profile.getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(v.getContext(), "Invalid Email id", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(PParentProfile.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // Positions match the other panels: the second phone value goes into the home number field
        // and the email value into the office number field, the same slots the response callback
        // fills and the update request sends.
        if(type.equals("G")) {
            p3.setVisibility(View.VISIBLE);
            pv3.setVisibility(View.VISIBLE);
            edt_edit_guardian.setVisibility(View.VISIBLE);
            edt_edit_guardian_occu.setVisibility(View.VISIBLE);
            edt_edit_guardian_off_addr.setVisibility(View.VISIBLE);
            edt_edit_guardian_mobile1.setVisibility(View.VISIBLE);
            edt_edit_guardian_homeno.setVisibility(View.VISIBLE);
            edt_edit_guardian_off_no.setVisibility(View.VISIBLE);
            edt_edit_emergencycontnameg.setVisibility(View.VISIBLE);edt_edit_emergencycontnog.setVisibility(View.VISIBLE);rdgrp_emer_contg.setVisibility(View.VISIBLE);
            tv_emergencyg.setVisibility(View.VISIBLE);
            tv_emercontnameg.setVisibility(View.VISIBLE);

            tv_guardianemercontnog.setVisibility(View.VISIBLE);

            edt_edit_guardian.setText(stumothername);
            edt_edit_guardian_occu.setText(stumotheroccu);edt_edit_guardian_off_addr.setText(stumotheroffadd);edt_edit_guardian_mobile1.setText(stumothermobile1);
            edt_edit_guardian_homeno.setText(stumothermobile2); edt_edit_guardian_off_no.setText(stumotheremail);edt_edit_emergencycontnameg.setText(emercontnamem);
            edt_edit_emergencycontnog.setText(emercontnom);
            btn_update_guardianprofile.setVisibility(View.GONE);
            btn_update_guardianprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No email check in this handler: once the snapshot is true the fields are
                    // read and the update is sent.
                    if (isInternetPresent) {

                        stuguardianname = edt_edit_guardian.getText().toString();
                        stuguardianoccu = edt_edit_guardian_occu.getText().toString();
                        stuguardianoffaddr = edt_edit_guardian_off_addr.getText().toString();
                        stuguardianmobile1 = edt_edit_guardian_mobile1.getText().toString();
                        stuguardianhomeno = edt_edit_guardian_homeno.getText().toString();
                        stuguardianoffno = edt_edit_guardian_off_no.getText().toString();

                        int selectedId = rdgrp_emer_contg.getCheckedRadioButtonId();
                        // With no button checked, getText throws and the catch shows a toast.
                        // emercontpersong then keeps its earlier value, which is null if it was
                        // never set, and the update is still sent.
                        rdemercontg3 = (RadioButton) findViewById(selectedId);
                        try {
                            emercontpersong = rdemercontg3.getText().toString();
                            if (emercontpersong.equals("Mother")) {
                                emercontpersong = "M";
                            }
                            if (emercontpersong.equals("Father")) {
                                emercontpersong = "F";
                            }
                            if (emercontpersong.equals("Guardian")) {
                                emercontpersong = "G";
                            }
                            if (emercontpersong.equals("Other")) {
                                emercontpersong = "O";
                            }
                        }
                        catch(Exception e){
                            Toast.makeText(v.getContext(), "Please select Emergency Contact", Toast.LENGTH_SHORT).show();
                        }

                        emercontnameg = edt_edit_emergencycontnameg.getText().toString();
                        emercontnog = edt_edit_emergencycontnog.getText().toString();
                        // Guardian values travel in the same argument order as the mother form,
                        // with the home and office numbers where the mother form has the second
                        // mobile and the email.
                        updateguardianprofile(uid, type, stuguardianname, stuguardianoccu, stuguardianoffaddr, stuguardianmobile1, stuguardianhomeno, stuguardianoffno, emercontpersong, emercontnameg, emercontnog);
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(relative_profile.getWindowToken(), 0);
                        } catch (Exception e) {

                        }
                    }
                    else{
                        Toast.makeText(PParentProfile.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
    /**
     * Each time the screen comes to the front, a screen view is sent under name1 with a client id
     * built from the parent id, Std_Id and the screen name. Example: parent P1 and student S7 give
     * "P1 S7 Parentside ParentProfile Screen".
     */
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(name1);
        mTracker.setClientId(uid + " " + Std_Id + " " + name1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Fetches the parent profile asynchronously, fills the panel that matches the returned
     * Parent_Type, and on success replaces the cached database row for stud_id. The callback's
     * local ptype, taken from the response, hides this parameter, so the panel that gets filled
     * follows the server's type rather than the argument or the session type.
     */
    private void getfatherdetails(String uid, final String ptype) {

        // A new Retrofit instance is built for each call, with Gson turning the JSON reply into
        // SParent; the base URL is the school server root plus a fixed path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ShowSMotherProfile request = retrofit.create(ShowSMotherProfile.class);
        retrofit2.Call<SParent> call = request.authenticate(uid, ptype);

        call.enqueue(new retrofit2.Callback<SParent>() {

            public void onResponse(Call<SParent> call, Response<SParent> response) {

                SParent b2 = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP reply or an empty one; the
                // callback stops here and leaves the prefill and the cached row untouched.
                if (b2 == null) {
                    Log.d(TAG, "Empty profile response");
                    return;
                }
                String value = b2.success;
                String pid = b2.Parent_Id;
                String ptype = b2.Parent_Type;
                String pfname = b2.Parent_Fname;
                String plname = b2.Parent_Lname;
                String poccup = b2.Parent_Occupation;
                String poffadd = b2.Parent_Office_Address1;
                String pp1 = b2.Parent_Phone1;
                String pp2 = b2.Parent_Phone2;
                String pemail = b2.Parent_Email;
                String ppoc = b2.Parent_POC;
                String pr = b2.Parent_R;
                String premark = b2.Parent_Remark;

                // Only a trimmed success value of "1" fills fields and rewrites the cache; "0"
                // shows a toast, and any other value does nothing.
                if (value.trim().equals("1")) {
                    // Each field is applied only when it is neither empty nor the literal text
                    // null. Otherwise the local copy becomes "-", which goes into the cache row,
                    // while the on-screen field keeps its prefill. A field that is Java null makes
                    // equals throw, and the outer catch skips the rest of this panel, radio
                    // selection included, though the cache write below still runs.
                    if (ptype.equals("M")) {
                        try {

                            if (!pfname.equals("null") && !pfname.equals("")) {
                                edt_edit_mothername.setText(pfname);
                                edt_edit_mothername.setEnabled(false);
                            } else {
                                pfname = "-";
                            }
                            if (!poccup.equals("null") && !poccup.equals("")) {
                                edt_edit_motheroccu.setText(poccup);
                                edt_edit_motheroccu.setEnabled(false);
                            } else {
                                poccup = "-";
                            }
                            if (!poffadd.equals("null") && !poffadd.equals("")) {
                                edt_edit_motheroffadd.setText(poffadd);
                                edt_edit_motheroffadd.setEnabled(false);
                            } else {
                                poffadd = "-";
                            }
                            if (!pp1.equals("null") && !pp1.equals("")) {
                                edt_edit_mothermobile1.setText(pp1);
                                edt_edit_mothermobile1.setEnabled(false);
                            } else {
                                pp1 = "-";
                            }
                            if (!pp2.equals("null") && !pp2.equals("")) {
                                edt_edit_mothermobile2.setText(pp2);
                                edt_edit_mothermobile2.setEnabled(false);
                            } else {
                                pp2 = "-";
                            }
                            if (!pemail.equals("null") && !pemail.equals("")) {
                                edt_edit_motheremail.setText(pemail);
                                edt_edit_motheremail.setEnabled(false);
                            } else {
                                pemail = "-";
                            }
                           try{
                            // Remark holds "name,number" of the emergency contact
                            if (!premark.equals("null") && !premark.equals("")) {

                                // Example: "Uncle,12345" puts Uncle in the contact name and 12345
                                // in the number. Without a comma, parts[1] throws
                                // ArrayIndexOutOfBoundsException, and the inner catch lets the
                                // radio selection after it still run.
                                parts = premark.split(",");
                                 part1 = parts[0];
                                 part2 = parts[1];

                                edt_edit_emergencycontnamem.setText(part1);
                                edt_edit_emergencycontnom.setText(part2);
                                edt_edit_emergencycontnamem.setEnabled(false);
                                edt_edit_emergencycontnom.setEnabled(false);
                            } else {
                                edt_edit_emergencycontnom.setText("-");
                                edt_edit_emergencycontnamem.setText("-");
                            }
                           }
                             catch(Exception e){
                              e.printStackTrace();
                            }

                            // The mother panel's buttons (suffix 1) show the point-of-contact
                            // code. The checked one stays selected, the other three become
                            // non-clickable, and a code outside M, F, G and O checks nothing.
                            if (ppoc.equals("M")) {
                                rdemercontm1.setChecked(true);
                                rdemercontf1.setClickable(false);
                                rdemercontg1.setClickable(false);
                                rdemerconto1.setClickable(false);
                            }
                            if (ppoc.equals("F")) {
                                rdemercontf1.setChecked(true);
                                rdemercontm1.setClickable(false);
                                rdemercontg1.setClickable(false);
                                rdemerconto1.setClickable(false);
                            }
                            if (ppoc.equals("G")) {
                                rdemercontg1.setChecked(true);
                                rdemercontf1.setClickable(false);
                                rdemercontm1.setClickable(false);
                                rdemerconto1.setClickable(false);
                            }
                            if (ppoc.equals("O")) {
                                rdemerconto1.setChecked(true);
                                rdemercontg1.setClickable(false);
                                rdemercontf1.setClickable(false);
                                rdemercontm1.setClickable(false);
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                    // Same field rules as the mother branch, applied to the father inputs and the
                    // suffix 2 buttons.
                    if (ptype.equals("F")){
                        try{

                            if (!pfname.equals("null") && !pfname.equals("")) {
                                edt_edit_fathername.setText(pfname);
                                edt_edit_fathername.setEnabled(false);
                            } else {
                                pfname = "-";
                            }
                            if (!poccup.equals("null") && !poccup.equals("")) {
                                edt_edit_fatheroccu.setText(poccup);
                                edt_edit_fatheroccu.setEnabled(false);
                            } else {
                                poccup = "-";
                            }
                            if (!poffadd.equals("null") && !poffadd.equals("")) {
                                edt_edit_fatheroffadd.setText(poffadd);
                                edt_edit_fatheroffadd.setEnabled(false);
                            } else {
                                poffadd = "-";
                            }
                            if (!pp1.equals("null") && !pp1.equals("")) {
                                edt_edit_fathermobile1.setText(pp1);
                                edt_edit_fathermobile1.setEnabled(false);
                            } else {
                                pp1 = "-";
                            }
                            if (!pp2.equals("null") && !pp2.equals("")) {
                                edt_edit_fathermobile2.setText(pp2);
                                edt_edit_fathermobile2.setEnabled(false);
                            } else {
                                pp2 = "-";
                            }
                            if (!pemail.equals("null") && !pemail.equals("")) {
                                edt_edit_fatheremail.setText(pemail);
                                edt_edit_fatheremail.setEnabled(false);
                            } else {
                                pemail = "-";
                            }
                            try{
                                if (!premark.equals("null") && !premark.equals("")) {

                                    parts = premark.split(",");
                                    part1 = parts[0];
                                    part2 = parts[1];

                                    edt_edit_emergencycontnamef.setText(part1);
                                    edt_edit_emergencycontnof.setText(part2);
                                    edt_edit_emergencycontnamef.setEnabled(false);
                                    edt_edit_emergencycontnof.setEnabled(false);
                                } else {
                                    edt_edit_emergencycontnof.setText("-");
                                    edt_edit_emergencycontnamef.setText("-");
                                }
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                            if (ppoc.equals("M")) {
                                rdemercontm2.setChecked(true);
                                rdemercontf2.setClickable(false);
                                rdemercontg2.setClickable(false);
                                rdemerconto2.setClickable(false);
                            }
                            if (ppoc.equals("F")) {
                                rdemercontf2.setChecked(true);
                                rdemercontm2.setClickable(false);
                                rdemercontg2.setClickable(false);
                                rdemerconto2.setClickable(false);
                            }
                            if (ppoc.equals("G")) {
                                rdemercontg2.setChecked(true);
                                rdemercontf2.setClickable(false);
                                rdemercontm2.setClickable(false);
                                rdemerconto2.setClickable(false);
                            }
                            if (ppoc.equals("O")) {
                                rdemerconto2.setChecked(true);
                                rdemercontg2.setClickable(false);
                                rdemercontf2.setClickable(false);
                                rdemercontm2.setClickable(false);
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                    // Same field rules again for the guardian inputs and the suffix 3 buttons; the
                    // second phone goes to the home number and the email value to the office
                    // number.
                    if (ptype.equals("G")){
                        try {
                            if (!pfname.equals("null") && !pfname.equals("")) {
                                edt_edit_guardian.setText(pfname);
                                edt_edit_guardian.setEnabled(false);
                            } else {
                                pfname = "-";
                            }
                            if (!poccup.equals("null") && !poccup.equals("")) {
                                edt_edit_guardian_occu.setText(poccup);
                                edt_edit_guardian_occu.setEnabled(false);
                            } else {
                                poccup = "-";
                            }
                            if (!poffadd.equals("null") && !poffadd.equals("")) {
                                edt_edit_guardian_off_addr.setText(poffadd);
                                edt_edit_guardian_off_addr.setEnabled(false);
                            } else {
                                poffadd = "-";
                            }
                            if (!pp1.equals("null") && !pp1.equals("")) {
                                edt_edit_guardian_mobile1.setText(pp1);
                                edt_edit_guardian_mobile1.setEnabled(false);
                            } else {
                                pp1 = "-";
                            }
                            if (!pp2.equals("null") && !pp2.equals("")) {
                                edt_edit_guardian_homeno.setText(pp2);
                                edt_edit_guardian_homeno.setEnabled(false);
                            } else {
                                pp2 = "-";
                            }
                            if (!pemail.equals("null") && !pemail.equals("")) {
                                edt_edit_guardian_off_no.setText(pemail);
                                edt_edit_guardian_off_no.setEnabled(false);
                            } else {
                                pemail = "-";
                            }
                            try {
                                if (!premark.equals("null") && !premark.equals("")) {

                                    parts = premark.split(",");
                                    part1 = parts[0];
                                    part2 = parts[1];

                                    edt_edit_emergencycontnameg.setText(part1);
                                    edt_edit_emergencycontnog.setText(part2);
                                    edt_edit_emergencycontnameg.setEnabled(false);
                                    edt_edit_emergencycontnog.setEnabled(false);
                                } else {
                                    edt_edit_emergencycontnog.setText("-");
                                    edt_edit_emergencycontnameg.setText("-");
                                }
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                            if (ppoc.equals("M")) {
                                rdemercontm3.setChecked(true);
                                rdemercontf3.setClickable(false);
                                rdemercontg3.setClickable(false);
                                rdemerconto3.setClickable(false);
                            }
                            if (ppoc.equals("F")) {
                                rdemercontf3.setChecked(true);
                                rdemercontm3.setClickable(false);
                                rdemercontg3.setClickable(false);
                                rdemerconto3.setClickable(false);
                            }
                            if (ppoc.equals("G")) {
                                rdemercontg3.setChecked(true);
                                rdemercontf3.setClickable(false);
                                rdemercontm3.setClickable(false);
                                rdemerconto3.setClickable(false);
                            }
                            if (ppoc.equals("O")) {
                                rdemerconto3.setChecked(true);
                                rdemercontg3.setClickable(false);
                                rdemercontf3.setClickable(false);
                                rdemercontm3.setClickable(false);
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    // Blank or literal-null fields are stored as "-", while ppoc and premark are
                    // stored as received. The offline branch reads these columns back and splits
                    // premark the same way.
                    DatabaseHelper dhd = new DatabaseHelper(getApplicationContext());
                    dhd.clearDatabaseparentprofiletable(stud_id);
                    dhd.insertProfileData(stud_id,ptype,pfname,poccup,poffadd,pp1,pp2,pemail,ppoc,premark);
                }
                // "0" leaves the prefill on screen and the cache unchanged.
                if (value.trim().equals("0")) {
                    Toast.makeText(PParentProfile.this, "No data", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<SParent> call, Throwable t) {
                // A network or parsing failure is only logged; the screen keeps the prefill and
                // the cache is untouched.
                Log.d("Error", t.getMessage());
            }
        });
    }


    /**
     * Sends the guardian form through the same update endpoint as the other two panels. On a "1"
     * reply it rewrites the profile session with the sent values, disables the guardian fields and
     * sends an analytics event; "0" shows an error toast. No progress dialog is shown for this
     * request, and a failure is only logged.
     */
    private void updateguardianprofile(String uid,final String type,final String stuguardianname,final String stuguardianoccu,String stuguardianoffaddr,final String stuguardianmobile1,String stuguardianhomeno,String stuguardianoffno,String emercontperson,String emercontname,String emercontno) {

        Retrofit mretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        UpdateMotherProfile mrequest = mretrofit.create(UpdateMotherProfile.class);
        retrofit2.Call<SStudent> call2 = mrequest.authenticate(uid, type, stuguardianname, stuguardianoccu,  stuguardianoffaddr,stuguardianmobile1, stuguardianhomeno,stuguardianoffno,emercontperson,emercontname, emercontno);
        call2.enqueue(new retrofit2.Callback<SStudent>() {

            public void onResponse(Call<SStudent> call2, Response<SStudent> response) {


                // The reply must parse to an SStudent with a success value, since both are read
                // directly.
                SStudent c = response.body();
                String value = c.success;

                if (value.trim().equals("1")) {

                    // The profile session is rewritten with the sent values. This is the same
                    // store onCreate reads its prefill from, so the next visit starts from these
                    // values.
                    session1.createPProfileSession(type, stuguardianname, stuguardianoccu,  stuguardianoffaddr, stuguardianmobile1,stuguardianhomeno, stuguardianoffno, emercontperson, emercontname,emercontno);

                    Toast.makeText(PParentProfile.this, "Updated Successfully", Toast.LENGTH_LONG).show();

                    edt_edit_guardian.setEnabled(false);edt_edit_guardian_occu.setEnabled(false);edt_edit_guardian_off_addr.setEnabled(false);
                    edt_edit_guardian_mobile1.setEnabled(false);edt_edit_guardian_homeno.setEnabled(false); edt_edit_guardian_off_no.setEnabled(false);
                    edt_edit_emergencycontnameg.setEnabled(false);edt_edit_emergencycontnog.setEnabled(false);
                    Tracker t = ((GoogleAnalyticsApplication) PParentProfile.this.getApplication()).getDefaultTracker();

                    // The event uses the parent id as its category. setClientId runs after the
                    // send, so the new client id applies only to hits sent later from this
                    // tracker.
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory(uid)
                            .setAction("Updated Parent Profile")
                            .setLabel("Parent Profile")
                            .build());
                    t.setClientId(uid+" "+Std_Id+"  Click event : Updated guardian profile");
                }
                if(value.trim().equals("0")){
                    Toast.makeText(PParentProfile.this, "Error", Toast.LENGTH_LONG).show();
                }

            }
            public void onFailure(Call<SStudent> call2, Throwable t) {
                Log.d("Error", t.getMessage());
            }


        });
    }

    /**
     * Same request and success handling as the guardian update, but shows a non-cancelable
     * progress dialog that both callbacks dismiss first, and a failed call shows an Error toast
     * instead of only logging.
     */
    private void updatemotherprofile(String uid,final String type,final String stumothername,final String stumotheroccu,String stumotheroffadd,final String stumothermobile1,String stumothermobile2, String stumotheremail, String emercontperson,String emercontname,String emercontno) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "",false,false);

        Retrofit mretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        UpdateMotherProfile mrequest = mretrofit.create(UpdateMotherProfile.class);
        retrofit2.Call<SStudent> call2 = mrequest.authenticate(uid, type, stumothername, stumotheroccu,  stumotheroffadd,stumothermobile1, stumothermobile2,stumotheremail,emercontperson,emercontname, emercontno);
        call2.enqueue(new retrofit2.Callback<SStudent>() {

            public void onResponse(Call<SStudent> call2, Response<SStudent> response) {


                // Dismissing before the body is read keeps the dialog from staying up if the rest
                // of this callback throws.
                loading.dismiss();
                SStudent c = response.body();
                String value = c.success;

                if (value.trim().equals("1")) {

                    // Stores the mother values in the profile session that onCreate reads for its
                    // prefill.
                    session1.createPProfileSession(type, stumothername, stumotheroccu,  stumotheroffadd, stumothermobile1,stumothermobile2, stumotheremail, emercontperson, emercontname,emercontno);

                    Toast.makeText(PParentProfile.this, "Updated Successfully", Toast.LENGTH_LONG).show();

                    edt_edit_mothername.setEnabled(false);edt_edit_motheroccu.setEnabled(false);edt_edit_motheroffadd.setEnabled(false);
                    edt_edit_mothermobile1.setEnabled(false);edt_edit_mothermobile2.setEnabled(false); edt_edit_motheremail.setEnabled(false);
                    edt_edit_emergencycontnamem.setEnabled(false);edt_edit_emergencycontnom.setEnabled(false);
                    Tracker t = ((GoogleAnalyticsApplication) PParentProfile.this.getApplication()).getDefaultTracker();

                    t.send(new HitBuilders.EventBuilder()
                            .setCategory(uid)
                            .setAction("Updated Parent Profile")
                            .setLabel("Parent Profile")
                            .build());
                    // Set after the event is sent, so it affects only later hits from this
                    // tracker.
                    t.setClientId(uid+" "+Std_Id+"  Click event : Updated mother profile");
                }
                if(value.trim().equals("0")){
                    Toast.makeText(PParentProfile.this, "Error", Toast.LENGTH_LONG).show();

                }

            }
            public void onFailure(Call<SStudent> call2, Throwable t) {
                loading.dismiss();
                // The dialog is gone by this point, so the toast is the only sign that the request
                // failed.
                Toast.makeText(PParentProfile.this, "Error", Toast.LENGTH_LONG).show();

            }


        });
    }
    /**
     * Sends the father form with the same argument order as the other two panels. Success rewrites
     * the session, disables the father fields and sends an analytics event, "0" shows an error
     * toast, and a failure is only logged.
     */
    private void updatefatherprofile(String uid,final String type,final String stufathername,final String stufatheroccu,String stufatheroffadd,final String stufathermobile1, String stufathermobile2, String stufatheremail, String emercontperson,String emercontname,String emercontno) {

        Retrofit mretrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        UpdateMotherProfile mrequest = mretrofit.create(UpdateMotherProfile.class);
        retrofit2.Call<SStudent> call2 = mrequest.authenticate(uid, type, stufathername, stufatheroccu,  stufatheroffadd,stufathermobile1, stufathermobile2,stufatheremail,emercontperson,emercontname, emercontno);
        call2.enqueue(new retrofit2.Callback<SStudent>() {

            public void onResponse(Call<SStudent> call2, Response<SStudent> response) {


                // As in the other update callbacks, the body and its success value are read
                // without checks, so the reply must parse.
                SStudent c = response.body();
                String value = c.success;

                if (value.trim().equals("1")) {

                    // Stores the father values in the profile session that onCreate reads for its
                    // prefill.
                    session1.createPProfileSession(type, stufathername, stufatheroccu,  stufatheroffadd, stufathermobile1,stufathermobile2, stufatheremail, emercontperson, emercontname,emercontno);

                    Toast.makeText(PParentProfile.this, "Updated Successfully", Toast.LENGTH_LONG).show();

                    edt_edit_fathername.setEnabled(false);edt_edit_fatheroccu.setEnabled(false);edt_edit_fatheroffadd.setEnabled(false);
                    edt_edit_fathermobile1.setEnabled(false);edt_edit_fathermobile2.setEnabled(false); edt_edit_fatheremail.setEnabled(false);
                    edt_edit_emergencycontnamef.setEnabled(false);edt_edit_emergencycontnof.setEnabled(false);

                    Tracker t = ((GoogleAnalyticsApplication) PParentProfile.this.getApplication()).getDefaultTracker();

                    t.send(new HitBuilders.EventBuilder()
                            .setCategory(uid)
                            .setAction("Updated Parent Profile")
                            .setLabel("Parent Profile")
                            .build());
                    t.setClientId(uid+" "+Std_Id+"  Click event : Updated father profile");
                }
                if(value.trim().equals("0")){
                    Toast.makeText(PParentProfile.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            // Only logs the failure message; no toast or dialog is involved for the father update.
            public void onFailure(Call<SStudent> call2, Throwable t) {
                Log.d("Error", t.getMessage());
            }


        });
    }
}
