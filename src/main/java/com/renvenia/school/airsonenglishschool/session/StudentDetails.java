/*
 * Keeps the selected student's details plus an alert count in the shared "MyPrefs" file.
 * createStudentDetails writes twelve values and the login flag, setAlertCount updates only the
 * count, getStudentDetails1 returns all thirteen, and logoutUser1 wipes the file. Some keys here
 * are also written by other classes, so the order in which they save decides which value is read
 * back.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class StudentDetails
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";

    /**
     * Same stored key as StudentIdSession.StdId, so a save from either class replaces the other's
     * value.
     */
    public static final String UserId2="sduserid";
    public static final String Usertype2="sdusertype";
    public static final String UserCid2="sdcid";
    public static final String Userfname2="sdname";
    public static final String UserReprentstive2="sdrepresentative";
    public static final String Userdiv2="sddiv";
    public static final String UserGrno2="sdgrno";
    public static final String Urollno2="sdrollno";
    public static final String TchiD2="sdtch_id";
    public static final String UMid2="sdmid";
    public static final String UFid2="sdfid";
    /**
     * The stored key text is the literal "0", and it also serves as the map key in
     * getStudentDetails1.
     */
    public static final String alertCount="0";

    /**
     * Unprefixed "house" key, unlike the sd-prefixed ones above.
     */
    public static final String House2="house";

    public StudentDetails(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Twelve positional strings; the argument order differs from the order of the puts, so callers
     * must follow this signature.
     */
    public void createStudentDetails(String userid,String cid,String grno,String div,String fname,String reprentstive,String usertype,String rollno,String mid,String fid,String tch_id,String house)
    {
        editor.putBoolean(IS_LOGIN,true);
        editor.putString(Usertype2,usertype);
        editor.putString(UserId2,userid);
        editor.putString(UserCid2,cid);
        editor.putString(UserGrno2,grno);
        editor.putString(Userdiv2,div);
        editor.putString(Userfname2,fname);
        editor.putString(UserReprentstive2,reprentstive);
        editor.putString(Urollno2,rollno);
        editor.putString(UMid2,mid);
        editor.putString(UFid2,fid);
        editor.putString(TchiD2,tch_id);
        editor.putString(House2,house);
        editor.commit();
    }

    /**
     * Writes just the count without touching the login flag or the other details.
     */
    public void setAlertCount(String c)
    {
        editor.putString(alertCount,c);
        editor.commit();
    }

    public HashMap<String, String> getStudentDetails1()
    {
        HashMap<String, String> user=new HashMap<String, String>();
        user.put(Usertype2,pref.getString(Usertype2,""));
        user.put(UserId2,pref.getString(UserId2,""));
        user.put(UserCid2,pref.getString(UserCid2,""));
        user.put(UserGrno2,pref.getString(UserGrno2,""));
        user.put(Userdiv2,pref.getString(Userdiv2,""));
        user.put(Userfname2,pref.getString(Userfname2,""));
        user.put(UserReprentstive2,pref.getString(UserReprentstive2,""));
        user.put(Urollno2,pref.getString(Urollno2,""));
        user.put(UMid2,pref.getString(UMid2,""));
        user.put(UFid2,pref.getString(UFid2,""));
        user.put(TchiD2,pref.getString(TchiD2,""));
        user.put(House2,pref.getString(House2,""));
        // Unlike the other keys the default is "0", so an unset count reads as zero, not empty.
        user.put(alertCount,pref.getString(alertCount,"0"));
        return user;
    }
    public void logoutUser1()
    {
        // clear removes everything in the shared file, not only the student keys, and unlike the
        // logoutUser methods elsewhere it opens no screen.
        editor.clear();
        editor.commit();
    }


    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN,false);
    }
}
