/*
 * Declares two Retrofit calls: a form POST sending a serial number to busUrlList.php, and a
 * live-track GET whose query string comes from a map, each parsed into a different ModelClass.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.ModelClass;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIService {
    @FormUrlEncoded
    @POST("busUrlList.php")
    Call<ModelClass> authenticate(
            @Field("Serial_NO") String serial_NO);


    /**
     * The leading slash resolves this path from the host root, so any path segment on the base URL
     * is dropped; the map's keys and values must not be null.
     */
    @GET("/live-track")
    Call<com.renvenia.school.airsonenglishschool.pojo.ModelClass> getAnswers(
            @QueryMap Map<String, String> options);
}
