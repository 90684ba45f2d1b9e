/*
 * Declares a Retrofit form POST to SendOtp.php that sends Usertype, Otp, User_Id and Newpass as
 * form fields. The reply is parsed into the Otp type.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Otp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendOtpApi {

    @FormUrlEncoded
    @POST("SendOtp.php")
    Call<Otp> authenticate(
            @Field("Usertype") String Usertype,
            @Field("Otp") String Otp,
            @Field("User_Id") String User_Id,
            @Field("Newpass") String Newpass
    );
}
