package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Stores the selected theme in the same "MyPrefs" file as StudentSession, so
 * StudentSession.logoutUser removes the theme as well.
 */
public class ThemeSession {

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

    // Theme Selected
    public static final String ThemeSelected = "themeselected";

    // Constructor
    public ThemeSession(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create theme session
     * */
    public void createThemeSession(String themeSelected){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        // Storing theme in pref

        editor.putString(ThemeSelected, themeSelected);
        // IsLoggedIn is committed as true together with the theme, so isLoggedIn reports true
        // after a theme is chosen even if no student login is stored.
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getThemeDetails(){

        // return selected theme
        HashMap<String, String> theme = new HashMap<String, String>();

        // Returns "" when no theme has been stored or after logout has cleared the file.
        theme.put(ThemeSelected, pref.getString(ThemeSelected, ""));

        return theme;
    }


    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // Reads the flag shared with StudentSession and UpdatedBusHobby, and returns false when it
        // is absent.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
