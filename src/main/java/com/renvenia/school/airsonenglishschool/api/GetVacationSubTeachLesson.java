/*
 * Widest undated Vacation.php request, sending both Tch_Name and Act_Remark after Sub_Name and
 * before Std_Id, in the same field order as GetProjectSubTeachLesson.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationSubTeachLesson {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Act_Remark") String Act_Remark,
            @Field("Std_Id") String Std_Id);

}
