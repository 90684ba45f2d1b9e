/*
 * Declares a Retrofit form POST to RegisterStudentProfile.php that sends a single User_Id field
 * and parses the reply into SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterStudentProfile {
    @FormUrlEncoded
    @POST("RegisterStudentProfile.php")
    Call<SStudent> authenticate(
            @Field("User_Id") String User_Id
    );
}
