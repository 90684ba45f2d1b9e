/*
 * Posts a student id and an activity id to TestExamResult.php to fetch detailed test or exam
 * marks, parsed as DetailMarksResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DetailMarksApi {
    @FormUrlEncoded
    @POST("TestExamResult.php")
    Call<DetailMarksResponse> authenticate(
            @Field("Std_Id") String std_Id,
            @Field("Act_Id") String act_Id);
}
