/*
 * Fetches birthday images with a parameterless GET, parsed as BirthdayImageResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetBirthdayImagesApi {
    @GET("GetBirthdayImages.php")
    Call<BirthdayImageResponse> getJSON();
}
