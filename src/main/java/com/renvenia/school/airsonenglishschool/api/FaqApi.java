/*
 * Posts one menu title to getFaq.php to fetch FAQ entries, read through ExamEventPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamEventPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FaqApi {
    @FormUrlEncoded
    @POST("getFaq.php")
    Call<ExamEventPojo> authenticate(@Field("Menu_Title") String Menu_Title);

}
