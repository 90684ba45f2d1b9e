package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the server replacement
 * (stubs/java/schoolserver), started once on a free port of 127.0.0.1 and reset to its seed before
 * each test; the app reaches it through the system property school.server (ApiUtils.schoolServer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static SchoolServer server;

    static {
        // Retrofit delivers replies on the main looper only on Android, which it knows by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = SchoolServer.start(0);
        }
        server.reset();
        System.setProperty("school.server", server.url());
    }

    /** Runs the main looper until the condition holds: replies from the server arrive on it. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the app");
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent awaitStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String awaitToast() throws Exception {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i); // Robolectric tells the listener at once, unless real selection is asked for
                AdapterView.OnItemSelectedListener l = spinner.getOnItemSelectedListener();
                if (l != null && Boolean.getBoolean("robolectric.useRealSpinnerSelection")) {
                    l.onItemSelected(spinner, spinner.getSelectedView(), i, i);
                }
                return;
            }
        }
        fail("no item " + text);
    }

    protected static void type(Activity a, int id, String text) {
        TextView view = a.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity a, int id) {
        View view = a.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** What the app's logout does: the sessions live in the one preferences file "MyPrefs". */
    protected static void logout() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().clear().commit();
    }

    /** Logs in from the launcher screen, as a user does, and returns the home screen it opens. */
    protected static Intent login(String usertype, String mobile, String password) throws Exception {
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        select((Spinner) page.findViewById(R.id.spn_login_usertype), usertype);
        type(page, R.id.edt_mobile_login, mobile);
        type(page, R.id.edt_passwd_login, password);
        click(page, R.id.btn_login);
        return awaitStarted(page);
    }
}
