/*
 * Declares a Retrofit form POST to UpdateCirculars.php that sends one My_Cir_Id and types the
 * reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateCircularStatusApi {
    @FormUrlEncoded
    @POST("UpdateCirculars.php")
    Call<AttendancePojo> authenticate(@Field("My_Cir_Id") String My_Cir_Id);

}
