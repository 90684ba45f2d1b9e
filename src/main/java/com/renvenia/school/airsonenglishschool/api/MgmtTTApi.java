/*
 * Posts four form fields to MgmtClassTT.php and converts the reply into a DetailMarksResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtTTApi {
    /**
     * The key here is capital-T Type, unlike the lowercase type sent to Worksheet.php, and Act_Day
     * goes as a plain string.
     */
    @FormUrlEncoded
    @POST("MgmtClassTT.php")
    Call<DetailMarksResponse> authenticate(@Field("Type") String Type,
                                           @Field("Cls_Id") String Cls_Id,
                                           @Field("Cls_Div_Id") String Cls_Div_Id,
                                           @Field("Act_Day") String Act_Day);
}
