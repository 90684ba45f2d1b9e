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

public interface GetWorksheetSubTeachLesson {


    /**
     * Sends Tch_Name and Act_Remark together with type, Cls_Id, Div_Id, Sub_Name and Std_Id, seven
     * fields in all; since every parameter is a String, the compiler cannot catch arguments given
     * in the wrong order.
     */
    @FormUrlEncoded
    @POST("Worksheet.php")
    Call<WorksheetResponse> authenticate(@Field("type") String type,
                                  @Field("Cls_Id") String Cls_Id,
                                  @Field("Div_Id") String Div_Id,
                                  @Field("Sub_Name") String Sub_Name,
                                  @Field("Tch_Name") String Tch_Name,
                                  @Field("Act_Remark") String Act_Remark,
                                  @Field("Std_Id") String Std_Id);
    
}
