/*
 * Parameterless Retrofit GET on ExamTerm.php whose body is parsed as ExamTermResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamTermResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetExamTermApi{
    /*GET JSON*/
    @GET("ExamTerm.php")
    Call<ExamTermResponse> getJSON();
}
