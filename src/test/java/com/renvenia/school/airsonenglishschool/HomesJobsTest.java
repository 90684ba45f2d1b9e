/*
 * Logs in each staff role and checks its home, then drives logout from every role's home and the
 * login screen's language spinner and contact links. Each logout is checked through
 * assertLoggedOut: the shared preferences are emptied, the home is finishing, and a LoginPage
 * started from it stays on its login form. Popup-menu items are reached through popupItem, which
 * takes the newest window root from WindowManagerGlobal's private view list and clicks the
 * matching row of the list it finds there.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenia.school.airsonenglishschool.expandableviews.ManagementTeacherHomePage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homes of teacher, admin and management, each role's logout, and the login screen's language and links. */
public class HomesJobsTest extends AppTest {

    @Test
    public void staffHomesShowTheirMenusTabsAndTiles() throws Exception {
        ManagementTeacherHomePage teacher = launch(login("Teacher", "9000000005", "5555"));
        // More than one expandable group shows the teacher's menu was built from several sections.
        assertTrue(((ExpandableListView) teacher.findViewById(R.id.expand_mgmthome)).getExpandableListAdapter().getGroupCount() > 1);

        logout();
        AdminHomePageNew admin = launch(login("Admin", "9000000006", "6666"));
        TabLayout tabs = admin.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Admin", tabs.getTabAt(0).getText().toString());
        assertEquals("View Admin", tabs.getTabAt(1).getText().toString());
        ((ViewPager) admin.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleUntil(() -> admin.findViewById(R.id.tv_viewadmin_name) != null);

        logout();
        MgmtDashboard mgmt = launch(login("Management", "9000000007", "7777"));
        RecyclerView tiles = mgmt.findViewById(R.id.rv_mgmt_tiles);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // RecyclerView makes view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition(0) returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 1600);
        assertTrue(((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString().startsWith("Alerts"));
    }

    @Test
    public void staffLogOutFromTheirHomes() throws Exception {
        ManagementTeacherHomePage teacher = launch(login("Teacher", "9000000005", "5555"));
        click(teacher, R.id.homemenu);
        // The menu button only shows the popup; popupItem then taps the Logout entry in it.
        popupItem("Logout");
        assertLoggedOut(teacher);

        AdminHomePageNew admin = launch(login("Admin", "9000000006", "6666"));
        click(admin, R.id.admin_homemenu);
        popupItem("Logout");
        assertLoggedOut(admin);

        MgmtDashboard mgmt = launch(login("Management", "9000000007", "7777"));
        // Management has a direct logout button, with no popup in between.
        click(mgmt, R.id.btn_mgmt_logout);
        assertLoggedOut(mgmt);
    }

    @Test
    public void parentAndStudentLogOutFromTheirHomes() throws Exception {
        ParentChildHome parent = launch(login("Parent", "9000000001", "1111"));
        click(parent, R.id.btn_logout_child);
        assertLoggedOut(parent);

        NavHomePage student = launch(login("Student", "9000000003", "3333"));
        NavigationView drawer = student.findViewById(R.id.nav_view);
        // The drawer listener is called directly with the logout item instead of opening the
        // drawer.
        student.onNavigationItemSelected(drawer.getMenu().findItem(R.id.action_logout));
        assertLoggedOut(student);
    }

    @Test
    public void languageSpinnerSwitchesTheLocale() throws Exception {
        // Choosing a language changes the process-wide default locale, so the old one is restored
        // in finally to keep it out of later tests.
        Locale before = Locale.getDefault();
        try {
            LoginPage page = org.robolectric.Robolectric.buildActivity(LoginPage.class).setup().get();
            select((Spinner) page.findViewById(R.id.spn_language), "Hindi");
            assertEquals("hi", Locale.getDefault().getLanguage());
            // The activity's base context configuration must change too, not only
            // Locale.getDefault().
            assertEquals("hi", page.getBaseContext().getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void supportWhatsAppAndTermsFireTheirIntents() throws Exception {
        LoginPage page = org.robolectric.Robolectric.buildActivity(LoginPage.class).setup().get();
        click(page, R.id.tv_callsupport);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100123", dial.getDataString());

        ParentChildHome parent = launch(login("Parent", "9000000001", "1111"));
        ViewPager kids = parent.findViewById(R.id.pager);
        // The parent has two children, one pager page each.
        idleUntil(() -> kids.getChildCount() == 2);
        ComponentName chatApp = new ComponentName("com.whatsapp", "com.whatsapp.Chat");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // A chat activity with an https VIEW filter is registered so the app's intent for that
        // package has an activity to resolve to.
        shadowOf(parent.getPackageManager()).addActivityIfNotPresent(chatApp);
        shadowOf(parent.getPackageManager()).addIntentFilterForActivity(chatApp, filter);
        // Earlier starts are cleared so the next started activity is the one from the support
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        kids.getChildAt(0).findViewById(R.id.btn_support).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=910000000000&text=Hello"));

        logout();
        AdminHomePageNew admin = launch(login("Admin", "9000000006", "6666"));
        click(admin, R.id.admin_homemenu);
        popupItem("T&C");
        Intent terms = shadowOf(admin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://school-portal.example/tnc.htm", terms.getDataString());
    }

    /** The session is gone and LoginPage starts, showing the login form again. */
    private static void assertLoggedOut(Activity home) throws Exception {
        // Mode 0 is MODE_PRIVATE; an empty map proves logout removed every key, and the map's
        // contents are printed on failure.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertTrue(prefs.getAll().toString(), prefs.getAll().isEmpty());
        assertTrue(home.isFinishing());
        Intent next = null;
        // All started activities are drained and the last one aimed at LoginPage is kept, since
        // the home may start others first.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginPage.class.getName().equals(i.getComponent().getClassName())) {
                next = i;
            }
        }
        LoginPage page = launch(next);
        // With no session left, the new LoginPage must not forward to any home.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.findViewById(R.id.btn_login).hasOnClickListeners());
    }

    /** Taps the item of this title in the popup menu just shown (the support PopupMenu's list). */
    private static void popupItem(String title) throws Exception {
        // Idling first lets the popup's window be added before the view list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(instance);
        // The last root is the most recently added window, which is the popup just shown.
        ListView list = findList((View) roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form, so the title has to match exactly.
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                // No row view is needed; position and id are both the index.
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing title rather than leaving a silent no-op.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Searches depth-first and returns the first ListView found, or null if the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
