/*
 * Retrofit call posting Parent_Id, scode and Std_Id to FillASurvey.php, with the reply read as
 * FillaSurveyresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.FillaSurveyresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetFillaSurvey{
    /**
     * scode is the one lower-case key here, and keys go out exactly as written.
     */
    @FormUrlEncoded
    @POST("FillASurvey.php")
    Call<FillaSurveyresponse> authenticate(
            @Field("Parent_Id") String Parent_Id,
            @Field("scode") String scode,@Field("Std_Id") String Std_Id);


}
