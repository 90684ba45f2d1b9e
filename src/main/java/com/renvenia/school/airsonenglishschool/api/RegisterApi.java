/*
 * Declares a Retrofit form POST to register.php that sends Usertype and Parent_Phone1. The reply
 * is parsed as Register, which SendRemindeApi and Sendregidapi also return.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {

    @FormUrlEncoded
    @POST("register.php")
    Call<Register> authenticate(
            @Field("Usertype") String Usertype,
            @Field("Parent_Phone1") String Parent_Phone1
    );
}
