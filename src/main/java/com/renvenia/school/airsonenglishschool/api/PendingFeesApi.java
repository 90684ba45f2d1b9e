/*
 * Declares a Retrofit GET of PendingFeesmanagement.php that takes no parameters and parses the
 * body into StudentFees.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PendingFeesApi {


    @GET("PendingFeesmanagement.php")
    Call<StudentFees> getJSON();
}
