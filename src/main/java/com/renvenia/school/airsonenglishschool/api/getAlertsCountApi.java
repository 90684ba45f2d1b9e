/*
 * Declares a Retrofit form-encoded POST to getAlertsCount.php that sends a user id and a student
 * id, typing the reply as GetFlashResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.GetFlashResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface getAlertsCountApi {
    @FormUrlEncoded
    @POST("getAlertsCount.php")
    Call<GetFlashResponse> authenticate(@Field("User_Id") String User_Id,
                                        @Field("Std_Id") String Std_Id);

}
