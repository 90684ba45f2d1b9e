/*
 * Retrofit call posting a single uid form field to DailyAlertlist.php and parsing the reply as
 * Holidayresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetDailyAlertListApi{
    @FormUrlEncoded
    @POST("DailyAlertlist.php")
    Call<Holidayresponse> authenticate(
            @Field("uid") String uid);
}
