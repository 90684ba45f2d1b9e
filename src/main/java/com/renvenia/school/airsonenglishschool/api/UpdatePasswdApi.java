/*
 * Declares a Retrofit form-encoded POST to UpdateOtpPasswdNew.php that sends father and mother
 * ids, the parent type, an OTP and a password with its confirmation, typing the reply as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdatePasswdApi {
    /**
     * Both parent ids are sent on every call together with Parent_type.
     */
    @FormUrlEncoded
    @POST("UpdateOtpPasswdNew.php")
    Call<AttendancePojo> authenticate(@Field("FatherId") String FatherId,@Field("MotherId") String MotherId,
                                      @Field("Parent_type") String Parent_type,@Field("Otp") String Otp,
                                      @Field("password") String password,@Field("conf_password") String conf_password);
}
