/*
 * Retrofit call posting Parent_Id and Std_Id to ViewParentLeaveApp.php, parsed as
 * ParentLeaveResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ParentLeaveResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetParentLeaveAppApi{
    @FormUrlEncoded
    @POST("ViewParentLeaveApp.php")
    Call<ParentLeaveResponse> authenticate(
            @Field("Parent_Id") String Parent_Id,
            @Field("Std_Id") String Std_Id);
}
