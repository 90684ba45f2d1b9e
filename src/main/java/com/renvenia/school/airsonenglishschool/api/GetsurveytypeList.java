/*
 * Posts Parent_Id as the only form field to getsurveytype.php and converts the reply into a
 * FillASurveyPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.FillASurveyPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetsurveytypeList {

    @FormUrlEncoded
    @POST("getsurveytype.php")
    Call<FillASurveyPojo> authenticate(@Field("Parent_Id") String Parent_Id);
}
