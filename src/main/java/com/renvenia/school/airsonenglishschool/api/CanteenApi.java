/*
 * Posts one day value to CanteenMenu.php to fetch that day's canteen menu, parsed as
 * Canteenresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CanteenApi {
    @FormUrlEncoded
    @POST("CanteenMenu.php")
    Call<Canteenresponse> authenticate(
            @Field("Day") String day);
}
