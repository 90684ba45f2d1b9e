/*
 * Posts a user id and a student id to AletsList.php to list alerts, parsed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlertsApi {
    @FormUrlEncoded
    @POST("AletsList.php")
    Call<AttendancePojo> authenticate(
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id);
}
