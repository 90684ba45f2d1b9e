/*
 * Declares a parameterless GET of MgmtHomework.php whose body is converted into an
 * ExamTermResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamTermResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MgmtHomweorkApi {
    @GET("MgmtHomework.php")
    Call<ExamTermResponse> getJSON();
}
