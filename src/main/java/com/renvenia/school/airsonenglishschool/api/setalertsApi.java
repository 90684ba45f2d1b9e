/*
 * Declares a Retrofit form POST to demo.php that sends one User_Id and types the reply as
 * Register.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface setalertsApi {
    @FormUrlEncoded
    @POST("demo.php")
    Call<Register> authenticate(@Field("User_Id") String User_Id);

}
