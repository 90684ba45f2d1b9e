/*
 * Retrofit call posting type, Cls_Id, Div_Id, Date_From and Std_Id to Homework.php, returning
 * DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkDate{
    /**
     * Homework.php is shared by several interfaces that each send a different key set, and this
     * one adds Date_From without Sub_Name.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);
}
