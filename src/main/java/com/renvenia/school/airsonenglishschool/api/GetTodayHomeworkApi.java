/*
 * Posts Cls_Id, Div_Id and Std_Id to TodayHomework.php, the same field set as
 * GetTodayClassworkApi, and reads the reply into TodayHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TodayHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayHomeworkApi {
    @FormUrlEncoded
    @POST("TodayHomework.php")

    Call<TodayHomeworkResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Std_Id") String Std_Id);

}
