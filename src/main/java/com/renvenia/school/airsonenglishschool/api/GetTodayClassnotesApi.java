/*
 * Posts Cls_Id, Div_Id and Std_Id to ClassWork.php, not the TodayClasswork.php used by
 * GetTodayClassworkApi, and maps the reply onto MockTestResultResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayClassnotesApi {
    @FormUrlEncoded
    @POST("ClassWork.php")

    Call<MockTestResultResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Std_Id") String Std_Id);

}
