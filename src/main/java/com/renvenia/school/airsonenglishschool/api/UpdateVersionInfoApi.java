/*
 * Declares a Retrofit form-encoded POST to UpdateVersionInfo.php that sends a version string and a
 * Uid, typing the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateVersionInfoApi {
    @FormUrlEncoded
    @POST("UpdateVersionInfo.php")
    Call<AttendancePojo> authenticate(@Field("Version") String Version, @Field("Uid") String Uid);

}
