/*
 * Keeps one set of six health-history text values in the shared MyPrefs preferences file and reads
 * them back as a map keyed by its public constants. createHHistorySession writes all six plus the
 * IsLoggedIn flag in a single commit, and getHHistoryDetails returns "" for any value never
 * stored. isLoggedIn reads the same flag that the other session classes write.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class HHistorySession {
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

    public final static String Ailmentdt = "ailmentdt";

    public final static String Ailmentdetail = "ailmentdetail";

    public final static String Medicine = "medicine";

    public final static String Prescription = "prescription";

    public final static String Specialist = "specialist";

    public final static String Specialistcont = "specialistcont";

    // Constructor
    public HHistorySession(Context context) {
        this._context = context;
        // This is the same MyPrefs file the other session classes use, so
        // ActiveMenuSession.exlogoutUser, or any logout method that calls clear, erases these six
        // values too.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create health history session
     */
    public void createHHistorySession(String ailmentdate,String ailmentdet,String medicineata,String prescriptionetails,
                                      String specialistetails,String specialistcont) {

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        // Each call overwrites the previous values, so the file holds only one health-history
        // record at a time; a null argument removes its key instead of storing null.
        editor.putString(Ailmentdt, ailmentdate);

        editor.putString(Ailmentdetail, ailmentdet);

        editor.putString(Medicine, medicineata);

        editor.putString(Prescription, prescriptionetails);

        editor.putString(Specialist, specialistetails);

        editor.putString(Specialistcont, specialistcont);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getHHistoryDetails() {
        // A fresh map is built on each call, with "" for any of the six keys never stored or since
        // cleared.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(Ailmentdt, pref.getString(Ailmentdt, ""));

        user.put(Ailmentdetail, pref.getString(Ailmentdetail, ""));

        user.put(Medicine, pref.getString(Medicine, ""));

        user.put(Prescription, pref.getString(Prescription, ""));

        user.put(Specialist, pref.getString(Specialist, ""));

        user.put(Specialistcont, pref.getString(Specialistcont, ""));

        // return user
        return user;
    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

}
