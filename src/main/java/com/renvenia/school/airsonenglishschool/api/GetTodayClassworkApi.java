/*
 * Same three fields as GetTodayClassnotesApi, namely Cls_Id, Div_Id and Std_Id, but posted to
 * TodayClasswork.php, with the reply read as TodayClassworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TodayClassworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayClassworkApi {
    @FormUrlEncoded
    @POST("TodayClasswork.php")

    Call<TodayClassworkResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Std_Id") String Std_Id);

}
