/*
 * Sends just Std_Id as a form field to FeeSummary.php, with the reply converted into an
 * AllAttendance object.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSummaryFeeApi {
    @FormUrlEncoded
    @POST("FeeSummary.php")


    Call<AllAttendance> authenticate(
            @Field("Std_Id") String Std_Id);

}
