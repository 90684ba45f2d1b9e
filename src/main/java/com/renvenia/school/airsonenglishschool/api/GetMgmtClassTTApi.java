/*
 * Retrofit call posting Type, Cls_Id, Cls_Div_Id and DayDesc to GetMgmtClassTT.php, returning an
 * Examresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Examresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetMgmtClassTTApi{
    /**
     * DayDesc is a free String, and nothing here restricts its values.
     */
    @FormUrlEncoded
    @POST("GetMgmtClassTT.php")
    Call<Examresponse> authenticate(
            @Field("Type") String Type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("DayDesc") String DayDesc);
}
