/*
 * Retrofit call posting User_Id and Incident_Type to ViewParentLostFound.php, with the reply
 * parsed as FoundDataResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.FoundDataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetFoundApi{
    @FormUrlEncoded
    @POST("ViewParentLostFound.php")
    Call<FoundDataResponse> authenticate(
            @Field("User_Id") String User_Id,
            @Field("Incident_Type") String Incident_Type);
}
