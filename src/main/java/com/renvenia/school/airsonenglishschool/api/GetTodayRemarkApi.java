/*
 * Posts type, User_Id and Std_Id to TodayViewRemarkNew.php and parses the reply into
 * AcademicTTResponse, the same type GetTodayactivityttapi returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayRemarkApi {
    @FormUrlEncoded
    @POST("TodayViewRemarkNew.php")

    Call<AcademicTTResponse> authenticate(
            @Field("type") String type,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id);

}
