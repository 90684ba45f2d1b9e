/*
 * Saves one student id in the shared "MyPrefs" file, reads it back as a one-entry map, and can
 * wipe the file. Its key is the one StudentDetails uses for its user id, so the two classes read
 * and write the same stored value.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class StudentIdSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";

    private final static String IS_LOGIN="IsLoggedIn";
    /**
     * "sduserid" is also StudentDetails.UserId2, so whichever class saves last decides the value.
     */
    public static final String StdId="sduserid";

    public StudentIdSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    public void createStudentId(String userid)
    {
        // Also sets the login flag shared with the other classes.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(StdId,userid);
        editor.commit();
    }

    public HashMap<String, String> getStudentId()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        // Returns "" when no id has been saved by either class.
        user.put(StdId,pref.getString(StdId,""));
        return user;
    }
    public void logoutUser1()
    {
        // clear empties the whole shared file, dropping every other class's values too.
        editor.clear();
        editor.commit();
    }

    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
