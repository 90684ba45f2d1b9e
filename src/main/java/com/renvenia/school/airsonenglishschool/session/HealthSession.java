/*
 * Stores eight health text values in the shared "MyPrefs" SharedPreferences file and returns them
 * as a map keyed by the public constants. createHealthSession writes every value and the shared
 * login flag in one commit, and getHealthDetails reads them back later, even from another screen,
 * since each instance opens the same file. The keys differ from those in HealthInfo, so the two
 * classes keep separate values side by side in the file.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class HealthSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    /**
     * The eight keys form four pairs, each an is...text key followed by its partner; the create
     * and get methods keep the same pairing.
     */
    public static final String Isdisabilitytext="isdisabilitytext";
    public static final String Disability="disability";
    public static final String Isallergytext="isallergytext";
    public static final String Allergy="allergy";
    public static final String Isfearstext="isfearstext";
    public static final String Fears="fears";
    public static final String Isspclneedstext="isspclneedstext";
    public static final String Spclneeds="spclneeds";

    public HealthSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        // The editor is kept for the object's life, so every put below goes through this single
        // instance.
        editor=pref.edit();
    }

    public void createHealthSession(String isdisabilitytext,String disability,String isallergytext,String allergy,String isfearstext,String fears,String isspclneedstext,String spclneeds)
    {
        // Turns on the login flag shared by all classes using this file.
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Isdisabilitytext,isdisabilitytext);
        editor.putString(Disability,disability);
        editor.putString(Isallergytext,isallergytext);
        editor.putString(Allergy,allergy);
        editor.putString(Isfearstext,isfearstext);
        editor.putString(Fears,fears);
        editor.putString(Isspclneedstext,isspclneedstext);
        editor.putString(Spclneeds,spclneeds);
        // Nothing reaches the file until this commit, which runs synchronously.
        editor.commit();
    }

    public HashMap<String, String> getHealthDetails()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        // Missing keys come back as "", so a caller cannot tell an unsaved value from a saved
        // empty one.
        user.put(Isdisabilitytext,pref.getString(Isdisabilitytext,""));
        user.put(Disability,pref.getString(Disability,""));
        user.put(Isallergytext,pref.getString(Isallergytext,""));
        user.put(Allergy,pref.getString(Allergy,""));
        user.put(Isfearstext,pref.getString(Isfearstext,""));
        user.put(Fears,pref.getString(Fears,""));
        user.put(Isspclneedstext,pref.getString(Isspclneedstext,""));
        user.put(Spclneeds,pref.getString(Spclneeds,""));
        return user;
    }


    public boolean isLoggedIn()
    {
        // Defaults to false when no class has stored the flag.
        return pref.getBoolean(IS_LOGIN,false);
    }
}
