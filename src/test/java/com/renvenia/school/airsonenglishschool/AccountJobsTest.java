/*
 * Drives the real activities under Robolectric: each test logs in or starts at LoginPage, follows
 * every Intent a screen starts with awaitStarted and launch, types into fields, answers dialogs,
 * then asserts on what the screens show, on the session stores and on rows the test server holds.
 * The private helpers chain these steps: register reaches the OTP request, password and child fill
 * the password and child forms, answer and shows find and press dialog buttons, children and pick
 * wait for the child cards, and opens checks which screen a tap starts. Replies arrive
 * asynchronously, so each read of server-driven state follows idleUntil or settle.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.expandableviews.ActivityHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.FunHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InfoHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.InteractHomePageNew;
import com.renvenia.school.airsonenglishschool.expandableviews.StudyHomePage;
import com.renvenia.school.airsonenglishschool.expandableviews.StudyHomePageNew;
import com.renvenia.school.airsonenglishschool.expandableviews.TodayHomePage;
import com.renvenia.school.airsonenglishschool.session.ActiveMenuSession;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.ReminderValueSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, passwords, adding children, picking a child and the home pages, from the launcher. */
public class AccountJobsTest extends AppTest {

    /**
     * A link of the launcher (sign-up, forgot password) opens Login (sign-up brings the typed mobile
     * along), where the user type is picked and an OTP asked for.
     */
    private static Login register(int link, String usertype, String mobile) throws Exception {
        // A fresh LoginPage per call, so the link reads the mobile typed into this instance.
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(page, R.id.edt_mobile_login, mobile);
        click(page, link);
        // The Login screen is launched from the Intent that the link click started, not built
        // directly.
        Login login = launch(awaitStarted(page));
        // Sign-up passes the typed mobile on and the test asserts it arrived, while forgot
        // password does not, so there the mobile is typed again on Login.
        if (link == R.id.tv_signup) {
            assertEquals(mobile, text(login, R.id.edt_login_mobile));
        } else {
            type(login, R.id.edt_login_mobile, mobile);
        }
        // The user type picked here decides which password screen the OTP step opens in the tests
        // below: NewGeneratePasswd for "Parent" sign-up, ExStudentGeneratePassword for
        // "Ex-Student", GeneratePassword after forgot password.
        select((Spinner) login.findViewById(R.id.spn_usertype), usertype);
        click(login, R.id.btn_generateotp);
        return login;
    }

    /** Types the OTP and a password twice on a password screen, and submits. */
    private static void password(Activity a, String otp, String password) {
        // The same field ids serve both NewGeneratePasswd and ExStudentGeneratePassword, which is
        // why one helper fills either.
        type(a, R.id.edt_stagingotp, otp);
        type(a, R.id.edt_stagingnewpassword, password);
        type(a, R.id.edt_stagingconfirmpassword, password);
        click(a, R.id.btn_stagingsubmitpassword);
    }

    /** Fills a child form (ChildDetails, AddNewStudent) with the class and division the server lists, and saves. */
    private static void child(Activity a, String first, String last, String cls, String div) throws Exception {
        Spinner classes = a.findViewById(R.id.spn_childclassnames);
        Spinner divisions = a.findViewById(R.id.spn_childdivision);
        // Waits until the class spinner holds more than one entry, which only the server's class
        // list brings.
        idleUntil(() -> classes.getCount() > 1);
        // Lets any reply still in flight land first, so a late one cannot replace the list after
        // the class is picked.
        settle();
        select(classes, cls);
        do { // each division list that arrives resets the division
            // Each class pick asks for its divisions; waiting for the wanted division to be listed
            // and re-checking after settle repeats the pick whenever a later list reset it.
            idleUntil(() -> ((ArrayAdapter<String>) divisions.getAdapter()).getPosition(div) >= 0);
            select(divisions, div);
            settle();
        } while (!div.equals(divisions.getSelectedItem()));
        type(a, R.id.edt_childstud_fname, first);
        type(a, R.id.edt_childstud_lname, last);
        // Forms the server pre-fills keep their own date of birth; only an empty field gets this
        // one.
        if (text(a, R.id.edt_childdob).isEmpty()) {
            type(a, R.id.edt_childdob, "05/6/2015");
        }
        click(a, R.id.btn_childsave);
    }

    /** Lets the replies to the requests sent so far arrive. */
    private static void settle() throws Exception {
        // Each round runs one idle pass with a condition already true, then sleeps 10 ms so
        // replies on other threads can post; 30 rounds give them at least 300 ms.
        for (int i = 0; i < 30; i++) {
            idleUntil(() -> true);
            Thread.sleep(10);
        }
    }

    /** Waits for the dialog showing this text, and presses one of its buttons. */
    private static void answer(String shown, int button) throws Exception {
        // Only the latest dialog counts, and only when it is an AlertDialog that is showing and
        // holds this exact text, so a progress dialog or an older alert never matches.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * a plain View that is not a TextView ends the loop at once and yields false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The parent's children on ParentChildHome once the server answered. */
    private static ViewPager children(ParentChildHome home, int count) throws Exception {
        ViewPager pager = home.findViewById(R.id.pager);
        // Waits for both the adapter count and the laid-out pages to reach the expected count, so
        // every card can be found among the pager's children.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count && pager.getChildCount() == count);
        return pager;
    }

    /** Taps "view detail" on the card of the child of this name. */
    private static Intent pick(ParentChildHome home, int count, String name) throws Exception {
        ViewPager pager = children(home, count);
        // Cards are matched by their shown name, not by position, so the order the server lists
        // children in does not matter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (name.equals(((TextView) pager.getChildAt(i).findViewById(R.id.tv_stdname)).getText().toString())) {
                pager.getChildAt(i).findViewById(R.id.btn_viewdetail).performClick();
                return awaitStarted(home);
            }
        }
        // Reached only when no laid-out card shows the name.
        throw new AssertionError("no card " + name);
    }

    /** Clicks the view (or the drawer item) and checks the screen it opens. */
    private static Intent opens(Activity a, int id, Class<?> screen) throws Exception {
        // Clears earlier started Intents so the awaitStarted below returns the one this tap
        // causes.
        forgetStarted();
        NavigationView drawer = a.findViewById(R.id.nav_view);
        // Drawer entries are menu items, not views, so they are chosen by calling the activity's
        // own listener; this cast needs the activity to implement
        // OnNavigationItemSelectedListener.
        if (drawer.getMenu().findItem(id) != null) {
            ((NavigationView.OnNavigationItemSelectedListener) a).onNavigationItemSelected(drawer.getMenu().findItem(id));
        } else {
            click(a, id);
        }
        Intent next = awaitStarted(a);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newParentSignsUpWithTwoChildrenAndLogsIn() throws Exception {
        Login login = register(R.id.tv_signup, "Parent", "9000000030");
        // The relation dialog appears only on this new parent's path; its positive button is the
        // first relation.
        answer("Choose relation with child", DialogInterface.BUTTON_POSITIVE); // Father
        Intent otp = awaitStarted(login);
        NewGeneratePasswd passwd = launch(otp);
        // Appending a digit to the real OTP makes a wrong one, which must be refused before the
        // real one is accepted.
        password(passwd, otp.getStringExtra("otp") + "9", "3030");
        awaitToast("Invalid OTP");
        password(passwd, otp.getStringExtra("otp"), "3030");

        FillParentDetails parents = launch(awaitStarted(passwd));
        // The signing-up mobile arrives pre-filled as the father's phone.
        assertEquals("9000000030", text(parents, R.id.edt_fa_phone));
        type(parents, R.id.edt_fa_fname, "Arjun");
        type(parents, R.id.edt_fa_lname, "Rao");
        type(parents, R.id.edt_mo_fname, "Lata");
        type(parents, R.id.edt_mo_lname, "Rao");
        click(parents, R.id.btn_saveparent);

        ChildDetails first = launch(awaitStarted(parents));
        child(first, "Ishan", "Rao", "V", "A");
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_POSITIVE);
        ChildDetails second = launch(awaitStarted(first));
        // Checks that the first child's save left no progress dialog showing behind the new
        // screen.
        assertNull(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing()).findFirst().orElse(null)); // the save's
        // Same first and last name as the first child but another class and division, and the
        // server still refuses it as a duplicate.
        child(second, "Ishan", "Rao", "I", "B");
        awaitToast("Student name already exists ");
        // Only the first name changes; the class and division chosen above stay selected for the
        // retry.
        type(second, R.id.edt_childstud_fname, "Tara");
        click(second, R.id.btn_childsave);
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_NEGATIVE);
        answer("Please login to view your Student's details.", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginPage.class.getName(), awaitStarted(second).getComponent().getClassName());

        // The two children must come back in the order they were added.
        ParentChildHome home = launch(login("Parent", "9000000030", "3030"));
        ViewPager kids = children(home, 2);
        assertEquals("Ishan Rao", ((TextView) kids.getChildAt(0).findViewById(R.id.tv_stdname)).getText().toString());
        assertEquals("Tara Rao", ((TextView) kids.getChildAt(1).findViewById(R.id.tv_stdname)).getText().toString());
    }

    @Test
    public void parentKnownToTheSchoolConfirmsTheirChildren() throws Exception {
        Login login = register(R.id.tv_signup, "Parent", "9000000002");
        Intent otp = awaitStarted(login);
        // A mobile the school already knows is flagged "Yes", and the following forms arrive
        // pre-filled from the school's records.
        assertEquals("Yes", otp.getStringExtra("IsRegistered"));
        NewGeneratePasswd passwd = launch(otp);
        password(passwd, otp.getStringExtra("otp"), "2222");

        FillParentDetails parents = launch(awaitStarted(passwd));
        assertEquals("Ravi", text(parents, R.id.edt_fa_fname));
        assertEquals("9000000002", text(parents, R.id.edt_mo_phone));
        click(parents, R.id.btn_saveparent);

        ChildDetails first = launch(awaitStarted(parents));
        // Waits for the server's pre-fill so that child does not type over a blank form that is
        // filled in afterwards.
        idleUntil(() -> "Anaya".equals(text(first, R.id.edt_childstud_fname)));
        child(first, "Anaya", "Sharma", "I", "A");
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_POSITIVE);
        ChildDetails second = launch(awaitStarted(first));
        idleUntil(() -> "Aarav".equals(text(second, R.id.edt_childstud_fname)));
        child(second, "Aarav", "Sharma", "V", "A");
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_NEGATIVE);
        answer("Please login to view your Student's details.", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginPage.class.getName(), awaitStarted(second).getComponent().getClassName());

        children(launch(login("Parent", "9000000002", "2222")), 2);
    }

    @Test
    public void forgottenPasswordChangesOnlyWithTheOtpSent() throws Exception {
        Login login = register(R.id.tv_forgotpasswd, "Parent", "9000000001");
        GeneratePassword passwd = launch(awaitStarted(login));
        // "12345" is not the OTP that was sent, so the matching passwords below must still end in
        // "Error".
        type(passwd, R.id.edt_otp, "12345");
        type(passwd, R.id.edt_newpassword, "5555");
        type(passwd, R.id.edt_confirmpassword, "5556");
        click(passwd, R.id.btn_submitpassword);
        awaitToast("Passwords do not match");
        type(passwd, R.id.edt_confirmpassword, "5555");
        click(passwd, R.id.btn_submitpassword);
        awaitToast("Error");

        LoginPage again = Robolectric.buildActivity(LoginPage.class).setup().get();
        // The failed change logged nobody in, and the old password "1111" still works next.
        assertNull(shadowOf(again).getNextStartedActivity()); // still asks to log in
        assertEquals(ParentChildHome.class.getName(), login("Parent", "9000000001", "1111").getComponent().getClassName());

        logout();
        // The OTP the server stored is read from its otps table; the passwords typed earlier are
        // still in the form.
        type(passwd, R.id.edt_otp, server.rows("otps").get(0).get("OTP"));
        click(passwd, R.id.btn_submitpassword);
        assertEquals(ParentChildHome.class.getName(), awaitStarted(passwd).getComponent().getClassName());
        logout();
        assertEquals(ParentChildHome.class.getName(), login("Parent", "9000000001", "5555").getComponent().getClassName());
    }

    @Test
    public void exStudentSignsUpAndLogsIn() throws Exception {
        Login login = register(R.id.tv_signup, "Ex-Student", "9000000040");
        Intent otp = awaitStarted(login);
        assertEquals("No", otp.getStringExtra("IsRegistered"));
        ExStudentGeneratePassword passwd = launch(otp);
        password(passwd, otp.getStringExtra("otp"), "4040");

        InsertExStudent details = launch(awaitStarted(passwd));
        type(details, R.id.edt_childstud_fname, "Rohan");
        type(details, R.id.edt_childstud_lname, "Verma");
        // A passing year of 1850 is refused with a toast, while 2016 is accepted.
        type(details, R.id.edt_passingyear, "1850");
        click(details, R.id.btn_childsave);
        awaitToast("Please enter valid year");
        type(details, R.id.edt_passingyear, "2016");
        click(details, R.id.btn_childsave);
        answer("Your request is under review.You can login after 1 working day.", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginPage.class.getName(), awaitStarted(details).getComponent().getClassName());

        // After the review message, the new ex-student can log in with the chosen password and
        // reaches NavHomePage.
        assertEquals(NavHomePage.class.getName(), login("Ex-Student", "9000000040", "4040").getComponent().getClassName());
    }

    @Test
    public void parentWithoutChildrenIsAskedToAddThem() throws Exception {
        Intent next = login("Parent", "9000000020", "2020");
        // A parent with no children is sent straight to AddNewStudent, with "parenthome" as the
        // page name.
        assertEquals("parenthome", next.getStringExtra("pagename"));
        AddNewStudent first = launch(next);
        child(first, "Mira", "Patel", "I", "B");
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_POSITIVE);
        AddNewStudent second = launch(awaitStarted(first));
        child(second, "Mira", "Patel", "I", "B");
        awaitToast("Student name already exists ");
        type(second, R.id.edt_childstud_fname, "Kavya");
        click(second, R.id.btn_childsave);
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_NEGATIVE);
        answer("Your request of adding your child details would be reviewed and you will be informed once done. Thank you.",
                DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginPage.class.getName(), awaitStarted(second).getComponent().getClassName());
        // Once the request is sent, the parent session's pusertype is left empty.
        assertEquals("", new ParentSession(RuntimeEnvironment.getApplication()).getParentDetails().get("pusertype"));
    }

    @Test
    public void secondParentHomeListsTheChildrenOrAsksToAddThem() throws Exception {
        login("Parent", "9000000001", "1111");
        // Nothing in the app opens this screen: it is started from the logged-in session.
        ParentChildHomeNew home = launch(new Intent(RuntimeEnvironment.getApplication(), ParentChildHomeNew.class));
        assertEquals(NavHomePage.class.getName(), awaitStarted(home).getComponent().getClassName());
        ViewPager pager = home.findViewById(R.id.pager_home);
        idleUntil(() -> pager.getAdapter() != null);
        // The second home lists both children of parent 9000000001.
        assertEquals(2, pager.getAdapter().getCount());

        logout();
        login("Parent", "9000000020", "2020");
        forgetStarted();
        ParentChildHomeNew empty = launch(new Intent(RuntimeEnvironment.getApplication(), ParentChildHomeNew.class));
        idleUntil(empty::isFinishing); // having started AddNewStudent, over the NavHomePage it started first
        Intent add = shadowOf(empty).getNextStartedActivity();
        assertEquals("parenthome", add.getStringExtra("pagename"));
        // The second started Intent shows NavHomePage was started before the redirect to
        // AddNewStudent.
        assertEquals(NavHomePage.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        launch(add);
    }

    @Test
    public void parentAsksToAddAChildFromTheHomeAndKeepsThePickedChild() throws Exception {
        NewHomePage home = launch(pick(launch(login("Parent", "9000000001", "1111")), 2, "Aarav Sharma"));
        // Either answer to the event prompt ends with the same thank-you toast.
        answer("Will you attend the Annual Day on 20 December?", DialogInterface.BUTTON_NEGATIVE);
        awaitToast("Thank you for your opinion..");
        AddNewStudent add = launch(opens(home, R.id.action_addchild, AddNewStudent.class));
        child(add, "Anaya", "Sharma", "I", "A");
        answer("Do you want to add one more child ?", DialogInterface.BUTTON_NEGATIVE);
        // Anaya Sharma is already one of this parent's children, so the server reports her as
        // existing.
        answer("Student already exist..!", DialogInterface.BUTTON_NEGATIVE);

        add.onBackPressed();
        Intent back = awaitStarted(add);
        // Going back carries no std_id, yet the child picked before, 501, stays in the
        // StudentDetails session.
        assertNull(back.getStringExtra("std_id"));
        launch(back);
        assertEquals("501", new StudentDetails(RuntimeEnvironment.getApplication()).getStudentDetails1().get("sduserid"));
    }

    @Test
    public void parentPicksAChildThenSeesTheChildrenOffline() throws Exception {
        ParentChildHome home = launch(login("Parent", "9000000001", "1111"));
        Intent next = pick(home, 2, "Anaya Sharma");
        assertEquals(NewHomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("std_id"));
        // Picking a card stores that child's class id in the session as well as sending std_id.
        assertEquals("1", new StudentDetails(RuntimeEnvironment.getApplication()).getStudentDetails1().get("sdcid"));

        offline();
        ParentChildHome offline = Robolectric.buildActivity(ParentChildHome.class).setup().get();
        // With the network off, the children still show, from what the earlier online load left
        // behind.
        assertEquals(2, ((ViewPager) offline.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void homesOfEachThemeOpenTheirMenus() throws Exception {
        NewHomePage bubbles = launch(pick(launch(login("Parent", "9000000001", "1111")), 2, "Aarav Sharma"));
        answer("Will you attend the Annual Day on 20 December?", DialogInterface.BUTTON_POSITIVE);
        awaitToast("Thank you for your opinion..");
        // The home screen stores the alert count under key "0" and marks the Alerts menu active.
        assertEquals("2", new StudentDetails(RuntimeEnvironment.getApplication()).getStudentDetails1().get("0")); // alert count
        assertEquals("Y", new ActiveMenuSession(RuntimeEnvironment.getApplication()).getActiveMenu().get(ActiveMenuSession.Alerts));
        opens(bubbles, R.id.imgbtn2, InteractHomePageNew.class);
        opens(bubbles, R.id.imgbtn3, StudyHomePageNew.class);
        opens(bubbles, R.id.action_activities, ActivityHomePage.class);
        opens(bubbles, R.id.action_alumini, TodayHomePage.class);
        opens(bubbles, R.id.action_eventopedia, FunHomePage.class);

        ThemeChanger themes = launch(opens(bubbles, R.id.ic_theme, ThemeChanger.class));
        click(themes, R.id.nav_theme);
        // Choosing a theme is written to ThemeSession, and the child list then opens the home of
        // that theme.
        assertEquals("Nav_Theme", new ThemeSession(RuntimeEnvironment.getApplication()).getThemeDetails().get("themeselected"));
        NavHomePage nav = launch(pick(launch(awaitStarted(themes)), 2, "Aarav Sharma"));
        assertEquals("2", opens(nav, R.id.imgbtn_info, InfoHomePage.class).getStringExtra("alertcount"));
        opens(nav, R.id.imgbtn_studies, StudyHomePage.class);
        opens(nav, R.id.imgbtn_interact, InteractHomePage.class);
        opens(nav, R.id.imgbtn_activities, ActivityHomePage.class);
        opens(nav, R.id.imgbtn_alumni, TodayHomePage.class);
        opens(nav, R.id.imgbtn_eventopedia, FunHomePage.class);

        themes = launch(opens(nav, R.id.ic_theme, ThemeChanger.class));
        // Changing themes keeps the picked child 501 in the session.
        assertEquals("501", new StudentDetails(RuntimeEnvironment.getApplication()).getStudentDetails1().get("sduserid"));
        click(themes, R.id.shortcut_theme);
        ShortcutMenu shortcuts = launch(pick(launch(awaitStarted(themes)), 2, "Aarav Sharma"));
        ViewPager banner = shortcuts.findViewById(R.id.bannerViewPager);
        idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals(2, ((ViewGroup) shortcuts.findViewById(R.id.bannerDotsLayout)).getChildCount()); // a dot a banner
        opens(shortcuts, R.id.home_footer, NavHomePage.class);
    }

    @Test
    public void studentHomeShowsTheSurveyPromptAndCountsTheStudentsAlerts() throws Exception {
        NavHomePage home = launch(login("Student", "9000000003", "3333"));
        // The student's own alert and the one for everyone.
        idleUntil(() -> "2".equals(new StudentDetails(RuntimeEnvironment.getApplication()).getStudentDetails1().get("0")));
        answer("Please fill the canteen survey under Interact.", DialogInterface.BUTTON_POSITIVE);
        opens(home, R.id.imgbtn_studies, StudyHomePage.class);
    }

    @Test
    public void parentsHomeSetsNoReminderForABirthdayAlreadyPastThisYear() throws Exception {
        Map<String, String> birthday = new HashMap<>();
        birthday.put("Event_Name", "Birthday");
        birthday.put("Date_To", "01/01/2030"); // its reminder this year is already past
        birthday.put("Cls_Id", "All");
        birthday.put("Div_Id", "All");
        server.save("eventcalender", Collections.singletonMap("Event_Id", "90"), birthday);
        Intent children = login("Parent", "9000000001", "1111");
        new ThemeSession(RuntimeEnvironment.getApplication()).createThemeSession("Nav_Theme");
        NavHomePage home = launch(pick(launch(children), 2, "Aarav Sharma"));
        // Waits until ReminderValueSession holds a value, taken as the sign that the home has gone
        // through the events.
        idleUntil(() -> !new ReminderValueSession(RuntimeEnvironment.getApplication()).getValueDetails().get("value").isEmpty());
        // No scheduled alarm may carry the birthday's Event_Id 90; the other events' alarms are
        // not checked.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            assertNotEquals("90", shadowOf(alarm.operation).getSavedIntent().getStringExtra("Event_Id"));
        }
    }
}
