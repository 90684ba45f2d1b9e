/*
 * Declares a Retrofit form-encoded POST to UpdateMobileSession.php that sends a session key, user
 * type and user id, with the reply typed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateMobileSessionApi {
    @FormUrlEncoded
    @POST("UpdateMobileSession.php")
    Call<AttendancePojo> authenticate(@Field("sess_key") String sess_key, @Field("Usertype") String Usertype, @Field("User_Id") String User_Id);

}
