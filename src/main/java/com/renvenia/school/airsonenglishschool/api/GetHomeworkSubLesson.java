/*
 * Retrofit call to Homework.php sending Sub_Name and Act_Remark with no Date_From, parsed as
 * DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkSubLesson{
    /**
     * Unlike the dated variants, this call sends no Date_From key at all.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,

            @Field("Sub_Name") String Sub_Name,
            @Field("Act_Remark") String Act_Remark,
            @Field("Std_Id") String Std_Id);
}
