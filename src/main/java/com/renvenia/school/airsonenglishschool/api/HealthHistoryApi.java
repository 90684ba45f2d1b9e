/*
 * Posts a single Std_Id form field to ViewHealthHistory.php and converts the reply into a
 * HealthHistoryresponse, the type MgmtCircularApi also returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HealthHistoryApi {
    @FormUrlEncoded
    @POST("ViewHealthHistory.php")
    Call<HealthHistoryresponse> authenticate(@Field("Std_Id") String Std_Id);
}
