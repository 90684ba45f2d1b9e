/*
 * Posts an alert type and a user id to AlertlistStatus.php to fetch alert list status, read
 * through AcademicTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetAlertListApi {
    @FormUrlEncoded
    @POST("AlertlistStatus.php")
    Call<AcademicTTResponse> authenticate(@Field("alerttype") String alerttype,
                                          @Field("uid") String uid);
}
