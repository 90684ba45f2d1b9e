/*
 * Retrofit call posting three identifiers to SyllabusTerm.php and reading the reply as
 * Examresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Examresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetExamApi{
    /**
     * Examresponse is also the result type of the GetMgmtClassT.php call, so changes to it affect
     * both.
     */
    @FormUrlEncoded
    @POST("SyllabusTerm.php")
    Call<Examresponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id);
}
