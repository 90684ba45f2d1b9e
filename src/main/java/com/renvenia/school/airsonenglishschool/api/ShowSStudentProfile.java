/*
 * Declares a Retrofit form POST to StudentProfile.php that sends a single User_Id and reads the
 * reply into SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSStudentProfile {
    @FormUrlEncoded
    @POST("StudentProfile.php")
    Call<SStudent> authenticate(
            @Field("User_Id") String User_Id
    );
}
