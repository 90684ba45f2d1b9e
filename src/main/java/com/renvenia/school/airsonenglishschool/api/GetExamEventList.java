/*
 * Retrofit call posting a single Event form field to GetExamEvent.php, returning ExamEventPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetExamEventList{
    @FormUrlEncoded
    @POST("GetExamEvent.php")
    Call<ExamEventPojo> authenticate(
            @Field("Event") String Event);
}
