/*
 * Posts the mobile number, one-time code, password and its confirmation to ExStudSaveOTP.php; the
 * client sends both password strings exactly as given.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExStudSavePasswdApi {
    @FormUrlEncoded
    @POST("ExStudSaveOTP.php")
    Call<AttendancePojo> authenticate(
            @Field("mobile") String mobile,
            @Field("Otp") String Otp,
            @Field("password") String password,
            @Field("conf_password") String conf_password);
}
