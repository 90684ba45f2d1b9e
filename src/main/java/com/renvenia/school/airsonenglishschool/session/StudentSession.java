package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

/**
 * Keeps the student login in the "MyPrefs" file, which ThemeSession and UpdatedBusHobby also use,
 * so keys and the IsLoggedIn flag are shared across all three classes.
 */
public class StudentSession {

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

    // Student Login (make variable public to access from outside)
    public static final String UserId1 = "suserid";

    /**
     * These constants are both the keys written to the file and the keys of the map from
     * getStudentDetails, so callers read values back with them.
     */
    public static final String UserCid1 = "scid";
    public static final String UserGrno1 = "sgrno";
    public static final String Userdiv1 = "sdiv";
    public static final String Userfname1 = "sname";
    public static final String Userlname1 = "slname";
    public static final String UserReprentstive1 = "srepresentative";
    public static final String Urollno1 = "srollno";
    public static final String UMid1 = "smid";
    public static final String UFid1 = "sfid";
    public static final String TchiD1 = "stch_id";
    public static final String SMobile = "smobile";
    /**
     * Same key as UpdatedBusHobby.House, so a write through either class replaces the value the
     * other one stored.
     */
    public static final String House = "house";
    public static final String Usertype1 = "susertype";

    /**
     * This constant is the key, not a value: the count is stored under the key "0".
     * getStudentDetails returns "0" for it until setAlertCount has run.
     */
    public static final String alertCount = "0";

    // Constructor
    public StudentSession(Context context){
        this._context = context;
        // PRIVATE_MODE 0 is Context.MODE_PRIVATE, so the file is only readable by this app.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is kept for the life of this object and reused by every method, and each
        // method commits its own changes.
        editor = pref.edit();
    }
    
    /**
     * Create login session
     * */
    public void createStudentLoginSession(String UserId,String UserCid,String UserGrno,String Userdiv,
                                          String Userfname,String Userlname,String UserReprentstive,
                                          String userType,String Urollno,String UMid,String UFid,String TchiD,String sMobile,String house){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        // Storing user details in pref

        editor.putString(Usertype1, userType); //Usertype
        // Passing null for any argument removes that key, so getStudentDetails later returns ""
        // for it.
        editor.putString(UserId1, UserId); //UserId
        editor.putString(UserCid1, UserCid); //UserCId
        editor.putString(UserGrno1, UserGrno); //UserGRNo
        editor.putString(Userdiv1, Userdiv); //Userdiv
        editor.putString(Userfname1, Userfname); //Userfname
        editor.putString(Userlname1, Userlname); //Userlname
        editor.putString(UserReprentstive1, UserReprentstive); //Userrepresentstive
        editor.putString(Urollno1, Urollno); //Urollno
        editor.putString(UMid1, UMid); //UMid
        editor.putString(UFid1, UFid); //UFid
        editor.putString(TchiD1, TchiD); //TchiD
        editor.putString(SMobile, sMobile); //SMobile
        editor.putString(House, house); //house
        // commit writes synchronously, so the session is on disk before this method returns.
        editor.commit();
    }

    public void setAlertCount(String alertcount)
    {
        // The count is stored as text under the shared key and replaces any earlier count.
        editor.putString(alertCount,alertcount);
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getStudentDetails(){

        // return registered user details
        HashMap<String, String> admin = new HashMap<>();

        // Keys that were never stored come back as "" rather than null, so the map always holds
        // all fifteen entries.
        admin.put(Usertype1, pref.getString(Usertype1, ""));
        admin.put(UserId1, pref.getString(UserId1, ""));
        admin.put(UserCid1, pref.getString(UserCid1, ""));
        admin.put(UserGrno1, pref.getString(UserGrno1, ""));
        admin.put(Userdiv1, pref.getString(Userdiv1, ""));
        admin.put(Userfname1, pref.getString(Userfname1, ""));
        admin.put(Userlname1, pref.getString(Userlname1, ""));
        admin.put(UserReprentstive1, pref.getString(UserReprentstive1,""));
        admin.put(Urollno1, pref.getString(Urollno1,""));
        admin.put(UMid1, pref.getString(UMid1,""));
        admin.put(UFid1, pref.getString(UFid1,""));
        admin.put(TchiD1, pref.getString(TchiD1,""));
        admin.put(SMobile, pref.getString(SMobile,""));
        admin.put(House, pref.getString(House,""));
        admin.put(alertCount, pref.getString(alertCount,"0"));

        return admin;
    }

    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // Clearing the shared file also removes the theme and the bus and hobby values, not just
        // the student login. The commit runs before LoginPage starts, so isLoggedIn is already
        // false there.
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginPage.class);
        // Closing all the Activities
         i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add the flag to start a new task
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Starting Login Activity
        _context.startActivity(i);
    }

    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // Returns false when the flag was never stored or after logout. It is also true after
        // ThemeSession.createThemeSession or UpdatedBusHobby.updateBusHobby, because they set the
        // same flag.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
