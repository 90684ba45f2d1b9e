/*
 * Posts one Menu_Title form field to GetSuccessStory.php and reads the reply into the
 * TeacherInChargePojo type.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TeacherInChargePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSuccessStoryApi {
    @FormUrlEncoded
    @POST("GetSuccessStory.php")
    Call<TeacherInChargePojo> authenticate(@Field("Menu_Title") String Menu_Title
    );

}
