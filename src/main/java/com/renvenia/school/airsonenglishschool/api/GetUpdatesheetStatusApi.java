/*
 * Posts a type value and Date_From, with no class or student id, to getupdatesheetstatus.php,
 * returning a Call that yields AdmissionPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUpdatesheetStatusApi {
    @FormUrlEncoded
    @POST("getupdatesheetstatus.php")
    Call<AdmissionPojo> authenticate(@Field("type") String type,
                                     @Field("Date_From") String Date_From);

}
