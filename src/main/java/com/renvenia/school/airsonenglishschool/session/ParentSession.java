/*
 * Keeps the parent's login values in the shared "MyPrefs" file, returns them as a map, and logs
 * out by clearing the file and opening LoginPage. createLoginSession stores seven strings and the
 * shared login flag, getParentDetails reads those same seven keys back with "" as the default, and
 * logoutUser removes everything and starts the login screen as a new task.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.school.airsonenglishschool.LoginPage;

import java.util.HashMap;

public class ParentSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    /**
     * Keys carry a "p" prefix so they do not collide with the management and student keys in the
     * same file.
     */
    public static final String UserId="puserid";
    public static final String Usertype="pusertype";
    public static final String Userfname="pfname";
    public static final String Userlname="plname";
    public static final String UserReprentstive="prepresentative";
    public static final String UserStd="pstd";
    public static final String UserGrno="pgrno";
    public static final String UserMobile="pmobile";
    public static final String PType="ptype";

    public ParentSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Argument order is userid, fname, lname, reprentstive, usertype, ptype, then the mobile
     * number, which differs from the order of the puts below.
     */
    public void createLoginSession(String userid, String fname,String lname,String reprentstive,String usertype, String ptype,String st_m_mobii)
    {
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Usertype,usertype);
        editor.putString(Userfname,fname);
        editor.putString(Userlname,lname);
        editor.putString(UserId,userid);
        editor.putString(UserReprentstive,reprentstive);
        editor.putString(PType,ptype);
        // The mobile argument st_m_mobii is stored under UserMobile.
        editor.putString(UserMobile,st_m_mobii);
        editor.commit();
    }

    public HashMap<String, String> getParentDetails()
    {
        // Holds exactly the seven keys written by createLoginSession, each "" if absent.
        HashMap<String, String> user=new HashMap<String, String>();
        user.put(Usertype,pref.getString(Usertype,""));
        user.put(UserId,pref.getString(UserId,""));
        user.put(Userfname,pref.getString(Userfname,""));
        user.put(Userlname,pref.getString(Userlname,""));
        user.put(UserReprentstive,pref.getString(UserReprentstive,""));
        user.put(PType,pref.getString(PType,""));
        user.put(UserMobile,pref.getString(UserMobile,""));
        return user;
    }

    public void logoutUser()
    {
        // clear wipes the whole shared file, including every other session class's values.
        editor.clear();
        // Committing before startActivity means the file is already empty when LoginPage opens.
        editor.commit();
        Intent i=new Intent(_context,LoginPage.class);
        // CLEAR_TOP closes activities above an existing LoginPage; NEW_TASK lets a non-Activity
        // context start it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
