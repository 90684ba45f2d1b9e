/*
 * Posts type, Cls_Id, Std_Id and Cls_Div_Id to TestExamTimetable.php; the division goes under
 * Cls_Div_Id rather than Div_Id, and the reply becomes TestExamTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TestExamTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTextExamTTApi {
    @FormUrlEncoded
    @POST("TestExamTimetable.php")

    Call<TestExamTTResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id);

}
