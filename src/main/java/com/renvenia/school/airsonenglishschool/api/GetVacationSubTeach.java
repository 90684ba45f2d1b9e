/*
 * Undated Vacation.php post sending Tch_Name after Sub_Name instead of Act_Remark; it is the
 * Vacation.php counterpart of GetProjectSubTeach, answered as VacationResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationSubTeach {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);

}
