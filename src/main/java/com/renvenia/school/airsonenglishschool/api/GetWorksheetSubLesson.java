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

public interface GetWorksheetSubLesson {


    /**
     * Sends six fields, with Act_Remark beside Sub_Name; Retrofit leaves out any field passed as
     * null, so the server then never sees that key.
     */
    @FormUrlEncoded
    @POST("Worksheet.php")
    Call<WorksheetResponse> authenticate(@Field("type") String type,
                                  @Field("Cls_Id") String Cls_Id,
                                  @Field("Div_Id") String Div_Id,
                                  @Field("Sub_Name") String Sub_Name,
                                  @Field("Act_Remark") String Act_Remark,
                                  @Field("Std_Id") String Std_Id);
    
}
