package com.renvenia.school.airsonenglishschool;

/**
 * Values shared between screens without passing them in an intent. Std_Id is the student whose
 * reports (attendance, exam-wise, standard-wise, total marks) are requested.
 */
public class CommonValues {
    public static String Std_Id;
}
