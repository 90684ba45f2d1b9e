/*
 * Posts type, Cls_Id, Div_Id, Date_From and Std_Id to Vacation.php, mirroring GetProjectDate field
 * for field but reading the reply as VacationResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationDate {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);

}
