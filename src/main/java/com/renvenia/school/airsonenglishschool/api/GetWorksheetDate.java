/*
 * Posts type, Cls_Id, Div_Id, Date_From and Std_Id to Worksheet.php, the same field set as
 * GetProjectDate and GetVacationDate, with the reply read as WorksheetResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.WorksheetResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWorksheetDate {
    @FormUrlEncoded
    @POST("Worksheet.php")

    Call<WorksheetResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);

}
