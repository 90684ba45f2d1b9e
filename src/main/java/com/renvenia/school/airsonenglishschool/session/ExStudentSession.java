package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

public class ExStudentSession {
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
     * Keys carry an "ex" prefix and so do not overlap AdminSession's keys. Both sets can sit in
     * the file together until a logout clears everything.
     */
    public final static String Usertype1 = "exusertype";

    public final static String UserId1 = "exuserid";

    public final static String Userfname1 = "exname";

    public final static String Userlname1 = "exlname";

    public final static String SMobile = "exmobile";

    // Constructor
    public ExStudentSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createExStudentLoginSession(String userId,String fname,String lname,String usertype,
                                            String mobileno) {

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        // Five values and the login flag are written in one commit. A null value removes its key,
        // which then reads back as "".
        editor.putString(Usertype1, usertype);

        editor.putString(UserId1, userId);

        // Storing name in pref
        editor.putString(Userfname1, fname);

        // Storing name in pref
        editor.putString(Userlname1, lname);

        editor.putString(SMobile, mobileno);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getExStudentDetails() {
        // Every key is present in the result, and missing ones come back as "".
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(Usertype1, pref.getString(Usertype1, ""));

        user.put(UserId1, pref.getString(UserId1, ""));

        user.put(Userfname1, pref.getString(Userfname1, ""));

        user.put(Userlname1, pref.getString(Userlname1, ""));

        user.put(SMobile, pref.getString(SMobile, ""));

        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void exlogoutUser() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // clear() empties the shared file for every session class, so this logout also drops menu,
        // admin and health data.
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
