/*
 * Drives the login screen under Robolectric for each user type and checks which home screen it
 * starts next. Each test logs in through the inherited login helper, which returns the Intent the
 * login screen started. The test compares that Intent's component class name with the expected
 * home, then launches the home where the home itself is checked. The parent login also leaves a
 * saved parent session. A later LoginPage reads that session and skips the form, and the analytics
 * tracker picks up the typed number.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renvenia.school.airsonenglishschool.expandableviews.ManagementTeacherHomePage;
import com.renvenia.school.airsonenglishschool.session.ParentSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's login screen takes each role to its own home. */
public class LoginTest extends AppTest {

    @Test
    public void parentLogsInAndSeesTheirChildren() throws Exception {
        Intent next = login("Parent", "9000000001", "1111");
        assertEquals(ParentChildHome.class.getName(), next.getComponent().getClassName());
        // The login must have stored the typed mobile number under the "pmobile" key of the parent
        // session, read here through the application context.
        assertEquals("9000000001", new ParentSession(RuntimeEnvironment.getApplication()).getParentDetails().get("pmobile"));

        ParentChildHome home = launch(next);
        ViewPager children = home.findViewById(R.id.pager);
        // The children's pager gets its adapter only after the home has loaded, so the test polls
        // until the adapter exists and holds two pages for this parent.
        idleUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2);
    }

    @Test
    public void eachRoleReachesItsHome() throws Exception {
        // Student and Ex-Student both land on NavHomePage; each of the other three roles has its
        // own home class.
        reachesHome(NavHomePage.class, "Student", "9000000003", "3333");
        reachesHome(NavHomePage.class, "Ex-Student", "9000000004", "4444");
        reachesHome(ManagementTeacherHomePage.class, "Teacher", "9000000005", "5555");
        reachesHome(AdminHomePageNew.class, "Admin", "9000000006", "6666");
        reachesHome(MgmtDashboard.class, "Management", "9000000007", "7777");
    }

    /**
     * Opens the started home and drains the main looper so its startup work runs, then logs out so
     * the next role does not start from this role's saved session.
     */
    private static void reachesHome(Class<?> home, String usertype, String mobile, String password) throws Exception {
        Intent next = login(usertype, mobile, password);
        assertEquals(home.getName(), next.getComponent().getClassName());
        launch(next);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        logout();
    }

    @Test
    public void savedSessionSkipsTheLogin() throws Exception {
        login("Parent", "9000000001", "1111");
        // Built after the parent logged in and never logged out, this screen is expected to start
        // the parent home during setup, with no input.
        LoginPage again = Robolectric.buildActivity(LoginPage.class).setup().get();
        assertEquals(ParentChildHome.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndEmptyMobileGetTheAppsMessage() throws Exception {
        ActivityController<LoginPage> screen = Robolectric.buildActivity(LoginPage.class).setup();
        LoginPage page = screen.get();
        select(page.findViewById(R.id.spn_login_usertype), "Parent");
        click(page, R.id.btn_login);
        // With the mobile box left empty, the check fails before any password is looked at.
        assertEquals("Invalid mobile number", awaitToast());

        type(page, R.id.edt_mobile_login, "9000000001");
        type(page, R.id.edt_passwd_login, "9999");
        click(page, R.id.btn_login);
        // Waits until the latest toast is no longer the empty-mobile message, so the assertion
        // reads the reply to the wrong password and not the earlier toast.
        idleUntil(() -> !"Invalid mobile number".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong password.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Back on the page, analytics takes the number typed.
        screen.pause().resume();
        // The tracker's "&cid" field must hold the number typed before the pause, read from the
        // application's default tracker.
        assertEquals("9000000001", ((GoogleAnalyticsApplication) page.getApplication()).getDefaultTracker().get("&cid"));
    }
}
