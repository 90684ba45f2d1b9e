/*
 * Declares a Retrofit form-encoded POST to SubmitExStudOTP.php that sends an OTP, a password with
 * its confirmation and a sid, with the reply typed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitExStudPasswdApi {
    @FormUrlEncoded
    @POST("SubmitExStudOTP.php")
    Call<AttendancePojo> authenticate(@Field("Otp") String Otp,@Field("password") String password,@Field("conf_password") String conf_password,
                                      @Field("sid") String sid);

}
