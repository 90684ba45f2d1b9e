/*
 * Keeps seven health values in the app-wide "MyPrefs" SharedPreferences file and reads them back
 * as a map keyed by the public constants. createHealthInfoSession writes all seven values plus the
 * login flag in one commit, and getHealthInfoDetails reads them back. The file and the login flag
 * are shared with the other session classes in this package, so isLoggedIn here reports true once
 * any class that writes that flag has committed.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class HealthInfo
{
    Context _context;
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
     */
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    /**
     * One editor is made in the constructor and reused by every write; its changes reach the file
     * only when commit runs.
     */
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    public static final String Bloodgrp="bloodgrp";
    public static final String Height="height";
    public static final String Weight="weight";
    public static final String Familydr="familydr";
    public static final String Familydrcont="familydrcont";
    public static final String Emergcontname="emergcontname";
    public static final String Emergcontno="emergcontno";

    public HealthInfo(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    public void createHealthInfoSession(String bloodgrp,String height,String weight,String familydr,String familydrcont,String emergcontname,String emergcontno)
    {
        // Sets the login flag that every class using this file shares, not one private to health
        // data.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Bloodgrp,bloodgrp);
        editor.putString(Height,height);
        editor.putString(Weight,weight);
        editor.putString(Familydr,familydr);
        editor.putString(Familydrcont,familydrcont);
        editor.putString(Emergcontname,emergcontname);
        editor.putString(Emergcontno,emergcontno);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public HashMap<String, String> getHealthInfoDetails()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        // A key never written yields "", so before any save the map holds seven empty strings
        // rather than nulls.
        user.put(Bloodgrp,pref.getString(Bloodgrp,""));
        user.put(Height,pref.getString(Height,""));
        user.put(Weight,pref.getString(Weight,""));
        user.put(Familydr,pref.getString(Familydr,""));
        user.put(Familydrcont,pref.getString(Familydrcont,""));
        user.put(Emergcontname,pref.getString(Emergcontname,""));
        user.put(Emergcontno,pref.getString(Emergcontno,""));
        return user;
    }


    public boolean isLoggedIn()
    {
        // False until some class has stored the flag, or after a clear has removed it.
        return pref.getBoolean(IS_LOGIN,false);
    }
}
