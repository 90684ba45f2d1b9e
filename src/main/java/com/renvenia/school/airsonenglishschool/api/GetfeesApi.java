/*
 * Posts a single Cls_Id form field to DisplayFees.php and converts the reply into a
 * FillaSurveyresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.FillaSurveyresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetfeesApi {
    @FormUrlEncoded
    @POST("DisplayFees.php")
    Call<FillaSurveyresponse> authenticate(@Field("Cls_Id") String Cls_Id);
}
