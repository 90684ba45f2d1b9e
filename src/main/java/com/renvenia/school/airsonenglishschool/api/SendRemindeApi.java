/*
 * Declares a Retrofit form POST to SendReminder.php that carries Parent_Id and Message and parses
 * the reply into Register, like RegisterApi.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendRemindeApi {
    @FormUrlEncoded
    @POST("SendReminder.php")
    Call<Register> authenticate(
            @Field("Parent_Id") String Parent_Id,
            @Field("Message") String Message
    );
}
