/*
 * Declares two Retrofit endpoints, both parsed into ModelClass: a GET to /live-track that takes
 * its query parameters from a map, and a form-encoded POST that sends one Serial_NO field.
 */
package com.renvenia.school.airsonenglishschool;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIService {

    @GET("/live-track")
    Call<ModelClass> getAnswers(@QueryMap Map<String, String> params);
    @FormUrlEncoded
    @POST("busUrlList.php")
    Call<ModelClass> authenticate(@Field("Serial_NO") String userid);
}
