/*
 * Retrofit call posting three identifiers to ClassnotesforLeave.php, with the reply parsed as
 * Holidayresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetLeaveClassnotesApi{
    /**
     * The parameter called word carries the Cls_Id key.
     */
    @FormUrlEncoded
    @POST("ClassnotesforLeave.php")
    Call<Holidayresponse> authenticate(
            @Field("Cls_Id") String word,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id);
}
