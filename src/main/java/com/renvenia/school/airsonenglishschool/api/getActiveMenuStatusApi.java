/*
 * Declares a Retrofit form POST to getActiveMenu.php that sends one Status value and types the
 * reply as ActiviMenuStatusPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ActiviMenuStatusPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface getActiveMenuStatusApi {
    @FormUrlEncoded
    @POST("getActiveMenu.php")
    Call<ActiviMenuStatusPojo> authenticate(@Field("Status") String Status);

}
