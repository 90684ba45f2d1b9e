/*
 * Posts Type, Cls_Id and Cls_Div_Id to TodayClasstimeTT.php; the key is capitalised Type, unlike
 * the lowercase type other endpoints send, and the reply is AcademicTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTodayactivityttapi {
    @FormUrlEncoded
    @POST("TodayClasstimeTT.php")

    Call<AcademicTTResponse> authenticate(
            @Field("Type") String Type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id);

}
