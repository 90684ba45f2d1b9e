/*
 * Posts type, Cls_Id, Div_Id, Date_From and Std_Id as a URL-encoded form to Project.php, relative
 * to the Retrofit base URL; nothing is sent until the returned Call is executed or enqueued.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ProjectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetProjectDate {
    @FormUrlEncoded
    @POST("Project.php")

    Call<ProjectResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);

}
