/*
 * Retrofit call to Homework.php that extends the dated Sub_Name request with a Tch_Name key,
 * reading the reply as DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkDateSubTeach{
    /**
     * The seven Strings go out as type, Cls_Id, Div_Id, Date_From, Sub_Name, Tch_Name, Std_Id,
     * with Tch_Name placed before Std_Id.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);
}
