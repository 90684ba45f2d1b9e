/*
 * Posts Div before Cls_Id to WeeklySchedule.php; the division key is Div, not Div_Id, and the
 * reply becomes Canteenresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWeekScheduleApi {
    @FormUrlEncoded
    @POST("WeeklySchedule.php")

    Call<Canteenresponse> authenticate(
            @Field("Div") String Div,
            @Field("Cls_Id") String Cls_Id);

}
