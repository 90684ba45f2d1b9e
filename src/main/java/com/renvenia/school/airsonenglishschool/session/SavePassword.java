/*
 * Stores four strings for a password change, the user type, otp, uid and new password, in the
 * shared "MyPrefs" file. createSavePassword writes them with the shared login flag in one commit,
 * and getPasswordDetails returns them as a map, giving "" for any key never written.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SavePassword
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";

    private final static String IS_LOGIN="IsLoggedIn";
    public static final String Utype="utype";
    public static final String Otp="otp";
    public static final String Uid="uid";
    public static final String Newpassword="newpassword";

    public SavePassword(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Positional order is utype, otp, uid, newpassword.
     */
    public void createSavePassword(String utype,String otp,String uid,String newpassword)
    {
        // Also sets the login flag that the other session classes read.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Utype,utype);
        editor.putString(Otp,otp);
        editor.putString(Uid,uid);
        editor.putString(Newpassword,newpassword);
        editor.commit();
    }

    public HashMap<String, String> getPasswordDetails()
    {
        // The map always holds these four keys, each "" if never saved.
        HashMap<String, String> user=new HashMap<String, String>();
        user.put(Utype,pref.getString(Utype,""));
        user.put(Otp,pref.getString(Otp,""));
        user.put(Uid,pref.getString(Uid,""));
        user.put(Newpassword,pref.getString(Newpassword,""));
        return user;
    }

    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
