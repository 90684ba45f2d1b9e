/*
 * Declares a Retrofit form POST to SendRegistrationOTPNew.php that sends a single Mobileno field
 * and reads the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendRegOtpApi {
    @FormUrlEncoded
    @POST("SendRegistrationOTPNew.php")
    Call<AttendancePojo> authenticate(

            @Field("Mobileno") String Mobileno
    );
}
