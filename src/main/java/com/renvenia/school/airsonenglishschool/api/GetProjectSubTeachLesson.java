/*
 * Widest undated Project.php request, combining the Tch_Name of GetProjectSubTeach with the
 * Act_Remark of GetProjectSubLesson, both placed before Std_Id, and parsing the reply into
 * ProjectResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ProjectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetProjectSubTeachLesson {
    @FormUrlEncoded
    @POST("Project.php")

    Call<ProjectResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Act_Remark") String Act_Remark,
            @Field("Std_Id") String Std_Id);

}
