/*
 * Posts only Cls_Id to WeekMonth.php and converts the reply into HealthHistoryresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWeekMonthApi {
    @FormUrlEncoded
    @POST("WeekMonth.php")

    Call<HealthHistoryresponse> authenticate(
            @Field("Cls_Id") String Cls_Id);

}
