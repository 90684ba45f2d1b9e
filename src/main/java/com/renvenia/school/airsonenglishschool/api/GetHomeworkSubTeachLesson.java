/*
 * Retrofit call to Homework.php with Sub_Name, Tch_Name and Act_Remark together and no date,
 * parsed as DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkSubTeachLesson{
    /**
     * The seven Strings go in the order type, Cls_Id, Div_Id, Sub_Name, Tch_Name, Act_Remark,
     * Std_Id, and the compiler cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Act_Remark") String Act_Remark,
            @Field("Std_Id") String Std_Id);
}
