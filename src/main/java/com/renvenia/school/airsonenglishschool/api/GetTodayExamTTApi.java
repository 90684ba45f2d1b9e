/*
 * Posts only Cls_Id and Std_Id, with no division, to TodayClassTT.php and converts the reply into
 * TodayExamTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TodayExamTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayExamTTApi {
    @FormUrlEncoded
    @POST("TodayClassTT.php")

    Call<TodayExamTTResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Std_Id") String Std_Id);

}
