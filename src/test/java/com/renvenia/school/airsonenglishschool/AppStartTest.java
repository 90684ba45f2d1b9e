/*
 * Starts LoginPage under Robolectric as the launcher does, prints the text or hint of every
 * visible view and each spinner's items, and checks that the user types and the login button show.
 */
package com.renvenia.school.airsonenglishschool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as the launcher does and prints what its first screen shows. With
 * -Dapp.server=http://127.0.0.1:PORT/ it runs against a server replacement started by hand (README).
 */
public class AppStartTest extends AppTest {

    @Before
    public void givenServer() {
        // JUnit runs AppTest's @Before first, so a given app.server replaces the local server's
        // address that startServer has just set.
        String given = System.getProperty("app.server");
        if (given != null) {
            System.setProperty("school.server", given);
        }
    }

    @Test
    public void launcherShowsTheLoginScreen() {
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        StringBuilder shown = new StringBuilder();
        show(page.getWindow().getDecorView(), shown);
        System.out.println("LoginPage shows:\n" + shown);
        assertTrue(shown.toString().contains("Parent"));
        assertTrue(page.findViewById(R.id.btn_login).isShown());
    }

    private static void show(View view, StringBuilder out) {
        // An invisible view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            out.append("  [spinner]");
            for (int i = 0; i < spinner.getCount(); i++) {
                out.append(' ').append(spinner.getItemAtPosition(i));
            }
            out.append('\n');
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so the input boxes still show up in the
            // output.
            CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (s != null && s.length() > 0) {
                out.append("  [").append(view.getClass().getSimpleName()).append("] ").append(s).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                show(group.getChildAt(i), out);
            }
        }
    }
}
