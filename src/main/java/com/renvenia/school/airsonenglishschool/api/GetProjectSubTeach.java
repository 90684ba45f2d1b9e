/*
 * Undated Project.php request like GetProjectSubLesson but carrying Tch_Name in place of
 * Act_Remark, after type, Cls_Id, Div_Id and Sub_Name and before Std_Id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ProjectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetProjectSubTeach {
    @FormUrlEncoded
    @POST("Project.php")

    Call<ProjectResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);

}
