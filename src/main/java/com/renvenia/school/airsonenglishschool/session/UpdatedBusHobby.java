package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds updated bus and hobby details in "MyPrefs" next to the student session, so
 * StudentSession.logoutUser clears them too.
 */
public class UpdatedBusHobby {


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

    // Update BusHobby
    public static final String Busmobile = "busmobile";
    /**
     * Same key as StudentSession.House, so updateBusHobby replaces the house stored at login, and
     * both classes then read this newer value.
     */
    public static final String House = "house";
    public static final String Hobby = "hobby";
    public static final String Busnumber = "busnumber";

    // Constructor
    public UpdatedBusHobby(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Store updated bus and hobby details
     * */
    public void updateBusHobby(String busmobile,String hobby,String busnumber,String house){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        // Storing details in pref

        editor.putString(Busmobile, busmobile);
        editor.putString(Hobby, hobby);
        editor.putString(Busnumber, busnumber);
        editor.putString(House, house);
        // IsLoggedIn is committed as true together with these four values in one synchronous
        // write.
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUpdatedBusHobby(){

        // return stored bus and hobby details
        HashMap<String, String> busupdate = new HashMap<>();

        // Values not yet stored read back as "" instead of null.
        busupdate.put(Busmobile, pref.getString(Busmobile, ""));
        busupdate.put(Hobby, pref.getString(Hobby, ""));
        busupdate.put(Busnumber, pref.getString(Busnumber, ""));
        busupdate.put(House, pref.getString(House, ""));
        return busupdate;
    }


    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // Reads the same shared flag as StudentSession.isLoggedIn.
        return pref.getBoolean(IS_LOGIN, false);
    }

}
