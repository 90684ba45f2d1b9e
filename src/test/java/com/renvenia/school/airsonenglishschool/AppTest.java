package com.renvenia.school.airsonenglishschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import com.sun.net.httpserver.HttpServer;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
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

    /** Waits for the screen to show this toast; on a timeout, tells which toast it showed instead. */
    protected static void awaitToast(String expected) throws Exception {
        try {
            idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Takes away the screens started so far, so that a wait sees only what is started next. */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what earlier taps started
        }
    }

    /**
     * Returns a picture of these bytes to the chooser the screen opened, as the gallery app answers.
     * The chooser and the earlier toasts are taken away, so that waits after the submit see its answer.
     */
    protected static void pickPicture(Activity a, byte[] content) {
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(content));
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        forgetStarted();
        ShadowToast.reset();
    }

    private static HttpServer broken;

    /** Points the app at a server that answers every request with an error status and no body. */
    protected static void serverFails() throws IOException {
        if (broken == null) {
            broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            broken.createContext("/", x -> {
                x.sendResponseHeaders(500, -1);
                x.close();
            });
            broken.start();
        }
        System.setProperty("school.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A form post to the server, as the app sends one; the reply's JSON. */
    protected static String post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "phpfiles/ver2/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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
