/*
 * Posts a mobile number and password as form fields to ExStudLogin.php and reads the reply as
 * Register.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExStudLoginApi {
    @FormUrlEncoded
    @POST("ExStudLogin.php")
    Call<Register> authenticate(
            @Field("Mobileno") String mobileno,
            @Field("Password") String Password);
}
