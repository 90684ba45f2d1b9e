/*
 * Stores twelve student-profile strings in the shared "MyPrefs" file and returns them as a map
 * keyed by the public constants. createStudentProfileSession writes every value in a single
 * commit, and getStudentProfileDetails reads each back, with "" for any key never saved. Unlike
 * its sibling classes this one neither sets the login flag nor offers logout or isLoggedIn, so
 * saving a profile leaves the shared login state as it was.
 */
package com.renvenia.school.airsonenglishschool.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class StudentProfileSession
{
    Context _context;
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="MyPrefs";
    private final static String IS_LOGIN="IsLoggedIn";
    /**
     * The std-prefixed keys are separate from StudentDetails' sd keys, so the two classes hold
     * their class, division and roll number values side by side.
     */
    public static final String Stdfname="stdfname";
    public static final String Stdlname="stdlname";
    public static final String Stdclass="stdclass";
    public static final String Stddiv="stddiv";
    public static final String Stdgrno="stdgrno";
    public static final String Stdrollno="stdrollno";
    public static final String Stddob="stddob";
    public static final String Stdgender="stdgender";
    /**
     * "stdhouse" is a different key from StudentDetails' "house", so the two house values are kept
     * apart.
     */
    public static final String Stdhouse="stdhouse";
    public static final String Stdbusno="stdbusno";
    public static final String Stdbusmob="stdbusmob";
    public static final String Stdhobbies="stdhobbies";

    public StudentProfileSession(Context context)
    {
        _context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();
    }

    /**
     * Twelve positional strings, written under keys in the same order as the parameters.
     */
    public void createStudentProfileSession(String stdfname,String stdlname,String stdclass,String stddiv,String stdgrno,String stdrollno,String stddob,String stdgender,String stdhouse,
                                            String stdbusno,String stdbusmob,String stdhobbies)
    {
        // No login flag is written here, unlike the other session classes.
        editor.putString(Stdfname,stdfname);
        editor.putString(Stdlname,stdlname);
        editor.putString(Stdclass,stdclass);
        editor.putString(Stddiv,stddiv);
        editor.putString(Stdgrno,stdgrno);
        editor.putString(Stdrollno,stdrollno);
        editor.putString(Stddob,stddob);
        editor.putString(Stdgender,stdgender);
        editor.putString(Stdhouse,stdhouse);
        editor.putString(Stdbusno,stdbusno);
        editor.putString(Stdbusmob,stdbusmob);
        editor.putString(Stdhobbies,stdhobbies);
        // All twelve puts reach the file together in this one synchronous commit.
        editor.commit();
    }

    public HashMap<String, String> getStudentProfileDetails()
    {
        // An unsaved profile yields twelve empty strings, not nulls.
        HashMap<String, String> user=new HashMap<String, String>();
        user.put(Stdfname,pref.getString(Stdfname,""));
        user.put(Stdlname,pref.getString(Stdlname,""));
        user.put(Stdclass,pref.getString(Stdclass,""));
        user.put(Stddiv,pref.getString(Stddiv,""));
        user.put(Stdgrno,pref.getString(Stdgrno,""));
        user.put(Stdrollno,pref.getString(Stdrollno,""));
        user.put(Stddob,pref.getString(Stddob,""));
        user.put(Stdgender,pref.getString(Stdgender,""));
        user.put(Stdhouse,pref.getString(Stdhouse,""));
        user.put(Stdbusno,pref.getString(Stdbusno,""));
        user.put(Stdbusmob,pref.getString(Stdbusmob,""));
        user.put(Stdhobbies,pref.getString(Stdhobbies,""));
        return user;
    }
}
