/*
 * Undated Vacation.php post that drops Date_From and sends Sub_Name and Act_Remark between Div_Id
 * and Std_Id, mirroring GetProjectSubLesson with a VacationResponse reply.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationSubLesson {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Act_Remark") String Act_Remark,
            @Field("Std_Id") String Std_Id);

}
