/*
 * Retrofit call posting an Album_Id, supplied through the feedback parameter, to
 * NewsGridImages.php and reading the reply as DetailMarksResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetNewsGridApi{
    @FormUrlEncoded
    @POST("NewsGridImages.php")
    Call<DetailMarksResponse> authenticate(
            @Field("Album_Id") String feedback);
}
