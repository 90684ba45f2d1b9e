/*
 * Declares a Retrofit form-encoded POST to TodayUpdateSheet.php that sends class, division and
 * student ids and reuses TodayClassTTresponse as the reply type.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TodayClassTTresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TodayUpdateSheetApi {

    @FormUrlEncoded
    @POST("TodayUpdateSheet.php")
    Call<TodayClassTTresponse> authenticate(@Field("Cls_Id") String Cls_Id,
                                            @Field("Div_Id") String Div_Id,
                                            @Field("Std_Id") String Std_Id);

}
