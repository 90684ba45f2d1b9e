/*
 * Retrofit call posting a single User_Id to MyCircular.php, returning a MyCircularResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MyCircularResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetMyCircularApi{
    @FormUrlEncoded
    @POST("MyCircular.php")
    Call<MyCircularResponse> authenticate(
            @Field("User_Id") String User_Id);
}
