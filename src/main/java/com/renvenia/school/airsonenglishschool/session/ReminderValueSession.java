/*
 * Saves a single string under the key "value" in the shared "MyPrefs" file and reads it back as a
 * one-entry map. Saving also sets the login flag shared by the other session classes.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ReminderValueSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    public static final String VALUE="value";

    public ReminderValueSession(Context context) {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    public void createReminderValue(String value) {
        // Writing a reminder value also marks the shared login flag true.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(VALUE,value);
        editor.commit();
    }

    public HashMap<String, String> getValueDetails()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        // Before any save the map holds "value" mapped to "".
        user.put(VALUE,pref.getString(VALUE,""));
        return user;
    }


    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
