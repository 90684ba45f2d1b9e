package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

/**
 * Admin login data in the shared "MyPrefs" file. logoutUser() clears that whole file, not just
 * these four keys.
 */
public class AdminSession {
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
     * The stored key is the literal "admin", and its value is the user type passed in. Reading the
     * type under any other key finds nothing.
     */
    public final static String Usertype = "admin";

    public final static String UserId = "admin_Id";

    /**
     * "clsid" and "divid" can be replaced after login through setClassId and setDivId without
     * touching the other values.
     */
    public final static String UserClsid = "clsid";

    public final static String Userdiv = "divid";

    // Constructor
    public AdminSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createAdminLoginSession(String userId,String userclsid,String userdivid,
                                        String usertype) {

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(Usertype, usertype);

        editor.putString(UserId, userId);

        editor.putString(UserClsid, userclsid);

        editor.putString(Userdiv, userdivid);

        // commit changes
        editor.commit();
    }

    /**
     * Commits on every call. A null clsid removes the key, so it later reads back as "".
     */
    public void setClassId(String clsid) {
        editor.putString(UserClsid, clsid);

        // commit changes
        editor.commit();
    }

    public void setDivId(String divid) {
        editor.putString(Userdiv, divid);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getAdminDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(Usertype, pref.getString(Usertype, ""));

        user.put(UserId, pref.getString(UserId, ""));

        user.put(UserClsid, pref.getString(UserClsid, ""));

        user.put(Userdiv, pref.getString(Userdiv, ""));

        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser() {

        // Clearing all data from Shared Preferences
        editor.clear();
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
