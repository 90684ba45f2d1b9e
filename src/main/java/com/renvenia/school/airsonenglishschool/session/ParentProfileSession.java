/*
 * Saves ten parent-profile strings to the shared "MyPrefs" SharedPreferences file and returns them
 * as a map keyed by the public constants. createPProfileSession writes all ten plus the shared
 * login flag in a single commit, and getPProfileDetails reads each key back, giving "" for any key
 * that was never written. Because every session class here opens the same file, these keys must
 * stay distinct from theirs or one class would overwrite another's values.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ParentProfileSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    /**
     * "type" is stored unprefixed, so any other class using the literal key "type" in this file
     * would share it.
     */
    public static final String Type="type";
    public static final String Stumothername="stumothername";
    public static final String Stumotheroccu="stumotheroccu";
    public static final String Stumotheroffadd="stumotheroffadd";
    public static final String Stumothermobile1="stumothermobile1";
    /**
     * The stored key text is "stufathermobile2", so other code must read this value through the
     * constant, not by guessing the key from its name.
     */
    public static final String Stumothermobile2="stufathermobile2";
    public static final String Stumotheremail="stumotheremail";
    /**
     * The emercont... keys differ from HealthInfo's emergcont... keys, so both sets of emergency
     * details coexist in the file.
     */
    public static final String Emercontperson="emercontperson";
    public static final String Emercontname="emercontname";
    public static final String Emercontno="emercontno";

    public ParentProfileSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Ten positional strings; callers must pass them in exactly this order or values land under
     * the wrong keys.
     */
    public void createPProfileSession(String type,String stumothername,String stumotheroccu,String stumotheroffadd,String stumothermobile1,String stumothermobile2,String stumotheremail,
                                      String emercontperson,String emercontname,String emercontno)
    {
        // Sets the login flag shared with the other session classes.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Type,type);
        editor.putString(Stumothername,stumothername);
        editor.putString(Stumotheroccu,stumotheroccu);
        editor.putString(Stumotheroffadd,stumotheroffadd);
        editor.putString(Stumothermobile1,stumothermobile1);
        editor.putString(Stumothermobile2,stumothermobile2);
        editor.putString(Stumotheremail,stumotheremail);
        editor.putString(Emercontperson,emercontperson);
        editor.putString(Emercontname,emercontname);
        editor.putString(Emercontno,emercontno);
        // One synchronous commit writes all ten values and the flag together.
        editor.commit();
    }

    public HashMap<String, String> getPProfileDetails()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        // Absent keys give "", so an empty profile returns ten empty strings.
        user.put(Type,pref.getString(Type,""));
        user.put(Stumothername,pref.getString(Stumothername,""));
        user.put(Stumotheroccu,pref.getString(Stumotheroccu,""));
        user.put(Stumotheroffadd,pref.getString(Stumotheroffadd,""));
        user.put(Stumothermobile1,pref.getString(Stumothermobile1,""));
        user.put(Stumothermobile2,pref.getString(Stumothermobile2,""));
        user.put(Stumotheremail,pref.getString(Stumotheremail,""));
        user.put(Emercontperson,pref.getString(Emercontperson,""));
        user.put(Emercontname,pref.getString(Emercontname,""));
        user.put(Emercontno,pref.getString(Emercontno,""));
        return user;
    }
    public boolean isLoggedIn()
    {
        // Defaults to false when no class has stored the flag.
        return pref.getBoolean(IS_LOGIN,false);
    }
}
