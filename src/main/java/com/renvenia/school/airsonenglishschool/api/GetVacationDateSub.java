/*
 * Vacation.php counterpart of GetProjectDateSub: it adds Sub_Name between Date_From and Std_Id to
 * the GetVacationDate fields and parses the reply into VacationResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationDateSub {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Std_Id") String Std_Id);

}
