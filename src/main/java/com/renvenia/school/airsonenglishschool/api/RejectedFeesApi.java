/*
 * Declares a Retrofit GET of Rejectedfeesmanagement.php that takes no parameters and reads the
 * body into StudentFees, like PendingFeesApi.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RejectedFeesApi {

    @GET("Rejectedfeesmanagement.php")
    Call<StudentFees> getJSON();
}
