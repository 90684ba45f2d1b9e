/*
 * Fetches event calendar entries from EventCalenderDisplay.php with an audience filter of user
 * type, all flag, class, division, representative, house and user id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EventApi {
    @FormUrlEncoded
    @POST("EventCalenderDisplay.php")
    Call<AllAttendance> authenticate(
            @Field("User_Type") String User_Type,
            @Field("ALL") String ALL,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Representative") String Representative,
            @Field("House") String House,
            @Field("User_Id") String User_Id);
}
