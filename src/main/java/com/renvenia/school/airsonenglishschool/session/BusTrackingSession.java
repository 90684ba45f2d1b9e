package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Has no logout. Its value goes only when another session class clears the shared file.
 */
public class BusTrackingSession {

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
     * Written by getbusserialno(String) and read by getbusserialno(). The same name serves as both
     * setter and getter.
     */
    public final static String Busserialno = "busserialno";

    // Constructor
    public BusTrackingSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create busserial no session
     */
    public void getbusserialno(String busserialno) {

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing bus serial number in pref
        editor.putString(Busserialno, busserialno);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getbusserialno() {
        HashMap<String, String> user = new HashMap<String, String>();

        user.put(Busserialno, pref.getString(Busserialno, ""));

        // return user
        return user;
    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // Saving a bus serial number also sets IsLoggedIn, so this returns true even when no user
        // has logged in.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
