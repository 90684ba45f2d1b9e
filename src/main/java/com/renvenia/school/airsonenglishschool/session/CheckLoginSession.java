package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

public class CheckLoginSession {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "MyPrefs";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    /**
     * The key is exactly "essionencoded". Changing the literal strands values already stored under
     * it.
     */
    public final static String Sessionencoded = "essionencoded";

    // Constructor
    public CheckLoginSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Store encoded session value
     **/
    public void createcheckmobilesession(String session_encoded) {

        // Unlike the other create methods, this does not set IsLoggedIn, so storing the value
        // alone leaves isLoggedIn() unchanged.
        editor.putString(Sessionencoded, session_encoded);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getmobilechecksession() {
        HashMap<String, String> user = new HashMap<String, String>();

        // session idencoded
        user.put(Sessionencoded, pref.getString(Sessionencoded, ""));
        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser2() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // Wipes the whole shared file, including every other session's keys, before the login
        // screen starts.
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginPage.class);

        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);

    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
