/*
 * Adds Tch_Name after Sub_Name to the GetWorksheetDateSub request, so one Worksheet.php post
 * carries type, class, division, date, subject, teacher name and student id, answered as
 * WorksheetResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.WorksheetResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWorksheetDateSubTeach {
    @FormUrlEncoded
    @POST("Worksheet.php")

    Call<WorksheetResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);

}
