/*
 * Holds two custom permission name strings as constants in a nested permission class.
 */
package com.renvenia.school.airsonenglishschool;

public final class Manifest
{

    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.renvenia.school.airsonenglishschool.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.renvenia.school.airsonenglishschool.permission.MAPS_RECEIVE";
    }

}
