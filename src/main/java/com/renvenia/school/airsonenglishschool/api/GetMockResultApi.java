/*
 * Retrofit call posting a single Std_Id to MockTestScore.php, parsed as MockTestResultResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetMockResultApi{
    @FormUrlEncoded
    @POST("MockTestScore.php")
    Call<MockTestResultResponse> authenticate(
            @Field("Std_Id") String Std_Id);
}
