/*
 * Declares a Retrofit form POST to TeacherDetails.php that sends one Tch_Id and types the reply as
 * SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TeacherDetailsApi {
    @FormUrlEncoded
    @POST("TeacherDetails.php")
    Call<SStudent> authenticate(@Field("Tch_Id") String Tch_Id);

}
