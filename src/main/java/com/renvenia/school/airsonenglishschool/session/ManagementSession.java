/*
 * Holds the management user's four login values in the shared "MyPrefs" file and ends the session
 * by wiping that file and opening LoginPage. createmanagementsession stores the values and sets
 * the shared login flag, getManagementDetails reads them with "" for anything missing, and
 * logoutUser needs _context to be able to start an activity.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

public class ManagementSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    public static final String UsertypeM="manageusertype";
    public static final String UserIdM="manageuserid";
    public static final String UsernameM="managefname";
    public static final String UserMobileM="managemobile";

    public ManagementSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Argument order is usertype, userid, fname, mobileno.
     */
    public void createmanagementsession(String usertype, String userid,String fname,String mobileno)
    {
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(UsertypeM,usertype);
        editor.putString(UserIdM,userid);
        editor.putString(UsernameM,fname);
        editor.putString(UserMobileM,mobileno);
        editor.commit();
    }

    public HashMap<String, String> getManagementDetails()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        user.put(UsertypeM,pref.getString(UsertypeM,""));
        user.put(UserIdM,pref.getString(UserIdM,""));
        user.put(UsernameM,pref.getString(UsernameM,""));
        user.put(UserMobileM,pref.getString(UserMobileM,""));
        return user;
    }

    public void logoutUser()
    {
        // clear empties the whole shared file, so values saved by every other session class are
        // removed too, not only these four keys.
        editor.clear();
        // Committing before starting the activity means the file is already empty when the next
        // screen runs.
        editor.commit();
        Intent i=new Intent(_context,LoginPage.class);
        // CLEAR_TOP closes activities above an existing LoginPage in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets startActivity work when _context is not an Activity, such as an
        // application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
