/*
 * Worksheet.php form post that adds Sub_Name between Date_From and Std_Id to the GetWorksheetDate
 * fields, parallel to GetProjectDateSub and GetVacationDateSub.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.WorksheetResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWorksheetDateSub {


    @FormUrlEncoded
    @POST("Worksheet.php")

    Call<WorksheetResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,

            @Field("Std_Id") String Std_Id);

}
