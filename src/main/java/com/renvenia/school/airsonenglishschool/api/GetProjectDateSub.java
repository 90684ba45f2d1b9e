/*
 * Same Project.php form post as GetProjectDate with one more field, Sub_Name, sent between
 * Date_From and Std_Id; the reply is converted into the same ProjectResponse type.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ProjectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetProjectDateSub {
    @FormUrlEncoded

    @POST("Project.php")

    Call<ProjectResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Std_Id") String Std_Id);

}
