/*
 * Parameterless Retrofit GET on Allnews.php, parsed as DetailMarksResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetNewsApi{
    @GET("Allnews.php")
    Call<DetailMarksResponse> getJSON();
}
