/*
 * Fetches cleared fee records with a parameterless GET into StudentFees.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Clearedfees {
    @GET("ClearedFees.php")
    Call<StudentFees> getJSON();
}
