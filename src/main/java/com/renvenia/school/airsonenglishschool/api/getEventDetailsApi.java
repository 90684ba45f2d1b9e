/*
 * Declares a Retrofit form POST to getexameventdetails.php that sends one EventName and types the
 * reply as ExamEventPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface getEventDetailsApi {
    @FormUrlEncoded
    @POST("getexameventdetails.php")
    Call<ExamEventPojo> authenticate(@Field("EventName") String EventName);

}
