/*
 * Retrofit call posting an album identifier and a typeofnews value to CountMedia.php, parsed as
 * InstructionsPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.InstructionsPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetCountApi{
    /**
     * The parameter named feedback fills the Album_Id key.
     */
    @FormUrlEncoded
    @POST("CountMedia.php")
    Call<InstructionsPojo> authenticate(
            @Field("Album_Id") String feedback,
            @Field("typeofnews") String typeofnews);
}
