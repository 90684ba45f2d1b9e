/*
 * Declares one Retrofit form POST to Worksheet.php whose reply is converted into a
 * WorksheetResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.WorksheetResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWorksheetSubTeach {


    /**
     * Uses the same script and field order as GetWorksheetSubLesson except that Tch_Name takes the
     * place of Act_Remark; values follow parameter order, so swapped strings go unnoticed.
     */
    @FormUrlEncoded
    @POST("Worksheet.php")
    Call<WorksheetResponse> authenticate(@Field("type") String type,
                                  @Field("Cls_Id") String Cls_Id,
                                  @Field("Div_Id") String Div_Id,
                                  @Field("Sub_Name") String Sub_Name,
                                  @Field("Tch_Name") String Tch_Name,
                                  @Field("Std_Id") String Std_Id);
    
}
