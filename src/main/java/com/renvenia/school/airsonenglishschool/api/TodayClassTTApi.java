/*
 * Declares a Retrofit form-encoded POST to TodayClasstimeTT.php that sends a Type value with class
 * and class-division ids, typing the reply as TodayClassTTresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TodayClassTTresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TodayClassTTApi {
    @FormUrlEncoded
    @POST("TodayClasstimeTT.php")
    Call<TodayClassTTresponse> authenticate(@Field("Type") String Type,
                                     @Field("Cls_Id") String Cls_Id,
                                     @Field("Cls_Div_Id") String Cls_Div_Id);

}
