/*
 * Posts Parent_Id as the only form field to Pchildhome.php and converts the reply into a
 * Holidayresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PChildHomeApi {
    @FormUrlEncoded
    @POST("Pchildhome.php")
    Call<Holidayresponse> authenticate(@Field("Parent_Id") String Parent_Id);
}
