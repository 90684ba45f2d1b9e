/*
 * Declares a Retrofit form-encoded POST to SubmitOTPNew.php that sends the parent type and mobile
 * number, an OTP and a password with its confirmation, with the reply typed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitPasswdApi {
    @FormUrlEncoded
    @POST("SubmitOTPNew.php")
    Call<AttendancePojo> authenticate(@Field("Parent_type") String Parent_type,@Field("Parent_mobile") String Parent_mobile,
                                      @Field("Otp") String Otp,@Field("password") String password,
                                      @Field("conf_password") String conf_password);

}
